// 替身：代替 Sketch 的 SketchImageView（me.panpf.sketch，没有仓库提供），Diooto 把它交给“显示大图前”的回调。
// displayImage(url) 用 Fresco 加载这张图。
package me.panpf.sketch;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Sketch's own SketchImageView is an ImageView; this one is a Fresco drawee view.
 */
public class SketchImageView extends SimpleDraweeView {
    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayImage(String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
