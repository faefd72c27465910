/*
 * Shows one system notice passed in by intent extras, with its HTML body in a WebView and a time
 * line, then builds a read request for that notice id. onCreate binds the views first, then reads
 * the extras into fields, then fills the views and builds the request, so both later steps rely on
 * the fields set by getIntentDatas.
 */
package com.selnerel.yingbasha.component.message.systemnotice.noticedetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailsActivity extends TitleBaseActivity{
    @BindView(R.id.webv_content)
    WebView webv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private String notice_id;
    private String html;
    private String time;
    /**
     * Tag attached to the read request's HttpBean.
     */
    String READ_MESSAGE_TAG = "read_message_tag";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_notice_details_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.system_notice_details_title_text);

        getIntentDatas();
        initView();
        doReadRequst();
    }

    /**
     * Builds a POST whose only parameter is the notice id and hands it with a callback to a new
     * HttpTask; every callback body is empty, so no outcome of the read call changes the screen.
     */
    private void doReadRequst() {
        GsonHttp httpCallback = new GsonHttp<BaseResult>(NoticeDetailsActivity.this,BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult obj) {

            }

            @Override
            protected void doExecuteFailed(BaseResult err) {

            }

            @Override
            protected void doExecuteBackground(BaseResult obj) {

            }

            @Override
            protected void doNetFailed() {

            }
        } ;
        HttpBean bean = new HttpBean();
        Map<String,Object> map = new HashMap<>();
        map.put("notice_id", notice_id);
        bean.setmPostData(map);
        bean.setPost(true);
        bean.setBaseUrl("/ybs/my/message/notice/_read");
        bean.setHttp_tag(READ_MESSAGE_TAG);
        HttpTask task = new HttpTask(bean,httpCallback,NoticeDetailsActivity.this);
    }

    private void initView() {
        // A missing html extra leaves the WebView as inflated.
        if (html != null){
            webv_content.loadDataWithBaseURL("",html,"text/html","UTF-8",null);
        }
        // With no time extra the time line is hidden rather than shown empty.
        if (time != null){
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(time);
        }else{
            tv_time.setVisibility(View.GONE);
        }
    }

    /**
     * Any of the three extras may be absent, leaving its field null; initView checks html and
     * time, while notice_id goes into the request as it is.
     */
    public void getIntentDatas(){
        Intent intent = getIntent();
        notice_id = intent.getStringExtra("notice_details_notice_id");
        html = intent.getStringExtra("notice_details_html");
        time = intent.getStringExtra("notice_details_time");
    }
}
