/*
 * Data holder for a product's stock: one entry per SKU with prices, quantity, ids and property
 * values, plus a list of property names that each carry a list of value strings.
 */
package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

@Data
public class StockListVo {
    /**库存列表 */
    private List<StockVo> productSkuList;
    /**规格属性列表 */
    private List<StockPropertyVo> productSkuPropertyList;

    /**
     * Each SKU's properties use the type nested in GoodsDetailVo, and both prices stay strings.
     */
    @Data
    public static class StockVo{
        /**商城价格 */
        private String productMallPrice;
        /**商品价格 */
        private String productPrice;
        /**sku id */
        private long productSkuId;
        /**库存属性 */
        private List<GoodsDetailVo.PropertyVo> productSkuProperty;
        /**库存数量 */
        private int productSkuQuantity;
        /**sku编码 */
        private long productSkuSerialId;
    }

    /**
     * One property name paired with its list of value strings.
     */
    @Data
    public static class StockPropertyVo{
        /**属性名 */
        private String catePropertyName;
        /**属性值 */
        private List<String> catePropertyValue;
    }


}
