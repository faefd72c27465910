/*
 * Binds each path string to a photo cell. A non-empty path loads the image with a delete badge and
 * hides the camera icon. An empty path shows a placeholder cell with the camera icon and no badge.
 * Clicks on the photo and on the delete badge go to the adapter listener, together with the view
 * id and holder, so the owner decides what each click does.
 */
package com.solletia.comment.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class CommentPublishPhotoAdapter extends CommonRecyclerViewAdapter<String> {

    public CommentPublishPhotoAdapter(Context context) {
        super(context, R.layout.comment_adapter_item_photo);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, String imagePath, int position) {
        SimpleDraweeView ivPhoto = (SimpleDraweeView) holder.getView(R.id.iv_photo);
        if (!AbStringUtils.isNull(imagePath)) {
            // Both branches set both margins because holders are recycled; a cell reused between
            // photo and placeholder would otherwise keep the other state's margins.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.rightMargin = AbDisplayUtil.dip2px(7);
            layoutParams.topMargin = AbDisplayUtil.dip2px(7);
            ivPhoto.setLayoutParams(layoutParams);
            holder.setVisible(R.id.iv_delete, true);
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(ivPhoto)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(imagePath.startsWith("http") ? imagePath : "file://" + imagePath, null)
                    .setCornerRadii(5)
                    .builder();
            holder.getView(R.id.iv_camera).setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.rightMargin = AbDisplayUtil.dip2px(5);
            layoutParams.topMargin = AbDisplayUtil.dip2px(7);
            ivPhoto.setLayoutParams(layoutParams);
            holder.setVisible(R.id.iv_delete, false);
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(ivPhoto)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(null, null)
                    .setCornerRadii(5)
                    .builder();
            holder.setVisible(R.id.iv_camera, true);

            ImageView ivCamera = (ImageView) holder.getView(R.id.iv_camera);
            RelativeLayout.LayoutParams layoutCameraParams = (RelativeLayout.LayoutParams) ivCamera.getLayoutParams();
            // Integer-divides the width from getDisplayWidth(49) by eight, then subtracts 16dp.
            layoutCameraParams.leftMargin = AbDisplayUtil.getDisplayWidth(49) / 8 - AbDisplayUtil.dip2px(16);
            ivCamera.setLayoutParams(layoutCameraParams);


        }
        // Listeners are set again on each bind so they capture this holder; with no adapter
        // listener set, clicks do nothing.
        AbViewUtils.setOnclickLis(holder.getView(R.id.iv_photo), v -> {
            if (getAdapterListener() != null) {
                getAdapterListener().onclick(R.id.iv_photo, holder);
            }
        });
        AbViewUtils.setOnclickLis(holder.getView(R.id.iv_delete), v -> {
            if (getAdapterListener() != null) {
                getAdapterListener().onclick(R.id.iv_delete, holder);
            }
        });
    }
}
