/*
 * Shows a confirmation screen with a title and one button. Tapping the button opens the in-app
 * route for the cash coupon list and then closes this screen.
 */
package com.selnerel.yingbasha.component.menu.hometab.welfare;

import android.os.Bundle;
import android.view.View;

import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.YbsJumpToOther;

/**
 * 生日福利领取成功：可去“我的现金券”查看
 */
public class GetWelfareCouponOKActivity extends TitleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_welfare_coupon_ok);
        setMyTitle(R.string.get_welfare_ok_title);
        findViewById(R.id.welfare_look_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YbsJumpToOther.jumpToOtherPage(GetWelfareCouponOKActivity.this, "ybs://my/cash/lists/");
                // Finishing after the jump keeps this confirmation off the back stack, so pressing
                // Back from the coupon list does not return here.
                finish();
            }
        });
    }
}
