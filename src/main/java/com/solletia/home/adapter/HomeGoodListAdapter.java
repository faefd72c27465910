/*
 * Binds one goods card per ListVo in a RecyclerView grid. It gives each card a rounded, bordered
 * white background, its text fields, an image sized from the display width, and a click that logs
 * an analytics event and opens the item's link. setWeddingVeil switches every card to a taller
 * image ratio, and it takes effect on the next bind.
 */
package com.solletia.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.ListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class HomeGoodListAdapter extends CommonRecyclerViewAdapter<ListVo> {
    /**
     * When true, images are drawn 200/165 times taller than the default height.
     */
    private boolean isWeddingVeil;
    private BaseActivity mBaseActivity;
    public HomeGoodListAdapter(Context context) {
        super(context, R.layout.home_bottom_goods_list);
        // The cast requires the adapter to be built with a BaseActivity context, because click
        // handling later passes it to CiwHelper.startActivity.
        mBaseActivity = (BaseActivity) context;
    }

    public void setWeddingVeil(boolean isWeddingVeil) {
        this.isWeddingVeil = isWeddingVeil;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final ListVo listVo, int position) {
        // A new background drawable is built on every bind, so recycled views never share one.
        GradientDrawable background = new AbDrawableUtil(mContext)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(8)//圆角
                .setShape(GradientDrawable.RECTANGLE)//形状
                .setStroke(1, R.color.service_cl_e1e1e1).build();
        holder.getConvertView().setBackgroundDrawable(background);

        SimpleDraweeView ivImage = holder.getView(R.id.iv_image);
        TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
        TextView tvStoreName = holder.getView(R.id.tv_store_name);
        TextView tvPrice = holder.getView(R.id.tv_price);

        SimpleDraweeView siv_activity = holder.getView(R.id.siv_activity);
        // The activity badge view is always hidden here, whatever the item holds.
        siv_activity.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(listVo.getTitle())) {
            tvGoodsName.setVisibility(View.VISIBLE);
            tvGoodsName.setText(listVo.getTitle());
        } else {
            // INVISIBLE keeps the empty view's space, so cards without a title stay the same
            // height as their neighbours.
            tvGoodsName.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(listVo.getDesc())) {
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreName.setText(listVo.getDesc());
        } else {
            tvStoreName.setVisibility(View.INVISIBLE);
        }

        // The height is half of the value AbDisplayUtil.getDisplayWidth returns for 50. Integer
        // division applies in both branches; for example, a base of 330 becomes 330*200/165 = 400
        // for wedding veils.
        int heightPx = AbDisplayUtil.getDisplayWidth(50)/2;
        // The cast assumes the image's parent in home_bottom_goods_list is a RelativeLayout;
        // otherwise binding throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        if (!isWeddingVeil) {
            params.height = heightPx;
        } else {
            params.height = heightPx * 200 / 165;
        }
        ivImage.setLayoutParams(params);

        FrescoLoaderUtils.getInstance().getFrescoBuilder(mContext,ivImage)
                .setUrl(listVo.getImg_url(), ImgCropRuleEnum.RULE_330)
                .setCornerRadii(new float[]{8,8,8,8,0,0,0,0})
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();

        if (!TextUtils.isEmpty(listVo.getPrice())) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(listVo.getPrice());
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
        }

        // On tap, the analytics event is sent before navigation. A null position id is passed
        // through AbStringUtils.nullOrString rather than as is.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(holder.getConvertView(),"tap","cms"
                        , AbStringUtils.nullOrString(listVo.getPosition_id()),listVo.getLink());
                CiwHelper.startActivity(mBaseActivity,listVo.getLink());
            }
        });
    }
}
