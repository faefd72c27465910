/*
 * Shows a store's brand story as a vertical list under a fixed title row. newInstance puts the
 * store id into the fragment arguments, initData reads it back into mStoreId, and onLazyLoad sends
 * it as the store_id request parameter. When a response carries data, onNext builds the title
 * TextView, attaches a TravelBrandStoryAdapter with that header to the RecyclerView, and fills it
 * with the brand_story list.
 */
package com.solletia.mall.store.travelstoredetail.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.store.travelstoredetail.adapter.TravelBrandStoryAdapter;
import com.solletia.mall.store.vo.BrandIntroduceVo;

import java.util.HashMap;
import java.util.Map;

public class BrandIntroduceFragment extends JHBaseFragment implements ScrollableHelper.ScrollableContainer{


    /**
     * Bound by ButterKnife; used by onNext and returned by getScrollableView.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Argument key shared by newInstance and initData.
     */
    public static final String STORE_ID = "store_id";//商家id
    /**
     * Stays 0 when there are no arguments or the key is absent, and 0 is then sent as store_id.
     */
    private long mStoreId = 0;// 上一页面传过来的storeId

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_brand_introduce;
    }

    @Override
    public void initData() {
        // A fragment created without newInstance has no arguments, so this guard avoids a null
        // dereference.
        if (getArguments() != null) {
            mStoreId = getArguments().getLong(STORE_ID,0);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The only place the fetch starts; initViews does nothing.
        loadData();
    }
    private void loadData(){
        Map<String, Object> params = new HashMap<>();
        params .put("store_id",mStoreId);
        // bindToLifecycle() ties the request to the fragment's lifecycle.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getBrandIntroduce(params)
                .doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<BrandIntroduceVo>() {
            @Override
            public void onNext(HttpResult<BrandIntroduceVo> result) {
               // A null result or null data renders nothing, and the list stays empty.
               if ( null != result && null != result.getData()){
                   TextView headView = new TextView(mContext);
                   // The row is 50dp high, converted to pixels; the padding below adds 20dp on the
                   // left and 16dp at the top.
                   headView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                           , AbDisplayUtil.dip2px(50)));
                   headView.setText("品牌介绍");
                   headView.setGravity(Gravity.CENTER_VERTICAL);
                   headView.setPadding(AbDisplayUtil.dip2px(20),AbDisplayUtil.dip2px(16),0,0);
                   headView.setTextSize(14);
                   headView.setTextColor(getResources().getColor(R.color.cl_333333));

                   TravelBrandStoryAdapter travelBrandStoryAdapter = new TravelBrandStoryAdapter(mContext);
                   RecyclerBuild recyclerBuild = new RecyclerBuild(mRecyclerView);
                   // The header goes in after the adapter is bound, so replaceAll supplies only
                   // the story items.
                   recyclerBuild.setLinerLayout(true).bindAdapter(travelBrandStoryAdapter,true)
                           .addHeadView(headView);
                   travelBrandStoryAdapter.replaceAll(result.getData().getBrand_story());
               }
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // Besides the base handling, also closes this fragment's request dialog.
                BrandIntroduceFragment.this.dismissRequestDialog();
            }
        });
    }

    public static BrandIntroduceFragment newInstance(long storeId) {
        BrandIntroduceFragment fragment = new BrandIntroduceFragment();
        Bundle args = new Bundle();
        args.putLong(STORE_ID, storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

}
