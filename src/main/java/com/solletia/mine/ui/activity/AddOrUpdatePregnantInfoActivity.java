/*
 * Screen for entering, viewing or deleting a pregnancy's expected due date. initViews reads the
 * route extras. In update mode it asks the presenter for the stored date and adds a delete action
 * to the title bar; otherwise it shows the add title. The date row opens a picker limited to today
 * through today plus 279 days. The picker stores the chosen millis in mDate and writes them as
 * text into mTvDate, and a text-change listener enables Save only while that text is non-empty.
 * Save either sends the date through the presenter or, for a user who is not logged in, stores a
 * locally built baby record. Success posts an EventBus BaseResponse (cmd 1001 after saving, 1000
 * after deleting) and closes the screen.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.solletia.mine.presenter.UpdatePregnantInfoPresenter;
import com.solletia.mine.ui.view.IUpdatePregnantInfoView;
import com.solletia.mine.ui.vo.BabyStatusVo;
import com.solletia.mine.ui.vo.PregnantStatusInfoVo;

import java.text.ParseException;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 添加/更新孕期信息
 */
@Route(path = "/app/mine/add_or_update_pregnant")
public class AddOrUpdatePregnantInfoActivity extends JHBaseTitleActivity implements IUpdatePregnantInfoView {
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_edc)
    LinearLayout mLlEdc;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Route extra "is_update". True switches the screen to showing and deleting an existing
     * record. It is only filled by the inject call in initViews, so it reads false before that
     * call.
     */
    @Autowired(name = "is_update")
    boolean mIsUpdate;
    /**
     * Record id used by the get and delete calls. The delete action does nothing unless this
     * parses to a positive long.
     */
    @Autowired(name = "pregnant_id")
    String mPregnantId;
    /**
     * When 1, Save first shows a confirmation dialog asking whether to overwrite the
     * trying-to-conceive status.
     */
    @Autowired(name = "pregnant_status")
    int mPregnantStatus;

    UpdatePregnantInfoPresenter mPresenter;
    /**
     * Due date in epoch milliseconds, set by the picker callback or by a loaded record and sent
     * unchanged on save. mTvDate's text is only set together with this field, so a non-empty date
     * text means this holds the matching value.
     */
    private long mDate;


    @Override
    public int layoutId() {
        return R.layout.activity_add_or_update_pregnant_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection has to run before the mIsUpdate branch. Without it the extras are unread and
        // the add branch always runs.
        ARouter.getInstance().inject(this);
        mPresenter = new UpdatePregnantInfoPresenter();

        if (mIsUpdate) {
            // The request is asynchronous. Its result arrives in setPregnantInfoResult, which
            // fills the date and enables Save.
            mPresenter.getPregnantInfo(mPregnantId, this);
            mTitleBar.setTitle(getString(R.string.see_pregnant_info));
            mTitleBar.getRightFirstTextView().setVisibility(View.VISIBLE);
            mTitleBar.setRightFirstTxt(getString(R.string.delete));
            mTitleBar.setRightFirstTextColor(mContext.getResources().getColor(R.color.cl_ec5e7a));
            mTitleBar.setRightFirstOnClick(v -> {

                // An id that does not parse to a positive number shows no confirmation dialog at
                // all.
                if (ParseUtil.parseLong(mPregnantId) <= 0) {
                    return;
                }

                new CommonDialog.Builder(mContext)
                        .setTitle(getString(R.string.delete_pregnant))
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The outcome comes back through setDeletePregnantResult or
                                // deletePregnantError.
                                mPresenter.deletePregnantInfo(mPregnantId, AddOrUpdatePregnantInfoActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            });
        } else {
            mTitleBar.setTitle(getString(R.string.add_pregnant_info));
            mTitleBar.getRightFirstTextView().setVisibility(View.GONE);
        }

        // Save starts disabled. Only the date-text listener below or a successfully loaded record
        // turns it on.
        mTvSave.setEnabled(false);
    }

    @Override
    public void initData() {
        // Runs on every text change, including programmatic setText from the picker callback or a
        // loaded record. Both of those paths therefore enable or disable Save as well.
        AbRxJavaUtils.setEditTextChangeLis(mTvDate, new Subscriber<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                if (!AbStringUtils.isNullOrEmpty(mTvDate.getText().toString())) {
                    mTvSave.setEnabled(true);
                } else {
                    mTvSave.setEnabled(false);
                }
            }
        });
    }


    @OnClick({R.id.ll_edc, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edc:
                // Upper bound for the picker is today plus 279 days. For example, on day 0 the
                // latest selectable due date is day 279.
                Calendar calendar = AbDateTimeUtils.getCalendar(AbDateTimeUtils.getCurrentDate());
                //最大日期为当前日期加279天
                calendar.add(Calendar.DATE,279);
                long maxTime = calendar.getTime().getTime();
                // The wheel starts at now, or at the date already shown if it parses as
                // yyyy-MM-dd. A parse failure keeps now.
                long showTime = AbDateTimeUtils.getCurrentDateToLong();
                if (!AbStringUtils.isNullOrEmpty(mTvDate.getText().toString())) {
                    try {
                        showTime = AbDateTimeUtils.getDateToLong(AbDateTimeUtils.getDate(mTvDate.getText().toString(), "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                //显示的时间限制在当前日期和最大日期之间
                if(showTime < AbDateTimeUtils.getCurrentDateToLong()){
                    showTime = AbDateTimeUtils.getCurrentDateToLong();
                }else if(showTime > maxTime){
                    showTime = maxTime;
                }
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                        .setTitleStringId("预产期")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setCyclic(false)
                        .setToolBarTextColor(R.color.service_cl_333333)
                        .setMinMillseconds(AbDateTimeUtils.getCurrentDateToLong())
                        .setMaxMillseconds(maxTime)
                        .setCurrentMillseconds(showTime)
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.service_cl_999999))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.service_cl_333333))
                        .setWheelItemTextSize(16)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Keeps millis and text in step. The text change also fires the
                                // listener that enables Save.
                                mDate = millseconds;
                                mTvDate.setText(AbDateTimeUtils.getStringByFormat(millseconds, "yyyy-MM-dd"));
                            }
                        });
                builder.build().show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.tv_save:
                // Status 1 goes through a confirmation dialog. The empty-date check runs inside
                // its positive button, so the toast only appears after the user confirms.
                if (mPregnantStatus == 1) {

                    new CommonDialog.Builder(mContext)
                            .setContent("确定覆盖备孕状态？")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AbStringUtils.isNullOrEmpty(mTvDate.getText().toString())) {
                                AbToast.show("请先选择预产期");
                                dialog.dismiss();
                                return;
                            }
                            // Same server call as the logged-in branch below: status 2 with mDate.
                            mPresenter.updatePregnantInfo(2, mDate, AddOrUpdatePregnantInfoActivity.this);
                            dialog.dismiss();
                        }
                    })
                            .show();

                } else {
                    if (AbStringUtils.isNullOrEmpty(mTvDate.getText().toString())) {
                        AbToast.show("请先选择预产期");
                        return;
                    }

                    //如果是未登录用户
                    if(!isLogin()){
                        BabyStatusVo.BabyInfo babyInfo = new BabyStatusVo.BabyInfo();
                        Calendar currentDate = Calendar.getInstance();
                        currentDate.setTime(AbDateTimeUtils.getDateByLongTime(mDate));
                        // Subtracting 280 days from the due date gives a start date, and gapDay
                        // counts the days from it to today. For example, 145 days gives 145/7 = 20
                        // weeks and 145%7 = 5 days, shown as 孕20周5天.
                        currentDate.add(Calendar.DAY_OF_MONTH, -280);
                        int gapDay = AbDateTimeUtils.getGapDay(currentDate.getTime(), AbDateTimeUtils.getCurrentDate());

                        babyInfo.setBabyName("怀孕中");
                        babyInfo.setBabyAge("孕" + gapDay / 7 + "周" + gapDay % 7 + "天");
                        // The birthday field holds the due-date millis as a decimal string.
                        babyInfo.setBabyBirthday(mDate+"");
                        babyInfo.setType(2);
                        // The record is saved as JSON under "local_baby_info". Then cmd 1001 is
                        // posted exactly as after a server save, and the screen closes.
                        AbSharedPreferencesUtil.putString("local_baby_info", AbJsonParseUtils.getJsonString(babyInfo));
                        BaseResponse analysisListResponse = new BaseResponse();
                        analysisListResponse.setCmd(1001);
                        EventBus.getDefault().post(analysisListResponse);
                        finish();
                    }else{
                        mPresenter.updatePregnantInfo(2, mDate, AddOrUpdatePregnantInfoActivity.this);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fills the date only when the code is 0, data exists and preProductionTime parses to a
     * positive value. Otherwise the field stays empty and Save stays disabled.
     */
    @Override
    public void setPregnantInfoResult(HttpResult<PregnantStatusInfoVo> httpResult) {
        if (httpResult != null && httpResult.getCode() == 0 && httpResult.getData() != null) {
            long preProductionDate = ParseUtil.parseLong(httpResult.getData().getPreProductionTime());
            if (preProductionDate > 0) {
                mDate = preProductionDate;
                mTvDate.setText(AbDateTimeUtils.getStringByFormat(preProductionDate, "yyyy-MM-dd"));
                mTvSave.setEnabled(true);
            }
        }
    }

    /**
     * Load failures are ignored, and the screen keeps its current state.
     */
    @Override
    public void getPregnantInfoError(Throwable throwable) {

    }

    @Override
    public void setUpdatePregnantResult(HttpResult<Object> httpResult) {
        // Code 0 is success: post cmd 1001 so subscribers can refresh, then close. Any other code
        // shows the server message, and a null result does nothing.
        if (httpResult != null && httpResult.getCode() == 0) {
            BaseResponse analysisListResponse = new BaseResponse();
            analysisListResponse.setCmd(1001);
            EventBus.getDefault().post(analysisListResponse);
            finish();
        } else if (httpResult != null) {
            AbToast.show(httpResult.getMessage());
        }
    }

    @Override
    public void updatePregnantError(Throwable throwable) {
    }

    @Override
    public void setDeletePregnantResult(HttpResult<Object> httpResult) {
        // Same handling as saving, but a successful delete posts cmd 1000 instead of 1001.
        if (httpResult != null && httpResult.getCode() == 0) {
            BaseResponse analysisListResponse = new BaseResponse();
            analysisListResponse.setCmd(1000);
            EventBus.getDefault().post(analysisListResponse);
            finish();
        } else if (httpResult != null) {
            AbToast.show(httpResult.getMessage());
        }
    }

    @Override
    public void deletePregnantError(Throwable throwable) {
    }
}
