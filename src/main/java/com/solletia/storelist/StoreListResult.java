/*
 * Holds one store name; Lombok's @Data generates its getter, setter, equals, hashCode and
 * toString.
 */
package com.solletia.storelist;

import lombok.Data;

@Data
public class StoreListResult {
    private String name;
}
