/*
 * Holds a count, praise flag and position, with Lombok-generated accessors.
 */
package com.solletia.comment.list.model.entity;

import lombok.Data;

@Data
public class EventBusVo {

    private int count;
    private boolean isPraise;
    private int position;
}
