/*
 * Provides one shared entry point for the mall's network requests. getInstance returns a single
 * ApiManager kept in a nested holder class. ipHostChange builds the Retrofit client from
 * BaseHttpUrl.BASE_URL and stores an ApiManagerImpl service in the one field every request method
 * reads. Each public method forwards its arguments to the matching ApiManagerImpl call and passes
 * the result through the inherited wrapObservable, so callers get raw Observable values. Three
 * methods also give wrapObservable a list of response codes: one fixed code for cart additions,
 * one for account id lookup, and every key of the coupon error map for free coupons.
 */
package com.solletia.mall.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.mall.common.constants.ResponseCode;
import com.solletia.mall.common.vo.AccIdVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Observable;

public class ApiManager extends BaseApiManager {

    /**
     * This field is assigned only in ipHostChange, and every request method dereferences it.
     * ipHostChange must therefore run before any request, and a later call replaces the service
     * used by all later requests.
     */
    private ApiManagerImpl mApiManagerImpl;

    /**
     * HelperHolder is loaded on this first call. The JVM runs its static initializer once, so
     * every caller gets the same object without explicit locking.
     */
    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    /**
     * Rebuilds the HTTP layer from the current BASE_URL. Calling it again after the host changes
     * creates a fresh service and overwrites mApiManagerImpl.
     */
    @Override
    public void ipHostChange() {
        initRetrofit(BaseHttpUrl.BASE_URL);
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    /**
     * The caller's map is passed straight through, with no keys added or checked here. It must
     * already hold everything the endpoint needs; the same holds for every method below.
     */
    public Observable getGoodsTemplateDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getGoodsTemplateDetail(params));
    }

    /**
     * This accepts any Map rather than only HashMap. So do getDemand, getBrandIntroduce,
     * getStoreDetailBase, getStoreDetailList, getStoreDetailExtend and getStoreDetailIntroduce.
     */
    public Observable getProductDetailList(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getProductDetailList(params));
    }

    public Observable getGoodsFilters(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getGoodsFilters(params));
    }

    /**
     * Each New* variant calls its own impl method, separate from its older counterpart, so both
     * request paths stay available.
     */
    public Observable getNewGoodsFilters(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getNewGoodsFilters(params));
    }

    public Observable getGoodsListInfo(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getGoodsListInfo(params));
    }

    public Observable getNewGoodsList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getNewGoodsList(params));
    }

    public Observable getNewGoodsListInfo(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getNewGoodsListInfo(params));
    }

    public Observable getGoodsNumInShoppingCart(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getGoodsNumInShoppingCart(params));
    }

    /**
     * This uses the two-argument wrapObservable overload. It hands over a list holding the single
     * code 51005 together with the observable of a Boolean result.
     */
    public Observable addGoods2ShoppingCart(HashMap<String, Object> params) {
        Observable<Response<JHHttpResult<Boolean>>> observable = mApiManagerImpl.addGoods2ShoppingCart(params);
        ArrayList<Integer> errorCodes = new ArrayList<>();
        errorCodes.add(51005);
        return wrapObservable(observable, errorCodes);
    }

    /**
     * The id array goes to the impl as its own argument, separate from the params map.
     */
    public Observable postCollection(Long[] expandIdList, HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.postCollection(expandIdList, params));
    }

    public Observable getCouponDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getCouponDetail(params));
    }

    public Observable getCouponFitGoodsList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getCouponFitGoodsList(params));
    }

    public Observable getHallAlbumList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getHallAlbumList(params));
    }

    public Observable getHallTagList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getHallTagList(params));
    }

    public Observable getMenuList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getMenuList(params));
    }

    public Observable getMenuDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getMenuDetail(params));
    }

    public Observable getDemand(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getDemand(params));
    }

    public Observable getTravelProductFilter(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getTravelProductFilter(params));
    }

    public Observable getOneCouponInfo(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getOneCouponInfo(params));
    }

    /**
     * The code list is rebuilt from the keys of ResponseCode.getCouponErrorCodeMap() on every
     * call. Codes added to that map take effect here without editing this method, and an empty map
     * gives an empty list.
     */
    public Observable getFreeCoupon(HashMap<String, Object> params) {
        Observable<Response<JHHttpResult<Object>>> observable = mApiManagerImpl.getFreeCoupon(params);
        // This is a raw ArrayList, so keys of whatever type the map holds are added without
        // conversion.
        ArrayList errorCodes = new ArrayList<>();
        // For example, if the map holds two keys, the list passed on contains exactly those two,
        // in the map's key iteration order.
        for (Object key : ResponseCode.getCouponErrorCodeMap().keySet()) {
            errorCodes.add(key);
        }
        return wrapObservable(observable, errorCodes);
    }

    public Observable getStoreDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreDetail(params));
    }

    public Observable getCollectionMsg(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getCollectionMsg(params));
    }

    public Observable getAlbumFilter(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getAlbumFilter(params));
    }

    public Observable getVideoShowDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getVideoShowDetail(params));
    }

    public Observable getMicroFilmDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getMicroFilmDetail(params));
    }

    public Observable getStoreHeadline(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreHeadline(params));
    }

    public Observable getDestinationList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getDestinationList(params));
    }

    public Observable getStoreDesList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreDesList(params));
    }

    public Observable getUserCouponList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getUserCouponList(params));
    }

    public Observable getUserCouponDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getUserCouponDetail(params));
    }

    public Observable getOwnCouponList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getOwnCouponList());
    }

    /**
     * This takes no parameters, and the impl call it forwards to takes none either.
     */
    public Observable getIndustryCoupon() {
        return wrapObservable(mApiManagerImpl.getIndustryCoupon());
    }

    public Observable getFragmentCouponList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getFragmentCouponList(params));
    }

    public Observable homeSignIn(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.homeSignIn(params));
    }

    public Observable getTravelStoreDetailBasic(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getTravelStoreDetailBasic(params));
    }

    public Observable getBrandIntroduce(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getBrandIntroduce(params));
    }

    public Observable getAlbumDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getAlbumDetail(params));
    }

    public Observable getStoreAlbumDetail(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreAlbumDetail(params));
    }

    public Observable getStoreAlbumPagerList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreAlbumPagerList(params));
    }

    /**
     * This forwards to the impl's getAlbumList. The public name adds Industry, so trace the
     * endpoint by the impl name.
     */
    public Observable getIndustryAlbumList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getAlbumList(params));
    }

    public Observable getWapList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getWapList(params));
    }

    public Observable getTravelDestination(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getTravelDestination(params));
    }

    public Observable getTravelStoreDestination(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getTravelStoreDestination(params));
    }

    public Observable getStoreFilter(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreFilter(params));
    }

    public Observable getChannelStoreList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getChannelStoreList(params));
    }

    /**
     * This forwards to the impl's getAlbumCommentList, which has a shorter name than this public
     * method.
     */
    public Observable getIndustryAlbumCommentList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getAlbumCommentList(params));
    }

    public Observable getStoreAlbumList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreAlbumList(params));
    }

    /**
     * The name matches the impl's geAtlasList exactly. Renaming only one side would break
     * compilation.
     */
    public Observable geAtlasList(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.geAtlasList(params));
    }

    public Observable getStoreDetailBase(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreDetailBase(params));
    }

    public Observable getStoreDetailList(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreDetailList(params));
    }

    public Observable getStoreDetailExtend(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreDetailExtend(params));
    }

    public Observable getStoreDetailIntroduce(Map<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreDetailIntroduce(params));
    }

    public Observable getStoreLocation(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getStoreLocation(params));
    }

    /**
     * This forwards to getTravelPhotographyData and sends no parameters.
     */
    public Observable getTravelPhotography() {
        return wrapObservable(mApiManagerImpl.getTravelPhotographyData());
    }

    public Observable getHomeChannel(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getHomeChannel(params));
    }

    public Observable exchangeWithKey(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.exchangeWithKey(params));
    }

    public Observable getExchangeRule(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getExchangeRule(params));
    }

    /**
     * This follows the same pattern as addGoods2ShoppingCart, but with the single code 10017 and
     * an AccIdVo result type.
     */
    public Observable getAccId(HashMap<String, Object> params) {
        Observable<Response<JHHttpResult<AccIdVo>>> observable = mApiManagerImpl.getAccId(params);

        ArrayList<Integer> errorCodes = new ArrayList<>();
        errorCodes.add(10017);
        return wrapObservable(observable, errorCodes);
    }

    public Observable getTeamId(HashMap<String, Object> params) {
        return wrapObservable(mApiManagerImpl.getTeamId(params));
    }

    /**
     * Holder idiom: helper is created when this class is first loaded, and that happens on the
     * first getInstance call.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }
}
