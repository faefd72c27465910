/*
 * Shows one list of activities, chosen by the mType label passed in the fragment arguments.
 * initViews injects mType. initData then sets up the pull-refresh and empty-view helpers and two
 * adapters, and requests the first page with a progress dialog. getMyActivity picks the endpoint
 * from the label and passes the result to onMyActivityResult. That method shows the user's own
 * list in the pull layout, the recommendations in the scroll view, or the empty view.
 * Pull-to-refresh, load-more and a code-100 event for the third label repeat the same request
 * without a dialog.
 */
package com.solletia.mine.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.model.MyActivityVo;
import com.solletia.mine.ui.adapter.MyActivityAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Route(path = "/app/mine/myActivityFragment")
public class MyActivityFragment extends JHBaseFragment implements IPullRefreshLister {
    @BindView(R.id.ll_my_activity)
    LinearLayout mllMyActivity;
    @BindView(R.id.rv_my_activity)
    RecyclerView mRvMyActivity;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    /**
     * Filled from the "KEY_TYPE" argument by JHRoute.inject. getMyActivity compares it with three
     * labels to pick the endpoint. Any other value sends no request, and a value the empty check
     * rejects returns before building one.
     */
    @Autowired(name = "KEY_TYPE")
    String mType;
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper abEmptyViewHelper;
    private MyActivityAdapter mRecommendAdapter;
    private MyActivityAdapter mMyActivityAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Sets mType from the arguments. Nothing else in this class assigns it, and initData
        // passes it to both adapters and the first request, so injection must happen before
        // initData.
        JHRoute.inject(this);
    }

    @Override
    public void onLoadMore() {
        // Asks for the helper's load-more page number. Because that number differs from the
        // initial one, the result is appended rather than replacing the list.
        getMyActivity(mPullRefreshHelper.getLoadMorePageNum(), mPullRefreshHelper.getPageSize(), false, mType);
    }

    @Override
    public void onRefresh() {
        // Reloads the initial page without a dialog, so onMyActivityResult replaces the own list.
        getMyActivity(mPullRefreshHelper.getInitPageNum(), mPullRefreshHelper.getPageSize(), false, mType);
    }

    @Override
    public void initData() {
        initHelper();
        initAdapter();
        // Only this first load passes true, which shows mRequestDialog and adds
        // doOnSubscribe(this) to the call.
        getMyActivity(mPullRefreshHelper.getInitPageNum(), mPullRefreshHelper.getPageSize(), true, mType);
    }

    private void initHelper() {
        // The helper supplies the page numbers and page size that every request and every result
        // check reads, so it must exist before any getMyActivity call.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);

        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        // The same text and icon serve both for empty results and for first-page errors.
        abEmptyViewHelper.setEmptyAnErrorViewData(getString(R.string.default_my_activity), R.drawable.ic_my_activity);
    }

    private void initAdapter() {
        // The int argument tells the two adapters apart: 0 goes to the own-list adapter and 1 to
        // the recommendation adapter. Both also get mType.
        mMyActivityAdapter = new MyActivityAdapter(mContext, 0, mType);
        new RecyclerBuild(mRvMyActivity)
                .setLinerLayout(true)
                .bindAdapter(mMyActivityAdapter, true);
        mRecommendAdapter = new MyActivityAdapter(mContext, 1, mType);
        // Nested scrolling is turned off and the list uses a no-scroll linear layout, so the
        // recommendation list does not scroll on its own.
        mRvRecommend.setNestedScrollingEnabled(false);
        new RecyclerBuild(mRvRecommend).setLinearLayouNoScroll().bindAdapter(mRecommendAdapter, true);
    }

    /**
     * The type parameter chooses the endpoint, while the "type" entry of the request map comes
     * from mType; every call in this class passes equal values. The first two labels both call
     * getMyActivity and differ only in type "1" or "2". The third label calls getOfficialActivity
     * and adds no type entry.
     */
    private void getMyActivity(int pageIndex, int pageSize, boolean isShowDialog, String type) {
        Observable<HttpResult<MyActivityVo>> observable = null;
        HashMap<String, Object> map = new HashMap<>();
        // Example: a refresh under the second label sends pageNum set to the initial page,
        // pageSize from the helper and type "2".
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        if (mType != null) {
            if (mType.equals("关注的活动")) {
                map.put("type", "1");
            } else if (mType.equals("商家活动")) {
                map.put("type", "2");
            }
        }
        if (isShowDialog) {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (type.equals("关注的活动")) {
                observable = ApiManager.getInstance().getMyActivity(map).doOnSubscribe(this);
            } else if (type.equals("商家活动")) {
                observable = ApiManager.getInstance().getMyActivity(map).doOnSubscribe(this);
            } else if (type.equals("官方活动")) {
                observable = ApiManager.getInstance().getOfficialActivity(map).doOnSubscribe(this);
            }
        } else {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (type.equals("关注的活动")) {
                observable = ApiManager.getInstance().getMyActivity(map);
            } else if (type.equals("商家活动")) {
                observable = ApiManager.getInstance().getMyActivity(map);
            } else if (type.equals("官方活动")) {
                observable = ApiManager.getInstance().getOfficialActivity(map);
            }
        }
        // An unrecognised label leaves observable null, so nothing is sent and the helper is not
        // notified.
        if (observable != null) {
            // The subscription is tied to the fragment's destroy lifecycle. The subscriber gets
            // mRequestDialog only on the first load; later calls pass null.
            AbRxJavaUtils.toSubscribe(observable,
                    bindToLifecycleDestroy(),
                    new NetSubscriber<MyActivityVo>(isShowDialog ? mRequestDialog : null) {
                        @Override
                        public void onNext(HttpResult<MyActivityVo> response) {
                            onMyActivityResult(response, pageIndex);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler runs first. Then pageIndex, captured from the call,
                            // decides between the first-page error path and only notifying the
                            // helper.
                            super.onError(e);
                            if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                                onMyActivityError(e);
                            } else {
                                mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
                            }
                        }
                    });
        }
    }

    /**
     * Priority order: a non-empty own list, then recommendations, then the empty view. A null
     * response or null data goes straight to the empty view. A load-more page with an empty own
     * list keeps the loaded list and only tells the helper that loading finished.
     */
    private void onMyActivityResult(HttpResult<MyActivityVo> response, int pageIndex) {
        if(response == null || response.getData() == null){
            abEmptyViewHelper.getBaseEmptyView().showEmptyView(mRfLayout, null);
            return;
        }
        if (AbPreconditions.checkNotEmptyList(response.getData().getMy())) {
            // The own list lives in the pull layout and the recommendations in the scroll view.
            // After this branch or the recommendation branch, exactly one of the two is visible.
            mRfLayout.setVisibility(View.VISIBLE);
            mNsvScroll.setVisibility(View.GONE);
            if (pageIndex == mPullRefreshHelper.getInitPageNum()) {
                // The first page replaces the adapter's contents and passes true to the helper;
                // later pages append and pass false.
                mMyActivityAdapter.replaceAll(response.getData().getMy());
                mPullRefreshHelper.listViewNotifyDataSetChanged(true, response.getData().getMy(), mRfLayout);
            } else {
                mMyActivityAdapter.addAll(response.getData().getMy());
                mPullRefreshHelper.listViewNotifyDataSetChanged(false, response.getData().getMy(), mRfLayout);
            }
        } else if (pageIndex != mPullRefreshHelper.getInitPageNum()) {
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, response.getData().getMy(), mRfLayout);
        } else if (AbPreconditions.checkNotEmptyList(response.getData().getRec())) {
            // Reached only for the first page: with no own activities, the pull layout is hidden
            // and the recommendations take its place.
            mRfLayout.setVisibility(View.GONE);
            mNsvScroll.setVisibility(View.VISIBLE);
            mRecommendAdapter.replaceAll(response.getData().getRec());
        } else {
            abEmptyViewHelper.getBaseEmptyView().showEmptyView(mRfLayout, null);
        }
    }

    /**
     * On an error for the first page, the helper gets the exception and the empty view replaces
     * the list. Errors for later pages only notify the helper.
     */
    private void onMyActivityError(Throwable e) {
        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
        abEmptyViewHelper.getBaseEmptyView().showEmptyView(mRfLayout, null);
    }

    @Subscribe
    public void onEvent(BaseResponse response) {
        // A reload happens only for code 100 under the third label. The literal is the receiver of
        // equals, so a null mType does not throw.
        if (response.getCode() == 100) {
            if ("官方活动".equals(mType)) {
                // Reloads the initial page without a dialog, so the own list is replaced as on a
                // pull refresh.
                getMyActivity(mPullRefreshHelper.getInitPageNum(), mPullRefreshHelper.getPageSize(), false, "官方活动");
            }
        }
    }
}
