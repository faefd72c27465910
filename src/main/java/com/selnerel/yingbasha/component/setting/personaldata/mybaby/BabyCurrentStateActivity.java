/*
 * Shows the user's current pregnancy stage and sends the confirm button to the next screen.
 * onCreate reads the stage from the intent, draws it, and then asks the server for the currently
 * followed baby. A successful response can overwrite both the stage and the baby id. The click
 * handler reads statusType and mBabyId when the button is pressed, so it acts on whatever the
 * latest response left there. Stage "1" opens the due-date screen with the baby id, and any other
 * value opens the add-baby screen; both get isFromHomePage passed on unchanged.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.setting.personaldata.MyBabyStatusInfoResult;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝当前状态
 *
 */
public class BabyCurrentStateActivity extends TitleBaseActivity {
    private TextView tv_status;
    private TextView tv_btn;
    private ImageView sdv;
    private CheckBox cb;
    /**
     * Stage code that layoutViews draws, where "1" and "2" are the known values. It starts from
     * the "m_stage_type" extra and may be replaced by the response. It stays null if neither the
     * intent nor the response supplies one.
     */
    private String statusType;
    /**
     * Tag given to the HttpBean so this request can be identified in the HTTP layer.
     */
    private String GET_BABY_INFO_TAG="get_baby_info_tag";
    /**
     * Set only by a successful response that carries a non-null baby id. It stays null if the
     * request fails or the user presses the button before the response arrives.
     */
    private String mBabyId;
    /**
     * Taken from the intent and forwarded as is to whichever screen the button opens.
     */
    private boolean isFromHomePage=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_current_state);
        setMyTitle("孕育状态");
        tv_btn= (TextView)findViewById(R.id.tv_btn);
        tv_status= (TextView)findViewById(R.id.tv_status);
        sdv= (ImageView)findViewById(R.id.sdv);
        cb= (CheckBox)findViewById(R.id.cb);
        // Starts checked, so the button proceeds unless the user unticks the box.
        cb.setChecked(true);
        getIntentData();
        // Draws the intent's stage right away so the screen is filled while the request is
        // pending. A null or empty stage leaves the layout's default text and icon.
        if(!TextUtil.isEmpty(statusType)){
            layoutViews();
        }
        // The response may redraw with the server's stage, and it provides the mBabyId that the
        // stage "1" branch forwards.
        getBabyInfoRequst();
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()==false) {
                    MyToast.makeText(BabyCurrentStateActivity.this,"请选中状态", Toast.LENGTH_SHORT).show();
                }else{
                    //为1时 代表已经孕育期
                    if ("1".equals(statusType)) {
                        // If the response has not set mBabyId yet, null is sent, and
                        // MyBabyPreProductActivity then takes its add-a-new-baby path instead of
                        // editing.
                        Intent intent = new Intent(BabyCurrentStateActivity.this, MyBabyPreProductActivity.class);
                        intent.putExtra("mBabyId",mBabyId);
                        intent.putExtra("isFromHomePage",isFromHomePage);
                        startActivity(intent);
                    }else{
                        // Reached for stage "2", a null stage, or any unknown code; isFromBabyCome
                        // is always true from here.
                        Intent intent = new Intent(BabyCurrentStateActivity.this, AddBabyActivity.class);
                        intent.putExtra("isFromBabyCome", true);
                        intent.putExtra("isFromHomePage" , isFromHomePage);
                        startActivity(intent);
                    }


                }
            }
        });
    }
    /**
     * Has to run before the statusType check in onCreate. A missing extra leaves statusType null
     * and isFromHomePage false.
     */
    public void getIntentData(){
        Intent intent = getIntent();
        isFromHomePage = intent.getBooleanExtra("isFromHomePage", false);
        statusType = intent.getStringExtra("m_stage_type");
    }
    //界面更新
    private void layoutViews() {
        // statusType must be non-null here, since a switch on a null String throws
        // NullPointerException; every caller checks for an empty value first.
        switch (statusType) {

            // Pregnancy stage: sets the text and the in_pregnancy_on icon as the view background.
            case "1":
                tv_status.setText("我怀孕啦");
                sdv.setBackgroundResource(R.drawable.in_pregnancy_on);
                break;
            // Baby-arrived stage: sets its own text and the baby_come_icon background.
            case "2":
                tv_status.setText("宝贝来啦");
                sdv.setBackgroundResource(R.drawable.baby_come_icon);
                break;

            // Unknown codes change nothing, so a response stage such as "3" leaves whatever the
            // intent had drawn.
            default:
                break;
        }
    }
    /**
     * Sends the stored uid to the present-follow-baby endpoint. Only a success with a non-null
     * data.present_follow_baby changes state; failure callbacks are empty, so the values from the
     * intent stay in place.
     */
    private void getBabyInfoRequst() {
        GsonHttp gsonHttp = new GsonHttp<MyBabyStatusInfoResult>(BabyCurrentStateActivity.this,MyBabyStatusInfoResult.class) {
            @Override
            protected void doExecuteSuccess(MyBabyStatusInfoResult result) {
                MyBabyStatusInfoResult resLists = result;
                if(resLists!=null){

                    if (resLists.getData() != null && resLists.getData().getPresent_follow_baby() != null) {

                        // An empty stage from the server keeps the intent's value rather than
                        // clearing it.
                        if(!TextUtil.isEmpty(resLists.getData().getPresent_follow_baby().getStage_type())){
                            statusType = resLists.getData().getPresent_follow_baby().getStage_type();
                            layoutViews();
                        }
                        // Checked separately from the stage, so a response can supply the id
                        // without a stage, or the reverse.
                        if(resLists.getData().getPresent_follow_baby().getBaby_id()!=null){
                            mBabyId = resLists.getData().getPresent_follow_baby().getBaby_id();
                        }
                    }

                    }
            }

            @Override
            protected void doExecuteBackground(MyBabyStatusInfoResult result) {

            }

            @Override
            protected void doExecuteFailed(MyBabyStatusInfoResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map<String,Object> map = new HashMap<>();
        map.put("uid", UserInfoPreference.getIntence().getString("uid"));
        httpBean.setmPostData(map);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_PRESENT_FOLLOW_BABY);
        httpBean.setHttp_tag(GET_BABY_INFO_TAG);
        HttpTask task = new HttpTask(httpBean, gsonHttp, BabyCurrentStateActivity.this, true);
    }
}
