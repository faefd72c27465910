package com.solletia.channel.presenter.impl;

import com.solletia.channel.presenter.IChannelPresenter;
import com.solletia.channel.ui.model.IChannelModel;
import com.solletia.channel.ui.model.impl.ChannelModelImpl;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.channel.ui.view.IChannelView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;

import java.util.List;

/**
 * Reports results to the view and uses the activity's request dialog as the loading indicator.
 */
public class ChannelPresenterImpl implements IChannelPresenter {
    private IChannelModel mIChannelModel;
    private BaseActivity mActivity;
    private IChannelView mIChannelView;


    public ChannelPresenterImpl(BaseActivity activity, IChannelView iChannelView) {
        this.mActivity = activity;
        this.mIChannelView = iChannelView;
        this.mIChannelModel = new ChannelModelImpl(activity);
    }

    @Override
    public void getChannelDataInfo(String type) {
        // The dialog shown here is dismissed only in commonCall.
        mActivity.showRequestDialog();
        mIChannelModel.getChannelDataInfo(type, new NetSubscriber<List<ChannelDataVo>>() {
            @Override
            public void onNext(HttpResult<List<ChannelDataVo>> listHttpResult) {
                // Index 0 is passed on both success and error; getData() is forwarded without a
                // null check.
                mIChannelView.setDataSuccess(0, listHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
                // super runs first so the base error handling still happens before the view is
                // told.
                super.onError(t);
                mIChannelView.setDataError(0, t);
            }

            @Override
            public void commonCall(Throwable t) {
                super.commonCall(t);
                mActivity.dismissRequestDialog();
            }

        });

    }
}
