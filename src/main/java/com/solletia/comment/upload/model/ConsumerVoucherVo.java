package com.solletia.comment.upload.model;

import java.util.List;

import lombok.Data;

/**
 * Amounts are kept as strings and shown as sent, after a "¥" prefix; nothing parses or rounds
 * them.
 */
@Data
public class ConsumerVoucherVo {
    private Long   orderRefundId; // 订单id
    private Long   storeId; // 门店Id
    private String storeName; // 门店名称
    private String title; // 商品标题
    private String image; // 商品图片
    private String created; // 购买时间
    private int    compositeStatus; // 复合状态
    private String rejectReason; // 驳回理由
    private List<String> pics;
    private int    payType; // 支付方式：1 - 全款，其他为定金
    private String totalAmount; // 总金额
    private String frontMoney; // 定金
    private Integer activityType; // 活动类型
}
