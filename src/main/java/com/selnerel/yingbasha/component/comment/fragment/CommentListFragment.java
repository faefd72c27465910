/*
 * Shows one tab of a store's comments, fetched in pages through the presenter, with
 * pull-to-refresh, load-more at the bottom and an error page with a retry button. The callbacks
 * share three pieces of state: page, the running list mList and the total mTotal read from the tag
 * that matches this tab. initList appends each page and advances page only while the total exceeds
 * what that response returned. On the "all" tab, a header of reason labels is added once, the
 * first time the server returns any. The showLoad flag makes only the first load and error retries
 * show the loading indicator.
 */
package com.selnerel.yingbasha.component.comment.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.comment.adapter.CommentListItemAdapter;
import com.selnerel.yingbasha.component.comment.result.CommentListResult;
import com.selnerel.yingbasha.component.comment.vo.CommentItemVo;
import com.selnerel.yingbasha.customview.FlowLayout;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.http.HttpUtil;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseFragment implements CommentListFragmentView {
    private CommentListFragmentPresenter mPresenter;
    @BindView(R.id.lv_comment)
    ListView mLvComment;
    @BindView(R.id.ll_no_data)
    RelativeLayout mLlNoData;
    @BindView(R.id.mypf_comment)
    MyPtrFramLayout mMypfComment;
    @BindView(R.id.errorpage_comment_fragment)
    RelativeLayout mErrorpage;
    @BindView(R.id.base_err_img)
    ImageView mBaseErrImg;
    @BindView(R.id.base_err_txt)
    TextView mBaseErrTxt;
    @BindView(R.id.base_err_tip)
    TextView mBaseErrTip;
    @BindView(R.id.base_err_btn)
    TextView mBaseErrBtn;
    private BottomUpdataManager mBottomUpdataManager;
    private CommentListItemAdapter mAdapter;
    private LoadingMoreFootView loadingMoreFootView;// 脚布局
    private View mFootView;
    private View headView;
    private LinearLayout llReasonProportion;
    /**
     * Index of the next page to request; it starts at 0 and is reset to 0 by refresh and retry.
     */
    private int page = 0;// 当前页数
    private int mTotal = 0; // 总共条数，接口返回数据中获取
    private String mStore_id; // 商铺的id
    private String mKey;    //标识：“全部”、“好评”、“中评”、“差评”
    private int mNum; //mKey 在 search_tags 中的位置，用于取出对应的 num
    /**
     * Shared with the adapter by reference, so clearing or appending here changes what the list
     * shows once the adapter is notified.
     */
    List<CommentItemVo> mList = new ArrayList<>();
    /**
     * Cleared after the header is added so that refreshes do not add it again.
     */
    private boolean addHeader = true;
    private boolean showLoad = true;  // 是否显示加载图标

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry store_id, key and position; without a bundle this line fails.
        Bundle bundle = getArguments();
        mStore_id = bundle.getString("store_id");
        mKey = bundle.getString("key");
        mNum = bundle.getInt("position");
        View view = inflater.inflate(R.layout.commentlistfragment_layout, null);
        ButterKnife.bind(this, view);
        mBottomUpdataManager = new BottomUpdataManager();
        mFootView = inflater.inflate(R.layout.home_list_footview, null);
        // The footer is attached before setAdapter, and its loading view stays hidden until
        // loadMore decides to show it.
        mLvComment.addFooterView(mFootView);
        loadingMoreFootView = (LoadingMoreFootView) mFootView
                .findViewById(R.id.lm_foot_view);
        loadingMoreFootView.setVisibility(View.GONE);
        headView = inflater.inflate(R.layout.comment_list_all_label, null);
        llReasonProportion = (LinearLayout) headView.findViewById(R.id.ll_reason_proportion);
        // Passing false hides the divider above the first comment.
        mAdapter = new CommentListItemAdapter((BaseActivity) getActivity(), mList, false);
        mLvComment.setAdapter(mAdapter);
        // The first request uses page 0 with showLoad still true.
        getData(page);
        addLisenter();
        return view;
    }


    /**
     * @param pageNum 第几页
     */
    @Override
    public void getData(int pageNum) {
        if (mPresenter == null) {
            mPresenter = new CommentListFragmentPresenter(this);
        }
        mPresenter.requestCommentListData(mStore_id, mKey, pageNum, showLoad);
    }

    @Override
    public void initList(CommentListResult.Data data) {
        //只在全部评论模块加载头部
        if (addHeader && "all".equals(mKey)) {
            // Only a response with a non-empty reason list builds the header; an empty list leaves
            // addHeader true, so a later response can still add it.
            if (data.getReason_proportion() != null && data.getReason_proportion().size() > 0) {
                initReasonProportion(data.getReason_proportion());
            }
        }

        mErrorpage.setVisibility(View.GONE);
        mMypfComment.setVisibility(View.VISIBLE);
        // Page 0 replaces the list, which is how refresh and retry drop old comments.
        if (page == 0) {
            mList.clear();
        }
        List<CommentItemVo> comments = data.getData();
        if (comments != null && comments.size() > 0) {
            mList.addAll(comments);
        }
        // mNum indexes search_tags as passed in, so the tab's position must match the server's tag
        // order.
        if (data.getSearch_tags() != null && data.getSearch_tags().size() > 0 &&
                !TextUtils.isEmpty(data.getSearch_tags().get(mNum).getNum())) {
            mTotal = ParseUtil.parseInt(data.getSearch_tags().get(mNum).getNum());
        }

        // Loading is reset before the branches; only the empty case below turns it back on.
        mBottomUpdataManager.setLoading(false);
        if (mTotal == 0) {
            mMypfComment.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mBottomUpdataManager.setLoading(true);
        } else if (comments == null || mTotal == comments.size()) {
            mAdapter.notifyDataSetChanged();
        } else if (mTotal > 0 && mTotal > comments.size()) {
            mAdapter.notifyDataSetChanged();
            page++;
        }
    }

    private void initReasonProportion(List<String> list) {
        // Old labels are removed first so a rebuild does not duplicate them.
        llReasonProportion.removeAllViews();
        llReasonProportion.setVisibility(View.VISIBLE);
        FlowLayout flowLayout = new FlowLayout(getActivity());
        flowLayout.setHorizontalSpacing(14);
        flowLayout.setVerticalSpacing(16);
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            TextView child = new TextView(getActivity());
            child.setBackgroundResource(R.drawable.shape_comment_label_bg);
            child.setPadding(16, 7, 16, 7);
            child.setGravity(Gravity.CENTER);
            child.setTextColor(getResources().getColor(R.color.comment_tab_text_color));
            child.setTextSize(11);
            // Null entries are skipped, so there can be fewer labels than list entries.
            if (str != null) {
                child.setText(str);
                flowLayout.addView(child);
            }
        }
        llReasonProportion.addView(flowLayout);
        // Attaching the header here is why addHeader must be cleared; calling addHeaderView again
        // would repeat it.
        mLvComment.addHeaderView(headView);
        addHeader = false;
    }


    @Override
    public void addLisenter() {
        // 刷新监听
        mMypfComment.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 0 without the loading indicator, and initList then
                // clears the old list.
                page = 0;
                showLoad = false;
                getData(page);
            }
        });

        // 加载更多监听
        mBottomUpdataManager.setLoadListener(mLvComment,new BottomUpdataListener() {

            @Override
            public void onScroll() {

            }

            @Override
            public void loadMore() {
                // Everything is loaded once the list size reaches a non-zero total. The footer
                // then shows its no-more state only for totals above 4, so short lists show no
                // footer.
                if (mTotal != 0 && mTotal == mList.size()) {
                    if (mTotal > 4) {
                        loadingMoreFootView.setVisibility(View.VISIBLE);
                        loadingMoreFootView.showNoMore();
                    } else {
                        loadingMoreFootView.setVisibility(View.GONE);
                    }
                } else {
                    if (mTotal > 4) {
                        loadingMoreFootView.setVisibility(View.VISIBLE);
                        loadingMoreFootView.showBar();
                    } else {
                        loadingMoreFootView.setVisibility(View.GONE);
                    }
                    showLoad = false;
                    // Requests the page that initList last advanced to.
                    getData(page);
                }
            }

            @Override
            public void showTop(boolean top) {

            }
        });

        // 点击刷新按钮
        mBaseErrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMypfComment.setVisibility(View.VISIBLE);
                page = 0;
                // Retry brings the loading indicator back, unlike refresh and load-more.
                showLoad = true;
                getData(page);
                mErrorpage.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showDataErr() {
        // Resets the loading flag as initList does, then swaps the list for the error page.
        mBottomUpdataManager.setLoading(false);
        mErrorpage.setVisibility(View.VISIBLE);
        mMypfComment.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
    }

    @Override
    public void showNetErr() {
        mBottomUpdataManager.setLoading(false);
        mErrorpage.setVisibility(View.VISIBLE);
        mMypfComment.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        // Each view is null-checked before the error page is switched to its network-error image,
        // text, tip and button label.
        if (mBaseErrImg != null)
            mBaseErrImg.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        if (mBaseErrTxt != null)
            mBaseErrTxt.setText(getResources().getString(R.string.net_err_txt));
        if (mBaseErrTip != null)
            mBaseErrTip.setVisibility(View.VISIBLE);
        if (mBaseErrBtn != null)
            mBaseErrBtn.setText(getResources().getString(R.string.net_err_refresh_btn));

    }

    @Override
    public void finishRefresh() {
        mMypfComment.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the presenter's tag to HttpUtil.cancelTag; mPresenter exists because
        // onCreateFragmentView always calls getData.
        HttpUtil.cancelTag(mPresenter.Dp_Lists_Fragment);
    }
}
