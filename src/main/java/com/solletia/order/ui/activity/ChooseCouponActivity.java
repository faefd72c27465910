/*
 * Coupon picker with two pages, store coupons and platform coupons, each a
 * StorePlatformCouponFragment built from the order parameters passed in the intent. The chosen
 * coupon is held in mSelectedCoupon, which starts from the intent extra and is exposed through a
 * getter and setter. When the user leaves through the title's left button or the back key, that
 * coupon is returned as the result under SELECTED_COUPON. A COUPON_TYPE_CHANGED event refreshes
 * one of the two pages.
 */
package com.solletia.order.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.ui.adapter.ChooseCouponPagerAdapter;
import com.solletia.order.ui.fragment.StorePlatformCouponFragment;
import com.solletia.order.vo.CouponVo;
import com.solletia.order.vo.PostCouponVo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/order/chooseCoupon")
public class ChooseCouponActivity extends JHBaseTitleActivity {
    public static final String SELECTED_COUPON = "selected_coupon";
    /**
     * Event command handled in onReceive; the event's what value picks the page to refresh.
     */
    public static final int COUPON_TYPE_CHANGED = 1001;
    /**
     * Tab titles are in the same order as the fragments: store first, platform second.
     */
    private static final String[] COUPON_TITLE = {"店铺现金券", "平台现金券"};
    private PostCouponVo postCouponVo;
    @BindView(R2.id.tab_coupon)
    MagicIndicator mTabCoupon;
    @BindView(R2.id.vp_coupon)
    ViewPager mVpCoupon;
    private List<String> tabTitleList;
    private StorePlatformCouponFragment storeFragment;
    private StorePlatformCouponFragment platformFragment;
    /**
     * May be null when no coupon is chosen; it is returned as is.
     */
    private CouponVo mSelectedCoupon;

    public CouponVo getSelectedCoupon() {
        return mSelectedCoupon;
    }

    public void setSelectedCoupon(CouponVo mSelectedCoupon) {
        this.mSelectedCoupon = mSelectedCoupon;
    }

    @Override
    public int layoutId() {
        return R.layout.order_activity_choose_coupon;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so these fields and businessJson are set
        // before any work the base class does during creation.
        postCouponVo = (PostCouponVo) getIntent().getSerializableExtra("order_param");
        mSelectedCoupon = (CouponVo) getIntent().getSerializableExtra("selected_coupon");
        // Report data is built only for a preselected coupon, and it requires order_param to be
        // present.
        if (mSelectedCoupon != null){
            ReportDataVo mReportDataVo = new ReportDataVo();
            mReportDataVo.setStoreId(postCouponVo.getStoreId()+"");
            mReportDataVo.setCouponId(mSelectedCoupon.getMarketingCouponId()+"");
            businessJson = AbJsonParseUtils.getJsonString(mReportDataVo);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("选择现金券");
        hideTitleBottomLine();
        // The left title button sets the result before finishing, the same as the back key.
        AbViewUtils.setOnclickLis(mTitleBar.getLeftTextView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultData();
                ChooseCouponActivity.this.finish();
            }
        });
        List<StorePlatformCouponFragment> fragmentList = new ArrayList<>();
        // The first argument is 1 for the store page and 0 for the platform page.
        storeFragment = StorePlatformCouponFragment.newInstance(1,postCouponVo);
        platformFragment = StorePlatformCouponFragment.newInstance(0,postCouponVo);
        fragmentList.add(storeFragment);
        fragmentList.add(platformFragment);
        ChooseCouponPagerAdapter mAdapter = new ChooseCouponPagerAdapter(getSupportFragmentManager(), fragmentList);
        mVpCoupon.setAdapter(mAdapter);
        tabTitleList = new ArrayList<>();
        for (int i = 0; i < COUPON_TITLE.length; i++) {
            tabTitleList.add(COUPON_TITLE[i]);
        }
        MagicIndicatorUtils.getInstance().getMagicIndicatorBuilder(mContext, mVpCoupon, mTabCoupon).setTabTitle(tabTitleList).isAdjust(true).setTextSize(13).isLvPai(false).builder();
        // A preselected coupon of type 0 opens the platform page; everything else, including no
        // coupon, opens the store page.
        if (mSelectedCoupon != null && mSelectedCoupon.getCouponType() == 0){
            mVpCoupon.setCurrentItem(1);
        }else {
            mVpCoupon.setCurrentItem(0);
        }
    }

    @Override
    public void initData() {

    }

    private void setResultData() {
        Intent intent = new Intent();
        // RESULT_OK is set even when mSelectedCoupon is null, so the caller receives a null
        // coupon.
        intent.putExtra(SELECTED_COUPON, mSelectedCoupon);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onReceive(BaseResponse mBaseResponse) {
        super.onReceive(mBaseResponse);
        if (mBaseResponse.getCmd() == COUPON_TYPE_CHANGED){
            // what 0 refreshes the store page and any other value refreshes the platform page,
            // which is not the numbering used by newInstance.
            if (mBaseResponse.getWhat() == 0){
                storeFragment.refreshAdapter();
            }else {
                platformFragment.refreshAdapter();
            }
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResultData();
        super.onBackPressed();
    }
}
