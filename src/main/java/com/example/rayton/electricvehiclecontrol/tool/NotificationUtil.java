/*
 * Builds and posts three kinds of system notifications through NotificationManager. Each kind uses
 * a fixed id, so a repeat call replaces its earlier notice instead of adding another. The alarm
 * notice (id 0) opens AlarmManagerActivity when tapped. The simulated download bar (id 2) is
 * advanced by a Timer thread and removed when it finishes. The full-screen alarm (id 3) launches
 * MainActivity. Each method uses its Context only for resources, intents and the system service,
 * and no state is kept between calls.
 */
package com.example.rayton.electricvehiclecontrol.tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.activity.AlarmManagerActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationUtil {
    public static void showNotification(Context mContext){

        // Request code 1 with FLAG_CANCEL_CURRENT drops any earlier matching pending intent before
        // a new one is made. Auto-cancel removes the notice once it is tapped.
        Notification notification = new NotificationCompat.Builder(mContext)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon))
                .setSmallIcon(R.mipmap.app_icon)
                .setTicker("报警通知")
                .setContentTitle("报警通知")
                .setContentText("您有一条报警信息")
                .setWhen(System.currentTimeMillis())//设置时间
                .setPriority(Notification.PRIORITY_DEFAULT)//优先级
                .setAutoCancel(true)//点击后取消
                .setOngoing(false)//是否让他在下拉面板中继续显示
                .setDefaults(Notification.DEFAULT_LIGHTS)//设置通知方式，这里通知方式为呼吸灯
                .setContentIntent(PendingIntent.getActivity(mContext,1,new Intent(mContext, AlarmManagerActivity.class),PendingIntent.FLAG_CANCEL_CURRENT))
                .build();

        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0,notification);

    }

    public static void showNotificationProgress(Context mContext){

        // Final so the timer task can reuse this builder, changing only the progress value each
        // time it rebuilds the notification.
        final NotificationCompat.Builder builderProgress = new NotificationCompat.Builder(mContext);
        builderProgress.setContentTitle("下载中");
        builderProgress.setSmallIcon(R.mipmap.ic_launcher);
        builderProgress.setTicker("进度条通知");
        //参数1总量最大进度  参数2当前进度  参数3是否使用模糊进度条
        builderProgress.setProgress(100, 0, false);
        //获取流水构建好的Notification
        final Notification notification = builderProgress.build();
        //获取用于管理通知的系统服务
        final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //发送通知id为2
        notificationManager.notify(2, notification);
        //模拟用定时器进程不同当前进度的显示
        final Timer timer = new Timer();
        // A delay of 0 runs the task once, immediately, on the Timer's own thread, so the sleeping
        // loop below does not block the caller.
        timer.schedule(new TimerTask() {
            //默认当前进度为0
            int progress = 0;

            @Override
            public void run() {
                //记录进入定时器时的进度
                Log.i("progress", "" + progress);
                //当前进度小于等于100时继续
                while (progress <= 100) {
                    //每次进度增加1
                    progress++;
                    //每次休眠100ms
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //重新设置当前进度
                    builderProgress.setProgress(100, progress, false);
                    //通知下当前的状态
                    notificationManager.notify(2, builderProgress.build());
                }
                //当前任务结束销毁该任务和定时器线程
                cancel();
                // Cancelling the Timer ends its background thread. Removing id 2 afterwards keeps
                // the finished bar from staying in the shade.
                timer.cancel();
                //移除进度通知
                notificationManager.cancel(2);
            }
        }, 0);
    }


    //全屏通知
    public static void showFullScreen(Context mContext){
        //通知栏的管理类NotificationManager
        final NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        //定义通知栏展现的内容信息
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        //通过PendingIntent来包装你的Intent对象
        //参数1：上下文    参数2：请求码  跳转或处理的意图
        //参数3：处理方式，是更新intent还是取消intent，更新还是替换，默认使用替换
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                0, new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/")), 0);
        //一定需要的设置当点击时跳转到什么意图
        builder.setContentIntent(pendingIntent);
        //设置小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置大图标
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.app_icon));
        //点击后取消
        builder.setAutoCancel(true);
        //设置标题
        builder.setContentTitle("您有一条报警信息");
        //自定义一个intent
        Intent intent = new Intent();
        // NEW_TASK allows the activity to start when the context passed in is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, MainActivity.class);

        PendingIntent mainPendingIntent = PendingIntent.getActivity(mContext,
                0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        //设置跳转
        builder.setFullScreenIntent(mainPendingIntent, true);
        // Id 3 keeps this notice apart from ids 0 and 2, so it neither replaces them nor is
        // replaced by them.
        manager.notify(3, builder.build());
    }

    public static void shwoNotify(Context mContext){

    }


}
