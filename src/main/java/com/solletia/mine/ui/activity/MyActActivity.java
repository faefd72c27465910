/*
 * Shows the user's activity list. requestList fetches items through ApiManager, the NetSubscriber
 * fills ListAdapter, and AbEmptyViewHelper covers the list with a state view whose click retries
 * the same request. Each row shows an image and a title with an optional count, and opens its link
 * through CiwHelper when one is present. The request is tied to the activity's destroy lifecycle.
 */
package com.solletia.mine.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.vo.MyActivityListItemVo;

import java.util.HashMap;
import java.util.List;

/**
 * description: 我的活动
 */
@Route(path = "/app/mine/MyActActivity")
public class MyActActivity extends JHBaseTitleActivity {

    @BindView(R.id.rv_recycler_view)
    RecyclerView rvRecyclerView;

    private AbEmptyViewHelper mAbEmptyViewHelper;
    private ListAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_my_act;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(R.string.my_activity);
        mAdapter = new ListAdapter(this);
        RecyclerBuild recyclerBuild = new RecyclerBuild(rvRecyclerView);
        recyclerBuild.setLinerLayout(true);
        recyclerBuild.bindAdapter(mAdapter, true);
        recyclerBuild.setItemSpaceWithMargin(true, true, -1, -1, -1);
        // Created after the adapter is bound, and wraps the same RecyclerView.
        mAbEmptyViewHelper = new AbEmptyViewHelper(rvRecyclerView, this);
    }

    @Override
    public void initData() {
        // The first request is sent before the network-error view's retry listener is set, and
        // both retry paths call requestList again.
        requestList();
        mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestList();
            }
        });
    }

    private void requestList() {
        // The request carries an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMyActivityList(map).doOnSubscribe(this),
                bindToLifecycleDestroy(), new NetSubscriber<List<MyActivityListItemVo>>(mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<List<MyActivityListItemVo>> t) {
                        // A null or empty result returns early, so any rows already shown stay as
                        // they are instead of being cleared.
                        if (t == null || t.getData() == null || t.getData().size() <= 0) {
                            return;
                        }
                        // Replaces the whole list with the returned items rather than appending
                        // them.
                        mAdapter.replaceAll(t.getData());
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        // Runs the base handling first, then lets the empty-view helper show a
                        // state for this throwable, with a retry that repeats the request.
                        super.commonCall(throwable);
                        mAbEmptyViewHelper.endRefreshNotList(throwable, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestList();
                            }
                        });
                    }
                });
    }

    private class ListAdapter extends CommonRecyclerViewAdapter<MyActivityListItemVo> {

        public ListAdapter(Context context) {
            super(context, R.layout.item_my_activity_list);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, final MyActivityListItemVo itemVo, int pos) {
            SimpleDraweeView sdvIcon = ((SimpleDraweeView) holder.getView(R.id.sdv_icon));
            TextView tvTitle = ((TextView) holder.getView(R.id.tv_title));

            if (itemVo == null) {
                return;
            }
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvIcon)
                    .setUrl(itemVo.getImg_url(), ImgCropRuleEnum.RULE_60)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
            tvTitle.setText(itemVo.getTitle());
            // A zero count leaves the bare title; otherwise the count follows a space. For
            // example, title "Run" with num 3 shows "Run 3".
            if (itemVo.getNum() != 0) {
                tvTitle.setText(itemVo.getTitle() + " " + itemVo.getNum());
            }
            if (!TextUtils.isEmpty(itemVo.getLink())) {
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CiwHelper.startActivity(mBaseActivity, itemVo.getLink());
                    }
                });
            } else {
                // Rows are recycled, so a row without a link must drop any listener that a
                // previous item set on it.
                holder.getConvertView().setOnClickListener(null);
            }
        }
    }
}
