/*
 * Hosts a single AtlasListFragment in fl_root_view under a fixed title. The fragment is built from
 * the intent's industryId and key_atlas_type, or taken back from saved state under the key
 * "TravelAlbumFragment".
 */
package com.solletia.mall.album.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.album.ui.fragment.AtlasListFragment;

/**
 * @desc :套图 activity
 * （包含一个fragment）
 */
@Route(path = "/mall/solletia/albumorcase/list/TravelAlbumActivity")
public class TravelAlbumActivity extends JHBaseTitleActivity {
    long industryId;
    String type;
    AtlasListFragment mFragment;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_travel_album;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so businessJson, with the industry id as a
        // string, is set before the base activity runs. A missing industryId gives 0.
        industryId = getIntent().getLongExtra("industryId", 0);
        type = getIntent().getStringExtra("key_atlas_type");
        ReportDataVo reportDataVo = new ReportDataVo();
        reportDataVo.setIndustryId(industryId + "");
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // After recreation the saved fragment is taken back under the same key that
        // onSaveInstanceState writes, so no second instance is made.
        if (savedInstanceState != null) {
            mFragment = (AtlasListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "TravelAlbumFragment");
        } else {
            mFragment = AtlasListFragment.getInstance(industryId, true, type);
        }
        mTitleBar.setTitle(R.string.mall_travel_album_title);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root_view, mFragment).commit();

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current fragment under "TravelAlbumFragment", the key that initViews reads on
        // restore.
        getSupportFragmentManager().putFragment(outState, "TravelAlbumFragment", mFragment);
    }

    @Override
    public boolean isIgnored() {
        return false;
    }
}
