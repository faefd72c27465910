/*
 * Drives the parenting screen's requests: baby and pregnancy status, recommended reading, editing
 * baby info, and deleting or editing pregnancy info. Each method builds a parameter map, calls
 * ApiManager, and subscribes through AbRxJavaUtils with a lifecycle value taken from the fragment.
 * Results and errors are then forwarded to INurtureChildView callbacks. The fragment supplies the
 * lifecycle binding, plus the request dialog and doOnSubscribe hook for the baby-edit and delete
 * calls. The view handles dialog display and result handling.
 */
package com.solletia.home.presenter.impl;

import com.solletia.api.ApiManager;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.home.ui.view.INurtureChildView;
import com.solletia.home.vo.RecommendReadVo;
import com.solletia.mine.ui.vo.BabyStatusVo;

import java.util.HashMap;
import java.util.List;

public class NurtureChildPresenter {

    /**
     * Used only for lifecycle binding, the request dialog and doOnSubscribe; results never go to
     * it.
     */
    private BaseFragment mFragment;
    private INurtureChildView mView;

    public NurtureChildPresenter(BaseFragment fragment, INurtureChildView view) {
        this.mFragment = fragment;
        this.mView = view;
    }

    /**
     * 获取孕期，baby信息
     */
    public void getBabyStatusInfo() {
        // No dialog is passed to NetSubscriber here; the view's own showDialog is used instead.
        mView.showDialog();

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getBabyStatusInfo(), mFragment.bindToLifecycle(),
                new NetSubscriber<BabyStatusVo>() {
                    @Override
                    public void onNext(HttpResult<BabyStatusVo> response) {
                        mView.setBabyStatusResult(response);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setBabyStatusError(e);
                    }
                    @Override
                    public void commonCall(Throwable throwable) {
                        // The base commonCall runs before the view is told, so the subscriber's
                        // own handling comes first.
                        super.commonCall(throwable);
                        mView.setBabyStatusCommon();
                    }
                });
    }


    /**
     * 育儿 - 推荐阅读
     */
    public void getRecommendRead(int status, long babyId, long babyBirthday) {
        mView.showDialog();
        // type is always sent, while tusBabyId and babyBirthday are added only when positive, so 0
        // means "not set". For example, status 2, babyId 0 and birthday 0 send only {type=2}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", status);
        if (babyId > 0) {
            map.put("tusBabyId", babyId);
        }
        if (babyBirthday > 0) {
            map.put("babyBirthday", babyBirthday);
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getRecommendRead(map), mFragment.bindToLifecycle(),
                new NetSubscriber<List<RecommendReadVo>>() {
                    @Override
                    public void onNext(HttpResult<List<RecommendReadVo>> response) {
                        // Data reaches the view only when the response is non-null and its code is
                        // 0. Any other code leads to no setRecommendRead call.
                        if(response != null && response.getCode() == 0){
                            mView.setRecommendRead(response.getData());
                        }
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                        mView.setRecommendReadCommon();
                    }
                });
    }


    /**
     * 编辑宝宝信息
     *
     * @param babyId       宝宝id
     * @param babyName     宝宝昵称
     * @param babyBirthday 出生日期
     * @param babySex      宝宝性别
     * @param babyImage    宝宝头像
     */
    public void updateBabyInfo(String babyId, String babyName,
                               long babyBirthday, int babySex, String babyImage) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the id passes through AbStringUtils.nullOrString. The other fields are put as
        // given, so babyBirthday and babySex are sent even when 0.
        map.put("tusBabyId", AbStringUtils.nullOrString(babyId));
        map.put("babyName", babyName);
        map.put("babyBirthday", babyBirthday);
        map.put("babySex", babySex);
        map.put("babyImage", babyImage);
        // This call chains doOnSubscribe(mFragment) and gives the fragment's request dialog to
        // NetSubscriber. The status and reading calls do neither and bind with bindToLifecycle
        // instead.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updateBabyInfo(map).doOnSubscribe(mFragment),
                mFragment.getLifecycleDestroy(),
                new NetSubscriber<Object>(mFragment.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<Object> response) {
                        mView.setUpdateBabyInfoResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setUpdateBabyInfoError(e);
                    }
                });
    }


    /**
     * 删除孕期信息
     *
     * @param pregnantId 孕期id
     */
    public void deletePregnantInfo(String pregnantId) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the pregnancy id is sent. With no onError override, failures reach only the base
        // NetSubscriber handling and the view hears nothing.
        map.put("tusPregnancyId", pregnantId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().deletePregnantInfo(map).doOnSubscribe(mFragment),
                mFragment.getLifecycleDestroy(),
                new NetSubscriber<Object>(mFragment.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<Object> response) {
                        mView.setDeletePregnantInfo(response);
                    }
                });
    }

    /**
     * 编辑孕期信息
     *
     * @param status      孕期状态
     * @param productTime 预产期
     */
    public void updatePregnantInfo(int status, long productTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pregnancyStatus", status);
        // pregnancyStatus is always sent, while preProductionTime is added only when positive, so
        // 0 leaves the due date out of the request.
        if (productTime > 0)
            map.put("preProductionTime", productTime);
        // Unlike the other edit calls, this one passes no dialog and chains no doOnSubscribe.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updatePregnantInfo(map),
                mFragment.getLifecycleDestroy(),
                new NetSubscriber<Object>() {
                    @Override
                    public void onNext(HttpResult<Object> response) {
                        mView.setUpdatePregnantInfo(response);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setUpdatePregnantError(e);
                    }
                });
    }

}
