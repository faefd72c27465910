// 替身：代替 lankton 的 FlowLayout（cn.lankton.flowlayout，没有仓库提供）。
// 子 View 从左到右排，放不下就换行（算上 margin）；specifyLines(n) 只显示前 n 行，多出的子 View 不摆放。
package cn.lankton.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out children by running arrange twice: onMeasure calls it with a throwaway array only to
 * get the content height, and onLayout calls it again with the actual width to get each child's
 * offset inside the padding. Children past the line limit are laid out at zero size. The measured
 * width is never taken from the children: it is the given size, or the suggested minimum when the
 * width is unspecified.
 */
public class FlowLayout extends ViewGroup {
    private int maxLines = -1;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 只显示前 lines 行。 */
    public void specifyLines(int lines) {
        maxLines = lines;
        requestLayout();
    }

    /** 按当前宽度给每个子 View 定位置；位置放不下（超出限定行数）的记为 null。返回总高度（不含内边距）。 */
    private int arrange(int available, int[][] positions) {
        int lineWidth = 0;
        int lineHeight = 0;
        int top = 0;
        int line = 1;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            positions[i] = null;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                line++;
                top += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            if (maxLines > 0 && line > maxLines) {
                break;
            }
            positions[i] = new int[]{lineWidth + lp.leftMargin, top + lp.topMargin};
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            used = top + lineHeight;
        }
        return used;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int available = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : sizeWidth - getPaddingLeft() - getPaddingRight();
        int height = arrange(available, new int[getChildCount()][]) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(modeWidth == MeasureSpec.UNSPECIFIED ? getSuggestedMinimumWidth() : sizeWidth,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[][] positions = new int[getChildCount()][];
        arrange(getWidth() - getPaddingLeft() - getPaddingRight(), positions);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (positions[i] == null) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int cl = getPaddingLeft() + positions[i][0];
            int ct = getPaddingTop() + positions[i][1];
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
