/*
 * Shows the baby the user currently follows and offers a button to add a pregnancy stage. Every
 * onResume sends the stored uid to the present-follow-baby endpoint, and the callback fills the
 * photo, name, birthday and age views from the response, so the card refreshes whenever the user
 * comes back, for example from AddIncubationStateActivity. When the response carries a baby id,
 * tapping the info card opens AddBabyActivity for that baby. Both ways out of this screen pass
 * isFromHomePage as true.
 */
package com.selnerel.yingbasha.component.setting.personaldata.incubationstatu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.setting.personaldata.MyBabyStatusInfoResult;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.HashMap;
import java.util.Map;

public class IncubationStateActivity extends TitleBaseActivity {


    @BindView(R.id.baby_image)
    SimpleDraweeView babyImage;
    @BindView(R.id.baby_name)
    TextView babyName;
    @BindView(R.id.baby_brithday)
    TextView babyBrithday;
    @BindView(R.id.baby_age)
    TextView babyAge;
    @BindView(R.id.add_incubation_state_btn)
    TextView addIncubationStateBtn;
    @BindView(R.id.line)
    TextView line;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incubation_state_layout);
        ButterKnife.bind(this);
        setMyTitle("孕育状态");
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @OnClick({R.id.add_incubation_state_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_incubation_state_btn:
                Intent intent = new Intent(IncubationStateActivity.this, AddIncubationStateActivity.class);
                // Always true from here, so after a successful stage "1" save the add screen opens
                // HomeActivity rather than just finishing.
                intent.putExtra("isFromHomePage",true);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on every return, since onResume always follows
        // onCreate.
        getBabyInfoRequst();
    }

    /**
     * Bound with the other views during ButterKnife.bind in onCreate, even though it is declared
     * this far down.
     */
    @BindView(R.id.baby_info_layout)
    LinearLayout babyInfoLayout;
    private String GET_BABY_INFO_TAG = "get_baby_info_tag";

    private void getBabyInfoRequst() {
        GsonHttp gsonHttp = new GsonHttp<MyBabyStatusInfoResult>(this, MyBabyStatusInfoResult.class) {
            @Override
            protected void doExecuteSuccess(MyBabyStatusInfoResult result) {
                // If any level of the response is missing, the card keeps its current contents and
                // no click listener is attached.
                if (result != null && result.getData() != null && result.getData().getPresent_follow_baby() != null) {
                    if (result.getData().getPresent_follow_baby().getFace_url() != null) {
                        babyImage.setImageURI(Uri.parse(result.getData().getPresent_follow_baby().getFace_url()));
                    }
                    // Each field is overwritten only when its value is non-empty, so an empty
                    // value leaves whatever text the view already showed.
                    if (!TextUtil.isEmpty(result.getData().getPresent_follow_baby().getName_line())) {
                        babyName.setText(result.getData().getPresent_follow_baby().getName_line());
                    }
                    if (!TextUtils.isEmpty(result.getData().getPresent_follow_baby().getBirday_line())) {
                        babyBrithday.setText(result.getData().getPresent_follow_baby().getBirday_line());
                    }
                    if (!TextUtils.isEmpty(result.getData().getPresent_follow_baby().getAge())) {
                        babyAge.setText(result.getData().getPresent_follow_baby().getAge());
                    }
                    if(!TextUtils.isEmpty(result.getData().getPresent_follow_baby().getBaby_id())){
                        // The listener is replaced on each load that has an id, so a tap uses the
                        // id from the latest such response; before any such load this code
                        // attaches no listener.
                        babyInfoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(IncubationStateActivity.this, AddBabyActivity.class);
                                // The captured result is read when the card is tapped, not when
                                // the listener is created.
                                intent.putExtra("BabyId", result.getData().getPresent_follow_baby().getBaby_id());
                                intent.putExtra("isFromHomePage",true);
                                startActivity(intent);
                            }
                        });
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
        Map<String, Object> dataSet = new HashMap<String, Object>();
        // The uid is read from preferences at request time, so each refresh uses the value current
        // at that moment.
        dataSet.put("uid", UserInfoPreference.getIntence().getString("uid"));
        httpBean.setmPostData(dataSet);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_PRESENT_FOLLOW_BABY);
        httpBean.setHttp_tag(GET_BABY_INFO_TAG);
        new HttpTask(httpBean, gsonHttp, this, true);
    }
}
