/*
 * Lets the user choose a due date and saves it to the followed baby with stage 2. The date comes
 * either from YuchanqiActivity, under request code 88, or from the TimeSelector opened on this
 * page. Both store the raw string in sBir and show a yyyy年MM月dd日 version in tv_pre_time. On
 * submit, an existing mBabyId is edited directly. Without one, a new follow is created first and
 * then edited with its returned id, so the edit only follows an add that succeeded with an id. A
 * successful edit opens the home screen or the personal data screen, depending on isFromHomePage.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.loading.AddBabyResult;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.component.smalltool.YuchanqiActivity;
import com.selnerel.yingbasha.widget.timeselector.TimeSelector;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 宝宝预产期
 *
 */
public class MyBabyPreProductActivity extends TitleBaseActivity {
    private LinearLayout ll_pre_time;
    private TextView updata_baby_info;
    private TextView tv_pre_time;
    @BindView(R.id.eidt_layout)
    LinearLayout eidtLayout;
    /**
     * Raw date string from whichever picker ran last, parsed as yyyy-MM-dd. This value, not the
     * displayed text, is what the edit request sends as birthday.
     */
    private String sBir;
    private String EditBabyInfoTag="EditBabyInfoTag";
    /**
     * From the "mBabyId" extra. It is null when the caller had no id and is set by a successful
     * add.
     */
    private String mBabyId;
    /**
     * Decides where a successful edit navigates.
     */
    private boolean isFromHomePage=false;
    private String ADD_NEW_FOLLOW="add_new_follow_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_baby_pre_product);
        ButterKnife.bind(this);
        setMyTitle("我的宝贝");
        mBabyId=getIntent().getStringExtra("mBabyId");
        isFromHomePage=getIntent().getBooleanExtra("isFromHomePage",false);
        tv_pre_time= (TextView)findViewById(R.id.tv_pre_time);
        updata_baby_info= (TextView)findViewById(R.id.updata_baby_info);
        ll_pre_time=(LinearLayout)findViewById(R.id.ll_pre_time);
        ll_pre_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyBabyPreProductActivity.this, YuchanqiActivity.class);
                intent.putExtra("isFromPreProduct", true);
                // Request code 88 has to match the case handled in onActivityResult.
                startActivityForResult(intent,88);
            }
        });
        updata_baby_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the displayed text rather than sBir; the two pickers always set both
                // together.
                String s = tv_pre_time.getText().toString();
                if (TextUtil.isEmpty(s)) {
                    MyToast.makeText(MyBabyPreProductActivity.this, "请选择预产期", Toast.LENGTH_SHORT).show();
                }else{
                    // With an id the baby is edited directly; without one, the add request runs
                    // first and then calls the edit itself.
                    if (mBabyId!=null) {
                        editBabyInfoTask();
                    }else{
                        addBabyInfoRequst();
                    }
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 88:
                // A null result intent, such as when nothing is returned, keeps the previously
                // chosen date. Otherwise "yuchanqi" is read as yyyy-MM-dd and shown as
                // yyyy年MM月dd日.
                if (data != null) {
                    String yuchanqi = data.getStringExtra("yuchanqi");
                    sBir = yuchanqi;
                    Date stringForDate = DateUtil.getInstance().getDateForString(sBir, "yyyy-MM-dd");
                    String showDate = DateUtil.getInstance().getDateForString(stringForDate, "yyyy年MM月dd日");
                    tv_pre_time.setText(showDate);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Creates a new followed baby for the stored uid with stage 2, then edits it with the chosen
     * date once the id comes back.
     */
    private void addBabyInfoRequst() {
        GsonHttp gsonHttp = new GsonHttp<AddBabyResult>(MyBabyPreProductActivity.this,AddBabyResult.class) {
            @Override
            protected void doExecuteSuccess(AddBabyResult result) {
                AddBabyResult resLists= result;
                if(resLists!=null){
                    if (resLists.getData() != null) {
                        // Saved as the present followed baby before the null check, so whatever id
                        // the server returns is written to preferences.
                        UserInfoPreference.getIntence().setString("present_follow_baby_id", resLists.getData().getBaby_id());
                        if(resLists.getData().getBaby_id()!=null){
                            mBabyId=resLists.getData().getBaby_id();
                            // Runs the edit so the new baby gets sBir. A failure in either request
                            // ends the sequence silently, with no navigation.
                            editBabyInfoTask();
                        }
                    }

                }
            }

            @Override
            protected void doExecuteBackground(AddBabyResult result) {

            }

            @Override
            protected void doExecuteFailed(AddBabyResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        Map<String,Object> map = new HashMap<>();
        map.put("uid", UserInfoPreference.getIntence().getString("uid"));
        // Sent as the integer 2 here, while the edit request sends the string "2".
        map.put("stage_type", 2);
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.YBS_USER_BABY_ADD_NEW_FOLLOW);
        httpBean.setPost(true);
        httpBean.setmPostData(map);
        httpBean.setHttp_tag(ADD_NEW_FOLLOW);
        HttpTask task = new HttpTask(httpBean, gsonHttp, MyBabyPreProductActivity.this, true);
    }
    /**
     * Sends the current mBabyId and sBir. Callers make sure the date text is not empty and, on the
     * add path, that mBabyId is not null.
     */
    public void editBabyInfoTask(){
        HttpBean httpBean = new HttpBean();
        Map<String, Object>map=new HashMap<>();
        map.put("uid", UserInfoPreference.getIntence().getString("uid"));
        map.put("baby_id", mBabyId);
        map.put("birthday", sBir);
        map.put("stage_type", "2");
        httpBean.setmPostData(map);
        httpBean.setPost(true);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_EDIT_BABY);
        httpBean.setHttp_tag(EditBabyInfoTag);
        HttpTask task = new HttpTask(httpBean, gsonHttpBaby, MyBabyPreProductActivity.this, true);
    }

    /**
     * 提交后的回调
     */
    private GsonHttp<BaseResult> gsonHttpBaby = new GsonHttp<BaseResult>(MyBabyPreProductActivity.this,BaseResult.class) {
        @Override
        protected void doExecuteSuccess(BaseResult result) {
            // Navigates forward on success; this screen is not finished here.
            if(isFromHomePage){
                Intent intent=new Intent(MyBabyPreProductActivity.this,HomeActivity.class);
                // "index" is given as the string "0" to HomeActivity.
                intent.putExtra("index","0");
                startActivity(intent);
            }else {
                startActivity(new Intent(MyBabyPreProductActivity.this,PersonalDataActivity.class));
            }
        }

        @Override
        protected void doExecuteBackground(BaseResult result) {

        }

        @Override
        protected void doExecuteFailed(BaseResult result) {

        }

        @Override
        protected void doNetFailed() {

        }
    };

    /**
     * The edit layout opens the in-page picker as an alternative to YuchanqiActivity.
     */
    @OnClick(R.id.eidt_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eidt_layout:
                showPredictedSelectorDialog();
                break;
            default:
                break;
        }
    }
    /**
     * 显示预产期选择器
     */
    private void showPredictedSelectorDialog() {
        // The picker range runs from now to the same moment one year later, both formatted as
        // yyyy-MM-dd HH:mm.
        String curTime = DateUtil.getInstance().getDateForString(new Date(), "yyyy-MM-dd HH:mm");
        Date curData = new Date();
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(curData);
        curCalendar.add(Calendar.YEAR, 1);
        Date curNextYearData = curCalendar.getTime();
        String curNextYearTime = DateUtil.getInstance().getDateForString(curNextYearData, "yyyy-MM-dd HH:mm");

        TimeSelector timeSelector = new TimeSelector(MyBabyPreProductActivity.this.baseActivity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Same storage and display steps as the YuchanqiActivity result, so both sources
                // leave sBir and tv_pre_time consistent.
                sBir = time;
                Date stringForDate = DateUtil.getInstance().getDateForString(sBir, "yyyy-MM-dd");
                String showDate = DateUtil.getInstance().getDateForString(stringForDate, "yyyy年MM月dd日");
                tv_pre_time.setText(showDate);
            }
        }, curTime, curNextYearTime);
        // Configured for year-month-day selection without looping before it is shown.
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }

}
