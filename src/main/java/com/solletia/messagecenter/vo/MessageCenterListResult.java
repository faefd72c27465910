/*
 * Wraps the message center's category list in a single field.
 */
package com.solletia.messagecenter.vo;

import java.util.List;

import lombok.Data;

/**
 * 消息中心分类列表
 */
@Data
public class MessageCenterListResult {
    private List<MessageCenterItemInfo> list;
}
