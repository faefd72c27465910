/*
 * Turns a child's entered height, weight and age in months into a one-sentence growth verdict for
 * a boy or girl, shows it, and posts the inputs with the verdict to a server. Clicks arrive in
 * onClick, which validates the three EditText fields, calls checkBoyGrowth or checkGirlGrowth,
 * swaps the input panel jisuan_before for the result panel jisuan_after, then calls doRequest.
 * Each check reads the JSON table in R.raw.growthtable through convertStreamToString and picks the
 * bounds row for the age. It then passes compareStature's code and the weight to compareWwight,
 * which builds the sentence. The reset button clears the fields and swaps the panels back.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * ChenzhangActivity_ViewBinding fills the annotated fields when ButterKnife.bind runs. Going by
 * the argument order in onClick, betterSpinner holds height, betterSpinner2 weight and
 * betterSpinner3 age in months.
 */
public class ChenzhangActivity extends BaseActivity {
    @BindView(R.id.spinner)
    EditText betterSpinner;
    @BindView(R.id.spinner2)
    EditText betterSpinner2;
    @BindView(R.id.spinner3)
    EditText betterSpinner3;
    @BindView(R.id.jisuan_before)
    LinearLayout jisuan_before;
    @BindView(R.id.jisuan_after)
    LinearLayout jisuan_after;
    @BindView(R.id.smalltool_xuexing_result)
    TextView smalltool_xuexing_result;
    @BindView(R.id.ad_banner)
    BGABanner bgaBanner;

