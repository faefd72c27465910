/*
 * Adds nine months and then seven days to a picked date and shows or returns the result. The user
 * picks a date in a year-month-day dialog that writes into last_day. The calculate button formats
 * the result through calculateDueDate, which also sets the day field. If the screen was opened
 * with isFromPreProduct set, that date goes back to the caller and the screen closes; otherwise
 * the result panel is shown and the inputs are posted by doRequest. An ad carousel for slot 6 is
 * loaded on creation.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.widget.timeselector.TimeSelector;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class YuchanqiActivity extends BaseActivity {

          /**
           * Bound to the id spinner3 but used as a TextView that shows the picked date. Clicking
           * it opens the picker.
           */
          @BindView(R.id.spinner3)
          TextView last_day;
          @BindView(R.id.jisuan_before)
          LinearLayout jisuan_before;
          @BindView(R.id.jisuan_after)
          LinearLayout jisuan_after;
          @BindView(R.id.smalltool_xuexing_result)
          TextView smalltool_xuexing_result;
          @BindView(R.id.ad_banner)
          BGABanner bgaBanner;
          @BindView(R.id.back_btn)
          ImageView back_btn;
          /**
           * Assigned as a side effect of calculateDueDate, in yyyy-MM-dd form. It is read right after that
           * call for the result extra and the background text.
           */
          private String day;
          @BindView(R.id.smalltool_yuchanqi_bg_text)
          TextView smalltool_yuchanqi_bg_text;

          /**
           * Read once in onCreate from the intent extra of the same name, with false as the
           * default. It decides whether the result is handed back to the caller or shown here.
           */
          private boolean isFromPreProduct;
          @Override
          protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.smalltool_yuchanqi_layout);
                    ButterKnife.bind(this);
                    isFromPreProduct = getIntent().getBooleanExtra("isFromPreProduct",false);
                    new SmallToolAd().getAdRequestData(baseActivity, bgaBanner, 6);
          }

          /**
           * Year-month-day picker without wrap-around. The chosen text goes into last_day, which
           * calculateDueDate parses as yyyy-MM-dd.
           */
          private void showTimeSelectorDialog() {
                    // The selectable range runs from a fixed start up to the current moment,
                    // formatted to minutes to match the start value, so a future date cannot be
                    // picked.
                    TimeSelector timeSelector = new TimeSelector(
                            this,
                            new TimeSelector.ResultHandler() {
                                      @Override
                                      public void handle(String time) {
                                                last_day.setText(time);
                                      }
                            }, "2000-01-01 00:00",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime())
                    );
                    // Turns off wrap-around in the wheels and limits the picker to year, month and
                    // day.
                    timeSelector.setIsLoop(false);
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                    timeSelector.show();
          }

          /**
           * Empty callbacks, so the record request's reply is ignored.
           */
          private GsonHttp<BaseResult> gsonHttp = new GsonHttp<BaseResult>(baseActivity, BaseResult.class) {
                    @Override
                    protected void doExecuteBackground(BaseResult result) {

                    }

                    @Override
                    protected void doExecuteFailed(BaseResult result) {

                    }

                    @Override
                    protected void doExecuteSuccess(BaseResult result) {

                    }

                    @Override
                    protected void doNetFailed() {
                    }
          };

          @OnClick({R.id.smalltool_but, R.id.smalltool_but2, R.id.spinner3, R.id.back_btn,})
          public void onClick(View view) {
                    switch (view.getId()) {
                              case R.id.spinner3:
                                        showTimeSelectorDialog();
                                        break;
                              case R.id.smalltool_but:
                                        // Only an empty string is rejected; any text the picker
                                        // wrote is passed on as it is.
                                        if ("".equals(last_day.getText().toString())) {
                                                  MyToast
                                                          .makeText(baseActivity,
                                                                    "输入不能为空哦",
                                                                    Toast.LENGTH_SHORT
                                                          )
                                                          .show();
                                        } else {
                                                  // calculateDueDate must run before day is read below, because
                                                  // calculateDueDate is what assigns day.
                                                  smalltool_xuexing_result.setText(calculateDueDate(last_day.getText()
                                                                                                  .toString()));
                                                  // Result code 88 carries day, in yyyy-MM-dd form
                                                  // rather than the displayed form, under the key
                                                  // yuchanqi. This path finishes without showing the
                                                  // result panel or sending the record request.
                                                  if(isFromPreProduct){
                                                            Intent intent = new Intent();
                                                            intent.putExtra("yuchanqi",day);
                                                            setResult(88,intent);
                                                            finish();
                                                  }else {

                                                  // The background text gets the dash form, while the
                                                  // result text holds the form with year, month and
                                                  // day markers.
                                                  smalltool_yuchanqi_bg_text.setText(day);
                                                  jisuan_before.setVisibility(View.GONE);
                                                  jisuan_after.setVisibility(View.VISIBLE);
                                                  // Sends the raw picked text and the formatted result
                                                  // text.
                                                  doRequest(last_day.getText().toString(), smalltool_xuexing_result.getText().toString());
                                                  }
                                        }
                                        break;
                              case R.id.smalltool_but2:
                                        // Once last_day is cleared, the next calculate press
                                        // toasts until a new date is picked.
                                        last_day.setText("");
                                        jisuan_after.setVisibility(View.GONE);
                                        jisuan_before.setVisibility(View.VISIBLE);
                                        break;
                              case R.id.back_btn:
                                        finish();
                                        break;
                    }
          }

          /**
           * Parses the picked text as yyyy-MM-dd, adds nine months and then seven days, stores the
           * dash form in day and returns it with year, month and day markers. Order matters near
           * month ends: the 25th of May becomes the 25th of February and then, in a non-leap year,
           * the 4th of March, while adding the days first would give the 1st of March. If parsing
           * fails, the exception is only printed and the calendar keeps the current time, so the
           * result is counted from now.
           */
          private String calculateDueDate(String time) {
                    // 设置日期格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    try {
                              //设置要计算的日期
                              calendar.setTime(sdf.parse(time));
                    } catch (ParseException e) {
                              e.printStackTrace();
                    }
                    //增减月份
                    calendar.add(Calendar.MONTH, 9);
                    //增减天数
                    calendar.add(Calendar.DATE, 7);
                    //将运算后的日期转换为字符串
                    day = sdf.format(calendar.getTime());
                    // SimpleDateFormat pads month and day, so the split always gives three parts
                    // and the returned text keeps leading zeros, for example 03月04日.
                    String[] array = day.split("-");
                    return array[0] + "年" + array[1] + "月" + array[2] + "日";
          }

          /**
           * Posts the picked text and the displayed result with the tag YBS_TOOL_YUCHANQI; the
           * shared gsonHttp ignores the reply.
           */
          private void doRequest(String last_me_time, String ex_co_period) {
                    HttpBean httpBean = new HttpBean();
                    httpBean.getmPostData().put("last_me_time", last_me_time);
                    httpBean.getmPostData().put("ex_co_period", ex_co_period);
                    httpBean.setPost(true);
                    httpBean.setBaseUrl(Api.YBS_TOOL_RECORD_ADD_EXPECTED_CONFINEMENT_PERIOD);
                    httpBean.setHttp_tag("YBS_TOOL_YUCHANQI");
                    new HttpTask(httpBean, gsonHttp, baseActivity);
          }


}
