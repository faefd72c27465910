/*
 * Holds one shopping cart line item for display: its quantity, price, stock status and selection
 * flags. Lombok @Data supplies the accessors. Two readers are written by hand and compute their
 * results from other fields: isValid reads loseEfficacy and getTip reads stock.
 */
package com.solletia.order.vo;

import lombok.Data;

@Data
public class ShoppingCartGoodsVo {
    private long industryCateId;
    /**
     * 购物车id
     */
    private long orderCartId;
    /**
     * 选择sku购买的数量
     */
    private int productSkuQty;
    /**
     * productSkuQty的临时变量 用于编辑商品数量判断
     */
    private int productSkuQtyTemp;
    /**
     * 商品标题
     */
    private String productName;
    /**
     * 规格产品价格
     */
    private String productSkuPrice;
    /**
     * 图片集 页面上取第一张
     */
    private String productImg;
    /**
     * 产品skuId
     */
    private long productSkuId;
    /**
     * 现货
     */
    private int repertory;
    /**
     * 规则描述
     */
    private String standard;
    /**
     * 产品产品id
     */
    private long productId;
    /**
     * 0未失效 1已失效
     */
    private int loseEfficacy;
    /**
     * -2-库存不足,-1-未通过, 0-草稿箱, 1-审核中 2-待上架 3-已上架 4-已下架 5-回收站
     * 库存不足判断productSkuQty和productSkuQtyTemp
     */
    private int stock;
    /**
     * 1普通 2虚拟 3套系
     */
    private int productType;
    /**
     * 套系类型(11-整场 12-私定)
     */
    private int templateType;
    /**
     * 套系标题(套系名称)
     */
    private String title;
    /**
     * 商铺id
     */
    private long storeId;

    /**
     * 是否显示店铺
     */
    private boolean isShowStore;
    /**
     * 是否显示商品总价
     */
    private boolean isShowSum;

    /**
     * Lombok does not generate a getter for this field because isValid() is declared below, so
     * validity is read from loseEfficacy and not from this field.
     */
    private boolean isValid;

    /**
     * 是否未失效
     */
    public boolean isValid() {
            // For example, loseEfficacy 0 gives true, and 1 or any other nonzero value gives
            // false.
            return loseEfficacy==0;
    }

    /**
     * 选择商铺
     */
    private boolean isStoreSelected = true;
    /**
     * 选择商品
     */
    private boolean isGoodsSelected = true;
    /**
     * 是否第一件失效商品
     */
    private boolean isFirstInvalid;

    /**
     * Maps the stock status code to its display label; for example, stock 4 returns the off-shelf
     * label. Codes outside -2 to 5 fall to the default and return an empty string, never null.
     */
    public String getTip(){
        switch (stock){
            case 0: return "草稿箱";
            case 1: return "审核中";
            case 2: return "待上架";
            case 3: return "已上架";
            case 4: return "已下架";
            case 5: return "回收站";
            case -1: return "未通过";
            case -2: return "库存不足";
            default: return "";
        }
    }
}
