/*
 * Predicts a baby's sex from the two parents' birth dates and the month of pregnancy. Tapping
 * either date field opens a TimeSelector dialog, which writes the chosen date back into that
 * field. The month comes from a dropdown of 1 to 12 set up in onCreate. The calculate button
 * checks that all three values are filled, shows the answer from predictSex and swaps the before
 * panel for the after panel. It then posts the inputs with the numeric answer from
 * predictSexForRequest. The reset button clears all three values and swaps the panels back.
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
import com.selnerel.yingbasha.widget.timeselector.TimeSelector;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

/**
 * 测生男生女的Activity
 */
public class ShennanshengnvActivity extends BaseActivity
{

    /**
     * Set by the dialog opened through showTimeSelectorDialog(1) and cleared by the reset button.
     */
    @BindView(R.id.spinner)      TextView        betterSpinner;      // 父亲出生日期

    @BindView(R.id.spinner2)     TextView        betterSpinner2;     // 母亲出生日期

    /**
     * Holds the chosen month text from the adapter set in onCreate.
     */
    @BindView(R.id.spinner3)     BetterSpinner   betterSpinner3;     // 怀孕月份

    @BindView(R.id.jisuan_before) LinearLayout   jisuan_before;      // 计算前

    @BindView(R.id.jisuan_after) LinearLayout   jisuan_after;       // 计算后

    @BindView(R.id.ad_banner)    BGABanner       bgaBanner;          // 广告轮播

