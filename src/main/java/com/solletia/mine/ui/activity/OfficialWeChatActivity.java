/*
 * Static screen that shows the official_wechat layout under the official_wechat title. It loads no
 * data, so initData is empty.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseTitleActivity;

@Route(path = "/app/mine/OfficialWeChatActivity")
public class OfficialWeChatActivity extends JHBaseTitleActivity {
    @Override
    public int layoutId() {
        return R.layout.activity_official_wechat;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.official_wechat);
    }

    @Override
    public void initData() {

    }
}
