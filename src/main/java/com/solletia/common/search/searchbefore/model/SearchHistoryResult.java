/*
 * Carries the text content of one search history entry.
 */
package com.solletia.common.search.searchbefore.model;

import lombok.Data;

@Data
public class SearchHistoryResult {
    private String content;
}