    @BindView(R.id.smalltool_xuexing_result) TextView        smalltool_xuexing_result;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smalltool_shengnanshengnv_layout);
        setMyTitleBackGround(R.color.transparent);
        setMyTitle("生男生女预测");
        setMyTitleColor(R.color.white);
        setTitleLineVisible(View.GONE);
        setLeftBtnBroundground(R.drawable.back_white);
        ButterKnife.bind(this);

        // The month choices are the strings "1" to "12". predictSex later parses the chosen text with
        // Integer.parseInt.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,
                new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" });

        betterSpinner3.setAdapter(adapter);

        // Same banner loader as the height screen, with 2 as the last argument.
        new SmallToolAd().getAdRequestData(baseActivity, bgaBanner, 2);
    }

    /**
     * A click on spinner3 reaches this method but matches no case below, so it does nothing here.
     */
    @OnClick({ R.id.spinner,R.id.spinner2,R.id.spinner3 ,R.id.smalltool_but, R.id.smalltool_but2 })
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.smalltool_but:

                // Only emptiness is checked. The date and month texts are trusted to parse in
                // predictSex and predictSexForRequest.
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

                if("".equals(betterSpinner3.getText().toString()))
                {
                    MyToast.makeText(baseActivity, "输入不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The displayed sex comes from predictSex. The history request recomputes the same
                // value as a number through predictSexForRequest.
                smalltool_xuexing_result.setText("您怀的宝宝性别可能为："

                        + predictSex(betterSpinner.getText().toString(), betterSpinner2.getText().toString(),
                                betterSpinner3.getText().toString()));

                // Swaps the panels as the height screen does. The reset button reverses both.
                jisuan_before.setVisibility(View.GONE);

                jisuan_after.setVisibility(View.VISIBLE);

                // 添加到历史记录api调用

                doRequest(betterSpinner.getText().toString(), betterSpinner2.getText().toString(), betterSpinner3.getText().toString()
                        ,predictSexForRequest(betterSpinner.getText().toString(), betterSpinner2.getText().toString(), betterSpinner3.getText().toString()));

                break;
            // Each date field opens its own dialog. The index tells the dialog's handler which
            // field to fill.
            case R.id.spinner:
                showTimeSelectorDialog(1);
                break;
            case R.id.spinner2:
                showTimeSelectorDialog(2);
                break;

            // Unlike the height screen, reset also clears the month text. The result text stays
            // until the next calculation overwrites it.
            case R.id.smalltool_but2:

                betterSpinner.setText("");
                betterSpinner2.setText("");
                betterSpinner3.setText("");
                jisuan_after.setVisibility(View.GONE);
                jisuan_before.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * 显示时间选择器
     *
     * @param  spinnerIndex
     */
    private void showTimeSelectorDialog(final int spinnerIndex)
    {
        TimeSelector timeSelector1 = new TimeSelector(this, new TimeSelector.ResultHandler()
        {
            @Override
            public void handle(String timeText)
            {
                // Any index other than 1 or 2 writes to the month field, but onClick passes only 1
                // and 2.
                if(spinnerIndex == 1)
                {
                    betterSpinner.setText(timeText);
                }
                else if(spinnerIndex == 2)
                {
                    betterSpinner2.setText(timeText);
                }
                else
                {
                    betterSpinner3.setText(timeText);
                }
            }
        }, "1950-01-01 00:00", "2020-01-01 00:00");
        timeSelector1.setIsLoop(false);
        // predictSex splits this text on "-" and parses the first three parts. The text written here
        // must therefore hold year, month and day separated by "-".
        timeSelector1.setMode(TimeSelector.MODE.YMD);
        timeSelector1.show();
    }

    /**
     * 根据父母出生日期和怀孕月份计算生男生女
     */
    @SuppressWarnings("static-access")
    private String predictSex(String date1, String date2, String monthpregency)
    {
        // Both dates are split on "-" and parts 0 to 2 are parsed. A date with fewer than three
        // parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String parentbirthday1[] = date1.split("-");
        String parentbirthday2[] = date2.split("-");

  
        // The seven numbers are summed, 19 is subtracted, and an even result means "女孩". For
        // 1990-05-10, 1992-08-20 and month 3, the sum is 2005 + 2020 + 3 = 4028. Minus 19 gives
        // 4009, which is odd, so the answer is "男孩".
        if((Integer.parseInt(parentbirthday1[0]) + Integer.parseInt(parentbirthday1[1]) + Integer.parseInt(parentbirthday1[2])
                + Integer.parseInt(parentbirthday2[0]) + Integer.parseInt(parentbirthday2[1]) + Integer.parseInt(parentbirthday2[2])
                + Integer.parseInt(monthpregency) - 19) % 2 == 0)
        {
            return "女孩";
        }
        else
        {
            return "男孩";
        }
    }
    
    
    /**
     * 根据父母出生日期和怀孕月份计算生男生女(返回数据)
     */
    @SuppressWarnings("static-access")
    private int predictSexForRequest(String date1, String date2, String monthpregency)
    {
        // This is the same expression as in predictSex and must stay in step with it. For a positive
        // sum it returns 0 where predictSex says "女孩" and 1 where it says "男孩".
        String parentbirthday1[] = date1.split("-");
        String parentbirthday2[] = date2.split("-");
        // For the same example this returns 4009 % 2 = 1, which doRequest sends as ba_sex.
        return (Integer.parseInt(parentbirthday1[0]) + Integer.parseInt(parentbirthday1[1]) + Integer.parseInt(parentbirthday1[2])
                + Integer.parseInt(parentbirthday2[0]) + Integer.parseInt(parentbirthday2[1]) + Integer.parseInt(parentbirthday2[2])
                + Integer.parseInt(monthpregency) - 19) % 2;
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
     * Posts the two date texts, the month text and the numeric sex to the sex-history address. The
     * three texts are sent exactly as shown in the fields.
     */
    private void doRequest(String father_birthday, String mother_birthday, String pregnat_month,int ba_sex)
    {
        HttpBean bean = new HttpBean();
        bean.getmPostData().put("fa_birthday", father_birthday);
        bean.getmPostData().put("mo_birthday", mother_birthday);
        bean.getmPostData().put("fe_month", pregnat_month);
        bean.getmPostData().put("ba_sex", ba_sex);
        bean.setPost(true);
        bean.setBaseUrl(Api.YBS_TOOL_RECORD_ADD_SEX);
        bean.setHttp_tag("YBS_TOOL_SEX");
        // As on the height screen, every gsonHttp callback is empty, so the reply has no effect on
        // the screen.
        new HttpTask(bean, gsonHttp, baseActivity);
    }
}
