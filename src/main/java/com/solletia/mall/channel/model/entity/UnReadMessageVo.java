/*
 * Holds the unread message total as a single int with Lombok accessors.
 */
package com.solletia.mall.channel.model.entity;

import lombok.Data;

@Data
public class UnReadMessageVo {

    private int total;
}
