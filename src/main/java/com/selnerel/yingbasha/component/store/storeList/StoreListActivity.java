/*
 * Shows a paged, filterable list of stores with a banner above the items. onCreate wires the list
 * header, footer and adapter, reads optional filter parameters from the launching Intent into left
 * and right parameter lists, and sends the first request. initParamValue merges the left and right
 * lists into paramListAll and valueListAll before every request. The StoreListView methods update
 * the screen: initTab builds the filter tabs, initList appends items and advances the page, and
 * the error and no-data methods swap which containers are visible. Filter picks, retry and
 * pull-to-refresh restart from page 0, while scrolling to the bottom asks for the next page.
 */
package com.selnerel.yingbasha.component.store.storeList;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.selnerel.yingbasha.component.store.storeList.adapter.StoreListAdapter;
import com.selnerel.yingbasha.component.store.storeList.result.SerializableMap;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.selnerel.yingbasha.customview.AddressItemVo;
import com.selnerel.yingbasha.customview.DiyVo;
import com.selnerel.yingbasha.customview.ExpandTabView;
import com.selnerel.yingbasha.customview.Selected_vo;
import com.selnerel.yingbasha.customview.ViewLeft;
import com.selnerel.yingbasha.customview.ViewRight;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.HttpUtil;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataListener;
import com.obrirex.hunbasha.pulltorefresh.BottomUpdataManager;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements StoreListView and passes itself to StoreListPresenter, so the presenter can drive the
 * list, tab, error and refresh methods below.
 */
public class StoreListActivity extends TitleBaseActivity implements StoreListView {

    @BindView(R.id.base_err_img)
    ImageView mBaseErrImg;
    @BindView(R.id.base_err_txt)
    TextView mBaseErrTxt;
    @BindView(R.id.base_err_tip)
    TextView mBaseErrTip;
    @BindView(R.id.base_err_btn)
    TextView mBaseErrBtn;
    @BindView(R.id.expandtab_store_list)
    ExpandTabView mExpandtabStoreList;
    @BindView(R.id.ll_store_list)
    LinearLayout mLlStoreList;
    @BindView(R.id.lv_store_list)
    UnscrollableListView mLvStoreList;
    @BindView(R.id.mypf_store_list)
    MyPtrFramLayout mMypfStoreList;

    private StoreListAdapter mAdapter;
    private StoreListPresenter mPresenter;
    @BindView(R.id.errorpage_store_list)
    RelativeLayout mErrorpage;
    /**
     * Zero-based page index sent with each request. Refresh, filter changes and retry reset it to
     * 0, and initList raises it only while the total is larger than the number of items held.
     */
    private int page = 0;
    private BottomUpdataManager mBottomUpdataManager;
    private View mFootView;
    private View mListviewHead;
    private LoadingMoreFootView loadingMoreFootView;
    /**
     * Set only from the Intent's cate_id entry; the same value also goes into leftValueList.
     */
    private String mCate_id;
    private String mSort_id;
    /**
     * Taken from the response only when page is 0, then compared with mListData.size() to tell
     * whether another page exists.
     */
    private int mTotal; //item总数

    /**
     * Tab views in display order; getPositon uses the index in this list as the tab position.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();  //各筛选tab对应的子view
    private List<StoreListResult.Data.DataBean> mListData = new ArrayList<>();

    private List<BannerVo> mBannerVoList = new ArrayList<BannerVo>();

    private BGABanner mBannerStoreList;




    /**
     * Passed to the presenter. Pull-to-refresh and load-more set it to false, while filter changes
     * and the retry button set it to true.
     */
    private boolean isShowDialog = true;  //默认显示加载动画

