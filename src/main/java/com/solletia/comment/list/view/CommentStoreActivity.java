/*
 * Hosts a StoreCommentFragment listing one store's comments. Before super.onCreate it stores the
 * store id as JSON in businessJson. initViews adds the fragment and a share icon, and registers
 * this activity as the fragment's share callback. When the fragment delivers share content, the
 * icon's click records an analytics event and opens the share screen.
 */
package com.solletia.comment.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.comment.R;
import com.solletia.comment.list.model.entity.ShareContent;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.vo.ReportDataVo;

/**
 * Opened by ARouter at this path; the store_id, label and product_id extras feed the fragment.
 */
@Route(path = "/list/commentcommentstoreviewimpl")
public class CommentStoreActivity extends JHBaseTitleActivity implements StoreCommentFragment.OnShareDataCallback{
    private String mStoreId,mLabel,mProductId;

    @Override
    public void getIntentData(Intent intent) {
        mStoreId = intent.getStringExtra("store_id");
        mLabel = intent.getStringExtra("label");
        mProductId = intent.getStringExtra("product_id");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // store_id is read here directly because businessJson is assigned before super.onCreate
        // runs.
        mStoreId = getIntent().getStringExtra("store_id");
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setStoreId(mStoreId);
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.comment_store_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("评价列表");
        // mLabel and mProductId come from intent extras and may be null when absent; both true
        // flags go to the fragment as given.
        StoreCommentFragment fragment = StoreCommentFragment.newInstance(mStoreId, mLabel,
                mProductId, true, true);
        fragment.setOnShareDataCallback(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_comment_layout,fragment);
        transaction.commit();
        // The icon appears at once but has no click action until onShareDataOk receives content.
        mTitleBar.setRightFirstImage(R.drawable.service_icon_share);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onShareDataOk(ShareContent shareContent) {
        // With null content the share icon keeps no click handler.
        if (shareContent == null) {
            return;
        }
        // Each tap records a dp_store_share event with the share link and store id, then routes to
        // the share screen with title, content, link and image.
        mTitleBar.setRightFirstOnClick(view -> {
            ActionAppDataVo vo = new ActionAppDataVo();
            vo.setLink(shareContent.getLink());
            vo.setDataId(mStoreId);
            AnalysisUtils.getInstance().setPreAnalysisData(view,"dp_store_share",null,vo);
            JHRoute.startShare("/socialization/ShareActivity", shareContent.getTitle(),
                    shareContent.getContent(), shareContent.getLink(), shareContent.getImg_url());
        });
    }
}
