/*
 * One page of system notices: a total count and the SystemNoticeVo entries themselves, both
 * exposed read-only.
 */
package com.selnerel.yingbasha.component.message.systemnotice.vo;

import com.selnerel.yingbasha.component.message.systemnotice.vo.SystemNoticeVo;
import java.io.Serializable;
import java.util.List;

public class SystemNoticeListVo implements Serializable {
    private int total;
    private List<SystemNoticeVo> list;

    public int getTotal() {
        return total;
    }

    public List<SystemNoticeVo> getList() {
        return list;
    }
}
