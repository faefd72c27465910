/*
 * A holder that caches child views by id and offers chainable setters. Each setter looks the child
 * up, applies one property and returns the holder, so several settings fit in one expression.
 */
package com.norrorio.adapter.util;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrorio.adapter.ViewHolder;

/**
 * 通用条目持有者：按 id 缓存条目里的 View，并提供常用的链式设置方法。
 */
public class ViewHolderHelper extends ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // A miss calls findViewById once and caches the result; an id that is not found stores
        // null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the caller assigns it, as in the TextView and ImageView setters.
        return (T) view;
    }

    public ViewHolderHelper setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolderHelper setImageResource(@IdRes int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolderHelper setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolderHelper setVisible(@IdRes int viewId) {
        return setVisibility(viewId, View.VISIBLE);
    }

    public ViewHolderHelper setGone(@IdRes int viewId) {
        return setVisibility(viewId, View.GONE);
    }

    public ViewHolderHelper setSelected(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolderHelper setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 整个条目的点击
     */
    public ViewHolderHelper setOnItemClickListener(View.OnClickListener listener) {
        // This targets the row's root view, not a child found by id.
        itemView.setOnClickListener(listener);
        return this;
    }

    // 首页导航宫格的文字颜色

    public ViewHolderHelper setTextColor(@IdRes int viewId, int textColor) {
        // textColor is a color value, not a resource id.
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }
}
