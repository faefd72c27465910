/*
 * Hosts a coupon list fragment. initViews first injects the industry_name and scene extras into
 * fields, then puts them back into a Bundle under the same keys and adds the fragment routed at
 * /mall/coupon/CouponListFragment into the fl_container frame. The back text view simply finishes
 * the activity. initData does nothing.
 */
package com.solletia.mall.coupon.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.R;
import com.solletia.mall.R2;

@Route(path = "/mall/coupon/CouponListActivity")
public class CouponListActivity extends JHBaseActivity {

    @BindView(R2.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R2.id.tv_back)
    TextView mTvBackBtn;

    @Autowired(name = "industry_name")
    String mIndustryName;

    @Autowired(name = "scene")
    int mScene;

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_activity_coupon_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must come before the Bundle is built, or the fragment would receive null and the int
        // default instead of the launch values.
        ARouter.getInstance().inject(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("industry_name", mIndustryName);
        bundle.putInt("scene", mScene);
        // JHRoute.start's result is cast to a support Fragment, so that route must resolve to one
        // or the cast throws.
        ft.add(R.id.fl_container, (Fragment) JHRoute.start("/mall/coupon/CouponListFragment", bundle));
        ft.commit();
        // Tapping back closes this activity.
        AbViewUtils.setOnclickLis(mTvBackBtn, view -> finish());
    }

    @Override
    public void initData() {
    }
}
