/*
 * Receives Huawei push callbacks through the NIM mix-push base class. The token callback passes
 * the token to PushHelper.channelUp under the "huawei" channel name. The event, message and state
 * callbacks only log what arrives.
 */
package com.solletia.push.mixpush;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.solletia.push.PushHelper;
import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class JHHWPushMessageReceiver extends HWPushMessageReceiver {
    private static final String TAG = "厂商推送:"+JHHWPushMessageReceiver.class.getSimpleName();

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // super runs first, so the base class's token handling comes before the upload.
        super.onToken(context, token, extras);
        Log.e(TAG, "onToken"+token);
        //注册之后将token上传到服务端
        PushHelper.getInstance().channelUp(token, "huawei");
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        Log.e(TAG, "onEvent"+event+",Bundle:"+extras);

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.e(TAG, "onPushMsg"+msg.toString()+",Bundle:"+bundle.toString());

        // Returns false for every payload, after logging it.
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.e(TAG, "onPushState"+pushState);

    }
}
