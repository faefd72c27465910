/*
 * Runs the screen shown before a search: a search box with live store-name suggestions, a row of
 * past-search tags and a row of hot recommendation tags. initViews sets up the suggestion list,
 * the text watcher and the load-more helper, and initData loads history and creates the presenter,
 * which calls back through the SearchBeforeView methods. Typing requests the first suggestion
 * page, and onLoadMore asks for later pages that getAssociateSuccess appends. History is a JSON
 * array of strings in the "SEARCH_HISTORY" preferences file, which every search path saves to and
 * reloads before opening the result screen. The text watcher uses mPresenter, which is only
 * assigned in initData.
 */
package com.solletia.common.search.searchbefore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.common.search.searchbefore.model.AssociateVo;
import com.solletia.common.search.searchbefore.model.HotRecommendVo;
import com.solletia.common.search.searchbefore.model.SearchHistoryResult;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.MyTextWatch;
import com.solletia.component.widgets.pullrefresh.IPullRefreshLister;
import com.solletia.component.widgets.pullrefresh.PullRefreshHelper;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.jhrefesh.JHPullLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.Keyboard;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/app/common/SearchBeforeActivity")
public class SearchBeforeActivity extends JHBaseActivity implements SearchBeforeView, IPullRefreshLister {
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;//推荐标签
    @BindView(R.id.flow_layout_history)
    TagFlowLayout mFlowLayoutHistory;//历史标签
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.iv_history_delete)
    ImageView mHistoryDeleteIv;
    @BindView(R.id.recycler_view)
    RecyclerView mHintRv;//联想词列表
    @BindView(R.id.tv_history_search)
    TextView mHistoryTv;
    @BindView(R.id.iv_clean)
    ImageView mCleanIv;
    @BindView(R.id.tv_may_choose)
    TextView mMayChooseTv;//猜你想搜
    @BindView(R.id.rf_layout)
    JHPullLayout mRfLayout;

    private List<String> mAssociateList;
    /**
     * History tags in display order, newest first; getHistoryDatas clears and rebuilds it from
     * preferences on every call.
     */
    private List<SearchHistoryResult> mHistoryList = new ArrayList<>();
    /**
     * Holds the same items as mSearchHintAdapter so that a clicked position can be looked up here;
     * it is replaced on page 1 and appended to on later pages.
     */
    private List<AssociateVo> mAssociateTempList = new ArrayList<>();
    private SearchBeforePresenter mPresenter;
    private MyTextWatch mMyTextWatch;
    private SearchHintAdapter mSearchHintAdapter;
    private PullRefreshHelper mPullRefreshHelper;

    @Override
    public int layoutId() {
        return R.layout.activity_search_before;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The clear icon waits for text, and the "guess" label waits for a non-empty hot list in
        // getHotRecommendSuccess.
        mCleanIv.setVisibility(View.GONE);
        mMayChooseTv.setVisibility(View.GONE);
        //搜索联想词列表
        mSearchHintAdapter = new SearchHintAdapter(mContext);
        RecyclerBuild recyclerBuild = new RecyclerBuild(mHintRv);
        recyclerBuild.bindAdapter(mSearchHintAdapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1);
        inputSearchListener();
        // Pull-down refresh is switched off just below, so only load-more paging (onLoadMore) is
        // used.
        mPullRefreshHelper = new PullRefreshHelper(20, 1, this);
        mPullRefreshHelper.initRefreshView(mRfLayout);
        mPullRefreshHelper.setRreshEnable(false);
        recyclerBuild.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // setText fires the text watcher, so a new suggestion request for the chosen name
                // is also sent.
                mSearchEt.setText(mAssociateTempList.get(position).getName());
                mSearchEt.setSelection(mSearchEt.getText().length());
                JHRoute.start("/app/common/SearchResultActivity", "SEARCH_KEYWORDS", mSearchEt.getText().toString());
                // Reloading right after saving makes the new entry appear at the front of the
                // history tags.
                saveSearchHistory(mSearchEt.getText().toString());
                getHistoryDatas();
            }
        });

        if (!Keyboard.isSoftInputShow(this)) {//关闭了打开键盘
            Keyboard.openKeyboard(mSearchEt, this);
        }
    }

    @Override
    public void initData() {
        // History only reads preferences, so it does not need the presenter created on the next
        // line.
        getHistoryDatas();
        mPresenter = new SearchBeforePresenterImpl(this);
        //获取热门推荐标签
        mPresenter.doRequestHotRecommend();
    }

    private void inputSearchListener() {
        //键盘搜索监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, and here it hides the keyboard
                    // that is shown while typing.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘显示状态
                    if (!AbStringUtils.isNullOrEmpty(mSearchEt.getText().toString())) {
                        //保存记录并跳转到结果页面。
                        saveSearchHistory(mSearchEt.getText().toString());
                        // Shows the history header again, because getHistoryDatas can hide it but
                        // never shows it.
                        mHistoryTv.setVisibility(View.VISIBLE);
                        mHistoryDeleteIv.setVisibility(View.VISIBLE);
                        getHistoryDatas();
                        // Started with request code 100 so that a returned keyword comes back
                        // through onActivityResult.
                        JHRoute.start("/app/common/SearchResultActivity", "SEARCH_KEYWORDS", mSearchEt.getText().toString(), SearchBeforeActivity.this, 100);
                    } else {//搜索词为空
                        AbToast.show("搜索关键词不能为空");
                    }
                }
                return false;
            }
        });
        //监听联想词
        mMyTextWatch = new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text hides the suggestions without a request. Any other text asks
                // again for the first page on every edit, so getAssociateSuccess replaces the list
                // rather than appending to it.
                if (mSearchEt.getText().toString().length() == 0) {//输入框为空hint列表隐藏
                    mHintRv.setVisibility(View.GONE);
                    mCleanIv.setVisibility(View.GONE);
                    mRfLayout.setVisibility(View.GONE);
                } else {
                    mPresenter.doRequestAssociate(mSearchEt.getText().toString(), mPullRefreshHelper.getInitPageNum());
                    mCleanIv.setVisibility(View.VISIBLE);
                }
            }
        };
        mSearchEt.addTextChangedListener(mMyTextWatch);
    }

    /**
     * 保存搜索记录.
     *
     * @param content
     */
    public void saveSearchHistory(String content) {
        Gson gson = new Gson();
        SharedPreferences sharedPre = mContext.getSharedPreferences("SEARCH_HISTORY", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        String historyContent = sharedPre.getString("HISTORY", "");
        //解析string用于list.add()
        List<String> historyList = gson.fromJson(historyContent, new TypeToken<List<String>>() {
        }.getType());
        if (historyList == null) {
            historyList = new ArrayList<>();
            if (!TextUtils.isEmpty(content)) {//最开始只存第一次输入值
                historyList.add(content);
            }
        } else if (!historyList.contains(content) && !TextUtils.isEmpty(content)) {//存在历史列表非当次搜索值，只保存当次非空值
            historyList.add(content);
        }

        // The list is written back even when nothing was added.
        editor.putString("HISTORY", gson.toJson(historyList));//将对象转换成String存入
        editor.commit();
    }

    /**
     * 将保存的历史数据显示。
     */
    public void getHistoryDatas() {
        mHistoryList.clear();
        SharedPreferences sharedPre = mContext.getSharedPreferences("SEARCH_HISTORY", mContext.MODE_PRIVATE);
        String historyContent = sharedPre.getString("HISTORY", "");
        List<String> historyList = new Gson().fromJson(historyContent, new TypeToken<List<String>>() {
        }.getType());
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                if (!TextUtils.isEmpty(historyList.get(i))) {
                    SearchHistoryResult result = new SearchHistoryResult();
                    result.setContent(historyList.get(i));
                    mHistoryList.add(result);
                }
            }
        } else {
            mHistoryDeleteIv.setVisibility(View.GONE);
            mHistoryTv.setVisibility(View.GONE);
        }
        Collections.reverse(mHistoryList);
        final MyTagAdapter mTagAdapter = new MyTagAdapter(mHistoryList, mFlowLayoutHistory);
        mFlowLayoutHistory.setAdapter(mTagAdapter);//标签的显示
        // Tapping a history tag searches it again with request code 100, and saves nothing because
        // the word is already stored.
        mFlowLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {//标签的点击
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //显示搜索内容的详情结果。
                JHRoute.start("/app/common/SearchResultActivity", "SEARCH_KEYWORDS", mTagAdapter.getItem(position).getContent(), SearchBeforeActivity.this, 100);
                return false;
            }
        });
    }

    /**
     * 清除历史记录
     */
    public void cleanHistory() {
        mHistoryList.clear();
        SharedPreferences sharedPre = mContext.getSharedPreferences("SEARCH_HISTORY", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString("HISTORY", "");
        editor.commit();
        MyTagAdapter mTagAdapter = new MyTagAdapter(mHistoryList, mFlowLayoutHistory);
        mFlowLayoutHistory.setAdapter(mTagAdapter);
    }

    @OnClick({R.id.rl_delete, R.id.iv_history_delete, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete:
                // Clearing the text fires the watcher, which hides the suggestions and the clear
                // icon.
                mSearchEt.getText().clear();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_history_delete://清空历史记录
                cleanHistory();
                mHistoryTv.setVisibility(View.GONE);
                mHistoryDeleteIv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is done on failure, so any earlier suggestions stay on screen.
     */
    @Override
    public void getAssociateFail() {

    }

    @Override
    public void getHotRecommendSuccess(final List<HotRecommendVo> list) {
        saveHotRecommend(list);
        HotTagAdapter hotTagAdapter = new HotTagAdapter(list, mFlowLayout);
        mFlowLayout.setAdapter(hotTagAdapter);
        if (list != null && !list.isEmpty()) {
            mMayChooseTv.setVisibility(View.VISIBLE);
        }
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // setText here also triggers a suggestion request for the tag's title through the
                // watcher.
                mSearchEt.setText(list.get(position).getTitle());
                saveSearchHistory(mSearchEt.getText().toString());
                getHistoryDatas();
                // A tag with a link opens that link, and one without a link opens the result
                // screen with its title as the keyword.
                if (!TextUtils.isEmpty(list.get(position).getLink())) {
                    CiwHelper.startActivity(list.get(position).getLink());
                } else {
                    JHRoute.start("/app/common/SearchResultActivity", "SEARCH_KEYWORDS", list.get(position).getTitle(), SearchBeforeActivity.this, 100);
                }

                return false;
            }
        });
    }

    @Override
    public void getHotRecommendFail() {
        mMayChooseTv.setVisibility(View.GONE);
    }

    /**
     * A first page with items replaces both lists and shows the panel, while an empty first page
     * hides it. Later pages are appended and shown even when empty. mContent is set to the current
     * text so the adapter highlights the typed part in each name.
     */
    @Override
    public void getAssociateSuccess(List<AssociateVo> result, int pageNum) {
        if (pageNum == 1) {
            if (AbPreconditions.checkNotEmptyList(result)) {
                mPullRefreshHelper.listViewNotifyDataSetChanged(true, result, mRfLayout);
                mAssociateTempList.clear();
                mAssociateTempList.addAll(result);
                mSearchHintAdapter.replaceAll(result);
                mSearchHintAdapter.setMContent(mSearchEt.getText().toString());
                mHintRv.setVisibility(View.VISIBLE);
                mRfLayout.setVisibility(View.VISIBLE);
            } else {
                mHintRv.setVisibility(View.GONE);
                mRfLayout.setVisibility(View.GONE);
            }
        } else {
            mPullRefreshHelper.listViewNotifyDataSetChanged(false, result, mRfLayout);
            mAssociateTempList.addAll(result);
            mSearchHintAdapter.addAll(result);
            mSearchHintAdapter.setMContent(mSearchEt.getText().toString());
            mHintRv.setVisibility(View.VISIBLE);
            mRfLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存热门推荐
     */
    public void saveHotRecommend(List<HotRecommendVo> list) {
        Gson gson = new Gson();
        List<HotRecommendVo> hotList = new ArrayList<>();
        hotList.addAll(list);
        AbSharedPreferencesUtil.putString("HOT_RECOMMEND", "");
        AbSharedPreferencesUtil.putString("HOT_RECOMMEND", gson.toJson(hotList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            if (data == null) return;
            Bundle extras = data.getExtras();
            if (extras == null) return;
            if (extras.get("KEYWORDS") != null) {
                String key = extras.get("KEYWORDS").toString();
                mSearchEt.setText(key);
                mSearchEt.setSelection(mSearchEt.getText().length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher so later text changes no longer reach this activity's presenter or
        // views.
        if (mMyTextWatch != null) {
            mSearchEt.removeTextChangedListener(mMyTextWatch);
        }
    }

    /**
     * Empty because pull-down refresh is disabled in initViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The helper supplies the next page number, and the callback gets it back so
        // getAssociateSuccess takes the append branch.
        mPresenter.doRequestAssociate(mSearchEt.getText().toString(), mPullRefreshHelper.getLoadMorePageNum());
    }
}
