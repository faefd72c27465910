/*
 * Declares the order module's endpoints as a Retrofit interface. Each method is an HTTP POST whose
 * body is a parameter map or a request object, serialised by the configured converter. Each
 * returns an Observable of the raw Response wrapping a JHHttpResult with the typed payload.
 * ApiManager obtains the implementation through create in ipHostChange and wraps every call. Paths
 * starting with a slash resolve from the host root, while the others are appended to the base
 * URL's path, so the two kinds reach the same prefix only when that base URL has no path segments.
 */
package com.solletia.order.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.order.orderlist.OrderChoiceResult;
import com.solletia.order.orderlist.OrderDetailResult;
import com.solletia.order.orderlist.list.OrderListResult;
import com.solletia.order.orderlist.other.OtherOrderResult;
import com.solletia.order.orderlist.serviceinfo.ServiceInfoResult;
import com.solletia.order.vo.CouponVo;
import com.solletia.order.vo.OderPayStatusVo;
import com.solletia.order.vo.OrderVo;
import com.solletia.order.vo.PayWayVo;
import com.solletia.order.vo.PostCouponVo;
import com.solletia.order.vo.PostOrderVo;
import com.solletia.order.vo.PostPaymentVo;
import com.solletia.order.vo.ShippingAddressWrap;
import com.solletia.order.vo.ShoppingCartStoreVo;
import com.solletia.order.vo.UserAddressVo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Methods return Response rather than the bare result, so HTTP status and headers stay available
 * to the wrapping layer.
 */
public interface ApiManagerImpl {
    /**
     * HashMap bodies leave key names and value types unchecked at compile time; they must match
     * what the server expects.
     */
    @POST("order/ordercart/get-product")
    Observable<Response<JHHttpResult<List<ShoppingCartStoreVo>>>> getShoppingCartData(@Body HashMap<String, Object> map);

    /**
     * Removal returns an untyped Object payload, as do the stock check, order cancellation and
     * receipt confirmation.
     */
    @POST("order/ordercart/delete-products")
    Observable<Response<JHHttpResult<Object>>> removeGoods(@Body HashMap<String, Object> map);

    @POST("order/ordercart/get-valid-stock")
    Observable<Response<JHHttpResult<Object>>> validGoods(@Body HashMap<String, Object> map);

    @POST("order/ordercart/put-product-num")
    Observable<Response<JHHttpResult<Boolean>>> changeGoodsNum(@Body HashMap<String, Object> map);

    /**
     * 用户地址列表
     */
    @POST("my/address/get-lists")
    Observable<Response<JHHttpResult<List<UserAddressVo>>>> getAddressList();

    /**
     * 订单中获取平台优惠券列表
     */
    @POST("user/coupon/get-platform-order")
    Observable<Response<JHHttpResult<List<CouponVo>>>> getOrderPlatformCoupon(@Body PostCouponVo postCouponVo);

    /**
     * 订单中获取店铺优惠券列表
     */
    @POST("user/coupon/get-store-order")
    Observable<Response<JHHttpResult<List<CouponVo>>>> getOrderStoreCoupon(@Body PostCouponVo postCouponVo);

    /**
     * 获取支持的支付方式
     */
    @POST("/order/getPaymentType")
    Observable<Response<JHHttpResult<List<PayWayVo>>>> getPaymentType(@Body HashMap<String, Object> map);


    /**
     * A leading slash makes this path resolve from the host root, unlike the relative
     * post-payment-u path below, which is appended to the base URL's path.
     */
    @POST("/order/payment/get-status")
    Observable<Response<JHHttpResult<OderPayStatusVo>>> checkPaySuccess(@Body HashMap<String, Object> map);


    /**
     * The relative path is resolved under the base URL's path, and the payload is typed as
     * PostPaymentVo.
     */
    @POST("order/payment/post-payment-u")
    Observable<Response<JHHttpResult<PostPaymentVo>>> postPayMoney(@Body HashMap<String, Object> map);

    /**
     * 获取订单默认地址
     */
    @POST("my/address/get-default-addr")
    Observable<Response<JHHttpResult<ShippingAddressWrap>>> getDefaultAddress(@Body HashMap<String, Object> map);


    /**
     * 提交订单预览
     */
    @POST("order/online/get-pre")
    Observable<Response<JHHttpResult<OrderVo>>> getPreOrder(@Body PostOrderVo postOrderVo);

    /**
     * 提交或创建订单
     */
    @POST("order/online/post-order")
    Observable<Response<JHHttpResult<OrderVo>>> postOrder(@Body PostOrderVo postOrderVo);
    /**
     * 获取商品库存
     */
    @POST("/product/get-product-num")
    Observable<Response<JHHttpResult<Integer>>> getProductStocks(@Body HashMap<String, Object> map);
    /**
     * 获取订单列表
     */
    @POST("/order/get-page-order")
    Observable<Response<JHHttpResult<OrderListResult>>> getOrderList(@Body HashMap<String, Object> map);

    /**
     * 获取订单详情
     */
    @POST("/order/get-order-detail")
    Observable<Response<JHHttpResult<OrderDetailResult>>> getOrderDetail(@Body HashMap<String, Object> map);

    /**
     * 申请售后
     */
    @POST("orderafter/order/post-order-after")
    Observable<Response<JHHttpResult<Boolean>>> postOrderAfter(@Body HashMap<String, Object> map);

    /**
     * 取消订单
     */
    @POST("order/store/delete-order")
    Observable<Response<JHHttpResult<Object>>> postCancelOrder(@Body HashMap<String, Object> map);

    /**
     * 确认收货
     */
    @POST("order/store/put-done")
    Observable<Response<JHHttpResult<Object>>> postSureGet(@Body HashMap<String, Object> map);

    /**
     * 取消售后
     */
    @POST("orderafter/order/delete-order-after")
    Observable<Response<JHHttpResult<Boolean>>> postCancelSaleAfter(@Body HashMap<String, Object> map);

    /**
     * 获取售后详情
     */
    @POST("order/get-order-product-after")
    Observable<Response<JHHttpResult<ServiceInfoResult>>> getAfterInfo(@Body HashMap<String, Object> map);

    /**
     * 获取精选订单
     */
    @POST("/my/dporder/get-lists")
    Observable<Response<JHHttpResult<OrderChoiceResult>>> getOrderChoiceList(@Body HashMap<String, Object> map);

    /**
     * 获取其他订单
     */
    @POST("voucher/order/get-list")
    Observable<Response<JHHttpResult<OtherOrderResult>>> getOtherOrderList(@Body HashMap<String, Object> map);


}
