/*
 * Forwards the app's account-area requests (activities, wallet and Alipay, addresses, profile,
 * coupons, stores, baby and pregnancy records, channel data) to a service object created from
 * ApiManagerImpl, and wraps each returned Observable with wrapObservable. One shared instance
 * holds that service in mApiManagerImpl, which ipHostChange builds by setting up Retrofit with
 * BaseHttpUrl.BASE_URL and then calling create, so ipHostChange must run before any request
 * method. Running ipHostChange again replaces the service. Later calls then use whatever base URL
 * is current. Nearly every method passes its map straight through; getFreeCoupon and
 * postRefreshToken also give wrapObservable extra response codes.
 */
package com.solletia.api;

import com.solletia.mall.common.constants.ResponseCode;
import com.solletia.component.http.BaseApiManager;
import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.api.BaseHttpUrl;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

import rx.Observable;

/**
 * 我的业务模块接口
 */
public class ApiManager extends BaseApiManager {

    /**
     * Returns the same object on every call. The holder class is loaded only when this method
     * first touches it, so the instance is created lazily. The JVM's class initialisation ensures
     * it is constructed once, even with concurrent first calls. The returned object cannot make
     * requests until ipHostChange has run on it.
     */
    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    /**
     * Keeping the field in its own nested class puts off construction until getInstance is first
     * called, rather than when ApiManager itself is loaded.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }

    /**
     * Null from construction until ipHostChange runs. Every request method below dereferences it
     * without a check, so a request made before then throws a NullPointerException. The whole
     * object is replaced each time ipHostChange runs.
     */
    private ApiManagerImpl mApiManagerImpl;

    @Override
    public void ipHostChange() {
        // BASE_URL is read at the moment of the call. Updating that value and then calling
        // ipHostChange again is what sends later requests to the new host. Observables already
        // returned were built from the previous service and keep it.
        initRetrofit(BaseHttpUrl.BASE_URL);
        // Runs after initRetrofit, so the new service is made once the base URL above has been
        // applied; it then serves every request method until the next host change.
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    /**
     * ============================新增活动中心=begin ===========================
     */

    public Observable getMyActivity(HashMap<String, Object> option) {
        // Same pattern as most methods in this class: the request map goes unchanged to the
        // service method of the same name, and the result goes to the one-argument wrapObservable.
        // This class neither copies nor checks the map, so a null or empty map reaches the service
        // as it is.
        return wrapObservable(mApiManagerImpl.getMyActivity(option));
    }

    public Observable getOfficialActivity(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getOfficialActivity(option));
    }

