/*
 * Shows a horizontal row of equal-width text tabs, each with a right-hand icon, separated by thin
 * vertical dividers. It reports taps to a listener and tracks which tab is selected. Tabs sit at
 * even child indices and dividers at odd ones, so the selection loops step by two and the
 * selection methods take child indices. In contrast, the click listener receives the tab's index
 * in the name list. Every tab tap also sends a "filter_header" tap analytics event carrying the
 * tab text.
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

/**
 * filter 菜单
 */
public class NewFilterMenuView extends LinearLayout{
    private OnItemMenuClickListener mOnItemMenuClickListener;
    private int mCurrentPosition;
    private Context context;
    private View view;
    /**
     * Text size in sp, used as the default and as the fallback when 0 is passed.
     */
    private int menuTextSize = 13;  //线性类型内容文字大小
    /**
     * Measured in dp and turned into pixels by dpTpPx; the divider width is a fixed 2 px.
     */
    private float dividerHeight = 10; //分割线高度(dp)
    private int defDrawableRes= R.drawable.mall_selector_filter_icon,defTextColor=R.color.mall_selector_bottom_filter_text_color_red;

    public NewFilterMenuView(Context context) {
        this(context,null);
    }

    /**
     * The one-argument constructor also passes through here. The context field is set only after
     * the chained constructors return, and only on this path.
     */
    public NewFilterMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public NewFilterMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParent(View view) {
        this.view = view;
    }

    //添加 tab(默认 drawableRes)
    public void addTab(@NonNull List<String> tabs) {
        // Replaces every existing tab and gives all of them the default icon and text colour.
        removeAllViews();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            addTab(tabs.get(i), count,menuTextSize,i,defDrawableRes, defTextColor);
        }

    }

    //相同限定项添加 tab(自定义 textSize)
    public void addTab(@NonNull List<String> tabs, int textSize,int icon,int tabTextColor) {
        removeAllViews();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            addTab(tabs.get(i), count,textSize,i,icon,tabTextColor);
        }

    }

    //不同 限定项 筛选 tab
    public void addFixTab(@NonNull List<String> tabs) {
        // Picks the icon by tab text. Names other than the four known ones get no tab. Each added
        // tab keeps its index in the list as its reported position.
        removeAllViews();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            if ("排序".equals(tabs.get(i))){
                addTab(tabs.get(i), count,menuTextSize,i, R.drawable.mall_ic_filter_order, defTextColor);
            }else if ("筛选".equals(tabs.get(i))){
                addTab(tabs.get(i), count,menuTextSize,i, R.drawable.mall_ic_filter_filter, defTextColor);
            }else if ("分类".equals(tabs.get(i))){
                addTab(tabs.get(i), count,menuTextSize,i, R.drawable.mall_ic_filter_cate, defTextColor);
            }else if ("地区".equals(tabs.get(i))){
                addTab(tabs.get(i), count,menuTextSize,i, R.drawable.mall_ic_filter_address, defTextColor);
            }
        }

    }

    //添加 tab(自定义 drawableRes)
    public void addTab(@NonNull String tabName, int tabCount, int drawableRes,int position) {
        addTab(tabName, tabCount,menuTextSize,position,drawableRes, defTextColor);
    }

    //添加 tab(自定义 textSize)
    public void addTab(@NonNull String tabName, int tabCount, int textSize,int position,int drawableRes,int tabTextColor) {
        View mTabView = inflate(getContext(), R.layout.mall_view_filter_tab_item, null);
        // A width of 0 with weight 1 makes all tabs share the row width equally.
        mTabView.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        TextView textView = getTabTextView(mTabView);
        textView.setText(tabName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize != 0 ? textSize : menuTextSize);
        // A colour state list lets the text colour follow the selected state set in
        // setMenuSelector.
        textView.setTextColor(getResources().getColorStateList(tabTextColor));
        // Places the icon to the right of the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,drawableRes,  0);
        addView(mTabView);
        mTabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemMenuClickListener !=null) {
                    // The listener runs before the selection changes and receives the text view
                    // and the tab index, not the child index.
                    mOnItemMenuClickListener.OnItemMenuClick(textView,position);
                }
                switchMenu(v);
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo(null,textView.getText().toString());
                AnalysisUtils.getInstance().sendEventWithoutView("filter_header", null, "tap",null, null, actionAppDataVo);
            }
        });
        // Adds dividers only between tabs. Example: three tabs give the children tab 0, divider 1,
        // tab 2, divider 3, tab 4.
        if (position < tabCount - 1) {
            addView(getDividerView());
        }
    }

    private TextView getTabTextView(View view) {
        return (TextView) view.findViewById(R.id.tv_tab);
    }

    //分割线
    private View getDividerView() {
        View line = new View(getContext());
        LayoutParams params = new LayoutParams(2, dpTpPx(dividerHeight));
        params.gravity = Gravity.CENTER_VERTICAL;
        line.setLayoutParams(params);
        line.setBackgroundColor(getResources().getColor(R.color.service_cl_cccccc));
        return line;
    }

    //dp转换成对应的px
    public int dpTpPx(float dpValue) {
      // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10 dp at density 1.75
      // gives 17.5 + 0.5 = 18 px.
      return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,getResources().getDisplayMetrics())+0.5);
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
        mOnItemMenuClickListener = onItemMenuClickListener;
    }

    //更改tab名称
    public void setTabText(String content) {
        // mCurrentPosition is a child index set by setMenuSelector, so the text goes into the last
        // tab that was selected.
        if (mCurrentPosition != -1) {
            TextView tab = getTabTextView(getChildAt(mCurrentPosition));
            tab.setText(content);
        }
    }

    private void switchMenu (View view) {
        // Steps by two so only tab children are visited. The tapped tab is selected if its root
        // view is not selected and deselected otherwise; every other tab is deselected.
        for (int i = 0; i < getChildCount(); i+=2) {
            if (view == getChildAt(i)) {
                 if (!view.isSelected()) {
                     setMenuSelector(true,i);
                 }else {
                     setMenuSelector(false,i);
                 }
            }else {
                setMenuSelector(false,i);
            }
        }
    }

    //重置 tab
    public void resetMenu() {
        for (int i = 0; i < getChildCount(); i+=2) {
            setMenuSelector(false,i);
        }
    }

    //设置 tab 选中状态
    public void setMenuSelector(boolean isSelector,int position) {
        // Expects an even child index. Selection is applied to the tab's text view, and only
        // selecting updates mCurrentPosition.
        if (isSelector) {
            TextView textView = getTabTextView(getChildAt(position));
            textView.setSelected(true);
            mCurrentPosition = position;
        }else {
            TextView textView = getTabTextView(getChildAt(position));
            textView.setSelected(false);
        }
    }

    public interface OnItemMenuClickListener {
        void OnItemMenuClick(TextView menuTextView, int position);
    }

}
