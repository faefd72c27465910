package com.solletia.mall.travel.presenter;

public interface DestinationListPresenter {

    /**
     * 获取目的地列表
     *
     * @param isShowRecommend 1 带推荐目的地，0 不带
     * @param showDialog      是否显示转圈
     */
    void getDestinationList(int isShowRecommend, boolean showDialog);
}
