/*
 * Binds horizontally scrolling "hot order" cards: an image from a cropped URL, a title, a
 * description, and a click that logs a "tap" event and then opens the item's link. Spacing between
 * cards is set as padding on each item's root view, depending on its position.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

public class HotOrderAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    private BaseActivity mBaseActivity;

    public HotOrderAdapter(Context context) {
        super(context, R.layout.home_hot_order_item);
        mBaseActivity = ((BaseActivity) context);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, final int position) {
        final LinearLayout llItem=holder.getView(R.id.ll_item);
        ImageView ivImage=holder.getView(R.id.giv);
        TextView tvTitle=holder.getView(R.id.tv_title);
        TextView tvDesc=holder.getView(R.id.tv_desc);
        // When ImgLoadHelper returns null the image is not touched, so a recycled view keeps
        // whatever it showed before.
        String mUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
        if(mUrl!=null){
            ivImage.setImageURI(Uri.parse(mUrl));
        }
        // Example with three items: position 0 gets 16dp left padding, position 1 gets 7dp left,
        // and position 2 gets 7dp left and 16dp right. A single item only takes the first branch.
        int paddingStart=PtrLocalDisplay.dp2px(16);
        if (position == 0) {
            holder.getConvertView().setPadding(paddingStart,0,0,0);
        } else if (position == getDatas().size() - 1) {
            holder.getConvertView().setPadding(AbDisplayUtil.dip2px(7),0,paddingStart,0);
        } else {
            holder.getConvertView().setPadding(AbDisplayUtil.dip2px(7),0,0,0);
        }
        // Title and description are set when non-empty and cleared otherwise.
        if(!TextUtils.isEmpty(dataListVo.getTitle())){
            tvTitle.setText(dataListVo.getTitle());
        }else{
            tvTitle.setText("");
        }
        if(!TextUtils.isEmpty(dataListVo.getDesc())){
            tvDesc.setText(dataListVo.getDesc());
        }else{
            tvDesc.setText("");
        }
        // The listener is set again on every bind, so a recycled card logs and opens the current
        // item's link.
        AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalysisUtils.getInstance().sendEvent(llItem,"tap","cms",AbStringUtils.nullOrString(dataListVo.getPosition_id()),dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());

            }
        });
    }
}
