/*
 * Callbacks the presenter uses to hand hot tags, suggestion pages and failures to the screen.
 */
package com.solletia.common.search.searchbefore;

import com.solletia.common.search.searchbefore.model.AssociateVo;
import com.solletia.common.search.searchbefore.model.HotRecommendVo;

import java.util.List;

public interface SearchBeforeView {
    void getHotRecommendSuccess(List<HotRecommendVo> list);
    void getHotRecommendFail();
    /**
     * pageNum echoes the requested page so the receiver can tell a first page from a later one.
     */
    void getAssociateSuccess(List<AssociateVo> associateVos, int pageNum);
    void getAssociateFail();
}
