package com.solletia.common.search.searchbefore.model;

import lombok.Data;

/**
 * 描述：联想搜索
 */
@Data
public class AssociateVo {
    /**
     * 联想名称
     */
    private String name;
}
