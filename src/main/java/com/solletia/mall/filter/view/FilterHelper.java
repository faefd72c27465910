/*
 * Connects a FilterMenu tab bar to a full-screen FilterWindow that shows one panel per tab: an
 * area, category, order, type or general filter view. Each init method rebuilds two parallel
 * lists, tab names and panel views, and hands them to the menu and the window, so tab index i
 * opens panel i. Clicking a tab records its index, and show() places the window under the menu and
 * opens that panel. Each panel callback stores its choice in shared fields, pushes the combined
 * state to whichever of the four listeners are registered, and dismisses the window. The window's
 * dismiss listener then resets the menu.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.FilterCateVo;
import com.solletia.mall.filter.vo.FilterSortVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description :筛选辅助类
 */
public class FilterHelper {
    private Context mContext;
    private FilterMenu mFilterMenu;
    private FilterWindow mFilterWindow;
    private FilterOrderView mFilterOrderView;
    private FilterOrderView mFilterTypeView;
    private FilterView mFilterView;
    private IStoreListFilterCallBack mStoreListFilterCallBack;
    private HashMap<String, String> mAreaValue; //地区
    private FilterCateVo mFilterCateVo;  //类目
    private FilterAreaView mFilterAreaView;
    private FilterCateView mFilterCateView;
    /**
     * Starts at 1, which the order callback labels "排序", so listeners that are notified before any
     * sort choice receive 1.
     */
    private int mOrderValue = 1;  //排序
    /**
     * Holds the name the order panel reported, before setOrderValue swaps it for a fixed label,
     * and is passed raw to the store listener.
     */
    private String mOrderName;
    private String mMinPrice;  //最小价格
    private String mMaxPrice;  //最大价格
    private List<Integer> mDiscountTypes;
    /**
     * Kept exactly as FilterView delivers it and forwarded unchanged to all four listener types.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap;
    private IProductFilterCallBack mProductFilterCallBack;
    private IAlbumFilterCallBack mIAlbumFilterCallBack;
    private ILvpaiGoodsFilterCallBack mILvpaiGoodsFilterCallBack;
    /**
     * Parallel to mPopViews: entry i is the label of the tab whose panel is mPopViews entry i.
     * initLvpaiGoodsListFilter neither clears nor fills it.
     */
    private List<String> mTabNames = new ArrayList<>();
    /**
     * May contain null entries for tabs that open no panel; show() returns early for those.
     */
    private List<View> mPopViews = new ArrayList<>();
    /**
     * Index of the last clicked tab, 0 until a click arrives; show() uses it to choose the panel.
     */
    private int mPosition;
    private FilterMenu.OnItemMenuClickListener mOnItemMenuClickListener;


    /**
     * Builds every panel once and reuses it across the init methods, so those methods must detach
     * panels before adding them again.
     */
    public FilterHelper(FilterMenu filterMenu) {
        mContext = filterMenu.getContext();
        mFilterMenu = filterMenu;
        mFilterMenu.setGravity(Gravity.CENTER_VERTICAL);
        mFilterWindow = new FilterWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, mContext);
        mFilterWindow.setShowAlpha(1);
        // Fires on every dismiss, including closeWindow() after a selection, so the menu resets
        // whether the user picks a value or closes the window.
        mFilterWindow.setOnMyDismissListener(() -> resetMenu());

