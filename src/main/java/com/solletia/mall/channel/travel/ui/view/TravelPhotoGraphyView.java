/*
 * Callbacks through which the travel page receives loaded TravelModelVo data, errors, and requests
 * to show or hide a dialog.
 */
package com.solletia.mall.channel.travel.ui.view;

import com.solletia.mall.channel.travel.vo.TravelModelVo;

public interface TravelPhotoGraphyView {
    void loadData(TravelModelVo statGoodsListVo);

    void commonCall(Throwable throwable);

    void showDialog();

    void dismissDialog();

    void setOnError(Throwable throwable);
}
