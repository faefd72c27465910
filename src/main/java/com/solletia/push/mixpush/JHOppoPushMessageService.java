/*
 * Receives OPPO push messages as a service for the NIM mix-push layer. Both processMessage
 * overloads, one for app messages and one for SPT data messages, log the message, and the service
 * returns no binder to clients that bind.
 */
package com.solletia.push.mixpush;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;

public class JHOppoPushMessageService extends OppoPushMessageService {
    private static final String TAG ="厂商推送:"+JHOppoPushMessageService.class.getSimpleName() ;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means a client that binds to this service gets no interface to call.
        return null;
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        Log.e(TAG, "processMessage：AppMessage + "+appMessage.toString());
        appMessage.getContent();
        appMessage.getTitle();
        appMessage.getRule();
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        Log.e(TAG, "processMessage：SptDataMessage + "+sptDataMessage.toString());

    }


}
