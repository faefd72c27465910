/*
 * Declares the mall module's remote HTTP API as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method turns into one request against the path in its
 * annotation. Every call returns an RxJava 1 Observable. Through the Retrofit Rx adapter, that
 * Observable starts the request only when subscribed to and emits a single Response. The Response
 * carries the HTTP status and headers around a JHHttpResult envelope that holds the typed payload.
 * Most methods pass a caller-built parameter map as the request body. A few send query parameters,
 * a form-encoded map, or no arguments at all instead.
 */
package com.solletia.mall.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.mall.album.collection.CollectionResult;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.solletia.mall.album.vo.AtlasListResult;
import com.solletia.mall.album.vo.MicroFilmResult;
import com.solletia.mall.album.vo.StoreAlbumPagerListResult;
import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.mall.channel.travel.vo.TravelModelVo;
import com.solletia.mall.common.vo.AccIdVo;
import com.solletia.mall.common.vo.CollectionResultVo;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.solletia.mall.coupon.vo.CouponDetailVo;
import com.solletia.mall.coupon.vo.ExchangeResultVo;
import com.solletia.mall.coupon.vo.OwnCouponVo;
import com.solletia.mall.coupon.vo.SceneVo;
import com.solletia.mall.coupon.vo.SignStatus;
import com.solletia.mall.coupon.vo.UserCouponVo;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.solletia.mall.goods.vo.CouponFitGoodsVo;
import com.solletia.mall.goods.vo.GoodsDetailTemplateVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.mall.goods.vo.HallAlbumVo;
import com.solletia.mall.goods.vo.HallTagVo;
import com.solletia.mall.goods.vo.MenuDetailVo;
import com.solletia.mall.goods.vo.MenuListVo;
import com.solletia.mall.goods.vo.TravelFilterVo;
import com.solletia.mall.store.vo.BrandIntroduceVo;
import com.solletia.mall.store.vo.SearchVo;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.solletia.mall.store.vo.StoreDetailVo;
import com.solletia.mall.store.vo.StoreHeadlineVo;
import com.solletia.mall.store.vo.StoreIntroduceVo;
import com.solletia.mall.store.vo.StoreListVo;
import com.solletia.mall.store.vo.TravelStoreDetailVo;
import com.solletia.mall.travel.model.entity.DestinationListResult;
import com.solletia.mall.travel.model.entity.StoreDesListResult;
import com.solletia.mall.travel.model.entity.TravelDestinationVo;
import com.solletia.mall.travel.model.entity.TravelStoreDestinationVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiManagerImpl {

    //================== 公共 Start ====================

    /**
     * 广告轮播
     *
     * @param map
     * @return
     */
    @POST("mobile/get-channel-page")
    Observable<Response<JHHttpResult<HomeChannelVo>>> getHomeChannel(@Body HashMap<String, Object> map);

    //================== 公共 End ====================

    //================== 旅拍 Start ====================

    /**
     * 获取旅拍数据
     *
     * @return
     */
    @POST("lvpai/get-home")
    Observable<Response<JHHttpResult<TravelModelVo>>> getTravelPhotographyData();

    /**
     * 获取选择目的地列表
     *
     * @return
     */
    @POST("lvpai/get-all-dest")
    Observable<Response<JHHttpResult<DestinationListResult>>> getDestinationList(@Body HashMap<String, Object> map);

    /**
     * 获取旅拍基本数据
     *
     * @param map
     * @return
     */
    @POST("store/get-detail-simple")
    Observable<Response<JHHttpResult<TravelStoreDetailVo>>> getTravelStoreDetailBasic(@Body HashMap<String, Object> map);

    /**
     * 获取旅拍目的地
     *
     * @param map
     * @return
     */
    @POST("lvpai/get-dest")
    Observable<Response<JHHttpResult<TravelDestinationVo>>> getTravelDestination(@Body HashMap<String, Object> map);

    /**
     * 获取旅拍产品筛选
     *
     * @param map
     * @return
     */
    @POST("store/get-instore-filter")
    Observable<Response<JHHttpResult<TravelFilterVo>>> getTravelProductFilter(@Body HashMap<String, Object> map);

    /**
     * 获取旅拍商家目的地
     *
     * @param map
     * @return
     */
    @POST("store/spots/get")
    Observable<Response<JHHttpResult<TravelStoreDestinationVo>>> getTravelStoreDestination(@Body HashMap<String, Object> map);

    /**
     * 获取商家目的地列表
     *
     * @param map
     * @return
     */
    @POST("store/spots/list")
    Observable<Response<JHHttpResult<StoreDesListResult>>> getStoreDesList(@Body HashMap<String, Object> map);
    //================== 旅拍 End ===================

    //================== 首页 Start =================

    /**
     * 获取签到状态
     *
     * @param map
     * @return
     */
    @POST("sign/get-entrance")
    Observable<Response<JHHttpResult<SignStatus>>> homeSignIn(@Body HashMap<String, Object> map);
    //================== 首页 End ===================

    //================== 套餐 Start =================

    /**
     * 新套餐列表
     *
     * @param map
     * @return
     */
    @POST("product/get-list")
    Observable<Response<JHHttpResult<List<GoodsListItemVo>>>> getGoodsListInfo(@Body HashMap<String, Object> map);

    /**
     * 套餐模板轻详情页
     *
     * @param map
     * @return
     */
    @POST("product/get-newtemplate-detail")
    Observable<Response<JHHttpResult<GoodsDetailTemplateVo>>> getGoodsTemplateDetail(@Body HashMap<String, Object> map);

    /**
     * 无优惠券 领取
     *
     * @param map
     * @return
     */
    @POST("user/coupon/post-coupon")
    Observable<Response<JHHttpResult<Object>>> getFreeCoupon(@Body HashMap<String, Object> map);

    /**
     * 根据指定商家或产品，获取优惠券
     *
     * @param map
     * @return
     */
    @POST("coupon/get-storedetail-list")
    Observable<Response<JHHttpResult<List<CashCouponVo>>>> getStoreDetailList(@Body Map<String, Object> map);

    /**
     * 获取套餐百搭商品
     *
     * @param map
     * @return
     */
    @POST("search/couponproduct/get-list")
    Observable<Response<JHHttpResult<List<CouponFitGoodsVo>>>> getCouponFitGoodsList(@Body HashMap<String, Object> map);

    /**
     * Sends the caller's map as the POST body to the relative path "product/get-hallalbum-list"
     * and expects the payload to be a list of HallAlbumVo. The map's keys and values go to the
     * wire exactly as given, converted by whichever body converter the Retrofit instance was built
     * with. The interface adds no defaults, paging, or validation. An empty map still produces a
     * request, with an empty object or form as the body. The HashMap parameter type means callers
     * must pass a HashMap specifically, not just any Map.
     */
    @POST("product/get-hallalbum-list")
    Observable<Response<JHHttpResult<List<HallAlbumVo>>>> getHallAlbumList(@Body HashMap<String, Object> map);

    /**
     * Same request shape as getHallAlbumList: a HashMap body posted to a relative path. Here the
     * path is "product/get-halltag-list" and the payload is expected to be a list of HallTagVo.
     * The two methods share no state, so callers may subscribe to them in any order or
     * concurrently. Each subscription issues its own request.
     */
    @POST("product/get-halltag-list")
    Observable<Response<JHHttpResult<List<HallTagVo>>>> getHallTagList(@Body HashMap<String, Object> map);

    /**
     * 获取优惠券，通过产品id
     *
     * @param map
     * @return
     */
    @POST("coupon/get-productdetail-list")
    Observable<Response<JHHttpResult<List<CashCouponVo>>>> getProductDetailList(@Body Map<String, Object> map);


    //================== 套餐 End ===================

    //================== 婚期 Start =================

    /**
     * 婚期表意向
     *
     * @param map
     * @return
     */
    @POST("my/follow/post-save")
    Observable<Response<JHHttpResult<CollectionResultVo>>> postCollection(@Query("item_ids[]") Long[] ids, @QueryMap HashMap<String, Object> map);

    /**
     * 套系筛选
     *
     * @param map
     * @return
     */
    @POST("product/get-filter")
    Observable<Response<JHHttpResult<ProductFilterVo>>> getGoodsFilters(@Body HashMap<String, Object> map);

    /**
     * 新套系筛选
     *
     * @param map
     * @return
     */
    @POST("filter/get-product-filter")
    Observable<Response<JHHttpResult<ProductFilterVo>>> getNewGoodsFilters(@Body HashMap<String, Object> map);

    /**
     * 收藏
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/my/follow/post-save")
    Observable<Response<JHHttpResult<CollectionResult>>> getCollectionMsg(@FieldMap HashMap<String, Object> map);

    /**
     * 菜单列表
     *
     * @param map
     * @return
     */
    @POST("product/get-menu-list")
    Observable<Response<JHHttpResult<List<MenuListVo>>>> getMenuList(@Body HashMap<String, Object> map);

    /**
     * 获取菜单详情
     *
     * @param map
     * @return
     */
    @POST("product/get-menu-detail")
    Observable<Response<JHHttpResult<MenuDetailVo>>> getMenuDetail(@Body HashMap<String, Object> map);

    /**
     * 套餐列表
     *
     * @param map
     * @return
     */
    @POST("product/get-industry-list")
    Observable<Response<JHHttpResult<GoodsListNewInfo>>> getNewGoodsListInfo(@Body HashMap<String, Object> map);

    /**
     * 套餐列表 (大图切换)
     *
     * @param map
     * @return
     */
    @POST("product/get-custom-list")
    Observable<Response<JHHttpResult<List<GoodsListItemVo>>>> getNewGoodsList(@Body HashMap<String, Object> map);

    /**
     * 加入购物车
     *
     * @param map
     * @return
     */
    @POST("order/ordercart/post-product")
    Observable<Response<JHHttpResult<Boolean>>> addGoods2ShoppingCart(@Body HashMap<String, Object> map);

    /**
     * 获取购物车套餐数量
     *
     * @param map
     * @return
     */
    @POST("order/ordercart/get-product-num")
    Observable<Response<JHHttpResult<Integer>>> getGoodsNumInShoppingCart(@Body HashMap<String, Object> map);

    //================== 婚期 End ===================

    //================== 旅拍 套系影集 Start ====================

    /**
     * 店铺影集列表
     *
     * @param map
     * @return
     */
    @POST("album/get-store-album")
    Observable<Response<JHHttpResult<StoreAlbumPagerListResult>>> getStoreAlbumPagerList(@Body HashMap<String, Object> map);

    /**
     * 店铺套系列表
     *
     * @param map
     * @return
     */
    @POST("album/get-wap-list")
    Observable<Response<JHHttpResult<AlbumCaseResult>>> getStoreAlbumList(@Body HashMap<String, Object> map);

    /**
     * 影集列表
     *
     * @param map
     * @return
     */
    @POST("album/get-album-list")
    Observable<Response<JHHttpResult<AlbumCaseResult>>> getAlbumList(@Body HashMap<String, Object> map);

    /**
     * 影集列表筛选
     *
     * @param map
     * @return
     */
    @POST("filter/get-album-filter")
    Observable<Response<JHHttpResult<AlbumFilterVo>>> getAlbumFilter(@Body HashMap<String, Object> map);

    /**
     * 套系列表
     *
     * @param map
     * @return
     */
    @POST("album/get-wap-list")
    Observable<Response<JHHttpResult<AlbumCaseResult>>> getWapList(@Body HashMap<String, Object> map);

    /**
     * 官方套系相册列表
     *
     * @param map
     * @return
     */
    @POST("album/get-atlas")
    Observable<Response<JHHttpResult<AtlasListResult>>> geAtlasList(@Body HashMap<String, Object> map);

    /**
     * 官方套系评论列表
     *
     * @param map
     * @return
     */
    @POST("album/get-album-dp-lists")
    Observable<Response<JHHttpResult<AlbumCaseResult>>> getAlbumCommentList(@Body HashMap<String, Object> map);

    /**
     * 官方套系相册详情
     *
     * @param map
     * @return
     */
    @POST("album/get-wap-detail")
    Observable<Response<JHHttpResult<AlbumCaseDetailResult>>> getAlbumDetail(@Body HashMap<String, Object> map);

    /**
     * 官方套系相册详情
     *
     * @param map
     * @return
     */
    @POST("album/get-detail")
    Observable<Response<JHHttpResult<AlbumCaseDetailResult>>> getStoreAlbumDetail(@Body HashMap<String, Object> map);

    /**
     * Mv
     *
     * @return
     */
    @POST("/film/get-film-detail-list")
    Observable<Response<JHHttpResult<MicroFilmResult>>> getMicroFilmDetail(@Body HashMap<String, Object> map);

    /**
     * 获取动态视频影集详情
     *
     * @param map
     * @return
     */
    @POST("/mall/dongtai/get-video-show-detail")
    Observable<Response<JHHttpResult<MicroFilmResult>>> getVideoShowDetail(@Body HashMap<String, Object> map);
    //================== 旅拍 套系影集 End ===================

    //================== 商家 Start ===================

    /**
     * 获取行业下场景卡券信息
     *
     * @return
     */
    @POST("/coupon/scene/get-industry")
    Observable<Response<JHHttpResult<SceneVo>>> getIndustryCoupon();

    /**
     * 商家列表
     *
     * @return
     */
    @POST("store/get-newstorelist")
    Observable<Response<JHHttpResult<StoreListVo>>> getChannelStoreList(@Body HashMap<String, Object> map);

    /**
     * 商家版块头条
     *
     * @return
     */
    @POST("/mall/dongtai/get-dongtai-entran")
    Observable<Response<JHHttpResult<StoreHeadlineVo>>> getStoreHeadline(@Body HashMap<String, Object> map);

    /**
     * 商家版块筛选数据
     *
     * @return
     */
    @POST("filter/get-store-filter")
    Observable<Response<JHHttpResult<StoreFilterVo>>> getStoreFilter(@Body HashMap<String, Object> map);

    /**
     * 按位置获取商家
     *
     * @param map
     * @return
     */
    @POST("search/get-location-store")
    Observable<Response<JHHttpResult<List<StoreListVo.StoreList>>>> getStoreLocation(@Body HashMap<String, Object> map);

    //================== 商家 End ===================

    //================== 店铺 Start ===================

    /**
     * 店铺详情
     *
     * @param map
     * @return
     */
    @POST("store/get-detail")
    Observable<Response<JHHttpResult<StoreDetailVo>>> getStoreDetail(@Body HashMap<String, Object> map);

    /**
     * 获取商家详情
     *
     * @return
     */
    @POST("store/get-newdetail-base")
    Observable<Response<JHHttpResult<StoreDetailVo>>> getStoreDetailBase(@Body Map<String, Object> map);

    /**
     * Posts the map to the relative path "store/get-extend" and expects a StoreDetailExtendVo
     * payload. This method and getStoreDetailBase take the Map interface rather than HashMap, so
     * callers can pass any Map implementation. The converter then decides how that map is
     * serialized as the body. Like the other store methods, it returns the raw Response, so the
     * caller has to unwrap both the HTTP status and the JHHttpResult envelope. Only then can it
     * read the extended store data.
     */
    @POST("store/get-extend")
    Observable<Response<JHHttpResult<StoreDetailExtendVo>>> getStoreDetailExtend(@Body Map<String, Object> map);

    /**
     * 商家介绍-店铺详情
     *
     * @param map
     * @return
     */
    @POST("mall/store/intro/get-intro/")
    Observable<Response<JHHttpResult<StoreIntroduceVo>>> getStoreDetailIntroduce(@Body Map<String, Object> map);

    /**
     * Posts the map to the relative path "mall/store/brand_story/get-story" and expects a
     * BrandIntroduceVo payload. It sits under the same "mall/store" prefix as
     * getStoreDetailIntroduce. That method's path ends with a slash while this one does not.
     * Retrofit keeps each path exactly as written, so the two requests differ in their trailing
     * character.
     */
    @POST("mall/store/brand_story/get-story")
    Observable<Response<JHHttpResult<BrandIntroduceVo>>> getBrandIntroduce(@Body Map<String, Object> map);
    //================== 店铺 End ===================

    //================== 优惠券 Start ===================

    /**
     * 切场景
     *
     * @param map
     * @return
     */
    @POST("/coupon/scene/get-list")
    Observable<Response<JHHttpResult<PageVo<SearchVo.CouponList>>>> getFragmentCouponList(@Body HashMap<String, Object> map);

    /**
     * 获取单个优惠券
     *
     * @param map
     * @return
     */
    @POST("coupon/get-one")
    Observable<Response<JHHttpResult<SearchVo.CouponList>>> getOneCouponInfo(@Body HashMap<String, Object> map);

    /**
     * 优惠券详情
     *
     * @param map
     * @return
     */
    @POST("coupon/get")
    Observable<Response<JHHttpResult<CouponDetailVo>>> getCouponDetail(@Body HashMap<String, Object> map);

    //================== 优惠券 End ===================

    //================== 兑换 Start ===================

    /**
     * 兑换
     *
     * @param map
     * @return
     */
    @POST("redeem/code/confirm")
    Observable<Response<JHHttpResult<ExchangeResultVo>>> exchangeWithKey(@Body HashMap<String, Object> map);

    /**
     * 获取兑换规则
     *
     * @param map
     * @return
     */
    @GET("redeem/rule/get-rule")
    Observable<Response<JHHttpResult<String>>> getExchangeRule(@QueryMap HashMap<String, Object> map);
    //================== 兑换 End ===================

    //================== 我的优惠券 Start ===================

    /**
     * 我的优惠券列表
     *
     * @param map
     * @return
     */
    @POST("user/coupon/get-list")
    Observable<Response<JHHttpResult<PageVo<UserCouponVo>>>> getUserCouponList(@Body HashMap<String, Object> map);

    /**
     * 我的优惠券详情
     *
     * @param map
     * @return
     */
    @POST("user/coupon/get-detail")
    Observable<Response<JHHttpResult<UserCouponVo>>> getUserCouponDetail(@Body HashMap<String, Object> map);

    /**
     * 我的可用优惠券列表
     *
     * @return
     */
    @POST("user/coupon/get-usable-list")
    Observable<Response<JHHttpResult<OwnCouponVo.CouponList>>> getOwnCouponList();
    //================== 我的优惠券 End ===================

    //================== im Start ===================
    /**
     * 获取teamId
     *
     * @param map
     * @return
     */
    @POST("im/store/addTeamId")
    Observable<Response<JHHttpResult<String>>> getTeamId(@Body HashMap<String, Object> map);


    /**
     * 获取AccId
     *
     * @param map
     * @return
     */
    @POST("im/store/getAccId")
    Observable<Response<JHHttpResult<AccIdVo>>> getAccId(@Body HashMap<String, Object> map);

    //================== im End ===================

    //================== 需求 Start ===================
    /**
     * 新人必领
     *
     * @param map
     * @return
     */
    @POST("mall/demand/get-index-demand-button")
    Observable<Response<JHHttpResult<DemandVo>>> getDemand(@Body Map<String, Object> map);

    //================== 需求 End ===================

}
