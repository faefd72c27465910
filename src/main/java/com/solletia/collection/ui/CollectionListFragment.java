/*
 * Shows one category of the user's saved items as a paged, pull-to-refresh list and lets a long
 * press remove an entry. The category code arrives in the fragment arguments through newInstance,
 * is read in initData, and is then reused for every list request and to choose which removal call
 * to make. The first load and the refresh and load-more callbacks all go through
 * getCollectionList, which replaces the adapter contents for the initial page and appends for any
 * other page. A successful removal reloads the initial page, so the list is rebuilt from the
 * server rather than edited in place.
 */
package com.solletia.collection.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.collection.adapter.CollectionAdapter;
import com.solletia.collection.vo.CollectionVo;
import com.solletia.collection.vo.PostCollectionResultVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;

import java.util.HashMap;
import java.util.List;

public class CollectionListFragment extends JHBaseFragment implements IPullRefreshLister {
    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;

    private CollectionAdapter mCollectionAdapter;
    private PullRefreshHelper mPullRefreshHelper;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    /**
     * Category code taken from the arguments; per getCollectionList's doc, 1 store, 2 product, 3
     * case, 4 guide, 5 activity.
     */
    private int mType;

    /**
     * Stores the category under the key "type", so that initData can read it back from the
     * arguments.
     */
    public static CollectionListFragment newInstance(int type) {
        CollectionListFragment fragment = new CollectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The 20 here matches the pageSize that getCollectionList sends. initData later asks this
        // helper for page numbers, so it relies on initViews having run first.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mRfLayout, getActivity());
        // The empty view set up here is shown or hidden by endRefresh in commonCall.
        mAbEmptyViewHelper.setEmptyViewData("暂无收藏", R.drawable.ic_empty_collection);
    }

    @Override
    public void initData() {
        // Read before the adapter is built, because the adapter is constructed with this same
        // category; reading it later would hand the adapter 0.
        mType = getArguments().getInt("type");
        mCollectionAdapter = new CollectionAdapter(mContext, mType);
        new RecyclerBuild(mRvCollection)
                .setLinerLayout(true)
                .bindAdapter(mCollectionAdapter, true)
                .setItemSpaceWithMargin(true, true, AbDisplayUtil.dip2px(15), AbDisplayUtil.dip2px(15), -1, -1, false, false)
                .setOnItemLongClickLis(new RecyclerAdapterWithHF.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, final int position) {
                        new CommonDialog.Builder(mContext)
                                .setContent("确定删除此收藏？\n删除后不可恢复哦~")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position is captured when the long press happens and
                                        // is only looked up in the adapter once the user confirms.
                                        CollectionVo vo = mCollectionAdapter.getDatas().get(position);
                                        // Guides (type 4) go to a separate endpoint keyed by
                                        // article id; every other category goes through the common
                                        // removal call with its own item type code.
                                        if (mType == 4) {
                                            if (vo != null && vo.getArticleDto() != null) {
                                                cancelContentCollection(vo.getArticleDto().getArticleId() + "");
                                            }
                                        } else {
                                            // Maps the list category to the item type the removal
                                            // endpoint expects: 1 to 2, 2 to 3, 3 to 9, and any
                                            // other value, such as 5 for activities, to 11. If the
                                            // entry's dto is missing, itemId stays 0 and "0" is
                                            // sent; a store with id 57, for example, sends item id
                                            // "57" with item type 2.
                                            int itemType;
                                            long itemId = 0;
                                            if (mType == 1) {// 店铺
                                                if (vo.getStoreDto() != null) {
                                                    itemId = vo.getStoreDto().getStoreId();
                                                }
                                                itemType = 2;
                                            } else if (mType == 2) {// 商品
                                                if (vo.getProductDto() != null) {
                                                    itemId = vo.getProductDto().getProductId();
                                                }
                                                itemType = 3;
                                            } else if (mType == 3) {// 案例
                                                if (vo.getAlbumDto() != null) {
                                                    itemId = vo.getAlbumDto().getAlbumId();
                                                }
                                                itemType = 9;
                                            } else { // 活动
                                                if (vo.getActivityDto() != null) {
                                                    itemId = vo.getActivityDto().getActivityId();
                                                }
                                                itemType = 11;
                                            }
                                            cancelCommonCollection(itemId + "", itemType);
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });
        // The first load shows the request dialog; refresh and load-more pass false and leave the
        // feedback to the pull layout.
        getCollectionList(mType, mPullRefreshHelper.getInitPageNum(), true);
    }

