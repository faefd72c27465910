/*
 * Predicts a child's possible ABO blood groups from the two parents' groups and records the query.
 * Two BetterSpinner fields share one adapter of the four groups. Pressing the calculate button
 * runs predictBloodTypes, shows the answer in the result text, swaps the input panel for the
 * result panel and posts the parents' groups and the displayed text through doRequest. The reset
 * button clears both spinners and swaps the panels back. An ad carousel for slot 4 is loaded
 * through SmallToolAd when the screen is created.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

public class XuexingActivity extends BaseActivity {


          /**
           * First parent's group; predictBloodTypes and doRequest read it as the father's value.
           */
          @BindView(R.id.spinner)
          BetterSpinner betterSpinner;
          /**
           * Second parent's group, read as the mother's value.
           */
          @BindView(R.id.spinner2)
          BetterSpinner betterSpinner2;
          /**
           * Input panel, visible until a prediction succeeds and again after reset.
           */
          @BindView(R.id.jisuan_before)
          LinearLayout jisuan_before;
          /**
           * Result panel, shown only after a non-empty prediction.
           */
          @BindView(R.id.jisuan_after)
          LinearLayout jisuan_after;
          @BindView(R.id.smalltool_xuexing_result)
          TextView smalltool_xuexing_result;
          @BindView(R.id.ad_banner)
          BGABanner bgaBanner;

          @Override
          protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.smalltool_xuexing_layout);
                    setMyTitleBackGround(R.color.transparent);
                    setMyTitle(R.string.smalltool_xuexing);
                    setMyTitleColor(R.color.white);
                    setTitleLineVisible(View.GONE);
                    setLeftBtnBroundground(R.drawable.back_white);
                    ButterKnife.bind(this);
                    //数据初始化
                    String[] all_btg = new String[]{"A", "B", "O", "AB"};
                    // The adapter's strings are exactly the four values predictBloodTypes matches,
                    // so any pair chosen from the list finds a row in the table.
                    ArrayAdapter<String> all_btg_adapter = new ArrayAdapter<>(this,
                                                                              android.R.layout.simple_spinner_dropdown_item,
                                                                              all_btg
                    );
                    // Both spinners share one adapter, because their choices are identical.
                    betterSpinner.setAdapter(all_btg_adapter);
                    betterSpinner2.setAdapter(all_btg_adapter);
                    new SmallToolAd().getAdRequestData(baseActivity, bgaBanner, 4);
          }


          /**
           * All four callbacks are empty, so the record request's outcome, success or failure, has
           * no effect on the screen.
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

          @OnClick({R.id.smalltool_but, R.id.smalltool_but2,})
          public void onClick(View view) {
                    switch (view.getId()) {
                              case R.id.smalltool_but:
                                        // An empty string from predictBloodTypes means there is no result.
                                        // Either an input was blank (already toasted) or the text
                                        // matched no row, and the panels stay as they are.
                                        if (!"".equals(predictBloodTypes(betterSpinner.getText().toString(),
                                                              betterSpinner2.getText().toString()
                                        ))) {
                                                  // predictBloodTypes runs a second time here with the
                                                  // same inputs to build the text. It only toasts on
                                                  // blank input, which cannot reach this branch, so no
                                                  // second toast appears.
                                                  smalltool_xuexing_result.setText("您的孩子血型可能为" + predictBloodTypes(
                                                          betterSpinner.getText()
                                                                  .toString(), betterSpinner2.getText().toString()
                                          ));
                                                  jisuan_before.setVisibility(View.GONE);
                                                  jisuan_after.setVisibility(View.VISIBLE);
                                                  // The third value is the whole displayed sentence,
                                                  // prefix included, not just the predicted groups.
                                                  doRequest(betterSpinner.getText().toString(),
                                                            betterSpinner2.getText().toString(),
                                                            smalltool_xuexing_result.getText().toString()
                                          );
                                        }
                                        break;
                              case R.id.smalltool_but2:
                                        // Once both spinners are cleared, the next calculate press
                                        // finds blank input and toasts until new groups are
                                        // chosen.
                                        betterSpinner.setText("");
                                        betterSpinner2.setText("");
                                        jisuan_after.setVisibility(View.GONE);
                                        jisuan_before.setVisibility(View.VISIBLE);
                                        break;
                    }
          }

          /**
           * Looks up the possible groups in a fixed 4×4 table, and equals makes the match case
           * sensitive. The table is symmetric: for example, father O with mother AB and father AB
           * with mother O both give the A-or-B answer. A blank input shows a toast and returns an
           * empty string. A non-blank value outside the four groups returns an empty string
           * without a toast.
           */
          private String predictBloodTypes(String father_bg, String mother_bg) {
                    if (!"".equals(father_bg) && !"".equals(mother_bg)) {
                              if ("A".equals(father_bg)) {
                                        if ("A".equals(mother_bg)) {
                                                  return "A、O型之一";
                                        } else if ("B".equals(mother_bg)) {
                                                  return "A、B、O、AB型之一";
                                        } else if ("O".equals(mother_bg)) {
                                                  return "A、O型之一";
                                        } else if ("AB".equals(mother_bg)) {
                                                  return "A、B、AB型之一";
                                        }
                              } else if ("B".equals(father_bg)) {
                                        if ("A".equals(mother_bg)) {
                                                  return "A、B、O、AB型之一";
                                        } else if ("B".equals(mother_bg)) {
                                                  return "B、O型之一";
                                        } else if ("O".equals(mother_bg)) {
                                                  return "B、O型之一";
                                        } else if ("AB".equals(mother_bg)) {
                                                  return "A、B、AB型之一";
                                        }
                              } else if ("O".equals(father_bg)) {
                                        if ("A".equals(mother_bg)) {
                                                  return "A、O型之一";
                                        } else if ("B".equals(mother_bg)) {
                                                  return "B、O型之一";
                                        } else if ("O".equals(mother_bg)) {
                                                  return "O型";
                                        } else if ("AB".equals(mother_bg)) {
                                                  return "A、B型之一";
                                        }
                              } else if ("AB".equals(father_bg)) {
                                        if ("A".equals(mother_bg)) {
                                                  return "A、B、AB型之一";
                                        } else if ("B".equals(mother_bg)) {
                                                  return "A、B、AB型之一";
                                        } else if ("O".equals(mother_bg)) {
                                                  return "A、B型之一";
                                        } else if ("AB".equals(mother_bg)) {
                                                  return "A、B、AB型之一";
                                        }
                              }
                              // Reached only when a non-blank value is not one of the four groups.
                              return "";
                    }
                    MyToast.makeText(baseActivity, "输入数据不能为空哦", Toast.LENGTH_SHORT).show();
                    return "";
          }

          /**
           * Sends the two parents' groups and the displayed result as a POST; the shared gsonHttp
           * ignores the reply.
           */
          private void doRequest(String fa_blood_type, String mo_blood_type, String ba_blood_type) {
                    HttpBean httpBean = new HttpBean();
                    httpBean.getmPostData().put("fa_blood_type", fa_blood_type);
                    httpBean.getmPostData().put("mo_blood_type", mo_blood_type);
                    httpBean.getmPostData().put("ba_blood_type", ba_blood_type);
                    httpBean.setPost(true);
                    httpBean.setBaseUrl(Api.YBS_TOOL_RECORD_ADD_BLOOD_TYPE);
                    httpBean.setHttp_tag("YBS_TOOL_XUEXING");

                    new HttpTask(httpBean, gsonHttp, baseActivity);
          }
}
