/*
 * Top-level travel page payload handed to loadData: banner and nav lists, five TravelItemVo
 * sections, an expo TravelVo and a popup ad.
 */
package com.solletia.mall.channel.travel.vo;

import com.solletia.mall.channel.model.entity.HomeChannelVo;

import java.util.List;

import lombok.Data;

@Data
public class TravelModelVo {

    private List<TravelVo> banner;
    private List<TravelVo> nav;
    private TravelItemVo city_area;
    private TravelVo expo_area;
    private TravelItemVo recommend_dest;
    private TravelItemVo recommend_content;
    private TravelItemVo recommend_theme;
    private TravelItemVo microfilm_area;
    private HomeChannelVo.PopupAd popup_ad;

}
