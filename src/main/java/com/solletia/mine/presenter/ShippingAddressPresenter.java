/*
 * Drives the shipping-address screens: each public method takes a view, builds a parameter map,
 * calls the matching ApiManager endpoint and routes the reply back to that view. Every method
 * first tags the view's request dialog with the view's hash code. It then subscribes through
 * AbRxJavaUtils.toSubscribe with the view's getLifecycleDestroy value, binding the request to that
 * view. Most requests hand the dialog to doOnSubscribe and to the NetSubscriber, while the address
 * list reports progress through a pull-to-refresh helper instead. In each subscriber, onNext
 * forwards the HttpResult to a success callback, and onError runs the base NetSubscriber handling
 * before calling the view's failure callback.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.pullrefresh.IRefreshHelper;
import com.solletia.main.param.AddressParam;
import com.solletia.mine.model.AdministrativeVo;
import com.solletia.mine.model.ShippingAddressVo;
import com.solletia.mine.model.ShippingAddressWrap;
import com.solletia.mine.ui.view.IAddShippingAddressView;
import com.solletia.mine.ui.view.IGetAdministrativeView;
import com.solletia.mine.ui.view.IGetDefaultAddressView;
import com.solletia.mine.ui.view.IShippingAddressView;
import com.solletia.mine.ui.view.IUpdateShippingAddressView;

import java.util.HashMap;
import java.util.List;

public class ShippingAddressPresenter extends CommonPresenter {

    /**
     * 获取省市区县地址详情
     *
     * @param iShippingAddressView GetAdministrative View
     */
    public void getAdministrative(IGetAdministrativeView iShippingAddressView){
        // The dialog is tagged with the view's hash code before the request is built, so the tag
        // is already set when doOnSubscribe and the subscriber receive the dialog.
        int hashCode = iShippingAddressView.hashCode();
        RequestDialogInterface dialogInterface = iShippingAddressView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        // The map stays empty; this request carries no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        // The dialog itself is the doOnSubscribe hook, so it is invoked when toSubscribe starts
        // the request, and the same dialog is given to the NetSubscriber constructor.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAdministrative(hashMap)
                        .doOnSubscribe(dialogInterface),
                iShippingAddressView.getLifecycleDestroy(), new NetSubscriber<AdministrativeVo>(dialogInterface) {
                    @Override public void onNext(HttpResult<AdministrativeVo> result) {
                        iShippingAddressView.onGetAdministrativeSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        // super.onError runs before the view callback, so the base subscriber's
                        // error handling happens first; dropping this call would skip that
                        // handling.
                        super.onError(e);
                        iShippingAddressView.onGetAdministrativeFailure(e);
                    }
                });
    }

    /**
     * 获取收货地址列表
     *
     * @param iShippingAddressView  ShippingAddress View
     */
    public void getShippingAddress(boolean isRefresh, IRefreshHelper refreshHelper, IShippingAddressView iShippingAddressView){
        // A null helper or a null view turns the call into a silent no-op: no request is made and
        // neither callback fires.
        if(null==refreshHelper||null==iShippingAddressView){
            return;
        }
        // A refresh resets the helper's page counter before the request; a load-more leaves the
        // counter as it is.
        if (isRefresh) refreshHelper.resetPageNum();

        int hashCode = iShippingAddressView.hashCode();
        RequestDialogInterface dialogInterface = iShippingAddressView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Unlike the other requests, the dialog is neither the doOnSubscribe hook nor passed to
        // the subscriber here, and the map carries no paging keys; progress is reported through
        // the refresh helper.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getShippingAddress(hashMap),
                iShippingAddressView.getLifecycleDestroy(), new NetSubscriber<List<ShippingAddressVo>>(){
                    @Override public void onNext(HttpResult<List<ShippingAddressVo>> result) {
                        // The refresh or load-more indicator is finished with true before the view
                        // receives the list; the error path below finishes it with false.
                        refreshHelper.finishRefreshOrLoadMore(true);
                        iShippingAddressView.onGetShippingAddressSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        refreshHelper.finishRefreshOrLoadMore(false);
                        iShippingAddressView.onGetShippingAddressFailure(e);
                    }
                });
    }

    /**
     * 获取默认收货地址
     *
     * @param iDefaultAddress  DefaultAddress View
     */
    public void getDefaultAddress(IGetDefaultAddressView iDefaultAddress){
        int hashCode = iDefaultAddress.hashCode();
        RequestDialogInterface dialogInterface = iDefaultAddress.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDefaultAddress(hashMap)
                        .doOnSubscribe(dialogInterface),
                iDefaultAddress.getLifecycleDestroy(), new NetSubscriber<ShippingAddressWrap>(dialogInterface) {
                    @Override public void onNext(HttpResult<ShippingAddressWrap> result) {
                        iDefaultAddress.onGetDefaultAddressSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iDefaultAddress.onGetDefaultAddressFailure(e);
                    }
                });
    }

    /**
     * 设置默认收货地址
     *
     * @param addressId  地址 ID
     * @param iShippingAddressView  ShippingAddress View
     */
    public void setDefaultShippingAddress(long addressId, IShippingAddressView iShippingAddressView){
        int hashCode = iShippingAddressView.hashCode();
        RequestDialogInterface dialogInterface = iShippingAddressView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Only address_id is sent, naming the saved address that should become the default.
        hashMap.put("address_id", addressId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().setDefaultShippingAddress(hashMap)
                        .doOnSubscribe(dialogInterface),
                iShippingAddressView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iShippingAddressView.onSetDefaultShippingAddressSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iShippingAddressView.onSetDefaultShippingAddressFailure(e);
                    }
                });
    }

    /**
     * 添加收货地址
     *
     * @param addressParam  地址参数
     * @param iAddShippingAddressView  AddShippingAddress View
     */
    public void addShippingAddress(AddressParam addressParam, IAddShippingAddressView iAddShippingAddressView){
        int hashCode = iAddShippingAddressView.hashCode();
        RequestDialogInterface dialogInterface = iAddShippingAddressView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // Every field is put unconditionally, so a null getter value becomes a null entry, which
        // HashMap accepts; updateShippingAddress skips nulls instead.
        hashMap.put("consignee", addressParam.getConsignee());
        hashMap.put("province_id", addressParam.getProvinceId());
        hashMap.put("city_id", addressParam.getCityId());
        hashMap.put("district_id", addressParam.getDistrictId());
        hashMap.put("address", addressParam.getAddress());
        hashMap.put("zipcode", addressParam.getZipcode());
        hashMap.put("mobile", addressParam.getMobile());
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().addShippingAddress(hashMap)
                        .doOnSubscribe(dialogInterface),
                iAddShippingAddressView.getLifecycleDestroy(), new NetSubscriber<ShippingAddressVo>(dialogInterface) {
                    @Override public void onNext(HttpResult<ShippingAddressVo> result) {
                        iAddShippingAddressView.onAddShippingAddressSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iAddShippingAddressView.onAddShippingAddressFailure(e);
                    }
                });
    }

    /**
     * 修改收货地址
     *
     * @param addressParam  地址参数
     * @param iUpdateShippingAddressView  UpdateShippingAddress View
     */
    public void updateShippingAddress(AddressParam addressParam, IUpdateShippingAddressView iUpdateShippingAddressView){
        int hashCode = iUpdateShippingAddressView.hashCode();
        RequestDialogInterface dialogInterface = iUpdateShippingAddressView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // address_id is put unconditionally because it selects the record to change; every other
        // field is optional.
        hashMap.put("address_id", addressParam.getAddressId());
        // Each optional field is added only when non-null, so the map holds just what the caller
        // set: a param with address id 7 and only a new mobile yields a map with the keys
        // address_id and mobile alone.
        if (null!=addressParam.getConsignee()) hashMap.put("consignee", addressParam.getConsignee());
        if (null!=addressParam.getProvinceId()) hashMap.put("province_id", addressParam.getProvinceId());
        if (null!=addressParam.getCityId()) hashMap.put("city_id", addressParam.getCityId());
        if (null!=addressParam.getDistrictId()) hashMap.put("district_id", addressParam.getDistrictId());
        if (null!=addressParam.getAddress()) hashMap.put("address", addressParam.getAddress());
        if (null!=addressParam.getZipcode()) hashMap.put("zipcode", addressParam.getZipcode());
        if (null!=addressParam.getMobile()) hashMap.put("mobile", addressParam.getMobile());
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().updateShippingAddress(hashMap)
                        .doOnSubscribe(dialogInterface),
                iUpdateShippingAddressView.getLifecycleDestroy(), new NetSubscriber<ShippingAddressVo>(dialogInterface) {
                    @Override public void onNext(HttpResult<ShippingAddressVo> result) {
                        iUpdateShippingAddressView.onUpdateShippingAddressSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iUpdateShippingAddressView.onUpdateShippingAddressFailure(e);
                    }
                });
    }

    /**
     * 删除收货地址
     *
     * @param addressId  地址 ID
     * @param iShippingAddressView  ShippingAddress View
     */
    public void deleteShippingAddress(long addressId, IShippingAddressView iShippingAddressView){
        int hashCode = iShippingAddressView.hashCode();
        RequestDialogInterface dialogInterface = iShippingAddressView.getRequestDialog();
        dialogInterface.setTag(hashCode);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The id is the only parameter, selecting the address to delete; success and failure go to
        // the same list view that loads the addresses.
        hashMap.put("address_id", addressId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().deleteShippingAddress(hashMap)
                        .doOnSubscribe(dialogInterface),
                iShippingAddressView.getLifecycleDestroy(), new NetSubscriber<Object>(dialogInterface) {
                    @Override public void onNext(HttpResult<Object> result) {
                        iShippingAddressView.onDeleteShippingAddressSuccess(result);
                    }
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        iShippingAddressView.onDeleteShippingAddressFailure(e);
                    }
                });
    }
}
