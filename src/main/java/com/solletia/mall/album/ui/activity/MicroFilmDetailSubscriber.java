/*
 * Handles the micro-film detail response for PreviewActivity: the data goes to initVideoDatas, and
 * the loading dialog is closed on success, on error and in the common callback.
 */
package com.solletia.mall.album.ui.activity;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.album.vo.MicroFilmResult;

class MicroFilmDetailSubscriber extends NetSubscriber<MicroFilmResult> {
    final PreviewActivity activity;

    MicroFilmDetailSubscriber(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(HttpResult<MicroFilmResult> result) {
        activity.initVideoDatas(result.getData());
        activity.dismissDialog();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        activity.setOnError();
    }

    @Override
    public void commonCall(Throwable e) {
        super.commonCall(e);
        // The retry action given to the empty-view helper repeats the film request with the
        // activity's current film_detail_id.
        activity.mAbEmptyViewHelper.endRefreshNotList(e, v -> activity.getMicroFilmData());
        activity.dismissDialog();
    }
}
