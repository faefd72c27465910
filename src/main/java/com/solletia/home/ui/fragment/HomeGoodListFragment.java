/*
 * Shows a list of goods in a two-column grid as one page of a pager. It reports its root view and
 * page position to an optional callback, so the container can resize that page. Data must be set
 * through setFragmentData before initViews, because only initViews copies it into the adapter. The
 * callback fires once the root view exists, whichever of initViews or the setter runs first.
 */
package com.solletia.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.scrollablelayout.ScrollableHelper;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.home.adapter.HomeGoodListAdapter;

public class HomeGoodListFragment extends JHBaseFragment implements ScrollableHelper.ScrollableContainer {
    @BindView(R.id.rv_guess)
    RecyclerView mRvGuess;
    private HomeGoodListAdapter mAdapter;
    private DataListVo mDataListVo;
    private int position;

    private IResetViewPageHeightCallBack mIResetViewPageHeightCallBack;

    public void setFragmentData(DataListVo dataVo) {
        mDataListVo = dataVo;
    }

    public interface IResetViewPageHeightCallBack {
        void resetHeight(View view,int position);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home_good_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The position is read from the arguments, so the fragment must be created with a
        // "position" int; without that key, getInt yields 0.
        position = getArguments().getInt("position");
        if(mIResetViewPageHeightCallBack!=null){
            mIResetViewPageHeightCallBack.resetHeight(rootView,position);
        }
        mAdapter = new HomeGoodListAdapter(mContext);
        mAdapter.setWeddingVeil(false);
        // Two columns, with 16 dp gaps converted to pixels by dip2px.
        new RecyclerBuild(mRvGuess).setGridLayout(2).bindAdapter(mAdapter, false).
                setItemSpace(-1, AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(16));
        if(mDataListVo!=null){
            mAdapter.replaceAll(mDataListVo.getList());
        }
    }

    public void setIResetViewPageHeightCallBack(IResetViewPageHeightCallBack iResetViewPageHeightCallBack){
        mIResetViewPageHeightCallBack = iResetViewPageHeightCallBack;
        // If the view is already built, the height reset runs at once; otherwise initViews runs it
        // later.
        if(rootView!=null){
            mIResetViewPageHeightCallBack.resetHeight(rootView,position);
        }
    }

    @Override
    public void initData() {

    }
    @Override
    public View getScrollableView() {
        return mRvGuess;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }
}
