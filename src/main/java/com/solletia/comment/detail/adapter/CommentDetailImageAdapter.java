/*
 * Shows comment images as square thumbnails in a RecyclerView and opens a photo viewer at the
 * tapped image. Binding each cell resizes it, rewrites its URL with a crop rule before a
 * Glide-backed load, and sets a click that passes the constructor's list with the cell's position.
 */
package com.solletia.comment.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solletia.comment.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.config.albummoudle.PhotoScanConfig;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

import java.util.ArrayList;

public class CommentDetailImageAdapter extends CommonRecyclerViewAdapter<String> {
    /**
     * Used only by the photo viewer, while cells get their items from the base adapter, so both
     * must hold the same images in the same order for a tapped position to open the right photo.
     */
    ArrayList<String> mList = new ArrayList<>();

    public CommentDetailImageAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.comment_first_adapter);
        mList = list;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String item, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        // The width AbDisplayUtil returns for 105, split three ways, is the square's side; for
        // example, 945 gives 315.
        int size = AbDisplayUtil.getDisplayWidth(105) / 3;
        // The cast requires the image's parent to be a LinearLayout, or binding throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = size;
        linearParams.height = size;
        imageView.setLayoutParams(linearParams);

        // Only the local copy is rewritten to the cropped URL, so the viewer still receives the
        // unmodified URLs from mList.
        item = ImgLoadHelper.loadImg(item, ImgCropRuleEnum.RULE_210);
        GlideImageLoader.create(imageView).loadImage(item, R.color.service_cl_eeeeee);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to BaseActivity, so the adapter must be built with an activity
                // of that type.
                PhotoScanConfig.builder().setCurPosition(position).setPhotoList(mList).start((BaseActivity) mContext);
            }
        });
    }
}
