/*
 * Downloads a new APK and shows its progress. start() posts a notification with id 4 holding a
 * progress bar, then starts a DownHttp download of url into the APK directory as ybs.apk. Progress
 * callbacks update both the notification and the HomeFragment's progress bar. On success the
 * installer opens for that file, and success and both failure callbacks cancel the notification.
 */
package com.selnerel.yingbasha.component.menu.hometab;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.selnerel.yingbasha.MyApplication;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.DownHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.DirUtils;

import java.io.File;

/**
 * 版本更新
 */
public class UpdateVersionHelper {
    private String url;

    private BaseActivity   mContext;
    private HomeFragment   homeFragment;
    private Notification   mNotification;
    private NotificationManager mNotificationManager;

    public UpdateVersionHelper(String url,BaseActivity homeActivity,HomeFragment homeFragment){
        this.url = url;
        this.homeFragment = homeFragment;
        this.mContext     = homeActivity;
        // The notification manager is fetched once here and used by every later notify and cancel
        // call.
        mNotificationManager = (NotificationManager) mContext.getSystemService(
                Context.NOTIFICATION_SERVICE);

    }

    //开始下载
    public void start(){
        notification();
    }

    /**
     * 创建连接任务栏
     */
    @SuppressWarnings("deprecation")
    private void notification() {

        //设置Notification
        String ticket = mContext.getResources().getString(R.string.update_title);
        mNotification = new Notification(R.mipmap.logo, ticket, System.currentTimeMillis());
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        // set the information for Notification
        mNotification.contentView = new RemoteViews(MyApplication.getPackName(),
                R.layout.notification_update_layout);

        Intent intent = new Intent(mContext, HomeActivity.class);
        // Tapping it brings HomeActivity forward; CLEAR_TOP removes activities stacked above an
        // existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mNotification.contentIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String notifyStr = mContext.getResources().getString(R.string.update_content);
        mNotification.contentView.setTextViewText(R.id.notify_text, notifyStr);
        // A maximum of 100 matches the percentage computed in downloadProgress; the bar starts
        // empty and determinate.
        mNotification.contentView.setProgressBar(R.id.notify_pb, 100, 0, false);


        // Send the notification.
        mNotificationManager.notify(4, mNotification);

        // The download starts only after the notification exists, since progress callbacks write
        // into mNotification.contentView.
        dodownFile();
    }

    void dodownFile(){
        DownHttp httpTask = new DownHttp<BaseResult>() {

            @Override
            protected void doDownSuccess() {
                // homeFragment may be null; the installer still opens either way.
                if (homeFragment != null){
                    homeFragment.setBtnUpgrapy();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String filePath = DirUtils.getInstance().getApkDirPath();
                // Directory and name must match setDownfilepath and setDownfilename below, or the
                // installer is pointed at a missing file.
                File apkFile = new File(filePath, "ybs.apk");
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                mNotificationManager.cancel(4);
            }

            @Override
            protected void doDownFailed() {
                mNotificationManager.cancel(4);
                mContext.showToast("下载失败");
            }

            @Override
            protected void doNetFailed() {
                mNotificationManager.cancel(4);
                mContext.showToast("下载失败");
            }

            @Override
            public void downloadProgress(long recive, long size, float progress, long speed) {
                super.downloadProgress(recive, size, progress, speed);
                // progress is a fraction: for example, 0.375 becomes 37 after truncation, and that
                // value feeds the fragment, the text and the bar.
                int p = (int) (progress * 100);
                if(homeFragment != null){
                    homeFragment.setPbValue(p);
                }
                mNotification.contentView.setTextViewText(R.id.notify_text,
                        mContext.getString(R.string.update_content, p));
                mNotification.contentView.setProgressBar(R.id.notify_pb, 100, p, false);
                // Re-notifying with the same id replaces the shown notification with the updated
                // progress.
                mNotificationManager.notify(4, mNotification);
            }
        };
        HttpBean downbean = new HttpBean();
        downbean.setUrl(url);
        downbean.setDownfile(true);
        downbean.setDownfilepath(DirUtils.getInstance().getApkDirPath());
        downbean.setDownfilename("ybs.apk");
        downbean.setHttp_tag("down");

        // No method is called on the task, so constructing it is what starts the download;
        // httpTask receives the callbacks.
        HttpTask httpTask1 = new HttpTask(downbean,httpTask,mContext);
    }
}
