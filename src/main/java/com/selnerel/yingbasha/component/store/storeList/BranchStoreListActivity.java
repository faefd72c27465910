/*
 * Shows the branch stores handed in by the caller in a ListView through BranchStoreListAdapter;
 * nothing is loaded here.
 */
package com.selnerel.yingbasha.component.store.storeList;

import android.os.Bundle;
import android.widget.ListView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.CashDetailResult;
import com.selnerel.yingbasha.component.store.storeList.adapter.BranchStoreListAdapter;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

import java.util.List;

/**
 * 分店列表
 */
public class BranchStoreListActivity extends TitleBaseActivity {
    private ListView lv;
    private List<CashDetailResult.CashDetailResultInfo.SubStore> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_store_list);
        lv = (ListView) findViewById(R.id.lv);
        // The caller must put a serializable List of SubStore under the key "list"; if the extra
        // is missing, null is passed to the adapter as is.
        list = (List<CashDetailResult.CashDetailResultInfo.SubStore>) getIntent().getSerializableExtra("list");
        lv.setAdapter(new BranchStoreListAdapter(this, list));
    }
}