    private ArrayList<String> titleList = new ArrayList<String>();  //tab标题数组
    /**
     * Left entries always come first, then right entries. Each param list is paired index by index
     * with its value list.
     */
    private List<String> paramListAll = new ArrayList<>();  //存储所有参数的数组  (左右排列组合成的)
    private List<String> valueListAll = new ArrayList<>();  //存储所有参数值的数组
    private List<String> leftParamList = new ArrayList<>();  //左列表的参数数组
    private List<String> leftValueList = new ArrayList<>();  //左列表的参数值数组
    private List<String> rightParamList = new ArrayList<>();  //右列表的参数数组
    private List<String> rightValueList = new ArrayList<>();  //右列表的参数值数组
    @BindView(R.id.ll_no_data)
    RelativeLayout mLlNoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before ButterKnife.bind and findViewById, or the bound fields
        // and the title view would not be found.
        setContentView(R.layout.store_list_layout);
        ButterKnife.bind(this);
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(getResources().getString(R.string.storelist_title));
        mBottomUpdataManager = new BottomUpdataManager();

        //给listview添加脚布局
        LayoutInflater inflater = LayoutInflater.from(StoreListActivity.this);
        // Inflated with a null root, so the footer's own root layout params are not applied from a
        // parent.
        mFootView = inflater.inflate(R.layout.home_list_footview, null);

        // The footer and header are added before setAdapter, which older ListView versions
        // require.
        mLvStoreList.addFooterView(mFootView);

        //给listview添加头布局
        mListviewHead = inflater.inflate(R.layout.store_listview_headview, null);
        mLvStoreList.addHeaderView(mListviewHead);
        mBannerStoreList = (BGABanner) mListviewHead.findViewById(R.id.banner_store_list);

        loadingMoreFootView = (LoadingMoreFootView) mFootView.findViewById(R.id.lm_foot_view);
        // Hidden at first; only loadMore shows it, and only when the total is above 5.
        loadingMoreFootView.setVisibility(View.GONE);


        mAdapter = new StoreListAdapter(StoreListActivity.this, mListData, R.layout.store_list_item_layout);
        mLvStoreList.setAdapter(mAdapter);

