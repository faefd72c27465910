/*
 * Turns push SDK callbacks into app behaviour. A transparent message payload is parsed from JSON
 * into PushData, and its title and content fill a local notification. Tapping that notification
 * fires a broadcast limited to this package, with the action that NotificationReceiver checks for,
 * carrying the link, the stored push_cid and the task id. A newly issued client id is saved under
 * push_cid in UserInfoPreference before doAddCid posts it, so later notifications can attach it.
 */
package com.selnerel.yingbasha.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.PushData;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DateUtil;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.logger;

import java.util.Date;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentservice extends GTIntentService {

    /**
     * Set only in onReceiveClientId; doAddCid passes it to HttpTask.
     */
    private Context mContext;
    /**
     * Callback shared by every cid upload. All four hooks are empty, so the server reply and any
     * network failure have no effect.
     */
    private GsonHttp<BaseResult> task = new GsonHttp<BaseResult>(mContext, BaseResult.class, false) {
        @Override
        protected void doExecuteSuccess(BaseResult result) {

        }

        @Override
        protected void doExecuteFailed(BaseResult errBaseInfo) {

        }

        @Override
        protected void doExecuteBackground(BaseResult result) {

        }

        @Override
        protected void doNetFailed() {

        }
    };

    /**
     * Tag placed on the upload's HttpBean.
     */
    private String HttP_Tag = "_add_cid";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        logger.e("taskid -- " + taskid);
        logger.e("messageid -- " + messageid);
        // Without a payload the message is only logged and no notification is shown.
        if (payload != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            logger.e("data -- " + data);
            // The payload's action field becomes the link that opens when the notification is
            // tapped.
            PushData mdata = new Gson().fromJson(data, PushData.class);
            String link = mdata.getAction();
            String title = mdata.getTitle();
            String content = mdata.getContent();

            // Auto-cancel removes the notification once it is tapped. The defaults add lights and
            // vibration but no sound.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setAutoCancel(true)
                            .setDefaults(NotificationCompat.DEFAULT_LIGHTS
                                    | NotificationCompat.DEFAULT_VIBRATE);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent broadCastintent = new Intent();
            broadCastintent.setAction("com.selnerel.yingbasha.notification");
            // Setting the package keeps the tap broadcast inside this app.
            broadCastintent.setPackage(context.getPackageName());
            broadCastintent.putExtra("link", link);
            // The cid is read from preferences, not from msg, so it is the value saved by
            // onReceiveClientId.
            broadCastintent.putExtra("cid", UserInfoPreference.getIntence().getString("push_cid"));
            broadCastintent.putExtra("gt_task_id", taskid);
            // Extras are not part of PendingIntent identity. A request code taken from the current
            // time gives each notification its own PendingIntent, so its link and task id are kept.
            PendingIntent bIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),broadCastintent,PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(bIntent);
            Date date = new Date();
            String time = DateUtil.getInstance().getDateForString(date, "MMddHHmmss");
            logger.e("time -- " + time);
            // The id comes from the time to the second, so notifications posted in different
            // seconds don't replace each other, while two in the same second share an id and the
            // later one wins. The largest possible string, 1231235959, is still below
            // Integer.MAX_VALUE (2147483647).
            int id = ParseUtil.parseInt(time);
            logger.e("Id -- " + id);
            mNotificationManager.notify(id, mBuilder.build());


        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Kept for doAddCid, because this is the only callback that stores a context.
        mContext = context;
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // A null id is only logged: nothing is saved and nothing is uploaded.
        if (clientid != null) {
            UserInfoPreference
                    .getIntence().setString("push_cid", clientid);
            doAddCid(clientid);
        }
        logger.e("cid -- " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        cmdMessage.getAction();
    }


    /**
     * Builds a POST to the add-cid endpoint with a single form field, cid, and gives it, the
     * shared callback and mContext to HttpTask. The task object is not kept.
     */
    private void doAddCid(String cid) {
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.COMMON_ANALYSIS_ADD_CID);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_Tag);
        httpBean.getmPostData().put("cid", cid);
        logger.e("come -------------- here");
        HttpTask task2 = new HttpTask(httpBean, task,mContext);
    }

}
