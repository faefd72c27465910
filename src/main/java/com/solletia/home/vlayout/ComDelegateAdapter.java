/*
 * Base for vlayout sections that use one layout resource and one view type. Every position reports
 * the same view type, and onCreateViewHolder inflates that layout into a BaseViewHolder only when
 * the requested type matches.
 */
package com.solletia.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;

/**
 * 通用adpter
 */

public abstract class ComDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private int mLayoutId;
    private int mViewTypeItem;

    protected ComDelegateAdapter(Context context, int layoutId, int viewType) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type yields a null holder, so a section must only receive the type it
        // reports from getItemViewType.
        if (viewType == mViewTypeItem) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        } else {
            return null;
        }
    }
}
