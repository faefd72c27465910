/*
 * Binds SelectCityActivity's two view fields to views looked up by id in a source view, and clears
 * them again on unbind so the activity no longer holds them.
 */
package com.selnerel.yingbasha.component.menu.hometab.selectcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerel.yingbasha.R;

public class SelectCityActivity_ViewBinding <T extends SelectCityActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectCityActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'mTvCurrentLocation'", TextView.class);
        target.mLvCityList = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'mLvCityList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails fast, since target is cleared to null at the end of the first
        // one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCurrentLocation = null;
        target.mLvCityList = null;

        this.target = null;
    }
}
