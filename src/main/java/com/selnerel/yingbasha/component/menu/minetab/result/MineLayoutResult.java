/*
 * Wraps the Mine page layout response as a list of MineLayoutVo groups; MineFragment keeps its
 * previous layout whenever this list is null.
 */
package com.selnerel.yingbasha.component.menu.minetab.result;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.menu.minetab.vo.MineLayoutVo;
import java.io.Serializable;
import java.util.List;

/**
 * 我的页面布局（多组宫格）
 */
public class MineLayoutResult extends BaseResult implements Serializable {
    private List<MineLayoutVo> data;

    public List<MineLayoutVo> getData() {
        return data;
    }
}
