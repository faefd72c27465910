/*
 * Shows the user's coupons in three pager tabs and adds a title-bar action that opens the
 * redeem-code screen with needLogin set to 1. The tab labels start as three plain titles. A count
 * request then replaces them with titles carrying the usable, used and timeout counts when data
 * arrives. Building the pager and indicator is deferred to the subscriber's commonCall callback,
 * so the tabs are built only after that callback runs, and they use whatever titles mTitles holds
 * at that moment.
 */
package com.solletia.mall.coupon.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.MagicIndicatorUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.coupon.vo.UserCouponVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/mall/coupon/MyCouponActivity")
public class MyCouponActivity extends JHBaseTitleActivity{

    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;

    /**
     * Tab labels in pager order; the indicator reads this list when it is built, so the list must
     * be filled before initMagicTabLayout runs.
     */
    private List<String> mTitles;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_my_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.mall_my_coupon);
        hideTitleBottomLine();

        mTitleBar.setRightFirstTxt("兑换密令");
        mTitleBar.setRightFirstTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mTitleBar.setRightFirstOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisUtils.getInstance().setBuryingPoint(view,"my_coupon_exchange");
                Bundle bundle = new Bundle();
                bundle.putInt("needLogin", 1);
                JHRoute.start("/mall/exchange_coupon",bundle);
            }
        });

        // Default labels, kept as they are if the count request returns no data.
        mTitles = new ArrayList<>();
        mTitles.add("未使用");
        mTitles.add("已使用");
        mTitles.add("已过期");
        getUserCouponList();
    }

    @Override
    public void initData() {
    }

    /**
     * Requests page 1 with status 0; only the three count fields of the result are read here.
     */
    public void getUserCouponList() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 0);
        params.put("userCouponStatus", 0);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUserCouponList(params), this.getLifecycleDestroy(),
                new NetSubscriber<PageVo<UserCouponVo>>() {
                    @Override
                    public void onNext(HttpResult<PageVo<UserCouponVo>> mHttpResult) {

                        if (mHttpResult.getData() != null) {
                            // Clearing and re-adding in the same order keeps index i naming the
                            // tab at pager position i, for example index 1 for the used count.
                            mTitles.clear();
                            mTitles.add("未使用 " + mHttpResult.getData().getUsableCount());
                            mTitles.add("已使用 " + mHttpResult.getData().getUsedCount());
                            mTitles.add("已过期 " + mHttpResult.getData().getTimeoutCount());
                        }
                    }

                    @Override
                    public void onError(Throwable mThrowable) {
                        super.onError(mThrowable);
                    }

                    // Tabs are built here, after the base handling, rather than in onNext.
                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                        initMagicTabLayout();
                    }
                });
    }

    private void initMagicTabLayout() {
        // Pager position i gets its fragment from the route with KEY_TYPE set to i, so positions
        // 0, 1 and 2 line up with the three titles. The count is fixed at 3 and does not depend on
        // the title list.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return (Fragment) JHRoute.start("/mall/coupon/MyCouponFragment","KEY_TYPE", i);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        // Links the indicator to the pager and labels it from mTitles at text size 13 with
        // adjustment turned on.
        MagicIndicatorUtils.getInstance()
                .getMagicIndicatorBuilder(mContext, mViewPager, mMagicIndicator)
                .setTabTitle(mTitles)
                .isAdjust(true)
                .setTextSize(13)
                .isLvPai(false)
                .builder();
    }
}
