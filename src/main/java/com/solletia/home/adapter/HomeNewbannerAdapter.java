/*
 * Pages a banner carousel from a fixed list of DataListVo. Each page inflates a layout holding an
 * image sized to a fixed aspect ratio, an optional title and description, and, if a link exists, a
 * click that logs and navigates. Pages are keyed by their own root view: instantiateItem adds and
 * returns it, and destroyItem removes it.
 */
package com.solletia.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class HomeNewbannerAdapter extends PagerAdapter {
    private Context mContext ;
    private List<DataListVo> bannerDatas ;
    /**
     * The image height is width / bi; for example, a width of 1000 gives (int)(1000 / 1.9940476) =
     * 501.
     */
    private float bi = 1.9940476F;//图片自己的宽高比

    public HomeNewbannerAdapter(Context mContext,List<DataListVo> bannerDatas) {
        this.mContext = mContext;
        this.bannerDatas = bannerDatas;
    }

    @Override
    public int getCount() {
        return bannerDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated view itself as the page key.
        return view == object ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated with a null root and attached manually at the end of the method.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_new_banner, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        float width = AbDisplayUtil.getDisplayWidth(40);
        int heightPx = (int)(width / bi);
        // Only the image size is set here; the page root keeps whatever layout params the
        // container assigns when it is added.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        // A null entry still produces a blank page, so the page count stays equal to the list
        // size.
        if (bannerDatas.get(position) != null) {
            final DataListVo model = bannerDatas.get(position);
            if (!TextUtils.isEmpty(model.getTitle())) {
                tvTitle.setText(model.getTitle());
            }

            if (!TextUtils.isEmpty(model.getDesc())) {
                tvDesc.setText(model.getDesc());
            }

            if (!TextUtils.isEmpty(model.getImg_url())) {
                FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView)
                        .setUrl(model.getImg_url(), ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(5)
                        .builder();
            }

            // Pages without a link get no click listener at all.
            if (!TextUtils.isEmpty(model.getLink())) {
                AbViewUtils.setOnclickLis(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().sendEvent(view,"tap", "cms", AbStringUtils.nullOrString(model.getPosition_id()),model.getLink());
                        // The cast requires mContext to be a BaseActivity when the page is tapped.
                        CiwHelper.startActivity((BaseActivity)mContext,model.getLink());
                    }
                });
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the same view that instantiateItem added, which is the object the pager
        // handed back.
        container.removeView((View) object);
    }
}
