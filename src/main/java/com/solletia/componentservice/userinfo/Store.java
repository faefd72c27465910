/*
 * Serializable holder for a selected store's id and name, with Lombok accessors.
 */
package com.solletia.componentservice.userinfo;

import java.io.Serializable;

import lombok.Data;

/**
 * 选择的商家
 */
@Data
public class Store implements Serializable {
    private String storeId;
    private String name;
}
