/*
 * Holds an access token and its expiry time as a long.
 */
package com.solletia.vo;

import lombok.Data;

@Data
public class TokenInfoVo {

  private String access_token;
  private long token_expire_time;
}
