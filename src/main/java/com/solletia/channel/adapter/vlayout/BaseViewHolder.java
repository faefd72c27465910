/*
 * Caches child views by id in a per-holder SparseArray, so findViewById runs once per id. The
 * chainable setters are built on that lookup.
 */
package com.solletia.channel.adapter.vlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private SparseArray<View> viewSparseArray;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        viewSparseArray = new SparseArray<>();
    }

    /**
     * return view by id
     */
    public <T extends View> T getView(int viewId) {
        View view = viewSparseArray.get(viewId);
        if (view == null) {
            // A null result is cached too, but get then returns null again, so a missing id is
            // searched on every call.
            view = itemView.findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the real view, or a
        // ClassCastException is thrown where the result is used.
        return (T) view;
    }

    public View getItemView() {
        return mItemView;
    }

    public BaseViewHolder setVisible(int viewId, boolean isVisible) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setText(int viewId, String title) {
        TextView textView = getView(viewId);
        textView.setText(title);
        return this;
    }
}
