/*
 * Feeds a banner ViewPager from a list of DataListVo, inflating a fresh page view for each
 * position and removing it again in destroyItem. With more than one item, the pager reports
 * Integer.MAX_VALUE pages and maps each position back onto the list by modulo, so swiping runs
 * through the items repeatedly. Each page loads its image through Fresco and, when tapped, sends a
 * tap event and opens the item's link.
 */
package com.solletia.channel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class NewHomeBannerAdapter extends PagerAdapter {
    private List<DataListVo> mList;
    private BaseActivity mBaseActivity;
    private float imageRatio = 1.9940476f;

    public NewHomeBannerAdapter(BaseActivity baseActivity, List<DataListVo> list) {
        this.mBaseActivity = baseActivity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A single banner reports exactly one page, so it does not repeat.
        if(mList.size() == 1){
            return 1 ;
        }else{
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_home_banner, null);
        // With 3 banners, position 7 maps to 7 % 3 = 1, the second item.
        final int pos = position % mList.size();
        final DataListVo dataListVo = mList.get(pos);

        final SimpleDraweeView sdv = view.findViewById(R.id.sdv_image);
        // The height is the returned display width divided by imageRatio, truncated to int; a
        // width of 1000 gives 501.
        int itemViewHeight = (int)(AbDisplayUtil.getDisplayWidth(40) / imageRatio);
        LinearLayout.LayoutParams mContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemViewHeight);
        sdv.setLayoutParams(mContentParams);

        // Without an item or an image URL, the page keeps its blank layout and gets no click
        // handler.
        if (dataListVo != null && dataListVo.getImg_url() != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv).setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(10)
                    .builder();

            AbViewUtils.setOnclickLis(sdv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalysisUtils.getInstance().sendEvent(sdv,
                            "tap", "cms",
                            AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                    CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }
}
