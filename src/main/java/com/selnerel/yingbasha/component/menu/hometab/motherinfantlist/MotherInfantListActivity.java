/*
 * Shows a tabbed list screen: it reads a stage id from the launching intent, asks
 * MotherBabyListPresenter for the filter categories, and builds one MotherInfantListFragment page
 * per category in a ViewPager tied to a TabLayout with custom MBTabItem tab views. The presenter
 * reports back through setData, showNetError and showDataError. setData fills the tabs array and
 * only then attaches the page listener, which recolors the tabs. The right-hand arrow image
 * advances one page. After the pages are built, the pager jumps to the category whose id equals
 * the stage id.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.ErrType;

import java.util.ArrayList;
import java.util.List;

public class MotherInfantListActivity extends TitleBaseActivity implements MotherBabyListView {
    private MotherBabyListPresenter presenter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MBFragmentPagerAdapter pagerAdapter;
    private ImageView imgRight;
    /**
     * Holds one fragment per filter entry, in the same order as the entries, so page index, tab
     * index and filter index line up.
     */
    private List<MotherInfantListFragment> fragments = new ArrayList<>();
    private String stageId;
    private int currentPos;
    /**
     * Index of the page whose filter id matches stageId; it stays 0 when no entry matches.
     */
    private int myPos;
    /**
     * Filled in setData with one entry per tab; onPageSelected indexes into it, so it must exist
     * before a page change is reported.
     */
    MBTabItem[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_infant_list);
        imgRight = (ImageView) findViewById(R.id.img);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        stageId = this.getIntent().getStringExtra("stage_id");
        // A missing extra, the literal text "null" and an empty string all fall back to stage "0".
        if (stageId == null || "null".equals(stageId) || "".equals(stageId))
        {
            stageId = "0";
        }
        presenter = new MotherBabyListPresenter(this, this);
        // The empty first argument and page 0 request the category list for this stage; the reply
        // arrives in setData.
        presenter.getInfoTask("", stageId, 0);

        setMyTitle("母婴清单");

    }

    private void setListener(final List<MotherBabyListResult.MotherBabyListInfo.MotherBabyFilter.FilterData> filterDatas) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               }

            @Override
            public void onPageSelected(int position) {

                currentPos = position;

                // Only the selected tab gets the highlight color and every other tab is reset to
                // black, so a tab left over from the previous selection loses its color.
                for (int i = 0; i < tabs.length; i++) {
                    if (position == i) {
                        tabs[position].setTabRightColor();
                    } else {
                        tabs[i].setTabBlackColor();
                    }
                }
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays inside the page range: with 6 filters on page 5, 5 + 1 < 6 is false and
                // the tap does nothing.
                if (currentPos + 1 < filterDatas.size()) {
                    viewPager.setCurrentItem(currentPos + 1);
                }
            }
        });
    }


    @Override
    public void setData(MotherBabyListResult data) {
        showBaseBodyView();
        // With no filter block the body is still shown, but no pages or tabs are built.
        if (data.getData().getFilter() == null)
            return;
        List<MotherBabyListResult.MotherBabyListInfo.MotherBabyFilter.FilterData> filterDatas = data.getData().getFilter().getData();
        // An empty filter list builds no pages and only attaches the listeners.
        if (filterDatas == null || filterDatas.size() <= 0) {
            setListener(filterDatas);
            return;
        }
        for (int i = 0; i < filterDatas.size(); i++) {
            Bundle args = new Bundle();
            // The tag is the page index as text, for example "2" for the third filter.
            args.putString("tag", i + "");
            args.putString("id", filterDatas.get(i).getId());
            args.putString("title", filterDatas.get(i).getName());
            MotherInfantListFragment mFragment = new MotherInfantListFragment();
            mFragment.setArguments(args);
            fragments.add(mFragment);
        }

        pagerAdapter = new MBFragmentPagerAdapter(getSupportFragmentManager(), fragments, filterDatas);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Four or fewer filters fit as fixed tabs, so the arrow is hidden. With 7 filters the tabs
        // scroll and the arrow is shown for stepping forward.
        if (filterDatas != null && filterDatas.size() <= 4) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            imgRight.setVisibility(View.GONE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            imgRight.setVisibility(View.VISIBLE);
        }
        // setupWithViewPager creates one tab per adapter page, so the tab count equals the filter
        // count and filterDatas.get(i) is in range here.
        tabs = new MBTabItem[tabLayout.getTabCount()];
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tabs[i] = new MBTabItem(this);
            tab.setCustomView(tabs[i].getTabView(filterDatas.get(i).getName(), i));
        }
        // Finds the first filter whose id equals stageId. If none matches, myPos keeps its earlier
        // value.
        for (int i = 0; i < filterDatas.size(); i++) {
            if (stageId.equals(filterDatas.get(i).getId())) {
                myPos = i;
                break;
            }
        }
        // The listener is attached before the jump, so moving to a nonzero myPos is reported to
        // onPageSelected, which records currentPos and colors the tabs.
        setListener(filterDatas);
        viewPager.setCurrentItem(myPos);
    }

    @Override
    public void showNetError() {
        showBaseErrDataView(ErrType.NET_ERR);
    }

    @Override
    public void showDataError() {
        showBaseErrDataView(ErrType.DATA_ERR);
    }

    @Override
    public void stopRef() {

    }

    @Override
    public void refreshBtnClick(View v) {
        super.refreshBtnClick(v);
        // Repeats the first request with the same normalized stage id after the base class handles
        // the button.
        presenter.getInfoTask("", stageId, 0);
    }


}
