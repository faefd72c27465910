/*
 * Handles the same push events as GeTuiIntentservice, but as a BroadcastReceiver whose extras
 * carry an int action code. Code 10001 carries a transparent message, which is parsed and shown as
 * a notification in the same way. Code 10002 carries a client id, which is saved under push_cid
 * and then uploaded by doAddCid. Any other code falls through the switch and nothing happens.
 */
package com.selnerel.yingbasha.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.PushData;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DateUtil;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.logger;

import java.util.Date;

public class GeTuiPushReceiver extends BroadcastReceiver {
    /**
     * Assigned on every onReceive, because a receiver gets a context only there; doAddCid passes
     * it to HttpTask.
     */
    private Context mContext;
    /**
     * Upload callback with all hooks empty, so the result of the cid post is ignored.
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
     * Tag used for the cid upload request.
     */
    private String HttP_Tag = "_add_cid";

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle bundle = intent.getExtras();
        // The action code is read twice, once for the log and once for the switch; both reads give
        // the same value.
        logger.e("onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                logger.e("taskid -- " + taskid);
                logger.e("messageid -- " + bundle.getString("messageid"));
                byte[] payload = bundle.getByteArray("payload");
                // A message without payload bytes is logged but shows no notification.
                if (payload != null) {
                    String data = new String(payload);
                    logger.e("data -- " + data);
                    // The JSON's action, title and content map to the tap link, the title and the
                    // text.
                    PushData mdata = new Gson().fromJson(data, PushData.class);
                    String link = mdata.getAction();
                    String title = mdata.getTitle();
                    String content = mdata.getContent();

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
                    // Limits the tap broadcast to this app's own receivers.
                    broadCastintent.setPackage(context.getPackageName());
                    broadCastintent.putExtra("link", link);
                    // Attaches the cid stored by the 10002 branch, not one taken from this
                    // message.
                    broadCastintent.putExtra("cid", UserInfoPreference.getIntence().getString("push_cid"));
                    broadCastintent.putExtra("gt_task_id", taskid);
                    // Extras are outside PendingIntent identity, so a time-based request code
                    // gives each notification its own intent carrying its own link and task id.
                    PendingIntent bIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                            broadCastintent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(bIntent);
                    Date date = new Date();
                    String time = DateUtil.getInstance().getDateForString(date, "MMddHHmmss");
                    logger.e("time -- " + time);
                    // Time-based id, unique per second. Any MMddHHmmss value, at most 1231235959,
                    // fits in an int, and a second notification in the same second replaces the
                    // first.
                    int id = ParseUtil.parseInt(time);
                    logger.e("Id -- "+id);
                    mNotificationManager.notify(id, mBuilder.build());


                }
                break;

            case 10002:
                // 获取ClientID(CID)，并上传到服务器
                String cid = bundle.getString("clientid");
                // A null client id is logged but neither stored nor sent.
                if (cid != null) {
                    UserInfoPreference
                            .getIntence().setString("push_cid", cid);
                    doAddCid(cid);
                }
                logger.e("cid -- " + cid);
                break;
        }
    }


    /**
     * Posts the cid as the only form field to the add-cid endpoint through HttpTask, using the
     * empty shared callback.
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
