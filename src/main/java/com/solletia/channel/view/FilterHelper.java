/*
 * Drives a tabbed filter bar for several kinds of list pages. An init method fills parallel lists
 * of tab names and panel views, so tab i opens panel i, and hands both lists to the menu and a
 * full-screen popup window. A menu click records the tab index, which show() later uses to open
 * the matching panel below the bar. Each panel reports its choice through a callback: the callback
 * stores the choice in shared fields, relabels the tab, forwards the stored state to the
 * registered page callbacks and dismisses the window. The window's dismiss listener then resets
 * the menu. Choices persist in the fields, so every forward also carries earlier selections.
 */
package com.solletia.channel.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solletia.R;
import com.solletia.channel.FilterWindow;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.filter.view.FilterAreaView;
import com.solletia.filter.view.FilterCateView;
import com.solletia.filter.view.FilterOrderView;
import com.solletia.filter.view.FilterView;
import com.solletia.filter.vo.AlbumFilterVo;
import com.solletia.filter.vo.FilterCateVo;
import com.solletia.filter.vo.ProductFilterVo;
import com.solletia.filter.vo.StoreFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FilterHelper {
    private Context mContext;
    private FilterMenu mFilterMenu;
    private FilterWindow mFilterWindow;
    private FilterMenu.OnItemMenuClickListener mOnItemMenuClickListener;
    /**
     * Holds the index of the last clicked tab, which is also the index into mPopViews that show()
     * uses. It starts at 0 and no init method resets it.
     */
    private int mPosition;

    /**
     * 筛选窗口
     */
    private FilterAreaView mFilterAreaView;
    /**
     * The four panels are created once and reused by every init call. This is why each init first
     * detaches them from their old container.
     */
    private FilterCateView mFilterCateView;
    private FilterOrderView mFilterOrderView;
    private FilterView mFilterView;

    /**
     * 地区多级筛选
     */
    private HashMap<String, String> mAreaValue;

    /**
     * 分类筛选
     */
    private FilterCateVo mFilterCateVo;

    /**
     * 排序
     * 1：排序
     * 2：价格升序
     * 3：价格降序
     * 6：销量升序
     * 7：销量降序
     */
    private int mOrderValue = 1;

    /**
     * These values come from the general filter panel and are replaced together by its callback.
     * They stay null until that panel first reports.
     */
    private List<Integer> mDiscountTypes;

    private String mMinPrice;
    private String mMaxPrice;

    /**
     * Holds the property selections from the general filter panel, passed unchanged to every page
     * callback.
     */
    private SparseArray<android.support.v4.util.ArrayMap<String, ArrayList<String>>> mFilterMap;

    /**
     * Rebuilt in step with mPopViews by the init methods, so a name and its panel share the same
     * position.
     */
    private List<String> mTabNames = new ArrayList<>();
    private List<View> mPopViews = new ArrayList<>();

    private IProductFilterCallBack mProductFilterCallBack;
    private IStoreListFilterCallBack mStoreListFilterCallBack;
    private IAlbumFilterCallBack mIAlbumFilterCallBack;

    private ILvpaiGoodsFilterCallBack mILvpaiGoodsFilterCallBack;

    public FilterHelper(FilterMenu filterMenu) {
        mContext = filterMenu.getContext();
        mFilterMenu = filterMenu;
        mFilterMenu.setGravity(Gravity.CENTER_VERTICAL);

        mFilterWindow = new FilterWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, mContext);
        mFilterWindow.setShowAlpha(1f);
        // Any dismissal, including the closeWindow call at the end of each panel callback, ends in
        // FilterMenu.resetMenu through this listener.
        mFilterWindow.setOnMyDismissListener(() -> resetMenu());

        mFilterAreaView = new FilterAreaView(mContext);
        mFilterCateView = new FilterCateView(mContext);
        mFilterOrderView = new FilterOrderView(mContext);
        mFilterView = new FilterView(mContext);
        addListener();
    }

    public void setOnItemMenuClickListener(FilterMenu.OnItemMenuClickListener onItemMenuClickListener) {
        mOnItemMenuClickListener = onItemMenuClickListener;
    }

    public void show() {
        // Tabs whose panel is null, such as the first three built by initLvpaiGoodsListFilter,
        // only fire the click listener and open nothing.
        if (mPopViews.get(mPosition) == null) {
            return;
        }
        int[] location = new int[2];
        int statusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        mFilterMenu.getLocationOnScreen(location);
        // Places the panel just under the bar in content coordinates. For example, a bar at screen
        // y 300 with height 120 and a status bar of 60 gives a padding of 360.
        mFilterWindow.setTopPadding(location[1] + mFilterMenu.getHeight() - statusBarHeight);
        mFilterWindow.showAtLocation(mFilterMenu, Gravity.NO_GRAVITY, 0, 0);
        mFilterWindow.showPopView(mPosition);
    }

    private void addListener() {
        // The index is stored before the outside listener runs, so a listener that calls show()
        // opens the panel of the tab just clicked.
        mFilterMenu.setOnItemMenuClickListener((view, position) -> {
            FilterHelper.this.mPosition = position;
            if (mOnItemMenuClickListener != null) {
                mOnItemMenuClickListener.OnItemMenuClick(view, position);
            }
        });

        mFilterAreaView.setFilterAreaCallBack(new FilterAreaView.FilterAreaCallBack() {
            @Override
            public void setAreaValue(HashMap<String, String> areaMap) {
                // Only the store callback reads the area map.
                mAreaValue = areaMap;
                if (areaMap != null) {//设置Tab的文案
                    Set<String> areaSet = areaMap.keySet();
                    // Each key sets the tab text in turn, so when there are several keys, the last
                    // one in HashMap iteration order decides the label.
                    for (String key : areaSet) {
                        String value = areaMap.get(key);
                        if (!TextUtils.isEmpty(value) && value.contains(",")) {
                            // Takes the part after the first comma as the display name. For
                            // example, a value of "5,X" gives "X".
                            String name = value.split(",")[1];
                            if ("全部".equals(name)) {
                                // For an "全部" choice the key is shown instead, except that the
                                // "全部商圈" key falls back to the default "地区" label.
                                if ("全部商圈".equals(key)) {
                                    mFilterMenu.setTabText("地区");
                                } else {
                                    mFilterMenu.setTabText(key);
                                }
                            } else {//值的中文名不为全部，那么显示中文名
                                mFilterMenu.setTabText(name);
                            }
                        } else {
                            // Empty values and values without a comma are shown as they are.
                            mFilterMenu.setTabText(value);
                        }
                    }
                }
                callStore();
                closeWindow();
            }
        });

        mFilterCateView.setCateValueCallBack(new FilterCateView.CateValueCallBack() {
            @Override
            public void setCateValue(FilterCateVo cateVo) {
                mFilterCateVo = cateVo;
                if (cateVo != null) {
                    mFilterMenu.setTabText(cateVo.getCateName());
                }
                // Only the product page uses the category, so only that callback is told.
                callProduct();
                closeWindow();
            }
        });

        mFilterOrderView.setOrderValueCallBack(new FilterOrderView.OrderValueCallBack() {
            @Override
            public void setOrderValue(String orderValueStr, int orderValue) {
                // The code is stored before relabelling. Codes other than 1, 2, 3, 6 and 7 keep
                // the label the panel passed in.
                mOrderValue = orderValue;
                switch (orderValue) {
                    case 1:
                        orderValueStr = "排序";
                        break;
                    case 2:
                        orderValueStr = "价格↑";
                        break;
                    case 3:
                        orderValueStr = "价格↓";
                        break;
                    case 6:
                        orderValueStr = "销量↑";
                        break;
                    case 7:
                        orderValueStr = "销量↓";
                        break;
                }
                mFilterMenu.setTabText(orderValueStr);
                // Sort order is shared by the product, store and album pages, but the Lvpai goods
                // callback is not told here.
                callProduct();
                callStore();
                callAlbum();
                closeWindow();
            }
        });

        mFilterView.setFilterValueCallBack(new FilterView.FilterValueCallBack() {
            @Override
            public void setFilterValue(String minPrice, String maxPrice, List<Integer> discountTypes, SparseArray<android.support.v4.util.ArrayMap<String, ArrayList<String>>> filterMap) {
                mFilterMap = filterMap;
                mDiscountTypes = discountTypes;
                mMinPrice = minPrice;
                mMaxPrice = maxPrice;
                // The general filter feeds all four page callbacks.
                callProduct();
                callStore();
                callAlbum();
                callLvpaiGoods();
                closeWindow();
            }
        });
    }

    private void callAlbum() {
        // Each forward is skipped when its callback is unset, so one helper serves whichever page
        // registered.
        if (mIAlbumFilterCallBack != null) {
            mIAlbumFilterCallBack.setFilterValue(mOrderValue, mFilterMap);
        }
    }

    private void callProduct() {
        if (mProductFilterCallBack != null) {
            mProductFilterCallBack.setFilterValue(mFilterCateVo, mOrderValue, mDiscountTypes, mMinPrice, mMaxPrice, mFilterMap);
        }
    }

    private void callStore() {
        if (mStoreListFilterCallBack != null) {
            mStoreListFilterCallBack.setFilterValue(mAreaValue, mOrderValue, mDiscountTypes, mMinPrice, mMaxPrice, mFilterMap);
        }
    }

    private void callLvpaiGoods() {
        if (mILvpaiGoodsFilterCallBack != null) {
            mILvpaiGoodsFilterCallBack.setFilterValue(mOrderValue, mDiscountTypes, mMinPrice, mMaxPrice, mFilterMap);
        }
    }

    //tab 排序、筛选
    public void initTravelAlbumFilter(AlbumFilterVo filterVo) {
        mTabNames.clear();
        mPopViews.clear();
        // In Android a view can have only one parent, so the container holding each reused panel
        // is emptied before the panel is offered again. removeAllViews also drops any other
        // children of that container.
        ViewGroup orderViewGroup = (ViewGroup) mFilterOrderView.getParent();
        if (orderViewGroup != null) {
            orderViewGroup.removeAllViews();
        }
        ViewGroup viewGroup = (ViewGroup) mFilterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }

        // A tab is added only for a section that has data, so a panel's index depends on which
        // sections exist. With no sort list, for example, the filter panel becomes index 0.
        if (!CollectionUtils.isEmpty(filterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterVo.getFilterSort(), R.color.selector_filter_text_color_blue);
        }
        if (filterVo.getAlbumPropertyFilter() != null || filterVo.getStorePropertyFilter() != null) {
            // The blue styling is set on the shared filter panel before its data is bound. No
            // method here restores the default style for later init calls.
            mFilterView.setDefBtnBg(R.drawable.bg_filter_confirm_blue_btn_bg);
            mFilterView.setDefTextBg(R.drawable.bg_filter_item_tab_blue_selector);
            mFilterView.setDefTextColor(R.color.selector_filter_text_color_blue);
            mFilterView.setDefSubTitleColor(R.color.selector_filter_text_color_blue_sub_title);
            mFilterView.setDefMoreTextColor(R.color.cl_2f89fc);

            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterVo);
        }

        // Takes the styled addTab variant with 13 plus icon and colour resources, matching the
        // blue panels above.
        mFilterMenu.addTab(mTabNames, 13, R.drawable.selector_filter_icon_lvpai, R.color.selector_filter_text_color_blue);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * 新的相册tab 排序、筛选
     */
    public void initNewAlbumFilter(AlbumFilterVo filterVo) {
        mTabNames.clear();
        mPopViews.clear();

        ViewGroup orderViewGroup = (ViewGroup) mFilterOrderView.getParent();
        if (orderViewGroup != null) {
            orderViewGroup.removeAllViews();
        }
        ViewGroup viewGroup = (ViewGroup) mFilterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }

        if (!CollectionUtils.isEmpty(filterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterVo.getFilterSort());
        }
        if (filterVo.getAlbumPropertyFilter() != null || filterVo.getStorePropertyFilter() != null) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterVo);
        }
        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);

    }

    //tab 分类、排序、筛选
    public void initNewProductFilter(ProductFilterVo productFilterVo, String category, boolean isShowDrawable) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup cateViewGroup = (ViewGroup) mFilterCateView.getParent();
        if (cateViewGroup != null) {
            cateViewGroup.removeAllViews();
        }
        ViewGroup orderViewGroup = (ViewGroup) mFilterOrderView.getParent();
        if (orderViewGroup != null) {
            orderViewGroup.removeAllViews();
        }
        ViewGroup viewGroup = (ViewGroup) mFilterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }

        if (!CollectionUtils.isEmpty(productFilterVo.getFilterCate())) {
            mPopViews.add(mFilterCateView);
            // A category name passed in replaces the default label on the first tab.
            if (AbStringUtils.isNull(category)) {
                mTabNames.add("分类");
            } else {
                mTabNames.add(category);
            }
            mFilterCateView.setData(productFilterVo.getFilterCate());
        }
        if (!CollectionUtils.isEmpty(productFilterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(productFilterVo.getFilterSort());
        }
        if (productFilterVo.getPriceFilter() != null || productFilterVo.getDiscountFilter() != null ||
                productFilterVo.getCatePropertyFilter() != null || productFilterVo.getStorePropertyFilter() != null) {
            // The filter tab appears only when some filter section is present and isShowDrawable
            // is true. Otherwise the menu has only the category and sort tabs.
            if (isShowDrawable) {
                mPopViews.add(mFilterView);
                mTabNames.add("筛选");
                mFilterView.setData(productFilterVo);
            }
        }
        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    //筛选 区域、排序、筛选
    public void initNewStoreFilter(StoreFilterVo filterStore) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup areaViewGroup = (ViewGroup) mFilterAreaView.getParent();
        if (areaViewGroup != null) {
            areaViewGroup.removeAllViews();
        }
        ViewGroup orderViewGroup = (ViewGroup) mFilterOrderView.getParent();
        if (orderViewGroup != null) {
            orderViewGroup.removeAllViews();
        }
        ViewGroup viewGroup = (ViewGroup) mFilterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }

        if (!CollectionUtils.isEmpty(filterStore.getAreaList())) {
            mPopViews.add(mFilterAreaView);
            mTabNames.add("地区");
            mFilterAreaView.setData(filterStore.getAreaList());
        }
        if (!CollectionUtils.isEmpty(filterStore.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterStore.getFilterSort());
        }
        // Any one of price, discount or property data is enough to show the filter tab.
        if (filterStore.getPriceFilter() != null || filterStore.getDiscountFilter() != null || filterStore.getPropertyFilter() != null) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterStore);
        }
        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    public void initTravelStoreFilter(StoreFilterVo filterStore) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup areaViewGroup = (ViewGroup) mFilterAreaView.getParent();
        if (areaViewGroup != null) {
            areaViewGroup.removeAllViews();
        }
        ViewGroup orderViewGroup = (ViewGroup) mFilterOrderView.getParent();
        if (orderViewGroup != null) {
            orderViewGroup.removeAllViews();
        }
        ViewGroup viewGroup = (ViewGroup) mFilterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }

        if (!CollectionUtils.isEmpty(filterStore.getAreaList())) {
            mPopViews.add(mFilterAreaView);
            mTabNames.add("地区");
            // The travel variant passes the blue colour resource to each panel it adds.
            mFilterAreaView.setData(filterStore.getAreaList(), R.color.selector_filter_text_color_blue);
        }
        if (!CollectionUtils.isEmpty(filterStore.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterStore.getFilterSort(), R.color.selector_filter_text_color_blue);
        }
        if (filterStore.getPriceFilter() != null || filterStore.getDiscountFilter() != null || filterStore.getPropertyFilter() != null) {
            mFilterView.setDefBtnBg(R.drawable.bg_filter_confirm_blue_btn_bg);
            mFilterView.setDefTextBg(R.drawable.bg_filter_item_tab_blue_selector);
            mFilterView.setDefTextColor(R.color.selector_filter_text_color_blue);
            mFilterView.setDefSubTitleColor(R.color.selector_filter_text_color_blue_sub_title);
            mFilterView.setDefMoreTextColor(R.color.cl_2f89fc);

            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterStore);
        }
        mFilterMenu.addTab(mTabNames, 13, R.drawable.selector_filter_icon_lvpai, R.color.selector_filter_text_color_blue);
        mFilterWindow.setPopViews(mPopViews);
    }

    //tab 综合、新品、价格、筛选
    public void initLvpaiGoodsListFilter(ProductFilterVo productFilterVo, boolean isShowDrawable) {
        // Unlike the other init methods, this one leaves mTabNames untouched, clears the menu
        // directly and adds each tab with an explicit index.
        mPopViews.clear();
        mFilterMenu.removeAllViews();

        ViewGroup viewGroup = (ViewGroup) mFilterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }

        // Null placeholders keep the panel list aligned with the three tabs that have no panel, so
        // the filter panel lands at index 3 to match its tab.
        mPopViews.add(null);
        mFilterMenu.addTab("综合", 13, 0, 0, R.color.selector_filter_text_color_blue);
        mPopViews.add(null);
        mFilterMenu.addTab("新品", 13, 1, 0, R.color.selector_filter_text_color_blue);
        mPopViews.add(null);
        mFilterMenu.addTab("价格", 13, 2, R.drawable.ic_filter_price_normal, R.color.selector_filter_text_color_blue);

        if (productFilterVo.getPriceFilter() != null || productFilterVo.getDiscountFilter() != null ||
                productFilterVo.getCatePropertyFilter() != null || productFilterVo.getStorePropertyFilter() != null) {
            if (isShowDrawable) {
                mFilterView.setDefBtnBg(R.drawable.bg_filter_confirm_blue_btn_bg);
                mFilterView.setDefTextBg(R.drawable.bg_filter_item_tab_blue_selector);
                mFilterView.setDefTextColor(R.color.selector_filter_text_color_blue);
                mFilterView.setDefSubTitleColor(R.color.selector_filter_text_color_blue_sub_title);
                mFilterView.setDefMoreTextColor(R.color.cl_2f89fc);

                mPopViews.add(mFilterView);
                mFilterMenu.addTab("筛选", 13, 3, R.drawable.selector_filter_icon_lvpai, R.color.selector_filter_text_color_blue);
                mFilterView.setData(productFilterVo);
            }
        }
        // The list handed over may contain nulls, and show() checks for them.
        mFilterWindow.setPopViews(mPopViews);
    }


    /**
     * Each setter replaces the previous callback of its kind, so only one listener per kind
     * receives values.
     */
    public void setStoreListFilterCallBack(IStoreListFilterCallBack storeListFilterCallBack) {
        this.mStoreListFilterCallBack = storeListFilterCallBack;
    }

    public void setProductFilterCallBack(IProductFilterCallBack productFilterCallBack) {
        this.mProductFilterCallBack = productFilterCallBack;
    }

    public void setIAlbumFilterCallBack(IAlbumFilterCallBack albumFilterCallBack) {
        this.mIAlbumFilterCallBack = albumFilterCallBack;
    }


    public void setILvpaiFilterCallBack(ILvpaiGoodsFilterCallBack lvpaiGoodsFilterCallBack) {
        this.mILvpaiGoodsFilterCallBack = lvpaiGoodsFilterCallBack;
    }

    /**
     * Receives the area map together with the order code and the general filter values.
     */
    public interface IStoreListFilterCallBack {
        void setFilterValue(HashMap<String, String> areaValue, int orderValue, List<Integer> discountTypes, String minPrice, String maxPrice, SparseArray<android.support.v4.util.ArrayMap<String, ArrayList<String>>> filterMap);
    }

    public interface IProductFilterCallBack {
        void setFilterValue(FilterCateVo filterCateVo, int orderValue, List<Integer> discountTypes, String minPrice, String maxPrice, SparseArray<android.support.v4.util.ArrayMap<String, ArrayList<String>>> filterMap);
    }

    /**
     * Receives only the order code and the property selections.
     */
    public interface IAlbumFilterCallBack {
        void setFilterValue(int orderValue, SparseArray<android.support.v4.util.ArrayMap<String, ArrayList<String>>> filterMap);
    }

    public interface ILvpaiGoodsFilterCallBack {
        void setFilterValue(int orderValue, List<Integer> discountTypes, String minPrice, String maxPrice, SparseArray<android.support.v4.util.ArrayMap<String, ArrayList<String>>> filterMap);
    }

    /**
     * Dismissing triggers the listener set in the constructor, which resets the menu.
     */
    private void closeWindow() {
        mFilterWindow.dismiss();
    }

    // 复位menu item
    private void resetMenu() {
        mFilterMenu.resetMenu();
    }
}
