/*
 * Shows a recommendation feed made of stacked sections: a banner, a text banner of headlines, a
 * paged list and an end-of-list marker, each a separate adapter inside one DelegateAdapter.
 * Loading is chained through the presenter: getBanner starts it, bannerSuccess appends the banner
 * sections, bannerFinish requests the list, and success creates or extends the list section. The
 * shared adapters list is handed to delegateAdapter after each change, so the section order
 * follows the order of these callbacks.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.testchannel.adapter.BannerAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseDelegateAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseViewHolder;
import com.solletia.veigar.pta.testchannel.adapter.TestRecommendAdapter;
import com.solletia.veigar.pta.testchannel.adapter.TextBannerAdapter;
import com.solletia.veigar.pta.testchannel.model.HeadlinesVo;
import com.solletia.veigar.pta.testchannel.model.TestRecommendBannerResult;
import com.solletia.veigar.pta.testchannel.model.TestRecommendBannerVo;
import com.solletia.veigar.pta.testchannel.model.TestRecommendResult;
import com.solletia.veigar.pta.testchannel.presenter.TestRecommendPresenter;
import com.solletia.veigar.pta.testchannel.ui.view.TestRecommendView;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TestRecommendFragment extends JHBaseFragment implements TestRecommendView {
   @BindView(R2.id.recycler_view)
   RecyclerView mRecyclerView;
   @BindView(R2.id.refresh_layout)
   JHSmartRefreshLayout mRfLayout;

   private TestRecommendAdapter listAdapter;
   private BannerAdapter bannerAdapter;
   private TestRecommendPresenter mPresenter;
   private DelegateAdapter delegateAdapter;
   /**
    * Only appended to or cleared, never reordered, so an adapter's position here is its position
    * on screen.
    */
   private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
   private LinearLayoutHelper linearLayoutHelper;
   /**
    * Page numbers start at 1. Refresh resets the page to 1, and each load-more requests the next
    * page and increments it once that page arrives, so the second page requested is 2.
    */
   private int pageIndex = 1;

   @Override
   public int layoutId() {
      return R.layout.pta_test_recommend_fragment;
   }

   @Override
   public void initData() {

   }

   @Override
   public void initViews(Bundle savedInstanceState) {
      VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
      mRecyclerView.setLayoutManager(virtualLayoutManager);
      RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
      mRecyclerView.setRecycledViewPool(viewPool);
      // Keeps up to 20 recycled holders of view type 0 instead of the pool's default of 5.
      viewPool.setMaxRecycledViews(0, 20);

      delegateAdapter = new DelegateAdapter(virtualLayoutManager);
      mRecyclerView.setAdapter(delegateAdapter);
      initFooterView();
      linearLayoutHelper = new LinearLayoutHelper();
      //控制是否上拉加载
      mRfLayout.setEnableLoadMore(true);
      mRfLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
         @Override
         public void onLoadmore(RefreshLayout refreshlayout) {
            // Requests the page after the last one received. pageIndex itself only advances in
            // success, so a failed request leaves it unchanged and the next pull asks for the same
            // page.
            mPresenter.getAllData(pageIndex + 1, false);
         }

         @Override
         public void onRefresh(RefreshLayout refreshlayout) {
            // Emptying the sections and resetting the page before re-requesting the banner makes
            // the later callbacks rebuild every section from scratch. delegateAdapter is not told
            // until bannerSuccess or success calls setAdapters.
            adapters.clear();
            pageIndex = 1;
            mPresenter.getBanner(false);
         }
      });
      // The listener reads mPresenter only when it fires, so assigning it after registration is
      // enough; getBanner(true) starts the first load.
      mPresenter = new TestRecommendPresenter(this);
      mPresenter.getBanner(true);
   }

   @Override
   public void success(TestRecommendResult testRecommendResult, int type) {
      // Type 1 builds a new list section from a first page; any other type appends to the existing
      // listAdapter and advances pageIndex.
      if (type == 1) {
         if (testRecommendResult != null && AbPreconditions.checkNotEmptyList(testRecommendResult.getList())) {
            listAdapter=new TestRecommendAdapter(getActivity(),linearLayoutHelper,0,2);
            adapters.add(listAdapter);
            listAdapter.replaceAll(testRecommendResult.getList());
            mRecyclerView.setAdapter(delegateAdapter);
         }
         // Ten items count as a full page. For example, 10 items keep load-more on, while 7 items,
         // an empty list or a null result turn it off and append the end marker section.
         if (testRecommendResult!=null&&testRecommendResult.getList()!=null&&testRecommendResult.getList().size()>=10){
            mRfLayout.setEnableLoadMore(true);
         }else {
            mRfLayout.setEnableLoadMore(false);
            adapters.add(addEndText());
         }
         delegateAdapter.setAdapters(adapters);

      } else {
         pageIndex++;
         mRfLayout.finishLoadmore();
         // A short page is still appended before load-more is switched off; an empty or null page
         // only adds the end marker.
         if (testRecommendResult != null && AbPreconditions.checkNotEmptyList(testRecommendResult.getList())) {
            listAdapter.addAll(testRecommendResult.getList());
            if (testRecommendResult.getList().size()<10){
               mRfLayout.setEnableLoadMore(false);
               adapters.add(addEndText());
            }else {
               mRfLayout.setEnableLoadMore(true);
            }
         }else {
            mRfLayout.setEnableLoadMore(false);
            adapters.add(addEndText());
         }
         delegateAdapter.setAdapters(adapters);

      }

   }

   @Override
   public void fail() {

   }

   @Override
   public void getListFinish(int type) {
      // Type 1 ends the pull-to-refresh animation; any other type ends the load-more footer
      // animation.
      if (type == 1) {
         mRfLayout.finishRefresh();
      } else {
         mRfLayout.finishLoadmore();
      }
   }

   @Override
   public void bannerSuccess(TestRecommendBannerResult testRecommendBannerResult) {
      // The banner and headline sections are each added only when their list is non-empty. Each is
      // wrapped in a one-element outer list, so its adapter holds a single item that carries the
      // whole list.
      if (testRecommendBannerResult != null && AbPreconditions.checkNotEmptyList(testRecommendBannerResult.getBanners())) {
         bannerAdapter = new BannerAdapter(getActivity(), linearLayoutHelper, 0, 1);
         adapters.add(bannerAdapter);
         List<List<TestRecommendBannerVo>> dataList = new ArrayList<>();
         dataList.add(testRecommendBannerResult.getBanners());
         bannerAdapter.replaceAll(dataList);
         delegateAdapter.setAdapters(adapters);
      }
      if (testRecommendBannerResult != null && AbPreconditions.checkNotEmptyList(testRecommendBannerResult.getHeadlines())) {
         TextBannerAdapter textBannerAdapter = new TextBannerAdapter(getActivity(), linearLayoutHelper, 0, 4);
         adapters.add(textBannerAdapter);
         List<List<HeadlinesVo>> dataList = new ArrayList<>();
         dataList.add(testRecommendBannerResult.getHeadlines());
         textBannerAdapter.replaceAll(dataList);
         delegateAdapter.setAdapters(adapters);
      }

   }

   @Override
   public void bannerFinish() {
      // Loads page pageIndex, which is 1 after the first start or a refresh, so the list request
      // follows the banner request.
      mPresenter.getAllData(pageIndex, false);
   }

   private void initFooterView(){
      // Replaces the layout's footer with a ClassicsFooter styled here and switches load-more on;
      // initViews calls this before it sets the refresh listener.
      mRfLayout.setFooterHeight(40);
      ClassicsFooter footer = new ClassicsFooter(getContext());
      footer.setPrimaryColor(getResources().getColor(R.color.service_colorPrimaryBackground));
      footer.setFinishDuration(20);
      footer.setTextSizeTitle(13);
      footer.setAccentColorId(R.color.service_cl_afafaf);

      footer.setDrawableArrowSize(25);
      footer.setDrawableMarginRight(5);

      footer.setProgressResource(R.drawable.common_dialog);
      mRfLayout.setRefreshFooter(footer);
      mRfLayout.setEnableLoadMore(true);
   }

   public BaseDelegateAdapter addEndText() {
      // Each call builds a new end-marker adapter with its own LinearLayoutHelper, and binding
      // forces tv_bottom to be visible.
      return new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.pta_load_more_footer_view
              , 1, 3) {
         @Override
         public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TextView tv_text = holder.getView(R.id.tv_bottom);
            tv_text.setVisibility(View.VISIBLE);
         }
      };
   }
}
