/*
 * One class serves two channel screens, depending on which constructor is used. The IChannelView
 * constructor sets up only the getChannelDataInfo path, and the ChannelView constructor sets up
 * only the module, goods-list and store-list loads. Fields for the other path stay null, so mixing
 * them fails. Each request uses a NetSubscriber: onNext hands data to the view, onError reports
 * the failure, and commonCall closes the dialog or ends the refresh.
 */
package com.solletia.channel.presenter.impl;

import com.solletia.channel.ChannelView;
import com.solletia.channel.model.ChannelModel;
import com.solletia.channel.presenter.ChannelPresenter;
import com.solletia.channel.presenter.IChannelPresenter;
import com.solletia.channel.ui.model.IChannelModel;
import com.solletia.channel.ui.model.impl.ChannelModelImpl;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.channel.ui.view.IChannelView;
import com.solletia.common.search.searchresult.vo.SearchStoreVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.goods.vo.GoodsListItemVo;

import java.util.HashMap;

import java.util.List;

public class ChannelPresenterImpl implements IChannelPresenter, ChannelPresenter {
    /**
     * These three are set by the IChannelView constructor and are read by getChannelDataInfo.
     * mActivity is shared by both paths.
     */
    private IChannelModel mIChannelModel;
    private BaseActivity mActivity;
    private IChannelView mIChannelView;


    public ChannelPresenterImpl(BaseActivity activity, IChannelView iChannelView) {
        this.mActivity = activity;
        this.mIChannelView = iChannelView;
        this.mIChannelModel = new ChannelModelImpl(activity);
    }

    /**
     * 频道页（ChannelViewActivity）：频道模块，和模块下面分页的商家或商品列表
     */
    private ChannelView mChannelView;
    private ChannelModel mChannelModel;

    public ChannelPresenterImpl(BaseActivity activity, ChannelView channelView) {
        this.mActivity = activity;
        this.mChannelView = channelView;
        this.mChannelModel = new com.solletia.channel.model.impl.ChannelModelImpl(activity);
    }

    @Override
    public void loadModelPresenter(HashMap<String, Object> map, boolean showDialog) {
        // The dialog is optional here. This path ends with refreshComplete rather than
        // dismissDialog.
        if (showDialog) {
            mChannelView.showDialog();
        }
        mChannelModel.loadModel(map, new NetSubscriber<List<com.solletia.mall.channel.model.entity.ChannelDataVo>>() {
            @Override
            public void onNext(HttpResult<List<com.solletia.mall.channel.model.entity.ChannelDataVo>> result) {
                // A null result or null data is dropped without telling the view.
                if (result != null && result.getData() != null) {
                    // 倒计时模块用服务器时间
                    mChannelView.loadView(result.getData(), result.getServiceTime());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mChannelView.modelError(t);
            }

            @Override
            public void commonCall(Throwable t) {
                super.commonCall(t);
                mChannelView.refreshComplete();
            }
        });
    }

    @Override
    public void loadGoodListPresenter(final int page, HashMap<String, Object> map, boolean showDialog) {
        if (showDialog) {
            mChannelView.showDialog();
        }
        // Unlike the other loads, this one skips mChannelModel and calls ApiManager directly, with
        // the subscription bound to the activity lifecycle.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getGoodsListInfo(map), mActivity.bindToLifecycle(),
                new NetSubscriber<List<GoodsListItemVo>>() {
                    @Override
                    public void onNext(HttpResult<List<GoodsListItemVo>> result) {
                        if (result != null && result.getData() != null) {
                            mChannelView.setDataSuccess(page, result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mChannelView.listError();
                    }

                    @Override
                    public void commonCall(Throwable t) {
                        super.commonCall(t);
                        mChannelView.dismissDialog();
                    }
                });
    }

    @Override
    public void loadStoreListPresenter(final int page, HashMap<String, Object> map, boolean showDialog) {
        if (showDialog) {
            mChannelView.showDialog();
        }
        // Store results arrive as a single SearchStoreVo, not a list, and are forwarded with the
        // requested page.
        mChannelModel.storeListData(map, new NetSubscriber<SearchStoreVo>() {
            @Override
            public void onNext(HttpResult<SearchStoreVo> result) {
                if (result != null && result.getData() != null) {
                    mChannelView.loadStoreList(page, result.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mChannelView.listError();
            }

            @Override
            public void commonCall(Throwable t) {
                super.commonCall(t);
                mChannelView.dismissDialog();
            }
        });
    }

    @Override
    public void getChannelDataInfo(String type) {
        // The activity's request dialog is always shown here and is closed by commonCall below,
        // independent of the ChannelView dialog.
        mActivity.showRequestDialog();
        mIChannelModel.getChannelDataInfo(type, new NetSubscriber<List<ChannelDataVo>>() {
            @Override
            public void onNext(HttpResult<List<ChannelDataVo>> listHttpResult) {
                // The data is passed on without a null check, and index 0 is used for both success
                // and error.
                mIChannelView.setDataSuccess(0, listHttpResult.getData());
            }

            @Override
            public void onError(Throwable t) {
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
