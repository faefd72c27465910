/*
 * Shows recommended destinations grouped into categories: a strip of category labels above a list
 * of the selected category's destinations, inside a pull-to-refresh layout. The category list
 * arrives through the "datas" argument set by getInstance. initData builds one label per category,
 * marks the first as selected and shows that category's destinations. Clicking a label moves the
 * selection to it and swaps the lower list to that category's destinations. This works because
 * labels and cateDatas stay index-aligned. A pull gesture only forwards to an optional listener.
 */
package com.solletia.mall.travel.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.travel.OnFragmentRefreshListener;
import com.solletia.mall.travel.model.entity.DestRecommendCateItemVo;
import com.solletia.mall.travel.model.entity.RecommendLabelItemVo;
import com.solletia.mall.travel.view.adapter.RecommendDesAdapter;
import com.solletia.mall.travel.view.adapter.RecommendLabelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DestinationRecommendFragment extends JHBaseFragment {
    @BindView(R2.id.rv_label_list)
    RecyclerView rvLabelList;
    @BindView(R2.id.rv_recycler_view)
    RecyclerView rvRecyclerView;
    @BindView(R2.id.refresh_layout)
    JHSmartRefreshLayout refreshLayout;
    private RecommendLabelAdapter labelAdapter;
    private RecommendDesAdapter recommendDesAdapter;
    private List<RecommendLabelItemVo> labels;
    private List<DestRecommendCateItemVo> cateDatas;
    private OnFragmentRefreshListener onFragmentRefreshListener;

    public static DestinationRecommendFragment getInstance(ArrayList<DestRecommendCateItemVo> datas) {
        DestinationRecommendFragment fragment = new DestinationRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", datas);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int layoutId() {
        return R.layout.mall_fragment_destination_recommend;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        labelAdapter = new RecommendLabelAdapter(getActivity());
        new RecyclerBuild(rvLabelList).setLinerLayout(false).bindAdapter(labelAdapter, false)
                .setItemSpace(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(20), -1, true);

        recommendDesAdapter = new RecommendDesAdapter(getActivity());
        new RecyclerBuild(rvRecyclerView).setLinerLayout(true).bindAdapter(recommendDesAdapter, false);
        addListener();
    }

    /**
     * The lambda reads onFragmentRefreshListener when the pull happens, so a listener set after
     * initViews still receives it.
     */
    private void addListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (onFragmentRefreshListener != null) {
                onFragmentRefreshListener.onFragmentRefresh();
            }
        }).setEnableLoadMore(false).setEnableOverScrollDrag(true).setEnableOverScrollBounce(true);
    }

    @Override
    public void initData() {
        // The adapters created in initViews must already exist here, since both are filled below.
        cateDatas = getArguments().getParcelableArrayList("datas");
        // With a null or empty list, nothing is shown and no click listener is installed, so both
        // lists stay empty and labels stays null.
        if (null != cateDatas && cateDatas.size() > 0) {
            labels = new ArrayList<>();
            // labels.get(i) mirrors cateDatas.get(i), which lets a click position index straight
            // into cateDatas; three categories, for example, give three labels with only index 0
            // selected.
            for (int i = 0; i < cateDatas.size(); i++) {
                RecommendLabelItemVo vo = new RecommendLabelItemVo();
                vo.setTitle(cateDatas.get(i).getTitle());
                if (i == 0) {
                    vo.setSelected(true);
                } else {
                    vo.setSelected(false);
                }
                labels.add(vo);
            }
            labelAdapter.replaceAll(labels);
            // Exactly one label ends up selected, the clicked one: clicking position 2 of 3 sets
            // the flags to false, false, true. The whole list is then passed back to the adapter
            // so the highlight is redrawn.
            labelAdapter.setOnClickItemListener(position -> {
                for (int i = 0; i < labels.size(); i++) {
                    if (i == position) {
                        labels.get(i).setSelected(true);
                    } else {
                        labels.get(i).setSelected(false);
                    }
                }
                labelAdapter.replaceAll(labels);
                recommendDesAdapter.replaceAll(cateDatas.get(position).getRecommend_dest());
            });
            // The initial destination list matches the label preselected at index 0.
            recommendDesAdapter.replaceAll(cateDatas.get(0).getRecommend_dest());
        }
    }

    public void setOnFragmentRefreshListener(OnFragmentRefreshListener onFragmentRefreshListener) {
        this.onFragmentRefreshListener = onFragmentRefreshListener;
    }
}
