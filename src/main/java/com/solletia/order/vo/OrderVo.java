/*
 * Carries a whole order as a tree of Lombok data objects that have no behaviour of their own.
 * OrderVo holds a list of per-store OrderStoreSaveDTO entries. Each entry holds store-level
 * records, wallets and coupons, plus a list of per-SKU OrderProductSaveDTO entries that in turn
 * hold product, shipping, coupon, wallet, SKU, template and voucher records. Every class has a
 * no-argument constructor and gets getters, setters, equals, hashCode and toString from @Data, so
 * fields can be filled in any order. No type here refers back to an enclosing type, so the
 * generated toString, equals and hashCode stop at the leaves.
 */
package com.solletia.order.vo;

import java.util.HashMap;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 类OrderVo，由Lombok的Data生成getter、setter、equals、canEqual、hashCode和toString
 */
@Data
@NoArgsConstructor
public class OrderVo {
    /**
     * Null until set. The generated getter returns this same list, so adding to the result changes
     * this object, and equals and hashCode compare every element.
     */
    private List<OrderStoreSaveDTO> orderStoreSaveDtos;
    /**
     * Declared as HashMap rather than Map, so the generated setter accepts only a HashMap or a
     * subclass of it. Keys are boxed Long, and the field is null until set.
     */
    private HashMap<Long, FailedSku> mainFailedSkus;
    private String outOfServiceMsg;
    /**
     * Both deposit values are kept as String, so nothing here checks that they hold numbers or
     * that they agree.
     */
    private String productDepositId;
    private String productDepositYuan;

    /**
     * 对象OrderStoreSaveDTO
     */
    @Data
    public static class OrderStoreSaveDTO {
        /**
         * Because this is a primitive boolean, Lombok names the getter isCanShipping(), and an
         * unset value reads as false rather than null.
         */
        private boolean canShipping;
        /**
         * The same OrderStoreWallet type fills the cash product, cash shipping and subsidy slots.
         * Each slot is a separate reference and may be null on its own.
         */
        private OrderStoreWallet cashOrderStoreProductWallet;
        private OrderStoreWallet cashOrderStoreShippingWallet;
        /**
         * effectOrderProducts holds bare OrderProduct records, while effectSkus holds entries that
         * each wrap their own OrderProduct. Nothing here keeps the two lists in step.
         */
        private List<OrderProduct> effectOrderProducts;
        private List<OrderProductSaveDTO> effectSkus;
        /**
         * Same HashMap<Long, FailedSku> shape as the top-level mainFailedSkus but a separate
         * field, so a failed SKU may appear in either map, in both, or in neither.
         */
        private HashMap<Long, FailedSku> failedSkus;
        private int lastTemplateType;
        private OrderPaymentStore orderPaymentStore;
        private OrderStore orderStore;
        /**
         * Amounts and counts are primitive int, so an unset value reads as 0 and can't be told
         * apart from a real zero. Adding them in int wraps past 2147483647 to negative values.
         */
        private int orderStoreCouponedSubtotal;
        private int paymentSubtotal;
        /**
         * Platform and store coupons share the OrderStoreCoupon type, with one optional record
         * each at store level. OrderProductSaveDTO keeps per-SKU coupon lists instead.
         */
        private OrderStoreCoupon platformOrderStoreCoupon;
        private int skuTotal;
        private long storeId;
        private String storeName;
        private OrderStoreCoupon storeOrderStoreCoupon;
        private OrderStoreWallet subsidyOrderStoreWallet;
        private int skusShowPrice;
    }

