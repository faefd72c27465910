/*
 * Screen for adding a baby's name, birthday and gender, or, when is_update is set, viewing,
 * editing and deleting an existing record. initViews injects the route extras and, in edit mode,
 * asks the presenter for the baby, whose result fills the form through setGetBabyInfoResult. Name,
 * gender and date changes all call checkStatus, which enables save only when all three are filled.
 * Saving goes to the presenter when a pregnant_id is present (after a confirm dialog) or the user
 * is logged in; otherwise the baby is stored locally as JSON. Server results post cmd 1001 or 1000
 * events and close the screen, deleting a passed-in pregnancy record first when there is one.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.pickerview.TimePickerDialog;
import com.solletia.componentservice.pickerview.data.Type;
import com.solletia.componentservice.pickerview.listener.OnDateSetListener;
import com.solletia.componentservice.utils.DateCompareUtils;
import com.solletia.componentservice.utils.Keyboard;
import com.solletia.componentservice.vo.DateCompareVo;
import com.solletia.mine.presenter.UpdateBabyPresenter;
import com.solletia.mine.ui.view.IUpdateBabyView;
import com.solletia.mine.ui.vo.BabyInfoVo;
import com.solletia.mine.ui.vo.BabyStatusVo;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 描述: 新增宝宝信息
 */

