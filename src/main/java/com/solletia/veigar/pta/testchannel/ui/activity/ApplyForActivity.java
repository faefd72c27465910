/*
 * Runs the screen where a user fills in and submits a trial application for one product. The
 * launching route supplies the product id. initData then fetches the form setup, which decides
 * whether a delivery address is needed and loads the default address in that case. It also shows
 * the reason and contact fields the server lists, or submits at once when there is nothing to fill
 * in. The user may swap the address through the picker, whose answer arrives in onActivityResult,
 * and userApply checks the fields and posts the application. buttonType is shared by the title-bar
 * back button, the confirm button and onBackPressed, and switches the screen from submit mode to a
 * return mode that finishes with result 100.
 */
package com.solletia.veigar.pta.testchannel.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.api.ApiManager;
import com.solletia.veigar.pta.myprobation.vo.MyProbationVo;
import com.solletia.veigar.pta.testchannel.model.ApplyFormVo;
import com.solletia.veigar.pta.testchannel.model.ProductApplyFormVo;
import com.solletia.veigar.pta.testchannel.model.ShippingAddressVo;

import java.util.HashMap;
import java.util.List;

@Route(path = "/pta/ApplyForActivity")
public class ApplyForActivity extends JHBaseTitleActivity {
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_no_address)
    TextView mTvNoAddress;
    @BindView(R2.id.iv_address_require)
    ImageView mIvAddressRequire;
    @BindView(R2.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.cl_address)
    ConstraintLayout mClAddress;
    @BindView(R2.id.v_divide2)
    View mVDivide2;
    @BindView(R2.id.divide_address)
    View mDivideAddress;
    @BindView(R2.id.tv_contact)
    TextView mTvContact;
    @BindView(R2.id.tv_wx_title)
    TextView mTvWxTitle;
    @BindView(R2.id.tv_wx)
    EditText mTvWx;
    @BindView(R2.id.g_contact)
    Group mGContact;
    @BindView(R2.id.iv_contact_require)
    ImageView mIvContactRequire;
    @BindView(R2.id.tv_reason_title)
    TextView mTvReasonTitle;
    @BindView(R2.id.tv_reason)
    EditText mTvReason;
    @BindView(R2.id.cl_reason)
    ConstraintLayout mClReason;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.iv_reason_require)
    ImageView mIvReasonRequire;
    @BindView(R2.id.g_reason)
    Group mGReason;
    @BindView(R2.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R2.id.apply_success_cl)
    ConstraintLayout mApplySuccessCl;
    @BindView(R2.id.g_address)
    Group mGAddress;
    /**
     * The three route fields are filled by ARouter's inject in initViews. mDeliverFlag starts at
     * -1 and is replaced by the server's value once the form loads.
     */
    @Autowired(name = "trialProductId")
    String mTrialProductId;
    @Autowired(name = "applyConditionType")
    int mApplyConditionType;
    @Autowired(name = "deliverFlag")
    int mDeliverFlag = -1;
    /**
     * Region ids of the current address, set by getDefaultAddress or onActivityResult and sent by
     * userApply only when mDeliverFlag is 0.
     */
    private long mProvinceId;//省id
    private long mCityId;//市id
    private long mAreaId;//区id
    private int buttonType;//0 提交申请 1 返回
    private boolean mAutoApply;//the application was sent automatically

    @Override
    public int layoutId() {
        return R.layout.pta_apply_for_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // productApplyForm sends mTrialProductId, which is null until this reads the route extras.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitle("填写申请信息");
        mTitleBar.setLeftTVOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In submit mode the back arrow just closes with no result. In return mode it sets
                // result 100 first, the same as the confirm button and onBackPressed.
                if (buttonType == 0) {
                    finish();
                } else if (buttonType == 1) {
                    setResult(100);
                    finish();
                }
            }
        });
        mTvConfirm.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(
                this, 0, GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{R.color.service_cl_F83A6A, R.color.service_cl_FF0028}));
        mClReason.setBackground(SkinManagerHelper.getInstance().getCornerBg(this, 5, R.color.service_cl_F5F5F5));
        // One debounced listener serves both the address row and the confirm button, told apart by
        // view id.
        DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (v.getId() == R.id.cl_address) {
                    // Opens the address picker with KEY_TYPE 1 and request code 99. Its choice
                    // comes back through onActivityResult, which checks only the result code.
                    ARouter.getInstance().build("/app/mine/ShippingAddressActivity").withInt("KEY_TYPE", 1)
                            .navigation(mBaseActivity, 99);
                } else if (v.getId() == R.id.tv_confirm) {
                    if (buttonType == 0) {
                        // A manual submission leaves mAutoApply false, so success shows a toast
                        // and closes instead of showing the success panel.
                        userApply(true, ApplyForActivity.this);
                    } else if (buttonType == 1) {
                        setResult(100);
                        finish();
                    }
                }
            }
        };

        mClAddress.setOnClickListener(onClickListener);
        mTvConfirm.setOnClickListener(onClickListener);
    }


    @Override
    public void initData() {
        productApplyForm(true, ApplyForActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data is handled. The extra is JSON that Gson turns into a
        // ShippingAddressVo, and a null result leaves the shown address unchanged.
        if (resultCode == 100) {
            if (data != null) {
                String ShippingAddressVo = data.getStringExtra("ShippingAddressVo");
                ShippingAddressVo addressInfo = new Gson().fromJson(ShippingAddressVo, ShippingAddressVo.class);
                if (addressInfo != null) {
                    mTvNoAddress.setVisibility(View.GONE);
                    mGAddress.setVisibility(View.VISIBLE);
                    setText(mTvName, addressInfo.getConsignee());
                    setText(mTvPhone, addressInfo.getMobile());
                    // The full address is the province, city, district and street joined with no
                    // separator, and userApply later sends this same text as the address.
                    setText(mTvAddress, addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getDistrict() + addressInfo.getAddress());
                    mProvinceId = addressInfo.getProvinceId();
                    mCityId = addressInfo.getCityId();
                    mAreaId = addressInfo.getDistrictId();
                }
            }
        }
    }

    /**
     * Called from productApplyForm only when delivery is needed, with b false, so no doOnSubscribe
     * hook is attached. A missing result, data or address, or an empty street, shows the
     * no-address prompt and leaves mTvAddress as it was, which userApply checks before submitting.
     */
    private void getDefaultAddress(boolean b, BaseActivity activity) {
        int hashCode = activity.hashCode();
        activity.getRequestDialog().setTag(hashCode);
        HashMap<String, Object> params = new HashMap<>();
        AbRxJavaUtils.toSubscribe(b ? ApiManager.getInstance().getDefaultAddress(params).doOnSubscribe(this)
                : ApiManager.getInstance().getDefaultAddress(params), bindToLifecycle(), new NetSubscriber<ShippingAddressVo.ShippingAddressResult>(activity.getRequestDialog()) {
            @Override
            public void onNext(HttpResult<ShippingAddressVo.ShippingAddressResult> result) {
                if (result == null ||
                        result.getData() == null ||
                        result.getData().getAddr() == null ||
                        isEmpty(result.getData().getAddr().getAddress())) {
                    mTvNoAddress.setVisibility(View.VISIBLE);
                    mGAddress.setVisibility(View.GONE);
                } else {
                    mTvNoAddress.setVisibility(View.GONE);
                    mGAddress.setVisibility(View.VISIBLE);
                    ShippingAddressVo addr = result.getData().getAddr();
                    setText(mTvName, addr.getConsignee());
                    setText(mTvPhone, addr.getMobile());
                    setText(mTvAddress, addr.getProvince() + addr.getCity() + addr.getDistrict() + addr.getAddress());
                    mProvinceId = addr.getProvinceId();
                    mCityId = addr.getCityId();
                    mAreaId = addr.getDistrictId();
                }
            }
        });
    }

    /**
     * Loads the form setup for mTrialProductId. A missing result or data returns early, so
     * mDeliverFlag keeps its route value (-1 by default) and no fields or address section change.
     */
    private void productApplyForm(boolean b, BaseActivity activity) {
        int hashCode = activity.hashCode();
        activity.getRequestDialog().setTag(hashCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("trialProductId", mTrialProductId);
        AbRxJavaUtils.toSubscribe(b ? ApiManager.getInstance().productApplyForm(params).doOnSubscribe(this)
                : ApiManager.getInstance().productApplyForm(params), bindToLifecycle(), new NetSubscriber<ApplyFormVo>(activity.getRequestDialog()) {
            @Override
            public void onNext(HttpResult<ApplyFormVo> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // mDeliverFlag 0 means an address is required: the address row, marker, title and
                // divider are shown and the default address is fetched. Any other value hides
                // them, and userApply then skips the address check and the address fields.
                mDeliverFlag = result.getData().getDeliverFlag();
                if (mDeliverFlag == 0) {
                    getDefaultAddress(false, ApplyForActivity.this);
                    mClAddress.setVisibility(View.VISIBLE);
                    mIvAddressRequire.setVisibility(View.VISIBLE);
                    mTvAddressTitle.setVisibility(View.VISIBLE);
                    mDivideAddress.setVisibility(View.VISIBLE);
                } else {
                    mClAddress.setVisibility(View.GONE);
                    mIvAddressRequire.setVisibility(View.GONE);
                    mTvAddressTitle.setVisibility(View.GONE);
                    mDivideAddress.setVisibility(View.GONE);
                }
                // With no form fields and no address needed, there is nothing to fill in, so the
                // application is sent at once. userApply's success handler then shows the success
                // screen instead of closing.
                if (isEmpty(result.getData().getFormList()) && result.getData().getDeliverFlag() == 1) {
                    mAutoApply = true;
                    userApply(true, ApplyForActivity.this);
                }
                // With no form entries, the reason and contact groups keep whatever visibility the
                // layout gives them.
                if (isEmpty(result.getData().getFormList()
                )) {
                    return;
                }
                List<ProductApplyFormVo> formList = result.getData().getFormList();
                // Each entry configures one field by formType: 0 is the reason box and 1 the
                // contact box, while null entries and other types are skipped. requireFlag 1 shows
                // the field's required marker and any other value makes it INVISIBLE; userApply
                // reads that marker's visibility as the rule for whether the field must be filled.
                for (int i = 0; i < formList.size(); i++) {
                    ProductApplyFormVo productApplyFormVo = formList.get(i);
                    if (productApplyFormVo == null) {
                        continue;
                    }
                    if (productApplyFormVo.getFormType() == 0) {
                        mGReason.setVisibility(View.VISIBLE);
                        mIvReasonRequire.setVisibility(productApplyFormVo.getRequireFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
                        // The counter shows the current length over a fixed 1000, matching the
                        // LengthFilter below, e.g. 0/1000 on an empty box and 57/1000 after 57
                        // characters. The server's wordsLimit is not this cap but a minimum.
                        mTvCount.setText(mTvReason.length() + "/" + 1000);
                        // wordsLimit is kept as text in the view tag and parsed back by userApply.
                        // For example, a limit of 20 becomes the tag "20", and reasons shorter
                        // than 20 characters are then rejected.
                        mTvReason.setTag(productApplyFormVo.getWordsLimit() + "");
                        // setFilters replaces any filters already on the box, so the 1000 cap is
                        // the only one.
                        mTvReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                        mTvReason.setHint(AbStringUtils.nullOrString(productApplyFormVo.getFormDesc()));
                        mTvReason.addTextChangedListener(new MyTextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                mTvCount.setText(s.length() + "/" + 1000);
                            }
                        });
                    } else if (productApplyFormVo.getFormType() == 1) {
                        mGContact.setVisibility(View.VISIBLE);
                        mIvContactRequire.setVisibility(productApplyFormVo.getRequireFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
                        mTvWx.setHorizontallyScrolling(true);
                        mTvWx.setTag(productApplyFormVo.getWordsLimit() + "");
                        // The contact box is capped at 30 characters and scrolls sideways instead
                        // of wrapping.
                        mTvWx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        mTvWx.setHint(AbStringUtils.nullOrString(productApplyFormVo.getFormDesc()));
                    }
                }
            }
        });
    }

    /**
     * Validates in a fixed order: address, contact, reason presence, then reason length. The first
     * failure shows a toast and returns; otherwise the application is posted. Called manually from
     * the confirm button or automatically from productApplyForm.
     */
    private void userApply(boolean b, BaseActivity activity) {
        if (mDeliverFlag == 0 && isEmpty(mTvAddress)) {
            showLongToast("请选择地址");
            return;
        }
        if (mIvContactRequire.getVisibility() == View.VISIBLE && isEmpty(mTvWx)) {
            showLongToast("请填写微信号");
            return;
        }
        // Parsed before the checks but used only in the length check, which runs only when the
        // reason marker is visible; productApplyForm sets that marker's visibility in the same
        // block that stores the tag. Example: a limit of 15 and a 10-character reason give the
        // at-least-15 toast.
        int wordsLimit = ParseUtil.parseInt(String.valueOf(mTvReason.getTag()));
        if (mIvReasonRequire.getVisibility() == View.VISIBLE && isEmpty(mTvReason)) {
            showLongToast("请填写申请理由");
            return;
        }
        if (mIvReasonRequire.getVisibility() == View.VISIBLE && (getTextStr(mTvReason).length() < wordsLimit)) {
            showLongToast("申请理由请至少填写" + wordsLimit + "个字");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id string from the route is sent as a long.
        params.put("trialProductId", ParseUtil.parseLong(mTrialProductId));
        params.put("name", getTextStr(mTvName));
        params.put("phone", getTextStr(mTvPhone));
        // Region ids and address text go out only when delivery is needed. The contact and reason
        // text are always sent, even if empty, and activityType is fixed at 0.
        if (mDeliverFlag == 0) {
            params.put("provinceId", mProvinceId);
            params.put("cityId", mCityId);
            params.put("areaId", mAreaId);
            params.put("address", getTextStr(mTvAddress));
        }
        params.put("wx", getTextStr(mTvWx));
        params.put("applyReason", getTextStr(mTvReason));
        params.put("activityType", 0);
        AbRxJavaUtils.toSubscribe(b ? ApiManager.getInstance().userApply(params).doOnSubscribe(this)
                : ApiManager.getInstance().userApply(params), bindToLifecycle(), new NetSubscriber<List<MyProbationVo>>(activity.getRequestDialog()) {
            @Override
            public void onNext(HttpResult<List<MyProbationVo>> result) {
                // An automatic submission shows and stays on the success screen; only a
                // manual one shows the toast and closes.
                if (mAutoApply) {
                    // Return mode: the success panel stays on screen, and the confirm button,
                    // title-bar arrow and back press now all finish with result 100.
                    mApplySuccessCl.setVisibility(View.VISIBLE);
                    mTvConfirm.setText("返回");
                    buttonType = 1;
                } else if (buttonType == 0) {
                    showLongToast("您已申请，请在我的试用里查看状态哦~");
                    setResult(100);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Submit mode backs out normally with no result set. Return mode sets result 100 first,
        // matching the other exits.
        if (buttonType == 0) {
            super.onBackPressed();
        } else {
            setResult(100);
            finish();
        }
    }
}
