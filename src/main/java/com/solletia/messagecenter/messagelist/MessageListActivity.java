/*
 * Shows one category's notices in a pull-to-refresh list, paged with an id cursor. The category id
 * and title come from the launching intent, and initViews sets up the empty-state helper, the
 * refresh helper and the adapter. The first load, refresh and error retry all fetch with minId at
 * -1, while load-more sends the current cursor. Each response either replaces or appends the items
 * and mirrors them into datas. It also toggles load-more from is_end and stores the returned
 * min_id as the next cursor.
 */
package com.solletia.messagecenter.messagelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.messagecenter.R;
import com.solletia.messagecenter.R2;
import com.solletia.messagecenter.api.ApiManager;
import com.solletia.messagecenter.vo.MessageListItemVo;
import com.solletia.messagecenter.vo.MessageListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/message/messageListActivity")
public class MessageListActivity extends JHBaseTitleActivity implements IPullRefreshLister{

    /**
     * Cursor sent as max_id: -1 asks for the first page, and any other value is the min_id
     * returned by the previous response.
     */
    private long minId = -1; //-1 表示从头加载
    private AbEmptyViewHelper abEmptyViewHelper;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R2.id.message_list)
    RecyclerView mMessageList;

    private String ncateId;
    private String ncateTitle;

    private PullRefreshHelper mPullRefreshHelper;
    /**
     * Local copy of every loaded item, which is what the empty-view helper inspects after each
     * request.
     */
    private List<MessageListItemVo> datas = new ArrayList<>();
    private MessageListAdapter mAdapter;


    @Override
    public void getIntentData(Intent intent) {
        // getStringExtra returns null for a missing extra; ncateId is sent as it is, and
        // ncateTitle becomes the title.
        ncateId = intent.getStringExtra("ncate_id");
        ncateTitle = intent.getStringExtra("ncate_title");
    }

    @Override
    public int layoutId() {
        return R.layout.message_activity_message_list;
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(ncateTitle);

        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, this);
        abEmptyViewHelper.setEmptyViewData("暂无消息", R.drawable.message_no_message_icon);
        // The helper reports pull-to-refresh and load-more back to this activity through
        // IPullRefreshLister.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mAdapter = new MessageListAdapter(this);
        // Item spacing is given in dp and converted to pixels.
        new RecyclerBuild(mMessageList).setLinerLayout(true).setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(15)).bindAdapter(mAdapter , true);

    }

    @Override
    public void initData() {
        questCommentListData();
        abEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry after a network error restarts from the first page.
                minId = -1;
                questCommentListData();
            }
        });

    }


    @Override
    public void onLoadMore() {
        // Leaves minId unchanged, so the request continues from the cursor of the last page.
        questCommentListData();
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes onNext treat the response as a new first page.
        minId = -1;
        questCommentListData();
    }

    /**
     * 获取消息中心消息列表数据
     */
    public void questCommentListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ncate_id", ncateId);
        map.put("uid", UserInfoPreference.getInstance().getUserId());
        // minId is sent under the max_id key.
        map.put("max_id", minId);

        // Every request, load-more included, attaches the activity through doOnSubscribe and is
        // tied to the destroy lifecycle.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMessageList(map).doOnSubscribe(this), bindToLifecycleDestroy(), new NetSubscriber<MessageListVo>(mRequestDialog) {
            @Override
            public void onNext(HttpResult<MessageListVo> result) {
                // A minId of -1 marks a first page, so datas is cleared and the adapter replaced;
                // otherwise items are appended. Say a refresh returns min_id 500: minId becomes
                // 500, and the next load-more sends max_id 500 and appends its results.
                if (minId == -1) {
                    datas.clear();
                    mAdapter.replacData(result.getData().getData());
                    mPullRefreshHelper.notifyDataSetChanged(true, result.getData().getData(), mRfLayout);
                } else {
                    mAdapter.addData(result.getData().getData());
                    mPullRefreshHelper.notifyDataSetChanged(false, result.getData().getData(), mRfLayout);
                }
                // Added after the branch so that datas matches the adapter in both cases.
                datas.addAll(result.getData().getData());
                // Passes false when the server marks this as the last page, and true otherwise.
                if (result.getData().is_end()) {
                    mRfLayout.loadMoreComplete(false);
                } else {
                    mRfLayout.loadMoreComplete(true);
                }
                // The cursor is updated last, because the branch above must see the previous
                // value.
                minId = result.getData().getMin_id();
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // Uses datas, not the adapter, to choose between the list, the empty view and the
                // error view.
                abEmptyViewHelper.endRefresh(datas, e, null);
            }
        });
    }

}
