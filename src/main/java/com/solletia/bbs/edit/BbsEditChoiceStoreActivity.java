/*
 * Lets the user search stores by keyword and returns the tapped store to the calling screen. A
 * search is triggered by the title-bar button or the keyboard's search action. The search requests
 * page 1 and fills both mStores and the list adapter's names. Tapping a row looks up mStores at
 * the same position, wraps the store id and name in a Store, and finishes with the result.
 */
package com.solletia.bbs.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.constant.IntentConstants;
import com.solletia.componentservice.userinfo.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择商家：按名称搜索商家（search/get-store），点一家带回上一页。
 * 返回码 CHOOSE_STORE_RESULT_CODE，Bundle CHOOSE_STORE_BUNDLE 里是 Serializable 的 CHOOSE_STORE（Store：名称、商家id）。
 */
@Route(path = JHRoute.CHOOSE_STORE)
public class BbsEditChoiceStoreActivity extends JHBaseTitleActivity {
    private EditText mEtSearch;
    /**
     * Kept index-aligned with mAdapter. Every search replaces it and then rebuilds the adapter
     * from it in the same order.
     */
    private List<SearchVo.StoreList> mStores = new ArrayList<>();
    /**
     * Holds only display names. The store data for a row is looked up in mStores by position.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    public int layoutId() {
        return R.layout.bbs_activity_choice_store;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("选择商家");
        mTitleBar.setRightFirstTxt("搜索");
        mTitleBar.setRightFirstOnClick(v -> searchStore());
        mEtSearch = findViewById(R.id.et_search);
        // Returns true only for IME_ACTION_SEARCH, consuming that action. Other actions fall
        // through to default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStore();
                return true;
            }
            return false;
        });
        ListView storeLv = findViewById(R.id.lv_store);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        storeLv.setAdapter(mAdapter);
        // Relies on mStores and the adapter rows sharing positions, which the rebuild in onNext
        // guarantees.
        storeLv.setOnItemClickListener((parent, view, position, id) -> chooseStore(mStores.get(position)));
    }

    @Override
    public void initData() {
    }

    private void searchStore() {
        String keywords = mEtSearch.getText().toString().trim();
        // The keyword is trimmed first, so input made only of whitespace shows the prompt and
        // sends no request.
        if (keywords.isEmpty()) {
            AbToast.show("请输入商家名称");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("keywords", keywords);
        // Only the first page is requested; this screen never loads further pages.
        map.put("pageNum", 1);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreList(map), getLifecycleDestroy(),
                new NetSubscriber<List<SearchVo.StoreList>>(getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<List<SearchVo.StoreList>> result) {
                        // Null data is treated as an empty result, which clears the list and shows
                        // the "not found" toast.
                        mStores = result.getData() == null ? new ArrayList<>() : result.getData();
                        mAdapter.clear();
                        for (SearchVo.StoreList store : mStores) {
                            mAdapter.add(store.getName());
                        }
                        if (mStores.isEmpty()) {
                            AbToast.show("没有找到该商家");
                        }
                    }
                });
    }

    /**
     * Only the store id and name are copied into the returned Store.
     */
    private void chooseStore(SearchVo.StoreList item) {
        Store store = new Store();
        store.setStoreId(item.getStoreId());
        store.setName(item.getName());
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentConstants.CHOOSE_STORE, store);
        Intent intent = new Intent();
        intent.putExtra(IntentConstants.CHOOSE_STORE_BUNDLE, bundle);
        // Uses a custom result code instead of RESULT_OK, so the caller must compare against
        // CHOOSE_STORE_RESULT_CODE. Its extras hold a Bundle, not the Store directly.
        setResult(IntentConstants.CHOOSE_STORE_RESULT_CODE, intent);
        finish();
    }
}
