/*
 * Builds request parameters for one community content item and sends three calls through
 * ApiManager: loading the detail, and setting its like and collect state. Each subscription is
 * bound to the activity's destroy lifecycle, and each reply that reaches onNext is handed to the
 * IContentDetailView, which decides what to show. Only the detail load passes the activity's
 * request dialog and forwards errors to the view.
 */
package com.solletia.ybsbbs.presenter;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.api.ParamsReport;
import com.solletia.ybsbbs.api.ApiManager;
import com.solletia.ybsbbs.view.IContentDetailView;
import com.solletia.ybsbbs.vo.ContentDetailVo;

import java.util.HashMap;

public class ContentDetailPresenter {

    private IContentDetailView mView;
    private BaseActivity mActivity;

    public ContentDetailPresenter(BaseActivity activity, IContentDetailView view) {
        mActivity = activity;
        mView = view;
    }

    public void getContentDetail( String contentId){
        HashMap<String,Object> params = new HashMap<>();
        // The id is sent as a number here, through ParseUtil.parseLong, while the like and collect
        // calls send the raw string.
        params.put("community_id",ParseUtil.parseLong(contentId));
        params.put("is_wap",0);
        // is_wifi carries whatever ParamsReport.getNetworkType reports for the activity.
        params.put("is_wifi",ParamsReport.getNetworkType(mActivity));
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getContentDetail(params).doOnSubscribe(mActivity),
                mActivity.bindToLifecycleDestroy(),
                new NetSubscriber<ContentDetailVo>(mActivity.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<ContentDetailVo> result) {
                        mView.setContentDetailResult(result);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // The base subscriber's error handling runs first, then the view gets the
                        // throwable so it can switch to its error state.
                        super.onError(throwable);
                        mView.setContentDetailError(throwable);
                    }
                });
    }


    /**
     * Sends type 1 when isSupport is true, otherwise 0. The caller passes the state it wants
     * (the opposite of the icon's current one). The view flips that state only after a reply with
     * code 0, so a failed request leaves the icon as it was.
     */
    public void postSupport(String contentId ,boolean isSupport){
        HashMap<String,Object> params = new HashMap<>();
        params.put("community_id",contentId);
        params.put("type",isSupport ? 1 : 0);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postSupport(params) , mActivity.bindToLifecycleDestroy(), new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                mView.setSupportResult(result);
            }
        });
    }

    /**
     * Mirrors postSupport: isCollect is the wanted state, sent as type 1 or 0, and the view flips
     * its icons only on a code-0 reply.
     */
    public void postCollect(String contentId , boolean isCollect){
        HashMap<String,Object> params = new HashMap<>();
        params.put("community_id",contentId);
        params.put("type",isCollect ? 1 : 0);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCollect(params) , mActivity.bindToLifecycleDestroy(), new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                mView.setCollectResult(result);
            }
        });
    }
}
