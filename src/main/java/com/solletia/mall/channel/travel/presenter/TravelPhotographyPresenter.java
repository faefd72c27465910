/*
 * Contract for requesting travel channel data, with an optional loading spinner.
 */
package com.solletia.mall.channel.travel.presenter;

public interface TravelPhotographyPresenter {
    /**
     * 获取旅拍婚纱数据
     * isShowDialog 是否显示转圈
     */
    void getTravelPhotoGraphyData(boolean isShowDialog);
}
