/*
 * Shows a store's introduction screen. It reads the store id, industry category id and hotspot
 * link from the launching intent, asks StoreIntroducePresenter for the introduction, and fills in
 * the name, rank badge, description and environment images when the result arrives. A result that
 * carries an intro also triggers a second request for demand data. That request's success or
 * failure callback then adds a bottom button bar, built from the cached intro's collect flag and
 * the demand result. Without an intro, no bar is added.
 */
package com.solletia.mall.store.commonstore.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.common.view.BottomButtonView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.commonstore.adapter.StoreListBigImgAdapter;
import com.solletia.mall.store.commonstore.presenter.StoreIntroducePresenter;
import com.solletia.mall.store.commonstore.view.StoreIntroduceView;
import com.solletia.mall.store.vo.StoreIntroduceVo;

import java.util.ArrayList;

/**
 * 商家介绍
 */
@Route(path = "/mall/store/commonstore/StoreIntroduceActivity")
public class StoreIntroduceActivity extends JHBaseTitleActivity implements StoreIntroduceView {
    @BindView(R2.id.tv_store_name)
    TextView mStoreNameTv;
    @BindView(R2.id.tv_rank)
    TextView mRankTv;
    @BindView(R2.id.tv_merchant_content)
    TextView mMerchantContentTv;
    @BindView(R2.id.tv_merchant_introduce)
    TextView mMerchantTitleTv;
    @BindView(R2.id.tv_store_environment)
    TextView mEnvironmentTv;
    @BindView(R2.id.recycler_view)
    RecyclerView mImgRv;
    @BindView(R2.id.store_demand)
    FrameLayout mStoreDemand;
    @BindView(R2.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R2.id.rl_root)
    RelativeLayout mRootRl;

    /**
     * These are intent extras. The store id gates both requests, and it is parsed to a long
     * together with the category id when the bottom bar is built.
     */
    private String mStoreId;
    private StoreIntroducePresenter mPresenter;
    private String mCateId;
    private String mHotspotLink;
    /**
     * Stays null until a result with a non-null intro arrives.
     */
    private StoreIntroduceVo.Intro mIntro;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_store_introduce;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mStoreId = getIntent().getStringExtra("store_id");
        mCateId = getIntent().getStringExtra("industryCateId");
        mHotspotLink = getIntent().getStringExtra("hotspotLink");
        // The report payload is built from the store id and stored as JSON in businessJson before
        // super.onCreate, so it is already set when the base class's creation runs.
        ReportDataVo reportVo = new ReportDataVo();
        reportVo.setStoreId(this.mStoreId);
        businessJson = AbJsonParseUtils.getJsonString(reportVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("商家介绍");
    }

    @Override
    public void initData() {
        mPresenter = new StoreIntroducePresenter(this);
        // With no store id, no request is sent, so none of the result callbacks run and the views
        // keep their layout defaults.
        if (!AbStringUtils.isNullOrEmpty(mStoreId)) {
            mPresenter.getStoreIntroduceData(mStoreId);
        }
    }

    @Override
    public void getStoreIntroduceSuccess(StoreIntroduceVo data) {
        dismissRequestDialog();
        // A response without an intro leaves the screen unchanged and sends no demand request.
        if (data.getIntro() != null) {
            // Stored before the demand request is sent, because both demand callbacks read it and
            // skip the bar while it is null.
            mIntro = data.getIntro();
            // The demand request needs both ids; if either is missing, no bottom bar is ever
            // added.
            if (!AbStringUtils.isNullOrEmpty(mStoreId) && !AbStringUtils.isNullOrEmpty(mCateId)) {
                mPresenter.getDemand(mStoreId, mCateId);
            }
            mRootRl.setVisibility(View.VISIBLE);
            mStoreNameTv.setText(AbStringUtils.nullOrString(data.getIntro().getStore_name()));
            // The badge shows only for a non-empty top value. It becomes clickable only when a
            // hotspot link was passed in, so a top value with no link gives a visible badge that
            // does nothing on tap.
            mRankTv.setVisibility(AbStringUtils.isNullOrEmpty(data.getIntro().getTop()) ? View.GONE : View.VISIBLE);
            mRankTv.setText(AbStringUtils.nullOrString(data.getIntro().getTop()));
            if (!AbStringUtils.isNullOrEmpty(mHotspotLink) && mRankTv.getVisibility() == View.VISIBLE) {
                mRankTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewConfig.builder().setWebUrl(mHotspotLink).start();
                    }
                });
            }
            if (data.getIntro().getIntro() != null) {
                mMerchantContentTv.setText(AbStringUtils.nullOrString(data.getIntro().getIntro().getDesc()));
            }

            // One url is collected from each item's img and handed to the adapter, along with the
            // items themselves. The environment title shows only when the list is non-empty.
            if (AbPreconditions.checkNotEmptyList(data.getIntro().getList())) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < data.getIntro().getList().size(); i++) {
                    urls.add(data.getIntro().getList().get(i).getImg().getUrl());
                }
                StoreListBigImgAdapter bigImgAdapter = new StoreListBigImgAdapter(mContext, urls);
                new RecyclerBuild(mImgRv).bindAdapter(bigImgAdapter, true).setLinearLayouNoScroll();
                bigImgAdapter.addAll(data.getIntro().getList());
                mEnvironmentTv.setText(AbStringUtils.nullOrString(data.getIntro().getPic_title()));
                mEnvironmentTv.setVisibility(View.VISIBLE);
            } else {
                mEnvironmentTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDemandSuccess(DemandVo demandVo) {
        dismissRequestDialog();
        if (mIntro != null) {
            View layout = new BottomButtonView().getBottomButtonView(StoreIntroduceActivity.this, 2,
                    ParseUtil.parseLong(mStoreId), 0L, ParseUtil.parseLong(mCateId), mIntro.is_collect(), true,
                    null, demandVo);
            // Each call appends a new bar to mStoreDemand, so repeated demand results would stack
            // bars.
            mStoreDemand.addView(layout);
        }
    }

    @Override
    public void getDemandFail() {
        // Builds the same bar as on success but with no demand data, so the bar still appears when
        // the demand request fails.
        if (mIntro != null) {
            View layout = new BottomButtonView().getBottomButtonView(StoreIntroduceActivity.this, 2,
                    ParseUtil.parseLong(mStoreId), 0L, ParseUtil.parseLong(mCateId), mIntro.is_collect(), true,
                    null, null);
            mStoreDemand.addView(layout);
        }
    }
}
