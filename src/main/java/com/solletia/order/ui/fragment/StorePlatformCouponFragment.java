/*
 * Shows a paged list of either platform coupons (type 0) or store coupons (any other type) inside
 * ChooseCouponActivity and records the user's choice on that activity. initData reads the
 * arguments set by newInstance, creates the presenter and requests the first page. Refresh and
 * load-more call the same presenter method with a page number from PullRefreshHelper. Results come
 * back through setDataSuccess. On the first page it prepends a "cancel" placeholder and highlights
 * the row matching the activity's selected coupon. A tap stores the coupon on the activity, and
 * picking a real coupon while one of the other type is held also posts an event and shows a tip.
 */
package com.solletia.order.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.presenter.ChooseCouponPresenter;
import com.solletia.order.presenter.impl.ChooseCouponPresenterImpl;
import com.solletia.order.ui.activity.ChooseCouponActivity;
import com.solletia.order.ui.adapter.ChooseCouponAdapter;
import com.solletia.order.ui.view.ChooseCouponView;
import com.solletia.order.vo.CouponVo;
import com.solletia.order.vo.PostCouponVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券列表
 */
public class StorePlatformCouponFragment extends JHBaseFragment implements IPullRefreshLister,
        ChooseCouponView {

    /**
     * Bundle keys shared by newInstance and initData.
     */
    private static final String PARAM_MAP = "param_map";
    private static final String COUPON_TYPE = "coupon_type";
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper abEmptyViewHelper;
    @BindView(R2.id.rv_coupons)
    RecyclerView mRvCoupons;
    @BindView(R2.id.rf_layout)
    JHPullLayout mRfLayout;
    private ChooseCouponPresenter mChooseCouponPresenter;
    private ChooseCouponAdapter mAdapter;
    /**
     * 0 selects platform coupons and any other value selects store coupons. It is also compared
     * with CouponVo.getCouponType when handling selection.
     */
    private int couponType;
    private PostCouponVo postCouponVo;

    /**
     * Passes the values through fragment arguments, so they are restored when the framework
     * recreates the fragment.
     */
    public static StorePlatformCouponFragment newInstance(int couponType, PostCouponVo postCouponVo) {
        StorePlatformCouponFragment fragment = new StorePlatformCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_TYPE, couponType);
        bundle.putSerializable(PARAM_MAP, postCouponVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.order_fragment_store_platform_coupon;
    }

    @Override
    public void initViews(Bundle bundle) {
        // The helper calls back into onRefresh and onLoadMore and supplies page numbers. initData
        // uses it, so initViews must run first.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        abEmptyViewHelper.setEmptyAnErrorViewData(getString(R.string.order_default_coupon), R.drawable.order_ic_coupon_empty);
        mAdapter = new ChooseCouponAdapter(mContext);
        // Gives the list a linear layout with 15 dp item spacing, converted to pixels.
        new RecyclerBuild(mRvCoupons).bindAdapter(mAdapter, true).setLinerLayout(true)
                .setItemSpace(AbDisplayUtil.dip2px(15.0F), AbDisplayUtil.dip2px(15.0F));
    }

    @Override
    public void initData() {
        couponType = getArguments().getInt(COUPON_TYPE);
        postCouponVo = (PostCouponVo) getArguments().getSerializable(PARAM_MAP);
        // mContext must be a BaseActivity, and the click handler below also requires the host to
        // be a ChooseCouponActivity.
        mChooseCouponPresenter  = new ChooseCouponPresenterImpl((BaseActivity) mContext, this);
        if (couponType == 0){
            // The first load passes true as the last argument; refresh and load-more pass false.
            mChooseCouponPresenter.getPlatformCoupon(postCouponVo,mPullRefreshHelper.getInitPageNum(),true);
        }else {
            mChooseCouponPresenter.getStoreCoupon(postCouponVo,mPullRefreshHelper.getInitPageNum(),true);
        }

        mAdapter.setOnAdapterItemListener(new MultiItemTypeRecyclerAdapter.OnAdapterClickListener() {
            @Override
            public void onclick(int position, ViewRecycleHolder holder) {
                // Reads the row from the holder's current adapter position, not from the position
                // argument.
                CouponVo couponVo = mAdapter.getDatas().get(holder.getAdapterPosition());
                // Taps on invalid coupons change nothing.
                if (!couponVo.isValid()) return;
                // This holds when a real coupon (id > 0, so not a -2 or -3 placeholder) is tapped
                // while the activity holds a real coupon of the other type. It posts cmd 1001 with
                // what set to this fragment's type, then shows the tip.
                if (couponVo.getMarketingCouponId() > 0 && ((ChooseCouponActivity) getActivity()).getSelectedCoupon().getMarketingCouponId() > 0
                 && ((ChooseCouponActivity) getActivity()).getSelectedCoupon().getCouponType() != couponType){
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setCmd(1001);
                    baseResponse.setWhat(couponType);
                    EventBus.getDefault().post(baseResponse);
                    new CommonDialog.Builder(mContext)
                            .setContent(mContext.getResources().getString(R.string.order_select_coupon_tip))
                            .setPositiveButton(R.string.order_knew, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

                }
                ((ChooseCouponActivity) getActivity()).setSelectedCoupon(mAdapter.getDatas().get(holder.getAdapterPosition()));

                mAdapter.setSelectPosition(holder.getAdapterPosition());
                // A full refresh lets the old and the new highlighted rows both redraw.
                mAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    public void onLoadMore() {
        // Same type split as initData, but with the next page number.
        if (couponType == 0){
            mChooseCouponPresenter.getPlatformCoupon(postCouponVo,mPullRefreshHelper.getLoadMorePageNum(),false);
        }else {
            mChooseCouponPresenter.getStoreCoupon(postCouponVo,mPullRefreshHelper.getLoadMorePageNum(),false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from the initial page without the first-load flag.
        if (couponType == 0){
            mChooseCouponPresenter.getPlatformCoupon(postCouponVo,mPullRefreshHelper.getInitPageNum(),false);
        }else {
            mChooseCouponPresenter.getStoreCoupon(postCouponVo,mPullRefreshHelper.getInitPageNum(),false);
        }
    }

    @Override
    public void setDataSuccess(int pageNum, List<CouponVo> beans) {
        // If the list fails the non-empty check, neither the adapter nor the refresh helper is
        // updated here.
        if (AbPreconditions.checkNotEmptyList(beans)){
            if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                // Platform example: a first page [A(valid), B] becomes [cancel(id -3), A, B]. If A
                // is invalid, no placeholder is added.
                if (beans.get(0).isValid()) {
                    CouponVo cancelCoupon = new CouponVo();
                    if (couponType == 0) {
                        cancelCoupon.setMarketingCouponId(-3L);
                    } else {
                        cancelCoupon.setMarketingCouponId(-2L);
                    }
                    cancelCoupon.setCouponType(couponType);
                    cancelCoupon.setCouponUsable(0);
                    // Inserts into the presenter's list, so that list must be modifiable.
                    beans.add(0,cancelCoupon);
                }
                mAdapter.replaceAll(beans);
                // The index is computed on the list that already includes the placeholder.
                mAdapter.setSelectPosition(getSelectedPosition(beans));
                mPullRefreshHelper.listViewNotifyDataSetChanged(true, beans, mRfLayout);
            } else {
                // Later pages are appended without recomputing the highlighted row.
                mAdapter.addAll(beans);
                mPullRefreshHelper.listViewNotifyDataSetChanged(false, beans, mRfLayout);
            }
        }
    }

    @Override
    public void setDataError(int pageNum, Throwable e) {
        mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
    }

    @Override
    public void setDataCommonCall(int pageNum,Throwable e) {
        // Passes the adapter's current items and the error to the empty-view helper.
        abEmptyViewHelper.endRefresh(mAdapter.getDatas(), e, null);
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Returns the row of the activity's selected coupon, or 0 when the selected coupon has the
     * other type or no id matches. Example: selected id 57 of this type with [cancel(-3), 12, 57]
     * gives 2. Selected id -1 with a negative id at row 0 returns 0 from the first check.
     */
    private int getSelectedPosition(List<CouponVo> couponVos){

        CouponVo selectedCoupon = ((ChooseCouponActivity) getActivity()).getSelectedCoupon();
        if (selectedCoupon.getCouponType() != couponType) return 0;
        for (int i = 0;i<couponVos.size();i++){
            if (i == 0 && selectedCoupon.getMarketingCouponId() == -1 && couponVos.get(i).getMarketingCouponId() <0    ){
                return i;
            }
            if (selectedCoupon.getMarketingCouponId() == couponVos.get(i).getMarketingCouponId() ){
                return i;
            }
        }
        return 0;
    }

    /**
     * Moves the highlight to row 0 but leaves the activity's selected coupon unchanged.
     */
    public void refreshAdapter(){
        mAdapter.setSelectPosition(0);
        mAdapter.notifyDataSetChanged();
    }
}
