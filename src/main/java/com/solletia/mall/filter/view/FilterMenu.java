/*
 * Builds a horizontal row of equal-width tab cells, each an inflated item with a text label and a
 * right-side icon, separated by thin vertical divider views. The list overloads clear the row and
 * add each title through the single-tab method, which also wires the click handler. A click
 * notifies the registered listener, then toggles that tab's selected state while clearing the
 * others, and records the label for analysis. Tabs sit at even child indices because dividers take
 * the odd ones, so the selection methods walk the children in steps of two.
 */
package com.solletia.mall.filter.view;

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

import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;

import java.util.List;

public class FilterMenu extends LinearLayout {
    private int menuTextSize = 13;
    /**
     * Divider height in dp, converted to pixels each time a divider is created.
     */
    private float dividerHeight = 16;
    private int dividerColor = 0xfff0f0f0;
    /**
     * Child index, counting dividers, of the tab last selected through setMenuSelector; the third
     * tab is child 4. Deselecting leaves it unchanged, and it starts at 0.
     */
    private int mCurrentPosition;
    private int defDrawableRes = R.drawable.mall_selector_filter_icon;
    private int defTextColor = R.color.mall_selector_filter_text_color_red;
    private OnItemMenuClickListener mOnItemMenuClickListener;

    public FilterMenu(Context context) {
        super(context);
    }

    public FilterMenu(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterMenu(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTab(@NonNull List<String> titles) {
        removeAllViews();
        for (int i = 0, size = titles.size(); i < size; i++) {
            addTab(titles.get(i), menuTextSize, i, defDrawableRes, defTextColor);
        }
    }

    public void addTab(@NonNull List<String> titles, int textSize, int iconResId, int colorResId) {
        removeAllViews();
        for (int i = 0, size = titles.size(); i < size; i++) {
            addTab(titles.get(i), textSize, i, iconResId, colorResId);
        }
    }

    /**
     * Appends one tab without clearing existing children, so position must match the tab's order
     * for the divider rule below to hold.
     */
    public void addTab(@NonNull String title, int textSize, final int position, int iconResId, int colorResId) {
        View rootView = inflate(getContext(), R.layout.mall_drop_down_menu_tab_item, null);
        // Zero width with weight 1 splits the row's width equally among all tabs.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        final TextView textView = getTabTextView(rootView);
        textView.setText(title);
        // A textSize of 0 falls back to the default of 13sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize == 0 ? menuTextSize : textSize);
        textView.setTextColor(getResources().getColorStateList(colorResId));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        addView(rootView);

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before switchMenu, so it sees the label's selection state from
                // before this click.
                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.OnItemMenuClick(textView, position);
                }
                switchMenu(v);
                ActionAppDataVo actionBean = new ActionAppDataVo(null, textView.getText().toString());
                AnalysisUtils.getInstance().setPreAnalysisData(v, "filter_header", null, actionBean);
            }
        });

        // The divider goes just before the tab added above, giving tab, divider, tab, divider,
        // tab, with tabs at 0, 2 and 4.
        if (position > 0) {
            addView(getDividerView(), getChildCount() - 1);
        }
    }

    private TextView getTabTextView(View tabView) {
        return (TextView) tabView.findViewById(R.id.tv_tab);
    }

    private View getDividerView() {
        View view = new View(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(2, dpTpPx(dividerHeight));
        lp.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lp);
        view.setBackgroundColor(dividerColor);
        return view;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; at density 2.0, 16dp gives 32.5
     * and then 32px.
     */
    public int dpTpPx(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * The clicked tab flips between selected and unselected, and every other tab is cleared, so at
     * most one tab stays selected.
     */
    private void switchMenu(View target) {
        for (int i = 0, size = getChildCount(); i < size; i += 2) {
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

    public void resetMenu(){
        for (int i = 0, size = getChildCount(); i < size; i += 2) {
            setMenuSelector(false, i);
        }
    }

    /**
     * position is a child index, not a tab ordinal, and must point at a tab cell rather than a
     * divider.
     */
    public void setMenuSelector(boolean selected, int position) {
        if (selected) {
            getTabTextView(getChildAt(position)).setSelected(true);
            mCurrentPosition = position;
        } else {
            getTabTextView(getChildAt(position)).setSelected(false);
        }
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        this.mOnItemMenuClickListener = onItemMenuClickListener;
    }

    public interface OnItemMenuClickListener{
        void OnItemMenuClick(final TextView textView,final int position);
    }

    /**
     * Renames the tab at mCurrentPosition, which is 0 until a tab has been selected.
     */
    public void setTabText(String title){
        if(mCurrentPosition != -1){
            getTabTextView(getChildAt(mCurrentPosition)).setText(title);
        }
    }
}
