/*
 * A vlayout section adapter whose layout helper, item layout, item count and view type are all
 * fixed at construction. Every position inflates the same layout and reports the same view type,
 * and binding here does nothing, so subclasses override onBindViewHolder to fill views.
 */
package com.solletia.channel.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * vlayout 的一个区块：固定的 LayoutHelper、条目布局、条目数和 viewType，子类在 onBindViewHolder 里填数据
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mLayoutId = -1;//代表将要加载的布局id
    /**
     * Fixed at construction with no setter, so changing the number of items requires a new
     * adapter.
     */
    private int mCount = 0;
    private int mViewTypeItem = -1;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mCount = count;
        this.mViewTypeItem = viewTypeItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates mLayoutId for every view type into the parent without attaching it. The layout
        // id passed in must be a valid layout resource.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // 子类绑定数据
    }

    @Override
    public int getItemViewType(int position) {
        // The same value is returned for every position, so the section exposes a single view
        // type. RecyclerView reuses holders by this value.
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
