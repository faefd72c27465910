/*
 * Wraps the Mine page badge response: BaseResult plus a list of LayoutItmDataVo, which
 * MineFragment hands unchanged to every grid adapter.
 */
package com.selnerel.yingbasha.component.menu.minetab.result;

import com.obrirex.hunbasha.http.BaseResult;
import com.selnerel.yingbasha.component.menu.minetab.vo.LayoutItmDataVo;
import java.io.Serializable;
import java.util.List;

/**
 * 我的页面角标数据
 */
public class MineLayoutDataResult extends BaseResult implements Serializable {
    private List<LayoutItmDataVo> data;

    public List<LayoutItmDataVo> getData() {
        return data;
    }
}
