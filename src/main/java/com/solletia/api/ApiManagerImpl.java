/*
 * Declares the app's HTTP API as a Retrofit service interface, where each method maps one server
 * endpoint and a Retrofit instance's create call supplies the implementation. Because the return
 * type is rx.Observable, that instance must be built with a base URL, a converter for the map
 * bodies and an RxJava 1 call adapter. Callers fill a HashMap with request fields, the converter
 * serializes it as the POST body, and the returned Observable sends the request only when
 * subscribed, with a fresh request for each subscription. The outer Response keeps the HTTP status
 * and headers, so non-2xx replies arrive as values rather than errors, while I/O failures still
 * end in onError.
 */
package com.solletia.api;

import com.solletia.activities.activitieslist.vo.ActivitiesListVo;
import com.solletia.activities.activitieslist.vo.ActivitiesTabListVo;
import com.solletia.activities.tryoutcenter.vo.TrialCenterVo;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.channel.ui.model.vo.CommentChannelVo;
import com.solletia.collection.vo.CollectionVo;
import com.solletia.collection.vo.PostCollectionResultVo;
import com.solletia.common.search.searchbefore.model.AssociateVo;
import com.solletia.common.search.searchbefore.model.HotRecommendVo;
import com.solletia.common.search.searchresult.vo.SearchStoreVo;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.componentservice.helper.ImgSizeBean;
import com.solletia.componentservice.userinfo.CityListVo;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.home.model.entity.AppInstallVo;
import com.solletia.home.model.entity.ExpoInfoVo;
import com.solletia.home.vo.HomeModuleListVo;
import com.solletia.home.vo.RecommendReadVo;
import com.solletia.mine.model.AdministrativeVo;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.model.HomePageNumVo;
import com.solletia.mine.model.HomePageVo;
import com.solletia.mine.model.InventoryVo;
import com.solletia.mine.model.LevelVo;
import com.solletia.mine.model.MyActivityDetailVo;
import com.solletia.mine.model.MyActivityVo;
import com.solletia.mine.model.MyPointCouponVo;
import com.solletia.mine.model.PointCouponDetailVo;
import com.solletia.mine.model.RecordUrlVo;
import com.solletia.mine.model.ShippingAddressVo;
import com.solletia.mine.model.ShippingAddressWrap;
import com.solletia.mine.model.UserCouponVo;
import com.solletia.mine.model.VersionVo;
import com.solletia.mine.model.WalletDetailVo;
import com.solletia.mine.model.WalletVo;
import com.solletia.mine.ui.vo.BabyInfoVo;
import com.solletia.mine.ui.vo.BabyStatusVo;
import com.solletia.mine.ui.vo.MineCmsInfoListVo;
import com.solletia.mine.ui.vo.MineUserInfoVo;
import com.solletia.mine.ui.vo.PregnantStatusInfoVo;
import com.solletia.tracker.vo.ForcedLoginVo;
import com.solletia.vo.MainTabInfo;
import com.solletia.vo.MessageVo;
import com.solletia.vo.MyActivityListItemVo;
import com.solletia.vo.MyRemarkGiftListVo;
import com.solletia.vo.TokenInfoVo;
import com.solletia.welcome.DataVo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerImpl {
    /**
     * 获取用户账户余额
     *
     * @param em
     * @return
     */
    @POST("user/wallet/get-wallet")
    Observable<Response<JHHttpResult<WalletVo>>> getWallet(@Body HashMap<String, Object> em);

    /**
     * 获取拿购券列表
     * @param em
     * @return
     */
    @POST("coupon/get-list")
    Observable<Response<JHHttpResult<PageVo<SearchVo.CouponList>>>> getFragmentCouponList(@Body HashMap<String, Object> em);

    /**
     * 获取结婚产品列表（搜索）
     *
     * @param em
     * @return
     */
    @POST("search/product/get-list")
    Observable<Response<JHHttpResult<List<SearchVo.ProductList>>>> getGoodsList(@Body HashMap<String, Object> em);

    /**
     * 获取结婚商家列表（搜索）
     *
     * @param em
     * @return
     */
    @POST("search/get-store")
    Observable<Response<JHHttpResult<List<SearchVo.StoreList>>>> getStoreList(@Body HashMap<String, Object> em);

    /**
     * 通过城市筛选结婚商家列表（婚品组、婚品幕后加工和套系满减组）
     *
     * @param em
     * @return
     */
    @POST("store/get-storelist")
    Observable<Response<JHHttpResult<SearchStoreVo>>> getStoreFilterList(@Body HashMap<String, Object> em);

    /**
     * 获取结婚优惠券列表（搜索）
     *
     * @param em
     * @return
     */
    @POST("search/coupon/get-list")
    Observable<Response<JHHttpResult<List<SearchVo.CouponList>>>> getCouponList(@Body HashMap<String, Object> em);

    /**
     * 根据关键词获取商家
     *
     * @param em
     * @return
     */
    @POST("search/get-coupon-store")
    Observable<Response<JHHttpResult<List<SearchVo.StoreList>>>> getCouponStoreList(@Body HashMap<String, Object> em);

    /**
     * 获取结婚搜索词
     *
     * @return
     */
    @POST("mobile/get-useful-words")
    Observable<Response<JHHttpResult<List<HotRecommendVo>>>> getHotRecommend(@Body HashMap<String, Object> em);

    /**
     * 获取自动搜索拿货券列表
     *
     * @param em
     * @return
     */
    @POST("search/get-list")
    Observable<Response<JHHttpResult<SearchVo>>> getAllSearchList(@Body HashMap<String, Object> em);

    /**
     * 获取当前tab展会信息
     */
    @POST("plaza/get-plaza")
    Observable<Response<JHHttpResult<ExpoInfoVo>>> getExpoInfo(@Body HashMap<String, Object> em);

    /**
     * 获取单个优惠券详情
     *
     * @param em
     * @return
     */
    @POST("coupon/get-one")
    Observable<Response<JHHttpResult<SearchVo.CouponList>>> getOneCouponInfo(@Body HashMap<String, Object> em);

    /**
     * 根据关键词获取商家
     *
     * @param em
     * @return
     */
    @POST("store/search/get-by-name")
    Observable<Response<JHHttpResult<List<AssociateVo>>>> getAllStoreName(@Body HashMap<String, Object> em);


    /**
     * 获取用户优惠券列表
     *
     * @param em
     * @return
     */
    @POST("user/coupon/get-list")
    Observable<Response<JHHttpResult<PageVo<UserCouponVo>>>> getUserCouponList(@Body HashMap<String, Object> em);

    /**
     * 领取优惠券
     *
     * @param em
     * @return
     */
    @POST("user/coupon/post-coupon")
    Observable<Response<JHHttpResult<Object>>> getFreeCoupon(@Body HashMap<String, Object> em);

    /**
     * 获取优惠券详情
     *
     * @param em
     * @return
     */
    @POST("user/coupon/get-detail")
    Observable<Response<JHHttpResult<UserCouponVo>>> getUserCouponDetail(@Body HashMap<String, Object> em);

    /**
     * 获取城市列表
     */
    @POST("base/citysite/get-list")
    Observable<Response<JHHttpResult<List<CityListVo>>>> getCityInfo(@Body HashMap<String, Object> em);

    /**
     * 获取版本号列表
     */
    @POST("common/app/get-newest-version")
    Observable<Response<JHHttpResult<VersionVo>>> checkVersion(@Body HashMap<String, Object> em);

    /**
     * 推送
     */
    @POST("/user/msg/put-push")
    Observable<Response<JHHttpResult<MessageVo>>> getMessage(@Body HashMap<String, Object> em);

    /**
     * 发送验证码
     */
    @POST("common/sms/post-send-code")
    Observable<Response<JHHttpResult<Object>>> sendCode(@Body HashMap<String, Object> em);

    /**
     * 验证验证码是否有效
     */
    @POST("common/sms/get-check-code")
    Observable<Response<JHHttpResult<Object>>> validCode(@Body HashMap<String, Object> em);

    /**
     * 设置密码
     */
    @POST("user/account/post-change-pwd")
    Observable<Response<JHHttpResult<Object>>> setPassword(@Body HashMap<String, Object> em);

    /**
     * 更新用户资料
     */
    @POST("my/account/put-change-info")
    Observable<Response<JHHttpResult<Object>>> updateUserInfo(@Body HashMap<String, Object> em);

    /**
     * 获取用户信息
     */
    @POST("my/account/get-info")
    Observable<Response<JHHttpResult<UserInfoVo>>> getUserInfo(@Body HashMap<String, Object> em);

    /**
     * 签到入口
     *
     * @param em
     * @return
     */
    @POST("sign/get-entrance")
    Observable<Response<JHHttpResult<Object>>> getSignInfo(@Body HashMap<String, Object> em);

    /**
     * 绑定手机
     */
    @POST("my/account/post-bind-phone")
    Observable<Response<JHHttpResult<Object>>> bindPhone(@Body HashMap<String, Object> em);

    /**
     * 更换绑定手机号
     */
    @POST("my/account/post-change-bind-phone")
    Observable<Response<JHHttpResult<Object>>> changeBindPhone(@Body HashMap<String, Object> em);

    /**
     * 解除绑定手机号
     */
    @POST("my/account/post-un-bind-phone")
    Observable<Response<JHHttpResult<Object>>> unBindPhone(@Body HashMap<String, Object> em);


    /**
     * 获取邀请码或二维码
     */
    @POST("user/qrcode")
    Observable<Response<JHHttpResult<String>>> getQrCode(@Body HashMap<String, Object> em);

    /**
     * 获取拿券后拿货列表
     *
     * @param em
     * @return
     */
    @POST("muying/get-inventory-lists")
    Observable<Response<JHHttpResult<InventoryVo>>> getMuYingInventory(@Body HashMap<String, Object> em);

    /**
     * 获取支付宝信息
     */
    @POST("order/transfer/get-user-legalize")
    Observable<Response<JHHttpResult<AlipayVo>>> getAlipayInfo(@Body HashMap<String, Object> em);

    /**
     * 支付宝绑定
     */
    @POST("order/transfer/post-save-legalize")
    Observable<Response<JHHttpResult<Integer>>> bindAlipay(@Body HashMap<String, Object> em);

    /**
     * 支付宝更新
     */
    @POST("order/transfer/post-update-legalize")
    Observable<Response<JHHttpResult<Integer>>> updateAlipay(@Body HashMap<String, Object> em);

    /**
     * 校验是否是有效的支付宝信息
     */
    @POST("order/transfer/get-valid-alipay")
    Observable<Response<JHHttpResult<Object>>> checkAlipayValid(@Body HashMap<String, Object> em);


    /**
     * 提现
     */
    @POST("order/transfer/post-save-ordertransfter")
    Observable<Response<JHHttpResult<Object>>> withdraw(@Body HashMap<String, Object> em);

    /**
     * 意见反馈
     *
     * @return
     */
    @POST("common/app/post-feedback")
    Observable<Response<JHHttpResult<Object>>> feedback(@Body HashMap<String, Object> em);

    /**
     * 邀请和任务 说明
     *
     * @return
     */
    @POST("product/get-share-url")
    Observable<Response<JHHttpResult<Object>>> getMenuUrl(@Body HashMap<String, Object> em);

    /**
     * 等级说明
     *
     * @return
     */
    @POST("my/account/get-lever-explain")
    Observable<Response<JHHttpResult<LevelVo>>> getLevelExplain(@Body HashMap<String, Object> em);

    /**
     * 余额明细
     *
     * @param em
     * @return
     */
    @POST("user/wallet/get-wallet-detail")
    Observable<Response<JHHttpResult<WalletDetailVo>>> getWalletDetail(@Body HashMap<String, Object> em);

    /**
     * 获取个人中心信息
     *
     * @param em
     * @return
     */
    @POST("user/account/get-mashup")
    Observable<Response<JHHttpResult<HomePageVo>>> getHomePageInfo(@Body HashMap<String, Object> em);

    /**
     * 获取个人中心图标
     *
     * @param em
     * @return
     */
    @POST("user/account/get-mashup-num")
    Observable<Response<JHHttpResult<HomePageNumVo>>> getHomePageNum(@Body HashMap<String, Object> em);

    /**
     * 获取个人中心按钮的小圆点
     */
    @POST("commact/get-my-activity")
    Observable<Response<JHHttpResult<MyActivityVo>>> getMyActivity(@Body HashMap<String, Object> em);

    /**
     * Fetches the user's shipping addresses as a list. The path has no leading slash, so it is
     * appended to the base URL's path. The map keys this endpoint reads are an agreement with the
     * server that the compiler cannot check, so a missing or misspelt key is not caught on the
     * client and only surfaces in the server's reply.
     */
    @POST("my/address/get-lists")
    Observable<Response<JHHttpResult<List<ShippingAddressVo>>>> getShippingAddress(@Body HashMap<String, Object> em);

    /**
     * Returns the default address inside ShippingAddressWrap rather than as a bare
     * ShippingAddressVo like the list call. The two address payloads must therefore be read
     * through different types. As with every method here, the request is only sent once the
     * Observable is subscribed, and building the Observable alone does nothing.
     */
    @POST("my/address/get-default-addr")
    Observable<Response<JHHttpResult<ShippingAddressWrap>>> getDefaultAddress(@Body HashMap<String, Object> em);

    /**
     * Creates an address from the fields in the map. The payload is typed Object, so no payload
     * class is bound, and callers judge success from the HTTP status in Response and from the
     * JHHttpResult wrapper rather than from a typed result.
     */
    @POST("my/address/post-user-addr")
    Observable<Response<JHHttpResult<Object>>> addShippingAddress(@Body HashMap<String, Object> em);

    /**
     * Requests data typed as AdministrativeVo under the same my/address prefix as the other
     * address calls, so a change to the base URL's path moves all of them together.
     */
    @POST("my/address/get-addr")
    Observable<Response<JHHttpResult<AdministrativeVo>>> getAdministrative(@Body HashMap<String, Object> em);

    /**
     * Sends changes to an address under its own path, separate from the create call. The signature
     * carries no id, so which record changes is decided entirely by the fields the caller puts in
     * the map.
     */
    @POST("my/address/put-addr")
    Observable<Response<JHHttpResult<Object>>> updateShippingAddress(@Body HashMap<String, Object> em);

    /**
     * Removal still goes out as an HTTP POST, because the verb comes from the annotation and not
     * from the word in the path. The map alone identifies what is removed, so an empty map still
     * sends a request and leaves the outcome to the server.
     */
    @POST("my/address/delete-addr")
    Observable<Response<JHHttpResult<Object>>> deleteShippingAddress(@Body HashMap<String, Object> em);

    /**
     * Marks one address as the default. This reply carries only an untyped payload, so reading the
     * default back goes through the default-address call.
     */
    @POST("my/address/put-set-default")
    Observable<Response<JHHttpResult<Object>>> setDefaultShippingAddress(@Body HashMap<String, Object> em);


    /**
     * This path begins with a slash, so it resolves from the host root and ignores any path in the
     * base URL. For example, with a base URL ending in /api/, this call reaches
     * /store/get-image-ratio, whereas the slashless path of the next method reaches
     * /api/expo/get-ldurl. The payload is a list of ImgSizeBean.
     */
    @POST("/store/get-image-ratio")
    Observable<Response<JHHttpResult<List<ImgSizeBean>>>> getImgScale(@Body HashMap<String, Object> params);

    /**
     * Fetches data typed as RecordUrlVo. Its slashless path keeps it under the base URL's path,
     * the counterpart of the previous example. Nothing in the signature limits which keys the map
     * may hold, so the caller must build a map that matches what the endpoint reads.
     */
    @POST("expo/get-ldurl")
    Observable<Response<JHHttpResult<RecordUrlVo>>> getRecordUrl(@Body HashMap<String, Object> em);

    /**
     * 上报旧有数据
     *
     * @param em
     * @return
     */
    @POST("user/sdk/post-app")
    Observable<Response<JHHttpResult<Object>>> doReportInfo(@Body HashMap<String, Object> em);

    /**
     * 优惠券列表
     *
     * @param em
     * @return
     */
    @POST("user/voucher/get-list")
    Observable<Response<JHHttpResult<MyPointCouponVo>>> getVoucherList(@Body HashMap<String, Object> em);

    /**
     * 优惠券详情
     *
     * @param em
     * @return
     */
    @POST("user/voucher/get-detail")
    Observable<Response<JHHttpResult<PointCouponDetailVo>>> getVoucherDetail(@Body HashMap<String, Object> em);

    /**
     * 我的体验者独家礼
     *
     * @param em
     * @return
     */
    @POST("/my/dpgift/get-lists")
    Observable<Response<JHHttpResult<MyRemarkGiftListVo>>> getMyRemarkGiftList(@Body HashMap<String, Object> em);

    /**
     * 上报app安装
     *
     * @return
     */
    @POST("/common/app/post-install")
    Observable<Response<JHHttpResult<AppInstallVo>>> appInstall(@Body HashMap<String, Object> em);

    /**
     * 关注--店铺商品范例
     * type = 2店铺 3商品 4范例
     * id 用户id
     * goid 商品、范例、店铺id
     *
     * @param em
     * @return
     */
    @FormUrlEncoded
    @POST("/my/follow/post-save")
    Observable<Response<JHHttpResult<PostCollectionResultVo>>> postCollection(@FieldMap HashMap<String, Object> em);

    /**
     * 获取我的官方活动列表
     *
     * @param em
     * @return
     */
    @POST("muying-zhuli/api/publicCourse/app/myList")
    Observable<Response<JHHttpResult<MyActivityVo>>> getOfficialActivity(@Body HashMap<String, Object> em);

    /**
     * 获取我参与的活动列表
     *
     * @param em
     * @return
     */
    @POST("/my/activity/get-lists")
    Observable<Response<JHHttpResult<List<MyActivityListItemVo>>>> getMyActivityList(@Body HashMap<String, Object> em);

    /**
     * 我的订单活动详情
     *
     * @param em
     * @return
     */
    @POST("/commact/get-my-activity-detail")
    Observable<Response<JHHttpResult<MyActivityDetailVo>>> getMyActivityBusinessDetail(@Body HashMap<String, Object> em);

    /**
     * 我的订单官方活动详情
     *
     * @param em
     * @return
     */
    @POST("muying-zhuli/api/publicCourse/app/2.4.0/myDetail")
    Observable<Response<JHHttpResult<MyActivityDetailVo>>> getMyActivityOfficialDetail(@Body HashMap<String, Object> em);


    /**
     * 强制登录开关
     */
    @POST("/common/get-forced-login")
    Observable<Response<JHHttpResult<ForcedLoginVo>>> getForceLoginSwitch(@Body HashMap<String, Object> em);

    //==============MuYing====================

    /**
     * 活动Tab列表
     */
    @POST("muying/get-groups/")
    Observable<Response<JHHttpResult<ActivitiesTabListVo>>> getActivitiesTabList();

    /**
     * 活动列表
     */
    @POST("muying/get-activity-list/")
    Observable<Response<JHHttpResult<ActivitiesListVo>>> getActivitiesList(@Body HashMap<String, Object> em);

    /**
     * 获取体验中心列表
     */
    @POST("muying/get-try-list/")
    Observable<Response<JHHttpResult<TrialCenterVo>>> getActivitiesTryList(@Body HashMap<String, Object> em);

    /**
     * 获取用户准妈相关信息
     */
    @POST("/muying-person/api/user/manageStatus")
    Observable<Response<JHHttpResult<BabyStatusVo>>> getBabyStatusInfo();

    /**
     * 获取用户孕期信息
     */
    @POST("/muying-person/api/userPregnancy/get")
    Observable<Response<JHHttpResult<PregnantStatusInfoVo>>> getPregnantInfo(@Body HashMap<String, Object> em);

    /**
     * 编辑用户孕期信息
     */
    @POST("/muying-person/api/userPregnancy/save")
    Observable<Response<JHHttpResult<Object>>> updatePregnantInfo(@Body HashMap<String, Object> em);

    /**
     * 删除用户孕期信息
     */
    @POST("/muying-person/api/userPregnancy/delete")
    Observable<Response<JHHttpResult<Object>>> deletePregnantInfo(@Body HashMap<String, Object> em);

    /**
     * 获取宝宝信息
     */
    @POST("/muying-person/api/userBaby/get")
    Observable<Response<JHHttpResult<BabyInfoVo>>> getBabyInfo(@Body HashMap<String, Object> em);

    /**
     * 编辑宝宝信息
     */
    @POST("/muying-person/api/userBaby/save")
    Observable<Response<JHHttpResult<Object>>> updateBabyInfo(@Body HashMap<String, Object> em);

    /**
     * 删除宝宝信息
     */
    @POST("/muying-person/api/userBaby/delete")
    Observable<Response<JHHttpResult<Object>>> deleteBabyInfo(@Body HashMap<String, Object> em);

    /**
     * 获取母婴产品分类Tab
     */
    @POST("/muyingapp/getIndustryChannel")
    Observable<Response<JHHttpResult<List<ChannelDataVo>>>> getChannelDataInfo(@Body HashMap<String, Object> em);

    /**
     * 获取母婴产品评论分类Tab
     */
    @POST("/muyingapp/getReviewChannel")
    Observable<Response<JHHttpResult<List<CommentChannelVo>>>> getCommentChannelInfo(@Body HashMap<String, Object> em);

    /**
     * 获取母婴首页列表数据
     */
    @POST("/muyingapp/getHome")
    Observable<Response<JHHttpResult<List<HomeModuleListVo>>>> getBabyHome();

    /**
     * 获取推荐阅读列表
     */
    @POST("/muyingapp/parentingList")
    Observable<Response<JHHttpResult<List<RecommendReadVo>>>> getRecommendRead(@Body HashMap<String, Object> em);

    /**
     * 获取导航Tab信息
     */
    @POST("muyingapp/getButtomMenu")
    Observable<Response<JHHttpResult<MainTabInfo.MainTabInfoList>>> getTabInfo();

    /**
     * 获取收藏列表
     */
    @POST("/muyingapp/my/collection")
    Observable<Response<JHHttpResult<List<CollectionVo>>>> getCollectionList(@Body HashMap<String, Object> em);

    /**
     * 获取母婴个人中心列表
     */
    @POST("/muyingapp/personalCenter/getCmsDetail")
    Observable<Response<JHHttpResult<List<MineCmsInfoListVo>>>> getMineCmsInfo();

    /**
     * 获取母婴个人信息
     */
    @POST("/muyingapp/personalCenter/getUserBasicInfo")
    Observable<Response<JHHttpResult<MineUserInfoVo>>> getMineUserInfo();

    /**
     * 热点上报
     */
    @POST("zone/topic/post-collect")
    Observable<Response<JHHttpResult<Object>>> postCollect(@Body HashMap<String, Object> em);

    /**
     * 获取启动页数据
     *
     * @return
     */
    @POST("/common/app/get-lead")
    Observable<Response<JHHttpResult<DataVo>>> getLeadData();

    /**
     * 刷新登录
     *
     * @return
     */
    @POST("/user/account/post-refresh-token")
    Observable<Response<JHHttpResult<TokenInfoVo>>> postRefreshToken(@Body HashMap<String, Object> em);

    /**
     * IDFA接口
     */
    @POST("common/app/post-idfa-jihuo")
    Observable<Response<JHHttpResult<Object>>> postIDFA(@Body HashMap<String, Object> em);

    /**
     * 频道页模块，channel 为频道名
     */
    @POST("mobile/channel")
    Observable<Response<JHHttpResult<List<com.solletia.mall.channel.model.entity.ChannelDataVo>>>> getChannelData(@Body HashMap<String, Object> em);
}
