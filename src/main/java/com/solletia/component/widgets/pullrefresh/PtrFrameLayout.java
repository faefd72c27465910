/*
 * Moves a header view and a content view together by a vertical offset held in PtrIndicator,
 * driving a pull-to-refresh state machine and a separate load-more footer. dispatchTouchEvent
 * feeds finger movement into movePos, which clamps the offset and calls updatePos to shift both
 * views, change the status and notify every PtrUIHandler. On release, onRelease may start the
 * refresh and hands the return animation to ScrollChecker, whose frames also go through movePos.
 * Load more is wired during layout: initLoadMoreView finds the first list in the content, attaches
 * a footer and a scroll listener, and loadMore starts each round.
 */
package com.solletia.component.widgets.pullrefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.solletia.component.widgets.pullrefresh.indicator.PtrIndicator;
import com.solletia.component.widgets.pullrefresh.loadmore.DefaultLoadMoreViewFooter;
import com.solletia.component.widgets.pullrefresh.loadmore.ILoadMoreViewFactory;
import com.solletia.component.widgets.pullrefresh.loadmore.OnLoadMoreListener;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 + 上拉加载更多的容器。
 * 子 View：一个时为内容，两个时第一个为头部、第二个为内容；头部也可用 setHeaderView 设置。
 * 下拉超过头部高度的 1.2 倍松手后开始刷新（PtrHandler.onRefreshBegin），业务取完数据调用 refreshComplete。
 * 内容（或其中的 RecyclerView / ListView）滑到底部时回调 OnLoadMoreListener.loadMore，取完调用 loadMoreComplete；
 * RecyclerView 的适配器须是 RecyclerAdapterWithHF，底部 View 加在它的 footer 里。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Status moves INIT to PREPARE once the header leaves the start position, PREPARE to LOADING
     * when a refresh begins, LOADING to COMPLETE in refreshComplete, and COMPLETE or PREPARE back
     * to INIT when the header returns to the start.
     */
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    private byte mStatus = PTR_STATUS_INIT;
    protected View mContent;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    /**
     * Every loop over the handlers copies the list first, so a handler may add or remove handlers
     * inside a callback.
     */
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private ScrollChecker mScrollChecker;

    /**
     * Scroller durations in milliseconds: this one is for an ordinary return to the start and for
     * settling at the keep-header offset.
     */
    private int mDurationToClose = 200;
    /**
     * Used when closing the header after completion, or during a refresh when the header is not
     * kept.
     */
    private int mDurationToCloseHeader = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh = false;
    private boolean mRefreshEnable = true;
    private boolean mHasSendCancelEvent = false;
    /**
     * Last move event of the gesture; sendCancelEvent copies its coordinates and times to build a
     * synthetic cancel.
     */
    private MotionEvent mLastMoveEvent;

    // ---------- 加载更多 ----------
    private boolean mLoadMoreEnable = false;
    /**
     * Set in loadMore and cleared by loadMoreComplete or loadMoreFail; while set, further loadMore
     * calls are ignored.
     */
    private boolean mLoadingMore = false;
    /**
     * Set false by loadMoreComplete(false); loadMore stays blocked until a later completion or a
     * footer click sets it back.
     */
    private boolean mHasMore = true;
    private ILoadMoreViewFactory mLoadMoreViewFactory = new DefaultLoadMoreViewFooter();
    /**
     * Created lazily by initLoadMoreView once a usable list is found; null means no footer yet.
     */
    private ILoadMoreViewFactory.ILoadMoreView mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * The list that already has this layout's scroll listener, so a later footer rebuild on the
     * same list does not add a second listener.
     */
    private View mLoadMoreContent;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollChecker = new ScrollChecker();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unless setHeaderView already chose one, a layout with two or more children uses the
        // first as the header. Content is the last child that is not the header: children A, B, C
        // give header A and content C. Other children are not measured or laid out by this class.
        int count = getChildCount();
        if (mHeaderView == null && count >= 2) {
            mHeaderView = getChildAt(0);
        }
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
        if (mHeaderView != null) {
            // Bringing the header to the front draws it above the content while the two overlap
            // during a pull.
            mHeaderView.bringToFront();
        }
    }

    // ---------------- 测量与布局 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets this layout's own size from the specs; only header and content are measured
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // Header height includes its vertical margins; PtrIndicator uses it for the refresh
            // and keep-header offsets.
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            // Padding and margins are deducted so the content fits inside this layout at its
            // requested size.
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offset is the current pull distance. The header is placed headerHeight above the content
        // top: with a 150 px header and offset 0 it sits at -150 (out of sight), and at offset 150
        // the header is at 0 and the content at 150.
        int offset = mPtrIndicator.getCurrentPosY();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset - mPtrIndicator.getHeaderHeight();
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        // Runs on every layout so the footer gets attached as soon as the list and its adapter
        // exist; it returns at once after the first success.
        initLoadMoreView();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast child params to MarginLayoutParams, so other params are
        // rejected and replaced by generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * 子 view 的布局参数（带外边距），试用中心等页面按这个类型取出后改边距
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---------------- 触摸 ----------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without a header or content, or with refresh turned off, touches go straight to the
        // children.
        if (!isEnabled() || !mRefreshEnable || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release after the header has left the start, onRelease starts the refresh or
                // the return animation. If the finger moved, children get a cancel and the up is
                // consumed, so a drag does not end as a click.
                mPtrIndicator.onRelease();
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease();
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            // Down is always claimed (returns true), so this layout receives the rest of the
            // gesture even if no child takes it. Any running return animation stops, so the finger
            // continues from the current offset.
            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                mScrollChecker.abortIfWorking();
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                mPtrIndicator.onMove(e.getX(), e.getY());
                float offsetY = mPtrIndicator.getOffsetY();
                boolean moveDown = offsetY > 0;
                boolean canMoveUp = mPtrIndicator.hasLeftStartPosition();
                // 下拉时先问业务能否刷新（内容是否已在顶部）
                if (moveDown && mPtrHandler != null && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                    return super.dispatchTouchEvent(e);
                }
                // Equivalent to moveDown || canMoveUp: pulling down moves the header, and pushing
                // up moves it only while it is still off the start; otherwise the children get the
                // move.
                if ((!moveDown && canMoveUp) || moveDown) {
                    movePos(offsetY);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void sendCancelEvent() {
        // At most one synthetic cancel per gesture; the flag is cleared on the next down.
        if (mHasSendCancelEvent || mLastMoveEvent == null) {
            return;
        }
        mHasSendCancelEvent = true;
        MotionEvent last = mLastMoveEvent;
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime() + 1, MotionEvent.ACTION_CANCEL,
                last.getX(), last.getY(), last.getMetaState());
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    private void movePos(float deltaY) {
        // Pushing up while already at the start is ignored, and a push that would pass the top is
        // clamped to POS_START. The change passed on is measured from the indicator's previous
        // position.
        if (deltaY < 0 && mPtrIndicator.isInStartPosition()) {
            return;
        }
        int to = mPtrIndicator.getCurrentPosY() + (int) deltaY;
        if (mPtrIndicator.willOverTop(to)) {
            to = PtrIndicator.POS_START;
        }
        mPtrIndicator.setCurrentPos(to);
        int change = to - mPtrIndicator.getLastPosY();
        updatePos(change);
    }

    /**
     * The order matters. PREPARE is entered when the header first leaves the start, and a reset
     * runs when it first returns. In pull-to-refresh mode the refresh starts as soon as the
     * threshold is passed under the finger, before the views move. Handlers then see the final
     * status with the new position.
     */
    private void updatePos(int change) {
        if (change == 0) {
            return;
        }
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }
        if (mStatus == PTR_STATUS_PREPARE && isUnderTouch && mPullToRefresh && mPtrIndicator.isOverOffsetToRefresh()) {
            tryToPerformRefresh();
        }
        if (mHeaderView != null) {
            // offsetTopAndBottom moves the views without a new layout pass; onLayout reads the
            // same indicator position, so a later layout places them identically.
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease() {
        // May switch PREPARE to LOADING, which decides the target below: with the header kept, the
        // keep-header offset; otherwise, the start.
        tryToPerformRefresh();
        if (mStatus == PTR_STATUS_LOADING) {
            if (mKeepHeaderWhenRefresh) {
                // 刷新中停在头部高度处
                mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
            } else {
                mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
            }
        } else {
            // After refreshComplete ran while the finger was still down, the header closes with
            // the longer close-header duration.
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mStatus == PTR_STATUS_COMPLETE ? mDurationToCloseHeader : mDurationToClose);
        }
    }

    private boolean tryToPerformRefresh() {
        // A refresh can only begin from PREPARE, so a second release during LOADING does not start
        // another.
        if (mStatus != PTR_STATUS_PREPARE) {
            return false;
        }
        // With the header kept, passing the keep-header offset is enough; otherwise the refresh
        // offset must be passed.
        if ((mPtrIndicator.isOverOffsetToKeepHeaderWhileLoading() && mKeepHeaderWhenRefresh) || mPtrIndicator.isOverOffsetToRefresh()) {
            mStatus = PTR_STATUS_LOADING;
            performRefresh();
        }
        return false;
    }

    private void performRefresh() {
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            // UI handlers hear the refresh begin before the business handler starts loading.
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * 回到初始位置后复原状态
     */
    private boolean tryToNotifyReset() {
        // LOADING is never reset here: a header that returns to the start during a refresh stays
        // in LOADING until refreshComplete.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
            return true;
        }
        return false;
    }

    private void onPtrScrollFinish() {
        // When a scroll ends away from the start, the finger is up and no refresh is running, the
        // header is sent back to the start; the reset then happens when that scroll finishes.
        if (mPtrIndicator.hasLeftStartPosition() && mStatus != PTR_STATUS_LOADING && !mPtrIndicator.isUnderTouch()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToClose);
            return;
        }
        tryToNotifyReset();
    }

    // ---------------- 刷新 API ----------------

    /**
     * 刷新完成：通知头部并收回
     */
    public final void refreshComplete() {
        // Ignored when nothing is in progress. Otherwise handlers are told the refresh completed.
        // With the finger still down, the header stays until release. At the start, the reset is
        // immediate; elsewhere the header animates back and onPtrScrollFinish resets it at the
        // end.
        if (mStatus == PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        if (mPtrIndicator.isUnderTouch()) {
            return;
        }
        if (!tryToNotifyReset()) {
            mScrollChecker.tryToScrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    /**
     * 代码触发一次刷新（显示头部并回调 onRefreshBegin）
     */
    public void autoRefresh() {
        // Only starts from INIT. It passes through PREPARE so handlers see the same callbacks as a
        // manual pull, then scrolls the header to the keep-header offset whatever
        // setKeepHeaderWhenRefresh says.
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        mStatus = PTR_STATUS_LOADING;
        performRefresh();
        mScrollChecker.tryToScrollTo(mPtrIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return mStatus;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        // Null and duplicate handlers are ignored, so a handler is called once per event.
        if (ptrUIHandler != null && !mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mPtrUIHandlers.remove(ptrUIHandler);
    }

    public void setHeaderView(View header) {
        // The header must be non-null, since its layout params are read next; the old header is
        // removed only when a different one replaces it.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            // Margin params are required because onMeasure and onLayout cast the header's params
            // to MarginLayoutParams.
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        // Adding is skipped when the header is already a child, so calling this again with the
        // same view does not throw.
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    public PtrIndicator getPtrIndicator() {
        return mPtrIndicator;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnable(boolean refreshEnable) {
        mRefreshEnable = refreshEnable;
    }

    public boolean isRefreshEnable() {
        return mRefreshEnable;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /**
     * true：下拉到位即刷新，不等松手
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setResistance(float resistance) {
        mPtrIndicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    // ---------------- 加载更多 API ----------------

    public void setFooterView(ILoadMoreViewFactory factory) {
        // A null factory keeps the current one. An existing footer is hidden and a new one is
        // built right away, but only while load more is enabled, because initLoadMoreView returns
        // early otherwise.
        if (factory == null) {
            return;
        }
        mLoadMoreViewFactory = factory;
        // 已有底部时换成新的样式（旧底部隐藏）
        if (mLoadMoreView != null) {
            mLoadMoreView.setFooterVisibility(false);
            mLoadMoreView = null;
            initLoadMoreView();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Repeating the current value does nothing. Enabling tries to build the footer now; if no
        // list is ready yet, the next layout builds it.
        if (mLoadMoreEnable == loadMoreEnable) {
            return;
        }
        mLoadMoreEnable = loadMoreEnable;
        if (loadMoreEnable) {
            initLoadMoreView();
            if (mLoadMoreView != null) {
                mLoadMoreView.setFooterVisibility(true);
                mLoadMoreView.showNormal();
            }
        } else if (mLoadMoreView != null) {
            mLoadMoreView.setFooterVisibility(false);
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * 加载更多完成
     *
     * @param hasMore 是否还有下一页
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        // hasMore false blocks loadMore until a later completion with true or a footer click.
        mHasMore = hasMore;
        initLoadMoreView();
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNomore();
            }
        }
    }

    /**
     * 加载更多失败，底部显示失败，点击可重新加载
     */
    public void loadMoreFail(Exception e) {
        // mHasMore is left unchanged, so scrolling to the bottom again retries after a failure.
        mLoadingMore = false;
        if (mLoadMoreView != null) {
            mLoadMoreView.showFail(e);
        }
    }

    /**
     * 没有更多数据，但底部不显示提示
     */
    public void noShowNoMore() {
        if (mLoadMoreView != null) {
            mLoadMoreView.noShowNoMore();
        }
    }

    /**
     * 开始加载更多（滑到底部或点击底部时）
     */
    public void loadMore() {
        // Guards: enabled, not already loading, more pages remain, and no refresh is running. The
        // flag is set before the listener runs, so repeated scroll callbacks at the bottom start
        // only one round.
        if (!mLoadMoreEnable || mLoadingMore || !mHasMore || isRefreshing()) {
            return;
        }
        mLoadingMore = true;
        if (mLoadMoreView != null) {
            mLoadMoreView.showLoading();
        }
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.loadMore();
        }
    }

    private final OnClickListener mOnClickLoadMore = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A footer click forces mHasMore true, so the user can retry after a "no more" or
            // failed state.
            mHasMore = true;
            loadMore();
        }
    };

    /**
     * 找到内容里的列表并加上底部 View（RecyclerView 的适配器要先设好）
     */
    private void initLoadMoreView() {
        // Returns early when disabled, when a footer already exists, or without content. A
        // RecyclerView whose adapter is not RecyclerAdapterWithHF gets no footer, and each later
        // layout tries again.
        if (!mLoadMoreEnable || mLoadMoreView != null || mContent == null) {
            return;
        }
        View list = findList(mContent);
        ILoadMoreViewFactory.FootViewAdder adder = null;
        if (list instanceof RecyclerView) {
            final RecyclerView recyclerView = (RecyclerView) list;
            if (!(recyclerView.getAdapter() instanceof RecyclerAdapterWithHF)) {
                return;
            }
            adder = new RecyclerViewFootViewAdder(recyclerView);
            if (mLoadMoreContent != list) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        // Loads when scrolling stops at the bottom, or while scrolling downward
                        // (dy > 0) reaches it.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerViewAtBottom(view)) {
                            loadMore();
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        if (dy > 0 && isRecyclerViewAtBottom(view)) {
                            loadMore();
                        }
                    }
                });
            }
        } else if (list instanceof ListView) {
            final ListView listView = (ListView) list;
            adder = new ListViewFootViewAdder(listView);
            if (mLoadMoreContent != list) {
                // ListView holds a single scroll listener, so this replaces any listener set
                // before.
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // With 20 rows and the last visible index 19, 19 + 1 >= 20 triggers a
                        // load.
                        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 >= view.getCount()) {
                            loadMore();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        }
        if (adder == null) {
            return;
        }
        mLoadMoreContent = list;
        // A fresh footer from the current factory shows its first state from mHasMore, so a
        // rebuilt footer keeps the "no more" state.
        mLoadMoreView = mLoadMoreViewFactory.madeLoadMoreView();
        mLoadMoreView.init(adder, mOnClickLoadMore);
        if (mHasMore) {
            mLoadMoreView.showNormal();
        } else {
            mLoadMoreView.showNomore();
        }
    }

    private static View findList(View view) {
        // Depth-first in child order; the content itself is checked first, and the first
        // RecyclerView or ListView found wins.
        if (view instanceof RecyclerView || view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isRecyclerViewAtBottom(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Empty adapters and layout managers other than the two below never count as at the
        // bottom, since lastVisible stays -1.
        if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // In a staggered grid each span has its own last visible item; the largest one
            // decides.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            for (int position : positions) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // With 21 adapter items, at the bottom means position 20 is visible.
        return lastVisible >= adapter.getItemCount() - 1;
    }

    private static class RecyclerViewFootViewAdder implements ILoadMoreViewFactory.FootViewAdder {
        private final RecyclerView mRecyclerView;

        RecyclerViewFootViewAdder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        @Override
        public View getContentView() {
            return mRecyclerView;
        }

        @Override
        public View addFootView(View view) {
            ((RecyclerAdapterWithHF) mRecyclerView.getAdapter()).addFooter(view);
            return view;
        }

        @Override
        public View addFootView(int layoutId) {
            // The list is passed as parent only to build layout params; attachToRoot is false
            // because adding is left to addFootView.
            View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutId, mRecyclerView, false);
            return addFootView(view);
        }
    }

    private static class ListViewFootViewAdder implements ILoadMoreViewFactory.FootViewAdder {
        private final ListView mListView;

        ListViewFootViewAdder(ListView listView) {
            mListView = listView;
        }

        @Override
        public View getContentView() {
            return mListView;
        }

        @Override
        public View addFootView(View view) {
            mListView.addFooterView(view);
            return view;
        }

        @Override
        public View addFootView(int layoutId) {
            View view = LayoutInflater.from(mListView.getContext()).inflate(layoutId, mListView, false);
            return addFootView(view);
        }
    }

    /**
     * 头部与内容的回弹滚动
     */
    private class ScrollChecker implements Runnable {

        /**
         * Scroller runs from 0 to the distance, and this holds its previous value, so each frame
         * moves by the difference. Going from 300 to 0 gives distance -300; frames at -100 and
         * -220 call movePos(-100) and then movePos(-120).
         */
        private int mLastFlingY;
        private final Scroller mScroller;
        private boolean mIsRunning = false;
        private int mTo;

        ScrollChecker() {
            mScroller = new Scroller(getContext());
        }

        @Override
        public void run() {
            // On the last frame the view jumps straight to mTo, so any gap left by the Scroller or
            // by clamping is closed.
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            if (!finish) {
                mLastFlingY = curY;
                movePos(deltaY);
                // 按帧推进：下一帧再走一步，不在同一时刻反复重跑
                ViewCompat.postOnAnimation(PtrFrameLayout.this, this);
            } else {
                // 最后一步直接到目标位置
                movePos(mTo - mPtrIndicator.getCurrentPosY());
                // reset comes before onPtrScrollFinish because that callback may start another
                // scroll, which must not be cancelled.
                reset();
                onPtrScrollFinish();
            }
        }

        private void reset() {
            mIsRunning = false;
            mLastFlingY = 0;
            // Drops a frame already posted, so a stopped animation takes no further step.
            removeCallbacks(this);
        }

        void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                reset();
            }
        }

        void tryToScrollTo(int to, int duration) {
            // Already at the target, no frame runs, so onPtrScrollFinish is not reached; callers
            // such as refreshComplete handle that case themselves.
            if (mPtrIndicator.getCurrentPosY() == to) {
                return;
            }
            int start = mPtrIndicator.getCurrentPosY();
            int distance = to - start;
            mTo = to;
            // A pending frame and an unfinished scroll are cancelled, so the new scroll starts
            // from the current position with a fresh delta base.
            removeCallbacks(this);
            mLastFlingY = 0;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            mScroller.startScroll(0, 0, 0, distance, duration);
            ViewCompat.postOnAnimation(PtrFrameLayout.this, this);
            mIsRunning = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so no frames are posted after the view leaves the window.
        mScrollChecker.abortIfWorking();
    }
}
