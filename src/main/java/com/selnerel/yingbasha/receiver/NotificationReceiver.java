/*
 * Handles taps on push notifications. It first reports the open, with the cid and task id, to the
 * analysis endpoint. It then delivers the link: straight to NotificationReceiveActivity when the
 * app process is alive, or through the app's launch intent when it is not.
 */
package com.selnerel.yingbasha.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.NotificationReceiveActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.SystemUtils;

public class NotificationReceiver extends BroadcastReceiver {
    private Context mContext;
    /**
     * Empty-hook callback, so the open-log response is discarded.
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
     * Tag for the open-log request.
     */
    private String HttP_Tag = "_open_log";

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle bundle = intent.getExtras();
        // Only the notification-tap action is handled; any other broadcast is ignored.
        if("com.selnerel.yingbasha.notification".equals(intent.getAction())){
            String cid = bundle.getString("cid");
            String gt_task_id = bundle.getString("gt_task_id");
            String link = bundle.getString("link");
            // The open is logged before navigation, whichever branch runs next.
            doAddOpenLog(cid,gt_task_id);
            boolean alive = SystemUtils.isAppAlive(context, "com.selnerel.yingbasha");
            if(alive){
                Intent intent2 = new Intent(context, NotificationReceiveActivity.class);
                // NEW_TASK is required when starting an activity from a receiver context, which
                // has no task of its own.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("link", link);
                context.startActivity(intent2);
            }else{
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.selnerel.yingbasha");
                // RESET_TASK_IF_NEEDED together with NEW_TASK brings the app up the way a launcher
                // tap would.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // In this branch the link is nested in the extra_bundle Bundle rather than set as
                // a top-level extra, so the launched activity must look there for it.
                Bundle budle = new Bundle();
                budle.putString("link", link);
                launchIntent.putExtra("extra_bundle", budle);
                context.startActivity(launchIntent);
            }

        }


    }

    private void doAddOpenLog(String cid,String gt_task_id) {
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.COMMON_ANALYSIS_GETUI_LOG);
        httpBean.setPost(true);
        httpBean.setHttp_tag(HttP_Tag);
        httpBean.getmPostData().put("cid", cid);
        httpBean.getmPostData().put("gt_task_id", gt_task_id);
        // Sends the open-log bean through HttpTask with the shared empty callback and the context
        // saved in onReceive.
        HttpTask task2 = new HttpTask(httpBean, task, mContext);
    }
}
