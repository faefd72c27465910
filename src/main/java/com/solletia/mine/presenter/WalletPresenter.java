/*
 * Fetches the wallet summary and paged wallet detail filtered by wallet type. getWallet ties the
 * request dialog to the call through doOnSubscribe and the NetSubscriber. getWalletDetail passes
 * only the view's hash code to its subscriber and reports progress through an IRefreshHelper. Both
 * tag the dialog with the view's hash code first and bind the subscription to the view's
 * getLifecycleDestroy. On error, the base NetSubscriber handling runs before the view's failure
 * callback.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.pullrefresh.IRefreshHelper;
import com.solletia.mine.model.WalletDetailVo;
import com.solletia.mine.model.WalletVo;
import com.solletia.mine.ui.view.IWalletDetailView;
import com.solletia.mine.ui.view.IWalletView;

import java.util.HashMap;

public class WalletPresenter {

    /**
     * 我的钱包
     *
     * @param iWalletView   Wallet View
     */
    public void getWallet(IWalletView iWalletView){
        int hashCode = iWalletView.hashCode();
        RequestDialogInterface dialogInterface = iWalletView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        // The map stays empty; the summary request takes no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getWallet(hashMap)
                        .doOnSubscribe(dialogInterface),
                iWalletView.getLifecycleDestroy(), new NetSubscriber<WalletVo>(dialogInterface) {
                    @Override public void onNext(HttpResult<WalletVo> result) {
                        iWalletView.onGetWalletSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iWalletView.onGetWalletFailure(e);
                    }
                });
    }

    /**
     * 我的钱包详细
     *
     * @param isRefresh   是否刷新
     * @param refreshHelper  刷新辅助
     * @param userWalletType  钱包类型
     * @param iWalletDetailView  Wallet Detail View
     */
    public void getWalletDetail(boolean isRefresh, IRefreshHelper refreshHelper, int userWalletType, IWalletDetailView iWalletDetailView){
        // A null helper or a null view returns without a request or callback.
        if(null==refreshHelper||null==iWalletDetailView){
            return;
        }
        // Resetting before getCurrentPageNum is read means a refresh asks for the reset page,
        // while a load-more sends the helper's current page unchanged.
        if (isRefresh) refreshHelper.resetPageNum();

        int hashCode = iWalletDetailView.hashCode();
        iWalletDetailView.getRequestDialog().setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", refreshHelper.getCurrentPageNum());
        hashMap.put("pageSize", refreshHelper.getPageSize());
        // userWalletType is forwarded unchanged alongside the paging values; this method does not
        // check its range.
        hashMap.put("userWalletType", userWalletType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getWalletDetail(hashMap),
                iWalletDetailView.getLifecycleDestroy(), new NetSubscriber<WalletDetailVo>(hashCode) {
                    @Override public void onNext(HttpResult<WalletDetailVo> result) {
                        // The helper is finished with true here and with false on error, before
                        // the view is told in both cases.
                        refreshHelper.finishRefreshOrLoadMore(true);
                        iWalletDetailView.onGetWalletDetailSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        refreshHelper.finishRefreshOrLoadMore(false);
                        iWalletDetailView.onGetWalletDetailFailure(e);
                    }
                });
    }
}
