/*
 * Data holder for a store's shipping template: its ids, name and type, plus a list of ranges that
 * each pair area codes and names with a cost, a limit cost and a limit count.
 */
package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

@Data
public class ShippingVo {
    /**店铺id */
    private long storeId;
    /**店铺运费模板id */
    private long storeShippingTemplateId;
    /**店铺运费模板名称 */
    private String templateName;
    /**模版类型 */
    private int templateType;

    /**运费区域列表 */
    private List<ShippingRange> templateValueList;

    /**
     * Declared static, so a range can be created and filled without an enclosing ShippingVo
     * instance.
     */
    @Data
    public static class ShippingRange{
        /**运费 */
        private String shippingCost;
        /**限制运费 */
        private String shippingLimitCost;
        /**限制件数 */
        private int shippingLimitNum;
        /**系统区域编码 */
        private String sysAreaCodes;
        /**系统区域名称 */
        private String sysAreaNames;
    }




}
