/*
 * Shows the current user's coupons for one status chosen by the routed KEY_TYPE value (0 unused, 1
 * used, 2 expired), with pull-to-refresh and load more. initViews injects the route argument,
 * builds the adapter and refresh listener, and then creates the RefreshHelper that the listener
 * passes to CouponPresenter. initData starts an automatic refresh, and results return to
 * onGetCouponListSuccess, which hands the page to RefreshHelper and rechecks the empty state. The
 * inner adapter styles each row and sets its click behaviour from the same mType, so all rows in
 * one fragment share one appearance.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.widgets.emptyview.StateLayout;
import com.solletia.component.widgets.pullrefresh.RefreshHelper;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.coupon.presenter.CouponPresenter;
import com.solletia.mall.coupon.view.ICouponView;
import com.solletia.mall.coupon.vo.UserCouponVo;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

@Route(path = "/mall/coupon/MyCouponFragment")
public class MyCouponListFragment extends JHBaseFragment implements ICouponView {

    /**
     * Values of mType as delivered through the KEY_TYPE route argument; any other value gets the
     * same row styling as TYPE_HAS_USE.
     */
    public static final int TYPE_UN_USE = 0;
    public static final int TYPE_HAS_USE = 1;
    public static final int TYPE_HAS_Expired = 2;

    @Autowired(name = "KEY_TYPE")
    int mType;

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;

    private CouponPresenter mCouponPresenter;
    private RefreshHelper mRefreshHelper;

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_my_coupon_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection fills mType, so it must run before mType is read below and before any row is
        // bound.
        JHRoute.inject(this);
        mCouponPresenter = new CouponPresenter();
        ListBasedAdapterWrap adapter = new UniversalWrap.Builder<>().bindAdapter(new MyCouponAdapter(), mRvData)
                .setLinearLayoutManager().build().getAdapter();
        // The listener reads mRefreshHelper only when a refresh or load fires, which is after the
        // assignment below; a callback firing earlier would pass null to the presenter. The
        // boolean is true for refresh and false for load more.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCouponPresenter.getUserCouponList(true, mRefreshHelper, mType, MyCouponListFragment.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCouponPresenter.getUserCouponList(false, mRefreshHelper, mType, MyCouponListFragment.this);
            }
        });
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, adapter);
        // Only the unused tab gets a click on its empty view, which opens the main tab screen with
        // KEY_TAB_INDEX set to "cash"; other tabs leave the empty view without this click handler.
        if (mType == TYPE_UN_USE){
            mStateLayout.setEmptyClick(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    JHRoute.start("/app/MainTabActivity", "KEY_TAB_INDEX", "cash");
                }
            });
        }
    }

    @Override
    public void initData() {
        // autoRefresh leads into the onRefresh callback above, so the first page is loaded through
        // the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetCouponListSuccess(HttpResult<PageVo<UserCouponVo>> googlesListVoHttpResult) {
        // A null result, null data or a null list skips handleData. The adapter keeps whatever
        // it already shows, and only the empty view is rechecked.
        if (googlesListVoHttpResult == null || googlesListVoHttpResult.getData() == null
                || googlesListVoHttpResult.getData().getList() == null){
            mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
            return;
        }

        // hasNextPage tells RefreshHelper whether more pages can be loaded, and the list is the
        // page's items; both come from the same PageVo.
        mRefreshHelper.handleData(googlesListVoHttpResult.getData().isHasNextPage(), googlesListVoHttpResult.getData().getList());
        // The empty view is rechecked against the adapter after the data is applied.
        mStateLayout.checkEmptyView(mRefreshHelper.getAdapter());
    }

    @Override
    public void onGetCouponListFailure(Throwable throwable) {
    }

    /**
     * An inner class, so each bind reads the enclosing fragment's current mType and mContext.
     */
    class MyCouponAdapter extends ListBasedAdapterWrap<UserCouponVo, ViewHolderHelper> {
        MyCouponAdapter(){
            // Starts with an empty list; rows arrive only through RefreshHelper.handleData.
            super(new ArrayList<UserCouponVo>());
            addItemLayout(R.layout.mall_my_coupon_list_adapter_item_new);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper helper, UserCouponVo item, int position) {
            TextView tvCouponName = helper.getView(R.id.tv_coupon_name);
            TextView tvWorth = helper.getView(R.id.tv_worth);
            TextView tvCouponUseCondition = helper.getView(R.id.tv_coupon_use_condition);
            ImageView ivHaveGet = helper.getView(R.id.iv_have_get);
            SimpleDraweeView ivStoreLogo = helper.getView(R.id.iv_store_logo);
            TextView tvCouponOperate = helper.getView(R.id.tv_coupon_operate);
            TextView tvPriceSymbol = helper.getView(R.id.tv_price_symbol);
            TextView tvCouponDeadline = helper.getView(R.id.tv_coupon_deadline);
            RelativeLayout rlContainer = helper.getView(R.id.rl_container);
            //前缀
            TextView tvCouponPre = helper.getView(R.id.tv_coupon_pre);
            //营销标签
            TextView tvExhibitionTag = helper.getView(R.id.tv_exhibition_tag);

            // The prefix view is shown only for a non-empty prefix, and hidden otherwise so a
            // recycled row does not keep an earlier prefix.
            if(!AbStringUtils.isNullOrEmpty(item.getCouponShowUseMoneyPre())){
                // 前缀
                tvCouponPre.setText(item.getCouponShowUseMoneyPre());
                tvCouponPre.setVisibility(View.VISIBLE);
            }else{
                tvCouponPre.setVisibility(View.GONE);
            }
            //营销标签背景
            if(!AbStringUtils.isNullOrEmpty(item.getActivityShowName())){
                tvExhibitionTag.setText(item.getActivityShowName());
                tvExhibitionTag.setVisibility(View.VISIBLE);
                tvExhibitionTag.setBackgroundDrawable(
                        new AbDrawableUtil(mContext, GradientDrawable.Orientation.LEFT_RIGHT, new int[]
                                {mContext.getResources().getColor(R.color.cl_ff6363),mContext.getResources().getColor(R.color.cl_FF854B)})
                                .setCornerRadii(new float[]{8f,8f,50f,50f,50f,50f,0f,0f})
                                .build()
                );

            }else{
                tvExhibitionTag.setVisibility(View.GONE);
            }
            // 有效期
            setText(tvCouponDeadline, AbStringUtils.nullOrString(item.getCouponShowUseTime()));
            //是否已领取标识
            ivHaveGet.setVisibility(View.GONE);
            //金额
            setText(tvWorth, item.getCouponUseMoney());
            //使用条件
            setText(tvCouponUseCondition, item.getCouponUseMoneyCondition());
            //券名
            setText(tvCouponName,item.getCouponName());
            // The store logo is loaded as a round image of 30 dp by 30 dp, with a placeholder
            // colour and a one-unit stroke.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(ivStoreLogo)
                    .setUrl(AbStringUtils.nullOrString(item.getCouponDetailPic()), ImgCropRuleEnum.RULE_210, AbDisplayUtil.dip2px(30), AbDisplayUtil.dip2px(30))
                    .setPlaceHolder(R.color.service_cl_eeeeee).setRoundImage(true).setStroke(R.color.cl_e1e1e1, 1).builder();

            // Each branch sets the button visibility, the five text colours and the container
            // background, so a recycled row always matches the current type. Unused rows show the
            // skin-coloured "立即使用" button; expired rows turn grey with the unused background; used
            // or any other type keep the normal colours with no button.
            if (mType == TYPE_UN_USE) {
                tvCouponOperate.setVisibility(View.VISIBLE);
                setText(tvCouponOperate, "立即使用");
                tvCouponOperate.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext,13,GradientDrawable.Orientation.RIGHT_LEFT));
                tvCouponOperate.setTextColor(mContext.getResources().getColor(R.color.white));
                tvPriceSymbol.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                tvWorth.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                tvCouponUseCondition.setTextColor(mContext.getResources().getColor(R.color.cl_333333));
                tvCouponDeadline.setTextColor(mContext.getResources().getColor(R.color.cl_999999));
                tvCouponName.setTextColor(mContext.getResources().getColor(R.color.cl_333333));
                rlContainer.setBackgroundResource(R.drawable.mall_bg_coupon_list_shape);
            } else if(mType==TYPE_HAS_Expired){
                tvCouponOperate.setVisibility(View.GONE);
                tvPriceSymbol.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
                tvWorth.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
                tvCouponUseCondition.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
                tvCouponDeadline.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
                tvCouponName.setTextColor(mContext.getResources().getColor(R.color.cl_999999));
                rlContainer.setBackgroundResource(R.drawable.mall_bg_coupon_list_shape_un_use);
            }else{
                tvCouponOperate.setVisibility(View.GONE);
                tvPriceSymbol.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                tvWorth.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                tvCouponUseCondition.setTextColor(mContext.getResources().getColor(R.color.cl_333333));
                tvCouponDeadline.setTextColor(mContext.getResources().getColor(R.color.cl_999999));
                tvCouponName.setTextColor(mContext.getResources().getColor(R.color.cl_333333));
                rlContainer.setBackgroundResource(R.drawable.mall_bg_coupon_list_shape);
            }
            helper.setOnClickListener(R.id.rl_container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on expired coupons do nothing; every other type opens the coupon
                    // detail screen with this row's marketing coupon id.
                    if (mType == TYPE_HAS_Expired) {
                        return;
                    }
                    JHRoute.start("/mall/coupon/couponDetail", "coupon_id", item.getMarketingCouponId());
                }
            });
        }
    }

}
