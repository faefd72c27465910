/*
 * Handles the video-show detail response for PreviewActivity: the data goes to initVideoDatas, and
 * the loading dialog is closed on success, on error and in the common callback.
 */
package com.solletia.mall.album.ui.activity;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.album.vo.MicroFilmResult;

class VideoShowDetailSubscriber extends NetSubscriber<MicroFilmResult> {
    final PreviewActivity activity;

    VideoShowDetailSubscriber(PreviewActivity activity) {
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
        // The retry action given to the empty-view helper repeats the video-show request with the
        // activity's current community_id.
        activity.mAbEmptyViewHelper.endRefreshNotList(e, v -> activity.getVideoShowData());
        activity.dismissDialog();
    }
}
