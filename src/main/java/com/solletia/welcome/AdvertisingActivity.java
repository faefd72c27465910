/*
 * Shows a full-screen ad for about five seconds, then moves the user on. The ad list arrives as
 * JSON in the intent and is parsed in getIntentData; initViews reads it, so it relies on that list
 * already being filled, and only the first entry supplies the image and the click link. A
 * countdown updates the skip label each second. When the countdown ends or skip is tapped, the
 * user goes to city selection or to the main tab, depending on whether a city id is stored.
 * Tapping the ad opens the main tab and then the ad's link, and each of these exits posts a
 * delayed finish of this screen.
 */
package com.solletia.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.cityselectlist.CitySelectListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 广告页面
 */
@Route(path = "/app/AdvertisingActivity")
public class AdvertisingActivity extends BaseActivity {

    @BindView(R.id.sdv_adv)
    SimpleDraweeView mSdvAdv;
    @BindView(R.id.btn_skip)
    TextView mTvSkip;

    private String mCurrentCityId;

    /**
     * Closes this screen; both navigation methods post it with a 1000 ms delay.
     */
    private final Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            finish();
        }
    };
    /**
     * Starts empty, so when the intent carries no ad data the later checks see an empty list
     * rather than null.
     */
    private List<LeadDataVo> mLeadList = new ArrayList<>();
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Runs for 5200 ms with a tick every 1000 ms; onFinish uses the same navigation as the skip
     * button.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5200, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The skip label is only updated while the screen is not finishing.
            if (!isFinishing()) {
                long seconds = millisUntilFinished / 1000;
                // Integer division floors the value: 4200 ms left gives 4 and shows "跳过 4s", while
                // under 1000 ms gives 0 and the label keeps its last text.
                if (seconds > 0) {
                    mTvSkip.setText("跳过 " + seconds + "s");
                }
            }
        }

        @Override
        public void onFinish() {
            goToMainActivity();
        }
    };

    @Override
    public void getIntentData(Intent intent) {
        // Without this extra the list stays empty, so no image loads and taps on the ad are
        // ignored.
        String lead_ad_data = intent.getStringExtra("lead_ad_data");
        if (lead_ad_data != null) {
            Gson gson = new GsonBuilder().create();
            // Gson turns a JSON array into LeadDataVo items, matching the img_url and link keys to
            // the field names.
            mLeadList = gson.fromJson(lead_ad_data, new TypeToken<List<LeadDataVo>>() {
            }.getType());
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // A null city id later sends the user to city selection instead of the main tab.
        mCurrentCityId = UserInfoPreference.getInstance().getCurrentCityId();

        // An empty list or a null first entry leaves the image unset; the countdown still starts
        // below.
        if (AbPreconditions.checkNotEmptyList(mLeadList) && mLeadList.get(0) != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvAdv)
                    .setUrl(mLeadList.get(0).getImg_url(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
        }
        mCountDownTimer.start();

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.sdv_adv, R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                // Cancelling first stops onFinish from navigating a second time.
                cancelCountDownTimer();
                AnalysisUtils.getInstance().sendEvent(mTvSkip, "tap", "ad_skip");
                goToMainActivity();
                break;
            case R.id.sdv_adv:
                // Same guard as in initViews: with no usable ad the tap does nothing and the
                // countdown keeps running.
                if (!AbPreconditions.checkNotEmptyList(mLeadList) || mLeadList.get(0) == null) {
                    break;
                }
                cancelCountDownTimer();
                AnalysisUtils.getInstance().sendEvent(mTvSkip, "tap", "ad_click",
                        mLeadList.get(0).getLink());
                goToWebActivity();
                break;
        }
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void goToWebActivity() {
        // Opens the main tab first, then the ad link through CiwHelper.
        JHRoute.start("/app/MainTabActivity");
        if (mLeadList.get(0) != null) {
            CiwHelper.startActivity(mBaseActivity, mLeadList.get(0).getLink());
        }
        mHandler.postDelayed(mRunnable, 1000);

    }

    private void goToMainActivity() {
        if (mCurrentCityId == null) {
            startActivity(new Intent(this, CitySelectListActivity.class));
        } else {
            JHRoute.start("/app/MainTabActivity");

        }
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * 不调用super，直接关闭页面
     */
    @Override
    public void onBackPressed() {
        // onDestroy still runs after finish, so the timer and any queued close are cleared there.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from navigating after the screen has closed;
        // removing the runnable drops any queued finish.
        cancelCountDownTimer();
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Holds the activity only through a weak reference, and handleMessage checks that it can still
     * be reached.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AdvertisingActivity> mActivity;

        public MyHandler(AdvertisingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AdvertisingActivity activity = mActivity.get();
            if (activity != null) {
                obtainMessage();
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_advertising;
    }
}