        // The Intent parameters have to be in paramListAll before the first request, or the first
        // page would load without the caller's filters.
        getIntentData();
        requestStoreListData();
        addListener();
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        String str = intent.getStringExtra("noParam");
        // A "noParam" extra equal to "noParam" skips map parsing, so the first request is sent
        // with empty parameter lists.
        if (str != null && str.equals("noParam")) { //没有参数不做处理
            return;
        }
        SerializableMap serializableMap = (SerializableMap) intent.getExtras().get("map");
        if (serializableMap != null) {
            Map<String, Object> paramMap = serializableMap.getMap();
            for (String s : paramMap.keySet()) {  //遍历map
                // cate_id goes to the left lists so the single-select tab can replace its value
                // later. Every other key goes to the right lists, which the first multi-select
                // confirm rebuilds from scratch.
                if ("cate_id".equals(s)) {  //设置一级分类参数(一级分类的标题变了)   需特殊处理
                    mCate_id = String.valueOf(paramMap.get(s));
                    leftParamList.add("cate_id");
                    leftValueList.add(mCate_id);
                    continue;
                }
                if (s != null) {  //添加信息
                    rightParamList.add(s);
                    String param_value = String.valueOf(paramMap.get(s));
                    if (param_value != null) {
                        rightValueList.add(param_value);
                    } else {
                        rightParamList.remove(paramListAll.size() - 1);
                    }
                }
            }
            initParamValue();
        }

    }

    @Override
    public void requestStoreListData() {
        // True when the list container is visible; it is passed through to the presenter
        // unchanged.
        boolean status = mLlStoreList.getVisibility() == View.VISIBLE ? true : false;
        // The presenter is created once and reused for every page. onDestroy reads its request
        // tag.
        if (mPresenter == null) {
            mPresenter = new StoreListPresenter(StoreListActivity.this);
        }
        mPresenter.getData(paramListAll, valueListAll, page, status, isShowDialog);
    }

    @Override
    public void addListener() {
        //刷新
        mMypfStoreList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads page 0 without the loading dialog. initList clears the
                // old items when the page-0 response arrives.
                isShowDialog = false;
                page = 0;
                requestStoreListData();

            }
        });

        //加载
        mBottomUpdataManager.setLoadListener(mLvStoreList, new BottomUpdataListener() {
            @Override
            public void loadMore() {
                // Everything is loaded when mTotal is nonzero and equals the item count. For
                // example, total 12 with 12 items shows "no more", while total 12 with 10 items
                // shows the progress bar and requests the page that initList last set. The footer
                // stays hidden when the total is 5 or less.
                if (mTotal != 0 && mTotal == mListData.size()) {
                    if (mTotal > 5) {
                        loadingMoreFootView.setVisibility(View.VISIBLE);
                        loadingMoreFootView.showNoMore();
                    } else {
                        loadingMoreFootView.setVisibility(View.GONE);
                    }
                } else {
                    if (mTotal > 5) {
                        loadingMoreFootView.setVisibility(View.VISIBLE);
                        loadingMoreFootView.showBar();
                    } else {
                        loadingMoreFootView.setVisibility(View.GONE);
                    }
                    isShowDialog = false;
                    requestStoreListData();
                }
            }

            @Override
            public void showTop(boolean showTop) {

            }

            @Override
            public void onScroll() {

            }
        });

        mBaseErrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts at page 0 with the loading dialog, re-attaches the adapter, and
                // shows the list containers again while the request is pending.
                page = 0;
                mLvStoreList.setAdapter(mAdapter);
                isShowDialog = true;
                requestStoreListData();
                mErrorpage.setVisibility(View.GONE);
                mLlStoreList.setVisibility(View.VISIBLE);
                mMypfStoreList.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void initTab(StoreListResult.Data dataBean) {
        // Without any filter groups the error page is shown and the list container is hidden, even
        // if items exist.
        if (dataBean.getFilter() != null && dataBean.getFilter().size() > 0) {
            mErrorpage.setVisibility(View.GONE);
            mLlStoreList.setVisibility(View.VISIBLE);
            initFilterData(dataBean.getFilter());
        } else {  //没有筛选条件
            mErrorpage.setVisibility(View.VISIBLE);
            mLlStoreList.setVisibility(View.GONE);
        }
    }

    /**
     * 根据选择后的结果修改tab显示的标题
     *
     * @param view     筛选view
     * @param showText 显示标题文字
     * @param id       选中项id
     */
    private void onRefresh(View view, String showText, String id) {
        // Closes the open dropdown first, then rewrites the tab title only when it differs. A view
        // not found in mViewArray gives -1 and leaves the titles alone.
        mExpandtabStoreList.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !mExpandtabStoreList.getTitle(position).equals(showText)) {
            mExpandtabStoreList.setTitle(showText, position);
        }
    }

    /**
     * 获取view在tab中的位置
     */
    private int getPositon(View tView) {
        // Matches by reference, so it finds the exact ViewLeft or ViewRight instance created in
        // initFilterData.
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化筛选数据
     */
    private void initFilterData(List<StoreListResult.Data.FilterBean> dataBeenList) {
        //从这里开始  添加筛选数据  ↓
        titleList.clear();
        // Clears both lists so that a new filter response rebuilds the tabs instead of adding to
        // the old ones.
        mViewArray.clear();
        for (int i = 0; i < dataBeenList.size(); i++) {
            String filter_type = dataBeenList.get(i).getType();
            String group_name = dataBeenList.get(i).getGroup_name();
            final List<StoreListResult.Data.FilterBean.DataBean> data = dataBeenList.get(i).getData();
            //筛选标题
            if (group_name != null) {
                titleList.add(group_name);
            }
            if (filter_type != null) {
                if (data != null) {
                    //筛选组件(单组件左右排列)
                    if ("1".equals(filter_type)) {

                        final ViewLeft viewLeft = new ViewLeft(this);
                        //将data的list转成新的
                        viewLeft.setData(formatSortGroup(data));
                        // If several items are checked, the last checked index becomes the
                        // selected position.
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).isChecked()) {
                                viewLeft.setSelectedPosition(j);
                            }
                        }
                        // Checked items become default parameters unless their param name is
                        // already in the left list, for example cate_id from the Intent. This
                        // stops the same key from being sent twice.
                        for (int j = 0; j < data.size(); j++) {
                            //如果默认为选中状态则进行获取id和param_name
                            if (data.get(j).isChecked() && data.get(j).getParam_name() != null && data.get(j).getId() != null
                                    && !leftParamList.contains(data.get(j).getParam_name())) {
                                leftParamList.add(data.get(j).getParam_name());
                                leftValueList.add(data.get(j).getId());
                            }
                        }
                        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
                            @Override
                            public void getValue(String showText, String id) {
                                // Updates this tab's title from the selection before the request
                                // is rebuilt.
                                onRefresh(viewLeft, id, showText);
                                //点击筛选信息后进行数据刷新
                                if (showText != null) {
                                    // Finds the left entry whose name matches this group's
                                    // parameter, which is read from its first item, and replaces
                                    // only that value, keeping the pairing by index.
                                    for (int i = 0; i < leftParamList.size(); i++) {
                                        if (leftParamList.get(i).equals(data.get(0).getParam_name())) {
                                            leftValueList.set(i, showText);
                                        }
                                    }
                                }
                                initParamValue();
                                // Clearing the banners makes initList rebuild the banner from the
                                // next response. Clearing the items, together with page 0, starts
                                // the list over.
                                if (mBannerVoList != null) {
                                    mBannerVoList.clear();
                                }
                                if (mListData != null) {
                                    mListData.clear();
                                }
                                page = 0;
                                isShowDialog = true;
                                requestStoreListData();
                            }

                            @Override
                            public void getParamValue(String tab, String param, String param_value) {

                            }
                        });
                        mViewArray.add(viewLeft);
                    } else if ("2".equals(filter_type)) {  //筛选组件(并排多选)
                        final ViewRight viewRight = new ViewRight(this);
                        viewRight.setData(toDiyVoList(data));
                        viewRight.setConfimListener(new ViewRight.ConfimListener() {
                            @Override
                            public void onConfirm(SparseArray<ArrayList<String>> array) {
                                // The right lists are rebuilt from scratch on each confirm. Each
                                // SparseArray key is an index into data, which works because
                                // toDiyVoList keeps data's order.
                                if (array != null) {
                                    rightParamList.clear();
                                    rightValueList.clear();
                                    for (int i = 0; i < array.size(); i++) {
                                        int index = array.keyAt(i);
                                        ArrayList<String> indexValue = array.get(index);
                                        StoreListResult.Data.FilterBean.DataBean filterBean = data.get(index);
                                        String select_type = filterBean.getSelect_type();
                                        String tab = "";
                                        // Groups with no value, or with a single empty string
                                        // (nothing chosen), add no parameter.
                                        if (indexValue == null || indexValue.size() == 0) {
                                            continue;
                                        }
                                        if (indexValue.size() == 1 && "".equals(indexValue.get(0))) {  //没有选择
                                            continue;
                                        }
                                        // Single-select "0" sends param=value. Multi-select "1"
                                        // numbers each non-empty value from 1: param "area" with
                                        // picks ["3","7"] sends area[1]=3 and area[2]=7.
                                        if ("0".equals(select_type)) {  //0单选
                                            if (!TextUtil.isEmpty(filterBean.getParam_name())) {
                                                if (!TextUtil.isEmpty(indexValue.get(0))) {
                                                    rightParamList.add(filterBean.getParam_name());
                                                    rightValueList.add(indexValue.get(0));
                                                }
                                            }
                                        } else if ("1".equals(select_type)) {  //1多选
                                            int selectNum = 1;
                                            for (int j = 0; j < indexValue.size(); j++) {
                                                if (!TextUtil.isEmpty(filterBean.getParam_name())) {
                                                    if (!TextUtil.isEmpty(indexValue.get(j))) {
                                                        rightParamList.add(filterBean.getParam_name() + "[" + selectNum + "]");
                                                        rightValueList.add(indexValue.get(j));

                                                        if ("".equals(tab)) {
                                                            tab = getName(indexValue.get(j), data);
                                                        } else {
                                                            tab = tab + "|" + getName(indexValue.get(j), data);
                                                        }
                                                        selectNum++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                initParamValue();
                                if (mBannerVoList != null) {
                                    mBannerVoList.clear();
                                }
                                if (mListData != null) {
                                    mListData.clear();
                                }
                                // Closes the dropdown, which ViewLeft's path does inside
                                // onRefresh.
                                mExpandtabStoreList.onPressBack();
                                page = 0;
                                isShowDialog = true;
                                requestStoreListData();
                            }
                        });
                        mViewArray.add(viewRight);
                    }
                }
            }
        }//  添加筛选数据  结束   ↑

        // Old tab views are removed before setValue installs the rebuilt titles and views.
        mExpandtabStoreList.removeAllViews();
        mExpandtabStoreList.setValue(titleList, mViewArray, dataBeenList);
        mExpandtabStoreList.setVisibility(View.VISIBLE);
    }


    /**
     * 根据id获取name
     */
    private String getName(String id, List<StoreListResult.Data.FilterBean.DataBean> data) {

        // Looks through the nested items of every group and returns the name of the first one
        // whose id matches, or "" if none does.
        for (int i = 0; i < data.size(); i++) {
            List<AddressItemVo> filterVoList = data.get(i).getData();
            for (int j = 0; j < filterVoList.size(); j++) {
                if (id.equals(filterVoList.get(j).getId())) {
                    return filterVoList.get(j).getName();
                }
            }

        }
        return "";
    }


    /**
     * 刷新参数和参数值列表
     */
    private void initParamValue() {
        // Rebuilt by clearing and appending, left then right. For example, left [cate_id]=[5] and
        // right [area[1]]=[3] give params [cate_id, area[1]] and values [5, 3].
        paramListAll.clear();
        valueListAll.clear();

        paramListAll.addAll(leftParamList);
        valueListAll.addAll(leftValueList);

        paramListAll.addAll(rightParamList);
        valueListAll.addAll(rightValueList);
    }


    /**
     * 格式化传递进去的参数
     */
    private List<DiyVo> toDiyVoList(List<StoreListResult.Data.FilterBean.DataBean> dataBeenList) {
        // Makes one DiyVo per group, in the same order, so the indices ViewRight reports map back
        // to the same positions in data.
        List<DiyVo> voList = new ArrayList<>();
        for (int i = 0; i < dataBeenList.size(); i++) {
            DiyVo vo = new DiyVo();
            vo.setParam_name(dataBeenList.get(i).getParam_name());
            vo.setGroup_name(dataBeenList.get(i).getGroup_name());
            vo.setSelect_type(dataBeenList.get(i).getSelect_type());
            vo.setData(dataBeenList.get(i).getData());
            voList.add(vo);
        }
        return voList;
    }


    /**
     * 格式化传递进去的参数
     */
    private ArrayList<Selected_vo> formatSortGroup(List<StoreListResult.Data.FilterBean.DataBean> dataList) {
        // Keeps id and name in the list's order, so index j lines up with setSelectedPosition(j).
        ArrayList<Selected_vo> mSortVoList = new ArrayList<Selected_vo>();
        for (int i = 0; i < dataList.size(); i++) {
            Selected_vo vo = new Selected_vo();
            vo.setId(dataList.get(i).getId());
            vo.setName(dataList.get(i).getName());
            mSortVoList.add(vo);
        }

        return mSortVoList;
    }

    @Override
    public void initList(StoreListResult.Data dataBean) {
        mErrorpage.setVisibility(View.GONE);
        mMypfStoreList.setVisibility(View.VISIBLE);
        loadingMoreFootView.setVisibility(View.GONE);
        // Only the first page clears the old items and records the total; later pages append to
        // them.
        if (page == 0) {
            mListData.clear();
            mTotal = dataBean.getTotal();
        }
        // The banner is built only when none is held. mBannerVoList then refers to the response's
        // list, which may be null.
        if (mBannerVoList == null || mBannerVoList.size() == 0) {
            mBannerVoList = dataBean.getBanner();
            initBanner(mBannerVoList);
        }

        if (dataBean.getData() != null && dataBean.getData().size() > 0) {
            mListData.addAll(dataBean.getData());
        }
        mAdapter.notifyDataSetChanged();
        // After a first page that has items, the list jumps back to the top.
        if (page ==0 && mListData.size()>0) {
            mLvStoreList.setSelection(0);
        }

        // No total and no banner shows the no-data view and puts the bottom manager into its
        // loading state, as showNoData does.
        if (mTotal == 0 && (mBannerVoList == null || mBannerVoList.size() == 0)) {
            mMypfStoreList.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mBottomUpdataManager.setLoading(true);
        } else if (mTotal > 0 && mTotal > mListData.size()) {
            page++;
            mBottomUpdataManager.setLoading(false);
        } else {
            mBottomUpdataManager.setLoading(false);
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner(final List<BannerVo> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            mBannerStoreList.setVisibility(View.VISIBLE);
            // The model passed to each item is the image URL string from imgUrlList, loaded into
            // that item's drawee view.
            mBannerStoreList.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    if (model != null) {
                        FImage.displayImage((SimpleDraweeView) view, String.valueOf(model));
                    }
                }
            });
            List<String> imgUrlList = new ArrayList<>();
            List<View> viewList = new ArrayList<>();
            // One image view and one URL entry (possibly null) per banner, and clicks look up
            // the banners by position.
            for (int i = 0; i < bannerList.size(); i++) {
                SimpleDraweeView draweeView = new SimpleDraweeView(StoreListActivity.this);
                draweeView.getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.image_default));
                draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                viewList.add(draweeView);
                imgUrlList.add(bannerList.get(i).getImg_url());
            }
            mBannerStoreList.setData(viewList, imgUrlList, null);
            // Click handling uses a copy, because bannerList can be the same object as
            // mBannerVoList, and a filter change clears that list while this delegate is still
            // attached.
            final List<BannerVo> clickList = new ArrayList<>(bannerList);
            mBannerStoreList.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                    // Opens the clicked banner's link, using its title, through the shared jump
                    // helper.
                    YbsJumpToOther.jumpToOtherPage(StoreListActivity.this, clickList.get(position).getLink(), clickList.get(position).getTitle());
                }
            });
        } else {
            mBannerStoreList.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDataErr() {
        // Unlike the network error, this leaves the error image and texts as they currently are.
        mBottomUpdataManager.setLoading(false);
        mErrorpage.setVisibility(View.VISIBLE);
        mLlStoreList.setVisibility(View.GONE);
        mMypfStoreList.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
    }

    @Override
    public void showNetErr() {
        mBottomUpdataManager.setLoading(false);
        mErrorpage.setVisibility(View.VISIBLE);
        mLlStoreList.setVisibility(View.GONE);
        mMypfStoreList.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        // Each bound view is null-checked before the network-specific image, text, tip and button
        // label are set.
        if (mBaseErrImg != null) {
            mBaseErrImg.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
        }
        if (mBaseErrTxt != null) {
            mBaseErrTxt.setText(getResources().getString(R.string.net_err_txt));
        }
        if (mBaseErrTip != null) {
            mBaseErrTip.setVisibility(View.VISIBLE);
        }
        if (mBaseErrBtn != null) {
            mBaseErrBtn.setText(getResources().getString(R.string.net_err_refresh_btn));
        }
    }


    @Override
    public void completeRefresh() {
        // Ends the pull-to-refresh animation after a request finishes.
        mMypfStoreList.refreshComplete();

    }

    @Override
    public void showNoData() {
        // Hides the list and shows the empty view, with the same steps as the empty branch in
        // initList.
        mMypfStoreList.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
        mBottomUpdataManager.setLoading(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests under the presenter's tag so none are left running after
        // the activity is destroyed.
        HttpUtil.cancelTag(mPresenter.Store_List_Tag);
    }
}
