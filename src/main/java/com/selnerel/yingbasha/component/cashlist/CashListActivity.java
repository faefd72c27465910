/*
 * Shows coupons split into category tabs. onCreate requests page 0 for the incoming category.
 * showData then passes a reply with a non-empty list to setCate. setCate rebuilds the tabs from
 * the reply's categories, makes one CashListFragment per category and opens the tab matching
 * cateId. Each fragment loads its own items. Empty or failed replies switch to the data_error or
 * net_error layout, and the retry button asks again.
 */
package com.selnerel.yingbasha.component.cashlist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.customview.TabPageIndicator;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CashListActivity extends TitleBaseActivity implements CashListView{

    private CashListResult cashListResult;
    ImageView mBaseErrImg;
    TextView mBaseErrTxt, mBaseErrTip;
    private ViewPager viewPager;
    private List<CashListFragment> fragments;
    private MyHorizontalScrollView title;
    /**
     * The same list instance is handed to CashPagerAdapter, so setCate clears and refills it in
     * place rather than replacing it.
     */
    private List<CashListResult.CashListResultData.CatesList> pages = new ArrayList<>();

    private CashPagerAdapter cashPagerAdapter;
    private CashListFragment currentFragment;

    private String cateId;
    private CashListPersenter persenter;
    private TabPageIndicator mIndicator;
    private RelativeLayout data_error;
    private RelativeLayout net_error;
    private TextView base_err_btn,base_nodata_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_list);
        // 绑定View;
        title = (MyHorizontalScrollView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        data_error = (RelativeLayout) findViewById(R.id.data_error);
        net_error = (RelativeLayout) findViewById(R.id.net_error);
        base_nodata_txt = (TextView) findViewById(R.id.base_nodata_txt);
        mBaseErrImg = (ImageView) findViewById(R.id.base_err_img);
        mBaseErrTxt = (TextView) findViewById(R.id.base_err_txt);
        mBaseErrTip = (TextView) findViewById(R.id.base_err_tip);
        base_err_btn = (TextView) findViewById(R.id.base_err_btn);
        base_err_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for page 0 of the current category. persenter is assigned later
                // in onCreate, but before any click can be delivered.
                persenter.getInfoTask(cateId,0);
            }
        });
        cateId = getIntent().getStringExtra("cate_id");
        // A missing extra and the literal text "null" both fall back to category "2150", so cateId
        // is never null after this.
        if (cateId == null || "null".equals(cateId)) {
            cateId = "2150";
        }
        persenter = new CashListPersenter(this,this);
        persenter.getInfoTask(cateId,0);

        setMyTitle("现金券列表");

        title.setMyPageChangeListener(new MyHorizontalScrollView.MyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a selection that arrives before setCate has built fragments, and
                // against a position past the end of the list.
                if (fragments != null && fragments.size() > position) {
                    currentFragment = fragments.get(position);
                    currentFragment.scrollToTop();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public CashListResult getResult() {
        return cashListResult;
    }

    /**
     * Index of the tab to open. It stays 0 if no category matches cateId, and keeps its old value
     * when a later reply has no match.
     */
    private int nowPos;
    public int getPosition(){
        return title.getNowPosition();
    }
    public void setCate(CashListResult result){

        // When the reply has no categories, pages keeps its previous content and the fragments
        // below are rebuilt from it.
        if(result.getData().getCates()!=null){
            pages.clear();
            pages.addAll(result.getData().getCates());
            // There is no break, so the last match wins. With category ids "2149", "2150" and
            // "2151" and cateId "2150", nowPos becomes 1.
            for(int i=0;i<result.getData().getCates().size();i++){
                if(cateId.equals(result.getData().getCates().get(i).getCate_id())){
                    nowPos=i;
                }
            }
        }
        // Each call builds fresh fragments and a fresh adapter. Each fragment gets its category id
        // under "pos", the key CashListFragment reads back.
        fragments = new ArrayList<CashListFragment>();
        for (int i = 0; i < pages.size(); i++) {
            CashListFragment cashListFragment = new CashListFragment();
            Bundle bundle =new Bundle();
            bundle.putString("pos",pages.get(i).getCate_id());
            cashListFragment.setArguments(bundle);
            fragments.add(cashListFragment);
        }
        cashPagerAdapter=new CashPagerAdapter(getSupportFragmentManager(),pages,fragments);
        // Keeps one page on each side of the current one alive, so neighbouring tabs create their
        // views and load their lists before they are shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(cashPagerAdapter);
        title.setViewPager(viewPager);

        viewPager.setCurrentItem(nowPos);
    }




    @Override
    public void showData(CashListResult result) {

        // The list only decides between showing the tabs and the no-data view. The tabs come from
        // getCates, and the fragments fetch their own items.
        if(result.getData().getList()!=null&&result.getData().getList().size()>0){
            net_error.setVisibility(View.GONE);
            data_error.setVisibility(View.GONE);
            setCate(result);
        }else{
            showDataError();
        }
    }

    @Override
    public void showDataError() {
        net_error.setVisibility(View.GONE);
        data_error.setVisibility(View.VISIBLE);
        if (base_nodata_txt != null) {
            base_nodata_txt.setText("现金券出去散步了，先去看看别的呗");
        }
    }



    @Override
    public void showNetError() {
        net_error.setVisibility(View.VISIBLE);
        data_error.setVisibility(View.GONE);
        if (mBaseErrImg != null) {
            mBaseErrImg.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        }
        if (mBaseErrTxt != null) {
            mBaseErrTxt.setText(getResources().getString(R.string.net_err_txt));
        }
        if (mBaseErrTip != null) {
            mBaseErrTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty because this screen has no pull-to-refresh of its own.
     */
    @Override
    public void stopRefresh() {

    }
}
