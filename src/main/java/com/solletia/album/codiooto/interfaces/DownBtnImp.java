/*
 * Keeps one inflated download button per page position and shows one of them at a time in a shared
 * parent layout. attach must run for each position before the other methods, since every lookup
 * indexes the SparseArray by position. Each attach and checkView empties the parent and adds a
 * single button, so the parent holds only the button placed last. One downloading flag is shared
 * by all positions.
 */
package com.solletia.album.codiooto.interfaces;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solletia.album.R;

public class DownBtnImp implements IDownBtn {
    private static final String TAG = "DownBtnImp";
    /**
     * Keyed by page position; getView and checkView treat size() as the bound, which matches the
     * keys only while positions were attached as 0, 1, 2 and so on.
     */
    private SparseArray<ImageView> btnArray = new SparseArray<>();
    private ViewGroup mParent;
    private Context mContext;
    //当前是否正在下载中
    private boolean isDowning;

    @Override
    public void attach(int position, ViewGroup parent) {
        mParent = parent;
        mContext = parent.getContext();
        ImageView mBtn = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.album_down_btn, mParent, false);
        // Emptying the parent first leaves exactly one button in it, so after attaching positions
        // 0 to 4 only button 4 is shown.
        parent.removeAllViews();
        parent.addView(mBtn);
        btnArray.put(position,mBtn);
    }

    @Override
    public View getView(int position) {
        if(position>=btnArray.size()){
            return null;
        }
        return btnArray.get(position);

    }

    @Override
    public void checkView(int position) {
        if(position>=btnArray.size()){
            return;
        }
        if (mParent != null) {
            mParent.removeAllViews();
            mParent.addView(btnArray.get(position));
            allViewIsGone(position);
        }
    }

    @Override
    public void onGone(int position) {
        btnArray.get(position).setVisibility(View.GONE);
        // Hiding the button also ends the shared downloading state, whatever the position.
        isDowning = false;
    }

    @Override
    public boolean isShown(int position) {
        return btnArray.get(position).isShown();
    }

    @Override
    public boolean isDowning(int position) {
        // Returns the single shared flag; the position argument is not consulted.
        return isDowning;
    }

    @Override
    public void setDowning(boolean isDowning) {
        this.isDowning = isDowning;
    }

    @Override
    public void setOnClickListener(int position, View.OnClickListener click) {
        btnArray.get(position).setOnClickListener(click);
    }

    /**
     * 打印所有Btn当前的显示状态
     *
     * @param position
     */
    void allViewIsGone(int position) {
        for (int i = 0; i < btnArray.size(); i++) {
            Log.d(TAG, "第"+i + "个View 是：------"+(btnArray.get(i).getVisibility()==View.VISIBLE?"显示的":"隐藏的"));
        }
    }
}
