// 替身：代替 PhotoDraweeView（me.relex.photodraweeview，没有仓库提供）：可缩放的 Fresco 图片。
// 小型实现：update 记下图片尺寸并按比例居中显示；双击在 1 倍与 2 倍之间切换（以点击处为中心）。
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private static final float ZOOMED_SCALE = 2f;

    private int mImageWidth;
    private int mImageHeight;
    private GestureDetector mGestureDetector;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (hasHierarchy()) {
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        // Only taps are handled: no pinch zoom or dragging as in the library, and zoom scales the
        // whole view, not the image.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library steps through three scale levels on double tap; this stub toggles
                // between 1 and 2.
                boolean zoomIn = getScaleX() < ZOOMED_SCALE;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(zoomIn ? ZOOMED_SCALE : 1f);
                setScaleY(zoomIn ? ZOOMED_SCALE : 1f);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** 当前缩放倍数：本替身以视图的 scaleX 放大。 */
    public float getScale() {
        return getScaleX();
    }

    /** 图片尺寸到了：回到 1 倍，按比例居中显示整张图。 */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
        setScaleX(1f);
        setScaleY(1f);
        if (hasHierarchy()) {
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        invalidate();
    }
}
