/*
 * Implements IProgress with one centred white TextView per page, created in attach and later
 * looked up by page position. Start and progress show a percentage, failure shows a fixed message,
 * and finish hides the text. Callbacks for a position that was never attached do nothing.
 */
package com.solletia.component.widgets.imagepreview;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 默认的加载进度：页面中间显示百分比文字，加载完成后隐藏，失败时显示"加载失败"
 */
public class DefaultPercentProgress implements IProgress {

    /**
     * Keyed by page position; attaching the same position again replaces the entry, and the
     * earlier TextView stays in its parent without further updates.
     */
    private final SparseArray<TextView> mProgressViews = new SparseArray<>();

    @Override
    public void attach(int position, FrameLayout parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // Starts hidden and only appears once a start, progress or failure callback arrives.
        textView.setVisibility(View.GONE);
        parent.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressViews.put(position, textView);
    }

    @Override
    public void onStart(int position) {
        show(position, "0%");
    }

    @Override
    public void onProgress(int position, float progress) {
        // Progress is clamped to 0–1 and truncated, not rounded: 0.456 gives "45%", 1.3 gives
        // "100%" and -0.2 gives "0%".
        show(position, (int) (Math.max(0, Math.min(1, progress)) * 100) + "%");
    }

    @Override
    public void onFinish(int position) {
        TextView textView = mProgressViews.get(position);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(int position) {
        show(position, "加载失败");
    }

    private void show(int position, String text) {
        TextView textView = mProgressViews.get(position);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
