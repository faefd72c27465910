/*
 * Binds image tiles for a horizontal RecyclerView list. The first and last tiles get wider outer
 * margins than the tiles in between. Each tile loads a cropped, rounded image, and a click on it
 * logs a "tap" event and then opens its link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class HomeLvPaiAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    private BaseActivity mBaseActivity;

    public HomeLvPaiAdapter(Context context) {
        super(context, R.layout.home_model_topstore_lvpai_layout);
        mBaseActivity = ((BaseActivity) context);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        // The view R.id.layout is treated as the item root, because only the root carries
        // RecyclerView.LayoutParams. Its margins are changed in place.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((RelativeLayout)holder.getView(R.id.layout)).getLayoutParams();
        // Example with three items: position 0 gets a 20dp left margin, position 1 gets 10dp left,
        // and position 2 gets 10dp left and 20dp right. With a single item only the first branch
        // runs, so it gets no right margin.
        if (position == 0) {
            params.setMargins(AbDisplayUtil.dip2px(20f),0,0,0);
        } else if (position == getDatas().size() - 1) {
            params.setMargins(AbDisplayUtil.dip2px(10f),0,AbDisplayUtil.dip2px(20f),0);
        } else {
            params.setMargins(AbDisplayUtil.dip2px(10f),0,0,0);
        }
        SimpleDraweeView imageView = holder.getView(R.id.img);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mBaseActivity, imageView)
                .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(5)
                .builder();
        // The click is bound to the image, not to the root layout. It is replaced on every bind,
        // so a recycled tile uses the current item.
        AbViewUtils.setOnclickLis(holder.getView(R.id.img), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other adapters, this passes getPosition_id() without
                // AbStringUtils.nullOrString.
                AnalysisUtils.getInstance().sendEvent(holder.getView(R.id.img),"tap","cms",dataListVo.getPosition_id(),dataListVo.getLink());

                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
    }

}
