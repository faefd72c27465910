/*
 * Lists a product's promotional activities, one row each, showing an icon, a title and an arrow
 * when the row has something to open. industryCateId is fixed at construction and sets the row
 * height for every item. On a click, a type 2 activity with content opens a member festival dialog
 * filled from the item. Otherwise an activity with a URL is opened through CiwHelper. Each path
 * records its own analytics event carrying the activity URL.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.mall.R;
import com.solletia.mall.goods.dialog.MemberFestivalDialog;
import com.solletia.mall.goods.vo.ActivityListVo;

public class GoodsDetailActivityAdapter extends CommonRecyclerViewAdapter<ActivityListVo> {
    private long industryCateId;

    public GoodsDetailActivityAdapter(Context context, long industryCateId) {
        super(context, R.layout.mall_layout_goods_detail_activity);
        this.industryCateId = industryCateId;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final ActivityListVo activityListVo, int index) {
        ImageView imageView = holder.getView(R.id.iv_logo);
        GlideImageLoader glideImageLoader = GlideImageLoader.create(imageView);
        // The icon URL is preprocessed with crop rule 60 before Glide loads it with default
        // request options.
        glideImageLoader.load(ImgLoadHelper.preprocessImageUrl(AbStringUtils.nullOrString(activityListVo.getActivityIconUrl()),
                ImgCropRuleEnum.RULE_60) , new RequestOptions());

        holder.setText(R.id.tv_activity, AbStringUtils.nullOrString(activityListVo.getActivityTitle()));
        RelativeLayout rlVip = holder.getView(R.id.rl_vip);
        // industry category 2071 uses a taller row
        LinearLayout.LayoutParams rp = industryCateId != 2071L ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(40)) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AbDisplayUtil.dip2px(50));
        rlVip.setLayoutParams(rp);
        ImageView imageNext = holder.getView(R.id.iv_arrow);
        // The arrow is hidden only when content and URL are both null or empty. Those are the rows
        // where neither click branch below does anything.
        if (AbStringUtils.isNullOrEmpty(activityListVo.getActivityContent()) && AbStringUtils.isNullOrEmpty(activityListVo.getActivityUrl())) {
            imageNext.setVisibility(View.GONE);
        } else {
            imageNext.setVisibility(View.VISIBLE);
        }

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload always carries the URL and no data id, in both branches.
                ActionAppDataVo appDataVo = new ActionAppDataVo(null, activityListVo.getActivityUrl());
                // A type 2 activity with empty content falls through to the URL branch.
                if (activityListVo.getActivityType() == 2 && !AbStringUtils.isNullOrEmpty(activityListVo.getActivityContent())) {
                    AnalysisUtils.getInstance().setPreAnalysisData(v, "member_festival", null, appDataVo);
                    // The dialog needs mContext to be a JHBaseActivity. Its title comes from the
                    // icon name, and the URL goes to setForward.
                    MemberFestivalDialog memberFestivalDialog = new MemberFestivalDialog((JHBaseActivity) mContext);
                    memberFestivalDialog.setTitle(AbStringUtils.nullOrString(activityListVo.getActivityIconName()));
                    memberFestivalDialog.setMemberFestivalTv(AbStringUtils.nullOrString(activityListVo.getActivityTitle()));
                    memberFestivalDialog.setContentTv(AbStringUtils.nullOrString(activityListVo.getActivityContent()));
                    memberFestivalDialog.setForward(AbStringUtils.nullOrString(activityListVo.getActivityUrl()));
                    memberFestivalDialog.show();
                } else if (!AbStringUtils.isNullOrEmpty(activityListVo.getActivityUrl())) {
                    AnalysisUtils.getInstance().setPreAnalysisData(v, "fund", "mall_product_fund", appDataVo);
                    // This branch needs mContext to be a BaseActivity.
                    CiwHelper.startActivity((BaseActivity) mContext, activityListVo.getActivityUrl());
                }
            }
        });

    }
}
