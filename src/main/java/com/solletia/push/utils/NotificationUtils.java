/*
 * Builds and posts local notifications. sendNotification chooses by SDK level. On O and above it
 * first registers a high-importance channel and then builds a channel-bound Notification.Builder.
 * Below O it uses a NotificationCompat builder with no channel. The NotificationManager is fetched
 * once and cached, and every post uses id 2, so a new notification replaces the one shown before.
 */
package com.solletia.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import androidx.annotation.RequiresApi;

public class NotificationUtils extends ContextWrapper {

    /**
     * Shared by channel creation and the O builder. Changing it registers a separate channel
     * instead of renaming the existing one.
     */
    private static final String sChannelId = "hbh_welfare_channel";
    private static final String sChannelName = "活动、福利等相关通知";
    private NotificationManager notificationManager;

    public NotificationUtils(Context base){
        super(base);
    }

    /**
     * Creating a channel whose id already exists keeps the user's settings, so calling this before
     * every send is allowed. Changes to importance here will not reach a channel that already
     * exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(){
        NotificationChannel notificationChannel = new NotificationChannel(sChannelId, sChannelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.canBypassDnd();//检测Dnd中断过滤
        notificationChannel.canShowBadge();//检测选中是否在桌面Launcher图标显示角标
        notificationChannel.enableLights(true);//是否打开提示灯
        notificationChannel.shouldShowLights();//检测手机是否具备提示灯
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.enableVibration(true);//是否需要获取震动
        // Durations in milliseconds: wait 100, vibrate 100, then pause 200.
        long[] longs = {100,100,200};
        notificationChannel.setVibrationPattern(longs);//设置震动模式
        notificationChannel.getAudioAttributes();
        notificationChannel.getGroup();
        notificationChannel.setBypassDnd(true);//设置绕过dnd模式
        notificationChannel.setDescription("重要活动通知：千万福利,助力终端");//描述
        notificationChannel.setLightColor(Color.GREEN);//设置灯光
        notificationChannel.setShowBadge(true);//桌面launcher消息角标
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    /**
     * Fetches the system service on the first call and returns the cached instance after that.
     */
    public NotificationManager getNotificationManager(){
        if (notificationManager==null){
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(int icon, String title, String context, PendingIntent pendingIntent){
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), sChannelId);
        builder.setSmallIcon(icon);
        builder.setAutoCancel(true);
        builder.setChannelId(sChannelId);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(context);
        // Sets a fixed count of 3, which launchers may show as the badge number no matter how many
        // notifications were posted.
        builder.setNumber(3);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    public NotificationCompat.Builder getNotificationAPI25(int icon, String title, String context, PendingIntent pendingIntent){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(icon);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(context);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    public void sendNotification(int icon, String title, String context, PendingIntent pendingIntent){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            createNotificationChannel();
            Notification notification = getChannelNotification(icon,title,context,pendingIntent).build();
            // The field is read directly here. It is already set because createNotificationChannel
            // above calls getNotificationManager.
            notificationManager.notify(2,notification);
        }else {
            Notification notification = getNotificationAPI25(icon,title,context,pendingIntent).build();
            getNotificationManager().notify(2,notification);
        }

    }
}
