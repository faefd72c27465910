/*
 * Carries a push payload's url, title and content. It is Serializable so it can be put in a Bundle
 * or Intent extra, and Lombok generates the accessors.
 */
package com.solletia.push.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class PushDataVo implements Serializable {
    private String url;
    private String title;
    private String content;

}
