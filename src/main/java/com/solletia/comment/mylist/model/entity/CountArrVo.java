/*
 * Holds two totals as strings; Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.solletia.comment.mylist.model.entity;

import lombok.Data;

@Data
public class CountArrVo {

    private String pending_total;
    private String full_total;
}