    /**
     * doRequest hands this object to HttpTask as its handler; all four callbacks have empty
     * bodies, so neither a reply nor a network failure changes the screen after the verdict is
     * shown.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smalltool_chengzhang_layout);
        setMyTitleBackGround(R.color.transparent);
        setMyTitle("成长检测");
        setMyTitleColor(R.color.white);
        setTitleLineVisible(View.GONE);
        setLeftBtnBroundground(R.drawable.back_white);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set; the banner call below needs bgaBanner, which is null until this line runs.
        ButterKnife.bind(this);
        new SmallToolAd().getAdRequestData(baseActivity,bgaBanner,3);
    }

    @OnClick({R.id.smalltool_but_man, R.id.smalltool_but_woman, R.id.smalltool_but2})
    public void onClick(View view) {
        // Only these three ids are wired to this method. The boy and girl branches differ only in
        // the check method called and the sex code sent, "1" for boy and "0" for girl.
        switch (view.getId()) {
            case R.id.smalltool_but2:
                betterSpinner.setText("");
                betterSpinner2.setText("");
                betterSpinner3.setText("");
                // Swapping the panels back returns the screen to its input state; the result text
                // is left as is until the next calculation replaces it.
                jisuan_after.setVisibility(View.GONE);
                jisuan_before.setVisibility(View.VISIBLE);
                break;
            case R.id.smalltool_but_man:


                // Fields are tested in order and only the first empty one raises the toast; only
                // an exactly empty string counts, so input of spaces passes on to parsing.
                if ("".equals(betterSpinner.getText().toString())) {
                    MyToast.makeText(baseActivity,"输入不能为空哦", Toast.LENGTH_SHORT).show();
                } else if ("".equals(betterSpinner2.getText().toString())) {
                    MyToast.makeText(baseActivity,"输入不能为空哦", Toast.LENGTH_SHORT).show();
                } else if ("".equals(betterSpinner3.getText().toString())) {
                    MyToast.makeText(baseActivity,"输入不能为空哦", Toast.LENGTH_SHORT).show();
                } else {
                    // Ages above 120 stop here with a toast and leave the panels unchanged; no
                    // lower limit is tested here.
                    if (ParseUtil.parseInt(betterSpinner3.getText().toString()) > 120) {
                        MyToast.makeText(baseActivity, "我们只会算0-120个月", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The verdict is set before doRequest so its text can be read back from the
                    // view and sent as the health field.
                    smalltool_xuexing_result.setText(
                            checkBoyGrowth(ParseUtil.parseFloat(betterSpinner.getText().toString()), ParseUtil.parseFloat(betterSpinner2.getText().toString()), StringUtils.stringToInt(betterSpinner3.getText().toString())));
                    jisuan_before.setVisibility(View.GONE);
                    jisuan_after.setVisibility(View.VISIBLE);
                    doRequest(betterSpinner.getText().toString(),
                            betterSpinner2.getText().toString(),
                            betterSpinner3.getText().toString(),
                            "1",
                            smalltool_xuexing_result.getText().toString()
                    );
                }


                break;
            case R.id.smalltool_but_woman:

                if ("".equals(betterSpinner.getText().toString())) {
                    MyToast.makeText(baseActivity,"输入不能为空哦", Toast.LENGTH_SHORT).show();
                } else if ("".equals(betterSpinner2.getText().toString())) {
                    MyToast.makeText(baseActivity,"输入不能为空哦", Toast.LENGTH_SHORT).show();
                } else if ("".equals(betterSpinner3.getText().toString())) {
                    MyToast.makeText(baseActivity,"输入不能为空哦", Toast.LENGTH_SHORT).show();
                } else {
                    if (ParseUtil.parseInt(betterSpinner3.getText().toString()) > 120) {
                        MyToast.makeText(baseActivity, "我们只会算0-120个月", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    smalltool_xuexing_result.setText(
                            checkGirlGrowth(ParseUtil.parseFloat(betterSpinner.getText().toString()), ParseUtil.parseFloat(betterSpinner2.getText().toString()), StringUtils.stringToInt(betterSpinner3.getText().toString())));
                    jisuan_before.setVisibility(View.GONE);
                    jisuan_after.setVisibility(View.VISIBLE);
                    doRequest(betterSpinner.getText().toString(),
                            betterSpinner2.getText().toString(),
                            betterSpinner3.getText().toString(),
                            "0",
                            smalltool_xuexing_result.getText().toString()
                    );
                }


                break;
        }
    }

    // 男宝宝：按月龄查表比较身高体重
    private String checkBoyGrowth(float shengao, float tizhong, int age) {

        // The table is opened and parsed on every call; nothing is cached, so each press reads the
        // whole resource again. Stripping the "/n" markers that convertStreamToString adds joins
        // the lines into one JSON string.
        InputStream in = getResources().openRawResource(R.raw.growthtable);
        String result = convertStreamToString(in).replace("/n", "");

        Gson gson = new Gson();
        List<CztableResult> resultList = gson.fromJson(result, new TypeToken<List<CztableResult>>() {
        }.getType());
        Float minStature = 0f, maxStature = 0f, minWeight = 0f, maxWeight = 0f;
        // Rows are expected in ascending month order: each row whose month is at most age
        // overwrites the bounds, and the first larger month ends the loop. With rows for months 0,
        // 1, 2, 3 and age 2, row 2 supplies the bounds. If the first row's month already exceeds
        // age, all four bounds stay 0, so any positive height compares as above range.
        for (CztableResult list : resultList) {

            if (age >= Float.parseFloat(list.getMonth())) {

                minStature = Float.parseFloat(list.getBoy().getMinStature());
                maxStature = Float.parseFloat(list.getBoy().getMaxStature());
                minWeight = Float.parseFloat(list.getBoy().getMinWeight());
                maxWeight = Float.parseFloat(list.getBoy().getMaxWeight());
            } else {
                break;
            }
        }

        // The height code -1, 0 or 1 goes to compareWwight, which builds the whole sentence from
        // it and the weight test.
        int statureResult = compareStature(minStature, maxStature, shengao);

        return compareWwight(minWeight, maxWeight, tizhong, statureResult);
    }

    // 女宝宝：按月龄查表比较身高体重
    private String checkGirlGrowth(float shengao, float tizhong, int age) {

        // Same lookup as checkBoyGrowth, reading the girl columns.
        InputStream in = getResources().openRawResource(R.raw.growthtable);
        String result = convertStreamToString(in).replace("/n", "");

        Gson gson = new Gson();
        List<CztableResult> resultList = gson.fromJson(result, new TypeToken<List<CztableResult>>() {
        }.getType());
        Float minStature = 0f, maxStature = 0f, minWeight = 0f, maxWeight = 0f;
        for (CztableResult list : resultList) {

            if (age >= Float.parseFloat(list.getMonth())) {

                minStature = Float.parseFloat(list.getGirl().getMinStature());
                maxStature = Float.parseFloat(list.getGirl().getMaxStature());
                minWeight = Float.parseFloat(list.getGirl().getMinWeight());
                maxWeight = Float.parseFloat(list.getGirl().getMaxWeight());
            } else {
                break;
            }
        }

        int statureResult = compareStature(minStature, maxStature, shengao);

        return compareWwight(minWeight, maxWeight, tizhong, statureResult);
    }


    /**
     * Reads the stream line by line and appends the two characters "/n" (a slash and n, not a line
     * break) after each line, which callers strip out again. On an IOException the text read so
     * far is returned after the stack trace; the stream is closed in finally either way.
     */
    public String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "/n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 身高
     *
     * @param minStature 最低身高
     * @param maxStature 最高身高
     * @param stature    输入的身高
     */
    private int compareStature(float minStature, float maxStature, float stature) {
        // Both bounds are inclusive: with bounds 70 and 80, a height of 80 gives 0 and 80.1 gives
        // 1. The fallback 2 is reached only when every comparison is false, as with a NaN height.
        if (stature < minStature) {
            return -1;
        } else if ((stature >= minStature) && (stature <= maxStature)) {
            return 0;
        } else if (stature > maxStature) {
            return 1;
        }
        return 2;
    }

