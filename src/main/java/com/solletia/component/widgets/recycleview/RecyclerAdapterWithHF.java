/*
 * Wraps another RecyclerView.Adapter and places header views before its items and footer views
 * after them, so positions run headers, then wrapped items, then footers. Header and footer rows
 * get negative view types that encode their index, and onCreateViewHolder decodes these to pick
 * the stored view. Every other position and type is shifted by the header count and handed to the
 * wrapped adapter. The wrapped adapter's change events are re-sent with the same shift, and click
 * listeners set here are attached while binding.
 */
package com.solletia.component.widgets.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给任意 RecyclerView.Adapter 加上头部和底部 View 的包装适配器。
 * 条目点击 / 长按回调里的 position 是去掉头部后在原适配器里的位置。
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count down from -10000 and footer types from -20000, so -10002 is header 2 and
     * -20001 is footer 1. The decoding holds only while there are fewer than 10000 headers and the
     * wrapped adapter's types stay out of these ranges.
     */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_FOOTER_BASE = -20000;

    private final RecyclerView.Adapter mAdapter;
    /**
     * List order is display order; addHeader and addFooter refuse null and duplicates.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // 原适配器的数据变化按头部数量平移后转发
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is re-sent as a full refresh rather than translated.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    // ---------------- 头部 / 底部 ----------------

    public void addHeader(View view) {
        if (view != null && !mHeaders.contains(view)) {
            mHeaders.add(view);
            // Full refresh, because a new header shifts every following position.
            notifyDataSetChanged();
        }
    }

    public void removeHeader(View view) {
        if (mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (view != null && !mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (mFooters.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    public int getFootSize() {
        return mFooters.size();
    }

    public boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        // With 2 headers and 5 wrapped items, positions 7 and up are footers.
        return position >= mHeaders.size() + getItemCountHF();
    }

    /**
     * 原适配器的条目数
     */
    public int getItemCountHF() {
        return mAdapter.getItemCount();
    }

    /**
     * 在原适配器里的位置
     */
    public int getRealPosition(int position) {
        // Negative for header positions; callers check isHeader first.
        return position - mHeaders.size();
    }

    // ---------------- Adapter ----------------

    @Override
    public int getItemCount() {
        // With 2 headers, 5 items and 1 footer this gives 8.
        return mHeaders.size() + getItemCountHF() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // The header at position 1 gets type -10001.
            return TYPE_HEADER_BASE - position;
        }
        if (isFooter(position)) {
            // The footer index is the position minus headers and items: with 2 headers and 5
            // items, position 8 is footer 1 and gets type -20001.
            return TYPE_FOOTER_BASE - (position - mHeaders.size() - getItemCountHF());
        }
        return mAdapter.getItemViewType(getRealPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            // Header and footer rows report no stable id.
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(getRealPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types in (-20000, -10000] decode to a header index, and types at -20000 or below decode
        // to a footer index.
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            return new HFViewHolder(detach(mHeaders.get(TYPE_HEADER_BASE - viewType)));
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            return new HFViewHolder(detach(mFooters.get(TYPE_FOOTER_BASE - viewType)));
        }
        // Any other type belongs to the wrapped adapter.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        // The stored view is reused, so it leaves any earlier parent before becoming a holder's
        // item view.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            // Header and footer views are shown as they are, without binding.
            return;
        }
        final int realPosition = getRealPosition(position);
        mAdapter.onBindViewHolder(holder, realPosition);
        if (onItemClickListener != null) {
            // The listener is set on each bind. The position is read again at click time, so it
            // stays correct after items move.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION is returned while the holder's position is unknown. The listener
                    // is checked again because it may have been cleared after binding.
                    if (adapterPosition == RecyclerView.NO_POSITION || onItemClickListener == null) {
                        return;
                    }
                    // Reports the position in the wrapped adapter, not the adapter position.
                    onItemClickListener.onItemClick(RecyclerAdapterWithHF.this, holder, getRealPosition(adapterPosition));
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION || onItemLongClickListener == null) {
                        return false;
                    }
                    onItemLongClickListener.onItemLongClick(RecyclerAdapterWithHF.this, holder, getRealPosition(adapterPosition));
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forwarded so the wrapped adapter also sees the attach.
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // 头部和底部占满一行
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous lookup is captured before it is replaced, then queried with wrapped
            // positions.
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        // Header and footer rows fill a whole grid row.
                        return gridManager.getSpanCount();
                    }
                    // Without a prior lookup, a wrapped item spans one column.
                    return lookup != null ? lookup.getSpanSize(getRealPosition(position)) : 1;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof HFViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a StaggeredGridLayoutManager, header and footer views span all columns.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            // Only wrapped holders are forwarded, since the wrapped adapter never created an
            // HFViewHolder.
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The same rule applies to recycling.
        if (!(holder instanceof HFViewHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Full refresh, so rows that are already bound pick up the new listener when they are
        // rebound.
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }

    /**
     * Marks header and footer rows so attach and recycle can tell them apart from the wrapped
     * adapter's holders.
     */
    static class HFViewHolder extends RecyclerView.ViewHolder {
        HFViewHolder(View itemView) {
            super(itemView);
        }
    }
}
