/*
 * Data for one theme block: title, subtitle, type, position id, plus product and store lists;
 * Lombok @Data generates its accessors.
 */
package com.solletia.mall.channel.travel.vo;

import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.List;

import lombok.Data;

@Data
public class ThemeVo {

    private String title;
    private String subtitle;
    private String type;
    private String position_id;
    private List<GoodsListItemVo> product_data;
    private List<StoreListVo.StoreList> store_data;

}
