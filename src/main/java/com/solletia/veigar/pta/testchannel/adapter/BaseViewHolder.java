/*
 * Row view holder that caches child lookups by id and offers chained helpers for text and
 * visibility.
 */
package com.solletia.veigar.pta.testchannel.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private SparseArray<View> viewSparseArray;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        this.viewSparseArray = new SparseArray<>();
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T getView(int viewId) {
        // Caches each lookup in the SparseArray. A null result is stored too, but it still
        // triggers a fresh findViewById on the next call.
        View view = viewSparseArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        // Unchecked cast: a wrong type T fails with ClassCastException where the caller uses the
        // result.
        return (T) view;
    }

    public View getItemView() {
        return mItemView;
    }

    public BaseViewHolder setVisible(int viewId, boolean show) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

}
