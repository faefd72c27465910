/*
 * Sends baby-profile and pregnancy-record requests for a single IUpdateBabyView: fetching,
 * updating and deleting a baby's info, and deleting a pregnancy record. Each method tags the
 * view's request dialog with the view's hash code and puts its parameters into a HashMap. It then
 * subscribes to the ApiManager call with the dialog as the doOnSubscribe hook and as the
 * NetSubscriber's dialog, bound to the view's getLifecycleDestroy. Successful results go to a
 * matching view setter. Only deletePregnantInfo overrides onError to tell the view about a
 * failure; the other three leave errors to the base NetSubscriber.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.mine.ui.view.IUpdateBabyView;
import com.solletia.mine.ui.vo.BabyInfoVo;

import java.util.HashMap;

public class UpdateBabyPresenter{

    public void getBabyInfo(String tusBabyId, IUpdateBabyView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The id is put exactly as given, null included; unlike updateBabyInfo, it does not go
        // through AbStringUtils.nullOrString.
        hashMap.put("tusBabyId", tusBabyId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getBabyInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<BabyInfoVo>(dialogInterface) {
                    // With no onError override, a failure is handled only by NetSubscriber and no
                    // view method is called; the same holds for the update and delete methods
                    // below.
                    @Override public void onNext(HttpResult<BabyInfoVo> result) {
                        view.setGetBabyInfoResult(result);
                    }
                });
    }

    public void updateBabyInfo(String tusBabyId, String babyName, long babyBirthday, int babySex, IUpdateBabyView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Only tusBabyId passes through AbStringUtils.nullOrString; the name is put as given, the
        // birthday as the raw long and the sex as the raw int.
        hashMap.put("tusBabyId", AbStringUtils.nullOrString(tusBabyId));
        hashMap.put("babyName", babyName);
        hashMap.put("babyBirthday", babyBirthday);
        hashMap.put("babySex", babySex);
        // babyImage is filled from a fixed literal, not from a caller value, since this method
        // takes no image argument.
        hashMap.put("babyImage", "");
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updateBabyInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        view.setUpdateBabyInfoResult(result);
                    }
                });
    }

    public void deleteBabyInfo(String tusBabyId, IUpdateBabyView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tusBabyId", tusBabyId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().deleteBabyInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        view.setDeleteBabyInfoResult(result);
                    }
                });
    }

    public void deletePregnantInfo(String tusPregnancyId, IUpdateBabyView view){
        int hashCode = view.hashCode();
        RequestDialogInterface dialogInterface = view.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The record is identified by tusPregnancyId, the same key UpdatePregnantInfoPresenter
        // uses for its own delete and fetch.
        hashMap.put("tusPregnancyId", tusPregnancyId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().deletePregnantInfo(hashMap)
                        .doOnSubscribe(dialogInterface),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        view.setDeletePregnantResult(result);
                    }
                    @Override public void onError(Throwable e) {
                        // The base error handling runs first, then deletePregnantError lets the
                        // view react; this is the only method in the class that reports failures
                        // to the view.
                        super.onError(e);
                        view.deletePregnantError(e);
                    }
                });
    }


}
