/*
 * Issues pregnancy-status requests for an IUpdatePregnantInfoView: updating the status with an
 * optional preProductionTime, deleting a pregnancy record and fetching one. Each method tags the
 * view's request dialog with the view's hash code and fills a HashMap. It subscribes to the
 * ApiManager call bound to the view's getLifecycleDestroy, with the dialog as the doOnSubscribe
 * hook and as the NetSubscriber argument. Every subscriber hands its result to a view setter on
 * success and, after the base error handling, calls a view error method on failure.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.IUpdatePregnantInfoView;
import com.solletia.mine.ui.vo.PregnantStatusInfoVo;

import java.util.HashMap;

public class UpdatePregnantInfoPresenter{

    public void updatePregnantInfo(int pregnancyStatus, long preProductionTime, IUpdatePregnantInfoView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // pregnancyStatus is always sent, as the raw int the caller passed.
        hashMap.put("pregnancyStatus", pregnancyStatus);
        // preProductionTime is sent only when positive: 0 or -1 leave the key out, so the request
        // then carries pregnancyStatus alone.
        if(preProductionTime>0){
            hashMap.put("preProductionTime", preProductionTime);
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updatePregnantInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        view.setUpdatePregnantResult(result);
                    }
                    @Override public void onError(Throwable e) {
                        // Calling super first keeps the base error handling ahead of the view's
                        // updatePregnantError.
                        super.onError(e);
                        view.updatePregnantError(e);
                    }
                });
    }

    public void deletePregnantInfo(String pregnceId, IUpdatePregnantInfoView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The argument is sent under the key tusPregnancyId; getPregnantInfo below uses the same
        // key.
        hashMap.put("tusPregnancyId", pregnceId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().deletePregnantInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        view.setDeletePregnantResult(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        view.deletePregnantError(e);
                    }
                });
    }

    public void getPregnantInfo(String pregnceId, IUpdatePregnantInfoView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tusPregnancyId", pregnceId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getPregnantInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<PregnantStatusInfoVo>(dialogInterface) {
                    @Override public void onNext(HttpResult<PregnantStatusInfoVo> result) {
                        // The PregnantStatusInfoVo result is handed to setPregnantInfoResult
                        // unchanged, still wrapped in its HttpResult.
                        view.setPregnantInfoResult(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        view.getPregnantInfoError(e);
                    }
                });
    }
}
