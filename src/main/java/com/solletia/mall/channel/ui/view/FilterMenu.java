/*
 * Builds a horizontal row of equal-width text tabs from a list of strings, with thin dividers
 * between the tabs. Children alternate tab, divider, tab, so tabs sit at even child indices;
 * switchMenu, resetMenu and setMenuSelector rely on this. A click reports the tab's text view and
 * tab number to the listener, then toggles that tab and deselects the others. mCurrentPosition
 * holds the child index of the last selected tab, and setTabText renames that tab.
 */
package com.solletia.mall.channel.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.mall.R;

import java.util.List;

public class FilterMenu extends LinearLayout {
    /**
     * Text size in dp, used by the one-argument addTab and whenever a size of 0 is passed.
     */
    private int menuTextSize = 13;
    private OnItemMenuClickListener mOnItemMenuClickListener;
    private int mCurrentPosition;

    /**
     * Divider height in dp, converted to pixels in getDividerView; dividerColor is an ARGB value
     * with full alpha.
     */
    private float dividerHeight = 16;
    private int dividerColor = 0xfff0f0f0;

    private int defDrawableRes = R.drawable.mall_selector_filter_icon;
    /**
     * textColor must name a color state list resource, because addTab reads it with
     * getColorStateList.
     */
    private int defTextColor = R.color.mall_selector_filter_text_color_red;

    public FilterMenu(Context context) {
        super(context);
    }

    public FilterMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加 Tab
     *
     * @param data 要添加的 Tab 数据 （默认）
     */
    public void addTab(@NonNull List<String> data) {
        // Clearing first makes repeated calls replace the tabs instead of appending to them.
        removeAllViews();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            addTab(data.get(i), menuTextSize, i, defDrawableRes, defTextColor);
        }
    }

    /**
     * 添加 Tab
     *
     * @param data        要添加的 Tab 数据
     * @param menuTextSize Menu 名称 字号
     */
    public void addTab(@NonNull List<String> data, final int menuTextSize, int drawableRes, int textColor) {
        removeAllViews();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            addTab(data.get(i), menuTextSize, i, drawableRes, textColor);
        }
    }

    /**
     * i is the zero-based tab number; it is reported to the listener and decides whether a divider
     * is added.
     */
    public void addTab(@NonNull String data, final int menuTextSize , int i, int drawableRes, int textColor) {
        View inflate = inflate(getContext() , R.layout.mall_dropdownmenu_tab_item, null);
        // Zero width with weight 1 makes every tab take an equal share of the row.
        inflate.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        final TextView textView = getTabTextView(inflate);
        textView.setText(data);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, menuTextSize == 0 ? this.menuTextSize : menuTextSize);
        textView.setTextColor(getResources().getColorStateList(textColor));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        addView(inflate);
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener != null) {
                    // The reported position is the tab number, not the child index; for example,
                    // the third tab reports 2 but sits at child index 4.
                    mOnItemMenuClickListener.OnItemMenuClick(textView, i);
                }
                switchMenu(v);
            }
        });
        if (i > 0) {
            // The index getChildCount() - 1 places the divider just before the tab added above.
            // Two tabs give the children tab0, divider, tab1.
            addView(getDividerView(), getChildCount() - 1);
        }
    }

    private TextView getTabTextView(View childAt) {
        return (TextView) childAt.findViewById(R.id.tv_tab);
    }

    private View getDividerView() {
        View view = new View(getContext());
        // The divider is 2 px wide and dividerHeight dp tall, centred vertically in the row.
        LayoutParams layoutParams = new LayoutParams(2, dpTpPx(dividerHeight));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(dividerColor);
        return view;
    }

    public int dpTpPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 1.33 is
        // 21.28, and 21.28 + 0.5 truncates to 21.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    private void switchMenu(View target) {
        // Stepping by 2 visits only the tab children and skips the dividers.
        for (int i = 0; i < getChildCount(); i = i + 2) {
            View childAt = getChildAt(i);
            if (target == childAt) {
                // Clicking a selected tab deselects it. Every other tab is always deselected.
                if (!target.isSelected()) {
                    setMenuSelector(true, i);
                } else {
                    setMenuSelector(false, i);
                }
            } else {
                setMenuSelector(false, i);
            }
        }
    }

    public void resetMenu() {
        for (int i = 0; i < getChildCount(); i = i + 2) {
            setMenuSelector(false, i);
        }
    }


    /**
     * index is a child index and must be even; a divider has no tv_tab view, so its lookup returns
     * null.
     */
    public void setMenuSelector(boolean isSelected, int index) {
        if (isSelected) {
            View childAt = getChildAt(index);
            TextView tabTextView = getTabTextView(childAt);
            tabTextView.setSelected(true);
            // Only selection updates mCurrentPosition. Deselecting leaves it unchanged, so
            // setTabText still targets the last selected tab.
            mCurrentPosition = index;
        } else {
            View childAt = getChildAt(index);
            TextView tabTextView = getTabTextView(childAt);
            tabTextView.setSelected(false);
        }
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        mOnItemMenuClickListener = onItemMenuClickListener;
    }

    /**
     * The listener receives the clicked tab's text view and its zero-based tab number.
     */
    public interface OnItemMenuClickListener {
        void OnItemMenuClick(TextView view, int position);
    }

    public void setTabText(String tabText) {
        // mCurrentPosition starts at 0, so before any selection the first tab is renamed.
        if (mCurrentPosition != -1) {
            View childAt = getChildAt(mCurrentPosition);
            TextView tabTextView = getTabTextView(childAt);
            tabTextView.setText(tabText);
        }
    }
}
