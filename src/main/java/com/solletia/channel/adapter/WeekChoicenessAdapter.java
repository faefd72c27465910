/*
 * Binds one DataListVo per row into the home_week_choice_item card. Each bind sizes the card from
 * the display width, loads its image through Fresco and fills the title and description. It also
 * sets a tap that first sends a "tap" analytics event and then opens the item's link. The context
 * passed in must be a BaseActivity, because the constructor casts it and the tap handler needs it
 * for CiwHelper.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class WeekChoicenessAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    private BaseActivity mBaseActivity;

    public WeekChoicenessAdapter (Context context) {
        super (context, R.layout.home_week_choice_item);
        // Throws ClassCastException during construction if the context is not a BaseActivity.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, DataListVo dataListVo, int position) {
        RelativeLayout llItem = (RelativeLayout) holder.getView(R.id.ll_item);
        SimpleDraweeView givImage = (SimpleDraweeView) holder.getView(R.id.giv);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
        holder.getView(R.id.v_mask);
        // Card width is half of getDisplayWidth(50). Height keeps a fixed width-to-height ratio of
        // 1.3813559, so a width of 326 gives a height of (int)(326 / 1.3813559) = 236.
        int width = AbDisplayUtil.getDisplayWidth(50) / 2;
        ViewGroup.LayoutParams params = llItem.getLayoutParams();
        params.width = width;
        params.height = (int) (width / 1.3813559f);
        llItem.setLayoutParams(params);
        // The placeholder color shows until the image, loaded with crop rule RULE_500, arrives.
        // Corners are rounded with radius 10.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mContext, givImage)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_500)
                .setCornerRadii(10)
                .builder();
        // An empty or null title or description clears the text, so a recycled view does not keep
        // the text of an earlier item.
        if (!TextUtils.isEmpty(dataListVo.getTitle())) tvTitle.setText(dataListVo.getTitle()); else tvTitle.setText("");
        if (!TextUtils.isEmpty(dataListVo.getDesc())) tvDesc.setText(dataListVo.getDesc()); else tvDesc.setText("");
        // A new listener is set on every bind so it captures this position's dataListVo. A
        // recycled card therefore never opens the previous item's link.
        AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before navigation starts. nullOrString is applied to
                // the position id only, not to the link.
                AnalysisUtils.getInstance().sendEvent(llItem, "tap", "cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
    }
}
