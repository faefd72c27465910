/*
 * Requests one page of the user's joined activities and passes the parsed MineFollowResult to the
 * activity. The constructor casts the context to MineAttendActivity to use it as the MyFollowView,
 * so only that activity can create it. One GsonHttp built in the constructor handles every reply.
 * Success stops the refresh and, when data is present, hands the result to showData. A network
 * failure and a failed reply call showNetError and showDataError.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myattendactivity;

import android.content.Context;

import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineFollowResult;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MyFollowView;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class MyAttendPersenter{

    private String MyAttendListTag = "MyAttendTag";
    private Context context;
   private MyFollowView view;

    public MyAttendPersenter(Context context) {
        this.context = context;
        view = (MineAttendActivity) context;
        gsonHttp = createGsonHttp();
    }

    /**
     * Only the page index is posted. The boolean selects the HttpTask constructor overload.
     */
    public void getInfoTask(int page,boolean verifyHINT) {
        HttpBean httpBean = new HttpBean();
        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put("_pn", page);
        httpBean.setmPostData(postData);
        httpBean.setBaseUrl("/ybs/my/active/lists");// 接口地址/ybs/my/active/lists
        // Every page is sent under the same tag.
        httpBean.setHttp_tag(MyAttendListTag);
        if(verifyHINT){
            new HttpTask(httpBean, gsonHttp, (MineAttendActivity)context ,true);
        }else{
            new HttpTask(httpBean, gsonHttp, (MineAttendActivity)context);
        }
    }

    private GsonHttp<MineFollowResult> gsonHttp;

    private GsonHttp<MineFollowResult> createGsonHttp() {
        return new GsonHttp<MineFollowResult>(context, MineFollowResult.class) {
        @Override
        protected void doExecuteSuccess(MineFollowResult mineFollowResult) {
            view.stopRef();
            // A null result or null data only stops the refresh. showData checks the list itself.
            if (mineFollowResult != null) {
                if(mineFollowResult.getData()!=null){
                    view.showData(mineFollowResult);
                }
            }
        }

        @Override
        protected void doExecuteBackground(MineFollowResult mineFollowResult) {

        }

        @Override
        protected void doNetFailed() {
            view.showNetError();
        }

        @Override
        protected void doExecuteFailed(MineFollowResult mineFollowResult) {
            view.showDataError();
        }
    };
    }
}
