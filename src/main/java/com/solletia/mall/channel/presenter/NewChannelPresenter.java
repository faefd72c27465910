/*
 * Requests home channel data through the inherited getHomeChannel, passing the view and a
 * subscriber, and relays the outcome to the view. The loading dialog is shown when the
 * subscription starts. After a result it is dismissed once the view has received onDataSuccess,
 * and after an error once the view has received onDataError.
 */
package com.solletia.mall.channel.presenter;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.channel.model.ChannelRepository;
import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.mall.channel.ui.view.INewChannelView;

import java.util.HashMap;

public class NewChannelPresenter implements ChannelRepository {

    private INewChannelView mView;

    public NewChannelPresenter(INewChannelView mView) {
        this.mView = mView;
    }

    public void getHomeChannel(HashMap<String, Object> param) {
        getHomeChannel(param, mView, new NetSubscriber<HomeChannelVo>() {

            @Override
            public void onStart() {
                super.onStart();
                mView.showRequestDialog();
            }

            @Override
            public void onNext(HttpResult<HomeChannelVo> t) {
                mView.onDataSuccess(t.getData());
                mView.dismissRequestDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, and then the view is told.
                super.onError(e);
                mView.onDataError(e);
                mView.dismissRequestDialog();
            }
        });
    }
}
