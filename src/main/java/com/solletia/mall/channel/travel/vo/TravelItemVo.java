/*
 * One travel page section: title, position id, a more-title and link, TravelVo lists, one TravelVo
 * and ThemeVo entries.
 */
package com.solletia.mall.channel.travel.vo;

import java.util.List;

import lombok.Data;

@Data
public class TravelItemVo {

    private String title;
    private String position_id;
    private String more_title;
    private String more_link;
    private List<TravelVo> data;
    private List<TravelVo> gonglve;

    private TravelVo huati;

    private List<ThemeVo> theme;
}
