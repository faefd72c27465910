/*
 * Holds a user's bound Alipay account with the real-name and ID-card data used to verify it;
 * Lombok @Data generates the accessors.
 */
package com.solletia.mine.model;

import lombok.Data;

/**
 * 绑定支付宝账号实体类
 */
@Data
public class AlipayVo {
    private long uid;
    private long userLegalizeId;
    private String bindAlipayAccount;// 支付宝
    private String legalizeIdcard;// 身份证号
    private String legalizeName;// 真实姓名
    private int legalizeSign;// 是否验证成功
}
