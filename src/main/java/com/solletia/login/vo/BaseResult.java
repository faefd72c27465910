/*
 * Response body holding only a status string, with Lombok-generated accessors.
 */
package com.solletia.login.vo;

import lombok.Data;

@Data
public class BaseResult {
    private String status;
}
