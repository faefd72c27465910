/*
 * Shows the message-centre category list for the current user in a linear RecyclerView. initViews
 * builds the empty-state helper and the adapter. initData issues the first request with the
 * loading hook, then clears isShowLoading, so later loads from onResume or from the network-error
 * retry run without it. Each request posts the user id and replaces the adapter contents on
 * success. commonCall hands the adapter data and any error to the empty-view helper.
 */
package com.solletia.messagecenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.messagecenter.api.ApiManager;
import com.solletia.messagecenter.vo.MessageCenterListResult;

import java.util.HashMap;

import rx.Observable;

/**
 * 类功能说明：消息中心
 */
@Route(path = "/message/messageCenterActivity")
public class MessageCenterActivity extends JHBaseTitleActivity {

    /**
     * Assigned by the generated view binding from the message_list view id.
     */
    @BindView(R2.id.message_list)
    RecyclerView mMessageList;
    private MessageCenterAdapter mAdapter;
    private AbEmptyViewHelper abEmptyViewHelper;
    /**
     * True only until initData has issued the first request; while true, requests attach the
     * activity as their subscribe hook.
     */
    boolean isShowLoading = true; //是否需要等待框

    @Override
    public int layoutId() {
        return R.layout.message_activity_message_center;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("消息中心");
        // The helper wraps the list view, so it must be created after the view binding has set
        // mMessageList.
        abEmptyViewHelper = new AbEmptyViewHelper(mMessageList, this);
        abEmptyViewHelper.setEmptyViewData("暂无消息", R.drawable.message_no_message_icon);
        mAdapter = new MessageCenterAdapter(this);
        new RecyclerBuild(mMessageList).setLinerLayout(true).bindAdapter(mAdapter, true);

    }

    @Override
    public void initData() {
        // This call runs while isShowLoading is still true, so it is the only request that gets
        // the subscribe hook.
        questCenterList();
        isShowLoading = false;
        abEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questCenterList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While isShowLoading is still true, initData has not sent its request yet, so nothing is
        // requested here. Once it is false, each resume reloads the list.
        if (!isShowLoading) {
            questCenterList();
        }
    }

    /**
     * 获取消息中心列表数据
     */
    public void questCenterList() {
        // The request body holds only the user id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserInfoPreference.getInstance().getUserId());
        Observable mObservable = ApiManager.getInstance().getCenterList(map);
        if (isShowLoading) {
            // The activity is attached through doOnSubscribe only on the first request; later
            // requests subscribe without it.
            mObservable = mObservable.doOnSubscribe(this);
        }

        // The subscription is tied to the destroy lifecycle, and the shared request dialog is
        // handed to the subscriber.
        AbRxJavaUtils.toSubscribe(mObservable, bindToLifecycleDestroy(), new NetSubscriber<MessageCenterListResult>(mRequestDialog) {
            @Override
            public void onNext(HttpResult<MessageCenterListResult> result) {
                // A null result or a null payload leaves the current list untouched.
                if (result == null || result.getData() == null) return;

                // Replaces the whole list with the returned items, so repeated reloads on resume
                // do not duplicate entries.
                mAdapter.replaceAll(result.getData().getList());
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // Passes the adapter's current data together with the error, so the helper can
                // choose between the list, the empty view and the network-error view.
                abEmptyViewHelper.endRefresh(mAdapter.getDatas(), e, null);
            }
        });
    }
}
