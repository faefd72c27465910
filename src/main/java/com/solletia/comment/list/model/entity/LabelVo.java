package com.solletia.comment.list.model.entity;

import lombok.Data;

/**
 * Describe : 点评标签
 */

@Data
public class LabelVo {

    /**
     * name : 不满意
     * num : 0
     * val : 2
     */

    private String name;
    /**
     * The count is a string, e.g. "0", so parse it before comparing or summing.
     */
    private String num;
    private String val;
}
