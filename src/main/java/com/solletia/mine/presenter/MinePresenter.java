/*
 * Drives the mine screen for one view fixed at construction: user info, the CMS info list, the
 * user's QR code and a record URL for a scanned code. Every method reads the stored view for its
 * hash-code tag, dialog and destroy signal, so the view passed to the constructor must be
 * non-null. The user and CMS calls take no parameters and report errors only as the exception
 * message.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.model.RecordUrlVo;
import com.solletia.mine.ui.view.IMineView;
import com.solletia.mine.ui.vo.MineCmsInfoListVo;
import com.solletia.mine.ui.vo.MineUserInfoVo;

import java.util.HashMap;
import java.util.List;

public class MinePresenter {

    /**
     * Receives every callback; never reassigned after construction.
     */
    private IMineView mIMineView;

    public MinePresenter(IMineView iMineView) {
        mIMineView = iMineView;
    }

    public void getMineUserInfo() {

        int requestTag = mIMineView.hashCode();
        mIMineView.getRequestDialog().setTag(requestTag);

        // No map is sent, and NetSubscriber gets the tag rather than the dialog, so the dialog is
        // not run on subscribe.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMineUserInfo(),
                mIMineView.getLifecycleDestroy(), new NetSubscriber<MineUserInfoVo>(requestTag) {
                    @Override
                    public void onNext(HttpResult<MineUserInfoVo> httpResult) {
                        mIMineView.setUserInfoResult(httpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the message is passed on, and it can be null for exceptions built
                        // without one.
                        mIMineView.setUserInfoError(e.getMessage());
                    }

                    // Adds nothing beyond the base commonCall.
                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);

                    }
                });
    }

    public void getCmsInfo() {

        int requestTag = mIMineView.hashCode();
        mIMineView.getRequestDialog().setTag(requestTag);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMineCmsInfo(),
                mIMineView.getLifecycleDestroy(), new NetSubscriber<List<MineCmsInfoListVo>>(requestTag) {
                    @Override
                    public void onNext(HttpResult<List<MineCmsInfoListVo>> httpResult) {
                        // The list result is forwarded whole, without a null check on the result
                        // or its data.
                        mIMineView.setCmsInfoResult(httpResult);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIMineView.setCmsInfoError(e.getMessage());

                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                    }
                });
    }

    public void getQrCode() {
        int requestTag = mIMineView.hashCode();
        RequestDialogInterface requestDialog = mIMineView.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        // Same flow as HomePagePresenter.getQrCode: the dialog runs on subscribe and is handed to
        // NetSubscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getQrCode(map).doOnSubscribe(requestDialog),
                mIMineView.getLifecycleDestroy(), new NetSubscriber<String>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        mIMineView.onGetQrCodeSuccess(stringHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIMineView.onGetQrCodeFailure(e);
                    }
                });
    }

    public void getRecordUrl(String qrCode) {
        int requestTag = mIMineView.hashCode();
        RequestDialogInterface requestDialog = mIMineView.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("qrcode", qrCode);
        // The view is the subscribe action and the dialog goes to NetSubscriber; without an
        // onError override, a failure produces no onGetRecordUrl call.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getRecordUrl(map).doOnSubscribe(mIMineView),
                mIMineView.getLifecycleDestroy(), new NetSubscriber<RecordUrlVo>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<RecordUrlVo> httpResult) {
                        mIMineView.onGetRecordUrl(httpResult);
                    }
                });
    }
}
