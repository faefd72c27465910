/*
 * Lets the user pick a pregnancy stage with two radio buttons and acts on it when the confirm
 * button is pressed. Each radio click records a stage code in select_type, and the confirm click
 * reads it: code "1" posts a new followed baby for the stored uid to the server, code "2" opens
 * MyBabyPreProductActivity instead, and no selection does nothing. The isFromHomePage extra is
 * read in onCreate and decides, after a successful post, whether to open HomeActivity or just
 * close this screen.
 */
package com.selnerel.yingbasha.component.setting.personaldata.incubationstatu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.loading.AddBabyResult;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.MyBabyPreProductActivity;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class AddIncubationStateActivity extends TitleBaseActivity {

    @BindView(R.id.prepare_pregnancy_layout)
    RadioButton preparePregnancyLayout;
    @BindView(R.id.in_pregnancy_layout)
    RadioButton inPregnancyLayout;
    @BindView(R.id.ok_btn)
    TextView okBtn;


    /**
     * Stage code set by the last radio click: "1" for the prepare option, "2" for the in-pregnancy
     * option, null until either is clicked; it is also sent to the server as stage_type.
     */
    private String select_type = null;
    private boolean isFromHomePage = false;
    /**
     * Read once, when the activity object is constructed, so a uid saved to preferences afterwards
     * is not seen by this screen.
     */
    private String uid = UserInfoPreference.getIntence().getString("uid");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_incubation_state_layout);
        ButterKnife.bind(this);
        setMyTitle("孕育状态");
        isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);
    }

    @OnClick({R.id.in_pregnancy_layout, R.id.ok_btn, R.id.prepare_pregnancy_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.in_pregnancy_layout:
                // Only a checked button updates the code, so the value follows the radio that was
                // last turned on.
                if (inPregnancyLayout.isChecked()) {
                    select_type = "2";
                }
                break;
            case R.id.ok_btn:
                // With code "1" the stage is saved on the server from this screen; with "2" the
                // flow continues on another screen, which receives the same isFromHomePage flag.
                if (select_type != null && select_type.equals("1")) {
                    addBabyInfoRequst();
                } else if ("2".equals(select_type)) {
                    Intent intent = new Intent(AddIncubationStateActivity.this, MyBabyPreProductActivity.class);
                    intent.putExtra("isFromHomePage", isFromHomePage);
                    startActivity(intent);
                }
                break;
            case R.id.prepare_pregnancy_layout:
                if (preparePregnancyLayout.isChecked()) {
                    select_type = "1";
                }
                break;
        }
    }

    private String ADD_NEW_FOLLOW = "add_new_follow_tag";

    private void addBabyInfoRequst() {
        if (select_type == null) {
            MyToast.makeText(this, "请选择宝宝孕育状态", Toast.LENGTH_SHORT).show();
            return;
        }
        GsonHttp gsonHttp = new GsonHttp<AddBabyResult>(this, AddBabyResult.class) {

            @Override
            protected void doExecuteSuccess(AddBabyResult result) {
                // The returned baby id becomes the currently followed baby in preferences; a
                // response without data leaves the previous id in place.
                if(result!=null && result.getData()!=null){
                    UserInfoPreference.getIntence().setString("present_follow_baby_id",result.getData().getBaby_id());
                }
                // Checked again when the response arrives: if the user switched to the other
                // option while the request was pending, no toast or navigation happens.
                if (select_type.equals("1")) {
                    MyToast.makeText(AddIncubationStateActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    if (isFromHomePage) {
                        Intent intent = new Intent(AddIncubationStateActivity.this, HomeActivity.class);
                        // HomeActivity receives its index as the string "0", not as an int.
                        intent.putExtra("index", String.valueOf(0));
                        startActivity(intent);
                    } else {
                        finish();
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

        // Keys are added only for non-null values, so a missing uid gives a body holding just
        // stage_type.
        Map<String, Object> dataSet = new HashMap<>();
        if (null != uid) {
            dataSet.put("uid", uid);
        }
        if (select_type != null) {
            dataSet.put("stage_type", select_type);
        }
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.YBS_USER_BABY_ADD_NEW_FOLLOW);
        httpBean.setPost(true);
        httpBean.setmPostData(dataSet);
        httpBean.setHttp_tag(ADD_NEW_FOLLOW);
        new HttpTask(httpBean, gsonHttp, this, true);
    }

}
