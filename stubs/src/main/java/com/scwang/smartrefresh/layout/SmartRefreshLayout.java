// 替身：代替 SmartRefreshLayout 1.0.x（com.scwang.smartrefresh，没有仓库提供；新版包名不同且是 AndroidX）。
// 小型实现：内容不能再往上滚时下拉出头部，拉过头部高度松手即刷新（回调 onRefresh）；内容到底时上拉或滚到底
// （开启自动加载时）即加载更多（回调 onLoadMore/onLoadmore）；finishRefresh/finishLoadMore 结束并收回。
// autoRefresh/autoLoadMore 直接进入刷新/加载状态。头部、尾部收到拖动、释放、开始、结束和状态变化的回调。
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private RefreshState mState = RefreshState.None;

    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private int mReboundDuration = 250;
    private int mFooterHeight = -1;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableOverScrollDrag = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnablePureScrollMode;
    private boolean mNoMoreData;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnLoadmoreListener mLoadmoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;

    /**
     * This kernel has no behaviour, so a header or footer handed it in onInitialized cannot move
     * or animate the layout through it, which the library's kernel allows.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && mState == RefreshState.None && canLoadMore()) {
                View target = scrollTarget();
                if (target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
                    autoLoadMore();
                }
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- 布局 ----

    /** 头部、尾部之外的子 View 都是内容（空页面等也可能加在这里），铺满整个布局。 */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            }
        }
    }

    private boolean isContent(View child) {
        return child != headerView() && child != footerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChanged);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isContent(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                int heightSpec = (child == footerView() && mFooterHeight > 0)
                        ? MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT), heightSpec);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        View header = headerView();
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        View footer = footerView();
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        if (changed) {
            if (mRefreshHeader != null) {
                mRefreshHeader.onInitialized(mKernel, headerHeight(), (int) (headerHeight() * (mHeaderMaxDragRate - 1)));
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.onInitialized(mKernel, footerHeight(), footerHeight());
            }
        }
        if (mState == RefreshState.Refreshing) {
            moveSpinner(headerHeight());
        } else if (mState == RefreshState.Loading) {
            moveSpinner(-footerHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private View headerView() {
        return mRefreshHeader == null ? null : mRefreshHeader.getView();
    }

    private View footerView() {
        return mRefreshFooter == null ? null : mRefreshFooter.getView();
    }

    private int headerHeight() {
        View v = headerView();
        return v == null ? 0 : Math.max(v.getMeasuredHeight(), 1);
    }

    private int footerHeight() {
        View v = footerView();
        return v == null ? 0 : Math.max(v.getMeasuredHeight(), 1);
    }

    /** 头部、内容、尾部一起平移：正数露出头部，负数露出尾部。 */
    private void moveSpinner(int spinner) {
        // Each offset is applied at once, with no animation; the library animates the spinner open
        // and closed over the rebound duration.
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    // ---- 触摸 ----

    /** 决定能否继续滚动的视图：第一个显示着的内容或其中第一个可滚动的子孙视图。 */
    private View scrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getVisibility() == VISIBLE) {
                return findScrollable(child);
            }
        }
        return null;
    }

    private static View findScrollable(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof android.support.v4.view.ScrollingView
                || view instanceof android.webkit.WebView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = findScrollable(group.getChildAt(i));
            if (found != null && (found.canScrollVertically(1) || found.canScrollVertically(-1) || found instanceof android.support.v4.view.ScrollingView)) {
                return found;
            }
        }
        return view;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mEnablePureScrollMode && mRefreshHeader != null;
    }

    /** 能否往下拉：能刷新，或允许越界拖动（纯滚动模式同样）。 */
    private boolean canDragDown() {
        return canRefresh() || mEnableOverScrollDrag || mEnablePureScrollMode;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mEnablePureScrollMode && !mNoMoreData
                && (mLoadMoreListener != null || mLoadmoreListener != null || mRefreshFooter != null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    break;
                }
                float dy = ev.getY() - mTouchY;
                View target = scrollTarget();
                if (dy > mTouchSlop && canDragDown() && (target == null || !target.canScrollVertically(-1))) {
                    mDragging = true;
                    mTouchY = ev.getY();
                } else if (dy < -mTouchSlop && canLoadMore() && (target == null || !target.canScrollVertically(1))
                        && (mEnableLoadMoreWhenContentNotFull || target == null || target.canScrollVertically(-1))) {
                    mDragging = true;
                    mTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    onDrag(ev.getY() - mTouchY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(float dy) {
        // Here the offset grows linearly with the finger and stops hard at the cap, while the
        // library eases it along a damping curve. For example, dy 300 px at rate 0.5 gives 150;
        // with a 100 px header the cap is 250, and 150 / 100 = 1.5 selects ReleaseToRefresh.
        int offset = (int) (dy * mDragRate);
        if (offset > 0 && canDragDown()) {
            int h = mRefreshHeader != null ? headerHeight() : Math.max(1, getHeight() / 10);
            int extend = (int) (h * (mHeaderMaxDragRate - 1));
            offset = Math.min(offset, (int) (h * mHeaderMaxDragRate));
            moveSpinner(offset);
            float percent = offset * 1f / h;
            if (canRefresh()) {
                setState(percent >= 1 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            if (mRefreshHeader != null) {
                mRefreshHeader.onPulling(percent, offset, h, extend);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, offset, h, extend);
                }
            }
        } else if (offset < 0 && canLoadMore() && mRefreshFooter != null) {
            int h = footerHeight();
            // The footer pull is fixed at twice the footer height; the library takes this limit
            // from its settable footer max drag rate.
            offset = Math.max(offset, -2 * h);
            moveSpinner(offset);
            float percent = -offset * 1f / h;
            setState(percent >= 1 ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            mRefreshFooter.onPulling(percent, -offset, h, h);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterPulling(mRefreshFooter, percent, -offset, h, h);
            }
        } else {
            moveSpinner(0);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, headerHeight(), headerHeight());
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderReleased(mRefreshHeader, headerHeight(), headerHeight());
            }
            startRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadReleased);
            mRefreshFooter.onReleased(this, footerHeight(), footerHeight());
            startLoading();
        } else if (mState == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            resetStatus();
        } else if (mState == RefreshState.PullUpToLoad) {
            setState(RefreshState.PullUpCanceled);
            resetStatus();
        } else {
            if (mSpinner > 0 && mRefreshHeader != null) {
                int h = headerHeight();
                mRefreshHeader.onReleasing(0, 0, h, h);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderReleasing(mRefreshHeader, 0, 0, h, h);
                }
            }
            resetStatus();
        }
    }

    // ---- 状态 ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private void resetStatus() {
        moveSpinner(0);
        setState(RefreshState.None);
    }

    private void startRefreshing() {
        moveSpinner(headerHeight());
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, headerHeight(), headerHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
            mMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, headerHeight(), headerHeight());
        }
    }

    private void startLoading() {
        moveSpinner(-footerHeight());
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, footerHeight(), footerHeight());
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
            mMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, footerHeight(), footerHeight());
        }
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        mFooterHeight = (int) (0.5f + dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        // Stored only: nothing reads it, because this layout never animates, while the library
        // uses it as the length of the rebound animation.
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored only: nothing reads it, so a fling never bounces past the edges as it can in the
        // library.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    /** 纯滚动模式：不刷新也不加载，只能越界拖动回弹（头部仍收到拖动回调）。 */
    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadmoreListener = null;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mLoadMoreListener = null;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadmoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // These states pass in one go and the header snaps open at once; the library animates the
        // pull-down before it starts refreshing.
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        setState(RefreshState.RefreshReleased);
        startRefreshing();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) {
            return false;
        }
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        setState(RefreshState.LoadReleased);
        startLoading();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, success);
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderFinish(mRefreshHeader, success);
            }
            // The header is snapped back straight after onFinish; the library keeps the finished
            // state on screen for a while and animates the close.
            setState(RefreshState.RefreshFinish);
            resetStatus();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, success);
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterFinish(mRefreshFooter, success);
            }
            // As with refresh, the footer closes at once here instead of after the library's
            // delayed, animated close.
            setState(RefreshState.LoadFinish);
            resetStatus();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadMore(success);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        return setNoMoreData(finished);
    }
}
