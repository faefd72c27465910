/*
 * Wraps one inflated row. The holder is stored as the row's tag so a recycled row gives back the
 * same holder, and child views are found once by id and then served from a cache. Setters return
 * this so calls can be chained.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrirex.hunbasha.image.FImage;

/**
 * 通用 ViewHolder：按 id 缓存子 View
 */
public class CommonViewHolder {

    /**
     * Cache from id to view; an id that is not found is stored as null, and since get also returns
     * null for it, the lookup runs again next time.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag link is what get relies on to recover the holder from a recycled view.
        mConvertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // Expects every convertView passed in to have been made here; a view with any other tag
        // fails the cast.
        return (CommonViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 显示或隐藏
     */
    public CommonViewHolder setDisplay(int viewId, boolean display) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        getView(viewId).setVisibility(display ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 加载网络图片
     */
    public CommonViewHolder setImagResource(int viewId, String url) {
        SimpleDraweeView view = getView(viewId);
        FImage.displayImage(view, url);
        return this;
    }
}
