/*
 * Backs the personal-data screen by loading the user's profile from the account-info endpoint and
 * pushing name, sex, city, avatar and baby status to the activity, while remembering the loaded
 * name and sex as the saved baseline. It also reads a bundled province/city JSON into two wheel
 * views and keeps the current province and city in step with the wheel positions. Gender and
 * location changes are posted to the account-update endpoint through one shared helper, and the
 * view is updated only after the server reports success. doAddress has to run before the wheel
 * methods or saveAddress can produce values, and checkChange and clickBabyStatusBtn fall back to
 * defaults until a profile load has succeeded.
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.logger;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.loading.BabySectionActivity;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.MyBabyPreProductActivity;
import com.selnerel.yingbasha.widget.timeselector.SexSelector;
import com.selnerel.yingbasha.widget.wheel.WheelView;
import com.selnerel.yingbasha.widget.wheel.WheelViewAdapter;

import android.database.DataSetObserver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * 个人资料：加载用户信息、省市滚轮、修改性别与所在地、宝宝状态入口
 */
public class PersonalDataPresenterImpl implements PersonalDataPresenter {

    /**
     * Activity that owns the two wheels and the display methods; it is also the Context for
     * dialogs, inflation, intents and network calls.
     */
    private PersonalDataActivity mView;
    /**
     * Starts empty and is replaced by the parsed JSON; while it is empty, updateCities and
     * setCurrentCityName return without doing anything.
     */
    private List<Province> provinces = new ArrayList<Province>();
    /**
     * Set by updateCities from the province wheel's current item; saveAddress needs it to be set
     * before it runs.
     */
    private String mCurrentProvince;
    private String mCurrentCity;
    /**
     * Stays null until the first profile response that carries data.
     */
    private UserInfoResult.Data userInfo;
    /**
     * Baseline for checkChange; savedName comes only from the profile load, while savedSex is also
     * replaced after a successful gender save.
     */
    private String savedName;
    private String savedSex;

    private String USER_INFO_TAG = "user_info_tag";
    private String UPDATE_INFO_TAG = "update_user_info_tag";

    public PersonalDataPresenterImpl(PersonalDataActivity view) {
        this.mView = view;
    }

    /**
     * Shape of one element of the province/city JSON array; Gson fills both fields by name.
     */
    static class Province {
        String name;
        List<String> cities;
    }

