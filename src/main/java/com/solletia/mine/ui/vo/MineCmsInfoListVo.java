/*
 * Carries one named content block, with both its name fields, and its menu entries.
 */
package com.solletia.mine.ui.vo;

import java.util.List;

import lombok.Data;

@Data
public class MineCmsInfoListVo {
    //模块名
    private String blockEname;
    //模块名
    private String blockName;
    private List<CmsMenuVo> dataList;
}
