/*
 * Shows the user's card package as a pull-to-refresh list of vouchers. initViews builds the row
 * adapter, registers the refresh listener and then wraps the layout and adapter in a
 * RefreshHelper. initData starts an automatic refresh, whose callback asks VoucherPresenter for
 * the list. The presenter reports back through onGetPointCouponListSuccess, which merges the
 * result into the helper and updates the empty state. Load-more is switched off, so only the
 * refresh path requests data.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.component.widgets.pullrefresh.RefreshHelper;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.MyPointCouponVo;
import com.solletia.mine.model.PointCouponVo;
import com.solletia.mine.presenter.VoucherPresenter;
import com.solletia.mine.ui.view.IPointCouponListView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:卡包
 */
@Route(path = "/app/mine/MyCardPackageActivity")
public class MyCardPackageActivity extends JHBaseTitleActivity implements IPointCouponListView {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    /**
     * Links the refresh layout to the row adapter. The presenter receives it on each request, and
     * the success callback adds rows through it.
     */
    private RefreshHelper mRefreshHelper;
    private VoucherPresenter mVoucherPresenter;


    @Override
    public int layoutId() {
        return R.layout.activity_my_card_package;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mVoucherPresenter = new VoucherPresenter();
        mTitleBar.setTitle(R.string.my_card_package);
        ListBasedAdapterWrap dataAdapter = new UniversalWrap.Builder<>()
                .bindAdapter(new DataAdapter(), mRvData)
                .setLinearLayoutManager().build()
                .getAdapter();
        // Both callbacks pass this activity as the view, so results come back to the callbacks
        // below. The boolean is true from a refresh and false from a load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mVoucherPresenter.getVoucherList(true, mRefreshHelper, MyCardPackageActivity.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mVoucherPresenter.getVoucherList(false, mRefreshHelper, MyCardPackageActivity.this);
            }
        })
                .setEnableLoadMore(false);
        // Created after the listener is registered. This works because the listener reads
        // mRefreshHelper only when a refresh fires, and the first refresh is triggered later in
        // initData.
        mRefreshHelper = new RefreshHelper(mRefreshLayout, dataAdapter);
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, which performs the first load. Without it, the list stays
        // empty until the user pulls.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Row adapter that starts from an empty list and receives its rows through
     * RefreshHelper.addAll. Each row shows the store logo, product title, validity range and three
     * counts, and a tap opens the card detail screen.
     */
    class DataAdapter extends ListBasedAdapterWrap<PointCouponVo, ViewHolderHelper> {

        DataAdapter() {
            super(new ArrayList<>());
            addItemLayout(R.layout.item_card);
        }


        @Override
        protected void onBindViewHolder(ViewHolderHelper viewHolderHelper, final PointCouponVo pointCouponVo, int i) {
            // A null item gets no text, image or click listener.
            if (pointCouponVo == null) {
                return;
            }
            //单击item事件
            viewHolderHelper.setOnItemClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    //跳转卡详情,将id传过去
                    JHRoute.start("/app/mine/CardPackageDetailActivity", "KEY_USER_VOUCHER_ID", pointCouponVo.getUserVoucherId());
                }
            });

            //头像
            SimpleDraweeView ivHeader = (SimpleDraweeView) viewHolderHelper.getView(R.id.iv_header);
            // The logo is loaded as a round image with a white placeholder, and the second
            // argument to setUrl is null.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(ivHeader)
                    .setUrl(pointCouponVo.getStoreLogo(), null)
                    .setRoundImage(true)
                    .setPlaceHolder(R.color.white)
                    .builder();
            //状态为2时选中
            viewHolderHelper.setSelected(R.id.rl_root, pointCouponVo.getVoucherStatus() == 2);
            //说明
            viewHolderHelper.setText(R.id.tv_desc, pointCouponVo.getProductTitle());
            // Both times are formatted as yyyy.MM.dd and joined with a hyphen, so one view shows
            // text in the form start-end.
            viewHolderHelper.setText(R.id.tv_date, AbDateTimeUtils.getStringByFormat(pointCouponVo.getVoucherBeginTime(), "yyyy.MM.dd") + "-" + AbDateTimeUtils.getStringByFormat(pointCouponVo.getVoucherEndTime(), "yyyy.MM.dd"));
            //：共卷
            viewHolderHelper.setText(R.id.tv_all_count, "" + pointCouponVo.getVoucherTimes());
            //- 已核销
            viewHolderHelper.setText(R.id.tv_has_write_off, pointCouponVo.getVoucherUseTimes() + "");
            //未核销
            viewHolderHelper.setText(R.id.tv_wait_write_off, pointCouponVo.getNotUseVoucherTimes() + "");

        }

    }


    /**
     * Not-used vouchers are placed ahead of finished ones: with two not used and three finished,
     * five rows are added and the two not used come first. A null or empty list is skipped, so
     * either list may be missing.
     */
    @Override
    public void onGetPointCouponListSuccess(HttpResult<MyPointCouponVo> userIntegralVoHttpResult) {
        // With no data, no rows are added, and the state layout only checks what the adapter
        // already holds.
        if (userIntegralVoHttpResult == null || userIntegralVoHttpResult.getData() == null) {
            mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
            return;
        }
        MyPointCouponVo myPointCouponVo = userIntegralVoHttpResult.getData();
        List<PointCouponVo> pointCouponVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(myPointCouponVo.getNotUsed())) {
            pointCouponVos.addAll(myPointCouponVo.getNotUsed());
        }
        if (!CollectionUtils.isEmpty(myPointCouponVo.getFinished())) {
            pointCouponVos.addAll(myPointCouponVo.getFinished());
        }
        mRefreshHelper.addAll(pointCouponVos);
        // Runs after the rows are added, so the empty view reflects the new row count.
        mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
    }

    @Override
    public void onGetPointCouponListFailure(Throwable e) {

    }

}
