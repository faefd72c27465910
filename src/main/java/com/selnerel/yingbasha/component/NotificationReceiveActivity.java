/*
 * Entry point for notification taps. If at most one activity is tracked, it starts the loading
 * screen first. It then opens the page named by the link extra and closes itself, so it needs an
 * intent carrying that extra.
 */
package com.selnerel.yingbasha.component;

import android.content.Intent;
import android.os.Bundle;

import com.selnerel.yingbasha.component.loading.LoadingActivity;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.activity.BaseActivity;

public class NotificationReceiveActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(BaseApplication.activities==null||BaseApplication.activities.size()==1){
            startActivity(new Intent(NotificationReceiveActivity.this, LoadingActivity.class));
        }
        YbsJumpToOther.jumpToOtherPage(NotificationReceiveActivity.this, getIntent().getExtras().getString("link"));
        finish();

    }





}
