/*
 * Fragment built on JHBaseFragment's hooks; it reports 0 as its layout id and does nothing in
 * initViews or initData.
 */
package com.solletia.mall.store.travelstoredetail.ui.fragment;

import android.os.Bundle;

import com.solletia.componentservice.base.JHBaseFragment;

public class TravelProductListFragment extends JHBaseFragment {

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }
}
