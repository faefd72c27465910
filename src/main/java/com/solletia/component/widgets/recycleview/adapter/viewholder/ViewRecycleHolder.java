/*
 * ViewHolder that finds each child view by id once and then reuses it from a cache. Binding code
 * can therefore call getView, or the chained setters, on every bind without repeating findViewById
 * searches. Each setter looks the view up through getView, applies one change and returns this, so
 * calls can be chained.
 */
package com.solletia.component.widgets.recycleview.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 的通用 ViewHolder：按 id 缓存条目里的 View，提供常用的设置方法
 */
public class ViewRecycleHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by id. getView fills it lazily, and it belongs to this holder's
     * item view.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;
    private final Context mContext;
    /**
     * 最近一次绑定的数据位置（由适配器在绑定时记下）
     */
    private int mCurrentPos = -1;

    public ViewRecycleHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static ViewRecycleHolder createViewHolder(Context context, View itemView) {
        return new ViewRecycleHolder(context, itemView);
    }

    public static ViewRecycleHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false, the parent supplies the layout params, but RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewRecycleHolder(context, itemView);
    }

    /**
     * 通过 viewId 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is looked up again on every call, because the stored null reads back as a
        // cache miss.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view class fails with a ClassCastException at the
        // caller's assignment. An id that is not in the layout returns null, so the setters below
        // would throw NullPointerException.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public void setCurrentPos(int currentPos) {
        mCurrentPos = currentPos;
    }

    public Context getContext() {
        return mContext;
    }

    public ViewRecycleHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewRecycleHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewRecycleHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewRecycleHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewRecycleHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewRecycleHolder setVisible(int viewId, boolean visible) {
        // false uses GONE, which frees the view's space; setInVisible is the variant that keeps
        // the space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewRecycleHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewRecycleHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Takes a color resource id and resolves it through the holder's context, unlike
        // setTextColor, which takes the color value itself.
        view.setTextColor(ContextCompat.getColor(mContext, textColorRes));
        return this;
    }

    public ViewRecycleHolder setInVisible(int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    public ViewRecycleHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
