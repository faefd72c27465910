/*
 * Title page that shows the about-us heading and the installed app version; the layout id, the
 * view setup and an empty data step are supplied as overrides of JHBaseTitleActivity.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.utils.PackageMangerUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;

/**
 * 关于我们：应用名称与当前版本
 */
@Route(path = "/app/mine/AboutUsActivity")
public class AboutUsActivity extends JHBaseTitleActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.about_us);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The version name read through PackageMangerUtil fills the format argument of the
        // version_code string resource.
        tvVersion.setText(getString(R.string.version_code, PackageMangerUtil.getAppVersionName(mContext)));
    }

    @Override
    public void initData() {

    }
}
