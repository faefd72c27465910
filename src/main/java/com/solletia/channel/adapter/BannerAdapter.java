/*
 * Supplies pages to a ViewPager showing banner images. With more than one banner, the page count
 * is so large that the pager can keep scrolling, and each virtual position maps back to a list
 * index by modulo. Every page is a new image view that loads a cropped image over a grey
 * placeholder. Tapping a page sends an analytics "tap" event and opens that banner's link.
 */
package com.solletia.channel.adapter;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.glideimageview.GlideImageView;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private BaseActivity mBaseActivity;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<DataListVo> mList = new ArrayList<>();

    private SparseArray<GlideImageView> mViews;

    public BannerAdapter(BaseActivity baseActivity, List<DataListVo> list) {
        this.mBaseActivity = baseActivity;
        this.mList = list;
        mViews = new SparseArray<>();
    }

    /**
     * The list must not be null, since its size is read here.
     */
    @Override
    public int getCount() {
        // A single banner does not loop; otherwise pages repeat endlessly
        if (mList.size() == 1) {
            return 1;
        } else {
            // Integer.MAX_VALUE pages let the user keep swiping, while the modulo in
            // instantiateItem maps them back to the real banners.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must be non-empty, because the position is divided by its size. With 3 banners,
        // position 7 maps to 7 % 3 = 1, the second banner.
        int actualPosition = position % mList.size();
        final DataListVo dataListVo = mList.get(actualPosition);
        final SimpleDraweeView sdv = new SimpleDraweeView(mBaseActivity);
        sdv.getHierarchy().setPlaceholderImage(R.color.service_cl_eeeeee, ScalingUtils.ScaleType.FIT_CENTER);
        // The width-to-height ratio is 1.99, so a 1080 px wide page is about 543 px tall.
        sdv.setAspectRatio(1.99f);

        // A null entry still yields a placeholder page, so the page count stays consistent.
        if (dataListVo != null) {
            String imgUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_690);
            // The URI is set only when loadImg returns one; otherwise the placeholder stays.
            if (imgUrl != null) {
                sdv.setImageURI(Uri.parse(imgUrl));
            }
            AbViewUtils.setOnclickLis(sdv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap with the banner's position id and link before opening it.
                    AnalysisUtils.getInstance().sendEvent(sdv, "tap",
                            "cms",
                            AbStringUtils.nullOrString(dataListVo.getPosition_id()),
                            dataListVo.getLink());

                    CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                }
            });
        }
        container.addView(sdv);
        return sdv;
    }

    /**
     * Removes the view created in instantiateItem; the container must be a ViewPager for the cast.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
