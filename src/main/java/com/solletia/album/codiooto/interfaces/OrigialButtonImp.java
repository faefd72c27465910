/*
 * Holds one inflated text button per page position for loading an original image, placing at most
 * one of them in a shared parent at a time. attach fills the array and leaves only the button
 * attached last in the parent. onShow swaps in the button for a position, makes it visible and
 * wires its click, while onGone empties the parent, hides the button and drops its listener.
 */
package com.solletia.album.codiooto.interfaces;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.album.R;

public class OrigialButtonImp implements IOriginalButton {
    private SparseArray<TextView> btnArray = new SparseArray<>();
    private ViewGroup mParent;
    private Context mContext;
    @Override
    public void attach(int position, ViewGroup parent) {
        mParent = parent;
        mContext = parent.getContext();
        TextView mBtn = (TextView) LayoutInflater.from(mContext).inflate(R.layout.album_original_btn,mParent,false);
        parent.removeAllViews();
        parent.addView(mBtn);
        btnArray.put(position,mBtn);
    }

    @Override
    public void onShow(int position, View.OnClickListener click) {
        mParent.removeAllViews();
        mParent.addView(btnArray.get(position));
        btnArray.get(position).setVisibility(View.VISIBLE);
        btnArray.get(position).setOnClickListener(click);
    }

    @Override
    public void onGone(int position) {
        mParent.removeAllViews();
        btnArray.get(position).setVisibility(View.GONE);
        btnArray.get(position).setOnClickListener(null);
    }

    @Override
    public void onPorogress(int position, int progress) {
        // The text becomes the progress plus a percent sign, so 42 shows as "42%".
        btnArray.get(position).setText(progress+"%" );
    }

    @Override
    public boolean isShown(int position) {
        return btnArray.get(position).isShown();
    }

}
