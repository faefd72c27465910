/*
 * Builds the filter tabs for album, store and product listings and turns picks in four panel views
 * into filter callbacks. Each init method detaches the panels from their old parent, adds a tab
 * only for the panels the data supports, and hands the names and views either to a DropDownMenu
 * (first constructor) or to a FilterMenu and FilterWindow (second constructor). Panel callbacks
 * save their latest value in fields, so every outgoing callback carries the combined current
 * state, and then close the menu. Each constructor sets up only the components of its own family,
 * so an instance should be used with the matching init and show methods only.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.FilterCateVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单筛选辅助类
 */
public class DropDownHelper {
    private Context mContext;
    private List<String> mTabNames = new ArrayList<>();
    private List<View> mPopViews = new ArrayList<>();
    private FilterAreaView filterAreaView;
    private FilterCateView filterCateView;
    private FilterOrderView filterOrderView;
    private FilterView filterView;
    /**
     * Set only by the first constructor. The panel callbacks check it for null because the second
     * constructor leaves it unset.
     */
    private DropDownMenu mMenu;
    private View contentView;

    /**
     * Latest area map from the area panel. It is sent only to the store callback.
     */
    private HashMap<String, String> mAreaValue;
    /**
     * Starts at 1, the same value the order adapter shows as selected by default.
     */
    private int mOrderValue = 1;
    /**
     * Latest category pick. It is sent only to the product callback.
     */
    private FilterCateVo mFilterCateVo;
    private String mMinPrice;
    private String mMaxPrice;
    /**
     * Latest property selections from the filter panel. The map is passed as received to all three
     * listing callbacks.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap;
    private List<Integer> mDiscountTypes;
    /**
     * These two fields are set only by the FilterMenu constructor. The init*New* methods and
     * showAsDropDown rely on them.
     */
    private FilterMenu mFilterMenu;
    private FilterWindow mFilterWindow;


    /**
     * DropDownMenu variant. The four panels are created once here and reused by every later init
     * call.
     */
    public DropDownHelper(Context context, DropDownMenu menu, View contentView) {
        this.mContext = context;
        this.mMenu = menu;
        this.contentView = contentView;
        //条件 -- 区域
        filterAreaView = new FilterAreaView(mContext);
        //条件 -- 分类
        filterCateView = new FilterCateView(mContext);
        //排序
        filterOrderView = new FilterOrderView(mContext);
        //筛选
        filterView = new FilterView(mContext);

        // Runs after all four panels exist, because it registers a callback on each one.
        addListener();
    }

    /**
     * FilterMenu variant. The popup window spans the full width and wraps its content height,
     * while mMenu and contentView stay null.
     */
    public DropDownHelper(FilterMenu filterMenu) {
        this.mContext = filterMenu.getContext();
        this.mFilterMenu = filterMenu;

        mFilterWindow = new FilterWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                mContext);

        //条件 -- 区域
        filterAreaView = new FilterAreaView(mContext);
        //条件 -- 分类
        filterCateView = new FilterCateView(mContext);
        //排序
        filterOrderView = new FilterOrderView(mContext);
        //筛选
        filterView = new FilterView(mContext);

