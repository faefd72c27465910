/*
 * Keeps the fragment's activity and, when the fragment implements SearchStoreView, keeps the
 * fragment as the view. doStoreSearch passes a fixed string to that view, or does nothing when
 * there is none.
 */
package com.solletia.common.search.searchresult.store;

import com.solletia.componentservice.base.JHBaseActivity;

public class SearchStorePresenterImpl implements SearchStorePresenter {
    JHBaseActivity context;
    SearchStoreView view;
    public SearchStorePresenterImpl(SearchStoreFragment fmt){
        context= (JHBaseActivity) fmt.getActivity();
        if (fmt instanceof SearchStoreView) {
            view= (SearchStoreView) fmt;
        }
    }

    @Override
    public void doStoreSearch() {
        if (view != null) {
            view.success("猪猪");
        }
    }
}
