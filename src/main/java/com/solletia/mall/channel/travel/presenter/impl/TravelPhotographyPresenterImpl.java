/*
 * Connects the travel channel view to its model. Each request may first show the loading dialog,
 * then subscribes to the model's fetch and routes the outcome back to the view. Data from onNext
 * goes to loadData, errors go to setOnError, and commonCall passes the throwable on and closes the
 * dialog.
 */
package com.solletia.mall.channel.travel.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.channel.travel.model.impl.TravelPhotographyModelImpl;
import com.solletia.mall.channel.travel.presenter.TravelPhotographyPresenter;
import com.solletia.mall.channel.travel.ui.view.TravelPhotoGraphyView;
import com.solletia.mall.channel.travel.vo.TravelModelVo;

public class TravelPhotographyPresenterImpl implements TravelPhotographyPresenter {
    private TravelPhotographyModelImpl model;//具体业务功能处理类
    private TravelPhotoGraphyView view;//视图接口

    public TravelPhotographyPresenterImpl(BaseActivity activity, TravelPhotoGraphyView view) {
        this.view = view;
        model = new TravelPhotographyModelImpl(activity);
    }

    /**
     * 获取旅拍婚纱数据
     */
    @Override
    public void getTravelPhotoGraphyData(boolean isShowDialog) {
        if (isShowDialog) view.showDialog();
        model.getTravelPhotographyData(new NetSubscriber<TravelModelVo>() {
            @Override
            public void commonCall(Throwable e) {
                // The dialog is dismissed here rather than in onNext, so it is closed whenever the
                // base subscriber reaches commonCall, even if isShowDialog was false.
                super.commonCall(e);
                view.commonCall(e);
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setOnError(e);
            }

            @Override
            public void onNext(HttpResult<TravelModelVo> t) {
                // getData may be null; loadData in the view returns early in that case.
                TravelModelVo data = t.getData();
                view.loadData(data);
            }
        });
    }

}
