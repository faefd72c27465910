/*
 * Shows search results in three swipeable tabs, for stores, products and cash coupons, whose
 * titles carry a result count. initViews builds the fragments and placeholder titles, then
 * initData fills the search box from the SEARCH_KEYWORDS extra and calls doSearch. A successful
 * response goes to loadData, which rewrites the shared title list, resets the pager adapter and
 * posts each section on the default EventBus with the current keywords. commonCall then rebuilds
 * the MagicIndicator from those titles and moves to the first tab with results. Results and
 * keywords posted by SearchCommonView arrive through the two subscriber methods.
 */
package com.solletia.common.search.searchresult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.goods.SearchGoodsFragment;
import com.solletia.common.search.searchresult.store.SearchStoreFragment;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.MyTextWatch;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.utils.MagicIndicatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：搜索结果页（商家tab、商品tab、现金券tab）
 */

@Route(path = "/app/common/SearchResultActivity")
public class SearchResultActivity extends JHBaseActivity {
    @BindView(R.id.tab_search)
    MagicIndicator mTabSearch;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.iv_clean)
    ImageView mCleanIv;

    private FragAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Shared by reference with every FragAdapter built here, so loadData edits the same list the
     * pager and indicator read.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private MyTextWatch mMyTextWatch;
    /**
     * Set only in doSearch; onSearchEvent does not update it, so it can lag behind results loaded
     * through EventBus.
     */
    private SearchVo mSearchVo;

    @Override
    public void initViews(Bundle savedInstanceState) {
        mSearchEt.setCursorVisible(false);
        mFragments = new ArrayList<>();
        mFragments.add(new SearchStoreFragment());
        mFragments.add(new SearchGoodsFragment());
        // Fully qualified because this package has its own class of the same name; the
        // coupon-package fragment is the one shown.
        mFragments.add(new com.solletia.common.search.searchresult.coupon.SearchCouponFragment());
        //先分别添加tab的title
        mTitleDataList.add("商家 0");
        mTitleDataList.add("商品 0");
        mTitleDataList.add("现金券 0");
        // Titles must stay in the same order as mFragments (store, product, coupon), since
        // FragAdapter pairs them by index.
        mAdapter = new FragAdapter(getSupportFragmentManager(), mFragments, mTitleDataList);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive when swiped
        // off screen.
        mViewPager.setOffscreenPageLimit(3);
        viewPagerListener();
    }

    @Override
    public void initData() {
        //获取用户搜索的关键词，并填充到搜索框
        String keywords = getIntent().getStringExtra("SEARCH_KEYWORDS");
        // Without the extra the box stays empty, and doSearch below still runs, with null keywords
        // in its params.
        if (keywords != null) {
            mSearchEt.setText(keywords);
        }

        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        //调用搜索接口
        doSearch(keywords);

        mMyTextWatch = new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mSearchEt.getText().toString().length() == 0) {
                    mCleanIv.setVisibility(View.GONE);
                } else {
                    mCleanIv.setVisibility(View.VISIBLE);
                }
            }
        };
        mSearchEt.addTextChangedListener(mMyTextWatch);
    }

    /**
     * 全站搜索
     */

    public void doSearch(String keywords) {
        // Asks for page 1 with 40 results, the same 40 that loadData uses as the cap on tab
        // counts; the industry fields are fixed values.
        HashMap<String, Object> param = new HashMap<>();
        param.put("keywords", keywords);
        param.put("pageNum", 1);
        param.put("pageSize", 40);
        param.put("industryId", 3);
        param.put("industryName", "母婴");
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAllSearchList(param)
                .doOnSubscribe(this)
                , bindToLifecycleDestroy(), new NetSubscriber<SearchVo>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<SearchVo> result) {
                        // A null payload leaves the titles and mSearchVo unchanged, so commonCall
                        // then works from the previous values.
                        if (result.getData() != null) {
                            loadData(result.getData());
                            mSearchVo = result.getData();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("hou", "失败");
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        // Rebuilds the indicator from whatever mTitleDataList holds, then picks a
                        // tab from mSearchVo; with no result stored yet, mSearchVo is null and the
                        // pager stays where it is.
                        super.commonCall(e);
                        //初始化tab
                        MagicIndicatorUtils.getInstance()
                                .initMagicIndicator(mContext, mViewPager, mTabSearch, mTitleDataList, true, 13);

                        //判断哪个tab有数据
                        selectedHaveData(mSearchVo);
                    }
                });
    }

    /**
     * Inflates view_custom_tab: index 0 gets the highlight color on text and underline, any other
     * index gets dark text and a white underline.
     */
    private View getTabView(String tabName, int i) {
        View view = View.inflate(mContext, R.layout.view_custom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
        View lineView = view.findViewById(R.id.view_tab_line);
        if (!TextUtils.isEmpty(tabName)) {
            textView.setText(tabName);
        }
        if (i == 0) {
            textView.setTextColor(getResources().getColor(R.color.service_cl_FC4A51));
            lineView.setBackgroundColor(getResources().getColor(R.color.service_cl_FC4A51));
        } else {
            textView.setTextColor(getResources().getColor(R.color.service_cl_333333));
            lineView.setBackgroundColor(Color.WHITE);
        }
        return view;
    }

    private void viewPagerListener() {
        // Forwards page selections to the MagicIndicator so the highlighted tab follows swipes.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabSearch.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search_result;
    }

    @OnClick({R.id.tv_cancel, R.id.et_search, R.id.iv_clean})
    public void onClick(View v) {
        // The search box works as a button: tapping it returns its current text to the caller
        // under KEYWORDS and closes. The clear icon empties the box, and the watcher answers by
        // hiding the icon.
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            finish();
        } else if (i == R.id.iv_clean) {
            mSearchEt.getText().clear();
        } else if (i == R.id.et_search) {
            Intent intent = new Intent();//创建Intent对象
            Log.e("hou", mSearchEt.getText().toString());
            intent.putExtra("KEYWORDS", mSearchEt.getText());
            setResult(0, intent);
            finish();
        }
    }

    /**
     * Rebuilds tab titles from the three section totals, capping each at 40. Example: a store
     * total of 57, a product total of 12 and no coupon section give 商家 40, 商品 12 and 现金券 0.
     */
    private void loadData(SearchVo searchVo) {
        mTitleDataList.clear();
        if (searchVo.getStore() != null && searchVo.getStore().getTotal() != null && searchVo.getStore().getTotal() > 0) {
            mTitleDataList.add(searchVo.getStore().getTotal() > 40 ? "商家 40" : "商家 " + searchVo.getStore().getTotal());
        } else {
            mTitleDataList.add("商家 0");
        }
        if (searchVo.getProduct() != null && searchVo.getProduct().getTotal() != null && searchVo.getProduct().getTotal() > 0) {
            mTitleDataList.add(searchVo.getProduct().getTotal() > 40 ? "商品 40" : "商品 " + searchVo.getProduct().getTotal());
        } else {
            mTitleDataList.add("商品 0");
        }
        if (searchVo.getCoupon() != null && searchVo.getCoupon().getTotal() != null && searchVo.getCoupon().getTotal() > 0) {
            mTitleDataList.add(searchVo.getCoupon().getTotal() > 40 ? "现金券 40" : "现金券 " + searchVo.getCoupon().getTotal());
        } else {
            mTitleDataList.add("现金券 0");
        }
        // A new adapter is set so the pager rereads the count and titles from the refilled list.
        mAdapter = new FragAdapter(getSupportFragmentManager(), mFragments, mTitleDataList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(3);
        // Each section is posted with the box text as its keywords, or an empty instance when
        // missing, so every call posts exactly one Store, one Product and one Coupon event.
        if (searchVo.getStore() != null) {
            SearchVo.Store store = searchVo.getStore();
            store.setKeywords(mSearchEt.getText().toString());
            EventBus.getDefault().post(store);
        } else {
            EventBus.getDefault().post(new SearchVo.Store());
        }
        if (searchVo.getProduct() != null) {
            SearchVo.Product product = searchVo.getProduct();
            product.setKeywords(mSearchEt.getText().toString());
            EventBus.getDefault().post(product);
        } else {
            EventBus.getDefault().post(new SearchVo.Product());
        }
        if (searchVo.getCoupon() != null) {
            SearchVo.Coupon coupon = searchVo.getCoupon();
            coupon.setKeywords(mSearchEt.getText().toString());
            EventBus.getDefault().post(coupon);
        } else {
            EventBus.getDefault().post(new SearchVo.Coupon());

        }
    }

    /**
     * Opens the first tab that has results, checked in the order store, product, coupon. If none
     * has any it opens tab 0, and a null result changes nothing. Example: a store total of 0 and a
     * product total of 5 select page 1.
     */
    private void selectedHaveData(SearchVo searchVo) {
        if (searchVo != null) {
            if (searchVo.getStore() != null &&
                    searchVo.getStore().getTotal() != null &&
                    searchVo.getStore().getTotal() > 0) {
                mViewPager.setCurrentItem(0);
            } else if (searchVo.getProduct() != null &&
                    searchVo.getProduct().getTotal() != null &&
                    searchVo.getProduct().getTotal() > 0) {
                mViewPager.setCurrentItem(1);
            } else if (searchVo.getCoupon() != null &&
                    searchVo.getCoupon().getTotal() != null &&
                    searchVo.getCoupon().getTotal() > 0) {
                mViewPager.setCurrentItem(2);
            } else {
                mViewPager.setCurrentItem(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchVo searchVo) {
        if (searchVo != null) {
            loadData(searchVo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordsEvent(String keywords) {
        mSearchEt.setText(keywords);
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
    }

    @Override
    protected void onRestart() {
        // Re-adds the watcher removed in onStop, so it is attached only while the activity is
        // visible; the null check skips this when initData has not set it.
        super.onRestart();
        if (mMyTextWatch != null) {
            mSearchEt.addTextChangedListener(mMyTextWatch);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMyTextWatch != null) {
            mSearchEt.removeTextChangedListener(mMyTextWatch);
        }
    }
}
