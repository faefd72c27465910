/*
 * Builds a filter bar as a vertical layout: a 40dp row of tabs, a 1dp underline, and a frame that
 * stacks the caller's content, a dimming mask and a container of popup panels. setDropDownMenu has
 * to run first, because it creates the tabs, the mask and the panel container that the other
 * methods use. Tabs and dividers alternate in the row, so tabs sit at even child indices, and the
 * tab at list index i opens the panel child at index i. A click on a tab does one of three things:
 * it opens that tab's panel, moves to it from another open tab, or closes it if it is already
 * open. The open tab is tracked by its child index in the row, and -1 means no tab is open.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单控件
 */
public class DropDownMenu extends LinearLayout {
    /**
     * 顶部menu的分隔线颜色
     */
    private int dividerColor = 0xffcccccc;

    /**
     * menu选中时的字体颜色
     */
    private int textSelectedColor = 0xff890c85;

    /**
     * menu未选中时的字体颜色
     */
    private int textUnselectedColor = 0xff111111;

    /**
     * 遮罩颜色
     */
    private int maskColor = 0x88888888;

    /**
     * 顶部menu的字体大小
     */
    private int menuTextSize = 14;
    /**
     * 顶部menu的字体选择后的三角图标
     */
    private int menuSelectedIcon;
    /**
     * 顶部menu的字体未选择的三角图标
     */
    private int menuUnselectedIcon;
    /**
     * 顶部menu的分隔线高度
     */
    private float dividerHeight = -1;
    /**
     * 顶部tab布局
     */
    private LinearLayout tabMenuView;
    /**
     * menu相关布局
     */
    private FrameLayout containerView;
    /**
     * 下拉菜单布局
     */
    private FrameLayout popupMenuViews;
    /**
     * 遮罩view
     */
    private View maskView;
    /**
     * 顶部菜单的view
     */
    List<View> dropTabViews = new ArrayList<>();
    /**
     * 当前选中的下标
     */
    private int current_tab_position = -1;

    /**
     * 下拉的icon的方向
     */
    private static int iconOrientation;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Built once in the constructor from the icon orientation and both icon resources. It supplies
     * the left, top, right and bottom drawables that setTextDrawables puts on each tab label.
     */
    private Orientation mOrientation;

    /**
     * Reads the styled attributes, then adds three children in a fixed order: the tab row at index
     * 0, the underline at 1 and the content frame at 2.
     */
    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        //读取DropDownMenu的自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mall_DropDownMenu);
        int underlineColor = ta.getColor(R.styleable.mall_DropDownMenu_mall_dd_underlineColor, 0xffcccccc);
        dividerColor = ta.getColor(R.styleable.mall_DropDownMenu_mall_dd_dividerColor, dividerColor);

        //tab中Item的文本选中颜色
        textSelectedColor = ta.getColor(R.styleable.mall_DropDownMenu_mall_dd_textSelectedColor, textSelectedColor);

        //tab中Item的文本未选中颜色
        textUnselectedColor = ta.getColor(R.styleable.mall_DropDownMenu_mall_dd_textUnselectedColor, textUnselectedColor);

        int menuBackgroundColor = ta.getColor(R.styleable.mall_DropDownMenu_mall_dd_menuBackgroundColor, 0xffffffff);
        maskColor = ta.getColor(R.styleable.mall_DropDownMenu_mall_dd_maskColor, 0x88888888);

        //tab中Item的文本大小
        menuTextSize = ta.getDimensionPixelSize(R.styleable.mall_DropDownMenu_mall_dd_menuTextSize, 14);
        //tab中Item的分隔线
        dividerHeight = ta.getDimensionPixelSize(R.styleable.mall_DropDownMenu_mall_dd_dividerHeight, -1);
        // When these attributes are absent, the fields keep their initial value of 0 as the
        // resource id.
        menuSelectedIcon = ta.getResourceId(R.styleable.mall_DropDownMenu_mall_dd_menuSelectedIcon, menuSelectedIcon);
        menuUnselectedIcon = ta.getResourceId(R.styleable.mall_DropDownMenu_mall_dd_menuUnselectedIcon, menuUnselectedIcon);

