/*
 * Loads the level explanation for a pull-to-refresh screen and closes the refresh state before
 * passing the result or error to the view. No paging parameters are sent, so the helper's page
 * number is reset on refresh but never read.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.pullrefresh.IRefreshHelper;
import com.solletia.mine.model.LevelVo;
import com.solletia.mine.ui.view.ILevelView;

import java.util.HashMap;

public class LevelPresenter {

    public void getLevelExplain(boolean isRefresh, final IRefreshHelper refreshHelper, final ILevelView orderListView) {

        // Returns without any callback if the helper or the view is missing.
        if (refreshHelper == null || orderListView == null) {
            return;
        }
        if (isRefresh) {
            refreshHelper.resetPageNum();
        }

        int requestTag = orderListView.hashCode();
        RequestDialogInterface requestDialog = orderListView.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getLevelExplain(map),
                orderListView.getLifecycleDestroy(), new NetSubscriber<LevelVo>() {
                    @Override
                    public void onNext(HttpResult<LevelVo> levelVoHttpResult) {
                        refreshHelper.finishRefreshOrLoadMore(true);
                        orderListView.onGetLevelSuccess(levelVoHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the refresh state is closed before the base error handler runs, the
                        // reverse of the order in CouponPresenter.
                        refreshHelper.finishRefreshOrLoadMore(false);
                        super.onError(e);
                        orderListView.onGetLevelFailure(e);
                    }
                });
    }
}
