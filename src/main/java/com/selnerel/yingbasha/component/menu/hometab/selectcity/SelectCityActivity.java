/*
 * Lets the user pick a city and returns it to the caller as an "address" extra with RESULT_OK.
 * onCreate starts a city request through SelectCityPresenter, shows the saved current city, and
 * fills the list from the JSON cached under "city_list" in UserInfoPreference. Tapping a row saves
 * that CityVo as the current city before finishing.
 */
package com.selnerel.yingbasha.component.menu.hometab.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.sharepreference.CityVo;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class SelectCityActivity extends TitleBaseActivity implements SelectCityView {
    @BindView(R.id.tv_current_location)
    TextView mTvCurrentLocation;
    @BindView(R.id.lv_city_list)
    ListView mLvCityList;
    /**
     * Parsed from the cached JSON in onCreate and read again by onBackPressed, which takes its
     * first element.
     */
    List<CityVo> cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city_layout);
        ButterKnife.bind(this);
        setMyTitle(R.string.select_city_title);
        setMyTitleSize(15);
        setMyTitleColor(R.color.textcolor_primary);
        setRightBtnVisible(View.GONE);
        SelectCityPresenter selectCityPresenter = new SelectCityPresenter(this);
        // The presenter only writes a non-empty response into the cached list; this screen reads
        // that cache once, below, and never refreshes it.
        selectCityPresenter.doRequestCitys();
        //当前位置
        String current_city = UserInfoPreference.getIntence().getString("city_sname");
        // isEmpty covers a missing name as well as an empty one, hiding the label in both cases.
        if (!TextUtils.isEmpty(current_city)) {
            mTvCurrentLocation.setVisibility(View.VISIBLE);
            mTvCurrentLocation.setText("当前位置：" + current_city);
        } else {
            mTvCurrentLocation.setVisibility(View.GONE);
        }
        //城市列表
        String citys = UserInfoPreference.getIntence().getString("city_list");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CityVo> type, so Gson builds
        // CityVo elements rather than generic maps.
        Type type = new TypeToken<List<CityVo>>() {
        }.getType();
        cityList = gson.fromJson(citys, type);
        initCityList(cityList);
    }

    @Override
    public void initCityList(List<CityVo> cityList) {
        mLvCityList.setAdapter(new CommonAdapter<CityVo>(this, cityList, R.layout.city_select_item) {
            @Override
            public void convert(CommonViewHolder viewHolder, final CityVo item, int position) {
                TextView tv_city = (TextView) viewHolder.getView(R.id.tv_city);
                if (!TextUtils.isEmpty(item.getSname())) {
                    tv_city.setVisibility(View.VISIBLE);
                    tv_city.setText(item.getSname());
                } else {
                    tv_city.setVisibility(View.GONE);
                }
                tv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存当前城市
                        UserInfoPreference.getIntence().saveCurrentCity(item);
                        // Save first, then return the short name as the "address" extra, so the
                        // caller and the stored preference agree on the chosen city.
                        Intent intent = new Intent();
                        intent.putExtra("address", item.getSname());
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    }
                });

            }
        });
    }

    /**
     * With "city_sname" set, back just finishes; with none saved it finishes only after
     * auto-picking a first city whose name is 北京市, and otherwise the screen stays open. The test
     * is == null, so an empty saved name counts as set here, unlike the isEmpty check in onCreate.
     */
    @Override
    public void onBackPressed() {
        //当前没有选中地址进入到默认选择地址
        if (UserInfoPreference.getIntence().getString("city_sname")==null) {
            // only the first city in the list is checked
            Iterator<CityVo> iterator = cityList.iterator();
            if (iterator.hasNext()) {
                CityVo cityVo = iterator.next();
                // Matches on the full name, while the extra returned below carries the short name.
                if ("北京市".equals(cityVo.getName())) {
                    UserInfoPreference.getIntence().saveCurrentCity(cityVo);
                    Intent intent = new Intent();
                    intent.putExtra("address", cityVo.getSname());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }else {
            finish();
        }
    }
}
