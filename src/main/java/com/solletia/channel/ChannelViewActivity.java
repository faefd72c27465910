/*
 * Builds a channel page from a list of typed blocks and turns each block into one or more vlayout
 * sections. The sections are collected in an ordered list and handed to one DelegateAdapter.
 * initData asks ChannelPresenterImpl for the block model, and loadView walks the blocks. A
 * page_params block adds a paged store or goods section and starts its first page request.
 * Pull-to-refresh clears the sections and reloads the model, while load-more asks for the next
 * page using the shared page counter. Page results arrive in setDataSuccess or loadStoreList,
 * which replace or append items and advance the page; an empty page adds an end-of-list section
 * and turns load-more off.
 */
package com.solletia.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseDelegateAdapter;
import com.solletia.channel.adapter.vlayout.VLGoodsAdapter;
import com.solletia.channel.adapter.vlayout.VLStoresAdapter;
import com.solletia.channel.event.ChannelStickyEvent;
import com.solletia.mall.channel.model.entity.ChannelDataVo;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.channel.presenter.impl.ChannelPresenterImpl;
import com.solletia.common.search.searchresult.vo.SearchStoreVo;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.analysis.GoogleAnalyticsUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/app/channel/ChannelActivity")
public class ChannelViewActivity extends JHBaseTitleActivity implements ChannelView {

  @BindView(R.id.rv_channel)
  RecyclerView mRvChannel;
  @BindView(R.id.refresh_layout)
  JHSmartRefreshLayout mRefreshLayout;

  private DelegateAdapter delegateAdapter;
  /**
   * Sections shown by delegateAdapter. The order of the add calls is the on-screen order, and
   * changes reach the screen only when the list is passed to setAdapters again.
   */
  private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
  /**
   * mIndustryCateId is the category sent with every page request. The three numbered fields hold
   * up to three tab categories for the lvyou channel, and one of them is copied into
   * mIndustryCateId when its tab is picked.
   */
  private String mIndustryCateId, mIndustryCateId1, mIndustryCateId2, mIndustryCateId3;
  private VLStoresAdapter mVlStoresAdapter;
  private VLGoodsAdapter mVlGoodsAdapter;
  private ChannelViewHelper mChannelHelper;
  private String mChannel;
  private int initPage = 1;
  /**
   * Number of the next page to request. It starts at 1 and is incremented only after a non-empty
   * page arrives.
   */
  private int page = initPage;
  private int pageSize = 20;
  private ChannelPresenterImpl mPresenter;
  /**
   * Set once loadView meets a page_params block. Until then, load-more has nothing to page and
   * just ends the list.
   */
  private boolean isHaveList = false;
  private AbEmptyViewHelper mAbEmptyViewHelper;
  /**
   * Last end-of-list section added, kept so reopenList can take it out when a tab restarts the
   * list.
   */
  private DelegateAdapter.Adapter mEndTextAdapter;

