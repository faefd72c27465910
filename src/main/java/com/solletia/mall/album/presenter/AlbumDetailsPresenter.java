/*
 * Drives the album details screen by forwarding each view request to an AlbumDetailsModel built
 * from the same activity. Each reply is wrapped in an anonymous NetSubscriber that passes
 * getData() of the HttpResult to the matching view callback. The details and pager-list
 * subscribers receive the activity's request dialog, while the related-sets and bottom-button
 * subscribers use the no-argument NetSubscriber. Failures stay with NetSubscriber's own handling
 * except where onError is overridden.
 */
package com.solletia.mall.album.presenter;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.http.exception.ApiException;
import com.solletia.mall.album.contract.AlbumDetailsContract;
import com.solletia.mall.album.model.AlbumDetailsModel;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.album.vo.Direction;
import com.solletia.mall.album.vo.StoreAlbumPagerListResult;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;

import java.util.List;

public class AlbumDetailsPresenter implements AlbumDetailsContract.Presenter {

    private BaseActivity mBaseActivity;
    private AlbumDetailsContract.Model mModel;
    private AlbumDetailsContract.View mView;

    public AlbumDetailsPresenter(BaseActivity mBaseActivity, AlbumDetailsContract.View view) {
        this.mBaseActivity = mBaseActivity;
        mView = view;
        mModel = new AlbumDetailsModel(mBaseActivity);
    }

    /**
     * The view's dialog is shown before the request only when showPrograss is true, and the same
     * flag tells the model whether to attach the activity through doOnSubscribe.
     */
    @Override
    public void getAlbumDetails(boolean showPrograss, String mAlbumId) {
        if (showPrograss) {
            mView.showDialog();
        }
        mModel.getAlbumDetails(showPrograss,
                mAlbumId,
                new NetSubscriber<AlbumCaseDetailResult>(mBaseActivity.getRequestDialog()) {

                    @Override
                    public void onNext(HttpResult<AlbumCaseDetailResult> detailResultHttpResult) {
                        mView.onAlbumDetailsQuestSuccess(detailResultHttpResult.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the view is told to dismiss its dialog.
                        super.onError(e);
                        mView.dismissDialog();
                    }
                });

    }

    /**
     * orientation and isScorllQuest are captured by the subscriber and handed back with the data
     * to onPagerListRequstSuccess; only orientation also goes into the request.
     */
    @Override
    public void getStoreAlbumList(String albumId, String from, Direction orientation,
            String oldAlbumId, boolean isScorllQuest) {
        mModel.getStoreAlbumList(albumId, from, orientation, oldAlbumId,
                new NetSubscriber<StoreAlbumPagerListResult>(mBaseActivity.mRequestDialog) {

                    @Override
                    public void onNext(HttpResult<StoreAlbumPagerListResult> storeAlbumResult) {
                        mView.onPagerListRequstSuccess(storeAlbumResult.getData(),
                                orientation, isScorllQuest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view hears of a failure only for an ApiException whose getCode() is
                        // 1001; any other error is handled solely by super.onError.
                        if (e != null && e instanceof ApiException && ((ApiException) e).getCode()
                                == 1001) {
                            mView.onPagerListRequestFailed();
                        }
                    }
                });
    }

    @Override
    public void getRelatedSetsData(String storeId, long industryCateId, List<String> spots) {
        // No dialog is passed to this NetSubscriber and onError is not overridden, so the view
        // gets a callback only on success.
        mModel.getRelatedSetsData(storeId,
                industryCateId,
                spots,
                new NetSubscriber<GoodsListNewInfo>() {

                    @Override
                    public void onNext(HttpResult<GoodsListNewInfo> goodsListInfoHttpResult) {
                        mView.onQuestRelatDatasSuccsee(goodsListInfoHttpResult.getData());
                    }
                });
    }

    @Override
    public void getBottemBtnData(String storeId, long cateId, String albumId) {
        // As with getRelatedSetsData, only success reaches the view; errors stay with
        // NetSubscriber.
        mModel.getBottemBtnData(storeId, cateId, albumId, new NetSubscriber<DemandVo>() {
            @Override
            public void onNext(HttpResult<DemandVo> demandVoHttpResult) {
                mView.onQuestBottomBtnSuccess(demandVoHttpResult.getData());
            }
        });
    }
}
