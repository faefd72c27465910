/*
 * A TextureView that sizes itself to the video's aspect ratio. Callers pass the decoded frame size
 * to setVideoSize, which stores it and requests a new layout only when it changed. onMeasure then
 * either fills the offered space or fits the frame inside it, depending on the shared
 * Jzvd.VIDEO_IMAGE_DISPLAY_TYPE.
 */
package com.solletia.video;

import android.content.Context;
import android.view.TextureView;

/**
 * 按视频宽高比缩放的 TextureView
 */
public class JZTextureView extends TextureView {

    /**
     * Zero until a size arrives; while either dimension is zero, onMeasure keeps the default
     * measurement.
     */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public JZTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int currentVideoWidth, int currentVideoHeight) {
        if (this.currentVideoWidth != currentVideoWidth || this.currentVideoHeight != currentVideoHeight) {
            this.currentVideoWidth = currentVideoWidth;
            this.currentVideoHeight = currentVideoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(currentVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(currentVideoHeight, heightMeasureSpec);
        if (currentVideoWidth > 0 && currentVideoHeight > 0) {
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Fill mode takes the full spec size and ignores the aspect ratio, so the picture can
            // stretch.
            if (Jzvd.VIDEO_IMAGE_DISPLAY_TYPE == Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT) {
                width = specWidth;
                height = specHeight;
            } else if (specWidth > 0 && specHeight > 0) {
                // 等比缩放，放进容器里
                if (currentVideoWidth * specHeight > specWidth * currentVideoHeight) {
                    // Cross-multiplying compares the two ratios without division. A 1920x1080
                    // video in a 1000x1000 spec gives 1920*1000 > 1000*1080, so width is 1000 and
                    // height is 1000*1080/1920 = 562; taller videos fill the height instead.
                    width = specWidth;
                    height = specWidth * currentVideoHeight / currentVideoWidth;
                } else {
                    height = specHeight;
                    width = specHeight * currentVideoWidth / currentVideoHeight;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
