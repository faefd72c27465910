/*
 * Wraps a micro-film list with a sort value and demand index entries from DemandVo.
 */
package com.solletia.mall.album.vo;

import com.solletia.mall.common.vo.DemandVo;

import java.util.List;

import lombok.Data;

@Data
public class MicroFilmResult {
    private List<MicroFilmVo> list;
    private int sort;
    private List<DemandVo.DemandBean.IndexBean> demand;
}
