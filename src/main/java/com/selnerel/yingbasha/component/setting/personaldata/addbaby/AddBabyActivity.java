/*
 * Drives the screen that adds a new baby profile or edits an existing one. getIntentData reads
 * three intent extras, and onCreate uses them to decide whether the presenter loads existing data.
 * Taps go through onClick to AddBabyPresenter, and activity results are passed to it as well. The
 * presenter reports back through the AddBabyView callbacks below, which fill the name, sex,
 * birthday, age and photo views. editOk chooses where to navigate after a save, based on the same
 * extras.
 */
package com.selnerel.yingbasha.component.setting.personaldata.addbaby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.widget.PhotographDialog;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.utils.DateUtil;
import com.obrirex.hunbasha.utils.ParseUtil;

public class AddBabyActivity extends TitleBaseActivity implements AddBabyView {


    @BindView(R.id.tv_baby_age)
    TextView tv_baby_age;
    @BindView(R.id.baby_brithday)
    LinearLayout babyBrithday;
    @BindView(R.id.updata_baby_info)
    TextView updataBabyInfo;
    @BindView(R.id.brithday_data)
    TextView brithdayData;
    @BindView(R.id.baby_image)
    SimpleDraweeView babyImage;
    @BindView(R.id.baby_image_layout)
    RelativeLayout babyImageLayout;
    @BindView(R.id.baby_name)
    EditText babyName;
    @BindView(R.id.baby_sex)
    TextView babySex;
    @BindView(R.id.baby_sex_layout)
    LinearLayout babySexLayout;

    private AddBabyPresenter presenter;

    /**
     * Comes from the "isFromBabyCome" extra. When there is no babyId, it makes saving call
     * editBabyInfoTask with a null id instead of adding a baby, and it makes editOk open
     * PersonalDataActivity.
     */
    private boolean isBabyCome = false;

    /**
     * When true, editOk opens HomeActivity instead of finishing. It is checked before isBabyCome.
     */
    private boolean isFromHomePage = false;

    /**
     * A non-empty value means edit mode: existing info is loaded, the age view is shown and saving
     * edits this id.
     */
    private String babyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baby_layout);
        ButterKnife.bind(this);
        setMyTitle("我的宝贝");

        // Must run before the babyId check below; otherwise babyId is still null and an existing
        // baby is never loaded.
        getIntentData();

        presenter = new AddBabyPresenter(this);
        // The cursor stays hidden until the name field is tapped (the baby_name case in onClick).
        babyName.setCursorVisible(false);
        if(babyId != null && !"".equals(babyId)) {
            tv_baby_age.setVisibility(View.VISIBLE);
            presenter.getInfoTask(babyId);
        }else{
            tv_baby_age.setVisibility(View.GONE);
        }
        // This is independent of the babyId branch, so both loads run when both extras are
        // present.
        if(isBabyCome) {
            presenter.getBabyInfoRequst();
        }

    }

    public void getIntentData(){
        Intent data = getIntent();
        babyId = data.getStringExtra("BabyId");
        isBabyCome = data.getBooleanExtra("isFromBabyCome", false);
        isFromHomePage = data.getBooleanExtra("isFromHomePage", false);
    }

    @OnClick({R.id.baby_brithday, R.id.baby_image_layout, R.id.baby_name, R.id.baby_sex_layout, R.id.updata_baby_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updata_baby_info:
                // Saving picks one of three paths. For example, babyId "12" edits "12"; no id with
                // isBabyCome true edits with null; no id and isBabyCome false adds a new baby with
                // the typed name.
                if(babyId != null && !"".equals(babyId)) {
                    presenter.editBabyInfoTask(babyId, babyName.getText().toString());
                }else{
                    if(isBabyCome){
                        presenter.editBabyInfoTask(null, babyName.getText().toString());
                    }else{
                        presenter.doAddBabyInfoHttp(babyName.getText().toString());
                    }
                }

                break;
            case R.id.baby_brithday:
                presenter.showTimeSelectorDialog();
                break;
            case R.id.baby_name:
                babyName.setCursorVisible(true);
                break;
            case R.id.baby_sex_layout:
                // Passes the current label, for example "男宝", so the presenter gets the present
                // selection.
                presenter.showSexSeletorDialog(babySex.getText().toString());
                break;
            case R.id.baby_image_layout:
                // The chosen photo comes back through onActivityResult, which hands it to the
                // presenter.
                PhotographDialog dialog = new PhotographDialog(baseActivity, R.style.dim_dialog);
                dialog.setWindowParams();
                dialog.show();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request and result code goes to the presenter, which alone interprets it.
        presenter.initResultData(requestCode, resultCode, data);
    }

    @Override
    public void showBabyImage(String url) {
        FImage.displayImage(babyImage, url, false);

    }

    @Override
    public void showBabyBrithday(String wholeTime) {
        brithdayData.setText(wholeTime);
    }

    @Override
    public void setSex(int sex) {
        //0 = 未设置；1 = 女宝；2 = 男宝
        if(sex == 1) {
            babySex.setText("女宝");
        } else if(sex == 2) {
            babySex.setText("男宝");
        }else{
            babySex.setText("");
        }
    }

    @Override
    public void showBabyInfo(MyBabyInfoResult info) {
        babyName.setText(info.getData().getName());
        // A null sex leaves the label as it was. Any value other than "1" or "2" clears it through
        // setSex(0).
        if(info.getData().getSex() != null) {
            if("1".equals(info.getData().getSex())) {
                setSex(1);
            }else if(info.getData().getSex().equals("2")) {
                setSex(2);
            }else{
                setSex(0);
            }
        }
        // The birthday is a count of seconds held as a string. It is multiplied by 1000 to get
        // milliseconds, so "1500000000" becomes 1500000000000, and then formatted with the
        // year-month-day pattern.
        brithdayData.setText(DateUtil.getInstance().getStringForLong(ParseUtil.parseLong(info.getData().getBirthday()) * 1000L, "yyyy年MM月dd日"));
        // Unlike showBabyAge, this shows the age whenever it is non-empty, even if babyId is null.
        if(!TextUtils.isEmpty(info.getData().getAge())){
            tv_baby_age.setVisibility(View.VISIBLE);
            tv_baby_age.setText(info.getData().getAge());
        }else{
            tv_baby_age.setVisibility(View.GONE);
        }
        FImage.displayImage(babyImage, info.getData().getFace_url(), R.drawable.baby_head_image);
    }

    @Override
    public void editOk() {
        // The branches are checked in order: returning home wins over returning to personal data,
        // and only a plain add or edit just finishes.
        if(isFromHomePage) {
            Intent intent = new Intent(this ,HomeActivity.class);
            intent.putExtra("index", "0");
            startActivity(intent);
        }else if(isBabyCome){
            Intent intent = new Intent(this ,PersonalDataActivity.class);

            startActivity(intent);
        }else {

            finish();
        }
    }

    @Override
    public void showBabyAge(String babyAge) {
        // The age appears only in edit mode with non-empty text; in add mode it stays hidden
        // whatever the presenter sends.
        if(!TextUtils.isEmpty(babyAge) && babyId != null){
            tv_baby_age.setVisibility(View.VISIBLE);
            tv_baby_age.setText(babyAge);
        }else{
            tv_baby_age.setVisibility(View.GONE);
        }
    }
}
