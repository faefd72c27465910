/*
 * Bottom-sheet date picker with year, month and day wheels bounded by a minimum and a maximum
 * time. Builder collects the options and hands itself to the dialog. onCreateView reads it to set
 * texts and colors, initPickers fills the wheels, and the confirm button reports the chosen date
 * through the callback. The wheels depend on each other: changing the year narrows the month
 * range, and year or month narrows the day range, always re-clamped against the bounds in mMin and
 * mMax.
 */
package com.solletia.componentservice.pickerview;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solletia.componentservice.R;
import com.solletia.componentservice.pickerview.data.Type;
import com.solletia.componentservice.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 底部弹出的日期选择（年、月、日三列），点确定回调选中日期的毫秒数
 */
public class TimePickerDialog extends DialogFragment {
    /**
     * Set only by Builder.build and not saved in arguments, so after the fragment is recreated it
     * is null.
     */
    private Builder mBuilder;
    private NumberPicker mNpYear;
    private NumberPicker mNpMonth;
    private NumberPicker mNpDay;
    /**
     * The bounds are kept as calendars so the range updates can read their year, month and day
     * fields.
     */
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.no_dim_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_dialog_time_picker, container, false);
        // Without a builder there is nothing to show, so the dialog closes at once.
        if (mBuilder == null) {
            // 重建后没有配置，直接关闭
            dismissAllowingStateLoss();
            return view;
        }
        TextView tvCancel = view.findViewById(R.id.tv_picker_cancel);
        TextView tvSure = view.findViewById(R.id.tv_picker_sure);
        TextView tvTitle = view.findViewById(R.id.tv_picker_title);
        tvTitle.setText(mBuilder.mTitle);
        ((TextView) view.findViewById(R.id.tv_picker_year)).setText(mBuilder.mYearText);
        ((TextView) view.findViewById(R.id.tv_picker_month)).setText(mBuilder.mMonthText);
        ((TextView) view.findViewById(R.id.tv_picker_day)).setText(mBuilder.mDayText);
        // 0 means unset. Otherwise it is a color resource id, resolved here and applied to all
        // three toolbar texts.
        if (mBuilder.mToolBarTextColor != 0) {
            int color = ContextCompat.getColor(getContext(), mBuilder.mToolBarTextColor);
            tvCancel.setTextColor(color);
            tvSure.setTextColor(color);
            tvTitle.setTextColor(color);
        }
        mNpYear = view.findViewById(R.id.np_picker_year);
        mNpMonth = view.findViewById(R.id.np_picker_month);
        mNpDay = view.findViewById(R.id.np_picker_day);
        // The wheels must be filled before the confirm listener can read them.
        initPickers();
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            if (mBuilder.mCallBack != null) {
                // The listener receives this dialog and the chosen day's start in milliseconds.
                mBuilder.mCallBack.onDateSet(this, getCurrentMillSeconds());
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A full-width, content-high window pinned to the bottom, set in onStart once the
            // dialog window exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void initPickers() {
        mMin.setTimeInMillis(mBuilder.mMinMillseconds);
        mMax.setTimeInMillis(mBuilder.mMaxMillseconds);
        Calendar current = Calendar.getInstance();
        // 0 means now. The start time is then clamped into the bounds, so a current time past the
        // maximum becomes the maximum, and one before the minimum becomes the minimum.
        long currentMillis = mBuilder.mCurrentMillseconds == 0 ? System.currentTimeMillis() : mBuilder.mCurrentMillseconds;
        current.setTimeInMillis(Math.max(mBuilder.mMinMillseconds, Math.min(currentMillis, mBuilder.mMaxMillseconds)));
        for (NumberPicker picker : new NumberPicker[]{mNpYear, mNpMonth, mNpDay}) {
            // Blocking descendant focus keeps each wheel's inner text field from taking focus and
            // opening the keyboard.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker's setTextColor and setTextSize exist only from API 29, so older devices
            // keep the default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (mBuilder.mWheelItemTextNormalColor != 0) {
                    picker.setTextColor(mBuilder.mWheelItemTextSelectorColor != 0 ? mBuilder.mWheelItemTextSelectorColor : mBuilder.mWheelItemTextNormalColor);
                }
                if (mBuilder.mWheelItemTextSize > 0) {
                    // The size is treated as sp and multiplied by scaledDensity to get pixels. For
                    // example, 16 at a scaled density of 3 gives 48.
                    picker.setTextSize(mBuilder.mWheelItemTextSize * getResources().getDisplayMetrics().scaledDensity);
                }
            }
        }
        // Order matters: each wheel's range is set before its value, and month before day, because
        // each setValue is clamped to the range in force at that moment.
        mNpYear.setMinValue(mMin.get(Calendar.YEAR));
        mNpYear.setMaxValue(mMax.get(Calendar.YEAR));
        mNpYear.setValue(current.get(Calendar.YEAR));
        updateMonthRange();
        mNpMonth.setValue(current.get(Calendar.MONTH) + 1);
        updateDayRange();
        mNpDay.setValue(current.get(Calendar.DAY_OF_MONTH));
        // A year change re-bounds the month and then the day. A month change re-bounds the day
        // only.
        mNpYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateMonthRange();
            updateDayRange();
        });
        mNpMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
    }

    /**
     * 按所选年份和最小、最大时间限定月份范围
     */
    private void updateMonthRange() {
        int year = mNpYear.getValue();
        // Calendar months are zero-based, hence +1. If the minimum falls in month 3 of its year,
        // picking that year limits months to 3..12, while any other year allows 1..12. The
        // maximum's year caps the top in the same way.
        int min = year == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) + 1 : 1;
        int max = year == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) + 1 : 12;
        setRange(mNpMonth, min, max);
    }

    /**
     * 按所选年月和最小、最大时间限定日期范围
     */
    private void updateDayRange() {
        int year = mNpYear.getValue();
        int month = mNpMonth.getValue();
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time-of-day fields. Setting day 1 lets getActualMaximum give
        // that month's length, such as 29 for February of a leap year or 30 for April.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == mMin.get(Calendar.YEAR) && month == mMin.get(Calendar.MONTH) + 1 ? mMin.get(Calendar.DAY_OF_MONTH) : 1;
        int max = year == mMax.get(Calendar.YEAR) && month == mMax.get(Calendar.MONTH) + 1
                ? mMax.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mNpDay, min, max);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // The value is read before the range changes, then clamped. A selected day of 31 with a
        // new range of 1..30 becomes 30.
        int value = picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(value, max)));
        // Wrapping is applied after the new range is in place.
        picker.setWrapSelectorWheel(mBuilder.mCyclic);
    }

    /**
     * 当前选中日期的毫秒数（当天 0 点）
     */
    public long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first yields midnight in the default time zone, with the wheel's month shifted
        // back to zero-based.
        calendar.clear();
        calendar.set(mNpYear.getValue(), mNpMonth.getValue() - 1, mNpDay.getValue());
        return calendar.getTimeInMillis();
    }

    public static class Builder {
        private String mTitle = "";
        private String mYearText = "";
        private String mMonthText = "";
        private String mDayText = "";
        /**
         * The wheels wrap around by default.
         */
        private boolean mCyclic = true;
        private int mToolBarTextColor;
        /**
         * The lower bound defaults to 0 milliseconds.
         */
        private long mMinMillseconds;
        /**
         * Fixed default upper bound, used unless setMaxMillseconds is called.
         */
        private long mMaxMillseconds = 4102444800000L;
        /**
         * 0 means open at the current time.
         */
        private long mCurrentMillseconds;
        private Type mType = Type.YEAR_MONTH_DAY;
        private int mWheelItemTextNormalColor;
        private int mWheelItemTextSelectorColor;
        private int mWheelItemTextSize;
        private OnDateSetListener mCallBack;

        public Builder setTitleStringId(String title) {
            mTitle = title;
            return this;
        }

        public Builder setYearText(String yearText) {
            mYearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            mMonthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            mDayText = dayText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        /**
         * @param color 颜色资源 id
         */
        public Builder setToolBarTextColor(int color) {
            // 0 leaves the layout's own colors.
            mToolBarTextColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mWheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mWheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mWheelItemTextSize = size;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        /**
         * The new dialog holds this builder by reference, and the caller shows it.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
