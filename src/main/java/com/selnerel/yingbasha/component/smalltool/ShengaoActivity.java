/*
 * Predicts a baby's adult height from the father's and mother's heights typed into two fields. A
 * click on the boy or girl button runs the same six checks and calls calculateBoyHeight or
 * calculateGirlHeight. It then writes the result with "cm" into two text views, swaps the before
 * panel for the after panel and posts the inputs and result through doRequest. The reset button
 * clears both fields and swaps the panels back. Every view field is filled by ButterKnife, so
 * binding must run in onCreate before any click can arrive.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.obrirex.hunbasha.utils.StringUtils;

/**
 * 身高预测
 */
public class ShengaoActivity extends BaseActivity
{

    @BindView(R.id.spinner)      EditText        betterSpinner;    // 父亲身高

    @BindView(R.id.spinner2)     EditText        betterSpinner2;   // 母亲身高

    @BindView(R.id.jisuan_before) LinearLayout   jisuan_before;    // 计算前

    @BindView(R.id.jisuan_after) LinearLayout   jisuan_after;     // 计算后

    @BindView(R.id.ad_banner)    BGABanner       bgaBanner;        // 广告轮播

    @BindView(R.id.smalltool_xuexing_result) TextView        smalltool_xuexing_result;

    @BindView(R.id.smalltool_shengao_bg_text) TextView smalltool_shengao_bg_text;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smalltool_shengao_layout);
        setMyTitleBackGround(R.color.transparent);
        setMyTitle("宝宝身高预测");
        setMyTitleColor(R.color.white);
        setTitleLineVisible(View.GONE);
        setLeftBtnBroundground(R.drawable.back_white);
        // ButterKnife.bind has to follow setContentView, because it looks up the bound views in
        // the layout just set. Until it runs, every BindView field is null, and the next line
        // already needs bgaBanner.
        ButterKnife.bind(this);
        // Loads the banner ads. This screen passes 1 as the last argument, where the sex predictor
        // passes 2.
        new SmallToolAd().getAdRequestData(baseActivity, bgaBanner, 1);
    }

    @OnClick({ R.id.smalltool_but_man, R.id.smalltool_but_woman, R.id.smalltool_but2 })
    public void onClick(View view)
    {
        // Each validation failure shows a toast and breaks out of the switch. Only the first
        // failing check is reported, and nothing is computed or sent.
        switch(view.getId())
        {
            case R.id.smalltool_but_man:

                // The checks run in a fixed order: father empty, mother empty, father below 40,
                // father above 300, mother below 40, mother above 300. The values 40 and 300
                // themselves pass.
                if("".equals(betterSpinner.getText().toString()))
                {
                    MyToast.makeText(baseActivity, "输入不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }

                if("".equals(betterSpinner2.getText().toString()))
                {
                    MyToast.makeText(baseActivity, "输入不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The father's text is parsed by StringUtils.stringToInt again for each range
                // check and once more for the calculation.
                if(StringUtils.stringToInt(betterSpinner.getText().toString()) < 40)
                {
                    MyToast.makeText(baseActivity, "身高已低于地球的底线了", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner.getText().toString()) > 300)
                {
                    MyToast.makeText(baseActivity, "身高已超出地球的上限了", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner2.getText().toString()) < 40)
                {
                    MyToast.makeText(baseActivity, "身高已低于地球的底线了", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner2.getText().toString()) >300)
                {
                    MyToast.makeText(baseActivity, "身高已超出地球的上限了", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The father's value goes first and the mother's second, matching calculateBoyHeight(parent1,
                // parent2). The result is shown with a "cm" suffix.
                smalltool_xuexing_result.setText(calculateBoyHeight(StringUtils.stringToInt(betterSpinner.getText().toString()),

                        StringUtils.stringToInt(betterSpinner2.getText().toString()))

                        + "cm");

                // The background text view repeats the visible result, "cm" included.
                smalltool_shengao_bg_text.setText(smalltool_xuexing_result.getText().toString());

                // Hiding the input panel and showing the result panel moves the screen to its
                // after state. The reset button reverses both.
                jisuan_before.setVisibility(View.GONE);
                jisuan_after.setVisibility(View.VISIBLE);

                // The raw input texts are sent, not the parsed numbers. They go with "1" for the
                // boy button and the result text with its "cm" suffix.
                doRequest(betterSpinner.getText().toString(), betterSpinner2.getText().toString(),
                        "1", smalltool_xuexing_result.getText().toString());

                break;

            case R.id.smalltool_but_woman:

                if("".equals(betterSpinner.getText().toString()))
                {
                    MyToast.makeText(baseActivity, "输入不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }

                if("".equals(betterSpinner2.getText().toString()))
                {
                    MyToast.makeText(baseActivity, "输入不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner.getText().toString()) < 40)
                {
                    MyToast.makeText(baseActivity, "身高已低于地球的底线了", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner.getText().toString()) > 300)
                {
                    MyToast.makeText(baseActivity, "身高已超出地球的上限了", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner2.getText().toString()) < 40)
                {
                    MyToast.makeText(baseActivity, "身高已低于地球的底线了", Toast.LENGTH_SHORT).show();
                    break;
                }

                if(StringUtils.stringToInt(betterSpinner2.getText().toString()) > 300)
                {
                    MyToast.makeText(baseActivity, "身高已超出地球的上限了", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Same argument order as the boy branch: the father's height is parent1 and the
                // mother's is parent2.
                smalltool_xuexing_result.setText(calculateGirlHeight(StringUtils.stringToInt(betterSpinner.getText().toString()),

                        StringUtils.stringToInt(betterSpinner2.getText().toString()))

                        + "cm");

                smalltool_shengao_bg_text.setText(smalltool_xuexing_result.getText().toString());

                jisuan_before.setVisibility(View.GONE);
                jisuan_after.setVisibility(View.VISIBLE);

                // Same request as the boy branch, except that the sex value is "0".
                doRequest(betterSpinner.getText().toString(), betterSpinner2.getText().toString(),
                        "0", smalltool_xuexing_result.getText().toString());

                break;

            // Only the two inputs are cleared. The result text stays until the next calculation
            // overwrites it.
            case R.id.smalltool_but2:
                betterSpinner.setText("");
                betterSpinner2.setText("");
                jisuan_after.setVisibility(View.GONE);
                jisuan_before.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 计算身高(男)
     */
    private String calculateBoyHeight(int parent1, int parent2)
    {
        // Hides the soft keyboard as a side effect, using betterSpinner2's window token, so the
        // keyboard no longer covers the result panel after either button.
        InputMethodManager imm =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(betterSpinner2.getWindowToken(), 0);
        
        // Adds the father's height to the mother's height scaled by 1.08, halves the sum and
        // truncates toward zero. For 175 and 160 that is (175 + 172.8) / 2 = 173.9, returned as
        // "173".
        return String.valueOf((int)((parent1 + parent2 * 1.08) / 2));
    }
    
    /**
     * 计算身高(女)
     */
    private String calculateGirlHeight(int parent1, int parent2)
    {
        InputMethodManager imm =
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(betterSpinner2.getWindowToken(), 0);
        
        // Scales the father's height by 0.923 before averaging it with the mother's. For 175 and
        // 160 that is (161.525 + 160) / 2 = 160.7625, returned as "160".
        return String.valueOf((int)((parent1 * 0.923 + parent2) / 2));
    }

    /**
     * 添加到历史记录请求API
     */
    private GsonHttp<BaseResult> gsonHttp = new GsonHttp<BaseResult>(baseActivity, BaseResult.class)
    {
        // 网络异常时执行的操作
        @Override
        protected void doNetFailed()
        {

        }

        // 读取网络返回正确但后台处理失败的错误信息
        @Override
        protected void doExecuteFailed(BaseResult baseResult)
        {

        }

        // 在后台完成处理读取网络的数据
        @Override
        protected void doExecuteBackground(BaseResult baseResult)
        {

        }

        // 读取网络成功后的操作
        @Override
        protected void doExecuteSuccess(BaseResult baseResult)
        {

            
        }
    };

    /**
     * Sends one POST with four form fields to the height-history address. The first two parameters
     * carry the parents' height texts and go out as fa_height and mo_height.
     */
    private void doRequest(String father_birthday, String mother_birthday,String fe_sex,String predict_height)
    {
        HttpBean bean = new HttpBean();
        bean.getmPostData().put("fa_height", father_birthday);
        bean.getmPostData().put("mo_height", mother_birthday);
        bean.getmPostData().put("ba_sex", fe_sex);
        bean.getmPostData().put("ba_height", predict_height);
        bean.setPost(true);
        bean.setBaseUrl(Api.YBS_TOOL_RECORD_ADD_HEIGHT);
        bean.setHttp_tag("YBS_TOOL_SHENGAO");
        // The HttpTask is created with gsonHttp as its callback, and no reference to it is kept.
        // Every callback in gsonHttp is empty, so the reply changes nothing on screen.
        new HttpTask(bean, gsonHttp, baseActivity);
    }
}
