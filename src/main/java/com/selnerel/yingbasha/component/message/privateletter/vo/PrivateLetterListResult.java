/*
 * Response type adding a private-letter list payload, data, to what BaseResult carries, through a
 * plain getter and setter.
 */
package com.selnerel.yingbasha.component.message.privateletter.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class PrivateLetterListResult extends BaseResult {

    private PrivateLetterListVo data;

    public PrivateLetterListVo getData() {
        return data;
    }

    public void setData(PrivateLetterListVo data) {
        this.data = data;
    }

}
