/*
 * Help screen that shows only its layout, with the base class's title bar and no view setup or
 * data loading of its own.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.componentservice.base.JHBaseTitleActivity;

@Route(path= "/app/mine/HelpActivity")
public class HelpActivity extends JHBaseTitleActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }
}