        mFilterAreaView = new FilterAreaView(mContext);
        mFilterCateView = new FilterCateView(mContext);
        mFilterOrderView = new FilterOrderView(mContext);
        mFilterTypeView = new FilterOrderView(mContext);
        mFilterView = new FilterView(mContext);
        // Must run after every panel field is assigned, because it registers callbacks on each of
        // them.
        addListener();

    }

    public void setOnItemMenuClickListener(FilterMenu.OnItemMenuClickListener listener) {
        mOnItemMenuClickListener = listener;
    }

    /**
     * An init method must fill mPopViews first; with an empty list, get(mPosition) throws
     * IndexOutOfBoundsException instead of returning early.
     */
    public void show() {
        if (mPopViews.get(mPosition) == null) {
            return;
        }
        int[] location = new int[2];
        int statusBarHeight = AbDisplayUtil.getStatusBarHeight(mContext);
        mFilterMenu.getLocationOnScreen(location);// 获取坐标
        // Bottom edge of the menu relative to the area below the status bar. Example: menu top at
        // 300 px, height 120, status bar 60 gives y = 360, which is passed to the window as its
        // top padding.
        int y = location[1] + mFilterMenu.getHeight() - statusBarHeight;
        mFilterWindow.setTopPadding(y);
        // The window is as large as its parent and anchored at 0,0, so the padding alone moves the
        // panel below the tab bar.
        mFilterWindow.showAtLocation(mFilterMenu, Gravity.NO_GRAVITY, 0, 0);
        mFilterWindow.showPopView(mPosition);
    }

    private void addListener() {
        // The position is stored before the external listener runs, so a listener that calls
        // show() opens the panel for the tab just clicked.
        mFilterMenu.setOnItemMenuClickListener((view, position) -> {
            mPosition = position;
            if (mOnItemMenuClickListener != null) {
                mOnItemMenuClickListener.OnItemMenuClick(view, position);
            }
        });

        mFilterAreaView.setFilterAreaCallBack(new FilterAreaView.FilterAreaCallBack() {
            @Override
            public void setAreaValue(HashMap<String, String> areaValue) {
                // Stored before the null check, so a null selection clears the area sent to the
                // store listener.
                mAreaValue = areaValue;
                if (areaValue != null) {
                    // Sets the tab text once per entry, so with several entries the last one in
                    // HashMap iteration order is what the tab shows.
                    for (String key: areaValue.keySet()) {
                        String value = areaValue.get(key);
                        // Values of the form "a,b" show their second part. Example: key "K", value
                        // "x,全部" shows "K"; key "全部商圈", value "x,全部" shows "全部地区"; value "x,y"
                        // shows "y". A value with no comma is shown whole.
                        if (!TextUtils.isEmpty(value) && value.contains(",")) {
                            String s = value.split(",")[1];
                            if ("全部".equals(s)) {
                                if ("全部商圈".equals(key)) {
                                    mFilterMenu.setTabText("全部地区");
                                } else {
                                    mFilterMenu.setTabText(key);
                                }
                            } else {
                                mFilterMenu.setTabText(s);
                            }
                        } else {
                            mFilterMenu.setTabText(value);
                        }
                    }
                }
                // Area only affects the store listener; product, album and goods listeners are not
                // notified.
                callStore();
                closeWindow();
            }
        });
        mFilterCateView.setCateValueCallBack(new FilterCateView.CateValueCallBack() {
            @Override
            public void setCateValue(FilterCateVo filterCateVo) {
                // Stored even when null; the tab text changes only for a non-null category, and
                // only the product listener is told.
                mFilterCateVo = filterCateVo;
                if (filterCateVo != null) {
                    mFilterMenu.setTabText(filterCateVo.getCateName());
                }
                callProduct();
                closeWindow();
            }
        });
        // Shared by the order panel and the type panel, so a hotel-type choice writes the same
        // mOrderValue and mOrderName that a sort choice does.
        FilterOrderView.OrderValueCallBack orderValueCallBack = new FilterOrderView.OrderValueCallBack() {
            @Override
            public void setOrderValue(String name, int value) {
                mOrderValue = value;
                mOrderName = name;
                // For a non-zero value the tab shows a fixed label. Example: 3 shows "价格↓", 20
                // shows "距离", and an unlisted value such as 5 keeps the name passed in. For 0 the
                // panel's name is shown.
                if (value != 0) {
                    switch (value) {
                        case 1:
                            name = "排序";
                            break;
                        case 2:
                            name = "价格↑";
                            break;
                        case 3:
                            name = "价格↓";
                            break;
                        case 6:
                            name = "销量↑";
                            break;
                        case 7:
                            name = "销量↓";
                            break;
                        case 20:
                            name = "距离";
                            break;
                        default:
                            break;
                    }
                    mFilterMenu.setTabText(name);
                } else {
                    mFilterMenu.setTabText(mOrderName);
                }
                // The goods listener is not notified here, so an order change reaches it only with
                // the next general-filter confirmation.
                callProduct();
                callStore();
                callAlbum();
                closeWindow();
            }
        };
        mFilterOrderView.setOrderValueCallBack(orderValueCallBack);
        mFilterTypeView.setOrderValueCallBack(orderValueCallBack);
        mFilterView.setFilterValueCallBack(new FilterView.FilterValueCallBack() {
            @Override
            public void setFilterValue(String minPrice, String maxPrice, List<Integer> discountTypes,
                                       SparseArray<ArrayMap<String, ArrayList<String>>> filterMap) {
                // All four fields are replaced together, so a null or empty value from the panel
                // clears the earlier one.
                mFilterMap = filterMap;
                mDiscountTypes = discountTypes;
                mMinPrice = minPrice;
                mMaxPrice = maxPrice;
                // Notifies every registered listener type; each receives the fields it uses,
                // including earlier area, category and order choices.
                callProduct();
                callStore();
                callAlbum();
                callLvpaiGoods();
                closeWindow();
            }
        });
    }


    /**
     * Each call* method does nothing when its listener is unset, so only the listeners a screen
     * registered receive updates.
     */
    private void callAlbum() {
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
            // The only listener that also receives the raw order name.
            mStoreListFilterCallBack.setFilterValue(mAreaValue, mOrderValue, mDiscountTypes, mMinPrice, mMaxPrice, mFilterMap, mOrderName);
        }
    }

    private void callLvpaiGoods() {
        if (mILvpaiGoodsFilterCallBack != null) {
            mILvpaiGoodsFilterCallBack.setFilterValue(mOrderValue, mDiscountTypes, mMinPrice, mMaxPrice, mFilterMap);
        }
    }

    /**
     * Reuses the same panels as initNewAlbumFilter but with skin-colored sort items, a blue filter
     * style and the styled addTab overload. albumFilterVo must be non-null.
     */
    public void initTravelAlbumFilter(AlbumFilterVo albumFilterVo) {
        mTabNames.clear();
        mPopViews.clear();
        // Empties the panel's old parent so the view can be attached again; a view that still has
        // a parent cannot be added to another one.
        if ((ViewGroup) mFilterOrderView.getParent() != null) {
            ((ViewGroup) mFilterOrderView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterView.getParent() != null) {
            ((ViewGroup) mFilterView.getParent()).removeAllViews();
        }
        if (!CollectionUtils.isEmpty(albumFilterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(albumFilterVo.getFilterSort(),
                    SkinManagerHelper.getInstance().getSkinSelectStateColor(mContext, R.color.service_cl_666666));
        }
        // The filter tab appears when either property filter is non-null, even if the sort tab
        // does not.
        if (albumFilterVo.getAlbumPropertyFilter() != null || albumFilterVo.getStorePropertyFilter() != null) {
            mFilterView.setDefBtnBg(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 50,
                    GradientDrawable.Orientation.LEFT_RIGHT));
            mFilterView.setDefTextBg(R.drawable.mall_bg_filter_item_tab_blue_selector);
            mFilterView.setDefTextColor(R.color.mall_selector_filter_text_color_blue);
            mFilterView.setDefSubTitleColor(R.color.mall_selector_filter_text_color_blue_sub_title);
            mFilterView.setDefMoreTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));

            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(albumFilterVo);
        }
        mFilterMenu.addTab(mTabNames, 13, R.drawable.mall_selector_filter_icon_lvpai,
                R.color.mall_selector_filter_text_color_blue);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Plain version of the album setup: sort tab when sort entries exist, filter tab when either
     * property filter is non-null, with default styles.
     */
    public void initNewAlbumFilter(AlbumFilterVo albumFilterVo) {
        mTabNames.clear();
        mPopViews.clear();
        if ((ViewGroup) mFilterOrderView.getParent() != null) {
            ((ViewGroup) mFilterOrderView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterView.getParent() != null) {
            ((ViewGroup) mFilterView.getParent()).removeAllViews();
        }
        if (!CollectionUtils.isEmpty(albumFilterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(albumFilterVo.getFilterSort());
        }
        if (albumFilterVo.getAlbumPropertyFilter() != null || albumFilterVo.getStorePropertyFilter() != null) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(albumFilterVo);
        }
        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Up to three tabs, in the order category, sort, filter. An empty cateTabName falls back to
     * "分类". isShow hides the filter tab even when filter data exists.
     */
    public void initNewProductFilter(ProductFilterVo productFilterVo, String cateTabName, boolean isShow) {
        mTabNames.clear();
        mPopViews.clear();
        if ((ViewGroup) mFilterCateView.getParent() != null) {
            ((ViewGroup) mFilterCateView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterOrderView.getParent() != null) {
            ((ViewGroup) mFilterOrderView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterView.getParent() != null) {
            ((ViewGroup) mFilterView.getParent()).removeAllViews();
        }
        if (!CollectionUtils.isEmpty(productFilterVo.getFilterCate())) {
            mPopViews.add(mFilterCateView);
            if (AbStringUtils.isNull(cateTabName)) {
                mTabNames.add("分类");
            } else {
                mTabNames.add(cateTabName);
            }
            mFilterCateView.setData(productFilterVo.getFilterCate());
        }
        if (!CollectionUtils.isEmpty(productFilterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(productFilterVo.getFilterSort());
        }
        // Any one of the four filter sections being non-null is enough, but only when isShow is
        // true.
        if ((productFilterVo.getPriceFilter() != null ||
                productFilterVo.getDiscountFilter() != null ||
                productFilterVo.getCatePropertyFilter() != null || productFilterVo.getStorePropertyFilter() != null) && isShow) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(productFilterVo);
        }
        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Up to four tabs, in the order area, sort, type, filter. Only the tabs whose data is present
     * are added, so their indexes move accordingly.
     */
    public void initNewStoreFilter(StoreFilterVo storeFilterVo) {
        mTabNames.clear();
        mPopViews.clear();
        if ((ViewGroup) mFilterAreaView.getParent() != null) {
            ((ViewGroup) mFilterAreaView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterOrderView.getParent() != null) {
            ((ViewGroup) mFilterOrderView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterView.getParent() != null) {
            ((ViewGroup) mFilterView.getParent()).removeAllViews();
        }
        if (!CollectionUtils.isEmpty(storeFilterVo.getAreaList())) {
            mPopViews.add(mFilterAreaView);
            mTabNames.add("全部地区");
            mFilterAreaView.setData(storeFilterVo.getAreaList());
        }
        if (!CollectionUtils.isEmpty(storeFilterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(storeFilterVo.getFilterSort());
        }
        // The type panel is emptied from its parent only inside this branch, because it is
        // attached only here.
        if (!CollectionUtils.isEmpty(storeFilterVo.getHotelTypeList())) {
            if ((ViewGroup) mFilterTypeView.getParent() != null) {
                ((ViewGroup) mFilterTypeView.getParent()).removeAllViews();
            }
            mPopViews.add(mFilterTypeView);
            mTabNames.add("全部类型");
            // Reuses the order panel class for a plain list of names. Each hotel-type string
            // becomes a FilterSortVo with only its name set.
            mFilterTypeView.setIsSort(false);
            List<FilterSortVo> list = new ArrayList<>();
            for (int i = 0; i < storeFilterVo.getHotelTypeList().size(); i++) {
                FilterSortVo filterSortVo = new FilterSortVo();
                filterSortVo.setName(storeFilterVo.getHotelTypeList().get(i));
                list.add(filterSortVo);
            }
            mFilterTypeView.setData(list);
        }
        if (storeFilterVo.getPriceFilter() != null || storeFilterVo.getDiscountFilter() != null ||
                storeFilterVo.getPropertyFilter() != null) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(storeFilterVo);
        }
        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Same as the store setup but without a type tab, using skin-colored area and sort items, blue
     * filter styling and the styled addTab overload.
     */
    public void initTravelStoreFilter(StoreFilterVo storeFilterVo) {
        mTabNames.clear();
        mPopViews.clear();
        if ((ViewGroup) mFilterAreaView.getParent() != null) {
            ((ViewGroup) mFilterAreaView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterOrderView.getParent() != null) {
            ((ViewGroup) mFilterOrderView.getParent()).removeAllViews();
        }
        if ((ViewGroup) mFilterView.getParent() != null) {
            ((ViewGroup) mFilterView.getParent()).removeAllViews();
        }
        if (!CollectionUtils.isEmpty(storeFilterVo.getAreaList())) {
            mPopViews.add(mFilterAreaView);
            mTabNames.add("全部地区");
            mFilterAreaView.setData(storeFilterVo.getAreaList(), SkinManagerHelper.getInstance().getSkinSelectStateColor(mContext, R.color.service_cl_666666));
        }
        if (!CollectionUtils.isEmpty(storeFilterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(storeFilterVo.getFilterSort(),
                    SkinManagerHelper.getInstance().getSkinSelectStateColor(mContext, R.color.service_cl_666666));
        }
        if (storeFilterVo.getPriceFilter() != null || storeFilterVo.getDiscountFilter() != null ||
                storeFilterVo.getPropertyFilter() != null) {
            mFilterView.setDefBtnBg(R.drawable.mall_bg_filter_confirm_blue_btn_bg);
            mFilterView.setDefTextBg(R.drawable.mall_bg_filter_item_tab_blue_selector);
            mFilterView.setDefTextColor(R.color.mall_selector_filter_text_color_blue);
            mFilterView.setDefSubTitleColor(R.color.mall_selector_filter_text_color_blue_sub_title);
            mFilterView.setDefMoreTextColor(R.color.service_cl_FF3B50);
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(storeFilterVo);
        }
        mFilterMenu.addTab(mTabNames, 13, R.drawable.mall_selector_filter_icon_lvpai, R.color
                .mall_selector_filter_text_color_blue);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Builds three fixed tabs with no panels (null in mPopViews, so show() does nothing for them)
     * and an optional fourth filter tab. The third addTab argument, 0 to 3, matches each tab's
     * slot in mPopViews.
     */
    public void initLvpaiGoodsListFilter(ProductFilterVo productFilterVo, boolean isShow) {
        mPopViews.clear();
        // Clears the menu directly, because addTab(String, ...) appends one tab at a time instead
        // of replacing the whole list.
        mFilterMenu.removeAllViews();
        if ((ViewGroup) mFilterView.getParent() != null) {
            ((ViewGroup) mFilterView.getParent()).removeAllViews();
        }
        mPopViews.add(null);
        mFilterMenu.addTab("综合", 13, 0, 0, R.color.mall_selector_filter_text_color_blue);
        mPopViews.add(null);
        mFilterMenu.addTab("新品", 13, 1, 0, R.color.mall_selector_filter_text_color_blue);
        mPopViews.add(null);
        mFilterMenu.addTab("价格", 13, 2, R.drawable.mall_ic_filter_price_normal,
                R.color.mall_selector_filter_text_color_blue);
        // Same condition as initNewProductFilter. When it fails, mPopViews has exactly three null
        // entries.
        if ((productFilterVo.getPriceFilter() != null ||
                productFilterVo.getDiscountFilter() != null ||
                productFilterVo.getCatePropertyFilter() != null || productFilterVo.getStorePropertyFilter() != null) && isShow) {
            mFilterView.setDefBtnBg(R.drawable.mall_bg_filter_confirm_blue_btn_bg);
            mFilterView.setDefTextBg(R.drawable.mall_bg_filter_item_tab_blue_selector);
            mFilterView.setDefTextColor(R.color.mall_selector_filter_text_color_blue);
            mFilterView.setDefSubTitleColor(R.color.mall_selector_filter_text_color_blue_sub_title);
            mFilterView.setDefMoreTextColor(R.color.service_cl_FF3B50);
            mPopViews.add(mFilterView);
            mFilterMenu.addTab("筛选", 13, 3, R.drawable.mall_selector_filter_icon_lvpai,
                    R.color.mall_selector_filter_text_color_blue);
            mFilterView.setData(productFilterVo);
        }
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Listener setters may be called before or after an init method. A listener set later gets
     * only the selections made after it was set.
     */
    public void setStoreListFilterCallBack(IStoreListFilterCallBack callBack) {
        mStoreListFilterCallBack = callBack;
    }

    public void setProductFilterCallBack(IProductFilterCallBack callBack) {
        mProductFilterCallBack = callBack;
    }

    public void setIAlbumFilterCallBack(IAlbumFilterCallBack callBack) {
        mIAlbumFilterCallBack = callBack;
    }

    public void setILvpaiFilterCallBack(ILvpaiGoodsFilterCallBack callBack) {
        mILvpaiGoodsFilterCallBack = callBack;
    }

    /**
     * Dismissing also triggers the dismiss listener registered in the constructor, which resets
     * the menu.
     */
    private void closeWindow() {
        mFilterWindow.dismiss();
    }

    private void resetMenu() {
        mFilterMenu.resetMenu();
    }

    /**
     * Called after area, order and general-filter changes, with the area map, order value, price
     * range, discount types, filter map and raw order name.
     */
    public interface IStoreListFilterCallBack {
        void setFilterValue(HashMap<String, String> areaValue, int orderValue, List<Integer> discountTypes,
                            String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap, String name);
    }

    /**
     * Called after category, order and general-filter changes.
     */
    public interface IProductFilterCallBack {
        void setFilterValue(FilterCateVo filterCateVo, int orderValue, List<Integer> discountTypes,
                            String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap);
    }

    /**
     * Called after order and general-filter changes, with only the order value and filter map.
     */
    public interface IAlbumFilterCallBack {
        void setFilterValue(int orderValue, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap);
    }

    /**
     * Called only after general-filter confirmation, not after order changes.
     */
    public interface ILvpaiGoodsFilterCallBack {
        void setFilterValue(int orderValue, List<Integer> discountTypes, String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> filterMap);
    }

}
