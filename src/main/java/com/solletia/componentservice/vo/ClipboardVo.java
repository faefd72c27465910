/*
 * Lombok data holder for the title, detail, image and link parsed from a clipboard link.
 */
package com.solletia.componentservice.vo;

import lombok.Data;

/**
 * 剪贴板链接解析出的内容
 */
@Data
public class ClipboardVo {
    private String title;
    private String detail;
    private String image;
    private String link;
}
