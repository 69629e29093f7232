/*
 * Static helpers around the system PowerManager, reached through the App singleton: two methods
 * briefly light a dark screen with a bright wake lock, and a pair holds and frees one shared
 * partial wake lock so the CPU keeps running with the screen off.
 */
package com.example.rayton.electricvehiclecontrol.tool;

import android.content.Context;
import android.os.PowerManager;

import com.example.rayton.electricvehiclecontrol.App;

public class DeviceOperationHelper {
    private static final String TAG = "DeviceOperationHelper";
    /**
     * Shared by EnableWakeLock and realeaseWakeLock; null means this helper holds no lock, so
     * repeated enables do nothing.
     */
    private static PowerManager.WakeLock wakeLock;
    private static int LedStaus;

    public static void wakeUpAndUnlock() {
        PowerManager powerManager = (PowerManager) App.getINSTANCE().getSystemService(Context.POWER_SERVICE);
        boolean Ledstatus = powerManager.isScreenOn();

        // Only a dark screen is woken; ACQUIRE_CAUSES_WAKEUP turns it on at acquire.
        if(!Ledstatus )
        {
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");

            wl.acquire(10000);

            //任务结束后释放
            wl.release();
        }
    }

    public static void wakeUpAndUnlockShort() {
        PowerManager powerManager = (PowerManager) App.getINSTANCE().getSystemService(Context.POWER_SERVICE);
        boolean Ledstatus = powerManager.isScreenOn();

        if(!Ledstatus )
        {
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");

            // Same as wakeUpAndUnlock, but with a 1000 ms timeout instead of 10000 ms.
            wl.acquire(1000);

            //任务结束后释放
            wl.release();
        }
    }

    //获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
    public static void EnableWakeLock() {


        if (wakeLock == null) {
            PowerManager pm = (PowerManager) App.getINSTANCE().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "tag");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }

    }


    public static void realeaseWakeLock() {
        // isHeld guards release, which throws on an unheld lock; clearing the field lets
        // EnableWakeLock create a new lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

}
