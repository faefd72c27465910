// 替身：代替 Diooto 图片查看器（net.moyokoo.diooto，没有仓库提供）。
// 查看器里每页的容器（应用的图片页给出它，关闭时交给 Diooto.onFinishListener）。
package net.moyokoo.diooto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout, while Diooto's view handles drag-to-close.
 */
public class DragDiootoView extends FrameLayout {
    public DragDiootoView(Context context) {
        super(context);
    }

    public DragDiootoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
