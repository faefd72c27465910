/*
 * Configures one RecyclerView through chained calls. Each layout method installs a new layout
 * manager. bindAdapter installs either the caller's adapter or a RecyclerAdapterWithHF that wraps
 * it. The spacing methods swap in a single item decoration. The header, footer and click setters
 * need the wrapper, so they only work after bindAdapter(adapter, true). Making headers and footers
 * span a full grid row needs both a GridLayoutManager and the wrapper, so setGridLayout and
 * bindAdapter both re-run it, and either call order ends with full-row headers and footers.
 */
package com.solletia.component.widgets.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.solletia.component.widgets.recycleview.itemdecorator.SpaceItemDecoration;

/**
 * RecyclerView 的构建帮助类：布局管理器、适配器（可包一层 RecyclerAdapterWithHF 以支持头部、底部和条目点击）、条目间距。
 * 间距参数中 -1 表示不设（按 0 处理）。
 */
public class RecyclerBuild<T> {

    private final RecyclerView mRecyclerView;
    /**
     * The adapter passed to bindAdapter. It is kept even when the RecyclerView actually holds the
     * wrapper, so getAdapter returns the caller's own adapter, not the one installed on the view.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Non-null only after bindAdapter(adapter, true). bindAdapter(adapter, false) resets it to
     * null, and from then on the header, footer and click setters throw.
     */
    private RecyclerAdapterWithHF mAdapterWithHF;
    /**
     * The one decoration this builder owns. setDecoration removes it before adding the next one,
     * so repeated spacing calls replace each other instead of stacking.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    public RecyclerBuild(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public RecyclerAdapterWithHF getAdapterWithHF() {
        return mAdapterWithHF;
    }

    // ---------------- 布局 ----------------

    /**
     * 线性布局
     *
     * @param isVertical true 竖向，false 横向
     */
    public RecyclerBuild setLinerLayout(boolean isVertical) {
        // The last argument, false, keeps the normal item order rather than a reversed layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(),
                isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    /**
     * 竖向线性布局，自身不滑动（嵌在可滑动的页面里）
     */
    public RecyclerBuild setLinearLayouNoScroll() {
        // Returning false from canScrollVertically stops the list from scrolling on its own. With
        // nested scrolling also turned off, the enclosing scrolling view does all the scrolling.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        return this;
    }

    /**
     * 横向线性布局，不参与嵌套滑动
     */
    public RecyclerBuild setHorizontalLinearLayouNoScroll() {
        // There is no canScrollVertically or canScrollHorizontally override here, so the row still
        // scrolls horizontally; only nested scrolling with the parent is turned off.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        return this;
    }

    public RecyclerBuild setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), spanCount));
        // The new GridLayoutManager starts with the default span lookup, so full-row headers and
        // footers are applied again here. If no wrapper is bound yet, this does nothing.
        reLayoutGridHeaderView();
        return this;
    }

    /**
     * 网格布局，自身不滑动
     */
    public RecyclerBuild setGridLayoutNoScroll(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        reLayoutGridHeaderView();
        return this;
    }

    /**
     * 竖向瀑布流
     */
    public RecyclerBuild setStaggeredGridLayoutManager(int spanCount) {
        return setStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    public RecyclerBuild setStaggeredGridLayoutManager(int spanCount, int orientation) {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
        return this;
    }

    /**
     * 竖向瀑布流，条目不在列间移动（避免滑回顶部时跳动）
     */
    public RecyclerBuild setStaggeredGridLayoutManager2(int spanCount) {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE tells StaggeredGridLayoutManager not to move items between columns to
        // close gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        return this;
    }

    /**
     * 竖向瀑布流，自身不滑动
     */
    public RecyclerBuild setStaggeredGridLayoutNoScrollVertical(int spanCount) {
        // Same approach as setLinearLayouNoScroll, applied to a vertical staggered grid: vertical
        // scrolling is refused and nested scrolling is off.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        return this;
    }

    /**
     * 网格布局时让头部、底部占满一行
     */
    public RecyclerBuild reLayoutGridHeaderView() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // Does nothing for other layout managers, or when the adapter is not wrapped, because only
        // the wrapper can tell which positions are headers or footers.
        if (manager instanceof GridLayoutManager && mAdapterWithHF != null) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // 其余条目仍按已设置的跨度
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            // Wraps the lookup that is already installed instead of discarding it, so a span
            // lookup set earlier still decides the spans of ordinary items.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with spanCount 3 and one header: position 0 returns 3 and fills the
                    // row. Position 1 goes to the previous lookup, which returns 1 if it is the
                    // default one. Positions here are the wrapper's, so they include headers.
                    return mAdapterWithHF.isHeader(position) || mAdapterWithHF.isFooter(position) ? gridManager.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
        return this;
    }

    /**
     * 瀑布流时让头部、底部占满一行（已挂上的头部、底部立即生效，之后的在挂上时生效）
     */
    public RecyclerBuild reLayoutStaggeredGridHeaderView() {
        if (mAdapterWithHF != null) {
            // Only the child views attached right now are visited; items laid out later are not
            // touched by this loop.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                int position = mRecyclerView.getChildAdapterPosition(child);
                // Children at NO_POSITION, such as views being removed, are skipped. The layout
                // params check avoids a ClassCastException when the manager is not a staggered
                // grid.
                if (position != RecyclerView.NO_POSITION && (mAdapterWithHF.isHeader(position) || mAdapterWithHF.isFooter(position))
                        && child.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams()).setFullSpan(true);
                }
            }
        }
        return this;
    }

    // ---------------- 适配器 ----------------

    /**
     * 设置适配器
     *
     * @param isWithHF 是否包一层 RecyclerAdapterWithHF（头部、底部、条目点击、加载更多底部都需要它）
     */
    public RecyclerBuild bindAdapter(RecyclerView.Adapter adapter, boolean isWithHF) {
        mAdapter = adapter;
        if (isWithHF) {
            // From here on the RecyclerView sees the wrapper's positions, which include headers
            // and footers, rather than the inner adapter's positions.
            mAdapterWithHF = new RecyclerAdapterWithHF(adapter);
            mRecyclerView.setAdapter(mAdapterWithHF);
            // Covers the case where setGridLayout ran before any wrapper existed and so could not
            // fix the spans.
            reLayoutGridHeaderView();
        } else {
            mAdapterWithHF = null;
            mRecyclerView.setAdapter(adapter);
        }
        return this;
    }

    public RecyclerBuild addHeadView(View view) {
        // Throws IllegalStateException unless bindAdapter(adapter, true) ran first.
        checkWithHF();
        mAdapterWithHF.addHeader(view);
        return this;
    }

    public RecyclerBuild addFootView(View view) {
        checkWithHF();
        mAdapterWithHF.addFooter(view);
        return this;
    }

    public RecyclerBuild setOnItemClickLis(RecyclerAdapterWithHF.OnItemClickListener listener) {
        checkWithHF();
        mAdapterWithHF.setOnItemClickListener(listener);
        return this;
    }

    public RecyclerBuild setOnItemLongClickLis(RecyclerAdapterWithHF.OnItemLongClickListener listener) {
        checkWithHF();
        mAdapterWithHF.setOnItemLongClickListener(listener);
        return this;
    }

    private void checkWithHF() {
        if (mAdapterWithHF == null) {
            throw new IllegalStateException("请先用 bindAdapter(adapter, true) 设置适配器");
        }
    }

    // ---------------- 间距 ----------------

    private RecyclerBuild setDecoration(RecyclerView.ItemDecoration decoration) {
        // Only the decoration added through this builder is removed; decorations added to the
        // RecyclerView directly stay in place.
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = decoration;
        mRecyclerView.addItemDecoration(decoration);
        return this;
    }

    /**
     * 自定义的条目装饰（替换之前设置的间距）
     */
    public RecyclerBuild setItemSpace(RecyclerView.ItemDecoration decoration) {
        return setDecoration(decoration);
    }

    /**
     * 条目之间的距离
     */
    public RecyclerBuild setItemSpace(int space) {
        return setDecoration(new SpaceItemDecoration(space, 0, 0, 0, 0, false));
    }

    /**
     * @param space 条目之间的距离
     * @param edge  第一个之前和最后一个之后的距离
     */
    public RecyclerBuild setItemSpace(int space, int edge) {
        return setDecoration(new SpaceItemDecoration(space, edge, edge, 0, 0, false));
    }

    /**
     * @param space     条目之间的距离
     * @param startEdge 第一个之前的距离
     * @param endEdge   最后一个之后的距离
     */
    public RecyclerBuild setItemSpace(int space, int startEdge, int endEdge) {
        return setDecoration(new SpaceItemDecoration(space, startEdge, endEdge, 0, 0, false));
    }

    /**
     * @param includeEdge 网格四周也留 space
     */
    public RecyclerBuild setItemSpace(int space, int startEdge, int endEdge, boolean includeEdge) {
        return setDecoration(new SpaceItemDecoration(space, startEdge, endEdge, 0, 0, includeEdge));
    }

    /**
     * 竖向列表条目之间的距离（不含两端）
     */
    public RecyclerBuild setItemSpaceWithMargin(int space) {
        return setDecoration(new SpaceItemDecoration(space, 0, 0, 0, 0, false));
    }

    /**
     * @param hasStart 第一个之前是否留 space
     * @param hasEnd   最后一个之后是否留 space
     * @param margin1  两侧边距（竖向列表为左）
     * @param margin2  两侧边距（竖向列表为右）
     * @param space    条目之间的距离
     */
    public RecyclerBuild setItemSpaceWithMargin(boolean hasStart, boolean hasEnd, int margin1, int margin2, int space) {
        // Both ends reuse space. Example: space 8 with hasStart true and hasEnd false gives a
        // start edge of 8 and an end edge of 0.
        return setDecoration(new SpaceItemDecoration(space, hasStart ? space : 0, hasEnd ? space : 0, margin1, margin2, false));
    }

    /**
     * @param edge        两端的距离（-1 时用 space）
     * @param includeEdge 网格四周也留 space
     */
    public RecyclerBuild setItemSpaceWithMargin(boolean hasStart, boolean hasEnd, int margin1, int margin2, int space, int edge, boolean includeEdge) {
        // A negative edge falls back to space. Example: edge -1 with space 12 gives 12 at each
        // enabled end, while edge 0 gives no end spacing.
        int end = edge >= 0 ? edge : space;
        return setDecoration(new SpaceItemDecoration(space, hasStart ? end : 0, hasEnd ? end : 0, margin1, margin2, includeEdge));
    }

    /**
     * @param nestedScrollingEnabled 是否参与嵌套滑动
     */
    public RecyclerBuild setItemSpaceWithMargin(boolean hasStart, boolean hasEnd, int margin1, int margin2, int space, int edge, boolean includeEdge, boolean nestedScrollingEnabled) {
        mRecyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        return setItemSpaceWithMargin(hasStart, hasEnd, margin1, margin2, space, edge, includeEdge);
    }
}
