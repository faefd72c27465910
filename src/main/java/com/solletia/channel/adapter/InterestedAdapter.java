/*
 * Binds wide banner-style items for a RecyclerView: an image whose height is derived from the
 * display width, a title, and a click that logs a "tap" event and then opens the item's link. The
 * image is loaded with the RULE_690 crop, a grey placeholder and rounded corners.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

public class InterestedAdapter extends CommonRecyclerViewAdapter<DataListVo> {
    private BaseActivity mBaseActivity;

    public InterestedAdapter(Context context) {
        super(context, R.layout.home_intereted_item);
        mBaseActivity = ((BaseActivity) context);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        final LinearLayout llItem=holder.getView(R.id.ll_item);
        SimpleDraweeView givImage=holder.getView(R.id.giv);
        TextView tvTitle=holder.getView(R.id.tv_title);
        LinearLayout.LayoutParams paramsImage= (LinearLayout.LayoutParams) givImage.getLayoutParams();
        // The height is scaled from getDisplayWidth(40) by 173/345, multiplying before dividing.
        // Example: a value of 690 gives 690*173/345 = 346 px. The width is left as the layout
        // defines it.
        paramsImage.height= AbDisplayUtil.getDisplayWidth(40)*173/345;
        givImage.setLayoutParams(paramsImage);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mContext,givImage)
                .setPlaceHolder(R.color.service_cl_eeeeee).setUrl(dataListVo.getImg_url(),ImgCropRuleEnum.RULE_690)
                .setCornerRadii(10).builder();
        // The title is set only when non-empty; otherwise the view's text is cleared.
        if(!TextUtils.isEmpty(dataListVo.getTitle())){
            tvTitle.setText(dataListVo.getTitle());
        }else{
            tvTitle.setText("");
        }
        // The click listener is replaced on every bind, so a recycled row always uses the current
        // item's position id and link.
        AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalysisUtils.getInstance().sendEvent(llItem,"tap","cms",AbStringUtils.nullOrString(dataListVo.getPosition_id()),dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
    }
}
