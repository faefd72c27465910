/*
 * Builds a dropdown filter bar for album, product and store lists and turns the user's picks into
 * list callbacks. Each init method fills two parallel lists, the tab names for the menu view and
 * the pop-up views for the window. A menu tap records the tab position, and show() opens the
 * window on the view at that position. When a pop-up view reports a pick, its value is cached in
 * this object and then pushed to the list callbacks that are set, and the window is closed.
 * Because the values are cached, each later callback also resends earlier picks.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solletia.component.utils.CollectionUtils;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.FilterCateVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFilterHelper {
    private Context mContext;
    private NewFilterMenuView mFilterMenu;
    private NewFilterWindow mFilterWindow;
    //汇总各类精选的filter
    private NewFilterView mFilterView;
    private NewFilterCateView mFilterCateView;
    private NewFilterAreaView mFilterAreaView;
    private NewFilterOrderView mFilterOrderView;

    /**
     * Both lists are filled in step by the init methods, so index i names the tab whose pop-up
     * view is mPopViews.get(i); both are cleared at the start of each init.
     */
    private List<String> mTabNames = new ArrayList<>();
    private List<View> mPopViews = new ArrayList<>();
    /**
     * mPosition starts at 0 and holds the last tab index reported by the menu. Only mOrderValue
     * starts at 1, and that value is sent as the order until an order item is picked.
     */
    private int mPosition,mOrderValue = 1;
    /**
     * The cached selections below stay null until their pop-up view reports one, and they are not
     * cleared by the init methods. A callback can therefore receive null for a filter the user
     * never touched.
     */
    private FilterCateVo mFilterCateVo;
    private List<Integer> mDiscountTypes;
    private SparseArray<ArrayMap<String, ArrayList<String>>> mFilterMap;
    private NewFilterMenuView.OnItemMenuClickListener mOnItemMenuClickListener;
    private String mMaxPrice, mMinPrice;
    private HashMap<String, String> mAreaValue;
    private IProductFilterCallBack mProductFilterCallBack;
    private IAlbumFilterCallBack mIAlbumFilterCallBack;
    private IStoreListFilterCallBack mStoreListFilterCallBack;
    private ILvpaiGoodsFilterCallBack mILvpaiGoodsFilterCallBack;

    /**
     * Creates a single instance of each pop-up view here and reuses it across every init call. The
     * window is full width with wrap-content height and a 0.5 show alpha.
     */
    public NewFilterHelper(NewFilterMenuView filterMenuView) {
        mContext = filterMenuView.getContext();
        this.mFilterMenu = filterMenuView;
        mFilterMenu.setGravity(Gravity.CENTER_VERTICAL);
        mFilterWindow = new NewFilterWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mContext);
        mFilterWindow.setShowAlpha(0.5f);
        // Clears the tab selection in the menu whenever the window runs its dismiss listener,
        // including the dismiss triggered by closeWindow after a pick.
        mFilterWindow.setOnMyDismissListener(() -> resetMenu());
        mFilterAreaView = new NewFilterAreaView(mContext);
        mFilterCateView = new NewFilterCateView(mContext);
        mFilterOrderView = new NewFilterOrderView(mContext);
        mFilterView = new NewFilterView(mContext);

        addListener();
    }

    public void setOnItemMenuClickListener(NewFilterMenuView.OnItemMenuClickListener onItemMenuClickListener) {
        this.mOnItemMenuClickListener = onItemMenuClickListener;
    }

    public void show() {
        // mPosition must index an entry of mPopViews, which one of the init methods fills; this
        // check only skips a null entry.
        if(mPopViews.get(mPosition) == null){
            return;
        }
        mFilterWindow.setAnimationStyle(R.style.mall_pop_anim);
        mFilterWindow.showAtLocation(mFilterMenu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Passes the tab index, which matches the index in the view list given to setPopViews.
        mFilterWindow.showPopView(mPosition);
    }

    private void addListener() {
        mFilterMenu.setOnItemMenuClickListener((view, position) -> {
            // The position is the tab index in the name list, not the child index in the menu, so
            // it lines up with mPopViews.
            mPosition=position;
             if (mOnItemMenuClickListener!=null) {
                 mOnItemMenuClickListener.OnItemMenuClick(view,position);
             }
         });
        mFilterAreaView.setFilterAreaCallBack(new NewFilterAreaView.FilterAreaCallBack() {
            @Override
            public void setAreaValue(HashMap<String, String> areaValue) {
                // An area pick reaches only the store callback, sent together with the cached
                // order, discount, price and attribute values.
                mAreaValue = areaValue;
                callStore();
                closeWindow();
            }
        });
        mFilterCateView.setCateValueCallBack(new NewFilterCateView.CateValueCallBack() {
            @Override
            public void setCateValue(FilterCateVo filterCateVo) {
                // A category pick reaches only the product callback.
                mFilterCateVo = filterCateVo;
                callProduct();
                closeWindow();
            }
        });
        mFilterOrderView.setOrderValueCallBack(new NewFilterOrderView.OrderValueCallBack() {
            @Override
            public void setOrderValue(String value, int id) {
                // Only the id is kept; the text value is dropped. The order goes to the product,
                // store and album callbacks but not to the lvpai one.
                mOrderValue = id;
                callProduct();
                callStore();
                callAlbum();
                closeWindow();
            }
        });
        mFilterView.setFilterValueCallBack(new NewFilterView.FilterValueCallBack() {
            @Override
            public void setFilterValue(String minPrice, String maxPrice, List<Integer> discountType, SparseArray<ArrayMap<String, ArrayList<String>>> remark) {
                // The combined filter view is the only source that reaches all four callbacks.
                // Example: if order id 3 was picked earlier and the user now sets a minimum price
                // of "10", callProduct sends order 3 with minimum "10".
                mFilterMap = remark;
                mDiscountTypes = discountType;
                mMinPrice = minPrice;
                mMaxPrice = maxPrice;
                callProduct();
                callStore();
                callAlbum();
                callLvpaiGoods();
                closeWindow();
            }
        });
    }

    //各个filter回调
    private void callAlbum() {
        // Albums receive only the order and the attribute map; price and discount picks are not
        // passed on.
        if (mIAlbumFilterCallBack!=null) {
            mIAlbumFilterCallBack.setFilterValue(mOrderValue,mFilterMap);
        }
    }

    private void callProduct() {
        if (mProductFilterCallBack!=null) {
            mProductFilterCallBack.setFilterValue(mFilterCateVo,mOrderValue,mDiscountTypes,mMinPrice,mMaxPrice,mFilterMap);
        }
    }

    private void callStore() {
        if (mStoreListFilterCallBack!=null) {
            mStoreListFilterCallBack.setFilterValue(mAreaValue,mOrderValue,mDiscountTypes,mMinPrice,mMaxPrice,mFilterMap);
        }
    }

    private void callLvpaiGoods() {
        if (mILvpaiGoodsFilterCallBack!=null) {
            mILvpaiGoodsFilterCallBack.setFilterValue(mOrderValue,mDiscountTypes,mMinPrice,mMaxPrice,mFilterMap);
        }
    }

    /**
     * 初始化不固定项的专辑 filter
     *
     * @param filterVo AlbumFilterVo
     */
    public void initNewAlbumFilter(AlbumFilterVo filterVo) {
        // Rebuilds the tab set from scratch, so a second init replaces the tabs of the first.
        mTabNames.clear();
        mPopViews.clear();
        // A view may have only one parent. The reused view is detached by clearing every child of
        // whatever container currently holds it.
        ViewGroup orderParent = (ViewGroup) mFilterOrderView.getParent();
        if (null != orderParent) {
            orderParent.removeAllViews();
        }
        ViewGroup filterParent = (ViewGroup) mFilterView.getParent();
        if (null != filterParent) {
            filterParent.removeAllViews();
        }

        // The order tab appears only when the sort list is non-empty.
        if (!CollectionUtils.isEmpty(filterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterVo.getFilterSort());
        }
        // The filter tab appears when either property filter exists, even if it is empty.
        if (filterVo.getAlbumPropertyFilter()!=null||filterVo.getStorePropertyFilter()!=null) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterVo);
        }

        // The menu and the window get lists in the same order, so tab i opens view i.
        mFilterMenu.addFixTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * 初始化不固定项产品 filter
     *
     * @param filterVo ProductFilterVo
     */
    public void initNewProductFilter(ProductFilterVo filterVo, boolean hasStylistLevel) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup cateParent = (ViewGroup) mFilterCateView.getParent();
        if (null != cateParent) {
            cateParent.removeAllViews();
        }
        ViewGroup orderParent = (ViewGroup) mFilterOrderView.getParent();
        if (null != orderParent) {
            orderParent.removeAllViews();
        }
        ViewGroup filterParent = (ViewGroup) mFilterView.getParent();
        if (null != filterParent) {
            filterParent.removeAllViews();
        }
        // Tab order is category, order, filter, skipping absent ones. Example: with no categories
        // but a sort list and a price filter, the tabs are order at 0 and filter at 1.
        if (!CollectionUtils.isEmpty(filterVo.getFilterCate())) {
            mPopViews.add(mFilterCateView);
            mTabNames.add("分类");
            mFilterCateView.setData(filterVo.getFilterCate());
        }
        if (!CollectionUtils.isEmpty(filterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterVo.getFilterSort());
        }
        // The filter tab needs both conditions: at least one of the four filter objects is
        // non-null, and hasStylistLevel is true. If hasStylistLevel is false, the tab is left out
        // whatever the data holds.
        if ((filterVo.getPriceFilter()!=null||filterVo.getDiscountFilter()!=null||filterVo.getCatePropertyFilter()!=null||filterVo.getStorePropertyFilter()!=null)&&hasStylistLevel) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterVo);
        }

        mFilterMenu.addFixTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * 初始化不固定项店铺 filter
     *
     * @param filterVo StoreFilterVo
     */
    public void initNewStoreFilter(StoreFilterVo filterVo) {
        mTabNames.clear();
        mPopViews.clear();
        ViewGroup areaParent = (ViewGroup) mFilterAreaView.getParent();
        if (null != areaParent) {
            areaParent.removeAllViews();
        }
        ViewGroup orderParent = (ViewGroup) mFilterOrderView.getParent();
        if (null != orderParent) {
            orderParent.removeAllViews();
        }
        ViewGroup filterParent = (ViewGroup) mFilterView.getParent();
        if (null != filterParent) {
            filterParent.removeAllViews();
        }
        // Store tabs are ordered area, order, filter.
        if (!CollectionUtils.isEmpty(filterVo.getAreaList())) {
            mPopViews.add(mFilterAreaView);
            mTabNames.add("地区");
            mFilterAreaView.setData(filterVo.getAreaList());
        }
        if (!CollectionUtils.isEmpty(filterVo.getFilterSort())) {
            mPopViews.add(mFilterOrderView);
            mTabNames.add("排序");
            mFilterOrderView.setData(filterVo.getFilterSort());
        }
        if (filterVo.getPriceFilter()!=null||filterVo.getDiscountFilter()!=null||filterVo.getPropertyFilter()!=null) {
            mPopViews.add(mFilterView);
            mTabNames.add("筛选");
            mFilterView.setData(filterVo);
        }

        mFilterMenu.addFixTab(mTabNames);
        mFilterWindow.setPopViews(mPopViews);
    }

    /**
     * 设置店铺列表回调
     *
     * @param storeListFilterCallBack IStoreListFilterCallBack
     */
    public void setStoreListFilterCallBack(IStoreListFilterCallBack storeListFilterCallBack) {
        mStoreListFilterCallBack = storeListFilterCallBack;
    }

    /**
     * 设置产品列表回调
     *
     * @param productFilterCallBack IProductFilterCallBack
     */
    public void setProductFilterCallBack(IProductFilterCallBack productFilterCallBack) {
        mProductFilterCallBack = productFilterCallBack;
    }

    /**
     * 设置专辑列表回调
     *
     * @param iAlbumFilterCallBack IAlbumFilterCallBack
     */
    public void setIAlbumFilterCallBack(IAlbumFilterCallBack iAlbumFilterCallBack) {
        mIAlbumFilterCallBack = iAlbumFilterCallBack;
    }

    /**
     * 设置 lvpai 商品列表回调
     *
     * @param iLvpaiGoodsFilterCallBack ILvpaiGoodsFilterCallBack
     */
    public void setILvpaiGoodsFilterCallBack(ILvpaiGoodsFilterCallBack iLvpaiGoodsFilterCallBack) {
        mILvpaiGoodsFilterCallBack = iLvpaiGoodsFilterCallBack;
    }

    //关闭 pop
    private void closeWindow() {
        // Dismissing the window also resets the menu selection through the dismiss listener
        // registered in the constructor.
        mFilterWindow.dismiss();
    }

    //重置 filterMenu
    private void resetMenu() {
        mFilterMenu.resetMenu();
    }

    //不同 list 的回调
    public interface IStoreListFilterCallBack {
        /**
         * Receives the area map from the area view plus the shared order, discount, price and
         * attribute values.
         */
        void setFilterValue(HashMap<String, String> areaValue, int order, List<Integer> isDiscountOrActivities,
                            String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> attr);
    }

    public interface IProductFilterCallBack {
        void setFilterValue(FilterCateVo mFilterCateVo, int mOrderValue, List<Integer> mDiscountTypes, String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> attr);
    }

    /**
     * Album lists get the narrowest set of values: order and attributes only.
     */
    public interface IAlbumFilterCallBack {
        void setFilterValue(int order,SparseArray<ArrayMap<String, ArrayList<String>>> attr);
    }

    public interface ILvpaiGoodsFilterCallBack {
        void setFilterValue(int order, List<Integer> isDiscountOrActivities,
                            String minPrice, String maxPrice, SparseArray<ArrayMap<String, ArrayList<String>>> attr);
    }
}
