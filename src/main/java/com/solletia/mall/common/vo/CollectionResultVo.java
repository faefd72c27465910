package com.solletia.mall.common.vo;

import lombok.Data;

/**
 * 收藏/取消收藏结果（my/follow/post-save），status 为 "ok" 表示成功
 */
@Data
public class CollectionResultVo {
    private String status;
    private String msg;
}