    /**
     * 读取省市数据并填到两个滚轮上
     */
    @Override
    public void doAddress() {
        // Any failure while reading or parsing is caught and logged, and provinces keeps its
        // previous value, which is the empty list on a first call.
        try {
            InputStream in = mView.getResources().openRawResource(R.raw.province_city);
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            provinces = new Gson().fromJson(json, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            logger.e(e);
        }
        // Wheel item i is provinces.get(i), so the wheel's current index can be used directly as a
        // list index later.
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).name;
        }
        mView.mViewProvince.setViewAdapter(new TextWheelAdapter(names));
        mView.mViewProvince.setVisibleItems(5);
        mView.mViewCity.setVisibleItems(5);
        // Fills the city wheel for whichever province the wheel currently shows, which is item 0
        // on first setup.
        updateCities();
    }

    /**
     * 省份改变后刷新城市滚轮
     */
    public void updateCities() {
        if (provinces.isEmpty()) {
            return;
        }
        // The province wheel index selects the Province whose cities feed the city wheel.
        Province province = provinces.get(mView.mViewProvince.getCurrentItem());
        mCurrentProvince = province.name;
        mView.mViewCity.setViewAdapter(new TextWheelAdapter(province.cities.toArray(new String[0])));
        // Resetting the city wheel to 0 and caching city 0 keeps mCurrentCity matching what the
        // wheel shows after a province change.
        mView.mViewCity.setCurrentItem(0);
        setCurrentCityName(0);
    }

    /**
     * Caches the city at index in the currently selected province; an index past the end gives
     * null, for example index 3 in a list of 3 cities.
     */
    public void setCurrentCityName(int index) {
        if (provinces.isEmpty()) {
            return;
        }
        List<String> cities = provinces.get(mView.mViewProvince.getCurrentItem()).cities;
        mCurrentCity = index < cities.size() ? cities.get(index) : null;
    }

    /**
     * 保存所在地
     */
    @Override
    public void saveAddress() {
        // When province and city carry the same name, only one copy is stored; otherwise they are
        // joined with a space, for example "A" and "B" become "A B".
        final String address = mCurrentProvince.equals(mCurrentCity) ? mCurrentCity : mCurrentProvince + " " + mCurrentCity;
        Map<String, Object> post = new HashMap<String, Object>();
        post.put("live_city", address);
        // The activity is told about the new address only from the success callback, so a failed
        // save leaves the shown address unchanged.
        doUpdate(post, new Runnable() {
            @Override
            public void run() {
                mView.savaAddress(address);
            }
        });
    }

    /**
     * 选择性别并保存
     */
    public void showSexSeletorDialog(String current) {
        SexSelector selector = new SexSelector(mView, Arrays.asList("男", "女"), new SexSelector.ResultHandler() {
            @Override
            public void handle(final String sex) {
                Map<String, Object> post = new HashMap<String, Object>();
                // The server receives "1" for 男 and "2" for any other choice.
                post.put("gender", "男".equals(sex) ? "1" : "2");
                doUpdate(post, new Runnable() {
                    @Override
                    public void run() {
                        // Updating savedSex after success stops checkChange from reporting this
                        // gender as unsaved.
                        savedSex = sex;
                        mView.setSex("男".equals(sex) ? 1 : 2);
                    }
                });
            }
        });
        selector.setSelect(current);
        selector.show();
    }

    /**
     * 名字或性别与服务端不同（有未保存的修改）
     */
    public boolean checkChange(String name, String sex) {
        // Before a profile has loaded, the method always reports no change.
        if (userInfo == null) {
            return false;
        }
        // TextUtils.equals counts two nulls as equal, so a missing name on both sides is not a
        // change.
        return !TextUtils.equals(name, savedName) || !TextUtils.equals(sex, savedSex);
    }

    /**
     * 宝宝状态按钮：按当前阶段进入对应页面
     */
    public void clickBabyStatusBtn() {
        Intent intent;
        // A missing profile gives a null stage, which falls through to the section-picker branch.
        String stage = userInfo == null ? null : userInfo.getStage_type();
        // Stage "3" opens AddBabyActivity with the extra key "BabyId", and stage "2" opens
        // MyBabyPreProductActivity with the key "mBabyId"; any other value opens
        // BabySectionActivity with notFristComeTag set.
        if ("3".equals(stage)) {
            intent = new Intent(mView, AddBabyActivity.class);
            intent.putExtra("BabyId", userInfo.getBaby_id());
        } else if ("2".equals(stage)) {
            intent = new Intent(mView, MyBabyPreProductActivity.class);
            intent.putExtra("mBabyId", userInfo.getBaby_id());
        } else {
            intent = new Intent(mView, BabySectionActivity.class);
            intent.putExtra("notFristComeTag", true);
        }
        mView.startActivity(intent);
    }

    /**
     * 请求个人资料并显示
     */
    public void doRequestUserInofo() {
        // The response is parsed into UserInfoResult and only the success callback does work; the
        // failure and network callbacks are empty, so on error all cached state stays as it was.
        GsonHttp<UserInfoResult> http = new GsonHttp<UserInfoResult>(mView, UserInfoResult.class) {
            @Override
            protected void doExecuteSuccess(UserInfoResult result) {
                // A reply without data leaves userInfo and the saved baseline untouched.
                if (result.getData() == null) {
                    return;
                }
                userInfo = result.getData();
                // Gender "1" or "男" maps to 男, and everything else, null included, maps to 女;
                // checkChange compares against this mapped value.
                String sex = "1".equals(userInfo.getGender()) || "男".equals(userInfo.getGender()) ? "男" : "女";
                savedName = userInfo.getUname();
                savedSex = sex;
                String avatar = userInfo.getAvatar() == null ? null : userInfo.getAvatar().getOrigin();
                mView.setUserInfo(userInfo.getUname(), sex, userInfo.getLive_city(), avatar);
                mView.changeBabyStatusLayout(userInfo.getBaby_show_status());
                // The operation button is enabled only when the status string is non-empty.
                mView.changeOperationStatusBtn(!TextUtils.isEmpty(userInfo.getBaby_operation_status()),
                        userInfo.getBaby_operation_status());
            }

            @Override
            protected void doExecuteFailed(UserInfoResult result) {
            }

            @Override
            protected void doExecuteBackground(UserInfoResult result) {
            }

            @Override
            protected void doNetFailed() {
            }
        };
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.MY_ACCOUNT_INFO);
        httpBean.setHttp_tag(USER_INFO_TAG);
        new HttpTask<UserInfoResult>(httpBean, http, mView);
    }

    /**
     * Shared save path for address and gender: it posts the given fields, and on success shows the
     * save toast and then runs onSuccess; a failed reply or a network error runs neither.
     */
    private void doUpdate(Map<String, Object> post, final Runnable onSuccess) {
        GsonHttp<BaseResult> http = new GsonHttp<BaseResult>(mView, BaseResult.class) {
            @Override
            protected void doExecuteSuccess(BaseResult result) {
                mView.showToast(R.string.save_success);
                onSuccess.run();
            }

            @Override
            protected void doExecuteFailed(BaseResult result) {
            }

            @Override
            protected void doExecuteBackground(BaseResult result) {
            }

            @Override
            protected void doNetFailed() {
            }
        };
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.MY_ACCOUNT_UPDATE);
        // Sent as a POST with the map as form data and tagged separately from the profile request.
        httpBean.setPost(true);
        httpBean.setmPostData(post);
        httpBean.setHttp_tag(UPDATE_INFO_TAG);
        new HttpTask<BaseResult>(httpBean, http, mView, true);
    }

    /**
     * 滚轮文字适配器
     */
    private class TextWheelAdapter implements WheelViewAdapter {
        private String[] items;

        TextWheelAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused.
            TextView tv = (TextView) LayoutInflater.from(mView).inflate(R.layout.wheel_text_item, parent, false);
            tv.setText(items[index]);
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return LayoutInflater.from(mView).inflate(R.layout.wheel_text_item, parent, false);
        }

        /**
         * Observers are not stored, so new data needs a new adapter instance, which is what
         * updateCities does.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
