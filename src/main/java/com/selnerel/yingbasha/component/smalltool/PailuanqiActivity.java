/*
 * Ovulation-calendar screen: the user picks a cycle length (20–40 days), a period length (2–10
 * days) and the first day of the last period, and pressing calculate stores these and switches to
 * a month calendar. Each day cell is coloured by dayType, which places the day in its cycle by
 * whole days since the last period. The left and right arrows move shownMonth one month and
 * rebuild the grid, and the reset button returns to the input form. The arrows depend on
 * shownMonth, which only a successful calculation sets.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.StringUtils;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.timeselector.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * 排卵期计算：输入月经周期、经期天数和最近一次月经的第一天，按月显示经期、排卵日、易孕期与安全期。
 * 排卵日为下次月经前 14 天，排卵日前 5 天到后 4 天为易孕期。
 */
public class PailuanqiActivity extends BaseActivity {

    @BindView(R.id.spinner)
    BetterSpinner betterSpinner;
    @BindView(R.id.spinner2)
    BetterSpinner betterSpinner2;
    /**
     * Despite its spinner-like id, this is a plain TextView that opens the date picker and holds
     * the chosen date text.
     */
    @BindView(R.id.spinner3)
    TextView last_day;
    @BindView(R.id.jisuan_before)
    LinearLayout jisuan_before;
    @BindView(R.id.jisuan_after)
    LinearLayout jisuan_after;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.smalltool_pailuanqi_canlendar_text)
    LinearLayout smalltool_pailuanqi_canlendar_text;
    @BindView(R.id.smalltool_pailuanqi_tag)
    ImageView smalltool_pailuanqi_tag;
    @BindView(R.id.smalltool_pailuanqi_left)
    ImageView smalltool_pailuanqi_left;
    @BindView(R.id.smalltool_pailuanqi_right)
    ImageView smalltool_pailuanqi_right;
    @BindView(R.id.smalltool_pailuanqi_text)
    TextView smalltool_pailuanqi_text;
    @BindView(R.id.ad_banner)
    BGABanner bgaBanner;

    /**
     * Day categories returned by dayType; showMonth maps each one to a background colour.
     */
    static final int DAY_NORMAL = 0;
    static final int DAY_PERIOD = 1;
    static final int DAY_FERTILE = 2;
    static final int DAY_OVULATION = 3;

    /**
     * Set only by a successful calculation; dayType and showMonth read it together with cycle and
     * periodDays.
     */
    private Calendar lastPeriod;
    private int cycle;
    private int periodDays;
    /**
     * Always kept on day 1 of the displayed month, so cloning it gives the month's first day.
     */
    private Calendar shownMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smalltool_pailuanqi_layout);
        setMyTitleBackGround(R.color.transparent);
        setMyTitle(R.string.smalltool_pailuanqi);
        setMyTitleColor(R.color.white);
        setTitleLineVisible(View.GONE);
        setLeftBtnBroundground(R.drawable.back_white);
        ButterKnife.bind(this);
        // Builds "20" through "40", since 21 entries start at 20.
        String[] cycles = new String[21];
        for (int i = 0; i < cycles.length; i++) {
            cycles[i] = String.valueOf(20 + i);
        }
        String[] days = new String[]{"2", "3", "4", "5", "6", "7", "8", "9", "10"};
        betterSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, cycles));
        betterSpinner2.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, days));
        new SmallToolAd().getAdRequestData(baseActivity, bgaBanner, 5);
    }

    @OnClick({R.id.spinner3, R.id.smalltool_pailuanqi_left, R.id.smalltool_pailuanqi_right,
            R.id.smalltool_but, R.id.smalltool_but2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner3:
                // The picker writes its result string into last_day; the calculate branch later
                // parses it with a yyyy-MM-dd pattern, and parse ignores any text after the date.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        last_day.setText(time);
                    }
                }, "2000-01-01 00:00", "2030-01-01 00:00");
                timeSelector.setIsLoop(false);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
                break;
            case R.id.smalltool_but:
                // All three inputs must be non-empty; because BetterSpinner blocks typing, the
                // spinner values can only be empty or one of the listed options.
                if ("".equals(betterSpinner.getText().toString()) || "".equals(betterSpinner2.getText().toString())
                        || "".equals(last_day.getText().toString())) {
                    MyToast.makeText(baseActivity, "输入不能为空哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                cycle = StringUtils.stringToInt(betterSpinner.getText().toString());
                periodDays = StringUtils.stringToInt(betterSpinner2.getText().toString());
                lastPeriod = Calendar.getInstance();
                try {
                    // On a parse error the toast is shown and the method returns before any view
                    // switch, leaving the previous calendar state as it was.
                    lastPeriod.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(last_day.getText().toString()));
                } catch (ParseException e) {
                    MyToast.makeText(baseActivity, "日期格式不对哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first month shown is the month of the last period, starting from day 1.
                shownMonth = (Calendar) lastPeriod.clone();
                shownMonth.set(Calendar.DAY_OF_MONTH, 1);
                showMonth();
                jisuan_before.setVisibility(View.GONE);
                jisuan_after.setVisibility(View.VISIBLE);
                break;
            case R.id.smalltool_pailuanqi_left:
                // Needs a prior calculation; before that, shownMonth is null.
                shownMonth.add(Calendar.MONTH, -1);
                showMonth();
                break;
            case R.id.smalltool_pailuanqi_right:
                shownMonth.add(Calendar.MONTH, 1);
                showMonth();
                break;
            case R.id.smalltool_but2:
                // Only the date is cleared, so the two spinner choices carry over to the next
                // calculation.
                last_day.setText("");
                jisuan_after.setVisibility(View.GONE);
                jisuan_before.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 某天所处的阶段
     */
    int dayType(Calendar day) {
        // The whole-day difference relies on both calendars sharing the same time of day, which
        // holds because both come from the parsed date at midnight.
        long dayMs = 24L * 60 * 60 * 1000;
        long diff = (day.getTimeInMillis() - lastPeriod.getTimeInMillis()) / dayMs;
        // Days before the last period count as normal, and the check on cycle keeps the modulo
        // below from dividing by zero.
        if (diff < 0 || cycle <= 0) {
            return DAY_NORMAL;
        }
        // Example: with cycle 28, a day 30 days after the last period gives 30 % 28 = 2, the third
        // day of a new cycle.
        int inCycle = (int) (diff % cycle);
        // Example: with cycle 28 the ovulation index is 14, and with the shortest cycle of 20 it
        // is 6.
        int ovulation = cycle - 14;
        // The period check comes first, so when periodDays reaches into the fertile range the
        // period wins; for example, with cycle 20 and periodDays 3, index 1 through index 2 are
        // period and index 3 is fertile.
        if (inCycle < periodDays) {
            return DAY_PERIOD;
        } else if (inCycle == ovulation) {
            return DAY_OVULATION;
        } else if (inCycle >= ovulation - 5 && inCycle <= ovulation + 4) {
            return DAY_FERTILE;
        }
        return DAY_NORMAL;
    }

    private void showMonth() {
        smalltool_pailuanqi_text.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(shownMonth.getTime()));
        final Calendar first = (Calendar) shownMonth.clone();
        // Sunday maps to 0 blank cells; for example, a month starting on Wednesday (DAY_OF_WEEK 4)
        // gives 3 leading blanks, so in a week-wide grid starting on Sunday, day 1 falls under
        // Wednesday.
        final int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        final int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        GridView grid = (GridView) View.inflate(this, R.layout.smalltool_pailuanqi_month, null);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // For example, 3 blanks plus a 31-day month gives 34 cells.
                return offset + days;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) View.inflate(PailuanqiActivity.this, R.layout.smalltool_pailuanqi_day, null);
                if (position < offset) {
                    tv.setText("");
                    return tv;
                }
                Calendar day = (Calendar) first.clone();
                // Position p maps to day p - offset + 1, so the first cell after the blanks is day
                // 1.
                day.set(Calendar.DAY_OF_MONTH, position - offset + 1);
                tv.setText(String.valueOf(position - offset + 1));
                switch (dayType(day)) {
                    case DAY_PERIOD:
                        tv.setBackgroundResource(R.color.pailuanqi_period);
                        break;
                    case DAY_OVULATION:
                        tv.setBackgroundResource(R.color.pailuanqi_ovulation);
                        break;
                    case DAY_FERTILE:
                        tv.setBackgroundResource(R.color.pailuanqi_fertile);
                        break;
                    default:
                        tv.setBackgroundResource(R.color.pailuanqi_safe);
                        break;
                }
                return tv;
            }
        });
        // The flipper holds only the current month's grid, and a new grid replaces the old one on
        // each navigation.
        flipper.removeAllViews();
        flipper.addView(grid);
    }
}
