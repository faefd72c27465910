/*
 * Connects the travel photography screen to its model. The constructor builds a
 * TravelPhotographyModelImpl from the activity. Each data request optionally shows the dialog,
 * then subscribes with callbacks that forward results and failures to the view. Data from onNext
 * goes to loadData; commonCall forwards to the view and hides the dialog; onError reports the
 * throwable through setOnError.
 */
package com.solletia.channel.travelphotography.presenter.impl;

import com.solletia.channel.travelphotography.model.impl.TravelPhotographyModelImpl;
import com.solletia.channel.travelphotography.presenter.TravelPhotographyPresenter;
import com.solletia.channel.travelphotography.ui.view.TravelPhotoGraphyView;
import com.solletia.channel.travelphotography.vo.TravelModelVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;

public class TravelPhotographyPresenterImpl implements TravelPhotographyPresenter {

    private TravelPhotoGraphyView view;
    private TravelPhotographyModelImpl model;

    public TravelPhotographyPresenterImpl(BaseActivity activity, TravelPhotoGraphyView view) {
        this.view = view;
        model = new TravelPhotographyModelImpl(activity);
    }


    @Override
    public void getTravelPhotoGraphyData(boolean isShowDialog) {
        // Pull-to-refresh passes false, so the refresh indicator is the only progress shown.
        if (isShowDialog) {
            view.showDialog();
        }

        model.getTravelPhotographyData(new NetSubscriber<TravelModelVo>() {
            @Override
            public void onNext(HttpResult<TravelModelVo> modelVoHttpResult) {
                TravelModelVo modelVo = modelVoHttpResult.getData();
                view.loadData(modelVo);
            }

            // Within this class the dialog is hidden only in this callback, not in onNext, and the
            // view also receives the throwable here.
            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                view.commonCall(throwable);
                view.dismissDialog();
            }

            // Only reports the error to the view; the dialog is left to commonCall.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.setOnError(throwable);

            }
        });

    }


}
