/*
 * Lombok @Data value holding content text, a text id, an extra string and a path; the constructor
 * sets those four, and transferStatus starts false.
 */
package com.solletia.mine.model;

import lombok.Data;

@Data
public class AssetsVo {
    public AssetsVo(String content, int textId, String additional, String path) {
        this.content = content;
        this.textId = textId;
        this.additional = additional;
        this.path = path;
    }

    private String content;
    private int textId;
    private String additional;
    private String path;
    private boolean transferStatus;
}
