/*
 * Holds a shared assertion that a view is present, shown, non-empty and at least partly inside the
 * window.
 */
package com.solletia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

/**
 * 测试共用：用户能看见、能点到的控件——显示着、有大小，并且有一块落在窗口里。
 */
public final class OnScreen {

    private OnScreen() {
    }

    public static <T extends View> T assertShown(T view) {
        assertNotNull("控件不存在", view);
        // A TextView is named by its quoted text in failure messages, and any other view by its
        // toString.
        String name = view instanceof TextView ? "“" + ((TextView) view).getText() + "”" : view.toString();
        assertTrue(name + " 没有显示", view.isShown());
        assertTrue(name + " 大小为 0", view.getWidth() > 0 && view.getHeight() > 0);
        Rect r = new Rect();
        // getGlobalVisibleRect returns false when the view is clipped away entirely, and the
        // rectangle must also be non-empty.
        assertTrue(name + " 不在窗口里", view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0);
        // Returns the view so the caller can chain calls such as getLeft().
        return view;
    }
}
