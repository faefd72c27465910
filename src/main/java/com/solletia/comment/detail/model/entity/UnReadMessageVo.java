/*
 * Carries only an unread message count; the primitive int defaults to zero.
 */
package com.solletia.comment.detail.model.entity;

import lombok.Data;

@Data
public class UnReadMessageVo {

    private int total;
}
