/*
 * Carries the text content of one search hint.
 */
package com.solletia.common.search.searchbefore.model;

import lombok.Data;

@Data
public class SearchHintVo {
    private String content;
}
