/*
 * Binds each photo path to one square cell of a grid of upload slots. An empty or null item
 * becomes the "add photo" cell, and any other item is shown as an image with a delete button.
 * Fresco loads each image from a URI built by convert. Taps on the image or the delete button go
 * to the adapter listener, which tells them apart by view id.
 */
package com.solletia.comment.upload.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class UploadPhotoAdapter extends CommonRecyclerViewAdapter<String> {

    private int mWidth = 0;

    public UploadPhotoAdapter(Context context) {
        super(context, R.layout.comment_item_add_photo);
        // Cell width is one third of the screen width minus 40dp; on a 1080px screen at density 3
        // that is (1080 - 120) / 3 = 320px.
        mWidth = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40)) / 3;
    }


    @Override
    protected void convert(ViewRecycleHolder helper, String item, int position) {
        // The image is a square 7dp smaller than the cell, pushed down by a 7dp top margin; with
        // the 320px example the side is 320 - 21 = 299px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth - AbDisplayUtil.dip2px(7), mWidth - AbDisplayUtil.dip2px(7));
        params.setMargins(0, AbDisplayUtil.dip2px(7), 0, 0);
        helper.getView(R.id.iv_photo).setLayoutParams(params);
        SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(R.id.iv_photo);
        if (!AbStringUtils.isNull(item)) {
            helper.setVisible(R.id.iv_delete, true);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                    .setUrl(item.startsWith("http") ? item : "file://" + item, null).builder();
        } else {
            helper.setVisible(R.id.iv_delete, false);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                    .setUrl("res://" + AbSystemTool.getPacakgeName() + "/" + R.drawable.comment_add_photo, null).builder();
        }

        // The holder is passed along so the listener can read the cell's position.
        AbViewUtils.setOnclickLis(helper.getView(R.id.iv_photo), v -> {
            if (getAdapterListener() != null) {
                getAdapterListener().onclick(R.id.iv_photo, helper);
            }

        });
        AbViewUtils.setOnclickLis(helper.getView(R.id.iv_delete), v -> {
            if (getAdapterListener() != null) {
                getAdapterListener().onclick(R.id.iv_delete, helper);
            }
        });
    }
}
