/*
 * Vertical LinearLayout that scrolls itself by up to mMaxY, so its first child, the header, slides
 * out before the content scrolls. dispatchTouchEvent watches every gesture. While the header can
 * move, it scrolls this layout, cancels the children's gesture and swallows the move; once the
 * header stops, it replays a down so the content carries on with the drag. The ScrollableHelper
 * from getHelper() tells it whether the content is at its top. Callers must register the current
 * scrollable container there, or downward drags can't tell when to bring the header back.
 */
package com.solletia.component.widgets.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可滑出的竖向布局：第一个子 View 为头部，其余为内容（一般是吸顶的 Tab 和 ViewPager）。
 * 向上滑先把头部滑出，头部全部滑出后内容自己滚动；向下滑时内容滚到顶部后再把头部滑回。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public interface OnScrollStateListener {
        void onStart();

        void onStop();
    }

    /**
     * 滑动距离超过一屏时回调
     */
    public interface OnScrollDisCreenListener {
        void onGreater();
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    private OnScrollListener mOnScrollListener;
    private OnScrollStateListener mOnScrollStateListener;
    private OnScrollDisCreenListener mScorllDisCreenlistener;
    private View mHeadView;
    /**
     * Largest scroll offset: header height minus its minimum height. mCurY mirrors the current,
     * clamped offset.
     */
    private int mMaxY;
    private int mCurY;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * When false, every move goes to the children and touch never moves the header.
     */
    private boolean mIntercept = true;
    /**
     * Whether the offset was already beyond one screen height at the last scrollTo, so onGreater
     * fires once each time the offset crosses that height.
     */
    private boolean mGreaterNotified;
    private boolean mChildCancelled;
    private float mCancelY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setOnScrollStateListener(OnScrollStateListener onScrollStateListener) {
        mOnScrollStateListener = onScrollStateListener;
    }

    public void setmScorllDisCreenlistener(OnScrollDisCreenListener listener) {
        mScorllDisCreenlistener = listener;
    }

    /**
     * 是否由本布局拦截竖向滑动（false 时全部交给内容）
     */
    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    public int getMaxY() {
        return mMaxY;
    }

    /**
     * Also true when mMaxY is 0, for example when there is no header.
     */
    public boolean isSticked() {
        return mCurY >= mMaxY;
    }

    /**
     * 能否下拉刷新：头部完全展开且内容在顶部
     */
    public boolean canPtr() {
        return mCurY == 0 && mHelper.isTop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mHeadView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A clickable header takes the down event of a touch that starts on it, so the rest of
        // that gesture keeps reaching this layout and is not dropped.
        if (mHeadView != null && !mHeadView.isClickable()) {
            mHeadView.setClickable(true);
        }
        if (mHeadView != null) {
            // An UNSPECIFIED height gives the header its full natural height. For example, a 400
            // px header with minHeight 100 gives mMaxY 300, and a 1000 px layout is then measured
            // 1300 px tall.
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            // 头部的 minHeight 不滑出，留给盖在上面的标题栏
            mMaxY = mHeadView.getMeasuredHeight() - mHeadView.getMinimumHeight();
        }
        // 内容高度为本布局高度，头部滑出后内容铺满
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts with no drag and no pending cancel.
                mDownY = y;
                mLastY = y;
                mDragging = false;
                mChildCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up, which makes the scroll offset grow
                // and slides the header out.
                float deltaY = mLastY - y;
                mLastY = y;
                // A drag starts only once the finger is more than the touch slop from its down
                // point; onStart fires once per gesture.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    if (mOnScrollStateListener != null) {
                        mOnScrollStateListener.onStart();
                    }
                }
                if (mDragging && mIntercept) {
                    boolean up = deltaY > 0;
                    // 上滑且头部未滑出，或下滑且内容在顶部：移动头部
                    if ((up && mCurY < mMaxY) || (!up && mCurY > 0 && mHelper.isTop())) {
                        // For a deltaY of 2.7, the header moves 2 px and mLastY is shifted by 0.7,
                        // so the next delta includes the rest.
                        int dy = (int) deltaY;
                        // 不足一像素的部分留到下一次移动，慢慢拖也跟得上手指
                        mLastY += deltaY - dy;
                        scrollBy(0, dy);
                        // 头部动了：子 View 收到取消，抬手时不再当作点击
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The real move is not passed on (return true), so while the header moves
                        // the children see only the cancel.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        mChildCancelled = true;
                        mCancelY = y;
                        return true;
                    }
                }
                // 头部不再移动而子 View 已被取消：手指离开头部停下处超过 mTouchSlop（多 1 像素抵消子 View 的取整）后，
                // 在停下处补发一个按下，子 View 从那里重新开始手势，内容接着滚动，抬手也不算点击
                if (mChildCancelled && Math.abs(y - mCancelY) > mTouchSlop + 1) {
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    // The replayed down sits at mCancelY. The final super call below then delivers
                    // the current move, which is already beyond slop from that down.
                    down.setLocation(ev.getX(), mCancelY);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    mChildCancelled = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onStop is reported only if onStart was, for both up and cancel.
                if (mDragging && mOnScrollStateListener != null) {
                    mOnScrollStateListener.onStop();
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollBy(int x, int y) {
        // x is ignored; only vertical scrolling is done.
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Offsets are clamped to 0..mMaxY, so a scroll past either end stops there and listeners
        // get the clamped value.
        if (y >= mMaxY) {
            y = mMaxY;
        } else if (y <= 0) {
            y = 0;
        }
        mCurY = y;
        super.scrollTo(0, y);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(y, mMaxY);
        }
        if (mScorllDisCreenlistener != null) {
            // Compared with the display height in pixels; the flag is only updated while a
            // listener is set.
            boolean greater = y > getResources().getDisplayMetrics().heightPixels;
            if (greater && !mGreaterNotified) {
                mScorllDisCreenlistener.onGreater();
            }
            mGreaterNotified = greater;
        }
    }
}
