/*
 * Binds the detail activity's view fields to views found by id in a root view, and clears them
 * again. The one-argument constructor takes the activity's decor view as the root and passes it to
 * the two-argument one, which fills every field. unbind then nulls the same fields. The instance
 * keeps a reference to the activity until unbind, which may run only once.
 */
package com.solletia.veigar.pta.activitydetail.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.widgets.AutoScaleTextView;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.activitydetail.widget.BottomView;
import com.solletia.veigar.pta.widget.BottomScrollView;
import com.solletia.veigar.pta.widget.ProcessView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TestActivityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the binding constructor and cleared by unbind; a null value here means the bindings
     * were already released.
     */
    private TestActivityDetailActivity target;

    @UiThread
    public TestActivityDetailActivity_ViewBinding(TestActivityDetailActivity target) {
        // The decor view is the root of the whole window, so each id below is searched across the
        // full screen; the content layout must already be on the window or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivityDetailActivity_ViewBinding(TestActivityDetailActivity target, View source) {
        // The target is stored before the lookups so that unbind can reach it later. Each lookup
        // throws, with the quoted field description in the message, if the id is absent under
        // source or the view is not of the stated class. A layout change that drops or retypes one
        // of these ids therefore breaks binding here.
        this.target = target;

        target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'currentPriceTv'", AutoScaleTextView.class);
        target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'originalPriceTv'", TextView.class);
        target.processView = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'processView'", ProcessView.class);
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.ll_view_container, "field 'viewContainer'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", BottomScrollView.class);
        target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", MagicIndicator.class);
        target.mTabRl = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mTabRl'", RelativeLayout.class);
        target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mStatusBar'", LinearLayout.class);
        target.mTitleImageRl = Utils.findRequiredViewAsType(source, R.id.rl_title_image, "field 'mTitleImageRl'", RelativeLayout.class);
        target.mImgViewPager = Utils.findRequiredViewAsType(source, R.id.vp_title, "field 'mImgViewPager'", ViewPager.class);
        target.mIvShareWrap = Utils.findRequiredViewAsType(source, R.id.iv_share_wrap, "field 'mIvShareWrap'", ImageView.class);
        target.mRlTitleWrap = Utils.findRequiredViewAsType(source, R.id.rl_title_wrap, "field 'mRlTitleWrap'", RelativeLayout.class);
        target.mTitleImgPosition = Utils.findRequiredViewAsType(source, R.id.tv_image_position, "field 'mTitleImgPosition'", TextView.class);
        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomView'", BottomView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mAlreadyApplyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_already_apply_count, "field 'mAlreadyApplyCountTv'", TextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountTv'", TextView.class);
        target.mStoreLogoSdv = Utils.findRequiredViewAsType(source, R.id.sd_store_logo, "field 'mStoreLogoSdv'", SimpleDraweeView.class);
        target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any nulling, so a second
        // unbind call hits the null check and throws instead of clearing twice.
        TestActivityDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the layout views. This list
        // mirrors the constructor, so a field bound there must also be cleared here.
        target.currentPriceTv = null;
        target.originalPriceTv = null;
        target.processView = null;
        target.viewContainer = null;
        target.mNestedScrollView = null;
        target.mTabTitle = null;
        target.mTabRl = null;
        target.mStatusBar = null;
        target.mTitleImageRl = null;
        target.mImgViewPager = null;
        target.mIvShareWrap = null;
        target.mRlTitleWrap = null;
        target.mTitleImgPosition = null;
        target.mBottomView = null;
        target.mNameTv = null;
        target.mAlreadyApplyCountTv = null;
        target.mCountTv = null;
        target.mStoreLogoSdv = null;
        target.mStoreName = null;
        target.mRootRl = null;
    }
}
