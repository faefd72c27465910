/*
 * Handles Meizu push callbacks for the NIM mix-push layer. Two callbacks send an identifier to
 * PushHelper.channelUp under "meizu": onRegister sends the token and onRegisterStatus sends the
 * push id. A notification click becomes a broadcast whose action is the app's process name, with
 * title and custom content as extras. onUpdateNotificationBuilder sets the status-bar icon, and
 * the other callbacks only log.
 */
package com.solletia.push.mixpush;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.solletia.push.PushHelper;
import com.solletia.push.R;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;

public class JHMzPushMessageReceiver extends MeiZuPushReceiver {
    private static final String TAG ="厂商推送:"+ JHMzPushMessageReceiver.class.getSimpleName() ;

    /**
     * 注册后回调flyme提供的token
     *
     * @param context 应用程序上下文
     * @param token   注册后返回flyme提供的token
     */
    @Override
    public void onRegister(Context context, String token) {
        Log.e(TAG, "onRegister:var2:" + token);

        //注册之后将token上传到服务端
        PushHelper.getInstance().channelUp(token, "meizu");

    }

    @Override
    public void onUnRegister(Context context, boolean result) {
        Log.e(TAG, "onUnRegister:" + result);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

        Log.e(TAG, "onPushStatus:" + pushSwitchStatus.toString());
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.e(TAG, "onRegisterStatus:" + registerStatus.toString());
        //注册之后将pushId上传到服务端
        PushHelper.getInstance().channelUp(registerStatus.getPushId(), "meizu");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.e(TAG, "onUnRegisterStatus:" + unRegisterStatus.toString());

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.e(TAG, "onSubTagsStatus:" + subTagsStatus.toString());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Log.e(TAG, "onSubAliasStatus:" + subAliasStatus.toString());
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Log.e(TAG, "onNotificationClicked:" + mzPushMessage.toString());

        // For example, a payload of "blank" leaves extra null, so no content extra is added. The
        // desc extra below still gets the raw "blank", because it reads
        // getSelfDefineContentString() again.
        String extra = mzPushMessage.getSelfDefineContentString();
        // "blank"表示没有自定义内容
        if (!TextUtils.isEmpty(extra) && extra.equals("blank")) {
            extra = null;
        }
        // The process name becomes the intent action, so nothing is broadcast when it is empty,
        // since there would be no action for a receiver to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT && !TextUtils.isEmpty(context.getApplicationInfo().processName)) {
            Intent intent = new Intent(context.getApplicationInfo().processName);
            // Each extra is added only when its value is non-empty, so receivers must treat a
            // missing key as an absent value.
            if (!TextUtils.isEmpty(mzPushMessage.getTitle())) {
                intent.putExtra("push_intent_notify_title", mzPushMessage.getTitle());
            }
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra("push_intent_notify_content", extra);
            }
            if (!TextUtils.isEmpty(mzPushMessage.getSelfDefineContentString())) {
                intent.putExtra("push_intent_notify_desc", mzPushMessage.getSelfDefineContentString());
            }
            // No component or package is set, so any receiver registered for this action string
            // gets these extras.
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Log.e(TAG, "onNotificationArrived:" + mzPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        Log.e(TAG, "onNotifyMessageArrived:" + message);
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        Log.e(TAG, "onNotificationDeleted:" + mzPushMessage.toString());

    }

    //设置魅族通知的状态栏图标
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        Log.e(TAG, "onUpdateNotificationBuilder:" + pushNotificationBuilder.toString());
        // Replaces the builder's status-bar icon with this module's own mipmap resource.
        pushNotificationBuilder.setmStatusbarIcon(R.mipmap.mz_push_notification_small_icon);
    }
}
