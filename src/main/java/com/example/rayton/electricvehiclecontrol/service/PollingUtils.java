/*
 * Schedules and cancels a repeating wake-up alarm that starts a given service. startPollingService
 * fires at once, then every given number of seconds on the elapsed-realtime clock.
 * stopPollingService cancels it by building the same PendingIntent.
 */
package com.example.rayton.electricvehiclecontrol.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {
    // 开启轮询服务
    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        // 获取AlarmManager系统服务
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The product is an int, so seconds must be 2,147,483 or less for it to hold.
        int intervalMillis = seconds * 1000; // 这是seconds秒的毫秒数
        // The current elapsed time, so the first start fires right away.
        long triggerAtTime = SystemClock.elapsedRealtime();

        Intent i = new Intent(context, cls);
        i.setAction(action);
        // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent per service class and
        // action.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // Each firing wakes the device and starts cls again, passing through its onStartCommand.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, intervalMillis, pendingIntent);
    }

    // 停止轮询服务
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(context, cls);
        i.setAction(action);
        // Must match the start call's class and action, or cancel finds no matching alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        manager.cancel(pendingIntent);
    }
}
