/*
 * Binds recommended-activity cards. Each card gets a rounded, outlined background and is sized to
 * half of getDisplayWidth(10). Its image is scaled to keep the activity's own aspect ratio. Title,
 * description, type tag, city and interest count are each shown only when non-empty and hidden
 * otherwise. A tap on the card records a "cms" analytics event with the item's link, title and
 * position id, then opens the activity link.
 */
package com.solletia.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.vo.HomeModuleItemVo;

import java.util.HashMap;

/**
 * FileName: HomeRecommendActivityAdapter
 *
 */
public class HomeRecommendActivityAdapter extends CommonRecyclerViewAdapter<HomeModuleItemVo> {

    /**
     * Block name added to every analytics event sent from this adapter.
     */
    private String mBlockName;

    public HomeRecommendActivityAdapter(Context context, String blockName) {
        super(context, R.layout.item_home_recommend_activity);
        this.mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder viewHolder, final HomeModuleItemVo data, int position) {

        // 活动背景
        GradientDrawable activityDrawable = new AbDrawableUtil(mContext)
                .setCornerRadii(7)
                .setStroke(1, R.color.service_cl_E5E5E5)
                .build();
        // A new drawable is built on each bind, so no background instance is shared between cards.
        viewHolder.getView(R.id.rl_activity).setBackground(activityDrawable);

        // 图片显示宽度
        float originalImageWidth = AbDisplayUtil.getDisplayWidth(10) / 2f;
        // 缩放比
        float ratio = originalImageWidth / data.getActivityWidth();

        // 活动布局
        int width = (int) originalImageWidth;
        // Scaling traced: if getDisplayWidth(10) gave 1000, the image width is 500. For an
        // activity image 750 wide and 600 high, ratio = 500 / 750 ≈ 0.667 and the image height is
        // 600 * 0.667 = 400. The card keeps the image's proportions, and its own height wraps the
        // content.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.setMargins(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(5),
                AbDisplayUtil.dip2px(5));
        // Layout params are replaced on every bind, so size and the 5dp margins never carry over
        // from another item.
        viewHolder.getView(R.id.rl_activity).setLayoutParams(imageLayoutParams);
        // 内边距
        viewHolder.getView(R.id.rl_activity).setPadding(1, 1, 1, AbDisplayUtil.dip2px(8));
        // 活动图片
        RelativeLayout.LayoutParams sdvLayoutParams = new RelativeLayout.LayoutParams(width,
                (int) (data.getActivityHeight() * ratio));
        // The width and scaled height used here are also handed to setUrl, so the view and the
        // image request use matching dimensions.
        viewHolder.getView(R.id.sdv_image).setLayoutParams(sdvLayoutParams);
        FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewHolder.getView(R.id.sdv_image))
                .setUrl(data.getActivityImg(), width, (int) (data.getActivityHeight() * ratio))
                .builder();

        // 活动标题
        if (AbStringUtils.isNullOrEmpty(data.getActivityName())) {
            // Each optional field sets visibility in both branches, so a reused holder never keeps
            // a view hidden or shown from the previous item.
            viewHolder.setVisible(R.id.tv_title, false);
        } else {
            viewHolder.setVisible(R.id.tv_title, true);
            viewHolder.setText(R.id.tv_title, data.getActivityName());
        }

        // 活动描述
        if (AbStringUtils.isNullOrEmpty(data.getDetail())) {
            viewHolder.setVisible(R.id.tv_desc, false);
        } else {
            viewHolder.setVisible(R.id.tv_desc, true);
            viewHolder.setText(R.id.tv_desc, data.getDetail());
        }

        // 活动类型
        if (AbStringUtils.isNullOrEmpty(data.getActivityTypeName())) {
            viewHolder.setVisible(R.id.tv_tag, false);
        } else {
            viewHolder.setVisible(R.id.tv_tag, true);
            viewHolder.setText(R.id.tv_tag, data.getActivityTypeName());
            // 标签背景
            GradientDrawable tagDrawable = new AbDrawableUtil(mContext)
                    .setCornerRadii(2)
                    .setStroke(1, R.color.cl_ff79b5)
                    .setBackgroundColor(R.color.white)
                    .build();
            // The tag background is built only when a tag is shown.
            viewHolder.getView(R.id.tv_tag).setBackground(tagDrawable);
        }

        // 活动城市
        if (AbStringUtils.isNullOrEmpty(data.getCityName())) {
            // The location icon and city text are hidden or shown together.
            viewHolder.setVisible(R.id.iv_location, false);
            viewHolder.setVisible(R.id.tv_location, false);
        } else {
            viewHolder.setVisible(R.id.iv_location, true);
            viewHolder.setVisible(R.id.tv_location, true);
            viewHolder.setText(R.id.tv_location, data.getCityName());
        }

        // 活动热度
        if (AbStringUtils.isNullOrEmpty(data.getInterestNum())) {
            viewHolder.setVisible(R.id.tv_interest_num, false);
        } else {
            viewHolder.setVisible(R.id.tv_interest_num, true);
            viewHolder.setText(R.id.tv_interest_num, data.getInterestNum());
        }

        // The event records getLink() as its link, while navigation uses getActivityLink(); the
        // two come from separate fields of the item.
        AbViewUtils.setOnclickLis(viewHolder.getView(R.id.rl_activity), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("link", data.getLink());
                map.put("blockName", mBlockName);
                map.put("itemName", data.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, data.getPositionId());
                CiwHelper.startActivity(data.getActivityLink());
            }
        });
    }
}
