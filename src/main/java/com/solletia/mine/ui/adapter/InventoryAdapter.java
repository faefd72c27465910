/*
 * Shows inventory entries as image cards. Each card's image is sized to the screen width minus
 * 30dp at a 345:160 ratio and loaded through the Fresco helper with the 750 crop rule and a grey
 * placeholder. The title is always set. The subtitle and its divider appear only when the subtitle
 * is non-empty. Tapping a card that has a link opens the link in the web view and records a
 * "selected_list" analytics entry carrying that link; a card without a link ignores taps.
 */
package com.solletia.mine.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.InventoryVo;

public class InventoryAdapter extends CommonRecyclerViewAdapter<InventoryVo.InventoryList> {

    /**
     * Computed once in the constructor, so every card uses the same width and a later screen-size
     * change is not picked up.
     */
    private final int mScreenWidth;

    public InventoryAdapter(Context mContext) {
        super(mContext, R.layout.adapter_inventory_item);
        mScreenWidth = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(30.0F);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final InventoryVo.InventoryList result, int position) {
        SimpleDraweeView ivBg = (SimpleDraweeView) holder.getView(R.id.iv_bg);
        // Height uses integer arithmetic. For example, a width of 1050 px gives 1050 * 160 / 345 =
        // 486 px after truncation.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mScreenWidth, mScreenWidth * 160 / 345);
        ivBg.setLayoutParams(layoutParams);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivBg).setUrl(result.getImg_url(), ImgCropRuleEnum.RULE_750).setPlaceHolder(R.color.service_cl_eeeeee).builder();
        holder.setText(R.id.tv_title, result.getTitle());
        // Both branches set the divider and subtitle visibility explicitly, because a recycled
        // holder may still carry the state of the previous item.
        if (!AbStringUtils.isNullOrEmpty(result.getSubtitle())) {
            holder.setText(R.id.tv_sub_title, result.getSubtitle());
            holder.setVisible(R.id.view_line, true);
            holder.setVisible(R.id.tv_sub_title, true);
        } else {
            holder.setVisible(R.id.view_line, false);
            holder.setVisible(R.id.tv_sub_title, false);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AbStringUtils.isNullOrEmpty(result.getLink())) {
                    // The cast requires the adapter to have been built with an Activity context;
                    // any other Context throws ClassCastException on tap.
                    WebViewConfig.builder().setWebUrl(result.getLink()).start((Activity) mContext);
                    setPreAnalysisData(view, "selected_list", null, null, result.getLink());
                }
            }
        });
    }

    /**
     * Wraps id and link into an ActionAppDataVo and passes model and type to AnalysisUtils; the
     * only caller passes null for both type and id.
     */
    private void setPreAnalysisData(View view, String model, String type, String id, String link) {
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setDataId(id);
        actionAppDataVo.setLink(link);
        AnalysisUtils.getInstance().setPreAnalysisData(view, model, type, actionAppDataVo);
    }
}
