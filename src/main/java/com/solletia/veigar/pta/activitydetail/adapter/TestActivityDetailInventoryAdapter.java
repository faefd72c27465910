/*
 * Binds each user on the trial list to a row that shows the phone text and a round avatar. The
 * avatar loads at the 280 crop rule, with a default head image as placeholder.
 */
package com.solletia.veigar.pta.activitydetail.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;

/**
 * 试用名单 adapter
 */
public class TestActivityDetailInventoryAdapter extends CommonRecyclerViewAdapter<TestActivityDetailResult.UserInfoVo> {
    /**
     * Pixel width of a masked phone sample at 11sp, measured once in the constructor.
     */
    private int width = 0;
    private int margin = 0;

    public TestActivityDetailInventoryAdapter(Context context) {
        super(context, R.layout.pta_adapter_inventory_item);
        width = (int) getTextWidth(mContext, "111****1111", 11);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, TestActivityDetailResult.UserInfoVo item, int position) {
        // Views are fetched from the holder on every bind, so the item layout must contain
        // tv_phone and sdv_head.
        TextView phone = holder.getView(R.id.tv_phone);
        SimpleDraweeView sdvHead = holder.getView(R.id.sdv_head);

        phone.setText(AbStringUtils.nullOrString(item.getUserPhone()));
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvHead)
                .setUrl(AbStringUtils.nullOrString(item.getUserHeadImg()), ImgCropRuleEnum.RULE_280)
                .setPlaceHolder(R.drawable.pta_icon_default_head_img)
                .setRoundImage(true).builder();
    }

    /**
     * Converts the sp size to pixels with the display's scaledDensity before measuring. For
     * example, 11sp at a scaledDensity of 3 sets a 33px text size, and measureText then returns
     * the string's width in pixels.
     */
    public float getTextWidth(Context context, String str, int textSize) {
        TextPaint textPaint = new TextPaint();
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize * scale);
        return textPaint.measureText(str);
    }
}
