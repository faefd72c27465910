/*
 * Response wrapper that adds a SystemNoticeListVo data payload to the fields of BaseResult.
 */
package com.selnerel.yingbasha.component.message.systemnotice.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class SystemNoticeListResult extends BaseResult {
    private SystemNoticeListVo data;

    public SystemNoticeListVo getData() {
        return data;
    }

    public void setData(SystemNoticeListVo data) {
        this.data = data;
    }
}
