/*
 * Supplies full-screen images to a ViewPager. getCount chooses between two drawable arrays based
 * on isYbs. instantiateItem builds a center-cropped SimpleDraweeView that loads the matching
 * drawable, adds it to the container and returns the view itself as the page key. isViewFromObject
 * relies on that identity check, and destroyItem removes that same view.
 */
package com.solletia.loginv2.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.login.R;

public class GuideAnLoginAdapter extends PagerAdapter {
    private BaseActivity mContext;
    private int[] imgs = {
            R.drawable.login_guide_img_one,
            R.drawable.login_guide_img_two,
            R.drawable.login_guide_img_three,
            R.drawable.login_guide_img_four};

    private int[] ybsImgs = {
            R.drawable.login_ybs_login_bg,
    };

    /**
     * Set to true and never changed in this class, so the pager shows the single ybsImgs page.
     */
    private boolean isYbs = true;

    public GuideAnLoginAdapter(BaseActivity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {

        return isYbs ? ybsImgs.length : imgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(mContext);
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        view.setImageURI(isYbs ? Uri.parse("res://com.solletia.login/" + ybsImgs[position]) :
                Uri.parse("res://com.solletia.login/" + imgs[position]));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
