/*
 * Pages banner images for a ViewPager. Each page view is created on demand and removed when the
 * pager drops it. With any item count other than one, the pager sees Integer.MAX_VALUE pages, and
 * positions wrap onto the list by modulo for endless swiping. Image height comes from the display
 * width and a fixed aspect ratio. A click logs an analytics point under a fixed block name, then
 * opens the item's link.
 */
package com.solletia.mall.channel.travel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.vo.TravelVo;

import java.util.HashMap;
import java.util.List;

public class TravelHomeBannerAdapter extends PagerAdapter {
    private List<TravelVo> mList;
    private BaseActivity mBaseActivity;
    /**
     * Width divided by height. For example, a 1000 px width gives (int) (1000 / 1.9940476) = 501
     * px height.
     */
    private float bannerAspectRatio = 1.9940476F; //banner 的宽高比例

    public TravelHomeBannerAdapter(BaseActivity baseActivity, List<TravelVo> list) {
        this.mBaseActivity = baseActivity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // An empty list also reports Integer.MAX_VALUE, so the list must not be empty:
        // instantiateItem would then compute position % 0 and throw ArithmeticException.
        return mList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.mall_item_travel_banner, null);
        // Wraps the virtual position onto the list, so position 7 with three items shows index 1.
        int location = position % mList.size();
        final TravelVo dataListVo = mList.get(location);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
        // The value from getDisplayWidth(40) is divided by the ratio and truncated to int.
        int bannerHeight = (int) (AbDisplayUtil.getDisplayWidth(40) / bannerAspectRatio);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));
        // A page for a null item or null image URL is still added to the container, but without an
        // image load or click handler.
        if (dataListVo != null && dataListVo.getImg_url() != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView).setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(9).builder();
            AbViewUtils.setOnclickLis(imageView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("link", dataListVo.getCiw_link());
                    map.put("blockName", "频道页-banner");
                    map.put("itemName", dataListVo.getTitle());
                    AnalysisUtils.getInstance()
                            .setBuryingPoint(v, "cms", map, dataListVo.getPosition_id());
                    CiwHelper.startActivity(mBaseActivity, dataListVo.getCiw_link());
                }
            });
        }

        container.addView(view);
        // The page view itself serves as the key object. That is why isViewFromObject compares by
        // identity and destroyItem casts it back to View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
