/*
 * Turns push-service payloads into prompts the user can see. Each transparent message is checked
 * against the user's push switch and decoded from JSON into PushMessage. It is then shown as an
 * in-app dialog when the application is in the foreground, or as a system notification otherwise.
 * The dialog path looks for the newest suitable activity and keeps one CommonDialog in a field,
 * reusing it for later messages instead of stacking new dialogs. The other SDK callbacks do
 * nothing apart from logging the client id.
 */
package com.solletia.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.JHActivityLifecycleCallbacks;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.JHBaseTabActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GeTuiCustomizeService extends GTIntentService {

    /**
     * Built on the first foreground push and reused afterwards: while it is non-null, later
     * messages update its text and confirm action instead of building another dialog.
     */
    private CommonDialog commonDialog = null;


    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        /*是否推送总开关*/
        if (!UserInfoPreference.getInstance().getPushStatus()) {
            return;
        }

        if (gtTransmitMessage != null && gtTransmitMessage.getPayload() != null) { //消息不为空

            // The payload bytes are turned into text with the platform default charset.
            String jsonData = new String(gtTransmitMessage.getPayload());
            if (TextUtils.isEmpty(jsonData)) {
                return ;
            }
            // Gson maps the JSON keys action, title and content onto PushMessage fields, and a
            // missing key leaves its field null; malformed JSON makes fromJson throw rather than
            // return null.
            PushMessage pushMessage = new Gson().fromJson(jsonData, PushMessage.class);
            if (pushMessage == null) {
                return;
            }
            // A foreground app gets a dialog the user can act on at once; otherwise a tray
            // notification carries the same title, content and action.
            if (JHActivityLifecycleCallbacks.isApplicationInForeground()) {
                pushMessageDialog(pushMessage.getTitle(), pushMessage.getContent(), pushMessage.getAction());
            } else {
                sendNotification(pushMessage.getTitle(), pushMessage.getContent(), pushMessage.getAction());
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * 发送通知
     *
     * @param title   标题
     * @param content 内容
     * @param url     路由
     */
    private void sendNotification(String title, String content, String url) {
        // The target is chosen by the action string "MainTabActivity" rather than by a component,
        // and the title and route travel as the extras extra_title and extra_url for the receiving
        // activity to read.
        Intent intent = new Intent();
        intent.setAction("MainTabActivity");
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by those of the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, new Intent[]{intent},
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(com.solletia.R.mipmap.ic_ybs_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 a notification must belong to a channel. Creating channel "1" again on
        // every call does not reset it, because recreating an existing channel leaves its
        // importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            NotificationChannel channel = new NotificationChannel(channelId,
                    GeTuiCustomizeService.class.getName(),
                    NotificationManager.IMPORTANCE_DEFAULT);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            notificationBuilder.setChannelId(channelId);
        }

        if (notificationManager != null) {
            // The fixed id 1 makes each new notification replace the previous one, so only the
            // latest push stays in the tray.
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    /**
     * Shows the push as a dialog over the most recently added activity that extends JHBaseActivity
     * or JHBaseTabActivity. If no such activity is tracked, it returns without showing anything.
     */
    public void pushMessageDialog(String title, String content, String url) {
        BaseActivity activity = null;
        /*从栈顶开始查找可显示弹窗的 activity*/
        for (int i = ActivityManager.getAllActivity().size() - 1; i >= 0; i--) {

            // The scan runs from the last index down, so the newest matching activity wins and
            // activities of other types are skipped.
            if (ActivityManager.getAllActivity().get(i) instanceof JHBaseActivity
                    || ActivityManager.getAllActivity().get(i) instanceof JHBaseTabActivity) {
                activity = (BaseActivity) ActivityManager.getAllActivity().get(i);
                break;
            }

        }

        if (activity == null) {
            return;
        }
        // The local copy is final so the anonymous OnSubscribe can capture it.
        final BaseActivity finalActivity = activity;
        // The observable emits the chosen activity once and never calls onCompleted; all dialog
        // work happens in the subscriber's onNext.
        Observable observable = Observable.create(new Observable.OnSubscribe<BaseActivity>() {
            @Override
            public void call(Subscriber<? super BaseActivity> subscriber) {
                subscriber.onNext(finalActivity);
            }
        });

        observable.subscribeOn(Schedulers.io());
        // onCompleted and onError are empty, so any error that reaches this subscriber is dropped
        // without notice.
        AbRxJavaUtils.toSubscribe(observable, new Subscriber<BaseActivity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseActivity activity) {
                /**
                 * 已有弹窗时复用，只更新内容和确认按钮
                 */
                if (commonDialog == null) {
                    // The first build wires both buttons, and title and content pass through
                    // nullOrString before display.
                    commonDialog = new CommonDialog.Builder(activity)
                            .setTitle(AbStringUtils.nullOrString(title))
                            .setContent(AbStringUtils.nullOrString(content))
                            .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each tap is reported to analytics with the button view and
                                    // an event label before the dialog closes.
                                    AnalysisUtils.getInstance().sendEvent(commonDialog.getTvCancel(), "tap", "push_cancel");
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The confirm tap also sends the route with the event, then
                                    // opens it through CiwHelper with the message title.
                                    AnalysisUtils.getInstance().sendEvent(commonDialog.getTvDetermine(), "tap", "push_confirm", url);
                                    CiwHelper.startActivity(activity, url, title);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    commonDialog.setTitle(AbStringUtils.nullOrString(title));
                    commonDialog.setContent(AbStringUtils.nullOrString(content));
                    // Only the confirm listener is replaced, because it captures the new url,
                    // title and activity; the ignore listener from the first build stays, since it
                    // uses nothing specific to a message.
                    commonDialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalysisUtils.getInstance().sendEvent(commonDialog.getTvDetermine(), "tap", "push_confirm", url);
                            CiwHelper.startActivity(activity, url, title);
                            dialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    commonDialog.performCreate(null);
                }
            }
        });
    }


    /**
     * Gson target for the payload; action holds the route that is passed on as url to the
     * notification extras or to CiwHelper.
     */
    public static class PushMessage {
        private String action;
        private String title;
        private String content;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
