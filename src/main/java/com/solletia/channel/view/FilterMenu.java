/*
 * Builds a horizontal row of equal-width text tabs from a list of names, with a thin vertical
 * divider between neighbouring tabs, and tracks which tab is selected. Children alternate tab,
 * divider, tab, so tabs sit at even child indices, and the selection methods step through the
 * children by two. A click first reports the tab's text view and list position to the registered
 * listener, then updates the selection so that at most the clicked tab is selected. setTabText
 * renames the tab last recorded as selected by setMenuSelector.
 */
package com.solletia.channel.view;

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

import com.solletia.R;

import java.util.List;

public class FilterMenu extends LinearLayout {

    /**
     * Size in sp, used whenever a tab is added with a text size of 0.
     */
    private int menuTextSize = 13;
    /**
     * Height in dp, converted by dpTpPx each time a divider is built.
     */
    private float dividerHeight = 16;
    private int dividerColor = 0xfff0f0f0;
    private int defDrawableRes = R.drawable.selector_filter_icon;
    private int defTextColor = R.color.selector_filter_text_color_red;

    private int mCurrentPosition;

    private OnItemMenuClickListener mOnItemMenuClickListener;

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
     * Clears the existing children first, so tabs and dividers restart at child index 0, which the
     * even-index stepping relies on.
     */
    public void addTab(@NonNull List<String> lists) {
        this.removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            addTab(lists.get(i), menuTextSize, i, defDrawableRes, defTextColor);
        }

    }


    public void addTab(@NonNull List<String> lists, int textSizeSp, int drawableRes, int tabColorRes) {
        this.removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            addTab(lists.get(i), textSizeSp, i, drawableRes, tabColorRes);
        }
    }

    /**
     * Appends without clearing. position is the tab's index in the list, while child indices are
     * doubled by the dividers, so position 2 becomes child 4. tabColorRes must name a color-state
     * resource because it is read with getColorStateList.
     */
    public void addTab(@NonNull String tabName, int textSizeSp, final int position, int drawableRes, int tabColorRes) {
        View tabView = inflate(getContext(), R.layout.dropdownmenu_tab_item, null);
        // A width of 0 with weight 1 splits the row evenly among the tabs.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tabView.setLayoutParams(layoutParams);

        final TextView textView = getTabTextView(tabView);
        textView.setText(tabName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp == 0 ? menuTextSize : textSizeSp);
        textView.setTextColor(getResources().getColorStateList(tabColorRes));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);

        addView(tabView);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemMenuClickListener) {
                    mOnItemMenuClickListener.OnItemMenuClick(textView, position);
                }
                // Runs after the listener, so the listener sees the selection state from before
                // this click.
                switchMenu(v);
            }
        });

        // The divider is inserted at getChildCount() - 1, just ahead of the tab added above. The
        // first tab therefore gets no divider, and each later tab is preceded by one.
        if (position > 0) {
            addView(getDividerView(), getChildCount() - 1);
        }

    }

    private TextView getTabTextView(View tabView) {
        return (TextView) tabView.findViewById(R.id.tv_tab);
    }

    private View getDividerView() {
        View dividerView = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(2, dpTpPx(dividerHeight));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        dividerView.setLayoutParams(layoutParams);

        dividerView.setBackgroundColor(dividerColor);

        return dividerView;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 13 dp at density
     * 1.5 is 19.5, plus 0.5 gives 20.
     */
    public int dpTpPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * The clicked tab's text is selected unless the tab view itself already reports selected.
     * Every other tab is deselected.
     */
    private void switchMenu(View target) {
        for (int i = 0; i < getChildCount(); i += 2) {
            if (target == getChildAt(i)) {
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
        for (int i = 0; i < getChildCount(); i += 2) {
            setMenuSelector(false, i);
        }
    }

    /**
     * position is a child index, so it must be even to land on a tab. Only a selecting call
     * records it in mCurrentPosition.
     */
    public void setMenuSelector(boolean isSelect, int position) {

        if (isSelect) {
            getTabTextView(getChildAt(position)).setSelected(true);
            mCurrentPosition = position;
        } else {
            getTabTextView(getChildAt(position)).setSelected(false);
        }

    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        mOnItemMenuClickListener = onItemMenuClickListener;
    }

    public interface OnItemMenuClickListener{
        void OnItemMenuClick(TextView textView, int position);
    }

    public void setTabText(String s) {
        if (mCurrentPosition != -1) {
            getTabTextView(getChildAt(mCurrentPosition)).setText(s);

        }
    }
}
