/*
 * Shows one store's menu as a grouped list, the detail of the chosen item and a consult button
 * bar. In onCreate the route ids are injected and the report JSON is built before the base class
 * is created. initViews then prepares the list adapter and two empty-view helpers, and initData
 * creates the presenter and asks it for the menu list and the consult button data. The presenter
 * answers through the IMenuDetailView callbacks: setMenuList flattens the groups and picks an
 * item, setDataSuccess fills the detail pane, and setDataError and the empty checks gray out
 * either the whole layout or only the detail. The adapter's flat row list is shared state, because
 * tap positions and selection indexes both refer to it.
 */
package com.solletia.mall.goods.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.common.view.BottomButtonView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.presenter.IMenuDetailPresenter;
import com.solletia.mall.goods.presenter.impl.MenuDetailPresenterImpl;
import com.solletia.mall.goods.ui.adapter.MenuItemAdapter;
import com.solletia.mall.goods.ui.view.IMenuDetailView;
import com.solletia.mall.goods.vo.MenuDetailVo;
import com.solletia.mall.goods.vo.MenuItemVo;
import com.solletia.mall.goods.vo.MenuListVo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/goods/menu")
public class MenuActivity extends JHBaseTitleActivity implements IMenuDetailView {
    @BindView(R2.id.rl_menu_detail)
    RelativeLayout mRlMenuDetail;
    @BindView(R2.id.rv_menu_list)
    RecyclerView mRvMenuList;
    @BindView(R2.id.sv_detail)
    ScrollView mSvDetail;
    @BindView(R2.id.tv_package_content)
    TextView mTvPackageContent;
    @BindView(R2.id.rl_package)
    RelativeLayout mRlPackage;
    @BindView(R2.id.iv_menu_logo)
    ImageView mIvMenuLogo;
    @BindView(R2.id.fl_menu_container)
    FrameLayout mFlMenuContainer;
    @BindView(R2.id.tv_menu_tip)
    TextView mTvMenuTip;
    @BindView(R2.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R2.id.tv_series_content)
    TextView mTvSeriesContent;
    @BindView(R2.id.rl_series)
    RelativeLayout mRlSeries;
    @BindView(R2.id.li_bottom_button)
    LinearLayout mLlBottomButton;
    /**
     * These three ids are filled from intent extras of the same names by the ARouter injection in
     * onCreate, and they stay zero when an extra is absent.
     */
    @Autowired(name = "store_id")
    long mStoreId;
    @Autowired(name = "goods_id")
    long mGoodsId;
    @Autowired(name = "cate_id")
    long mIndustryCateId;
    private MenuItemAdapter mMenuItemAdapter;
    private IMenuDetailPresenter mIMenuDetailPresenter;
    /**
     * Two helpers cover two scopes: the first grays the whole menu layout, and the second grays
     * only the detail scroll view, so a failed detail still leaves the list usable.
     */
    private AbEmptyViewHelper mAbEmptyViewHelperAll;
    private AbEmptyViewHelper mAbEmptyViewHelper;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_menu;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to come first, because the report built next reads the ids. businessJson
        // is set before super.onCreate, so it is already filled when the base class's creation
        // runs.
        ARouter.getInstance().inject(this);
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setStoreId(mStoreId + "");
        // The store id is always reported, as "0" when it was absent, but the goods id is only
        // added when it is nonzero.
        if (mGoodsId != 0) {
            reportDataVo.setGoodsId(mGoodsId + "");
        }
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("详情");
        mMenuItemAdapter = new MenuItemAdapter(mContext);
        new RecyclerBuild(mRvMenuList).setLinerLayout(true).bindAdapter(mMenuItemAdapter, false);
        mAbEmptyViewHelperAll = new AbEmptyViewHelper(mRlMenuDetail, this);
        mAbEmptyViewHelperAll.setEmptyViewData(getString(R.string.mall_goods_no_goods), R.drawable.mall_ic_no_goods);
        mAbEmptyViewHelper = new AbEmptyViewHelper(mSvDetail, this);
        mAbEmptyViewHelper.setEmptyViewData(getString(R.string.mall_goods_no_goods), R.drawable.mall_ic_no_goods);
    }


    @Override
    public void initData() {
        // Both requests go out together. Their results come back through setMenuList and
        // setConsultButtonInfo.
        mIMenuDetailPresenter = new MenuDetailPresenterImpl(this, this);
        mIMenuDetailPresenter.getMenuList(mStoreId);
        mIMenuDetailPresenter.getConsultButtonInfo(mStoreId, mIndustryCateId);
        mMenuItemAdapter.setOnAdapterItemListener(new MultiItemTypeRecyclerAdapter.OnAdapterClickListener() {

            @Override
            public void onclick(int i, ViewRecycleHolder viewRecycleHolder) {
                // The holder's adapter position indexes the flat list built in setMenuList, which
                // also holds the group header rows.
                long productId = mMenuItemAdapter.getDatas().get(viewRecycleHolder.getAdapterPosition()).getProductId();
                // Rows whose product id is not positive are ignored, so tapping them neither moves
                // the highlight nor loads a detail.
                if (productId > 0) {
                    AnalysisUtils.getInstance().setPreAnalysisData(viewRecycleHolder.getConvertView(), "item", null, new ActionAppDataVo(productId + "", null));
                    // The highlight is moved and redrawn before the detail request, so the row
                    // shows as chosen while its detail loads.
                    mMenuItemAdapter.setSelected(viewRecycleHolder.getAdapterPosition());
                    mMenuItemAdapter.notifyDataSetChanged();
                    mIMenuDetailPresenter.getMenuDetail(productId);
                }
            }
        });
    }

    /**
     * Flattens the groups into one row list, with each group's header row followed by its items.
     * For groups A with two items and B with one, the list becomes [A header, a1, a2, B header,
     * b1], at indexes 0 to 4.
     */
    @Override
    public void setMenuList(List<MenuListVo> list) {
        if (AbPreconditions.checkNotEmptyList(list)) {
            mAbEmptyViewHelperAll.hideEmptyView();
            List<MenuItemVo> menuItemVoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                MenuItemVo menuItemVo = new MenuItemVo();
                menuItemVo.setMenuPrice(list.get(i).getName());
                // Only headers after the first group get the separator line, so in the example
                // just B's header at index 3 shows it.
                if (i > 0) {
                    menuItemVo.setShowLine(true);
                }
                menuItemVoList.add(menuItemVo);
                menuItemVoList.addAll(list.get(i).getData());
            }

            // When a goods id was passed in, its flat index is selected and its detail loaded. If
            // no row matches, nothing is selected and no detail is requested.
            if (mGoodsId > 0) {
                for (int i = 0; i < menuItemVoList.size(); i++) {
                    if (mGoodsId == menuItemVoList.get(i).getProductId()) {
                        mMenuItemAdapter.setSelected(i);
                        mIMenuDetailPresenter.getMenuDetail(mGoodsId);
                        break;
                    }
                }
            } else {
                // Index 1 is the first item of the first group, because index 0 is its header. The
                // guard needs at least two rows, so a lone header plus one item still loads that
                // item's detail. This default is loaded but not marked selected.
                if (menuItemVoList.size() > 1) {
                    MenuItemVo menuItemVo = menuItemVoList.get(1);
                    mIMenuDetailPresenter.getMenuDetail(menuItemVo.getProductId());
                }
            }

            // The rows are handed to the adapter only after the selection index has been set, and
            // that index counts positions in this same list.
            mMenuItemAdapter.replaceAll(menuItemVoList);
        } else {
            // A null or empty list grays out the whole menu layout.
            mAbEmptyViewHelperAll.showGrayView(true);
        }
    }


    @Override
    public void setDataCommonCall(int commonCallFlag, Throwable error) {
    }

    /**
     * successFlag is not read. Each optional section is hidden when its text is null according to
     * AbStringUtils.isNull, and shown with that text otherwise.
     */
    @Override
    public void setDataSuccess(int successFlag, MenuDetailVo menuDetailVo) {
        if (menuDetailVo != null) {
            mAbEmptyViewHelper.hideEmptyView();
            if (AbStringUtils.isNull(menuDetailVo.getPackageContent())) {
                mRlPackage.setVisibility(View.GONE);
            } else {
                mRlPackage.setVisibility(View.VISIBLE);
                mTvPackageContent.setText(menuDetailVo.getPackageContent());
            }

            if (!AbStringUtils.isNull(menuDetailVo.getDetailsContent())) {
                ComponentManager manager = ComponentManager.getInstance();
                // The HTML details are only shown when a WebviewService component is registered.
                // Otherwise the container keeps whatever it held before.
                if (manager.getService(WebviewService.class.getSimpleName()) != null) {
                    WebviewService webviewService = (WebviewService) manager.getService(WebviewService.class.getSimpleName());
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment fragment = webviewService.loadHtml(webviewService.getCommonFragment(), menuDetailVo.getDetailsContent());
                    // replace swaps out the fragment of the previously shown item.
                    // commitAllowingStateLoss does not throw after the state is saved, but then
                    // the change can be lost on restore.
                    ft.replace(R.id.fl_menu_container, fragment);
                    ft.commitAllowingStateLoss();
                }
            }

            if (AbStringUtils.isNull(menuDetailVo.getMenuDesc())) {
                mTvMenuTip.setVisibility(View.GONE);
            } else {
                mTvMenuTip.setVisibility(View.VISIBLE);
                mTvMenuTip.setText(menuDetailVo.getMenuDesc());
            }

            if (AbStringUtils.isNull(menuDetailVo.getPriceTips())) {
                mTvPriceTip.setVisibility(View.GONE);
            } else {
                mTvPriceTip.setVisibility(View.VISIBLE);
                mTvPriceTip.setText(menuDetailVo.getPriceTips());
            }

            if (AbStringUtils.isNull(menuDetailVo.getWeddingSetContent())) {
                mRlSeries.setVisibility(View.GONE);
            } else {
                mRlSeries.setVisibility(View.VISIBLE);
                mTvSeriesContent.setText(menuDetailVo.getWeddingSetContent());
            }

        } else {
            // A null detail grays only the detail pane and leaves the list in place.
            mAbEmptyViewHelper.showGrayView(true);
        }
    }

    @Override
    public void setDataError(int errorFlag, Throwable error) {
        // Flag 0 grays the whole layout and flag 1 only the detail pane. Any other flag changes
        // nothing.
        if (errorFlag == 0) {
            mAbEmptyViewHelperAll.showGrayView(true);
        } else if (errorFlag == 1) {
            mAbEmptyViewHelper.showGrayView(true);
        }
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
    public void setConsultButtonInfo(DemandVo demandVo) {
        // The old views are removed first, so a repeated callback replaces the button bar instead
        // of adding a second one.
        mLlBottomButton.removeAllViews();
        BottomButtonView bottomButtonView = new BottomButtonView();
        mLlBottomButton.addView(bottomButtonView.getBottomButtonView(this, 0, 0L, mStoreId, mIndustryCateId, false, false, null, demandVo));
    }
}
