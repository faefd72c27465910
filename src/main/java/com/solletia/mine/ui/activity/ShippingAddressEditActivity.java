/*
 * Screen for adding a new shipping address or editing an existing one, chosen by whether the
 * passed-in address has a positive id. initViews sets up the save button, input limits and text
 * watchers, and initData requests the region tree. parseData flattens that tree into three
 * index-aligned lists that feed a province/city/district picker. Each text change or picker choice
 * marks the form edited and re-checks whether save is enabled. Saving validates the fields, builds
 * an AddressParam and hands it to the presenter, whose success callbacks set the result, post an
 * address event and close the screen; back presses ask for confirmation once anything was edited.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.utils.PhoneUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.main.param.AddressParam;
import com.solletia.mine.model.AdministrativeVo;
import com.solletia.mine.model.ShippingAddressVo;
import com.solletia.mine.presenter.ShippingAddressPresenter;
import com.solletia.mine.ui.view.IAddShippingAddressView;
import com.solletia.mine.ui.view.IGetAdministrativeView;
import com.solletia.mine.ui.view.IUpdateShippingAddressView;
import com.norrorio.lib.utils.AInputMethodManagerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/mine/ShippingAddressEditActivity")
public class ShippingAddressEditActivity extends JHBaseTitleActivity implements IGetAdministrativeView, IAddShippingAddressView, IUpdateShippingAddressView {

    /**
     * Bound in the order name, phone, detailed address; every index 0, 1 and 2 used below depends
     * on that order.
     */
    @BindViews({R.id.et_name, R.id.et_phone, R.id.et_detail_address})
    List<EditText> mEditTexts;

    @Autowired(name = "KEY_SHIPPING_ADDRESS")
    ShippingAddressVo mShippingAddressVo;

    private ShippingAddressPresenter mShippingAddressPresenter;
    @BindView(R.id.tv_province)
    TextView mTvProvince;

    private ArrayList<AdministrativeVo.Item> mOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<AdministrativeVo.Item>> mOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AdministrativeVo.Item>>> mOptions3Items = new ArrayList<>();
    /**
     * Region ids sent with the save request. They come from the existing address in edit mode or
     * from the picker, and stay null in add mode until a region is picked.
     */
    private Long mProvinceId, mCityId, mDistrictId;
    private AddressParam mAddressParam;
    /**
     * mIsEdit records that the user changed something, which triggers the unsaved-changes prompt
     * on back. mClicked remembers that the picker was requested before region data arrived, so
     * parseData can open it later.
     */
    private boolean mIsEdit, mClicked;

    @Override
    public int layoutId() {
        return R.layout.activity_shipping_address_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs before the null check. With no address passed in, an empty address object is used
        // so the getters and setters below always have an instance to work on.
        JHRoute.inject(this);
        if (null == mShippingAddressVo) {
            mShippingAddressVo = new ShippingAddressVo();
        }
        mShippingAddressPresenter = new ShippingAddressPresenter();
        mTitleBar.setRightFirstTxt(R.string.save);

        mTitleBar.getRightFirstTextView().setTextColor(ContextCompat.getColorStateList(this, R.color.col_submit_text_selector));
        // Save starts disabled; the text watcher and the picker callback turn it on through
        // checkEnable.
        mTitleBar.getRightFirstTextView().setEnabled(false);
        mTitleBar.getRightFirstTextView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The detailed address is checked before the phone, so when both are invalid only
                // the address toast (at least 5 characters) is shown.
                if (getTextStr(mEditTexts.get(2)).toString().length() < 5) {
                    showLongToast("详细地址请至少输入5个字");
                    return;
                }

                // checkEnable only requires 11 characters, so this check still rejects an
                // 11-character entry that PhoneUtils.isMobile does not accept.
                if (!PhoneUtils.isMobile(getTextStr(mEditTexts.get(1)))) {
                    showLongToast("请输入11位手机号");
                    return;
                }
                // An id of zero or below means a new address, which is added; otherwise the same
                // fields plus the id are sent as an update. The param is kept in mAddressParam
                // because onUpdateShippingAddressSuccess reads it back.
                if (mShippingAddressVo.getAddress_id() <= 0) {
                    mAddressParam = new AddressParam();
                    mAddressParam.setConsignee(getTextStr(mEditTexts.get(0)).toString());
                    mAddressParam.setMobile(getTextStr(mEditTexts.get(1)).toString());
                    mAddressParam.setAddress(getTextStr(mEditTexts.get(2)).toString());
                    mAddressParam.setProvinceId(mProvinceId);
                    mAddressParam.setCityId(mCityId);
                    mAddressParam.setDistrictId(mDistrictId);
                    mShippingAddressPresenter.addShippingAddress(mAddressParam, ShippingAddressEditActivity.this);
                } else {
                    mAddressParam = new AddressParam();
                    mAddressParam.setAddressId(mShippingAddressVo.getAddress_id());
                    mAddressParam.setConsignee(getTextStr(mEditTexts.get(0)).toString());
                    mAddressParam.setMobile(getTextStr(mEditTexts.get(1)).toString());
                    mAddressParam.setAddress(getTextStr(mEditTexts.get(2)).toString());
                    mAddressParam.setProvinceId(mProvinceId);
                    mAddressParam.setCityId(mCityId);
                    mAddressParam.setDistrictId(mDistrictId);
                    mShippingAddressPresenter.updateShippingAddress(mAddressParam, ShippingAddressEditActivity.this);
                }
            }
        });

        // The name is capped at 20 characters and the detailed address at 60; the phone field gets
        // no filter here.
        mEditTexts.get(0).setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEditTexts.get(2).setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

        if (mShippingAddressVo.getAddress_id() <= 0) {
            mTitleBar.setTitle(R.string.add_new_address);
        } else {
            mTitleBar.setTitle(R.string.edit_address);
            // Pre-filling runs before the text watchers are attached below, so loading an existing
            // address does not set mIsEdit or trigger the back confirmation.
            handleAddressInfo(mShippingAddressVo);
        }

        // One watcher is shared by all three fields. Any change marks the form edited and
        // recomputes whether save is enabled.
        MyTextWatcher myTextWatcher = new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsEdit = true;
                mTitleBar.getRightFirstTextView().setEnabled(checkEnable());
            }
        };

        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(myTextWatcher);
        }
    }

    /**
     * Copies the stored ids and text into the form, so an untouched region is saved with its
     * original ids. The region label shows the placeholder "请选择地区" when the province is null;
     * otherwise it joins province, city and district through the format string.
     */
    private void handleAddressInfo(ShippingAddressVo shippingAddressVo) {
        if (null == shippingAddressVo) {
            return;
        }
        mProvinceId = shippingAddressVo.getProvinceId();
        mCityId = shippingAddressVo.getCityId();
        mDistrictId = shippingAddressVo.getDistrictId();
        setText(mEditTexts.get(0), mShippingAddressVo.getConsignee());
        setText(mEditTexts.get(1), mShippingAddressVo.getMobile());
        String province = "请选择地区";
        if (null != mShippingAddressVo.getProvince()) {
            province = getString(R.string.province_city_district,
                    mShippingAddressVo.getProvince(), mShippingAddressVo.getCity(), mShippingAddressVo.getDistrict());
        }
        setText(mTvProvince, province);
        setText(mEditTexts.get(2), mShippingAddressVo.getAddress());
    }

    /**
     * Requests the region tree up front so the picker usually has data by the time the region row
     * is tapped.
     */
    @Override
    public void initData() {
        // 获取所有行政区域数据
        mShippingAddressPresenter.getAdministrative(this);
    }

    @OnClick(R.id.ll_province)
    public void onViewClicked() {
        showAddressDialog();
    }

    /**
     * Sets RESULT_OK with no data, unlike the update path, then posts the address event before
     * finishing.
     */
    @Override
    public void onAddShippingAddressSuccess(HttpResult<ShippingAddressVo> result) {
        showLongToast(R.string.add_address_successfully);
        setResult(RESULT_OK);
        postAddressEvent();
        finish();
    }

    @Override
    public void onAddShippingAddressFailure(Throwable e) {
        showLongToast(R.string.add_address_failure);
    }

    @Override
    public void onUpdateShippingAddressSuccess(HttpResult<ShippingAddressVo> result) {
        showLongToast(R.string.update_add_address_successfully);
        // The returned address is rebuilt locally from the submitted param and the current region
        // names, not from result. It keeps the original id and sets status to 1.
        ShippingAddressVo shippingAddressVo = new ShippingAddressVo();
        shippingAddressVo.setAddress(mAddressParam.getAddress());
        shippingAddressVo.setStatus(1);
        shippingAddressVo.setMobile(mAddressParam.getMobile());
        shippingAddressVo.setConsignee(mAddressParam.getConsignee());
        shippingAddressVo.setProvince(mShippingAddressVo.getProvince());
        shippingAddressVo.setCity(mShippingAddressVo.getCity());
        shippingAddressVo.setDistrict(mShippingAddressVo.getDistrict());
        shippingAddressVo.setAddress_id(mShippingAddressVo.getAddress_id());
        Intent intent = new Intent();
        intent.putExtra("KEY_SHIPPING_ADDRESS", shippingAddressVo);
        setResult(RESULT_OK, intent);
        postAddressEvent();
        finish();
    }

    @Override
    public void onUpdateShippingAddressFailure(Throwable e) {
        showLongToast(R.string.update_add_address_failure);
    }

    @Override
    public void onGetAdministrativeSuccess(HttpResult<AdministrativeVo> result) {
        // A null response or null data leaves the previous lists unchanged.
        if (result == null || result.getData() == null) return;
        parseData(result.getData());
    }

    /**
     * Nothing is shown on failure. If the lists are still empty, the next tap on the region row
     * repeats the request through showAddressDialog.
     */
    @Override
    public void onGetAdministrativeFailure(Throwable e) {

    }

    /**
     * 显示地址弹窗
     */
    private void showAddressDialog() {
        // The keyboard is hidden first so it does not cover the picker.
        AInputMethodManagerUtils.hideSoftInputFromWindow(this);
        // With no region data yet, the tap is remembered in mClicked and the request is repeated;
        // parseData opens the picker once data arrives.
        if (CollectionUtils.isEmpty(mOptions1Items)) {
            mClicked = true;
            mShippingAddressPresenter.getAdministrative(this);
            return;
        }
        // 条件选择器
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mIsEdit = true;
                // Option indexes map straight into the three lists because parseData keeps them
                // aligned: the cities of province i are mOptions2Items[i], and the districts of
                // city c are mOptions3Items[i][c].
                String tx = mOptions1Items.get(options1).getPickerViewText();
                String tx2 = mOptions2Items.get(options1).get(options2).getPickerViewText();
                String tx3 = mOptions3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // Names are stored in mShippingAddressVo so the update success path can return
                // them with the result.
                mShippingAddressVo.setProvince(tx);
                mShippingAddressVo.setCity(tx2);
                mShippingAddressVo.setDistrict(tx3);
                String province = getString(R.string.province_city_district, tx, tx2, tx3);
                setText(mTvProvince, province);
                mProvinceId = mOptions1Items.get(options1).getId();
                mCityId = mOptions2Items.get(options1).get(options2).getId();
                mDistrictId = mOptions3Items.get(options1).get(options2).get(options3).getId();
                mTitleBar.getRightFirstTextView().setEnabled(checkEnable());
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // check turns an empty level into null, so the picker gets null rather than an empty list
        // for that level.
        pvCustomOptions.setPicker(check(mOptions1Items), check(mOptions2Items), check(mOptions3Items));
        pvCustomOptions.show();
    }

    /**
     * 如果为空则不加载
     */
    private ArrayList check(ArrayList options) {
        // Returns null for both null and empty input; otherwise it returns the same list instance.
        if (null == options || options.isEmpty()) {
            return null;
        }
        return options;
    }

    /**
     * 检查是否所有必填项均已填写
     */
    private boolean checkEnable() {
        // True only when isAllInput accepts the fields, the region label is non-empty, the
        // detailed address has at least 5 characters and the phone at least 11. For example, a
        // 10-character phone keeps save disabled whatever else is entered.
        return mShippingAddressPresenter.isAllInput(mEditTexts) && !TextUtils.isEmpty(getTextStr(mTvProvince))
                && getTextStr(mEditTexts.get(2)).length() >= 5 && getTextStr(mEditTexts.get(1)).length() >= 11;
    }

    /**
     * 解析地区数据
     */
    private void parseData(AdministrativeVo administrativeVo) {
        // All three lists are cleared first, so a repeated fetch, such as the retry from
        // showAddressDialog, replaces the data instead of appending to it.
        mOptions1Items.clear();
        mOptions2Items.clear();
        mOptions3Items.clear();
        List<AdministrativeVo.ProvinceVo> provinceVoList = administrativeVo.getProvinces();
        if (CollectionUtils.isEmpty(provinceVoList)) return;
        for (int i = 0; i < provinceVoList.size(); i++) {
            AdministrativeVo.Item item = provinceVoList.get(i);
            ArrayList<AdministrativeVo.Item> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<AdministrativeVo.Item>> options3Items_01 = new ArrayList<>();
            //省份不包含“全国”，“国外”选项
            if (!"全国".equals(item.getName()) && !"国外".equals(item.getName())) {
                // Entries named "全国" (nationwide) and "国外" (abroad) are skipped at all three
                // levels, which keeps the lists aligned. For example, provinces [A, 全国, B] give
                // the first-level list [A, B].
                mOptions1Items.add(item);
                // A province with no cities gets one empty-named city with one empty-named
                // district, so entries exist at [i][0] and [i][0][0].
                if (CollectionUtils.isEmpty(provinceVoList.get(i).getCities())) {
                    //城市是否为空,为空添加默认空数据。
                    AdministrativeVo.Item cityVo = new AdministrativeVo.Item();
                    cityVo.setName("");
                    options2Items_01.add(cityVo);
                    ArrayList<AdministrativeVo.Item> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                    AdministrativeVo.Item vo = new AdministrativeVo.Item();
                    vo.setName("");//添加默认空数据
                    cityAreaList.add(vo);
                    options3Items_01.add(cityAreaList);
                } else {
                    int cityCount = provinceVoList.get(i).getCities().size();//该省的城市数量
                    for (int c = 0; c < cityCount; c++) {
                        options2Items_01.add(provinceVoList.get(i).getCities().get(c));
                        ArrayList<AdministrativeVo.Item> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                        // Likewise, a city with no districts gets a single empty-named district,
                        // so its third-level list is never empty.
                        if (CollectionUtils.isEmpty(provinceVoList.get(i).getCities().get(c).getDistricts())) {
                            AdministrativeVo.Item vo = new AdministrativeVo.Item();
                            vo.setName("");
                            cityAreaList.add(vo);
                        } else {
                            int districtCount = provinceVoList.get(i).getCities().get(c).getDistricts().size();//该城市的区域数量
                            for (int d = 0; d < districtCount; d++) {
                                cityAreaList.add(provinceVoList.get(i).getCities().get(c).getDistricts().get(d));
                            }
                        }
                        //添加该城市所有地区的数据
                        options3Items_01.add(cityAreaList);
                    }
                }
                mOptions2Items.add(options2Items_01);
                mOptions3Items.add(options3Items_01);
            }
        }
        // Opens the picker only when a tap came in before data was ready. The flag is reset so
        // later fetches do not open it unasked.
        if (!CollectionUtils.isEmpty(mOptions1Items) && mClicked) {
            mClicked = false;
            showAddressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, leaving needs confirmation, and only the positive button leaves
        // the screen. Without edits, back behaves normally.
        if (mIsEdit) {
            new CommonDialog.Builder(this)
                    .setContent(getString(R.string.information_has_not_been_saved_yet_confirm_to_return))
                    .setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            superOnBackPressed();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 发送地址变更事件
     */
    private void postAddressEvent() {
        // Posts command 501 on the default EventBus. Both the add and update success paths send it
        // before finishing.
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(501);
        EventBus.getDefault().post(baseResponse);
    }
}
