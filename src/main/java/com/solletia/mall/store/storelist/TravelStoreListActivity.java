/*
 * Shows one channel store list fragment under the title 全部店铺 for the industry category passed in
 * the launch intent, and reports that industry id as business data.
 */
package com.solletia.mall.store.storelist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;

@Route(path = "/mall/channel/storelist/TravelStoreListActivity")
public class TravelStoreListActivity extends JHBaseTitleActivity {

    long industryId;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_travel_store_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so industryId and businessJson are already set when the base
        // class's creation runs; a missing extra gives 0.
        industryId= getIntent().getLongExtra("industryCateId",0);
        ReportDataVo reportDataVo=new ReportDataVo();
        reportDataVo.setIndustryId(""+ industryId);
        // businessJson holds the report data, with the industry id as a string.
        businessJson= AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("全部店铺");
        hideTitleBottomLine();
        String destinationName=getIntent().getStringExtra("destinationName");
        // The fragment gets the industry id, 0, the optional destination name and false, and is
        // added to ll_container.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, ChannelStoreListFragment.newFragment(industryId,0,destinationName,false)).commit();

    }

    @Override
    public void initData() {

    }
}
