/*
 * One page of like notifications: a total count and the ZanMessageVo entries that
 * ZanMessageListAdapter renders.
 */
package com.selnerel.yingbasha.component.message.zan.vo;

import java.io.Serializable;
import java.util.List;

public class ZanMessageListVo implements Serializable {
    private int total;
    private List<ZanMessageVo> list;

    public int getTotal() {
        return total;
    }

    public List<ZanMessageVo> getList() {
        return list;
    }
}
