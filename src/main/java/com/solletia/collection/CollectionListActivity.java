/*
 * A screen listing the user's saved items, with pull-to-refresh and paging, reachable by its
 * router path. initViews wires up the RecyclerView, the empty view and the refresh helper, then
 * asks the presenter for the first page; the presenter answers through showList or fail. A local
 * copy of the loaded items is kept alongside the adapter so that the click handlers can look items
 * up by position. Tapping an active item opens its URL, and long-pressing offers deletion; a
 * successful delete reloads from the first page.
 */
package com.solletia.collection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.helper.CiwHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path under which other screens open this activity.
 */
@Route(path = "/app/collection/CollectionListActivity")
public class CollectionListActivity extends JHBaseTitleActivity
        implements IPullRefreshLister, CollectionView {

    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;//刷新控件

    /**
     * Looked up by id in initViews rather than bound by annotation.
     */
    private RecyclerView rcl;

    private CollectionListAdapter adapter;
    private CollectionPresenter presenter;
    /**
     * Set from each response and used to choose what is handed to the refresh helper.
     */
    private boolean hasNextPage;
    private PullRefreshHelper mPullRefreshHelper;//刷新帮助类

    private AbEmptyViewHelper abEmptyViewHelper;
    /**
     * Mirrors the adapter's contents in load order. Both are replaced on a first-page load and
     * appended on later pages, so positions line up between them.
     */
    private List<CollectionListResult.CollectionItem> list = new ArrayList<>();
    /**
     * Holds 20 empty placeholders, filled in initViews. The count matches the first argument
     * passed to the PullRefreshHelper constructor.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("我的收藏");
        rcl = (RecyclerView) findViewById(R.id.rcl);

        adapter = new CollectionListAdapter(mContext);
        RecyclerBuild build = new RecyclerBuild(rcl);
        build.bindAdapter(adapter, true)
                .setLinerLayout(true)
                .setGridLayout(1)
                .setItemSpace(AbDisplayUtil.dip2px(0), AbDisplayUtil.dip2px(0))
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                        if (list != null) {
                            // An item whose status is false is not opened. Instead a toast shows
                            // its type name followed by a suffix marking it as no longer valid.
                            if (list.get(position).isStatus()) {
                                setPreAnalysisData(vh.itemView, "item", null, list.get(position).getUrl(), null);
                                CiwHelper.startActivity((BaseActivity) mContext, list.get(position).getUrl());
                            } else {
                                Toast.makeText(CollectionListActivity.this, list.get(position).getType_name() + "失效", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                })
                .setOnItemLongClickLis(new RecyclerAdapterWithHF.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {

                        new CommonDialog.Builder(mContext)
                                .setContent("确定删除此收藏？\n" +
                                        "删除后不可恢复哦~")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the delete request with the item's id, its type parsed to
                                // an int, and 0 as the third argument. position is the
                                // long-pressed row captured when the dialog was built.
                                new CommentCollection(CollectionListActivity.this, list.get(position).getId(), ParseUtil.parseInt(list.get(position).getType())
                                , 0).getList(new CollectionCallBack() {
                                    @Override
                                    public void success(HttpResult<CollectionResult> response) {
                                        // A missing response or missing data ends here, with no
                                        // reload and no message.
                                        if (response == null || response.getData() == null)
                                            return;
                                        // Reloads from the first page, so showList replaces the
                                        // whole list instead of appending.
                                        presenter.getList(mPullRefreshHelper.getInitPageNum());
                                        Toast.makeText(CollectionListActivity.this, "" + response.getData().getMsg(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void fail() {

                                    }
                                });
                                // Dismisses right after sending, without waiting for the response.
                                dialog.dismiss();
                            }
                        })
                                .show();
                    }
                });
        abEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, mBaseActivity);
        abEmptyViewHelper.setEmptyAnErrorViewData("暂无收藏", R.drawable.empty_collection);
        // The helper receives 20, 1 and this activity as its refresh listener, which routes pulls
        // and load-more requests back to onRefresh and onLoadMore.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);

        mPullRefreshHelper.initRefreshView(mRfLayout);
        presenter = new CollectionPresenter(this, this);
        // The initial load uses the helper's first page number, so showList treats it as a
        // replacement.
        presenter.getList(mPullRefreshHelper.getInitPageNum());
        strings.clear();
        for (int i = 0; i < 20; i++) {
            strings.add("");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLoadMore() {
        presenter.getList(mPullRefreshHelper.getLoadMorePageNum());
    }

    @Override
    public void onRefresh() {
        presenter.getList(mPullRefreshHelper.getInitPageNum());

    }

    @Override
    public void showList(HttpResult<CollectionListResult> response, int pageNum) {
        // getData() must be non-null here; only its list is checked for null.
        hasNextPage = response.getData().isHasNextPage();
        if (response.getData().getList() != null) {
            // A first-page response replaces both the local list and the adapter's contents; any
            // other page appends to both.
            if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                list.clear();
                list.addAll(response.getData().getList());
                adapter.replaceAll(response.getData().getList());

                // When more pages exist, the helper gets the 20 placeholders; on the last page it
                // gets the real items of this page.
                if (hasNextPage) {
                    mPullRefreshHelper.listViewNotifyDataSetChanged(true, strings, mRfLayout);
                } else {
                    mPullRefreshHelper.listViewNotifyDataSetChanged(true, response.getData().getList(), mRfLayout);
                }
            } else {
                list.addAll(response.getData().getList());
                adapter.addAll(response.getData().getList());

                if (hasNextPage) {
                    mPullRefreshHelper.listViewNotifyDataSetChanged(false, strings, mRfLayout);
                } else {
                    mPullRefreshHelper.listViewNotifyDataSetChanged(false, response.getData().getList(), mRfLayout);
                }
            }
        } else if (pageNum == mPullRefreshHelper.getInitPageNum()) {
            list.clear();
            adapter.replaceAll(new ArrayList<CollectionListResult.CollectionItem>());
            mPullRefreshHelper.listViewNotifyDataSetChanged(true, list, mRfLayout);
        }
        // Runs for every response, so the empty view reflects the local list, for example after a
        // refresh that returned nothing.
        abEmptyViewHelper.endRefresh(list,null,null);
    }

    @Override
    public void fail() {
        // Stops the refresh indicator. Items already shown stay, and the empty view is decided
        // from them.
        mRfLayout.refreshComplete();
        abEmptyViewHelper.endRefresh(list,null,null);
    }

}
