/*
 * Runs one page of the tabbed list: a pull-to-refresh ListView with four header views and a paged
 * list of recommendation rows below them. The "tag" and "id" arguments choose what the presenter
 * loads. Each load passes the current zero-based page. setData replaces the rows on page 0 and
 * appends them on later pages. It also rebuilds the three CMS sections from the same response.
 * Pulling down resets the page to 0, scrolling to the bottom asks for the next page, and the
 * rl_nodata overlay shows errors and retries the current page when tapped.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.utils.ParseUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MotherInfantListFragment extends BaseFragment implements MotherBabyListView {
    private View view;
    private MyPtrFramLayout ptrFramLayout;
    private UnscrollableListView unlvCms;
    private UnscrollableGridView ungv_type0;
    private UnscrollableGridView ungv_type1;
    private ListView lv;
    private View vPlace;
    private View v_type0;
    private String tag;
    private String id;
    private MotherBabyListPresenter presenter;
    private RecommendListAdapter listAdapter;
    /**
     * The same list instance is handed to RecommendListAdapter and is only changed in place, so
     * notifyDataSetChanged shows the changes.
     */
    private List<MotherBabyListResult.MotherBabyListInfo.RecommendData> list = new ArrayList<>();
    private List<MotherBabyListResult.MotherBabyListInfo.RecommendData> recommendList;
    private String total;
    /**
     * Zero-based index of the last requested page; each page holds 20 rows, going by the check in
     * setData.
     */
    private int page = 0;
    private BottomUpdataManager mBottomUpdataManager;
    private RelativeLayout rl_nodata;
    private ImageView base_nodata_img;
    private TextView base_nodata_txt;
    private View cmsAdsHeadView;
    private View recommendHeadView;
    private View cmsRecommendHeadView;
    private View footView;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header layouts are inflated without a parent and then added to the ListView as
        // headers.
        view = inflater.inflate(R.layout.mother_infant_list_fragment_layout, null);
        cmsAdsHeadView = inflater.inflate(R.layout.mb_list_item_type1_layout, null);
        recommendHeadView = inflater.inflate(R.layout.mb_list_item_type0_layout, null);
        cmsRecommendHeadView = inflater.inflate(R.layout.cms_recommend_layout, null);
        footView = inflater.inflate(R.layout.mb_foot_view_layout,null);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        base_nodata_img = (ImageView) view.findViewById(R.id.base_nodata_img);
        base_nodata_txt = (TextView) view.findViewById(R.id.base_nodata_txt);
        v_type0 = recommendHeadView.findViewById(R.id.v_type0);
        vPlace = cmsAdsHeadView.findViewById(R.id.vPlace);
        unlvCms = (UnscrollableListView) cmsRecommendHeadView.findViewById(R.id.unlvCms);
        ungv_type0 = (UnscrollableGridView) recommendHeadView.findViewById(R.id.ungv_type0);
        ungv_type1 = (UnscrollableGridView) cmsAdsHeadView.findViewById(R.id.ungv_type1);
        ptrFramLayout = (MyPtrFramLayout) view.findViewById(R.id.fl_layout);
        lv = (ListView) view.findViewById(R.id.lv);
        // Headers appear in the order they are added: CMS ads block, recommend block, CMS
        // recommend list, then the foot view. Recommendation rows come after all four.
        lv.addHeaderView(cmsAdsHeadView);
        lv.addHeaderView(recommendHeadView);
        lv.addHeaderView(cmsRecommendHeadView);
        lv.addHeaderView(footView);
        listAdapter = new RecommendListAdapter(getActivity(), list);
        mBottomUpdataManager = new BottomUpdataManager();
        lv.setAdapter(listAdapter);
        Bundle args = getArguments();
        // Without arguments, tag and id stay null and are passed to the presenter as null.
        if (args != null) {
            tag = args.getString("tag");
            id = args.getString("id");
        }
        presenter = new MotherBabyListPresenter(getActivity(), this);
        // Loads the first page as soon as the view exists, then wires refresh, load-more and
        // retry.
        presenter.getInfoTask(tag, id, 0);
        setListener();
        return view;
    }

    @Override
    public void setData(MotherBabyListResult data) {
        rl_nodata.setVisibility(View.GONE);
        total = data.getData().getTotal();
        // Page 0 comes from the first load or a pull-to-refresh, so older rows are dropped rather
        // than appended.
        if (page == 0) {
            list.clear();
        }
        if (data.getData().getList() != null) {
            list.addAll(data.getData().getList());
        }
        listAdapter.notifyDataSetChanged();
        // Decides whether more pages remain. With total "45": page 0 gives 20 < 45 and passes
        // false, page 1 gives 40 < 45 and passes false, page 2 gives 60 < 45 and passes true.
        if ((page + 1) * 20 < ParseUtil.parseInt(total)) {
            mBottomUpdataManager.setLoading(false);
        } else {
            mBottomUpdataManager.setLoading(true);
        }


        List<MotherBabyListResult.MotherBabyListInfo.CmsRecommend> cmsRecommends = data.getData().getCms_recommend();
        List<MotherBabyListResult.MotherBabyListInfo.CmsOrientation> type0Datas = data.getData().getCms_ads();
        List<MotherBabyListResult.MotherBabyListInfo.CmsOrientation> type1Datas = data.getData().getCms_orientation();


        // Each response rebuilds the grid and list adapters, even with null lists. The wrapper
        // views are hidden when their list is null or empty.
        ungv_type0.setAdapter(new CmsAdsAdapter(getActivity(), type0Datas));
        if (type0Datas == null || type0Datas.size() == 0) {
            v_type0.setVisibility(View.GONE);
        } else {
            v_type0.setVisibility(View.VISIBLE);
        }
        ungv_type1.setAdapter(new CmsOrientationAdapter(getActivity(), type1Datas));
        if (type1Datas == null || type1Datas.size() == 0) {
            vPlace.setVisibility(View.GONE);
        } else {
            vPlace.setVisibility(View.VISIBLE);
        }

        unlvCms.setAdapter(new MotherBabyListAdapter(getActivity(), cmsRecommends));


        // The empty-data overlay appears only when all three CMS lists are null and no rows are
        // loaded. Empty but non-null CMS lists count as content.
        if (cmsRecommends == null && type0Datas == null && type1Datas == null && list.size() == 0) {
            showDataError();
        } else {
            rl_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        rl_nodata.setVisibility(View.VISIBLE);
        base_nodata_img.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        base_nodata_txt.setText("网络错误，请重试");
    }

    @Override
    public void showDataError() {
        rl_nodata.setVisibility(View.VISIBLE);
        base_nodata_img.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
        base_nodata_txt.setText("这里空空的，什么都没有");
    }

    @Override
    public void stopRef() {
        // Ends the pull-to-refresh animation once a request finishes.
        ptrFramLayout.refreshComplete();
    }

    private void setListener() {
        //点击没有数据按钮
        rl_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the page that failed, without resetting to page 0.
                presenter.getInfoTask(tag, id, page);
            }
        });
        ptrFramLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so that setData replaces the rows instead of appending.
                page = 0;
                presenter.getInfoTask(tag, id, page);
            }
        });
        mBottomUpdataManager.setLoadListener(lv, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                // The page advances before the request, so setData sees the new page number and
                // appends.
                page = page + 1;
                presenter.getInfoTask(tag, id, page);

            }

            @Override
            public void showTop(boolean top) {
            }

            @Override
            public void onScroll() {
            }
        });
    }
}
