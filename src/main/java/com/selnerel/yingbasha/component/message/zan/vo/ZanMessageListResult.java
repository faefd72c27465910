/*
 * Response type that adds a ZanMessageListVo payload, reached through getData and setData, to
 * BaseResult.
 */
package com.selnerel.yingbasha.component.message.zan.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class ZanMessageListResult extends BaseResult{
    private ZanMessageListVo data;

    public ZanMessageListVo getData() {
        return data;
    }

    public void setData(ZanMessageListVo data) {
        this.data = data;
    }
}
