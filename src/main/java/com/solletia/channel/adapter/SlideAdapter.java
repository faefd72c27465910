/*
 * Binds each DataListVo into a slide card of fixed width. The image and the title share one set of
 * layout params, and the image is loaded by URI. The title carries the click, which logs a tap
 * event and opens the item's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.solletia.componentservice.helper.ImgLoadHelper;

//频道首页 幻灯RecyclerView adapter
public class SlideAdapter extends CommonRecyclerViewAdapter<DataListVo> {
    private BaseActivity mBaseActivity;

    public SlideAdapter(Context context) {
        super(context, R.layout.channel_slide_item);
        // The cast requires a BaseActivity, which is later used to start the link.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        final TextView title = holder.getView(R.id.tv_title);
        SimpleDraweeView image = holder.getView(R.id.giv);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
        // The height follows a 200:113 proportion; a width of 400 gives 400*113/200 = 226 pixels.
        layoutParams.width = AbDisplayUtil.getDisplayWidth(175);
        layoutParams.height = layoutParams.width * 113 / 200;
        image.setLayoutParams(layoutParams);
        // Both views receive the same LayoutParams instance, so the title covers the whole image
        // area and any later change to it affects both.
        title.setLayoutParams(layoutParams);

        // With an empty title the text is cleared but the view stays visible, because the click
        // listener sits on the title and it is the slide's tap target.
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            title.setText("");
            title.setVisibility(View.VISIBLE);
        } else {
            title.setText(dataListVo.getTitle());
            title.setVisibility(View.VISIBLE);
        }

        String imgUrl = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
        // The image is loaded only for a non-null URL.
        if (imgUrl != null) {
            image.setImageURI(Uri.parse(imgUrl));
        }

        AbViewUtils.setOnclickLis(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is tied to the title view and sent before CiwHelper navigates.
                AnalysisUtils.getInstance().sendEvent(title,
                        "tap", "cms",
                        AbStringUtils.nullOrString(dataListVo.getPosition_id()),dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
    }
}
