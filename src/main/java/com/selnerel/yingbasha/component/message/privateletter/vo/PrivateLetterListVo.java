/*
 * Holds a PrivateLetterVo list and an int total, exposed only through getters, with no setters or
 * checks.
 */
package com.selnerel.yingbasha.component.message.privateletter.vo;

import java.io.Serializable;
import java.util.List;

public class PrivateLetterListVo implements Serializable {
    private int total;
    private List<PrivateLetterVo> list;

    public int getTotal() {
        return total;
    }

    public List<PrivateLetterVo> getList() {
        return list;
    }
}