        addListener();
    }


    /**
     * Wires one callback per panel. Each callback stores its value and then fans it out to the
     * listings that use it.
     */
    private void addListener() {
        filterAreaView.setFilterAreaCallBack(new FilterAreaView.FilterAreaCallBack() {
            @Override
            public void setAreaValue(HashMap<String, String> areaValue) {
                mAreaValue = areaValue;

                // Each entry sets the tab text, so with several entries the last one in HashMap
                // iteration order is what remains. A value containing a comma is split and its
                // second part becomes the label. Example: "12,X" gives "X". The label "全部" is
                // replaced by the key, or by "地区" when the key is "全部商圈".
                if (mAreaValue != null && mMenu != null) {
                    for (String key : mAreaValue.keySet()) {
                        String value = mAreaValue.get(key);
                        if (!TextUtils.isEmpty(value) && value.contains(",")) {
                            String[] split = value.split(",");
                            String name = split[1];
                            if ("全部".equals(name)) {
                                if ("全部商圈".equals(key)) {
                                    mMenu.setTabText("地区");
                                } else {
                                    mMenu.setTabText(key);
                                }
                            } else {
                                mMenu.setTabText(name);
                            }

                        } else {
                            // An empty value or a value without a comma is used as the label
                            // unchanged.
                            mMenu.setTabText(value);
                        }

                    }
                }


                // An area only affects store listings, so only the store callback fires.
                callStore();
                if (mMenu != null) {
                    mMenu.closeMenu();
                }
            }
        });
        // A category only affects product listings, so only the product callback fires after the
        // tab shows the category name.
        filterCateView.setCateValueCallBack(new FilterCateView.CateValueCallBack() {
            @Override
            public void setCateValue(FilterCateVo filterCateVo) {

                if (mMenu != null) {
                    mMenu.setTabText(filterCateVo.getCateName());
                }
                mFilterCateVo = filterCateVo;
                callProduct();
                if (mMenu != null) {
                    mMenu.closeMenu();
                }

            }
        });
        filterOrderView.setOrderValueCallBack(new FilterOrderView.OrderValueCallBack() {
            @Override
            public void setOrderValue(String name, int selectedValue) {
                // Known sort values get fixed labels, and value 1 restores the generic "排序" tab
                // title. Any other value keeps the name passed by the panel.
                switch (selectedValue) {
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
                }
                if (mMenu != null) {
                    mMenu.setTabText(name);
                }
                // Sort order applies to every listing, so all three callbacks fire with the new
                // value.
                mOrderValue = selectedValue;
                callProduct();
                callStore();
                callAlbum();
                if (mMenu != null) {
                    mMenu.closeMenu();
                }

            }
        });
        // Stores price bounds, discount types and property map together, then notifies all
        // listings. The album callback receives only the order and the map.
        filterView.setFilterValueCallBack(new FilterView.FilterValueCallBack() {
            @Override
            public void setFilterValue(String minPrice, String maxPrice, List<Integer> discountTypes, SparseArray<ArrayMap<String, ArrayList<String>>> array) {
                mFilterMap = array;
                mDiscountTypes = discountTypes;
                mMinPrice = minPrice;
                mMaxPrice = maxPrice;
                callProduct();
                callStore();
                callAlbum();
                if (mMenu != null) {
                    mMenu.closeMenu();
                }

            }
        });
    }


    /**
     * All three callbacks are optional. Each call* method skips a callback that is not registered.
     */
    private IStoreListFilterCallBack storeListFilterCallBack;
    private IProductFilterCallBack productFilterCallBack;
    private IAlbumFilterCallBack mIAlbumFilterCallBack;

    public static interface IStoreListFilterCallBack {

        /**
         * 设置过滤值
         *
         * @param areaValue
         * @param orderValue
         * @param discountTypes
         * @param minPrice
         * @param maxPrice
         * @param array
         */
        void setFilterValue(HashMap<String, String> areaValue, int orderValue, List<Integer> discountTypes, String minPrice,
                            String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> array);
    }

    public static interface IProductFilterCallBack {

        /**
         * 设置过滤值
         *
         * @param filterCateVo
         * @param orderValue
         * @param discountTypes
         * @param minPrice
         * @param maxPrice
         * @param array
         */
        void setFilterValue(FilterCateVo filterCateVo, int orderValue, List<Integer> discountTypes, String minPrice,
                            String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> array);
    }

    public static interface IAlbumFilterCallBack {

        /**
         * 设置过滤值
         *
         * @param orderValue
         * @param array
         */
        void setFilterValue(int orderValue, SparseArray<ArrayMap<String, ArrayList<String>>> array);
    }

    /**
     * Store listings receive the area map but not the category.
     */
    private void callStore() {
        if (storeListFilterCallBack != null) {
            storeListFilterCallBack.setFilterValue(mAreaValue, mOrderValue, mDiscountTypes, mMinPrice,
                    mMaxPrice, mFilterMap);
        }
    }

    /**
     * Product listings receive the category but not the area map.
     */
    private void callProduct() {
        if (productFilterCallBack != null) {
            productFilterCallBack.setFilterValue(mFilterCateVo, mOrderValue, mDiscountTypes, mMinPrice,
                    mMaxPrice, mFilterMap);
        }
    }

    private void callAlbum() {
        if (mIAlbumFilterCallBack != null) {
            mIAlbumFilterCallBack.setFilterValue(mOrderValue, mFilterMap);
        }
    }

    /**
     * 首先清空所需变量，
     * 然后将每个view从父阐述中移除，方便下一次addview
     * 每个cview都是判断该条数据里是否有相应数据来决定最终情况
     *
     * @param albumFilter
     */
    public void initAlbumFilter(AlbumFilterVo albumFilter) {
        mTabNames.clear();
        mPopViews.clear();
        // removeAllViews empties the whole former parent, not only this panel, so that
        // setDropDownMenu can add the panel again.
        ViewGroup vg = (ViewGroup) filterOrderView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }

        // Album data can only produce a sort tab and a filter tab. The area and category panels
        // are never offered here.
        if (!CollectionUtils.isEmpty(albumFilter.getFilterSort())) {
            mPopViews.add(filterOrderView);
            mTabNames.add("排序");
            filterOrderView.setData(albumFilter.getFilterSort());
        }
        // The filter tab appears if either the album or the store property filter is present.
        if (albumFilter.getAlbumPropertyFilter() != null || albumFilter.getStorePropertyFilter() != null) {
            mPopViews.add(filterView);
            mTabNames.add("筛选");
            filterView.setData(albumFilter);
        }

        // Tab names and views are built in the same order, so the tab at index i opens the view at
        // index i.
        mMenu.setDropDownMenu(mTabNames, mPopViews, contentView);
    }

    /**
     * Chooses the same tabs as initAlbumFilter, but gives the names to FilterMenu and the views to
     * FilterWindow.
     */
    public void initNewAlbumFilter(AlbumFilterVo albumFilter) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup vg = (ViewGroup) filterOrderView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }

        if (!CollectionUtils.isEmpty(albumFilter.getFilterSort())) {
            mPopViews.add(filterOrderView);
            mTabNames.add("排序");
            filterOrderView.setData(albumFilter.getFilterSort());
        }
        if (albumFilter.getAlbumPropertyFilter() != null || albumFilter.getStorePropertyFilter() != null) {
            mPopViews.add(filterView);
            mTabNames.add("筛选");
            filterView.setData(albumFilter);
        }

        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Possible tabs, in order, are area, sort and filter. Each is left out when its data is
     * missing. Example: with no areas but a sort list and a price filter, the tabs are 排序 and 筛选.
     */
    public void initStoreFilter(StoreFilterVo storeFilter) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup vg = (ViewGroup) filterAreaView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterOrderView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        if (!CollectionUtils.isEmpty(storeFilter.getAreaList())) {
            mPopViews.add(filterAreaView);
            mTabNames.add("地区");
            filterAreaView.setData(storeFilter.getAreaList());
        }
        if (!CollectionUtils.isEmpty(storeFilter.getFilterSort())) {
            mPopViews.add(filterOrderView);
            mTabNames.add("排序");
            filterOrderView.setData(storeFilter.getFilterSort());
        }
        // Any one of the price, discount or property filters is enough to add the filter tab.
        if (storeFilter.getPriceFilter() != null || storeFilter.getDiscountFilter() != null || storeFilter.getPropertyFilter() != null) {
            mPopViews.add(filterView);
            mTabNames.add("筛选");
            filterView.setData(storeFilter);
        }

        mMenu.setDropDownMenu(mTabNames, mPopViews, contentView);
    }

    /**
     * Store tab choice as in initStoreFilter, delivered to FilterMenu and FilterWindow.
     */
    public void initNewStoreFilter(StoreFilterVo storeFilter) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup vg = (ViewGroup) filterAreaView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterOrderView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        if (!CollectionUtils.isEmpty(storeFilter.getAreaList())) {
            mPopViews.add(filterAreaView);
            mTabNames.add("地区");
            filterAreaView.setData(storeFilter.getAreaList());
        }
        if (!CollectionUtils.isEmpty(storeFilter.getFilterSort())) {
            mPopViews.add(filterOrderView);
            mTabNames.add("排序");
            filterOrderView.setData(storeFilter.getFilterSort());
        }
        if (storeFilter.getPriceFilter() != null || storeFilter.getDiscountFilter() != null || storeFilter.getPropertyFilter() != null) {
            mPopViews.add(filterView);
            mTabNames.add("筛选");
            filterView.setData(storeFilter);
        }

        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Works only on an instance made with the DropDownMenu constructor.
     */
    public void setTabVisi(boolean visi) {
        mMenu.setTabMenuViewVisi(visi);
    }

    /**
     * The category tab is titled cateName unless AbStringUtils.isNull rejects it, in which case it
     * is titled "分类".
     */
    public void initProductFilter(ProductFilterVo productFilter, String cateName, boolean isAround) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup vg = (ViewGroup) filterCateView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterOrderView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        if (!CollectionUtils.isEmpty(productFilter.getFilterCate())) {
            mPopViews.add(filterCateView);
            if (AbStringUtils.isNull(cateName)) {
                mTabNames.add("分类");
            } else {
                mTabNames.add(cateName);
            }
            filterCateView.setData(productFilter.getFilterCate());
        }
        if (!CollectionUtils.isEmpty(productFilter.getFilterSort())) {
            mPopViews.add(filterOrderView);
            mTabNames.add("排序");
            filterOrderView.setData(productFilter.getFilterSort());
        }
        // The filter tab also requires isAround. When isAround is false, only the category and
        // sort tabs can appear even if filter data exists.
        if ((productFilter.getPriceFilter() != null || productFilter.getDiscountFilter() != null
                || productFilter.getCatePropertyFilter() != null || productFilter.getStorePropertyFilter() != null) && isAround) {
            mPopViews.add(filterView);
            mTabNames.add("筛选");
            filterView.setData(productFilter);
        }

        mMenu.setDropDownMenu(mTabNames, mPopViews, contentView);
    }

    /**
     * Product tab choice as in initProductFilter, delivered to FilterMenu and FilterWindow.
     */
    public void initNewProductFilter(ProductFilterVo productFilter, String cateName, boolean isAround) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup vg = (ViewGroup) filterCateView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterOrderView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        vg = (ViewGroup) filterView.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        if (!CollectionUtils.isEmpty(productFilter.getFilterCate())) {
            mPopViews.add(filterCateView);
            if (AbStringUtils.isNull(cateName)) {
                mTabNames.add("分类");
            } else {
                mTabNames.add(cateName);
            }
            filterCateView.setData(productFilter.getFilterCate());
        }
        if (!CollectionUtils.isEmpty(productFilter.getFilterSort())) {
            mPopViews.add(filterOrderView);
            mTabNames.add("排序");
            filterOrderView.setData(productFilter.getFilterSort());
        }
        if ((productFilter.getPriceFilter() != null || productFilter.getDiscountFilter() != null
                || productFilter.getCatePropertyFilter() != null || productFilter.getStorePropertyFilter() != null) && isAround) {
            mPopViews.add(filterView);
            mTabNames.add("筛选");
            filterView.setData(productFilter);
        }

        mFilterMenu.addTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * Opens the popup directly under the FilterMenu with no offset. It needs the second
     * constructor.
     */
    public void showAsDropDown() {
        mFilterWindow.showAsDropDown(mFilterMenu, 0, 0);
    }

    /**
     * Registering a new callback replaces the previous one. Only the latest receives later
     * changes.
     */
    public void setStoreListFilterCallBack(IStoreListFilterCallBack storeListFilterCallBack) {
        this.storeListFilterCallBack = storeListFilterCallBack;
    }

    public void setProductFilterCallBack(IProductFilterCallBack productFilterCallBack) {
        this.productFilterCallBack = productFilterCallBack;
    }

    public void setIAlbumFilterCallBack(IAlbumFilterCallBack iAlbumFilterCallBack) {
        mIAlbumFilterCallBack = iAlbumFilterCallBack;
    }

    /**
     * Refills only the filter panel. Tabs are not rebuilt, no callback fires, and the stored
     * price, discount and map fields keep their earlier values.
     */
    public void resetFilterData(ProductFilterVo productFilterVo) {
        filterView.setData(productFilterVo);
    }

}
