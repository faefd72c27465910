/*
 * Holds one hot recommendation: a title and its link.
 */
package com.solletia.common.search.searchbefore.model;

import lombok.Data;

@Data
public class HotRecommendVo {
    private String title;
    private String link;
}