  @Override
  public void getIntentData(Intent intent) {
    super.getIntentData(intent);
    // mChannel decides the title, which blocks get a paged list, and which presenter call pages
    // it.
    mChannel = intent.getStringExtra("channel");
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // initTitle switches on mChannel, so it relies on getIntentData having already set it.
    initTitle();
    initRecyclerView();
    initFooterView();
    mChannelHelper = new ChannelViewHelper(this);
    addListener();

    // The empty-view helper wraps the refresh layout, and its network-error view retries by
    // running initData again.
    mAbEmptyViewHelper = new AbEmptyViewHelper(mRefreshLayout, this);
    mAbEmptyViewHelper.setNetWorkErrorView(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        initData();
      }
    });
  }

  private void initFooterView() {
    mRefreshLayout.setFooterHeight(40);
    ClassicsFooter classicsFooter = new ClassicsFooter(this);
    classicsFooter.setPrimaryColor(
        getResources().getColor(R.color.service_colorPrimaryBackground));
    classicsFooter.setFinishDuration(20);
    classicsFooter.setTextSizeTitle(13);
    classicsFooter.setAccentColorId(R.color.service_cl_afafaf);
    classicsFooter.setDrawableArrowSize(25);
    classicsFooter.setDrawableMarginRight(5);
    classicsFooter.setProgressResource(R.drawable.common_dialog);
    mRefreshLayout.setRefreshFooter(classicsFooter);
    mRefreshLayout.setEnableLoadMore(true);
  }

  private void initRecyclerView() {
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
    mRvChannel.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    mRvChannel.setRecycledViewPool(viewPool);
    // Recycle caps are set per view type id: type 0 keeps up to 10 spare views, type 14 up to 2
    // and type 2 up to 3. Other types keep the pool default.
    viewPool.setMaxRecycledViews(0, 10);
    viewPool.setMaxRecycledViews(14, 2);
    viewPool.setMaxRecycledViews(2, 3);
    // The true flag tells vlayout that sub-adapters report consistent item types, so sections
    // share view types and the pool caps above.
    delegateAdapter = new DelegateAdapter(layoutManager, true);
    mRvChannel.setAdapter(delegateAdapter);
  }

  @Override
  public int layoutId() {
    return R.layout.activity_channel;
  }

  @Override
  public void showDialog() {
    showRequestDialog();
  }

  @Override
  public void dismissDialog() {
    dismissRequestDialog();
  }

  @Override
  public void modelError(Throwable throwable) {
    // Shows the error state for a failed model load. Its retry reruns initData, which reuses the
    // existing presenter.
    mAbEmptyViewHelper.endRefreshNotList(throwable, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        initData();
      }
    });
  }

  @Override
  public void listError() {
    // Ends both the refresh and the load-more indicators, so neither spinner is left running after
    // a failed list request.
    mRefreshLayout.finishRefresh(true);
    mRefreshLayout.finishLoadmore(true);
  }

  @Override
  public void refreshComplete() {
    dismissDialog();
    mRefreshLayout.finishRefresh(true);
  }

  private void initTitle() {
    TextView tvTitle =  mTitleBar.getTitleTextView();
    tvTitle.setTextColor(getResources().getColor(R.color.service_cl_333333));
    tvTitle.setTextSize(16);
    // A channel not listed here keeps the title bar's default title. The search and back icons
    // below are set in every case.
    switch (mChannel) {
      case "shishangxiezhen":
        mTitleBar.setTitle("时尚写真");
        break;
      case "sidajingang":
        mTitleBar.setTitle("四大金刚");
        break;
      case "xinniangzaoxing":
        mTitleBar.setTitle("新娘造型");
        break;
      case "jiehunbaihuo":
        mTitleBar.setTitle("结婚百货");
        break;
      case "hunshalifu":
        mTitleBar.setTitle("婚纱礼服");
        break;
      case "hunjiashoushi":
        mTitleBar.setTitle("珠宝首饰");
        break;
      case "lvyou":
        mTitleBar.setTitle("蜜月旅游");
        break;
      case "hunshasheying":
        mTitleBar.setTitle("婚纱摄影");
        break;
      case "hunlifuwu":
        mTitleBar.setTitle("婚庆服务");
        break;
      case "xiyanjiudian":
        mTitleBar.setTitle("喜宴酒店");
        break;
      default:
        break;
    }
    mTitleBar.setRightFirstImage(R.drawable.service_icon_search);
    mTitleBar.setLeftImage(getResources().getDrawable(R.drawable.service_icon_back));
  }

  private void addListener() {
    mTitleBar.setRightFirstOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        JHRoute.start("/app/common/SearchBeforeActivity");
      }
    });

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more, since an earlier empty page may have turned it off. It resets the
        // page counter and drops every section, and loadView rebuilds the sections when the model
        // arrives.
        mRefreshLayout.setEnableLoadMore(true);
        page = initPage;
        adapters.clear();
        mPresenter.loadModelPresenter(params(), false);
      }
    }).setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        loadMoreList();
      }
    });
  }

  private void loadMoreList() {
    // With no list block there is nothing to page, so the first load-more appends the end-of-list
    // section and turns load-more off.
    if (isHaveList) {
      // Store channels and goods channels page through different presenter calls, and both send
      // the current page counter. An empty category ends the load-more attempt without a request.
      switch (mChannel) {
        case "hunshasheying":
        case "xiyanjiudian":
        case "hunlifuwu":
        case "shishangxiezhen":
        case "sidajingang":
          if (!AbStringUtils.isNullOrEmpty(mIndustryCateId)) {
            mPresenter.loadStoreListPresenter(page, getParams(false), false);
          } else {
            mRefreshLayout.finishLoadmore(true);
          }
          break;
        case "jiehunbaihuo":
        case "hunshalifu":
        case "xinniangzaoxing":
        case "hunjiashoushi":
        case "lvyou":
          if (!AbStringUtils.isNullOrEmpty(mIndustryCateId)) {
            mPresenter.loadGoodListPresenter(page, getParams(false), false);
          } else {
            mRefreshLayout.finishLoadmore(true);
          }
          break;
        default:
          break;
      }
    } else {
      mRefreshLayout.finishLoadmore(true);
      endText();
      delegateAdapter.setAdapters(adapters);
      mRefreshLayout.setEnableLoadMore(false);
    }
  }

  @Override
  public void initData() {
    // The presenter is created once and reused by both retry listeners and by refresh.
    if (mPresenter == null) {
      mPresenter = new ChannelPresenterImpl(this, this);
    }
    mPresenter.loadModelPresenter(params(), true);
  }

  private HashMap<String, Object> params() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("channel", mChannel);
    return map;
  }

  /**
   * Builds a list request with pageSize 20, sortType 1 and the current category when it is set.
   * pageNum is 1 when first is true and the page counter otherwise. Example: after pages 1 and 2
   * both return items, page is 3, so getParams(false) sends pageNum 3.
   */
  private HashMap<String, Object> getParams(boolean first) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("pageSize", pageSize);
    if (mIndustryCateId != null) {
      map.put("industryCateId", mIndustryCateId);
    }
    map.put("sortType", 1);
    if (first) {
      map.put("pageNum", initPage);
    } else {
      map.put("pageNum", page);
    }
    return map;
  }

  private void loadStoreListData() {
    // A first load always asks for page 1, whatever the counter holds.
    mPresenter.loadStoreListPresenter(initPage, getParams(true), true);
  }

  private void loadGoodListData() {
    mPresenter.loadGoodListPresenter(initPage, getParams(true), true);
  }

  @Override
  public void setDataSuccess(int pageNum, List<GoodsListItemVo> listData) {
    // pageNum is the page that was requested. Page 1 replaces the goods, which covers a refresh or
    // a newly picked tab, and later pages append. The counter advances only when items come back.
    mRefreshLayout.finishLoadmore(true);
    if (listData.size() > 0) {
      if (pageNum == initPage) {
        mVlGoodsAdapter.replaceAll(listData);
      } else {
        mVlGoodsAdapter.addAll(listData);
      }
      page++;
    } else {
      // An empty first page (a tab whose category has no goods) swaps in an empty goods section,
      // since replaceAll ignores an empty list.
      int index = adapters.indexOf(mVlGoodsAdapter);
      // index is -1 when the goods section is no longer in the list, and then nothing is swapped.
      // An empty later page only ends the list.
      if (pageNum == initPage && index >= 0) {
        mVlGoodsAdapter = mChannelHelper.addGoods();
        mVlGoodsAdapter.setIndustryCateId(mIndustryCateId);
        adapters.set(index, mVlGoodsAdapter);
      }
      // Appends the end-of-list section after all others and turns load-more off. A tab click
      // undoes both through reopenList.
      endText();
      delegateAdapter.setAdapters(adapters);
      mRefreshLayout.setEnableLoadMore(false);
    }
  }

  @Override
  public void loadStoreList(int pageNum, SearchStoreVo vo) {
    // A null item list stops the load-more spinner and changes neither the sections nor the page.
    // An empty list ends the list as for goods.
    mRefreshLayout.finishLoadmore(true);
    if(vo.getList() == null){
      return;
    }
    if (vo.getList().size() > 0) {
      if (pageNum == initPage) {
        mVlStoresAdapter.replaceAll(vo.getList());
      } else {
        mVlStoresAdapter.addAll(vo.getList());
      }
      page++;
    } else {
      endText();
      delegateAdapter.setAdapters(adapters);
      mRefreshLayout.setEnableLoadMore(false);
    }
  }

  @Override
  public void loadView(List<ChannelDataVo> list, long timestamp) {
    // Sections are added in the order the blocks arrive, and blocks with an unknown template are
    // skipped. The whole list reaches the DelegateAdapter once, after the loop.
    mRefreshLayout.finishRefresh(true);
    for (ChannelDataVo channelDataVo : list) {
      String blockTmpl = channelDataVo.getBlock_tmpl();
      switch (blockTmpl) {
        case "count_down":
        case "count_down_text":
          initCountDown(channelDataVo, timestamp, blockTmpl);
          break;
        case "banner":
          initBanner(channelDataVo, "banner");
          break;
        case "channel_adv":
          initBanner(channelDataVo, "adv");
          break;
        case "channel_nav":
          initNav(channelDataVo);
          break;
        case "channel_two_row":
          initTwoRow(channelDataVo);
          break;
        case "channel_one_row":
          initOneRow(channelDataVo);
          break;
        case "channel_two_row_middle":
          initTwoMask(channelDataVo);
          break;
        case "channel_two_row_long":
          initTwoLong(channelDataVo);
          break;
        case "channel_three_row_arc":
          initThreeRow(channelDataVo, false);
          break;
        case "channel_three_row_arc_shadow":
          initThreeRow(channelDataVo, true);
          break;
        case "channel_three_row_long":
          initThreeRowLong(channelDataVo);
          break;
        case "channel_three_row_long_mask":
          initThreeRowLongMask(channelDataVo);
          break;
        case "channel_slide":
          initSlide(channelDataVo);
          break;
        case "channel_four_row_shadow":
          initFourRow(channelDataVo, true);
          break;
        case "channel_four_row_title":
          initFourRow(channelDataVo, false);
          break;
        case "channel_four_row_shadow_title":
          initFourRow(channelDataVo, true);
          break;
        case "page_params":
          // initListData adds the paged section and starts its first page request. isHaveList lets
          // later load-more calls page that section.
          initListData(channelDataVo);
          isHaveList = true;
          break;
        default:
          break;
      }
    }
    delegateAdapter.setAdapters(adapters);
  }

  private void initListData(ChannelDataVo channelDataVo) {
    // Store and goods channels each add a spacer, a title and one paged section, but only when the
    // block carries a category. Without one, no list section is added and load-more ends without a
    // request. Any other channel adds nothing here.
    switch (mChannel) {
      case "hunshasheying":
      case "xiyanjiudian":
      case "hunlifuwu":
      case "shishangxiezhen":
      case "sidajingang":
        // Only store channels pass true for the title's second flag.
        commonSpaceTitle(channelDataVo, true, true);
        mIndustryCateId = channelDataVo.getIndustryCateId();
        if (!AbStringUtils.isNullOrEmpty(mIndustryCateId)) {
          mVlStoresAdapter = mChannelHelper.addStore();
          adapters.add(mVlStoresAdapter);
          loadStoreListData();
        }
        break;
      case "jiehunbaihuo":
      case "hunjiashoushi":
      case "xinniangzaoxing":
      case "hunshalifu":
        commonSpaceTitle(channelDataVo, true, false);
        mIndustryCateId = channelDataVo.getIndustryCateId();
        if (!AbStringUtils.isNullOrEmpty(mIndustryCateId)) {
          mVlGoodsAdapter = mChannelHelper.addGoods();
          mVlGoodsAdapter.setIndustryCateId(mIndustryCateId);
          adapters.add(mVlGoodsAdapter);
          loadGoodListData();
        }
        break;
      case "lvyou":
        commonSpaceTitle(channelDataVo, false, false);
        // The lvyou channel reads up to three tab categories. Slots beyond the list's size are not
        // assigned, so they keep their earlier value, which is null on a first load. A null
        // category makes getParams leave industryCateId out.
        List<String> industryCateIds = channelDataVo.getIndustryCateIds();
        if (AbPreconditions.checkNotEmptyList(industryCateIds)) {
          mIndustryCateId = channelDataVo.getIndustryCateId();
          if (industryCateIds.size() > 0) {
            mIndustryCateId1 = industryCateIds.get(0);
          }
          if (industryCateIds.size() > 1) {
            mIndustryCateId2 = industryCateIds.get(1);
          }
          if (industryCateIds.size() > 2) {
            mIndustryCateId3 = industryCateIds.get(2);
          }
          // Each tab resets the counter and reopens the list before switching category. The reset
          // makes the first load-more after a switch ask for page 2, not a page left over from the
          // previous tab. The tab then requests page 1, which replaces the earlier goods, and
          // scrolls the tapped view into place.
          BaseDelegateAdapter stickyAdapter = mChannelHelper.addSticky(new ChannelStickyEvent() {
            @Override public void firstClick(View view) {
              page = initPage;
              reopenList();
              mIndustryCateId = mIndustryCateId1;
              loadGoodListData();
              stickyLayoutSlide(view);
            }

            @Override public void secondClick(View view) {
              page = initPage;
              reopenList();
              mIndustryCateId = mIndustryCateId2;
              loadGoodListData();
              stickyLayoutSlide(view);
            }

            @Override public void thridClick(View view) {
              page = initPage;
              reopenList();
              mIndustryCateId = mIndustryCateId3;
              loadGoodListData();
              stickyLayoutSlide(view);
            }
          });
          adapters.add(stickyAdapter);
          // The first tab is the starting selection and overwrites the value read from
          // getIndustryCateId above.
          mIndustryCateId = mIndustryCateId1;
          mVlGoodsAdapter = mChannelHelper.addGoods();
          mVlGoodsAdapter.setIndustryCateId(mIndustryCateId);
          adapters.add(mVlGoodsAdapter);
          loadGoodListData();
        }
        break;
      default:
        break;
    }
    // Sends the category current after the switch above. If the channel is unlisted, or the lvyou
    // block has no categories, this is whatever value was held before.
    GoogleAnalyticsUtils.getInstance()
        .sendGaEvent(mContext, mIndustryCateId, null, null, null, null);
  }

  /**
   * 粘性布局勾选上移问题
   */
  private void stickyLayoutSlide(View view) {
    // A positive top means the tapped view sits below the list's top edge, so scrolling by that
    // many pixels lifts it to the top; example: top 120 scrolls 120 px. Otherwise the view is
    // partly scrolled off, and the list jumps to its adapter position.
    int pos = mRvChannel.getChildAdapterPosition(view);
    int top = view.getTop();
    if (top > 0) {
      mRvChannel.scrollBy(0, top);
    } else {
      mRvChannel.scrollToPosition(pos);
    }
  }

  private void initCountDown(ChannelDataVo channelDataVo, long timeStamp, String blockTmpl) {
    List<DataListVo> data = channelDataVo.getData();
    // Each data item becomes its own countdown section, with one spacer added before the first. An
    // empty data list adds nothing.
    for (int i = 0; i < data.size(); i++) {
      if (i == 0) {
        commonSpaceTitle(channelDataVo, false, false);
      }
      DelegateAdapter.Adapter adapter = mChannelHelper.addCountDown(data.get(i), timeStamp, blockTmpl);
      adapters.add(adapter);
    }
  }

  private void initBanner(ChannelDataVo channelDataVo, String type) {
    // Only the adv variant is preceded by a spacer; a plain banner has none.
    if ("adv".equals(type)) {
      commonSpaceTitle(channelDataVo, false, false);
    }
    DelegateAdapter.Adapter adapter = mChannelHelper.addBanner(channelDataVo.getData(), type);
    adapters.add(adapter);
  }

  private void initNav(ChannelDataVo channelDataVo) {
    DelegateAdapter.Adapter adapter = mChannelHelper.addChannelNav(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initTwoRow(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, false, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addTwoRow(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initOneRow(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addOneRow(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initTwoMask(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addTwoRowMask(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initTwoLong(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, false, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addTwoRowLong(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initThreeRow(ChannelDataVo channelDataVo, boolean shadow) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addThreeRow(channelDataVo.getData(), shadow);
    adapters.add(adapter);
  }

  private void initThreeRowLong(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addThreeRowLong(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initThreeRowLongMask(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter =
        mChannelHelper.addThreeRowLongMask(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initSlide(ChannelDataVo channelDataVo) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addSlide(channelDataVo.getData());
    adapters.add(adapter);
  }

  private void initFourRow(ChannelDataVo channelDataVo, boolean shadow) {
    commonSpaceTitle(channelDataVo, true, false);
    DelegateAdapter.Adapter adapter = mChannelHelper.addFourRow(channelDataVo.getData(), shadow);
    adapters.add(adapter);
  }

  /**
   * Every block section is preceded by a spacer and, when isTitle is set, by a title section built
   * from the same block.
   */
  private void commonSpaceTitle(ChannelDataVo channelDataVo, boolean isTitle,
      boolean isStoreTitle) {
    DelegateAdapter.Adapter adapter = mChannelHelper.addSpace();
    adapters.add(adapter);
    if (isTitle) {
      adapter = mChannelHelper.addTitle(channelDataVo, isStoreTitle);
      adapters.add(adapter);
    }
  }

  private void endText(){
    DelegateAdapter.Adapter adapter = mChannelHelper.addEndText();
    // Kept so reopenList can remove this exact section later.
    mEndTextAdapter = adapter;
    adapters.add(adapter);
  }

  private void reopenList() {
    mRefreshLayout.setEnableLoadMore(true);
    // remove returns false when the end section is already gone, so the adapter is reset only when
    // the list really changed.
    if (mEndTextAdapter != null && adapters.remove(mEndTextAdapter)) {
      delegateAdapter.setAdapters(adapters);
    }
  }
}
