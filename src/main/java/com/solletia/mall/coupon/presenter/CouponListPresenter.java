/*
 * Loads coupon list data for three kinds of view, chosen by the constructor: a title view that
 * gets industry tab names, a sub-list view that gets pages of coupons, and an industry view that
 * gets scene data. Only the view passed in is set, so each public method must match the
 * constructor used. The page request is shared by both list views, and its response is split by
 * isTitle.
 */
package com.solletia.mall.coupon.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.base.page.PageVo;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.coupon.view.ICouponIndustryView;
import com.solletia.mall.coupon.view.ICouponListView;
import com.solletia.mall.coupon.view.ICouponSubListView;
import com.solletia.mall.coupon.vo.SceneVo;
import com.solletia.mall.store.vo.SearchVo;

import java.util.HashMap;

public class CouponListPresenter {
    ICouponListView titleView;
    ICouponSubListView mSubListView;
    /**
     * This flag picks titleView or mSubListView inside doList. The industry-view constructor also
     * sets it false, so getIndustryCoupon is the method that fits that case.
     */
    private boolean isTitle;
    ICouponIndustryView mICouponIndustryView;

    public CouponListPresenter(ICouponListView pTitleView) {
        this.titleView = pTitleView;
        isTitle = true;
    }

    public CouponListPresenter(ICouponSubListView pSubListView) {
        this.mSubListView = pSubListView;
        isTitle = false;
    }

    public CouponListPresenter(ICouponIndustryView icouponindustryview) {
        this.mICouponIndustryView = icouponindustryview;
        isTitle = false;
    }

    /**
     * Asks for industry coupon scene data for the industry view. A null payload is ignored, and
     * errors go to falure.
     */
    public void getIndustryCoupon() {
        getSceneIndustry();
    }

    private void getSceneIndustry() {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getIndustryCoupon(), mICouponIndustryView.getLifecycleDestroy(), new NetSubscriber<SceneVo>() {
            @Override
            public void onNext(HttpResult<SceneVo> pSceneTitleHttpResult) {
                SceneVo sceneTitleVo = pSceneTitleHttpResult.getData();
                if (sceneTitleVo != null) {
                    mICouponIndustryView.success(sceneTitleVo);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mICouponIndustryView.falure(e);
            }
        });
    }

    public void dogetList(final int pageNumber, String industryName, boolean isDialog, String scene) {
        doList(pageNumber, industryName, isDialog, scene);
    }

    /**
     * The query carries the industry name, the page number, a page size fixed at 20 and the scene.
     * Callers choose only the page number.
     */
    private void doList(final int pageNumber, String industryName, boolean isDialog, String scene) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("industryName", industryName);
        map.put("pageNum", pageNumber);
        map.put("pageSize", 20);
        map.put("scene", scene);

        RequestDialogInterface dialog = null;
        // The dialog comes from whichever list view is active, but it is attached only when
        // isDialog is true.
        if (isTitle) {
            dialog = titleView.getRequestDialog();
        } else {
            dialog = mSubListView.getRequestDialog();
        }

        // The dialog is copied into a final local so the anonymous subscriber can use it.
        final RequestDialogInterface finalDialog = dialog;
        // With isDialog, the observable runs doOnSubscribe(dialog) and the subscriber receives the
        // same dialog. Without it, the subscriber gets null. The destroy lifecycle also comes from
        // the active view.
        AbRxJavaUtils.toSubscribe(isDialog ? ApiManager.getInstance().getFragmentCouponList(map).doOnSubscribe(dialog) : ApiManager.getInstance().getFragmentCouponList(map), isTitle ? titleView.getLifecycleDestroy() : mSubListView.getLifecycleDestroy(), new NetSubscriber<PageVo<SearchVo.CouponList>>(isDialog ? finalDialog : null) {

            @Override
            public void onError(Throwable pE) {
                super.onError(pE);
                // Title views get no failure callback here and only hear about errors through
                // commonCall.
                if (!isTitle) {
                    mSubListView.onGetCouponListFailure(pE);
                }
            }

            @Override
            public void onNext(HttpResult<PageVo<SearchVo.CouponList>> result) {
                if (isTitle) {
                    // Title tabs update only when the industry name list is non-empty. Null data
                    // leaves them as they are.
                    if (result.getData() != null && AbPreconditions.checkNotEmptyList(result.getData().getIndustryNameList())) {
                        titleView.onGetCouponTitleSuccess(result.getData().getIndustryNameList(), result.getData().getIndustryCateIdList());
                    }
                } else {
                    // Null data counts as an empty page, so the refresh still ends.
                    mSubListView.onGetCouponListSuccess(pageNumber, result.getData() == null ? null : result.getData().getList());
                }
            }

            @Override
            public void commonCall(Throwable pE) {
                // Both branches post event 802 before passing the common callback on to their
                // view.
                super.commonCall(pE);
                if (!isTitle) {
                    mSubListView.post(802);
                    mSubListView.onGetCouponListCommonCall(pE);
                } else {
                    titleView.post(802);
                    titleView.onCommonCall(pE);
                }
            }
        });
    }
}
