/*
 * Feeds a ViewPager with banner pages built from a list of TravelVo. With more than one item it
 * reports Integer.MAX_VALUE pages and maps each position back into the list by modulo, so paging
 * wraps around the list. Each page inflates its own view, sizes and loads the image with Fresco,
 * and sends an analytics tap event before opening the item's link. The inflated view itself is the
 * page key returned to the pager, matched in isViewFromObject and removed in destroyItem.
 */
package com.solletia.channel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.travelphotography.vo.TravelVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class TravelHomeBannerAdapter extends PagerAdapter {

    /**
     * The divisor turning display width into banner height. The height is width / ratio.
     */
    private float ratio = 1.9940476F;
    private BaseActivity mBaseActivity;
    /**
     * This list is kept as passed rather than copied, so its size is read on every getCount and
     * instantiateItem.
     */
    private List<TravelVo> mList;

    public TravelHomeBannerAdapter(BaseActivity baseActivity,
                                   List<TravelVo> list) {
        mBaseActivity = baseActivity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A single banner gets exactly one page, so it cannot be swiped. Any other size reports
        // Integer.MAX_VALUE pages for wrap-around paging.
        if (mList.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with a null parent and added to the container by hand below, which
        // is why destroyItem must remove it.
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_travel_banner, null);

        // Maps the page position back onto the list. With 3 items, position 7 gives index 1.
        int index = position % mList.size();
        final TravelVo travelVo = mList.get(index);
        final SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
        // The argument 80 / 2 is the int 40. A width of 670 returned for it gives 670 / 1.9940476
        // ≈ 336, truncated by the cast.
        int height = (int) (AbDisplayUtil.getDisplayWidth(80 / 2) / ratio);
        sdv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // The image and click handler are only set up when the item and its URL are non-null.
        // Otherwise the page is added with an empty image and no tap action.
        if (travelVo != null && travelVo.getImg_url() != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                    .setUrl(travelVo.getImg_url(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(9).builder();

            AbViewUtils.setOnclickLis(sdv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent before navigation, using the position id (passed
                    // through AbStringUtils.nullOrString) and the same link that is then opened.
                    AnalysisUtils.getInstance().sendEvent(sdv, "tap", "cms",
                            AbStringUtils.nullOrString(travelVo.getPosition_id()), travelVo.getCiw_link());
                    CiwHelper.startActivity(mBaseActivity, travelVo.getCiw_link());
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }
}
