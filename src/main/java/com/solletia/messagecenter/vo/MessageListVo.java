/*
 * One page of a category's messages, together with the paging cursor and the end flag.
 */
package com.solletia.messagecenter.vo;

import java.util.List;

import lombok.Data;

/**
 * 一个分类下的一页消息
 */
@Data
public class MessageListVo {
    private List<MessageListItemVo> data;
    /**
     * 本页最小的消息 id，下一页从它往下取
     */
    private long min_id;
    /**
     * 是否已是最后一页
     */
    private boolean is_end;

    /**
     * Returns the end flag under the field's own name, alongside the Lombok getter.
     */
    public boolean is_end() {
        return is_end;
    }
}
