/*
 * Binds each DataListVo into one cell of a three-across row. The image height is a third of a
 * display width value, and the image loads through Glide with a placeholder. The title shows only
 * when present, and tapping the cell opens the link through CiwHelper.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

public class ThreeRowAdapter extends CommonRecyclerViewAdapter<DataListVo> {
    private BaseActivity mBaseActivity;

    public ThreeRowAdapter(Context context) {
        super(context, R.layout.channel_three_row_item);
        // Any Context other than a BaseActivity fails this cast.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView givContent = holder.getView(R.id.giv);
        LinearLayout llItem = holder.getView(R.id.ll_item);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) givContent.getLayoutParams();
        // Integer division truncates, so a width of 1000 gives 333 pixels.
        layoutParams.height = AbDisplayUtil.getDisplayWidth(60) / 3;
        givContent.setLayoutParams(layoutParams);

        // An empty title hides the view with GONE; the old text stays in the view but is not
        // shown.
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(dataListVo.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }
        String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);

        GlideImageLoader.create(givContent).loadImage(url, R.color.service_cl_eeeeee);

        // The listener is set on the container rather than the image, and it sends no analytics
        // event.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
    }
}