@Route(path = "/app/mine/update_baby_info")
public class UpdateBabyActivity extends JHBaseTitleActivity implements IUpdateBabyView {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rl_baby_birthday)
    RelativeLayout mRlBabyBirthday;
    @BindView(R.id.rg_gender)
    RadioGroup mRgGender;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Filled from the baby_id extra; when it does not parse to a positive number, the delete
     * action does nothing.
     */
    @Autowired(name = "baby_id")
    String mBabyId;
    /**
     * Selects edit mode in initViews; stays false when the extra is absent.
     */
    @Autowired(name = "is_update")
    boolean mIsUpdate;
    /**
     * A value parsing above zero marks a request coming from the pregnancy state: saving then asks
     * for confirmation, and a successful update goes on to delete that pregnancy record.
     */
    @Autowired(name = "pregnant_id")
    String mPregnantId;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;

    /**
     * 0 for male, 1 for female, -1 until a radio button is checked; sent unchanged to the
     * presenter and to the local record.
     */
    private int mGender = -1;

    UpdateBabyPresenter mPresenter;
    /**
     * Chosen birthday in milliseconds, set by the date picker or from the loaded record; stays 0
     * until one of those sets it.
     */
    private long mDate;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection has to run first, because the mIsUpdate branch below and the baby id used by
        // the delete and load calls come from the route extras.
        ARouter.getInstance().inject(this);
        mPresenter = new UpdateBabyPresenter();
        if (mIsUpdate) {
            mTitleBar.setTitle(getString(R.string.see_baby_info));
            mTitleBar.getRightFirstTextView().setVisibility(View.VISIBLE);
            mTitleBar.setRightFirstTxt(getString(R.string.delete));
            mTitleBar.setRightFirstTextColor(mContext.getResources().getColor(R.color.cl_ec5e7a));
            mTitleBar.setRightFirstOnClick(view -> {
                // Ignores the tap when the id is not a positive number, so no confirmation opens
                // for a record without an id.
                if (ParseUtil.parseLong(mBabyId) <= 0) return;
                new CommonDialog.Builder(mContext)
                    .setTitle(getString(R.string.delete_baby_info))
                    .setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The presenter answers through setDeleteBabyInfoResult, which posts
                            // the 1000 event and closes the screen on success.
                            mPresenter.deleteBabyInfo(mBabyId, UpdateBabyActivity.this);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            });
            // setGetBabyInfoResult later fills the name, birthday and gender from this load.
            mPresenter.getBabyInfo(mBabyId, this);
        } else {
            mTitleBar.setTitle(getString(R.string.add_baby_info));
            mTitleBar.getRightFirstTextView().setVisibility(View.GONE);
        }
        // Caps the name at 10 characters.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    @Override
    public void initData() {
        // Every text change re-runs checkStatus so the save button follows the name field; errors
        // and completion are ignored.
        AbRxJavaUtils.setEditTextChangeLis(mEtName, new Subscriber<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                checkStatus();
            }
        });
        // Maps the checked button to mGender; any other id leaves the previous value in place.
        mRgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_male){
                    mGender = 0;
                }else if (checkedId == R.id.rb_female){
                    mGender = 1;
                }
                checkStatus();
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_update_baby;
    }

    @OnClick({R.id.rl_baby_birthday, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_baby_birthday:
                // Closes the soft keyboard first so it does not stay over the picker.
                if (Keyboard.isSoftInputShow(this)) {
                    Keyboard.closeKeyboard(mEtName, mContext);
                }
                // The picker opens on today unless the birthday text already holds a yyyy-MM-dd
                // date; a parse failure is only logged and keeps today.
                long time = AbDateTimeUtils.getCurrentDateToLong();

                if (!AbStringUtils.isNullOrEmpty(mTvBirthday.getText().toString())) {
                    try {
                        time = AbDateTimeUtils.getDateToLong(AbDateTimeUtils.getDate(
                                mTvBirthday.getText().toString(), "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The range runs from 20 years ago to today: 20 * 365 * 24 * 3600 is 630,720,000,
                // which still fits in an int, and the trailing 1000L makes the product a long of
                // 630,720,000,000 ms, with leap days ignored.
                new TimePickerDialog.Builder().setTitleStringId("宝宝生日")
                        .setYearText("年").setMonthText("月").setDayText("日")
                        .setCyclic(false).setToolBarTextColor(R.color.service_cl_333333)
                        .setMinMillseconds(AbDateTimeUtils.getCurrentDateToLong() - (20 * 365 * 24 * 3600 * 1000L))
                        .setMaxMillseconds(AbDateTimeUtils.getCurrentDateToLong())
                        .setCurrentMillseconds(time)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources()
                                .getColor(R.color.service_cl_999999))
                        .setWheelItemTextSelectorColor(getResources()
                                .getColor(R.color.service_cl_333333))
                        .setWheelItemTextSize(16)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog dialog, long millseconds) {
                                // Keeps the raw milliseconds for saving, shows the date as
                                // yyyy-MM-dd, then rechecks whether save can be enabled.
                                mDate = millseconds;
                                mTvBirthday.setText(AbDateTimeUtils.getStringByFormat(millseconds,
                                        "yyyy-MM-dd"));
                                checkStatus();
                            }
                        }).build().show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.tv_save:
                if (ParseUtil.parseLong(mPregnantId) > 0) {//表示从怀孕过来的请求  修改baby  需要提示是否改回宝宝
                    // Confirmation is needed because saving here replaces the pregnancy state;
                    // only the positive button sends the update, and its result handler then
                    // deletes the pregnancy record.
                    new CommonDialog.Builder(mContext)
                            .setContent("确定覆盖怀孕状态？")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPresenter.updateBabyInfo(mBabyId, mEtName.getText().toString(),
                                            mDate, mGender, UpdateBabyActivity.this);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {//表示从选择状态过来的且首页是宝宝  修改baby  不需要提示
                    // Logged-in users save through the presenter; otherwise the baby is kept only
                    // on the device and no request is made.
                    if (isLogin()){
                        mPresenter.updateBabyInfo(mBabyId, mEtName.getText().toString(),
                                mDate, mGender, UpdateBabyActivity.this);
                    }else {
                        BabyStatusVo.BabyInfo babyInfo = new BabyStatusVo.BabyInfo();

                        // Splits the time from the birthday to today into years, months and days,
                        // then builds a label from the parts that are non-zero; for example 1
                        // year, 0 months, 5 days gives 1岁5天, 0/2/0 gives 2月, and all zeros gives
                        // 刚出生.
                        DateCompareVo compareVo = DateCompareUtils.dateComparePrecise(AbDateTimeUtils.getDateByLongTime(mDate), AbDateTimeUtils.getCurrentDate());
                        String ageRange = "";
                        // With one year or more, 周岁 is used only for a whole number of years;
                        // otherwise the years are followed by whichever of months and days are
                        // non-zero.
                        if (compareVo.getYear() > 0) {
                            if (compareVo.getMonth() == 0 && compareVo.getDay() == 0) {
                                ageRange = compareVo.getYear() + "周岁";
                            } else if (compareVo.getMonth() == 0 && compareVo.getDay() > 0) {
                                ageRange = compareVo.getYear() + "岁" + compareVo.getDay() + "天";
                            } else if (compareVo.getMonth() > 0 && compareVo.getDay() == 0) {
                                ageRange = compareVo.getYear() + "岁" + compareVo.getMonth() + "月";
                            } else if (compareVo.getMonth() > 0 && compareVo.getDay() > 0) {
                                ageRange = compareVo.getYear() + "岁" + compareVo.getMonth() + "月" + compareVo.getDay() + "天";
                            }
                        } else {
                            // Under one year the label leaves out the year part.
                            if (compareVo.getMonth() == 0 && compareVo.getDay() == 0) {
                                ageRange = "刚出生";
                            } else if (compareVo.getMonth() == 0 && compareVo.getDay() > 0) {
                                ageRange = compareVo.getDay() + "天";
                            } else if (compareVo.getMonth() > 0 && compareVo.getDay() == 0) {
                                ageRange = compareVo.getMonth() + "月";
                            } else if (compareVo.getMonth() > 0 && compareVo.getDay() > 0) {
                                ageRange = compareVo.getMonth() + "月" + compareVo.getDay() + "天";
                            }
                        }

                        babyInfo.setBabyName(mEtName.getText().toString());
                        babyInfo.setBabyAge(ageRange);
                        // Stores the birthday as its millisecond count in text form, e.g.
                        // 1500000000000 becomes "1500000000000".
                        babyInfo.setBabyBirthday(mDate + "");
                        babyInfo.setBabySex(mGender);
                        babyInfo.setType(4);

                        // Saves the record as JSON under the local_baby_info key, replacing any
                        // earlier value stored under that key.
                        AbSharedPreferencesUtil.putString("local_baby_info", AbJsonParseUtils.getJsonString(babyInfo));

                        // Posts the same cmd 1001 event as a successful server update, then closes
                        // the screen.
                        BaseResponse response = new BaseResponse();
                        response.setCmd(1001);
                        EventBus.getDefault().post(response);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Save is enabled only when the name and birthday texts are non-empty and a gender button is
     * checked (-1 means none checked); the text listener, the gender listener, the date callback
     * and the load result all call it.
     */
    private void checkStatus() {
        if (!AbStringUtils.isNullOrEmpty(mEtName.getText().toString()) &&
                !AbStringUtils.isNullOrEmpty(mTvBirthday.getText().toString()) &&
                mRgGender.getCheckedRadioButtonId() != -1) {
            mTvSave.setEnabled(true);
        } else {
            mTvSave.setEnabled(false);
        }
    }

    @Override
    public void setGetBabyInfoResult(HttpResult<BabyInfoVo> result) {
        // A non-zero code or missing data leaves the form unchanged, and no message is shown.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
            BabyInfoVo babyInfoVo = result.getData();
            mEtName.setText(AbStringUtils.nullOrString(babyInfoVo.getBabyName()));
            // The birthday string is parsed as milliseconds both for mDate and for the yyyy-MM-dd
            // text.
            mDate = ParseUtil.parseLong(babyInfoVo.getBabyBirthday());
            mTvBirthday.setText(AbDateTimeUtils.getStringByFormat(ParseUtil.parseLong(babyInfoVo.getBabyBirthday()), "yyyy-MM-dd"));
            // Any sex other than 0 checks the female button; checking either button also fires the
            // gender listener, which sets mGender.
            if (babyInfoVo.getBabySex() == 0) {
                mRbMale.setChecked(true);
            } else {
                mRbFemale.setChecked(true);
            }
            checkStatus();
        }
    }

    @Override
    public void setUpdateBabyInfoResult(HttpResult<Object> result) {
        // On success the 1001 event is posted before the screen closes or the pregnancy delete
        // starts.
        if (result != null && result.getCode() == 0) {
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCmd(1001);
            EventBus.getDefault().post(baseResponse);
            // With a pregnancy id the screen stays open until setDeletePregnantResult reports
            // success.
            if (ParseUtil.parseLong(mPregnantId) > 0) {//表示从怀孕过来的请求
                mPresenter.deletePregnantInfo(mPregnantId, this);
            } else {
                finish();
            }
        } else if (result != null) {
            // A failure code shows the server message; a null result is ignored.
            AbToast.show(result.getMessage());
        }
    }

    @Override
    public void setDeleteBabyInfoResult(HttpResult<Object> result) {
        if (result != null && result.getCode() == 0) {
            BaseResponse baseResponse = new BaseResponse();
            // Deletion posts cmd 1000 rather than the 1001 sent after saving.
            baseResponse.setCmd(1000);
            EventBus.getDefault().post(baseResponse);
            finish();
        } else if (result != null) {
            AbToast.show(result.getMessage());
        }
    }

    @Override
    public void setDeletePregnantResult(HttpResult<Object> result) {
        // Only a zero code closes the screen; any other result, or an error passed to the empty
        // deletePregnantError, leaves it open even though the baby update has already succeeded.
        if (result != null && result.getCode() == 0) {
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCmd(1000);
            EventBus.getDefault().post(baseResponse);
            finish();
        }
    }

    @Override
    public void deletePregnantError(Throwable e) {
    }
}
