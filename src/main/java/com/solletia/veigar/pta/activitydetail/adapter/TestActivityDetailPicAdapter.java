/*
 * Binds product pictures into rows. Each picture spans the screen width minus 30dp and gets a
 * height that keeps the source image's proportions. Pictures load at the 750 crop rule with a
 * colour placeholder.
 */
package com.solletia.veigar.pta.activitydetail.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;

public class TestActivityDetailPicAdapter extends CommonRecyclerViewAdapter<TestActivityDetailResult.ProductImgVo> {

    /**
     * Target pixel width shared by every row and computed once; for example, a 1080px screen at
     * density 3 gives 1080 - 90 = 990.
     */
    int width = 0;

    public TestActivityDetailPicAdapter(Context context) {
        super(context, R.layout.pta_test_activity_pic_item);
        width = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(30);
    }


    @Override
    protected void convert(ViewRecycleHolder holder, TestActivityDetailResult.ProductImgVo item, int position) {
        SimpleDraweeView img = holder.getView(R.id.sdv_pic);
        // The cast requires the parent of sdv_pic in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Keeps the image's aspect ratio: height over width, applied to the fixed display width.
        // For example, 750x1000 gives 1.333, so the height is 1320px at width 990. A missing or
        // zero width falls back to a square picture.
        float imgWidth = ParseUtil.parseFloat(item.getImgWidth());
        float ratio = imgWidth > 0 ? ParseUtil.parseFloat(item.getImgHeight()) / imgWidth : 1f;
        layoutParams.height = (int) (width * ratio);
        layoutParams.width = width;
        // The size is applied before the image loads, so the placeholder already fills the final
        // size.
        img.setLayoutParams(layoutParams);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(img)
                .setUrl(AbStringUtils.nullOrString(item.getImgUrl()), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_E5E5E5)
                .builder();
    }

}
