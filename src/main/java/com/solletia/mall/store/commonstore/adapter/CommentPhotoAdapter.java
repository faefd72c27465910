/*
 * Binds comment photo URLs to square cells laid out three across. The third cell also shows an
 * overlay with the total number of photos. The item count can be capped through count, and
 * Lombok's @Data generates its setter.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;

import lombok.Data;

@Data
public class CommentPhotoAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * The screen width is read once when the adapter is created, and convert derives the cell size
     * from it.
     */
    private int width = AbDisplayUtil.getScreenWidth();
    /**
     * A value of -1 shows every item; any other value replaces the data size as the item count.
     */
    private int count = -1;

    public CommentPhotoAdapter(Context context) {
        super(context, R.layout.mall_adapter_comment_photo_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String item, int position) {
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        SimpleDraweeView ivCommentPhoto = holder.getView(R.id.iv_comment_photo);
        LinearLayout llVisit = holder.getView(R.id.ll_visit);
        TextView tvPhotoCount = holder.getView(R.id.tv_photo_count);
        // The screen width minus 100dp is split three ways. Example: at 1080px wide and density 3,
        // 100dp is 300px, so each cell is 260 by 260px.
        int ivWidth = (width - AbDisplayUtil.dip2px(100)) / 3;
        int ivHeight = ivWidth;
        rlContainer.setLayoutParams(new FrameLayout.LayoutParams(ivWidth, ivHeight));

        // Only position 2 shows the overlay, and it shows the full data size, so the number covers
        // photos beyond the three shown. The else branch hides the overlay again on recycled
        // holders.
        if(position == 2){
            llVisit.setVisibility(View.VISIBLE);
            tvPhotoCount.setText(getDatas().size()+"");
        }else {
            llVisit.setVisibility(View.GONE);
        }
        // The measured cell size is passed to the loader together with the crop rule, so the
        // request matches the cell.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(ivCommentPhoto).setUrl(item,ImgCropRuleEnum.RULE_330,ivWidth,ivHeight).setCornerRadii(8)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setStroke(R.color.service_cl_eeeeee, 1)
                .builder();
    }

    @Override
    public int getItemCount() {
        if (count == -1) {
            return super.getItemCount();
        } else {
            return count;
        }
    }
}
