/*
 * Lets the user pick one of four stages, two of which need a date, and then either stores the
 * choice locally or sends it to the server. The boolean intent extra read in getIntentData picks
 * the mode. Without it, the choice is written to preferences as JSON and the activity returns
 * RESULT_OK. With it, the current baby is fetched first to preselect the buttons, then an add or
 * edit request is posted depending on whether a baby id came back. Clicks set index, getSelectInfo
 * turns index into stage_type and sex, and the save and request methods read those fields.
 */
package com.selnerel.yingbasha.component.loading;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.setting.personaldata.MyBabyStatusInfoResult;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.MyBabyInfoResult;
import com.selnerel.yingbasha.utils.GsonUtil;
import com.selnerel.yingbasha.widget.timeselector.TimeSelector;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DateUtil;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BabySectionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True when the intent extra is set; it selects the server mode over the local mode and also
     * lets the back key close the screen.
     */
    private boolean isFromPersonInfo;

    private RadioButton rb_1;
    private RadioButton rb_2;
    private RadioButton rb_3;
    private RadioButton rb_4;
    private TextView tv_date;
    private TextView tv_start;
    /**
     * Starts at -1, meaning no button chosen yet; saveToSharePrefrence then skips writing the
     * JSON.
     */
    private int index = -1;//1 准妈  2 预产  3、4 小孩

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_text_1)
    TextView topText1;
    @BindView(R.id.top_text_2)
    TextView topText2;

    private String stage_type;//阶段
    /**
     * getSelectInfo overwrites this before every save or request, so the default 2 only survives
     * while index stays -1.
     */
    private int sex = 2;//0 不发送给接口  1 男宝宝，2 女宝宝
    /**
     * Id of the fetched baby; null means tv_start adds a new baby instead of editing one.
     */
    private String mBabyId;
    /**
     * Date text to send: set by either date picker or from the fetched birthday, and cleared
     * whenever the stage changes.
     */
    private String mbabyBrithDay;

    /**
     * Tags passed to HttpBean to label each of the three requests.
     */
    private String GET_BABY_INFO_TAG = "get_baby_info_tag";
    private String CHANGE_BABY_INFO_TAG = "change_baby_info_tag";
    private String ADD_BABY_INFO_TAG = "add_baby_info_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_section_layout);
        // Binding must happen before backBtn is used below, since the annotated views are null
        // until then.
        ButterKnife.bind(this);

        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_4 = (RadioButton) findViewById(R.id.rb_4);
        tv_date = (TextView) findViewById(R.id.tv_date);
        // Hidden until a stage that needs a date is chosen.
        tv_date.setVisibility(View.INVISIBLE);
        tv_start = (TextView) findViewById(R.id.tv_start);

        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        rb_3.setOnClickListener(this);
        rb_4.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // Must run before the branch below, which reads isFromPersonInfo.
        getIntentData();

        if (isFromPersonInfo) {
            // In server mode, load the current baby so the form starts filled in.
            getBabyInfoRequst();
            topText1.setVisibility(View.GONE);
            topText2.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            tv_start.setText("确定");
        } else {
            topText1.setVisibility(View.VISIBLE);
            topText2.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            tv_start.setText("开启旅程");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rb_1:
                clickBaby(4);//女
                break;
            case R.id.rb_2:
                clickBaby(3);//男
                break;
            case R.id.rb_3:
                clickPredicted();
                break;
            case R.id.rb_4:
                clickPreparePredicted();
                break;
            case R.id.tv_date:
                // Indexes 3 and 4 are babies and need a past birthday, while index 2 needs a
                // future due date. Index 1 keeps tv_date hidden, so it normally cannot be clicked
                // then.
                if(index > 2) {
                    showBirthdaySelectorDialog();
                }else {
                    showPredictedSelectorDialog();
                }

                break;
            case R.id.tv_start:
                if (isFromPersonInfo) {
                    // getSelectInfo must run first: for index 1 it clears the birthday that
                    // verifyIsEmpty checks, and the requests read the stage_type and sex it sets.
                    getSelectInfo();
                    if(!verifyIsEmpty()) {
                        return;
                    }
                    // No baby id from the fetch means there is nothing to edit, so a new baby is
                    // added.
                    if(mBabyId == null) {
                        addBabyInfoRequst();
                    }else {
                        EditBabyInfoRequst();
                    }
                } else {
                    // Local mode keeps the choice in preferences and reports success to the
                    // caller; the zero arguments turn off the closing animation.
                    saveToSharePrefrence();
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    /**
     * Returns true when the chosen stage has what it needs: index 1 needs no date, index 2 needs a
     * due date, and every other index, -1 included, needs a birthday. On failure a toast names
     * what is missing, and any prompt text held as the date is cleared so it is never posted.
     */
    private boolean verifyIsEmpty() {
        if(index == 1) return true;
        if(index == 2) {
            if(TextUtils.isEmpty(mbabyBrithDay) || mbabyBrithDay.equals("请选择预产期")) {
                MyToast.makeText(BabySectionActivity.this, "请选择预产期", Toast.LENGTH_SHORT).show();
                mbabyBrithDay = null;
                return false;
            }
        }else {
            if(TextUtils.isEmpty(mbabyBrithDay) || mbabyBrithDay.equals("请选择宝宝生日")) {
                MyToast.makeText(BabySectionActivity.this, "请选择宝宝生日", Toast.LENGTH_SHORT).show();
                mbabyBrithDay = null;
                return false;
            }
        }
        return true;
    }

    /**
     * Maps index onto request fields. For example, index 4 gives stage_type "3" and sex 2, and
     * index 2 gives stage "2" and sex 0. A sex of 0 is left out of the JSON and request maps by
     * their sex > 0 checks. For index -1 no case matches, and the fields keep their values.
     */
    private void getSelectInfo() {
        switch (index) {
            case 1:
                stage_type = "1";
                // Stage 1 carries no date, so any earlier pick is dropped.
                mbabyBrithDay = null;
                sex = 0;
                break;
            case 2:
                stage_type = "2";
                sex = 0;
                break;
            case 3:
                stage_type = "3";
                sex = 1;
                break;
            case 4:
                stage_type = "3";
                sex = 2;
                break;
        }
    }

    /**
     * Writes the choice as JSON under "off_baby_section" and always sets the
     * "is_save_baby_section" flag, even when index is -1 and no JSON is written.
     */
    private void saveToSharePrefrence() {
        getSelectInfo();
        BabySectionResult data = new BabySectionResult();
        data.setStage_type(stage_type);
        if (sex > 0) {
            data.setSex(sex);
        }
        if (index > 0) {
            String date = tv_date.getText().toString();
            // Only text starting with "20", as a yyyy date in the 2000s does, counts as a
            // birthday; any other text, such as a prompt shown before a pick, is left out.
            if (date != null && date.startsWith("20")) {
                data.setBirthday(date);
            }
            String array = GsonUtil.getString(data);
            UserInfoPreference.getIntence().setString("off_baby_section", array);
        }
        UserInfoPreference.getIntence().setBoolean("is_save_baby_section", true);
    }

    /**
     * The argument is the index value 3 or 4, not the sex code; getSelectInfo later turns 3 into
     * sex 1 and 4 into sex 2. Each click handler clears mbabyBrithDay so that a date picked for
     * another stage is not sent.
     */
    private void clickBaby(int sex) {
        index = sex;
        tv_date.setVisibility(View.VISIBLE);
        tv_date.setText(R.string.baby_birthday);
        mbabyBrithDay = null;
    }

    private void clickPredicted() {
        index = 2;
        tv_date.setVisibility(View.VISIBLE);
        tv_date.setText(R.string.baby_predicted);
        mbabyBrithDay = null;
    }

    private void clickPreparePredicted() {
        index = 1;
        // Stage 1 needs no date, so the date field is hidden.
        tv_date.setVisibility(View.INVISIBLE);
        mbabyBrithDay = null;
    }

    /**
     * Offers dates from sixteen years before now up to now, in year-month-day mode; the chosen
     * string becomes both the birthday to send and the field text.
     */
    private void showBirthdaySelectorDialog() {
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.YEAR, -16);
        Date threeDaysAgo = calendar.getTime();
        String starString = DateUtil.getInstance().getDateForString(threeDaysAgo, "yyyy-MM-dd HH:mm");
        String endString = DateUtil.getInstance().getDateForString(new Date(), "yyyy-MM-dd HH:mm");
        TimeSelector timeSelector = new TimeSelector(baseActivity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                mbabyBrithDay = time;
                tv_date.setText(time);
            }
        }, starString, endString);
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }

    /**
     * Same picker as the birthday one, but the range runs from now to one year ahead, since a due
     * date lies in the future.
     */
    private void showPredictedSelectorDialog() {
        String starString = DateUtil.getInstance().getDateForString(new Date(), "yyyy-MM-dd HH:mm");
        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.YEAR, 1);
        Date threeDaysAgo = calendar.getTime();
        String endString = DateUtil.getInstance().getDateForString(threeDaysAgo, "yyyy-MM-dd HH:mm");
        TimeSelector timeSelector = new TimeSelector(baseActivity, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                mbabyBrithDay = time;
                tv_date.setText(time);
            }
        }, starString, endString);
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }


    /*********************获取传入的参数*********************/
    public void getIntentData() {
        isFromPersonInfo = getIntent().getBooleanExtra("notFristComeTag", false);
    }

    /**
     * Fetches the currently followed baby for the stored uid and replays the matching click
     * handler and radio check, so the form mirrors the server. The failure callbacks do nothing,
     * which leaves the form unselected.
     */
    private void getBabyInfoRequst() {
        GsonHttp myHttp = new GsonHttp<MyBabyStatusInfoResult>(BabySectionActivity.this, MyBabyStatusInfoResult.class) {
            @Override
            protected void doExecuteBackground(MyBabyStatusInfoResult result) {

            }

            @Override
            protected void doExecuteSuccess(MyBabyStatusInfoResult result) {
                if (result != null && result.getData() != null && result.getData().getPresent_follow_baby() != null) {
                    if (!TextUtils.isEmpty(result.getData().getPresent_follow_baby().getStage_type())) {
                        // The server birthday is in seconds; multiplying by 1000 gives
                        // milliseconds for formatting, so 5 becomes 5000.
                        String dateForLong = DateUtil.getStringForLong(ParseUtil.parseLong(result.getData().getPresent_follow_baby().getBirthday()) * 1000, "yyyy-MM-dd");
                        if (result.getData().getPresent_follow_baby().getStage_type().equals("1")) {
                            clickPreparePredicted();
                            rb_4.setChecked(true);
                        } else if (result.getData().getPresent_follow_baby().getStage_type().equals("2")) {
                            clickPredicted();
                            rb_3.setChecked(true);
                            tv_date.setText(TextUtils.isEmpty(result.getData().getPresent_follow_baby().getBirthday()) ? "请选择预产期" : dateForLong);
                        } else {
                            // Any stage other than "1" or "2" is treated as a baby; a sex other
                            // than "1" or "2" selects no button and hides the date.
                            if (!TextUtils.isEmpty(result.getData().getPresent_follow_baby().getSex())) {

                                if (result.getData().getPresent_follow_baby().getSex().equals("1")) {
                                    clickBaby(3);
                                    rb_2.setChecked(true);
                                } else if (result.getData().getPresent_follow_baby().getSex().equals("2")) {
                                    clickBaby(4);
                                    rb_1.setChecked(true);
                                } else {
                                    tv_date.setVisibility(View.INVISIBLE);
                                }
                            }
                            tv_date.setText(TextUtils.isEmpty(result.getData().getPresent_follow_baby().getBirthday()) ? "请选择宝宝生日" : dateForLong);
                        }
                    }
                    // A null id is skipped, so any id already held is kept.
                    if(result.getData().getPresent_follow_baby().getBaby_id() != null) {
                        mBabyId = result.getData().getPresent_follow_baby().getBaby_id();
                    }
                    // This must come after the click handlers above, which clear mbabyBrithDay;
                    // setting it earlier would lose the fetched birthday.
                    if(!TextUtils.isEmpty(result.getData().getPresent_follow_baby().getBirthday())) {
                        mbabyBrithDay = DateUtil.getStringForLong(ParseUtil.parseLong(result.getData().getPresent_follow_baby().getBirthday()) * 1000, "yyyy-MM-dd");
                    }
                }
            }

            @Override
            protected void doExecuteFailed(MyBabyStatusInfoResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };

        HttpBean httpBean = new HttpBean();
        Map data = new HashMap();
        data.put("uid", UserInfoPreference.getIntence().getString("uid"));
        httpBean.setmPostData(data);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_PRESENT_FOLLOW_BABY);
        httpBean.setHttp_tag(GET_BABY_INFO_TAG);
        HttpTask httpTask = new HttpTask(httpBean, myHttp, BabySectionActivity.this, true);
    }

    /**
     * Posts the edited stage for mBabyId. The screen closes only on success, and failures leave it
     * open with no message.
     */
    private void EditBabyInfoRequst() {
        GsonHttp myGsonChangeBabyInfo = new GsonHttp<MyBabyInfoResult>(BabySectionActivity.this, MyBabyInfoResult.class) {
            @Override
            protected void doExecuteBackground(MyBabyInfoResult result) {
            }

            @Override
            protected void doExecuteSuccess(MyBabyInfoResult result) {
                finish();
            }

            @Override
            protected void doExecuteFailed(MyBabyInfoResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        Map data = new HashMap();
        data.put("uid", UserInfoPreference.getIntence().getString("uid"));
        data.put("baby_id", mBabyId);
        data.put("stage_type", stage_type);
        if (sex > 0) {
            data.put("sex",sex);
        }
        // Null after a stage 1 pick, so no birthday is sent then.
        if(mbabyBrithDay != null) {
            data.put("birthday", mbabyBrithDay);
        }
        httpBean.setmPostData(data);
        httpBean.setPost(true);
        httpBean.setBaseUrl(Api.YBS_MY_BABY_EDIT_BABY);
        httpBean.setHttp_tag(CHANGE_BABY_INFO_TAG);
        HttpTask httpTask = new HttpTask(httpBean, myGsonChangeBabyInfo, BabySectionActivity.this, true);
    }

    /**
     * Posts a new baby for the uid with the derived stage, sex and date; on success it sets the
     * "is_online" preference and closes.
     */
    private void addBabyInfoRequst() {

        GsonHttp myGsonRegister = new GsonHttp<AddBabyResult>(BabySectionActivity.this, AddBabyResult.class) {
            @Override
            protected void doExecuteBackground(AddBabyResult result) {

            }

            @Override
            protected void doExecuteSuccess(AddBabyResult result) {
                UserInfoPreference.getIntence().setBoolean("is_online", true);
                finish();
            }

            @Override
            protected void doExecuteFailed(AddBabyResult result) {

            }

            @Override
            protected void doNetFailed() {

            }

        };

        Map data = new HashMap();
        data.put("uid", UserInfoPreference.getIntence().getString("uid"));
        if (sex > 0) {
            data.put("sex", sex);
        }
        if (mbabyBrithDay != null) {
            data.put("birthday", mbabyBrithDay);
        }
        data.put("stage_type", stage_type);

        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.YBS_ADD_USER_BABY);
        httpBean.setPost(true);
        httpBean.setmPostData(data);
        httpBean.setHttp_tag(ADD_BABY_INFO_TAG);
        HttpTask httpTask = new HttpTask(httpBean, myGsonRegister, BabySectionActivity.this);
    }

    /**
     * In local mode the back key is consumed, so the screen can only be left through tv_start; in
     * server mode it behaves normally. Repeated key events fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFromPersonInfo) return super.onKeyDown(keyCode, event);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
