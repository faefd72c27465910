/*
 * Loads one page of followed activities from /ybs/my/collect/actives and reports back through
 * MyFollowView. A single GsonHttp callback object, built in the constructor, is reused by every
 * request that getInfoTask starts. The view field is the constructor's context cast to
 * MineFollowActivity, so the presenter only works when built from that activity.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity;

import android.content.Context;

import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class MyFollowPersenter {
    private String MyFollowListTag = "MyFollowTag";
    private MyFollowView view;
    private GsonHttp<MineFollowResult> gsonHttp;
    private Context context;

    public MyFollowPersenter(Context context) {
        gsonHttp = new GsonHttp<MineFollowResult>(context, MineFollowResult.class) {
            @Override
            protected void doExecuteBackground(MineFollowResult result) {

            }
            @Override
            protected void doExecuteSuccess(MineFollowResult result) {
                // stopRef runs first, so pull-to-refresh ends even when result or data is null; in
                // that case nothing else is shown.
                view.stopRef();
                if (result !=null && result.getData() != null) {
                    view.showData(result);
                    if(result.getData().getList()!=null && result.getData().getList().size()>0){
                        view.canLoad();
                    }else {
                        view.dontLoad();
                    }
                }
            }

            @Override
            protected void doExecuteFailed(MineFollowResult result) {
                view.showDataError();

            }

            @Override
            protected void doNetFailed() {
                view.showNetError();
            }
        };
        this.context = context;
        // Set after gsonHttp is built; the callbacks only use view later, when a request finishes.
        view = (MineFollowActivity) context;
    }

    public void getInfoTask(int page, boolean showDialog) {
        HttpBean bean = new HttpBean();
        Map<String, Object> map = new HashMap<String, Object>();
        // The page index goes out as "_pn", starting at 0.
        map.put("_pn", page);
        bean.setmPostData(map);
        bean.setBaseUrl("/ybs/my/collect/actives");
        bean.setHttp_tag(MyFollowListTag);
        // showDialog only chooses the HttpTask constructor that takes the extra true argument.
        if (showDialog) {
            new HttpTask(bean, gsonHttp, (MineFollowActivity) context, true);
        } else {
            new HttpTask(bean, gsonHttp, (MineFollowActivity) context);
        }
    }
}
