/*
 * Hosts the main screen as a FragmentTabHost with one tab per HomeTabView constant. Each tab is
 * tagged with the decimal string of its name's resource id. Each tab's title TextView and
 * SimpleDraweeView icon are kept in arrays, so setRefreshTabbar can restyle them from server data
 * and setReveseTabbar can restore the local titles and icons. onNewIntent switches tabs from an
 * "index" extra, and onActivityResult forwards results to the current tab's fragment. Pressing
 * back twice within 2 seconds exits through MyApplication.
 */
package com.selnerel.yingbasha.component.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.MyApplication;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.SelectorUtil;
import com.selnerel.yingbasha.bean.TabbarResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.utils.ParseUtil;
import com.obrirex.hunbasha.utils.logger;

import java.util.List;

public class HomeActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    @BindView(R.id.fragmenttabhost)
    FragmentTabHost fragmenttabhost;
    private long mExitTime;
    private String mTag;
    /**
     * views, icons and tabs share one index per tab and are filled only by initTab.
     */
    private TextView[] views;
    private SimpleDraweeView[] icons;
    private HomeTabView[] tabs;
    private String index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        index = intent.getStringExtra("index");
        // 0 is given to ParseUtil.parseInt as the fallback tab index when the extra is missing.
        fragmenttabhost.setCurrentTab(ParseUtil.parseInt(index, 0));
    }

    protected void initView() {
        fragmenttabhost.setup(this, getSupportFragmentManager(), R.id.real); // 第三个参数为内容区域的ID。
        // 底栏的线条
        if (Build.VERSION.SDK_INT > 10) {
            // 0 is LinearLayout.SHOW_DIVIDER_NONE, which hides the dividers between tab
            // indicators.
            fragmenttabhost.getTabWidget().setShowDividers(0);
            initTab();
            fragmenttabhost.setCurrentTab(0);
            fragmenttabhost.setOnTabChangedListener(this);
        }
    }


    private void initTab() {
        tabs = HomeTabView.values();
        views = new TextView[tabs.length];
        icons = new SimpleDraweeView[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            HomeTabView view = tabs[i];
            // This tag string is what onTabChanged compares against and what onActivityResult uses
            // to find the fragment, so both must use the same String.valueOf(resName) form.
            TabHost.TabSpec tab = fragmenttabhost.newTabSpec(String.valueOf(view.getResName()));
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
            TextView title = (TextView) tabView.findViewById(R.id.tab_title);
            SimpleDraweeView icon = (SimpleDraweeView) tabView.findViewById(R.id.tab_icon);
            Drawable drawable = getResources().getDrawable(view.getResIcon());
            icon.getHierarchy().setPlaceholderImage(drawable);
            title.setText(getString(view.getResName()));
            views[i] = title;
            icons[i] = icon;
            tab.setIndicator(tabView);
            // The real tab content is the fragment class passed to addTab below, which is shown in
            // the R.id.real container set up in initView.
            tab.setContent(new TabHost.TabContentFactory() {

                @Override
                public View createTabContent(String tag) {
                    return new View(baseActivity);
                }
            });
            Bundle bundle = new Bundle();
            String key = String.valueOf(view.getResName());
            // The bundle becomes the fragment's arguments, so each fragment can tell from "key"
            // which tab it belongs to.
            bundle.putString("key", key);
            fragmenttabhost.addTab(tab, view.getClz(), bundle);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        mTag = tabId;
        if (tabId.equals(String.valueOf(R.string.main_tab_home))) {
        } else if (tabId.equals(String.valueOf(R.string.main_tab_bolanhui))) {
        } else if (tabId.equals(String.valueOf(R.string.main_tab_me))) {
        }
    }

    @Override
    public void onBackPressed() {
        // mExitTime starts at 0, so the first press always shows the toast. For example, a first
        // press at t and a second at t+1500 ms gives a difference of 1500, which is not over 2000,
        // so the app exits. A second press at t+2500 instead shows the toast again and restarts
        // the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            new Intent();
            mExitTime = System.currentTimeMillis();
            showToast("再按一次退出程序");
        } else {
            MyApplication.getInstance().finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.e("onactivityresult");
        logger.e("mtag -- " + mTag);
        // The result is forwarded only to the fragment tagged with the currently selected tab,
        // including the initial first tab.
        BaseFragment mFragment = (BaseFragment) (getSupportFragmentManager().findFragmentByTag(fragmenttabhost.getCurrentTabTag()));
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void setRefreshTabbar(List<TabbarResult.Data.Tabbar> tabbarList) {
        // Ignored unless the server sends exactly one entry per built tab. Entry i restyles tab i.
        if (tabbarList == null || views == null || icons == null || views.length != tabbarList.size()) return;
        for (int i = 0; i < tabbarList.size(); i++) {
            SelectorUtil.addSeletorFromNet(tabbarList.get(i), views[i], icons[i]);
        }
    }

    //恢复原始
    public void setReveseTabbar(){
        if (views == null || icons == null||tabs==null || views.length != tabs.length) return;
        for (int i = 0; i < views.length; i++) {
          // Restores each tab's placeholder icon and title from its HomeTabView constant, undoing
          // setRefreshTabbar.
          if (views[i]!=null){
              Drawable drawable = getResources().getDrawable(tabs[i].getResIcon());
              icons[i].getHierarchy().setPlaceholderImage(drawable);
              views[i].setText(getString(tabs[i].getResName()));
          }
        }
    }
}