        // iconOrientation is static, so each new instance overwrites the value that every other
        // DropDownMenu reads. The value 2 is used when the attribute is absent.
        iconOrientation = ta.getInt(R.styleable.mall_DropDownMenu_mall_dd_menuIconOrientation, 2);
        // Recycled only after the last read, because a TypedArray cannot be read once it is
        // recycled.
        ta.recycle();

        mOrientation = new Orientation(getContext());
        mOrientation.init(iconOrientation, menuSelectedIcon, menuUnselectedIcon);
        //init tabMenuView and add it to DropDownMenu
        tabMenuView = new LinearLayout(context);
        // The tab row is 40dp tall, and dpTpPx rounds the result. At a density of 2.75 this gives
        // 110 + 0.5, which becomes 110px.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(40));
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setGravity(Gravity.CENTER_VERTICAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        tabMenuView.setLayoutParams(params);
        addView(tabMenuView, 0);

        //为tabMenuView添加下划线
        View underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(underlineColor);
        addView(underLine, 1);

        //init containerView and add it to DropDownMenu
        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Takes the height left below the tab row and the underline. setDropDownMenu empties and
        // refills it on every call.
        addView(containerView, 2);
    }

    /**
     * Only affects tabs highlighted after this call, because switchMenu applies the colour when a
     * tab opens. A tab that is already open keeps its old colour.
     */
    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    /**
     * @param tabTexts     dataList of tab menu's texts
     * @param popupViews   dataList of popup view
     * @param contentViews content view
     */
    public void setDropDownMenu(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View contentViews) {
        // Each tab needs exactly one panel, because tab i and panel i are paired by list index.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        // Resets all tab state so that a second call rebuilds the row from scratch. An open menu
        // is forgotten without any close animation.
        dropTabViews.clear();
        tabMenuView.removeAllViews();
        current_tab_position = -1;

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        // The content goes at index 0, the mask at 1 and the panels at 2. A FrameLayout draws
        // later children on top, so the panels cover the mask and the mask dims the content.
        containerView.removeAllViews();
        //初始化主布局
        containerView.addView(contentViews, 0);

        //init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // A tap anywhere on the dimmed area closes the open panel.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1);
        //默认隐藏
        maskView.setVisibility(View.GONE);

        //init popupMenuViews
        if (popupMenuViews != null) {
            // Detaches the previous call's panels from the old container, because a view that
            // still has a parent cannot be added to another one. This lets the same popup views be
            // passed in again.
            popupMenuViews.removeAllViews();
        }
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(View.GONE);
        containerView.addView(popupMenuViews, 2);
        // Panels are added in list order, so child i belongs to dropTabViews entry i. A panel with
        // no layout params gets full width and its own height.
        for (int i = 0; i < popupViews.size(); i++) {
            if (popupViews.get(i).getLayoutParams() == null) {
                popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            popupMenuViews.addView(popupViews.get(i), i);
        }
    }

    /**
     * Inserts an extra tab at tab position index and keeps tabs and dividers alternating: the tab
     * goes to child 2*index with a divider right after it. With three tabs the row has five
     * children, so (5+1)/2 = 3, and index 3 appends through addTabEnd instead. Tabs added here are
     * not put in dropTabViews, so getListView pairs no panel with them.
     */
    public void addTab(final View tabView, int index) {
        //index 为末尾位置时追加到最后
        if (index == (tabMenuView.getChildCount() + 1) / 2) {
            addTabEnd(tabView);
            return;
        }
        tabMenuView.addView(tabView, index * 2);
        tabMenuView.addView(getDividerView(), index * 2 + 1);

    }

    /**
     * Appends a divider before the tab, so the row still ends with a tab rather than a divider.
     */
    public void addTabEnd(final View tabView) {
        tabMenuView.addView(getDividerView(), tabMenuView.getChildCount());
        tabMenuView.addView(tabView, tabMenuView.getChildCount());
    }

    /**
     * Creates one tab for setDropDownMenu. Width 0 with weight 1 makes all tabs share the row
     * width equally. A click first notifies the external listener, then runs switchMenu, and then
     * sends an analytics event with the label text. A divider follows every tab except the last.
     * The tab is appended to dropTabViews so that its list index matches its panel's index.
     */
    private void addTab(@NonNull List<String> tabTexts, final int position) {
        View tab = inflate(getContext(), R.layout.mall_dropdownmenu_tab_item, null);
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        final TextView textView = getTabTextView(tab);
        textView.setText(tabTexts.get(position));
        textView.setTextColor(textUnselectedColor);
        // menuTextSize already holds pixels from getDimensionPixelSize, so the unit here must be
        // PX. Using SP would scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        // true is what callers pass for a closed tab, and every new tab starts closed.
        setTextDrawables(textView, true);
        tabMenuView.addView(tab);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知外部监听
                if (itemMenuClickListener != null) {
                    itemMenuClickListener.OnItemMenuClick(textView, position);
                }
                switchMenu(v);
                //增加item点击事件的统计
               AnalysisUtils.getInstance().sendEventWithoutView("filter_value","tap",textView.getText().toString());
            }
        });

        //add item divider
        if (position < tabTexts.size() - 1)
            tabMenuView.addView(getDividerView());
        //添加顶部选项的view集合
        dropTabViews.add(tab);
    }

    /**
     * The divider is 0.5dp wide, rounded by dpTpPx: at density 2 that is 1.0 + 0.5, giving 1px,
     * and at density 3 it is 1.5 + 0.5, giving 2px. The default dividerHeight of -1 equals
     * MATCH_PARENT, so unless the attribute is set the divider fills the row's height. A shorter
     * divider is centred vertically.
     */
    @NonNull
    private View getDividerView() {
        View view = new View(getContext());
        LayoutParams params = new LayoutParams(dpTpPx(0.5f), (int) dividerHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        view.setBackgroundColor(dividerColor);
        return view;
    }

    /**
     * Returns null for a view that has no R.id.tv_tab descendant, such as a divider.
     */
    private TextView getTabTextView(View tabView) {
        return tabView.findViewById(R.id.tv_tab);
    }

    /**
     * 设置当前要显示的tabmenu的文字内容
     *
     * @param text 新的文字内容
     */
    public void setTabText(String text) {
        // current_tab_position is a child index in the row, not a list index, so it goes straight
        // to getChildAt. When no tab is open, nothing changes.
        if (current_tab_position != -1) {
            TextView tabText = getTabTextView(tabMenuView.getChildAt(current_tab_position));
            tabText.setText(text);
        }
    }

    /**
     * 设置顶部tab是否可点击
     *
     * @param clickable 是否可点击
     */
    public void setTabClickable(boolean clickable) {
        // Steps by two so that only tabs at even indices are touched and the dividers between them
        // are skipped.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            View tabView = tabMenuView.getChildAt(i);
            tabView.setClickable(clickable);
        }
    }

    /**
     * Restores the open tab's unselected colour and icons, then hides the panel container and the
     * mask with the out animations. The panel inside the container keeps its own visibility; the
     * next switchMenu decides which panel shows. Does nothing when no tab is open, including
     * before setDropDownMenu has run.
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            TextView textView = getTabTextView(tabMenuView.getChildAt(current_tab_position));
            textView.setTextColor(textUnselectedColor);
            //根据箭头的位置调整图片位置
            setTextDrawables(textView, true);
            popupMenuViews.setVisibility(View.GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.mall_dd_menu_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.mall_dd_mask_out));
            current_tab_position = -1;
        }
    }

    /**
     * 顶部view是否选中
     */
    public boolean isActive() {
        // Gives the same answer as isShowing.
        return current_tab_position != -1;
    }

    /**
     * 根据位置动态设置图片
     *
     * @param flag     判断根据flag的值来判断是根据那个属性来显示icon的
     */
    public void setTextDrawables(TextView textView, boolean flag) {
        // Callers pass true for a closed tab and false for the open one. mOrientation picks each
        // side's drawable for that flag, and the drawables sit 10px from the text.
        textView.setCompoundDrawablePadding(10);
        textView.setCompoundDrawablesWithIntrinsicBounds(mOrientation.getLeft(flag), mOrientation.getTop(flag), mOrientation.getRight(flag), mOrientation.getBottom(flag));
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * Walks every tab at even indices. If the clicked tab is already open, closeMenu runs.
     * Otherwise the container and mask play the in animations only when nothing was open, so
     * moving between tabs swaps panels without replaying them. All other tabs lose their highlight
     * and have their panels hidden. Example: with tab 1 (child 2) open, a click on tab 2 (child 4)
     * hides panel 1, shows panel 2 and sets current_tab_position to 4.
     */
    private void switchMenu(View target) {

        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (target == tabMenuView.getChildAt(i)) {
                // Both sides of this comparison are child indices in the row, so a second click on
                // the same tab closes it.
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    if (current_tab_position == -1) {
                        popupMenuViews.setVisibility(View.VISIBLE);
                        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.mall_dd_menu_in));
                        maskView.setVisibility(View.VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.mall_dd_mask_in));
                    }
                    View view = getListView(tabMenuView.getChildAt(i));
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    current_tab_position = i;
                    TextView textView = getTabTextView(tabMenuView.getChildAt(i));
                    textView.setTextColor(textSelectedColor);
                    //根据箭头的位置调整图片的位置
                    setTextDrawables(textView, false);
                }
            } else {
                TextView textView = getTabTextView(tabMenuView.getChildAt(i));
                if (textView != null) {
                    textView.setTextColor(textUnselectedColor);
                }
                View view = getListView(tabMenuView.getChildAt(i));
                if (view != null) {
                    //根据箭头的位置调整图片位置
                    if (textView != null) {
                        setTextDrawables(textView, true);
                    }
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives the tab's label view and its list index, not its child index. It is called before
     * switchMenu changes the label's colour.
     */
    OnItemMenuClickListener itemMenuClickListener;

    public void setOnItemMenuClickListener(OnItemMenuClickListener itemMenuClickListener) {
        this.itemMenuClickListener = itemMenuClickListener;
    }

    public interface OnItemMenuClickListener {
        void OnItemMenuClick(TextView textTab, int position);
    }

    /**
     * Maps a tab to the panel at the same list index. It returns null for a tab that
     * setDropDownMenu did not create, and switchMenu checks for that null.
     */
    private View getListView(View target) {
        //找到顶部tab中的指定的view
        if (dropTabViews.contains(target)) {
            //获取指定的view所在的位置
            int index = dropTabViews.indexOf(target);
            //获取指定的view所在的位置的popupview的内容
            return popupMenuViews.getChildAt(index);
        } else {
            return null;
        }
    }


    /**
     * Adds 0.5 before the int cast so that positive values round to the nearest pixel. For
     * example, 0.5dp at density 3 is 1.5, which becomes 2 rather than 1.
     */
    public int dpTpPx(float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources()
                .getDisplayMetrics()) + 0.5);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the row gives up its height and the underline and
     * content move up.
     */
    public void setTabMenuViewVisi(boolean vis) {
        if (vis) {
            tabMenuView.setVisibility(View.VISIBLE);
        } else {
            tabMenuView.setVisibility(View.GONE);
        }
    }
}
