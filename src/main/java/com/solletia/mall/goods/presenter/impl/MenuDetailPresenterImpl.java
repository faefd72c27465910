/*
 * Loads a menu list, a single menu's details and consult-button data for a product, and sends each
 * result to the view. The two menu loads show and hide the request dialog of the activity given to
 * the constructor, not a view dialog. Errors reach the view's setDataError tagged with the
 * constants declared here.
 */
package com.solletia.mall.goods.presenter.impl;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.model.IMenuDetailModel;
import com.solletia.mall.goods.model.impl.MenuDetailModelImpl;
import com.solletia.mall.goods.presenter.IMenuDetailPresenter;
import com.solletia.mall.goods.ui.view.IMenuDetailView;
import com.solletia.mall.goods.vo.MenuDetailVo;
import com.solletia.mall.goods.vo.MenuListVo;

import java.util.List;

public class MenuDetailPresenterImpl implements IMenuDetailPresenter {
    private BaseActivity mBaseActivity;
    private IMenuDetailView mIMenuDetailView;
    private IMenuDetailModel mIMenuDetailModel;

    /**
     * TAG_MENU_LIST is used only for errors; a successful list goes to setMenuList instead of
     * setDataSuccess.
     */
    public static final int TAG_MENU_LIST = 0;
    public static final int TAG_MENU_DETAIL = 1;
    public static final int TAG_CONSULT = 2;

    public MenuDetailPresenterImpl(BaseActivity baseActivity, IMenuDetailView iMenuDetailView) {
        this.mBaseActivity = baseActivity;
        this.mIMenuDetailView = iMenuDetailView;
        this.mIMenuDetailModel = new MenuDetailModelImpl(this.mBaseActivity);
    }

    /**
     * The dialog is closed only in commonCall, and this method sends no common-call notice to the
     * view.
     */
    @Override
    public void getMenuList(long goodsId) {
        mBaseActivity.showRequestDialog();
        mIMenuDetailModel.getMenuList(goodsId,new NetSubscriber<List<MenuListVo>>() {
            @Override
            public void onNext(HttpResult<List<MenuListVo>> result) {
                mIMenuDetailView.setMenuList(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIMenuDetailView.setDataError(TAG_MENU_LIST, e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mBaseActivity.dismissRequestDialog();
            }
        });
    }

    /**
     * The argument is named menuId here but goodsId in the interface; it is passed to the model
     * unchanged.
     */
    @Override
    public void getMenuDetail(long menuId) {
        mBaseActivity.showRequestDialog();
        mIMenuDetailModel.getMenuDetail(menuId,new NetSubscriber<MenuDetailVo>() {
            @Override
            public void onNext(HttpResult<MenuDetailVo> result) {
                mIMenuDetailView.setDataSuccess(TAG_MENU_DETAIL, result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIMenuDetailView.setDataError(TAG_MENU_DETAIL, e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mBaseActivity.dismissRequestDialog();
            }
        });
    }

    /**
     * No dialog is shown and commonCall is not overridden, so this request has no loading
     * indicator. Failures arrive under TAG_CONSULT.
     */
    @Override
    public void getConsultButtonInfo(long goodsId, long storeId) {
        mIMenuDetailModel.getConsultButtonInfo(goodsId, storeId, new NetSubscriber<DemandVo>() {
            @Override
            public void onNext(HttpResult<DemandVo> result) {
                mIMenuDetailView.setConsultButtonInfo(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIMenuDetailView.setDataError(TAG_CONSULT, e);
            }

        });
    }
}