    /**
     * statureResult is compareStature's result; minWeight, maxWeight and weight are the minimum,
     * maximum and entered weight.
     * Returns "" when statureResult is outside -1..1 or all three weight tests fail, as with a NaN weight. In
     * that case the result panel shows no text.
     */
    private String compareWwight(float minWeight, float maxWeight, float weight, int statureResult) {
        String t = "";
        // The outer branch picks the height clause and the inner branch the weight clause, each
        // with the same inclusive range test, giving nine fixed sentences; a weight equal to
        // maxWeight counts as normal.
        if (statureResult == -1) {
            if (weight < minWeight) {
                t = "宝宝比同龄宝宝矮了一丢丢，比同龄宝宝瘦了一丢丢";
            } else if ((weight >= minWeight) && (weight <= maxWeight)) {
                t = "宝宝比同龄宝宝矮了一丢丢，体重正常";
            } else if (weight > maxWeight) {
                t = "宝宝比同龄宝宝矮了一丢丢，比同龄宝宝胖了一丢丢";
            }
        } else if (statureResult == 0) {
            if (weight < minWeight) {
                t = "宝宝身高很正常，比同龄宝宝瘦了一丢丢";
            } else if ((weight >= minWeight) && (weight <= maxWeight)) {
                t = "宝宝身高／体重都很正常";
            } else if (weight > maxWeight) {
                t = "宝宝身高很正常，比同龄宝宝胖了一丢丢";
            }
        } else if (statureResult == 1) {
            if (weight < minWeight) {
                t = "宝宝比同龄宝宝都高哦，比同龄宝宝瘦了一丢丢";
            } else if ((weight >= minWeight) && (weight <= maxWeight)) {
                t = "宝宝比同龄宝宝都高哦，体重正常";
            } else if (weight > maxWeight) {
                t = "宝宝比同龄宝宝都高哦，比同龄宝宝胖了一丢丢";
            }
        }

        return t;


    }

    /**
     * Sends the raw field text rather than the parsed numbers, so the server receives exactly what
     * was typed, along with the sex code and the verdict sentence, as POST data to
     * Api.YBS_TOOL_RECORD_ADD_GROW.
     */
    private void doRequest(String height, String weight, String age, String sex, String health) {

        HttpBean bean = new HttpBean();
        bean.getmPostData().put("height", height);
        bean.getmPostData().put("weight", weight);
        bean.getmPostData().put("age", age);
        bean.getmPostData().put("sex", sex);
        bean.getmPostData().put("health", health);
        bean.setPost(true);

        bean.setBaseUrl(Api.YBS_TOOL_RECORD_ADD_GROW);
        bean.setHttp_tag("YBS_TOOL_CHENGZHANG");

        // Constructing the HttpTask is the only call made with the bean; gsonHttp is passed as the
        // handler for its outcome.
        new HttpTask(bean, gsonHttp, baseActivity);
    }
}
