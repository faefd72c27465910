/*
 * Binds a channel entry's image and title into the channel_four_row_item_noshadow layout for a
 * grid list. The image height is set to one quarter of AbDisplayUtil.getDisplayWidth(90), and the
 * image is loaded by Glide from a URL cropped with rule 280. Tapping the item opens the entry's
 * link, with no analytics event.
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

public class FourRowNoShadowAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    private BaseActivity mBaseActivity;

    public FourRowNoShadowAdapter(Context context) {
        super(context, R.layout.channel_four_row_item_noshadow);
        // Casting here means only a BaseActivity can be passed as the context.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView image=(ImageView)holder.getView(R.id.giv);
        LinearLayout itemLayout=(LinearLayout)holder.getView(R.id.ll_item);

        // Assumes the image sits directly in a FrameLayout. The computed height replaces the
        // layout's height, and the width is left untouched.
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)image.getLayoutParams();
        layoutParams.height=AbDisplayUtil.getDisplayWidth(90)/4;
        image.setLayoutParams(layoutParams);

        // A missing or empty title is collapsed with GONE rather than left blank. Setting
        // visibility each time undoes a state left by a recycled view.
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(dataListVo.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }

        // loadImg turns the raw URL into one cropped by rule 280. Glide shows the eeeeee colour as
        // a placeholder until the image arrives.
        String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_280);
        GlideImageLoader.create(image).loadImage(url,R.color.service_cl_eeeeee);

        // The listener is set on ll_item rather than the root view and replaces the one from the
        // row's previous item.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });

    }


}