    public Observable getMyActivityBusinessDetail(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMyActivityBusinessDetail(option));
    }

    public Observable getMyActivityOfficialDetail(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMyActivityOfficialDetail(option));
    }

    /**
     * ============================新增活动中心=end ===========================
     */

    public Observable getCityInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getCityInfo(option));
    }

    public Observable getStoreList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getStoreList(option));
    }

    public Observable appInstall(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.appInstall(option));
    }

    /**
     * Takes no parameters because the matching service method takes none, so nothing from the
     * caller shapes this request.
     */
    public Observable getLeadData() {
        return wrapObservable(mApiManagerImpl.getLeadData());
    }

    public Observable getImgScale(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getImgScale(option));
    }

    public Observable getAlipayInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getAlipayInfo(option));
    }

    public Observable bindAlipay(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.bindAlipay(option));
    }

    public Observable updateAlipay(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.updateAlipay(option));
    }

    public Observable getWallet(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getWallet(option));
    }

    public Observable getWalletDetail(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getWalletDetail(option));
    }

    public Observable getVoucherList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getVoucherList(option));
    }

    public Observable getVoucherDetail(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getVoucherDetail(option));
    }

    public Observable getAdministrative(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getAdministrative(option));
    }

    public Observable getDefaultAddress(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getDefaultAddress(option));
    }

    public Observable getShippingAddress(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getShippingAddress(option));
    }

    public Observable setDefaultShippingAddress(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.setDefaultShippingAddress(option));
    }

    public Observable addShippingAddress(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.addShippingAddress(option));
    }

    public Observable updateShippingAddress(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.updateShippingAddress(option));
    }

    public Observable deleteShippingAddress(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.deleteShippingAddress(option));
    }

    /**
     * Takes a request map, unlike getMineUserInfo further down, which calls a separate service
     * method with no arguments.
     */
    public Observable getUserInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getUserInfo(option));
    }

    public Observable updateUserInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.updateUserInfo(option));
    }

    public Observable bindPhone(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.bindPhone(option));
    }

    public Observable unBindPhone(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.unBindPhone(option));
    }

    public Observable changeBindPhone(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.changeBindPhone(option));
    }

    /************************** 我的模块 *********************************/
    public Observable getHomePageInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getHomePageInfo(option));
    }

    public Observable getHomePageNum(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getHomePageNum(option));
    }

    public Observable getQrCode(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getQrCode(option));
    }

    public Observable getSignInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getSignInfo(option));
    }

    public Observable getLevelExplain(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getLevelExplain(option));
    }

    /**
     * Another parameterless call; the result is wrapped the same way as the calls that take a map.
     */
    public Observable getTabInfo() {
        return wrapObservable(mApiManagerImpl.getTabInfo());
    }

    /***********************钱包模块*****************/
    public Observable setPassword(HashMap<String, Object> option) {
        // Wallet calls below follow the same pass-through pattern; any checks on the password or
        // code values are left to the service side.
        return wrapObservable(mApiManagerImpl.setPassword(option));
    }

    public Observable checkAlipayValid(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.checkAlipayValid(option));
    }

    public Observable withdraw(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.withdraw(option));
    }

    public Observable sendCode(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.sendCode(option));
    }

    public Observable validCode(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.validCode(option));
    }

    public Observable feedback(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.feedback(option));
    }

    public Observable checkVersion(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.checkVersion(option));
    }

    public Observable getUserCouponList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getUserCouponList(option));
    }

    public Observable getUserCouponDetail(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getUserCouponDetail(option));
    }

    //优惠券筛选
    public Observable getAllSearchList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getAllSearchList(option));
    }

    public Observable getGoodsList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getGoodsList(option));
    }

    //优惠券Tab接口
    public Observable getCouponList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getCouponList(option));
    }

    //根据优惠券获取优惠券信息
    public Observable getOneCouponInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getOneCouponInfo(option));
    }

    //获取热门推荐数据
    public Observable getHotRecommend(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getHotRecommend(option));
    }

    public Observable getAllStoreName(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getAllStoreName(option));
    }

    public Observable getFragmentCouponList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getFragmentCouponList(option));
    }

    public Observable getFreeCoupon(HashMap<String, Object> option) {
        // The raw service observable is kept in a local variable so it can be wrapped with the
        // overload that takes a list of codes, instead of the plain one.
        Observable<Response<JHHttpResult<Object>>> o = mApiManagerImpl.getFreeCoupon(option);
        // A raw ArrayList is used because the keys come out as Object. It gets every key of
        // ResponseCode.getCouponErrorCodeMap(), in that map's key-set order. It is rebuilt on each
        // call, so a change to the map affects the next request. An empty map gives an empty list.
        ArrayList errorCodes = new ArrayList<>();
        for (Object code : ResponseCode.getCouponErrorCodeMap().keySet()) {
            errorCodes.add(code);
        }
        // Only getFreeCoupon passes a list of codes to wrapObservable; every other request here
        // uses the plain overload or, for the token refresh, a single int.
        return wrapObservable(o, errorCodes);

    }

    public Observable getCouponStoreList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getCouponStoreList(option));
    }

    /**
     * 获取美业通道URL
     */
    public Observable getMenuUrl(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMenuUrl(option));
    }

    /**
     * 我的收藏
     */
    public Observable getCollectionList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getCollectionList(option));
    }

    /**
     * 消息推送
     */
    public Observable getMessage(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMessage(option));
    }

    /**
     * 获取展会扫描信息
     */
    public Observable getExpoInfo(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getExpoInfo(option));
    }

    /**
     * 我的活动
     */
    public Observable getMyActivityList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMyActivityList(option));
    }

    /**
     * 点评有礼活动列表
     */
    public Observable getMyRemarkGiftList(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMyRemarkGiftList(option));
    }

    /**
     * 上报IDFA
     */
    public Observable postIDFA(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.postIDFA(option));
    }

    /*---------------我的-美易---------------*/

    /**
     * 主页
     */
    public Observable getBabyHome() {
        // Parameterless. The service call is named exactly like this method, unlike the activity
        // and trial-center calls further down, whose names differ.
        return wrapObservable(mApiManagerImpl.getBabyHome());
    }

    /**
     * 获取宝宝库存
     */
    public Observable getMuYingInventory(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getMuYingInventory(option));
    }


    /**
     * 获取美易买入链接
     */
    public Observable getRecordUrl(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getRecordUrl(option));
    }

    /**
     * 获取活动tab列表
     */
    public Observable getMuYingActivitiesTabList() {
        // The names differ: getMuYingActivitiesTabList forwards to the service's
        // getActivitiesTabList, so that is the name to look for when changing this endpoint.
        return wrapObservable(mApiManagerImpl.getActivitiesTabList());
    }

    /**
     * 获取活动列表
     */
    public Observable getMuYingActivitiesList(HashMap<String, Object> option) {
        // Forwards to the service's getActivitiesList; the map is passed on unchanged.
        return wrapObservable(mApiManagerImpl.getActivitiesList(option));
    }

    /**
     * 获取试用中心信息
     */
    public Observable getMuYingTrialCenter(HashMap<String, Object> option) {
        // Forwards to the service's getActivitiesTryList, not to a method named after the trial
        // center.
        return wrapObservable(mApiManagerImpl.getActivitiesTryList(option));
    }

    /**
     * 我的模块的强制登录信息
     */
    public Observable getForceLoginSwitch(HashMap<String, Object> option) {
        return wrapObservable(mApiManagerImpl.getForceLoginSwitch(option));
    }

    /*---------------我的-美币---------------*/

    /**
     * 获取我的用户信息
     */
    public Observable getMineUserInfo() {
        // No arguments are sent; this differs from getUserInfo, which takes a map and calls
        // another service method.
        return wrapObservable(mApiManagerImpl.getMineUserInfo());
    }

    /**
     * 获取我的CMS信息
     */
    public Observable getMineCmsInfo() {
        return wrapObservable(mApiManagerImpl.getMineCmsInfo());
    }

    /*
     *获取频道个人数据专区数据汇总
     */
    public Observable getChannelDataInfo(HashMap<String, Object> maps) {
        // Same pass-through as the rest, although the parameter is named maps here and in the baby
        // and pregnancy calls below.
        return wrapObservable(mApiManagerImpl.getChannelDataInfo(maps));
    }


    public Observable getBabyStatusInfo() {
        // Parameterless. The update, delete and get calls for pregnancy and baby records that
        // follow each take a map.
        return wrapObservable(mApiManagerImpl.getBabyStatusInfo());
    }

    public Observable updatePregnantInfo(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.updatePregnantInfo(maps));
    }

    public Observable deletePregnantInfo(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.deletePregnantInfo(maps));
    }

    public Observable getPregnantInfo(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.getPregnantInfo(maps));
    }

    public Observable updateBabyInfo(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.updateBabyInfo(maps));
    }

    public Observable deleteBabyInfo(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.deleteBabyInfo(maps));
    }

    public Observable getBabyInfo(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.getBabyInfo(maps));
    }

    /*
     * 获取育儿页推荐阅读资讯信息
     **/
    public Observable getRecommendRead(HashMap<String, Object> maps) {
        return wrapObservable(mApiManagerImpl.getRecommendRead(maps));
    }

    /**
     * CMS-收藏效果上报
     */
    public Observable postCollection(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.postCollection(map));
    }

    /**
     * 文章相关收藏
     */
    public Observable postContentCollect(HashMap<String, Object> map) {
        // Forwards to the service's postCollect. postCollection just above is a separate service
        // method, so the two must not be merged by name.
        return wrapObservable(mApiManagerImpl.postCollect(map));

    }

    /**
     * 刷新token
     */
    public Observable postRefreshToken(HashMap<String, Object> map) {
        // Passes the single code 10015 to wrapObservable's int overload. It is the only request in
        // this class that does so, so changing that argument affects the token refresh alone.
        return wrapObservable(mApiManagerImpl.postRefreshToken(map), 10015);
    }

    /**
     * 获取频道评论信息
     */
    public Observable getCommentChannelInfo(HashMap<String, Object> map) {
        return wrapObservable(mApiManagerImpl.getCommentChannelInfo(map));
    }

    /**
     * 频道页模块（ChannelViewActivity）
     */
    public Observable getChannelData(HashMap<String, Object> map) {
        // Same pass-through as the rest; the map goes unchanged to the service's getChannelData.
        return wrapObservable(mApiManagerImpl.getChannelData(map));
    }

    /**
     * 频道页商家列表（ChannelViewActivity）
     */
    public Observable getStoreFilterList(HashMap<String, Object> map) {
        // Same pattern again; the map goes unchanged to the service's getStoreFilterList.
        return wrapObservable(mApiManagerImpl.getStoreFilterList(map));
    }
}