    @Override
    public void onLoadMore() {
        getCollectionList(mType, mPullRefreshHelper.getLoadMorePageNum(), false);
    }

    @Override
    public void onRefresh() {
        // Restarts from the initial page, so onNext replaces the list instead of appending to it.
        getCollectionList(mType, mPullRefreshHelper.getInitPageNum(), false);
    }

    /**
     * 获取收藏列表
     *
     * @param type 收藏类型 类型 1店铺 2商品 3案例 4攻略 5活动
     */
    private void getCollectionList(int type, int pageNum, boolean showDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        // The fragment is passed to doOnSubscribe only when showDialog is true; bindToLifecycle
        // ties the subscription to the fragment's lifecycle.
        AbRxJavaUtils.toSubscribe(showDialog ? ApiManager.getInstance().getCollectionList(map).doOnSubscribe(this)
                : ApiManager.getInstance().getCollectionList(map), bindToLifecycle(), new NetSubscriber<List<CollectionVo>>(mRequestDialog) {
            @Override
            public void onNext(HttpResult<List<CollectionVo>> httpResult) {
                // A null result or null data leaves the adapter untouched.
                if (httpResult != null && httpResult.getData() != null) {
                    // A response for the initial page replaces everything, as on first load and on
                    // refresh; any other page, as from load-more, is appended after the current
                    // items.
                    if (pageNum == mPullRefreshHelper.getInitPageNum()) {
                        mCollectionAdapter.replaceAll(httpResult.getData());
                        mPullRefreshHelper.listViewNotifyDataSetChanged(true, httpResult.getData(), mRfLayout);
                    } else {
                        mCollectionAdapter.addAll(httpResult.getData());
                        mPullRefreshHelper.listViewNotifyDataSetChanged(false, httpResult.getData(), mRfLayout);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the pull helper end its refresh or load-more state with the error, after
                // the base error handling.
                mPullRefreshHelper.listViewNotifyDataSetChanged(e, mRfLayout);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // Passes the current adapter items, or null if the adapter was never built, so the
                // helper can decide whether to show the empty view.
                mAbEmptyViewHelper.endRefresh(mCollectionAdapter != null ? mCollectionAdapter.getDatas() : null, e, null);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCommonCollection(String itemId, int itemType) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends a single id as the first element of item_ids, together with mode 0 and the item
        // type chosen in the long-press handler.
        map.put("item_ids[0]", itemId);
        map.put("mode", 0);
        map.put("item_type", itemType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCollection(map).doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<PostCollectionResultVo>(getRequestDialog()) {
            @Override
            public void onNext(HttpResult<PostCollectionResultVo> httpResult) {
                // On success the initial page is reloaded with the dialog and the server's message
                // is shown; if the result exists but its data is null, the result's own message is
                // shown instead.
                if (httpResult != null && httpResult.getData() != null) {
                    getCollectionList(mType, mPullRefreshHelper.getInitPageNum(), true);
                    AbToast.show(httpResult.getData().getMsg());
                } else if (httpResult != null) {
                    AbToast.show(httpResult.getMessage());
                }
            }
        });
    }

    /**
     * 取消收藏干货
     */
    private void cancelContentCollection(String communityId) {
        HashMap<String, Object> map = new HashMap<>();
        // Carries the guide entry's article id taken from the long-press handler.
        map.put("community_id", communityId);
        map.put("type", 0);  //0取消
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postContentCollect(map).doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<Object>(getRequestDialog()) {
            @Override
            public void onNext(HttpResult<Object> result) {
                // Success is judged by code 0 alone, since the data is untyped; the list then
                // reloads from the initial page and a fixed confirmation toast appears.
                if (result != null && result.getCode() == 0) {
                    getCollectionList(mType, mPullRefreshHelper.getInitPageNum(), true);
                    AbToast.show("取消收藏成功");
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_collection_list;
    }
}
