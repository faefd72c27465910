/*
 * Sends the uploaded image ids for one activity to the publish endpoint and, when a reply reaches
 * onNext, tells the UpLoadImageView that publishing succeeded. The view supplies the request
 * dialog and the destroy lifecycle the subscription is bound to.
 */
package com.solletia.ybsbbs.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.ybsbbs.api.ApiManager;
import com.solletia.ybsbbs.view.UpLoadImageView;
import com.solletia.ybsbbs.vo.PublishImageVo;

import java.util.HashMap;
import java.util.List;

public class UpLoadImagePresenter {
    UpLoadImageView mView;

    public UpLoadImagePresenter(UpLoadImageView view) {
        mView = view;

    }

    public void publishImage(long active_id, List<String> imageIds) {
        RequestDialogInterface dialog = mView.getRequestDialog();
        // Tags the dialog with the view's hash code before it is attached to the request through
        // doOnSubscribe.
        dialog.setTag(mView.hashCode());
        HashMap<String, Object> params = new HashMap<>();
        params.put("active_id", active_id);
        params.put("imageIds", imageIds);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().doPublishImage(params).doOnSubscribe(dialog),
                mView.getLifecycleDestroy(),
                new NetSubscriber<PublishImageVo>() {
                    @Override
                    public void onNext(HttpResult<PublishImageVo> result) {
                        mView.publishImageSuccess();
                    }
                });

    }
}
