/*
 * Shows the destinations of one store, whose id comes from the store_id extra, in a three-column
 * grid. onCreate reads the id and puts it into the report JSON before the base creation runs.
 * initViews builds the adapter and grid, and initData starts the presenter request. The
 * presenter's result comes in through bindDataOnViews, which sets the title and search button and
 * fills the adapter.
 */
package com.solletia.mall.travel.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.travel.model.entity.DestinationListResult;
import com.solletia.mall.travel.model.entity.StoreDesListResult;
import com.solletia.mall.travel.presenter.StoreDesListPresenter;
import com.solletia.mall.travel.presenter.impl.StoreDesListPresenterImpl;
import com.solletia.mall.travel.view.StoreDesListView;
import com.solletia.mall.travel.view.adapter.StoreDesListAdapter;

@Route(path = "/mall/solletia/destination/list/ui/activity/StoreDesListActivity")
public class StoreDesListActivity extends JHBaseTitleActivity implements StoreDesListView {
    @BindView(R2.id.rv_recycler_view)
    RecyclerView rvRecyclerView;

    private StoreDesListPresenter mPresenter;
    private StoreDesListAdapter adapter;

    /**
     * Defaults to 0 when the store_id extra is missing. That 0 is then used in the report data,
     * the adapter and the request.
     */
    private long mStoreId;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_store_des_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mStoreId = getIntent().getLongExtra("store_id", 0);
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setStoreId(mStoreId + "");
        // Both mStoreId and businessJson are set before super.onCreate, so they are ready when the
        // base creation runs.
        this.businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Depends on mStoreId having been read in onCreate before this runs.
        adapter = new StoreDesListAdapter(StoreDesListActivity.this, mStoreId);
        // Three columns per row; the adapter is attached once here and filled later by replaceAll.
        new RecyclerBuild(rvRecyclerView)
                .setGridLayout(3)
                .bindAdapter(adapter, false);
    }

    @Override
    public void initData() {
        mPresenter = new StoreDesListPresenterImpl(this, this);
        mPresenter.getStoreDesList(mStoreId, true);
    }

    @Override
    public void bindDataOnViews(StoreDesListResult storeDesListResult) {
        // The title and the search button are only set when the result arrives, so both depend on
        // a successful response.
        mTitleBar.setTitle(storeDesListResult.getTitle());
        mTitleBar.setRightFirstImage(R.drawable.mall_search_icon);
        AnalysisUtils.getInstance().setPreAnalysisData(mTitleBar.getRightFirstTextView(), "store_des_search");
        mTitleBar.setRightFirstOnClick(v -> JHRoute.start("/app/common/SearchBeforeActivity"));
        // A null or empty spot list leaves the adapter unchanged instead of clearing it, so items
        // from an earlier load stay on screen.
        if (storeDesListResult.getSpotsList() != null && storeDesListResult.getSpotsList().size() > 0)
            adapter.replaceAll(storeDesListResult.getSpotsList());
    }

    @Override
    public void setDataCommonCall(int requestType, Throwable throwable) {

    }

    @Override
    public void setDataError(int message, Throwable throwable) {

    }

    @Override
    public void setDataSuccess(int requestType, DestinationListResult destinationListResult) {

    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

}
