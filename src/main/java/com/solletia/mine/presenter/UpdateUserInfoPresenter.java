/*
 * Sends a profile update built only from the fields the caller filled in and reports the outcome
 * to an IUpdateUserInfoView. The view's request dialog is tagged with the view's hash code, used
 * as the doOnSubscribe hook and handed to the NetSubscriber. Success goes to
 * onUpdateUserInfoSuccess, and failure goes to onUpdateUserInfoFailure after the base error
 * handling.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.mine.ui.view.IUpdateUserInfoView;

import java.util.HashMap;

public class UpdateUserInfoPresenter extends CommonPresenter {

    /**
     * 用户更新信息
     *
     * @param email  邮箱
     * @param uname  昵称
     * @param faceId  头像 ID
     *
     * @param iUpdateUserInfoView  View
     */
    public void updateUserInfo(CharSequence email, CharSequence uname, CharSequence faceId, IUpdateUserInfoView iUpdateUserInfoView){
        int hashCode = iUpdateUserInfoView.hashCode();
        RequestDialogInterface dialogInterface = iUpdateUserInfoView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Each field is put only when TextUtils.isEmpty reports it non-empty: with only uname
        // given, the map has the single key uname, and with all three empty it is sent empty.
        // Values stay CharSequence and are not converted to String.
        if (!TextUtils.isEmpty(email)) hashMap.put("email",email);
        if (!TextUtils.isEmpty(uname)) hashMap.put("uname",uname);
        if (!TextUtils.isEmpty(faceId)) hashMap.put("face_id",faceId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updateUserInfo(hashMap)
                    .doOnSubscribe(dialogInterface),
                iUpdateUserInfoView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iUpdateUserInfoView.onUpdateUserInfoSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        // super.onError runs before the view callback so the base handling happens
                        // first.
                        super.onError(e);
                        iUpdateUserInfoView.onUpdateUserInfoFailure(e);
                    }
                });
    }
}
