/*
 * Handles vivo push callbacks for the NIM mix-push layer. The registration id goes to
 * PushHelper.channelUp under "vivo". Every incoming intent is logged and then handed to the base
 * class. A notification click is rebroadcast with the process name as the action and with title,
 * content and desc extras under the same keys the Meizu receiver uses.
 */
package com.solletia.push.mixpush;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.solletia.push.PushHelper;
import com.netease.nimlib.sdk.mixpush.VivoPushMessageReceiver;
import com.vivo.push.model.UPSNotificationMessage;

public class JHVivoPushMessageReceiver extends VivoPushMessageReceiver {
    private static final String TAG ="厂商推送:"+ JHVivoPushMessageReceiver.class.getSimpleName();


    /**
     * A method to receive vivo regId.<br/>
     *
     * @param context  The context.
     * @param regId vivo regId
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.e(TAG, "onReceiveRegId:" + regId);

        //注册之后将regId上传到服务端
        PushHelper.getInstance().channelUp(regId, "vivo");

    }

    /**
     * final, so a subclass cannot replace the log-then-delegate sequence.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive:" + intent.toString());
        // Delegating keeps the base class's handling of the intent; without it the intent would
        // only be logged.
        super.onReceive(context, intent);
    }

    /**
     * 当点击通知的时候触发，用来获取消息数据。<br/>
     *
     * @param context The context.
     * @param upsNotificationMessage     message
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Log.e(TAG, "onNotificationMessageClicked:" + upsNotificationMessage.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT && !TextUtils.isEmpty(context.getApplicationInfo().processName)) {
            Intent intent = new Intent(context.getApplicationInfo().processName);
            if (!TextUtils.isEmpty(upsNotificationMessage.getTitle())) {
                intent.putExtra("push_intent_notify_title", upsNotificationMessage.getTitle());
            }
            // getSkipContent() fills the content key and getContent() fills the desc key. For
            // example, an empty skip content with non-empty text yields only the title and desc
            // extras.
            if (!TextUtils.isEmpty(upsNotificationMessage.getSkipContent())) {
                intent.putExtra("push_intent_notify_content", upsNotificationMessage.getSkipContent());
            }
            if (!TextUtils.isEmpty(upsNotificationMessage.getContent())) {
                intent.putExtra("push_intent_notify_desc", upsNotificationMessage.getContent());
            }
            context.sendBroadcast(intent);
        }
    }

}
