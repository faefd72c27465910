/*
 * Lombok data holder for one merchant discount activity: its title, icon, content and link, all
 * stored as strings.
 */
package com.solletia.mall.store.vo;

import lombok.Data;

@Data
public class MerchantDiscountsVo {

    /** 优惠活动标题 */
    private String favorableTitle;
    /** 优惠活动icon 链接地址 */
    private String  favorableIcon;
    /** 优惠内容 */
    private String  favorableContent;
    /** 优惠活动跳转链接地址 */
    private String  favorableLinkUrl;

}
