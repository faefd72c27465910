/*
 * RecyclerView adapter over a list of items whose layout and binding come from registered
 * ItemViewDelegate objects. getItemViewType asks ItemViewDelegateManager for the key of the
 * matching delegate. onCreateViewHolder turns that key back into a layout id and inflates a
 * ViewRecycleHolder. onBindViewHolder goes through convert, which by default lets the manager find
 * the same delegate and bind the item. The data methods change the list and then call
 * notifyDataSetChanged, so each change causes a full rebind.
 */
package com.solletia.component.widgets.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegateManager;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多类型条目的 RecyclerView 适配器：用 addItemViewDelegate 登记各种条目，按 isForViewType 选用
 */
public class MultiItemTypeRecyclerAdapter<T> extends RecyclerView.Adapter<ViewRecycleHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    /**
     * Only stored and handed out by getAdapterListener; nothing in this class calls it.
     */
    private OnAdapterClickListener mAdapterListener;

    /**
     * 条目内控件的点击回调，由子类在绑定时调用（viewId 为被点的控件 id）
     */
    public interface OnAdapterClickListener {
        void onclick(int viewId, ViewRecycleHolder holder);
    }

    public MultiItemTypeRecyclerAdapter(Context context) {
        this(context, null);
    }

    public MultiItemTypeRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        // The caller's list is kept as is, not copied, so the data methods change that same list.
        // A null argument becomes a new empty ArrayList, so getItemCount never sees null.
        mDatas = datas != null ? datas : new ArrayList<T>();
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, the type comes from RecyclerView.Adapter's default.
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        // The item and its position decide the type. The returned value is the matching delegate's
        // key in the manager, and onCreateViewHolder maps that key back to a layout.
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType);
        ViewRecycleHolder holder = ViewRecycleHolder.createViewHolder(mContext, parent, layoutId);
        // Called once for each created holder, not on every bind, so listeners set here are not
        // repeated when views are recycled.
        onViewHolderCreated(holder, holder.getConvertView());
        return holder;
    }

    /**
     * ViewHolder 创建后调用，子类可在此做一次性的设置
     */
    public void onViewHolderCreated(ViewRecycleHolder holder, android.view.View itemView) {
    }

    @Override
    public void onBindViewHolder(ViewRecycleHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    /**
     * Overridable so a subclass can bind directly instead of through delegates, as
     * CommonRecyclerViewAdapter does.
     */
    protected void convert(ViewRecycleHolder holder, T t, int position) {
        mItemViewDelegateManager.convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public MultiItemTypeRecyclerAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeRecyclerAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnAdapterItemListener(OnAdapterClickListener listener) {
        mAdapterListener = listener;
    }

    public OnAdapterClickListener getAdapterListener() {
        return mAdapterListener;
    }

    // ---------------- 数据 ----------------

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        // Out-of-range positions, such as -1 or size, return null instead of throwing.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    /**
     * 追加一条数据并刷新
     */
    public void add(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void addAll(Collection<? extends T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // A null collection adds nothing but still triggers a refresh.
        notifyDataSetChanged();
    }

    /**
     * 在 position 处插入数据并刷新
     */
    public void addAll(int position, Collection<? extends T> datas) {
        if (datas != null) {
            // position must lie between 0 and the current size; otherwise the List throws
            // IndexOutOfBoundsException.
            mDatas.addAll(position, datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换全部旧数据并刷新
     */
    public void replaceAll(Collection<? extends T> datas) {
        // A null collection leaves the list empty, the same result as clear().
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index. An index outside the list throws before the notify is reached.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public boolean contains(T data) {
        return mDatas.contains(data);
    }

    public List<T> getList() {
        // Returns the same live list as getDatas. Changing it directly needs a notify call from
        // the caller before the change shows on screen.
        return mDatas;
    }
}
