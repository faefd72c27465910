/*
 * Sends the store detail request and the collect-toggle request for the store screen, and turns
 * each outcome into a call on the StoreDetailView. Both methods build a GsonHttp callback, put
 * their form fields, tag and path into an HttpBean, and hand both to a new HttpTask with the
 * activity as context. The view and the activity are the same object, passed in once through the
 * constructor.
 */
package com.selnerel.yingbasha.component.store;

import com.selnerel.yingbasha.component.store.result.NewStoreDetailResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺详情的网络请求
 */

public class StoreDetailPrensenter {
    private StoreDetailView mStoreDetailView;
    private BaseActivity mContext;

    /**
     * Each request is tagged with one of these strings through setHttp_tag.
     */
    public String Store_Detail_Tag = "Store_Detail_Tag";
    public String Interest_Tag = "Interest_Tag";

    public StoreDetailPrensenter(StoreDetailActivity detailActivity) {
        mStoreDetailView = detailActivity;
        // The same activity serves as the view and as the BaseActivity used for toasts and
        // requests, so it must extend BaseActivity or this cast throws ClassCastException.
        mContext = (BaseActivity)mStoreDetailView;
    }


    public void requestStoreDetailData(int storeId, final boolean  isLogin) {
        GsonHttp http = new GsonHttp<NewStoreDetailResult>(mContext, NewStoreDetailResult.class) {

            @Override
            protected void doExecuteSuccess(NewStoreDetailResult result) {
                NewStoreDetailResult.DataBean data = result.getData();

                // A response without data ends here silently.
                if (data == null) {

                    return;
                }

                // isLogin picks the callback: a logged-in caller gets isCollect with only the data
                // part, otherwise initHead gets the whole result.
                if (isLogin) {

                    mStoreDetailView.isCollect(data);

                } else {

                    mStoreDetailView.initHead(result);
                }

            }

            @Override
            protected void doNetFailed() {
                mStoreDetailView.showNetErr();
            }

            @Override
            protected void doExecuteFailed(NewStoreDetailResult result) {
                // Only hapn.ok reaches doExecuteSuccess, so a closed store's error code arrives
                // here. It gets its toast before the error view.
                if (result != null && "store.u_notfound".equals(result.getErr())) {
                    mContext.showToast("当前店铺已关闭");
                }
                mStoreDetailView.showDataErr();
            }

            @Override
            protected void doExecuteBackground(NewStoreDetailResult result) {

            }
        };

        HttpBean bean = new HttpBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("store_id", storeId);
        bean.setmPostData(map);
        bean.setHttp_tag(Store_Detail_Tag);

        // Only store_id is sent, and setPost is not called here, unlike in interestRequest.
        bean.setBaseUrl("/ybs/mall/store/v2/detail");

        new HttpTask(bean, http, mContext, true);
    }


    /**
     * 收藏请求
     */
    public void interestRequest(int store_id,final int mode){


        GsonHttp http = new GsonHttp<BaseResult>(mContext,BaseResult.class){


            @Override
            protected void doExecuteSuccess(BaseResult result) {

                logger.e("success");
                // Mode 1 reports collected and mode 0 reports not collected; any other mode value
                // succeeds without a call on the view.
                if (mode==1){
                    mStoreDetailView.guanZhu(true);

                }else if (mode ==0){
                    mStoreDetailView.guanZhu(false);
                }

            }

            // A refused toggle is only logged and the view gets no call.
            @Override
            protected void doExecuteFailed(BaseResult result) {
                logger.e("falure");
            }

            @Override
            protected void doExecuteBackground(BaseResult result) {

            }

            @Override
            protected void doNetFailed() {
                logger.e("net");
                // Unlike the detail request, a network failure here shows a toast rather than an
                // error view.
                mContext.showToast("当前网络不稳定，请稍后重试");
            }
        };

        HttpBean bean = new HttpBean();

        HashMap<String,Object> map = new HashMap<>();
        map.put("item_id",store_id);
        map.put("item_type",10);
        map.put("mode",mode);

        bean.setmPostData(map);
        bean.setPost(true);
        bean.setHttp_tag(Interest_Tag);

        bean.setBaseUrl("/ybs/my/collect/_update");
        new HttpTask(bean, http, mContext, true);
    }
}
