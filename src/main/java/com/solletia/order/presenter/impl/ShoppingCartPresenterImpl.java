/*
 * Presenter that connects the shopping cart view to the cart model for four requests: loading the
 * cart, changing a quantity, removing goods and checking goods again before an order. Each request
 * optionally shows the view's dialog, calls the model with a NetSubscriber and sends success to
 * its own view callback. Errors go to setDataError, and the commonCall hook goes to dismissDialog
 * and setDataCommonCall, all tagged with the matching TAG_ constant so the shared view methods can
 * tell the requests apart. Loaded cart data, grouped by store, is flattened by getGoodsList into
 * one list whose items carry header, subtotal and invalid-section flags for display.
 */
package com.solletia.order.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.order.model.ShoppingCartModel;
import com.solletia.order.model.impl.ShoppingCartModelImpl;
import com.solletia.order.presenter.ShoppingCartPresenter;
import com.solletia.order.ui.view.ShoppingCartView;
import com.solletia.order.vo.ShoppingCartGoodsVo;
import com.solletia.order.vo.ShoppingCartStoreVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCartPresenterImpl implements ShoppingCartPresenter {

    private ShoppingCartView mShoppingCartView;
    private BaseActivity mActivity;
    //购物车数据加载
    public static final int TAG_CART_DATA = 0;
    //改变购物车数量
    public static final int TAG_CHANGE_NUM = 1;
    //移出购物车数据
    public static final int TAG_REMOVE_GOODS = 2;
    //再次验证商品
    public static final int TAG_VALID_GOODS = 3;
    /**
     * Owned by this presenter and built in the constructor from the activity, so each presenter
     * talks to its own model instance.
     */
    private ShoppingCartModel mShoppingCartModel;

    public ShoppingCartPresenterImpl(BaseActivity activity, ShoppingCartView shoppingCartView) {
        mActivity = activity;
        mShoppingCartView = shoppingCartView;
        mShoppingCartModel = new ShoppingCartModelImpl(mActivity);
    }

    @Override
    public void loadShoppingCartData(int pageIndex,boolean showDialog) {
        // Callers can skip the dialog, but commonCall still calls dismissDialog, so the view must
        // accept a dismiss without a matching show.
        if (showDialog){
            mShoppingCartView.showDialog();
        }
        mShoppingCartModel.loadShoppingCartData(pageIndex, new NetSubscriber<List<ShoppingCartStoreVo>>() {
            @Override
            public void onNext(HttpResult<List<ShoppingCartStoreVo>> result) {
                // pageIndex is echoed back so the view knows which page the flattened list belongs
                // to.
                mShoppingCartView.setDataSuccess(pageIndex,getGoodsList(result.getData()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // All four requests share setDataError, and the tag is the only way the view can
                // tell which one failed.
                mShoppingCartView.setDataError(TAG_CART_DATA,e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mShoppingCartView.dismissDialog();
                mShoppingCartView.setDataCommonCall(TAG_CART_DATA,e);
            }
        });
    }

    @Override
    public void changeGoodsNum(HashMap<Long, Integer> map, final int position,final int num) {
        mShoppingCartView.showDialog();
        mShoppingCartModel.changeGoodsNum(map, new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                // The view is updated only on success, so a failed change leaves the old quantity
                // on screen.
                mShoppingCartView.setGoodsNum(position,num);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mShoppingCartView.setDataError(TAG_CHANGE_NUM,e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mShoppingCartView.dismissDialog();
                mShoppingCartView.setDataCommonCall(TAG_CHANGE_NUM,e);
            }
        });
    }

    @Override
    public void removeGoods(List<Long> list, final int position,final boolean isClear) {
        mShoppingCartView.showDialog();
        mShoppingCartModel.removeGoods(list,new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                mShoppingCartView.removeGoodsResult(position,isClear);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mShoppingCartView.setDataError(TAG_REMOVE_GOODS,e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mShoppingCartView.dismissDialog();
                mShoppingCartView.setDataCommonCall(TAG_REMOVE_GOODS,e);
            }
        });
    }

    @Override
    public void validGoodsNum(HashMap<Long, Integer> map,final int orderType,boolean showDialog) {
        if (showDialog){
            mShoppingCartView.showDialog();
        }
        mShoppingCartModel.validateGoodsNum(map, new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                // The whole HttpResult is passed on, so the view reads the check outcome from it
                // rather than from a parsed value.
                mShoppingCartView.validResult(result,orderType);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mShoppingCartView.setDataError(TAG_VALID_GOODS,e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mShoppingCartView.dismissDialog();
                mShoppingCartView.setDataCommonCall(TAG_VALID_GOODS,e);
            }
        });
    }


    /**
     * Builds a new list, never null, of the goods objects taken from the stores and changes those
     * same objects in place: title and storeId come from their store, plus display flags.
     * showStore marks a store header, showSum closes a group, and firstInvalid opens an invalid
     * section. Grouping relies on the input order, because only adjacent items are compared.
     */
    public List<ShoppingCartGoodsVo> getGoodsList(List<ShoppingCartStoreVo> mStoreList) {
        List<ShoppingCartGoodsVo> mStoreGoodsList = new ArrayList<>();
        // A null or empty store list gives an empty list.
        if (!AbPreconditions.checkNotEmptyList(mStoreList)) return mStoreGoodsList;
        for (ShoppingCartStoreVo mStoreVo : mStoreList) {
            // Stores with no products add nothing, not even a header.
            if (!AbPreconditions.checkNotEmptyList(mStoreVo.getProductList())) continue;
            for (ShoppingCartGoodsVo mGoodsVo : mStoreVo.getProductList()) {
                // Copying the store name and id onto each item is what lets the loop below find
                // group edges by comparing neighbours.
                mGoodsVo.setTitle(mStoreVo.getStoreName());
                mGoodsVo.setStoreId(mStoreVo.getStoreId());
                mStoreGoodsList.add(mGoodsVo);
            }
        }
        if (mStoreGoodsList.isEmpty()) return mStoreGoodsList;
        // A single item is its own whole group: if valid it gets both header and subtotal; if
        // invalid it only opens the invalid section.
        if (mStoreGoodsList.size() == 1){
            if (mStoreGoodsList.get(0).isValid()){
                mStoreGoodsList.get(0).setShowSum(true);
                mStoreGoodsList.get(0).setShowStore(true);
            }else {
                mStoreGoodsList.get(0).setFirstInvalid(true);
            }
            return mStoreGoodsList;
        }
        // Index 0 has no neighbour before it, so it is flagged here: a header if valid, otherwise
        // the start of the invalid section.
        if (mStoreGoodsList.get(0).isValid()) {
            mStoreGoodsList.get(0).setShowStore(true);
        }else {
            mStoreGoodsList.get(0).setFirstInvalid(true);
        }
        // Example with stores A,A,B,B where only the last is invalid: i=1 sets nothing; i=2
        // changes store, so A2 gets showSum and B1 gets showStore; i=3 is the valid-to-invalid
        // step, so B1 gets showSum and B2 gets firstInvalid.
        for (int i = 1; i < mStoreGoodsList.size(); i++) {
            // A store change closes the previous group with a subtotal and opens a header on the
            // new one, whether the new item is valid or not.
            if (mStoreGoodsList.get(i).getStoreId() != mStoreGoodsList.get(i - 1).getStoreId()) {
                mStoreGoodsList.get(i - 1).setShowSum(true);
                mStoreGoodsList.get(i).setShowStore(true);
            }
            // Each step from a valid item to an invalid one ends the valid run with a subtotal; an
            // invalid item following an invalid one gets no flag.
            if (!mStoreGoodsList.get(i).isValid() && mStoreGoodsList.get(i - 1).isValid()) {
                mStoreGoodsList.get(i - 1).setShowSum(true);
                mStoreGoodsList.get(i).setFirstInvalid(true);
            }
        }

        // The last item gets a subtotal only if it is valid; trailing invalid items never show
        // one.
        if (mStoreGoodsList.get(mStoreGoodsList.size() - 1).isValid()){
            mStoreGoodsList.get(mStoreGoodsList.size() - 1).setShowSum(true);
        }

        return mStoreGoodsList;
    }
}
