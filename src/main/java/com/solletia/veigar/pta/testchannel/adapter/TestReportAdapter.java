/*
 * Fills one recycled holder per TestReportVo for a two-column grid of trial reports. It gives the
 * delivery tip a rounded outline, sets the title, view count and nickname, and shows the play
 * marker for video reports. It then sizes the image box to a fixed column width while keeping the
 * image's aspect ratio, loads the cover and avatar through Fresco, and opens the report detail
 * route on tap. The column width is computed once and shared by every bind.
 */
package com.solletia.veigar.pta.testchannel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.testchannel.model.TestReportVo;

/**
 * 试婚报告
 */
public class TestReportAdapter extends CommonRecyclerViewAdapter<TestReportVo> {

    /**
     * Column width, half of the screen width less 16, used for each item's image box.
     */
    private int width;

    public TestReportAdapter(Context context) {
        super(context, R.layout.pta_adapter_test_report_item);
        // For example, a 1080 screen width gives (1080 - 16) / 2 = 532.
        width = (int) ((AbDisplayUtil.getScreenWidth() - 16) / 2D);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, TestReportVo item, int position) {
        RelativeLayout rlImgContainer = holder.getView(R.id.rl_img_container);
        TextView tvTip = holder.getView(R.id.tv_tip);
        SimpleDraweeView sdvProductLogo = holder.getView(R.id.sdv_product_logo);
        SimpleDraweeView sdvUserLogo = holder.getView(R.id.sdv_user_logo);
        // A new drawable is built on each bind, so recycled tips never share one background
        // instance.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(AbDisplayUtil.dip2px(2));
        // The stroke width of 1 is raw pixels, while the corner radius is converted from 2 dp.
        gradientDrawable.setStroke(1, mContext.getResources().getColor(R.color.service_cl_E5002D));
        tvTip.setBackground(gradientDrawable);
        tvTip.setText(AbStringUtils.nullOrString(item.getDeliverFlagName()));
        holder.setText(R.id.tv_product_title, item.getReportTitle());
        holder.setText(R.id.tv_preview_count, item.getViewTimes());
        holder.setText(R.id.tv_nick_name, item.getNickName());

        // The play marker shows for any non-empty isVideo other than "0", so "1" or any other code
        // counts as video.
        if (!AbStringUtils.isNullOrEmpty(item.getIsVideo())) {
            //是否上传视频（0否，1是）
            if (item.getIsVideo().equals("0")) {
                holder.setVisible(R.id.tv_play, false);
            } else {
                holder.setVisible(R.id.tv_play, true);
            }
        } else {
            holder.setVisible(R.id.tv_play, false);
        }
        //长
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlImgContainer.getLayoutParams();
        // A zero size would make the ratio divide by zero or collapse the box, so the box falls
        // back to a square.
        if (item.getUrlHeight() == 0 || item.getUrlWidth() == 0) {
            params.height = width;
            params.width = width;
        } else {
            //长  = 宽 * （高 / 宽）
            float v = (float) item.getUrlHeight() / item.getUrlWidth();
            // For example, a 400x600 image gives v = 1.5, so a 532 width yields a height of 798.
            params.height = (int) (width * v);
            params.width = width;
        }

        // The edited params must be set back for the new size to apply, and the cover is then
        // requested at that same box size.
        rlImgContainer.setLayoutParams(params);
        //加载图片
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvProductLogo)
                .setUrl(item.getLogoUrl(), width, params.height)
                .setPlaceHolder(R.color.service_cl_E5E5E5).builder();
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvUserLogo)
                .setUrl(item.getHeadImg(), AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(20))
                .setPlaceHolder(R.drawable.pta_icon_default_head_img)
                .setRoundImage(true)
                .builder();

        // The listener is replaced on every bind, so a recycled row opens the report it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pta/TestReportDetailActivity")
                        .withLong("report_id", item.getReportId())
                        .navigation();
            }
        });
    }

}