    /**
     * 此类是类OrderVo的内部静态类FailedSku，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class FailedSku {
        /**
         * The generated equals covers all four fields, so two FailedSku objects with the same
         * skuId but different codes or messages are not equal.
         */
        private long skuId;
        private int orderResponseCode;
        private String orderResponseValue;
        /**
         * 标记失效品的模板类型
         */
        private int skuTemplateType;
    }

    /**
     * 此类是类OrderVo的内部静态类StoreShippingTemplateValues，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class StoreShippingTemplateValues {
        /**
         * The createdAt to updatedBy group recurs with the same types in most classes below. Times
         * are plain Strings, and idStr is a separate field that nothing here derives from id.
         */
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private int shippingCost;
        private int shippingLimitCost;
        private int shippingLimitNum;
        private long storeShippingTemplateValuesId;
        private long storeShippingTemplateVersionId;
        /**
         * Area codes are one String, and this class does no splitting or checking of it.
         */
        private String sysAreaCodes;
        private String updatedAt;
        private long updatedBy;
    }

    /**
     * 此类是类OrderVo的内部静态类ProductSku，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class ProductSku {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        /**
         * Mall price and price are separate ints with no rule here tying one to the other.
         */
        private int productMallPrice;
        private int productPrice;
        private long productSkuId;
        private int productSkuQuantity;
        private long productSkuSerialId;
        private long productVersionId;
        private String updatedAt;
        private long updatedBy;
    }

    /**
     * 此类是类OrderVo的内部静态类UserVoucher，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class UserVoucher {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private String infoName;
        private String infoTelephone;
        private String orderSerialNumber;
        private String productCoverUrl;
        private long productId;
        private String productTitle;
        private long productVersionId;
        private long storeId;
        private long uid;
        private String updatedAt;
        private long updatedBy;
        private long userVoucherId;
        private String userVoucherNumber;
        /**
         * Begin and end times are Strings, so nothing here checks that the begin time comes first.
         */
        private String voucherBeginTime;
        private String voucherEndTime;
        private int voucherFromOrder;
        private int voucherStatus;
        /**
         * voucherTimes and voucherUseTimes are independent ints, so nothing stops the use count
         * from exceeding the total.
         */
        private int voucherTimes;
        private int voucherType;
        private int voucherUseTimes;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderProductShipping，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderProductShipping {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        /**
         * Linked to its product and store only through long ids, so records are joined by matching
         * these numbers rather than by object references.
         */
        private long orderProductId;
        private int orderProductShipping;
        private long orderProductShippingId;
        private int orderProductShippingOrigin;
        private long orderStoreId;
        private long productSkuId;
        private long storeShippingTemplateValuesId;
        private long storeShippingTemplateVersionId;
        private String updatedAt;
        private long updatedBy;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderProductCoupon，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderProductCoupon {
        /**
         * couponDiscount is an int per coupon record, and a product may carry several such records
         * in the lists of OrderProductSaveDTO.
         */
        private int couponDiscount;
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private long marketingCouponId;
        private int marketingCouponType;
        private long orderProductCouponId;
        private long orderProductId;
        private long orderStoreId;
        private String updatedAt;
        private long updatedBy;
        private long userCouponId;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderProductWallet，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderProductWallet {
        /**
         * Matches OrderStoreWallet field for field, except that it is keyed by orderProductId and
         * orderProductWalletId. Lombok's canEqual makes equals false across the two classes.
         */
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private long orderProductId;
        private long orderProductWalletId;
        private long orderStoreId;
        private long uid;
        private String updatedAt;
        private long updatedBy;
        private int walletMoney;
        private int walletType;
        private int walletUseType;
        private int walletValue;

    }

    /**
     * 此类是类OrderVo的内部静态类OrderProductSaveDTO，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderProductSaveDTO {
        /**
         * 是否是自动接单的商品
         */
        private boolean autoReceive;
        private OrderProductWallet cashOrderProductProductWallet;
        private OrderProductWallet cashOrderProductShippingWallet;
        private OrderProduct orderProduct;
        private OrderProductShipping orderProductShipping;
        /**
         * Platform and store coupons are kept in separate lists. The generated equals treats a
         * null list and an empty list as different.
         */
        private List<OrderProductCoupon> platformOrderProductCoupons;
        private String productCoverUrl;
        private ProductSku productSku;
        private String productTitle;
        private String skuDesc;
        /**
         * skuId sits beside productSku and orderProduct, which carry their own SKU ids, and
         * nothing here keeps these values equal.
         */
        private long skuId;
        private int skuStoreCouponedSubtotal;
        private int skuSubtotal;
        private List<OrderProductCoupon> storeOrderProductCoupons;
        private OrderProductWallet subsidyOrderProductWallet;
        /**
         * Shares only the int type with FailedSku.skuTemplateType and
         * OrderStoreSaveDTO.lastTemplateType, and no code here relates them.
         */
        private int templateType;
        private StoreShippingTemplateValues templateValues;
        private UserVoucher userVoucher;

        /**
         * 商品库存
         */
        private int stocks;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderPaymentStore，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderPaymentStore {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private long orderPaymentStoreId;
        private long orderStoreId;
        private long paymentMainId;
        /**
         * A single int total per store payment. OrderStore's subtotal, tax and shipping are not
         * summed into it here.
         */
        private int paymentStoreTotalPrice;
        private String serialNumber;
        private long storeId;
        private long uid;
        private String updatedAt;
        private long updatedBy;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderStoreWallet，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderStoreWallet {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private long orderStoreId;
        private long orderStoreWalletId;
        private long uid;
        private String updatedAt;
        private long updatedBy;
        private int walletMoney;
        private int walletType;
        private int walletUseType;
        private int walletValue;

    }

    /**
     * 此类是类OrderVo的内部静态类OrderStore，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderStore {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private String infoAddrCity;
        private String infoAddrDistrict;
        private String infoAddrPost;
        private String infoAddrProvince;
        private String infoAddrText;
        private String infoName;
        private String infoTelephone;
        /**
         * Expiry is a String, so this class neither computes it nor checks it.
         */
        private String orderExpireAt;
        private long orderStoreId;
        private long orderStoreIndustryCateId;
        private int orderStoreShipping;
        private int orderStoreStatus;
        /**
         * Subtotal, fixed subtotal, tax and shipping are independent ints, and none is derived
         * from the others or from the order products.
         */
        private int orderStoreSubtotal;
        private int orderStoreSubtotalFix;
        private int orderStoreTax;
        private int orderStoreType;
        private String serialNumber;
        private long storeId;
        private String sysAreaCode;
        private long uid;
        private String updatedAt;
        private long updatedBy;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderProduct，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderProduct {
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private String orderAfterDeadline;
        private int orderProductAfterStatus;
        private int orderProductAppraiseStatus;
        private String orderProductAutoConfirmAt;
        private int orderProductAutoReceive;
        private int orderProductAutoShip;
        private long orderProductId;
        /**
         * Quantity and subtotal are independent, so the subtotal is never computed here from
         * quantity times a price.
         */
        private int orderProductQty;
        private String orderProductRemark;
        private int orderProductShipping;
        private int orderProductShowPrice;
        private int orderProductStatus;
        private int orderProductSubtotal;
        private int orderProductSubtotalFix;
        private int orderProductTax;
        private int orderProductUnit;
        private String orderQrcodeDeadline;
        private long orderStoreId;
        private long orderStoreIndustryCateId;
        private String productAlias;
        private long productCateId;
        private long productId;
        private String productSkuDesc;
        private long productSkuId;
        private long productSkuSerialId;
        private int productType;
        private long productVersionId;
        private String serialNumber;
        private long storeId;
        private long uid;
        private String updatedAt;
        private long updatedBy;
    }

    /**
     * 此类是类OrderVo的内部静态类OrderStoreCoupon，主要方法有getter、equals、canEqual、hashCode和toString等
     */
    @Data
    public static class OrderStoreCoupon {
        /**
         * Unlike OrderProductCoupon, it adds marketingCouponUseType and links to a store order
         * instead of a product.
         */
        private int couponDiscount;
        private String createdAt;
        private long createdBy;
        private int delFlag;
        private long id;
        private String idStr;
        private long marketingCouponId;
        private int marketingCouponType;
        private int marketingCouponUseType;
        private long orderStoreCouponId;
        private long orderStoreId;
        private String updatedAt;
        private long updatedBy;
        private long userCouponId;
    }
}
