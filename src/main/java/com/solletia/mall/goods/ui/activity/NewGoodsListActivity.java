/*
 * Lists the goods of one product category, optionally limited to one store, by hosting a
 * GoodsListFragment. Every parameter is read from the intent by hand and guarded by hasExtra, so
 * an absent extra keeps the field's initial value, which is true for the filter and refresh flags
 * and zero, false or null for the rest. onCreate reads the category and store ids to build the
 * report JSON before the base class is created. initViews reads the remaining extras, picks the
 * title and adds the fragment.
 */
package com.solletia.mall.goods.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.fragment.GoodsListFragment;

@Route(path = "/mall/goods/newGoodsList")
public class NewGoodsListActivity extends JHBaseTitleActivity {
	/**
	 * The reading that fills these fields is done explicitly in onCreate and initViews below,
	 * under these same names.
	 */
	@Param(name = "product_cate_id")
	private long productCateId;
	@Param(name = "store_id")
	private long storeId;
	@Param(name = "product_cate_name")
	private String cateName;
	@Param(name = "is_from_store")
	private boolean fromStore;
	@Param(name = "param_destination")
	private String destination;
	@Param(name = "cate_type")
	private int mCateId;
	@Param(name = "is_show_FILTER")
	private boolean isShowFilterMenu=true;
	@Param(name = "is_need_refresh")
	private boolean isNeedRefresh=true;

	@Override
	public int layoutId() {
		return R.layout.mall_activity_lvpai_goods_list;
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		ReportDataVo dataVo=new ReportDataVo();
		// Only ids that are actually present are written to the report, so an absent store id is
		// left out of it.
		if(getIntent().hasExtra("product_cate_id")){
			productCateId = getIntent().getLongExtra("product_cate_id", 0);
			dataVo.setIndustryId(productCateId+"");
		}
		if(getIntent().hasExtra("store_id")){
			storeId = getIntent().getLongExtra("store_id", 0);
			dataVo.setStoreId(storeId+"");
		}
		businessJson = AbJsonParseUtils.getJsonString(dataVo);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		if(getIntent().hasExtra("is_from_store")){
			fromStore = getIntent().getBooleanExtra("is_from_store", false);
		}
		if(getIntent().hasExtra("product_cate_name")){
			cateName = getIntent().getStringExtra("product_cate_name");
		}
		if(getIntent().hasExtra("cate_type")){
			mCateId = getIntent().getIntExtra("cate_type",0);
		}
		if(getIntent().hasExtra("is_show_FILTER")){
			isShowFilterMenu = getIntent().getBooleanExtra("is_show_FILTER", true);
		}
		if(getIntent().hasExtra("param_destination")){
			destination = getIntent().getStringExtra("param_destination");
		}
		if(getIntent().hasExtra("is_need_refresh")){
			isNeedRefresh = getIntent().getBooleanExtra("is_need_refresh", true);
		}
		// 2071 is the travel-photo suit category
		if(!fromStore){
			if (productCateId == 2071L) {
				mTitleBar.setTitle("旅拍套系");
			}else {
				mTitleBar.setTitle(AbStringUtils.nullOrString(cateName)+"全部商品");
			}
		}else {
			if (productCateId == 2071L) {
				mTitleBar.setTitle("全部套系");
			}else {
				mTitleBar.setTitle("全部商品");
			}
		}
		// The fragment is only added when the container is empty, so a recreated activity that
		// already restored its fragment does not get a second one.
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.container, GoodsListFragment.newInstance(fromStore, productCateId,storeId,destination,isShowFilterMenu,isNeedRefresh));
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * There is nothing to load here, because all setup happens in onCreate and initViews.
	 */
	@Override
	public void initData() {

	}

}
