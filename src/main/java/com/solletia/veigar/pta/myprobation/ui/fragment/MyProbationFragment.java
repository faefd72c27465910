/*
 * Shows a paged list of trial records for the type given to newInstance, rendered by the adapter
 * above. initViews builds the pull-refresh and empty-view helpers. initData relies on them, since
 * it reads the type, creates the adapter with it and requests the initial page from the helper.
 * Refresh, load-more and one event bus command all go through the same request method, and the
 * page number sent decides whether a response replaces the list or extends it.
 */
package com.solletia.veigar.pta.myprobation.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.api.ApiManager;
import com.solletia.veigar.pta.myprobation.ui.adapter.MyProbationAdapter;
import com.solletia.veigar.pta.myprobation.vo.MyProbationVo;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyProbationFragment extends JHBaseFragment implements IPullRefreshLister {

    /**
     * Bundle key under which newInstance stores the type and initData reads it back.
     */
    private static final String APPLY_TYPE = "apply_type";

    @BindView(R2.id.rv_probation)
    RecyclerView mRvProbation;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;

    private int type;

    private PullRefreshHelper mPullRefreshHelper;
    private MyProbationAdapter mMyProbationAdapter;
    private AbEmptyViewHelper abEmptyViewHelper;

    /**
     * The type travels in the arguments bundle and is read back in initData.
     */
    public static MyProbationFragment newInstance(int type) {
        MyProbationFragment fgt = new MyProbationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(APPLY_TYPE, type);
        fgt.setArguments(bundle);
        return fgt;
    }

    @Override
    public int layoutId() {
        return R.layout.pta_fragment_my_probation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The arguments 20 and 1 are passed to the helper. The request below sends 20 as its page
        // size too.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);

        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        // Sets the message and image the empty view shows when no trials are listed.
        abEmptyViewHelper.setEmptyAnErrorViewData("暂无试用", R.drawable.pta_ic_empty_probation);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // A missing type argument falls back to 0, which the adapter renders with the tip layout.
        type = arguments.getInt(APPLY_TYPE, 0);

        mMyProbationAdapter = new MyProbationAdapter(mContext, type);
        // The adapter is created only once the type is known, which is why it is built here rather
        // than in initViews.
        new RecyclerBuild(mRvProbation).bindAdapter(mMyProbationAdapter, true).setLinerLayout(true);

        // Only this first load passes true, so it alone shows the request dialog.
        getMyProbationList(mPullRefreshHelper.getInitPageNum(), true);
    }

    @Override
    public void onLoadMore() {
        getMyProbationList(mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        getMyProbationList(mPullRefreshHelper.getInitPageNum(), false);
    }

    /**
     * The map keys are the query parameters of the list request. The type is sent as formType, so
     * each tab asks only for its own records.
     */
    private void getMyProbationList(final int pageNo, boolean isShowLoading) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("formType", type);
        map.put("pageSize", 20);
        map.put("pageNum", pageNo);

        // With a loading dialog, the request is subscribed through doOnSubscribe(this) and the
        // subscriber gets the request dialog. Otherwise no dialog is passed. In both cases the
        // call is tied to the fragment lifecycle.
        AbRxJavaUtils.toSubscribe(isShowLoading ? ApiManager.getInstance().getMyProbationList(map).doOnSubscribe(this) :
                ApiManager.getInstance().getMyProbationList(map), bindToLifecycle(), new NetSubscriber<List<MyProbationVo>>(isShowLoading ? getRequestDialog() : null) {
            @Override
            public void onNext(HttpResult<List<MyProbationVo>> result) {
                // A null result leaves the adapter unchanged. An empty page still goes to the helper,
                // so the refresh or load-more ends. The empty view then decides from the data shown.
                if (result != null && result.getData() != null) {
                    // A request for the initial page replaces the list, for the first load, a
                    // refresh and the reload after a report. Any later page appends.
                    if (pageNo == mPullRefreshHelper.getInitPageNum()) {
                        mMyProbationAdapter.replaceAll(result.getData());
                        mPullRefreshHelper.listViewNotifyDataSetChanged(true, result.getData(), mRfLayout);
                    } else {
                        mMyProbationAdapter.addAll(result.getData());
                        mPullRefreshHelper.listViewNotifyDataSetChanged(false, result.getData(), mRfLayout);
                    }
                }
            }

            // Hands the adapter's current data and the error, if any, to the empty-view helper,
            // which ends its refresh state.
            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                abEmptyViewHelper.endRefresh(mMyProbationAdapter.getDatas(), throwable, null);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Lets the pull-refresh helper end its refreshing or loading state after a failed
                // request.
                mPullRefreshHelper.listViewNotifyDataSetChanged(ex, mRfLayout);
            }
        });
    }

    /**
     * Command 100 reloads only the type 1 list. It passes page 1 directly and shows no loading
     * dialog.
     */
    @Subscribe
    public void onEvent(BaseResponse response) {
        if (response.getCmd() == 100 && type == 1) {
            getMyProbationList(1, false);
        }
    }
}
