/*
 * Plain data holder whose Lombok annotations supply accessors, equality and toString, with a
 * no-argument constructor kept beside the two-field one.
 */
package com.solletia.componentservice.analysis;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 埋点附带的业务数据（转成 JSON 后随事件上报）
 */
@Data
@NoArgsConstructor
public class ActionAppDataVo {
    private String dataId;
    private String link;
    private String lpKey;
    private String lpValue;
    private String val;

    public ActionAppDataVo(String dataId, String link) {
        this.dataId = dataId;
        this.link = link;
    }
}
