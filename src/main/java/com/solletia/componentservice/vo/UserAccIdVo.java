/*
 * Holds a token and an accid string; Lombok adds a no-arg constructor, accessors, equals, hashCode
 * and a toString of both fields.
 */
package com.solletia.componentservice.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString(of = {"token","accid"})
@EqualsAndHashCode(callSuper = false)
public class UserAccIdVo {

    private String token;
    private String accid;
}
