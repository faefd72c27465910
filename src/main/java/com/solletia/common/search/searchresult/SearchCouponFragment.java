/*
 * Fragment that inflates fragment_search_store, logs once when its views are set up, and loads no
 * data.
 */
package com.solletia.common.search.searchresult;

import android.os.Bundle;
import android.util.Log;

import com.solletia.R;
import com.solletia.componentservice.base.JHBaseFragment;

public class SearchCouponFragment extends JHBaseFragment {
    @Override
    public void initViews(Bundle savedInstanceState) {
        Log.e("main", "SearchStoreFragment");
    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_store;
    }
}
