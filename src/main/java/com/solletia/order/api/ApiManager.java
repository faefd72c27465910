/*
 * Exposes the order module's HTTP calls through one process-wide instance. Each public method
 * forwards its parameter map or request object to the Retrofit service mApiManagerImpl and passes
 * the resulting Observable to the inherited wrapObservable. The service is built in ipHostChange
 * from BaseHttpUrl.BASE_URL, so every call relies on that method having run, and each host change
 * swaps in a new service. Stock validation, payment submission and order preview or submission
 * also give wrapObservable a list of business response codes; the other calls use its
 * single-argument form.
 */
package com.solletia.order.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.order.constant.ResponseCode;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.PostCouponVo;
import com.solletia.order.vo.PostOrderVo;
import com.solletia.order.vo.PostPaymentVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

public class ApiManager extends BaseApiManager {

    /**
     * Retrofit service instance, assigned only in ipHostChange and replaced on every host change.
     */
    private ApiManagerImpl mApiManagerImpl;

    /**
     * Holder idiom: the JVM initialises HelperHolder, and so creates the single ApiManager, on the
     * first getInstance call, and class initialisation makes that creation thread safe.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }

    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    @Override
    public void ipHostChange() {
        // initRetrofit runs before create, so the service is created only after the base URL has
        // been applied.
        initRetrofit(BaseHttpUrl.BASE_URL);
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    /**
     * Returns a raw Observable, so callers must know the element type from the matching
     * ApiManagerImpl method.
     */
    public Observable getShoppingCartData(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getShoppingCartData(map));
    }

    public Observable removeGoods(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.removeGoods(map));
    }


    public Observable validGoodsNum(HashMap<String, Object> map) {
        Observable<Response<JHHttpResult<Object>>> observable = mApiManagerImpl.validGoods(map);
        // Codes 51001 and 51005 go to the two-argument wrapObservable, and a new list is built on
        // every call.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(51001);
        list.add(51005);
        return wrapObservable(observable, list);
    }


    public Observable changeGoodsNum(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.changeGoodsNum(map));
    }

    public Observable getAddressList() {
        return wrapObservable(mApiManagerImpl.getAddressList());
    }

    public Observable getOrderPlatformCoupon(PostCouponVo postCouponVo) {
        return wrapObservable(mApiManagerImpl.getOrderPlatformCoupon(postCouponVo));
    }

    public Observable getOrderStoreCoupon(PostCouponVo postCouponVo) {
        return wrapObservable(mApiManagerImpl.getOrderStoreCoupon(postCouponVo));
    }

    public Observable getPaymentType(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getPaymentType(map));
    }


    public Observable postPayMoney(HashMap<String, Object> map) {
        // Same pattern as validGoodsNum, here with codes 50301 and 50700 for the payment
        // submission.
        Observable<Response<JHHttpResult<PostPaymentVo>>> observable = mApiManagerImpl.postPayMoney(map);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(50301);
        list.add(50700);
        return wrapObservable(observable, list);
    }

    public Observable checkPaySuccess(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.checkPaySuccess(map));
    }


    /**
     * 获取默认收货地址
     */
    public Observable getDefaultAddress(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getDefaultAddress(map));
    }

    public Observable getPreOrder(PostOrderVo postOrderVo) {
        Observable<Response<JHHttpResult<OrderVo>>> observable = mApiManagerImpl.getPreOrder(postOrderVo);
        // The code list is copied from the keys of ResponseCode.getOrderCodeMap() on every call,
        // so it follows that map's iteration order and current contents.
        List<Integer> codeList = new ArrayList<>();
        for (Integer integer : ResponseCode.getOrderCodeMap().keySet()) {
            codeList.add(integer);
        }
        return wrapObservable(observable, codeList);
    }

    /**
     * Builds the same code list as getPreOrder, so preview and submission hand wrapObservable
     * identical codes.
     */
    public Observable postOrder(PostOrderVo postOrderVo) {
        Observable<Response<JHHttpResult<OrderVo>>> observable = mApiManagerImpl.postOrder(postOrderVo);
        List<Integer> codeList = new ArrayList<>();
        for (Integer integer : ResponseCode.getOrderCodeMap().keySet()) {
            codeList.add(integer);
        }
        return wrapObservable(observable, codeList);
    }

    public Observable getProductStocks(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getProductStocks(map));
    }

    public Observable getOrderList(HashMap<String, Object> map){
        return wrapObservable(mApiManagerImpl.getOrderList(map));
    }

    public Observable getOrderDetail(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getOrderDetail(map));
    }

    public Observable postOrderAfter(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.postOrderAfter(map));
    }

    public Observable postCancelOrder(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.postCancelOrder(map));
    }

    public Observable postSureGet(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.postSureGet(map));
    }

    public Observable postCancelSaleAfter(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.postCancelSaleAfter(map));
    }

    public Observable getAfterInfo(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getAfterInfo(map));
    }

    public Observable getOrderChoiceList(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getOrderChoiceList(map));
    }

    public Observable getOtherOrderList(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getOtherOrderList(map));
    }
}
