/*
 * Binds TravelVo items into medium cards laid out three per row. Each card's size comes from the
 * screen width and its left margin from its column. Its background is a rounded rectangle with a
 * stroke, and it holds the image, destination name and description. Empty text fields stay
 * invisible so the layout does not shift. A click records an analytics point with the block name
 * given at construction, then opens the item's link.
 */
package com.solletia.mall.channel.travel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.vo.TravelVo;

import java.util.HashMap;

/**
 * describe: 新地域集合－3（中卡片）
 */

public class AddressMediumTravelAdapter extends CommonRecyclerViewAdapter<TravelVo> {

    private BaseActivity mBaseActivity;
    private String mBlockName;

    /**
     * The context must be a BaseActivity because it is cast here. Any other Context throws
     * ClassCastException.
     */
    public AddressMediumTravelAdapter(Context context, String blockName) {

        super(context, R.layout.mall_view_travel_address_medium);
        mBaseActivity = (BaseActivity) context;
        mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final TravelVo listVo, int pos) {
        SimpleDraweeView img = holder.getView(R.id.sdv);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        //处理 item间距

        int itemWidth = AbDisplayUtil.getScreenWidth() * 105 / 375;
        // Width is 105/375 of the screen and height keeps a 105:121 ratio. On a 1080 px screen:
        // 1080*105/375 = 302 wide and 302*121/105 = 348 tall after integer division.
        int itemHeight = itemWidth * 121 / 105;//单个item的大小
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        //每行3个
        switch (pos % 3) {
            // The column comes from pos % 3. Column 0 gets no margin, column 1 a 3.3 dp left
            // margin and column 2 a 6 dp one, so position 4 lands in column 1.
            case 1:
                lp.setMargins(AbDisplayUtil.dip2px(3.3F), 0, 0, 0);
                break;
            case 2:
                lp.setMargins(AbDisplayUtil.dip2px(6F), 0, 0, 0);
                break;
            default:
                break;
        }
        // New layout params are set on every bind, so a recycled view never keeps the size or
        // margin of its earlier position.
        holder.getConvertView().setLayoutParams(lp);
        GradientDrawable drawable = new AbDrawableUtil(mBaseActivity).setBackgroundColor(R.color.white)
                .setCornerRadii(8f).setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_d8d8d8)
                .build();
        holder.getConvertView().setBackgroundDrawable(drawable);
        //图片大小根据间距大小调整
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The image matches the card width and is 70/105 of it tall, for example 70*302/105 = 201
        // px. The cast needs the image's parent to be a LinearLayout.
        imgLayoutParams.width = itemWidth;
        imgLayoutParams.height = 70 * itemWidth / 105;
        img.setLayoutParams(imgLayoutParams);

        // Only the two top corners are rounded, because the radii array lists the top-left and
        // top-right pairs first and then zeros for the bottom.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(img).setUrl(listVo.getImg_url(),
                ImgCropRuleEnum.RULE_330).setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0})
                .setStroke(R.color.service_cl_d8d8d8, 1)
                .builder();
        // INVISIBLE rather than GONE keeps the space, so a card with a null or empty name has the
        // same inner layout as the others.
        if (AbStringUtils.isNullOrEmpty(listVo.getDest_name())) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(listVo.getDest_name());
        }

        if (AbStringUtils.isNullOrEmpty(listVo.getDesc())) {
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(listVo.getDesc());
        }

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("link", listVo.getCiw_link());
                map.put("blockName", mBlockName);
                map.put("itemName", listVo.getTitle());
                // The analytics point is recorded before navigating. Its itemName comes from the
                // title field, not the destination name shown on the card.
                AnalysisUtils.getInstance().setBuryingPoint(view, "cms", map, listVo.getPosition_id());
                CiwHelper.startActivity(mBaseActivity, listVo.getCiw_link());
            }
        });
    }
}
