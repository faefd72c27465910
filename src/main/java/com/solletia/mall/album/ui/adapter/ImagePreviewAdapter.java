/*
 * Binds each String in the list, used as an image source, into the pager item's ImageView through
 * the supplied Glide RequestManager. Each image gets placeholder and error drawables.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;

public class ImagePreviewAdapter extends CommonRecyclerViewAdapter<String> {

    private RequestManager mGlide;

    public ImagePreviewAdapter(Context context, RequestManager glide) {
        super(context, R.layout.mall_item_picker_pager_item);
        mGlide = glide;
    }

    @Override
    protected void convert(ViewRecycleHolder viewRecycleHolder, String s, int i) {
        ImageView imageView = (ImageView) viewRecycleHolder.getView(R.id.iv_pager);
        RequestOptions options = new RequestOptions();
        options.dontAnimate()
                .dontTransform()
                .override(800, 800)
                .placeholder(R.drawable.mall_album__picker_ic_photo_black_48dp)
                .error(R.drawable.mall_album__picker_ic_broken_image_black_48dp);
        // The options become the manager's default options on every bind. thumbnail(0.1f) shows a
        // tenth-size copy first, override sets an 800 by 800 pixel target, and dontTransform skips
        // any cropping.
        mGlide.setDefaultRequestOptions(options)
                .load(s)
                .thumbnail(0.1f)
                .into(imageView);
    }
}
