/*
 * Serializable wrapper around a list of PicVo entries, exposed read-only through its getter.
 */
package com.selnerel.yingbasha.component.addormodifyphoto.vo;

import java.io.Serializable;
import java.util.List;

public class PicsInfoVo implements Serializable {
    private List<PicVo> list;

    public List<PicVo> getList() {
        return list;
    }
}
