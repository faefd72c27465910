/*
 * Shows a coupon screen holding either two tabbed coupon lists or one titled list. ARouter fills
 * the route arguments in onCreateView, then initData asks CouponListPresenter for industry data,
 * and success picks the layout from how many industries come back. Each industry becomes a
 * CouponListFragment built by addFragment and placed in fl_main. showFragment adds or shows a list
 * and hides the one recorded in mPreFragment, so only one list is visible. Before each rebuild,
 * removeOldFragments clears the previous lists, so a reload from onReceive does not stack new
 * lists on old ones.
 */
package com.solletia.mall.coupon.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.coupon.presenter.CouponListPresenter;
import com.solletia.mall.coupon.view.ICouponIndustryView;
import com.solletia.mall.coupon.vo.SceneVo;

import java.util.List;

@Route(path = "/mall/coupon/CouponListFragment")
public class CouponFragment extends JHBaseFragment implements ICouponIndustryView {
    /**
     * Both route arguments are filled by the inject call in onCreateView; a scene of 1 or 2
     * chooses the tab shown after loading and the tab that receives the industry name, and 0 skips
     * the delayed tab switch.
     */
    @Autowired(name = "industry_name")
    String mIndustryName;
    @Autowired(name = "scene")
    int mScene;
    @BindView(R2.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R2.id.tv_tb_left)
    TextView mTvTabLeft;
    @BindView(R2.id.tv_tab_right)
    TextView mTvTabRight;
    @BindView(R2.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_limited_time)
    ImageView mImLimitedTime;
    private CouponListPresenter mCouponListPresenter;
    private Fragment mLeftTabFragment;
    private Fragment mRightTabFragment;
    /**
     * The child list currently shown in fl_main; showFragment hides it when another list appears,
     * and onHiddenChanged shows it again.
     */
    private Fragment mPreFragment;
    private ReportDataVo reportDataVo = new ReportDataVo();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before mIndustryName is read, and businessJson is set from it before
        // the base class builds the view.
        ARouter.getInstance().inject(this);
        reportDataVo.setCouponListName(mIndustryName);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_coupon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The right tab starts selected; initTwoListData later marks the left one instead once two
        // industries arrive.
        mTvTabRight.setSelected(true);
        mIvCoupon.setOnClickListener(view -> {
            if (checkLogin()) {
                JHRoute.start("/mall/coupon/MyCouponActivity");
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created only once, so later calls to initData reuse it.
        if (mCouponListPresenter == null) {
            mCouponListPresenter = new CouponListPresenter(this);
        }
        mCouponListPresenter.getIndustryCoupon();
    }

    @Override
    public void falure(Throwable throwable) {
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Three cases: an added, visible fragment needs nothing; an added, hidden one is shown and
        // the previous one is hidden unless it is the same fragment; a new one is added under its
        // class name as tag, hiding any previous one.
        if (fragment.isAdded()) {
            if (!fragment.isHidden()) {
                return;
            }
            if (fragment != mPreFragment) {
                transaction.show(fragment).hide(mPreFragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            transaction.add(R.id.fl_main, fragment, fragment.getClass().getName());
            if (mPreFragment != null) {
                transaction.hide(mPreFragment);
            }
        }

        transaction.commit();
        // Recording the shown fragment after the commit tells the next call what to hide.
        mPreFragment = fragment;
    }

    @Override
    public void success(SceneVo sceneVo) {
        // The limited-time image is visible only in the two-industry case.
        mImLimitedTime.setVisibility(View.GONE);
        List<SceneVo.Industry> lists = sceneVo.getIndustry();
        // A null list leaves the screen as it is; zero or more than two industries show the title
        // and hide both tabs, but no list is added or removed.
        if (lists != null) {
            if (lists.size() == 2) {
                mTvTitle.setVisibility(View.GONE);
                mTvTabRight.setVisibility(View.VISIBLE);
                mTvTabLeft.setVisibility(View.VISIBLE);
                mImLimitedTime.setVisibility(View.VISIBLE);
                initTwoListData(sceneVo);
            } else if (lists.size() == 1) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTabRight.setVisibility(View.GONE);
                mTvTabLeft.setVisibility(View.GONE);

                initOneListData(sceneVo);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTabRight.setVisibility(View.GONE);
                mTvTabLeft.setVisibility(View.GONE);
            }

            // Switch to the tab requested by the route's scene once the fragments are set up
            new Handler().postDelayed(() -> {
                // isAdded stops the 100 ms callback from touching a detached fragment, and only
                // the two-tab layout reacts. For example, mScene 2 with two industries first shows
                // the left list, then switches to the right tab.
                if (mScene != 0 && isAdded()) {
                    int size = lists.size();
                    int scene = mScene;
                    if (size == 2) {
                        if (scene == 1) {
                            showLeftFragment();
                        } else if (scene == 2) {
                            showRightFragment();
                        }
                    }
                }
            }, 100);
        }
    }

    private void initTwoListData(SceneVo sceneVo) {
        // Old lists are removed first so a reload does not leave earlier lists in fl_main.
        removeOldFragments();
        List<SceneVo.Industry> industries = sceneVo.getIndustry();
        // Indexes 0 and 1 exist because success calls this only when the list size is exactly 2.
        SceneVo.Industry leftIndustry = industries.get(0);
        if (leftIndustry != null) {
            if (!isEmpty(leftIndustry.getSceneName())) {
                mTvTabLeft.setText(leftIndustry.getSceneName());
			    mTvTabLeft.setSelected(true);
	            mTvTabLeft.setTextColor(getResources().getColor(R.color.cl_ffffff));
            }
            // Only the tab matching mScene gets the industry name: mScene 1 gives it to the left
            // list, and the right list gets null.
            mLeftTabFragment = addFragment(sceneVo, leftIndustry, mScene == 1 ? mIndustryName : null);
        }

        SceneVo.Industry rightIndustry = industries.get(1);
        if (rightIndustry != null) {
            if (!isEmpty(rightIndustry.getSceneName())) {
                mTvTabRight.setText(rightIndustry.getSceneName());
                mTvTabRight.setSelected(false);
                mTvTabRight.setTextColor(getResources().getColor(R.color.service_cl_FF3B50));
            }
            mRightTabFragment = addFragment(sceneVo, rightIndustry, mScene == 2 ? mIndustryName : null);
        }

        // The left list is shown first; the right list is shown only when no left fragment was
        // built.
        if (mLeftTabFragment != null) {
            showFragment(mLeftTabFragment);
        } else if (mRightTabFragment != null) {
            showFragment(mRightTabFragment);
        }

        mTvTabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftFragment();
            }
        });
        mTvTabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightFragment();
            }
        });
    }

    /**
     * Selection, colours and the shown list change together; a missing right fragment still
     * updates the tab styling.
     */
    private void showRightFragment() {
		mTvTabLeft.setSelected(false);
		mTvTabRight.setSelected(true);
        mTvTabLeft.setTextColor(getResources().getColor(R.color.service_cl_FF3B50));
        mTvTabRight.setTextColor(getResources().getColor(R.color.cl_ffffff));
        if (mRightTabFragment != null) {
            showFragment(mRightTabFragment);
        }
    }

    private void showLeftFragment() {
		mTvTabLeft.setSelected(true);
		mTvTabRight.setSelected(false);
        mTvTabLeft.setTextColor(getResources().getColor(R.color.cl_ffffff));
        mTvTabRight.setTextColor(getResources().getColor(R.color.service_cl_FF3B50));
        if (mLeftTabFragment != null) {
            showFragment(mLeftTabFragment);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again, the last shown child is reapplied; showFragment
        // returns early for null or an already visible child.
        if (!hidden) {
            showFragment(mPreFragment);
        }
    }

    private void initOneListData(SceneVo sceneVo) {
        removeOldFragments();
        List<SceneVo.Industry> industries = sceneVo.getIndustry();
        // The single list receives the industry name only when mScene is 2.
        showFragment(addFragment(sceneVo, industries.get(0), mScene == 2 ? mIndustryName : null));
    }

    private void removeOldFragments() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only fragments still attached to a manager are removed. mPreFragment is removed
        // separately only when it is neither tab, such as the list from the single-industry case.
        if (mLeftTabFragment != null && mLeftTabFragment.getFragmentManager() != null) {
            transaction.remove(mLeftTabFragment);
        }
        if (mRightTabFragment != null && mRightTabFragment.getFragmentManager() != null) {
            transaction.remove(mRightTabFragment);
        }
        if (mPreFragment != null && mPreFragment != mLeftTabFragment && mPreFragment != mRightTabFragment
                && mPreFragment.getFragmentManager() != null) {
            transaction.remove(mPreFragment);
        }
        transaction.commit();
        // Clearing all three references means the next showFragment has no previous fragment to
        // hide.
        mLeftTabFragment = null;
        mRightTabFragment = null;
        mPreFragment = null;
    }

    private Fragment addFragment(SceneVo sceneVo, SceneVo.Industry industry, String industryName) {
        CouponListFragment couponListFragment = new CouponListFragment();
        // Arguments are attached only when the industry has a non-empty scene; otherwise the list
        // fragment gets no Bundle. The ad link and image are added only when present.
        if (!isEmpty(industry.getScene())) {
            Bundle bundle = new Bundle();
            bundle.putString("scene", industry.getScene());
            if (sceneVo.getAd() != null) {
                if (!isEmpty(sceneVo.getAd().getLink())) {
                    bundle.putString("ad_link", sceneVo.getAd().getLink());
                }
                if (!isEmpty(sceneVo.getAd().getImage())) {
                    bundle.putString("ad_image", sceneVo.getAd().getImage());
                }
            }
            if (!isEmpty(mIndustryName)) {
                // The key is written whenever mIndustryName is non-empty, but its value is the
                // industryName parameter, which may be null.
                bundle.putString("industry_name", industryName);
            }
            couponListFragment.setArguments(bundle);
        }
        return couponListFragment;
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void onReceive(BaseResponse baseResponse) {
        super.onReceive(baseResponse);
        // These command values reload the industry coupons; 401 replaces businessJson with the
        // response data, and that cast throws ClassCastException if the data is not a String.
        if (baseResponse.getCmd() == 201
                || baseResponse.getCmd() == 102
                || baseResponse.getCmd() == 101) {
            mCouponListPresenter.getIndustryCoupon();
        } else if (baseResponse.getCmd() == 401) {
            businessJson = (String) baseResponse.getData();
        }
    }
}
