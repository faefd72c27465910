/*
 * Lists the shops passed in the "latlng" extra. When fine location permission is granted, each
 * shop is labelled with its distance from the user's stored position, and the nearest shop is
 * flagged. Tapping a row opens NavigationActivity focused on that row. The map button opens
 * NavigationActivity with no row chosen. Distances are filled in before the list is handed to the
 * adapter, so rows are built with their labels.
 */
package com.solletia.mall.store.commonstore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.store.commonstore.adapter.ShopListAdapter;
import com.solletia.mall.store.vo.ShopListInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/storedetails/ShopListActivity")
public class ShopListActivity extends JHBaseActivity {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    private List<ShopListInfo> mLList;
    private String mStoreId;
    //行业id
    private String mIndustryId;
    private String mTitle = "";

    @Override
    public int layoutId() {
        return R.layout.mall_activity_shop_list;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read and the report JSON assigned before super.onCreate, so the base class
        // sees them when it runs.
        mIndustryId = getIntent().getStringExtra("industryId");
        mStoreId = getIntent().getStringExtra("storeId");
        //埋点
        ReportDataVo businessJsonVo = new ReportDataVo();
        businessJsonVo.setStoreId(mStoreId);
        businessJson = AbJsonParseUtils.getJsonString(businessJsonVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleTv.setText(R.string.mall_shop_list);
    }

    @Override
    public void initData() {
        mLList = (List<ShopListInfo>) getIntent().getSerializableExtra("latlng");
        ShopListAdapter adapter = new ShopListAdapter(mContext);
        // Only fine location permission is checked. Without it, distances are cleared rather than
        // computed.
        boolean isGranted = AbRxPermission.isGranted(this, "android.permission.ACCESS_FINE_LOCATION");

        RecyclerBuild build = new RecyclerBuild(mRecyclerView).bindAdapter(adapter,true).setLinerLayout(true)
                .setItemSpaceWithMargin(true,true, AbDisplayUtil.dip2px(25.0F),
                        AbDisplayUtil.dip2px(25.0F),-1,-1,false);

        // Runs before addAll, so the adapter receives shops that already carry their distance and
        // nearby flags.
        initDistance(isGranted);
        adapter.addAll(mLList);

        if(getIntent().getStringExtra("title")!=null){
            mTitle = getIntent().getStringExtra("title");
        }

        // The row position becomes NavigationActivity's "item", which picks the shop to centre. A
        // copy of the list travels with it.
        build.setOnItemClickLis((hfRcv, holder, position) -> ARouter.getInstance().build("/mall/store/NavigationActivity")
                .withParcelableArrayList("latlng", new ArrayList<>(mLList)).withInt("item", position)
                .withString("title",mTitle)
                .withString("store_id",mStoreId)
                .withString("industryCateId",mIndustryId)
                .navigation());

    }

    private void initDistance(boolean isGranted) {

        // Guarded by checkNotEmptyList, so an empty list is left untouched.
        if (AbPreconditions.checkNotEmptyList(mLList)) {
            if (isGranted) {
                initListVisiable();
            } else {
                initListInVisiable();
            }
        }

    }

    private void initListInVisiable() {
        for (ShopListInfo info : mLList) {
            // Without permission, every shop is unflagged and its distance text is blanked.
            info.setMNearby(false);
            info.setAddressDistance("");
        }
    }

    private void initListVisiable() {
        // Keeps a running minimum: pos is the nearest index so far and dis is its distance. For
        // distances 3.2, 1.5 and 2.0, index 0 is flagged first, then index 1 takes the flag from
        // it, and index 2 stays unflagged. On a tie the earlier shop keeps the flag. Null entries
        // are skipped.
        int pos = 0;
        double dis = 0.00;
        for (int i = 0; i < mLList.size(); i++) {
            ShopListInfo info = mLList.get(i);
            if (info != null) {
                double bd = countDistance(info);
                if (i == 0) {
                    info.setMNearby(true);
                    pos = i;
                    dis = bd;
                } else {
                    if (dis > bd) {
                        info.setMNearby(true);
                        mLList.get(pos).setMNearby(false);
                        dis = bd;
                        pos = i;
                    } else {
                        info.setMNearby(false);
                    }
                }
            }
        }
    }

    private double countDistance(ShopListInfo info) {
        // The shop's coordinates are scaled by 1e6 to degrees and compared with the user's
        // latitude and longitude from UserInfoPreference. The label uses formatDecimal with one
        // decimal place and a "km" suffix, and the raw distance is returned for comparison.
        double distance = LocationHelper.getDistance(info.getLatitude() / 1e6, info.getLongitude() / 1e6,
                UserInfoPreference.getInstance().getLat(), UserInfoPreference.getInstance().getLng());
        String stringDistance = AbNumberUtils.formatDecimal(Double.valueOf(distance),1);
        info.setAddressDistance( stringDistance+ "km");
        return distance;
    }

    @OnClick({R.id.ll_back,R.id.ll_go_to_map})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_go_to_map:
                // Without a shop list there is nothing to show, so the button does nothing.
                if(mLList == null){
                    return;
                }
                // No "item" extra is sent, so NavigationActivity falls back to -1: it opens the
                // first shop and zooms to fit all markers.
                ARouter.getInstance().build("/mall/store/NavigationActivity")
                        .withParcelableArrayList("latlng", new ArrayList<>(mLList))
                        .withString("title", mTitle)
                        .withString("store_id", mStoreId)
                        .withString("industryCateId", mIndustryId)
                        .navigation();
                break;
        }
    }
}
