/*
 * Shows a parcelled list of destination items in a three-column grid inside a pull-to-refresh
 * layout. getInstance stores the list under the "datas" argument key. initViews builds the adapter
 * and grid, and initData later reads the argument back and hands it to that adapter, so initViews
 * must run first or adapter is still null. A pull gesture reloads nothing here; it only forwards
 * to the listener given through setOnFragmentRefreshListener, if one is set.
 */
package com.solletia.mall.travel.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.travel.OnFragmentRefreshListener;
import com.solletia.mall.travel.model.entity.DestinationListItemVo;
import com.solletia.mall.travel.view.adapter.DestinationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DestinationListFragment extends JHBaseFragment {
    @BindView(R2.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R2.id.refresh_layout)
    JHSmartRefreshLayout refreshLayout;
    private DestinationListAdapter adapter;
    private OnFragmentRefreshListener onFragmentRefreshListener;
    private List<DestinationListItemVo> datas;

    /**
     * The list travels in the arguments Bundle rather than a field, so it is restored with the
     * fragment; the "datas" key must match the one read in initData.
     */
    public static DestinationListFragment getInstance(ArrayList<DestinationListItemVo> datas) {
        DestinationListFragment fragment = new DestinationListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_fragment_destination_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new DestinationListAdapter(getContext());
        new RecyclerBuild(rvRecyclerView).setGridLayout(3).bindAdapter(adapter, true);
        // The listener field is read when the pull happens, so it can be set before or after
        // initViews; with none set a pull does nothing.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (onFragmentRefreshListener != null) {
                onFragmentRefreshListener.onFragmentRefresh();
            }
        }).setEnableLoadMore(false).setEnableOverScrollDrag(true).setEnableOverScrollBounce(true);
    }

    @Override
    public void initData() {
        // getArguments is null if the fragment was created without getInstance, so this line would
        // then throw.
        datas = getArguments().getParcelableArrayList("datas");
        adapter.replaceAll(datas);
    }

    public void setOnFragmentRefreshListener(OnFragmentRefreshListener onFragmentRefreshListener) {
        this.onFragmentRefreshListener = onFragmentRefreshListener;
    }

}
