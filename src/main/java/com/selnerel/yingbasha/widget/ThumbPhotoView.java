/*
 * Shows one album thumbnail with a tick box, loads a local file through Fresco at a reduced size,
 * and passes taps to a ThumbListener. The constructor inflates one of two layouts and wires both
 * click handlers. loadData sets the pick mode and the image, and showSelected copies the caller's
 * selection state onto the tick. In single-pick mode the tick is hidden and a tap on the image
 * counts as a selection; in other modes an image tap asks for a preview.
 */
package com.selnerel.yingbasha.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.album.PickConfig;

import java.io.File;

/**
 * 相册缩略图：点图片预览，点右上角勾选（单选模式下点图片即选中）
 */
public class ThumbPhotoView extends FrameLayout {

    private SimpleDraweeView thumbImage;
    private ImageView selectImage;
    private ThumbListener thumbListener;
    /**
     * Set by loadData and read at click time, so a tap before loadData compares the default 0
     * against PickConfig.MODE_SINGLE_PICK.
     */
    private int pickMode;

    public ThumbPhotoView(Context context) {
        this(context, 1);
    }

    /**
     * @param type 1 为旧样式，2 为带底部预览栏的新样式（布局不同）
     */
    public ThumbPhotoView(Context context, int type) {
        super(context);
        // Any type other than 2 falls back to the old layout. Attaching to this frame (true) is
        // what lets the two findViewById calls below find the children.
        LayoutInflater.from(context).inflate(type == 2 ? R.layout.thumb_photo_item2 : R.layout.thumb_photo_item, this, true);
        thumbImage = (SimpleDraweeView) findViewById(R.id.thumb_image);
        selectImage = (ImageView) findViewById(R.id.thumb_select);
        thumbImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setThumbListener are ignored.
                if (thumbListener == null) {
                    return;
                }
                if (pickMode == PickConfig.MODE_SINGLE_PICK) {
                    thumbListener.selectListener();
                } else {
                    thumbListener.previewListener();
                }
            }
        });
        selectImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbListener != null) {
                    thumbListener.selectListener();
                }
            }
        });
    }

    public void loadData(String path, int pickMode) {
        this.pickMode = pickMode;
        // GONE removes the tick in single-pick mode, so the image tap is the only way to select.
        selectImage.setVisibility(pickMode == PickConfig.MODE_SINGLE_PICK ? GONE : VISIBLE);
        // Asks Fresco to downsample to about 200x200 pixels, so a grid of thumbnails does not
        // decode full-size photos.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                .setResizeOptions(new ResizeOptions(200, 200)).build();
        thumbImage.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(thumbImage.getController()).setImageRequest(request).build());
    }

    public void showSelected(boolean selected) {
        selectImage.setSelected(selected);
    }

    public void setThumbListener(ThumbListener thumbListener) {
        this.thumbListener = thumbListener;
    }

    public interface ThumbListener {
        void selectListener();

        void previewListener();
    }
}
