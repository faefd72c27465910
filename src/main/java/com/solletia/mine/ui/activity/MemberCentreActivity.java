/*
 * Member centre screen: a header with the signed-in user's avatar, name and level title from
 * BaseApplication.mUserInfoVo, above a list of membership levels. Pull-to-refresh is the only
 * loading path, since load-more is switched off, and autoRefresh starts it. LevelPresenter answers
 * through onGetLevelSuccess, which marks every level at or below the user's own as reached before
 * adding the items. MemberAdapter gives each of the first four rows a level icon, and the marked
 * state drives the icon's selected look.
 */
package com.solletia.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.widgets.pullrefresh.RefreshHelper;
import com.solletia.component.widgets.recycleview.UniversalWrap;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.LevelVo;
import com.solletia.mine.presenter.LevelPresenter;
import com.solletia.mine.ui.view.ILevelView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path= "/app/mine/MemberCentreActivity")
public class MemberCentreActivity extends JHBaseTitleActivity implements ILevelView {
    private RefreshHelper mRefreshHelper;
    private LevelPresenter mLevelPresenter;
    @BindView(R.id.iv_header)
    SimpleDraweeView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_member_title)
    TextView mTvMemberTitle;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    /**
     * Drawable ids for the level icons, indexed by list position: row 0 gets the first and row 3
     * the fourth.
     */
    private List<Integer> mLevelIds = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mLevelPresenter = new LevelPresenter();
        mTitleBar.setTitle(R.string.member_center);
        // Round avatar scaled to fit inside the view. The header is set once here; later refreshes
        // do not update it.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvHeader).setUrl(BaseApplication.mUserInfoVo.getAvatar(), null)
                .setRoundImage(true)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .builder();
        setText(mTvName, BaseApplication.mUserInfoVo.getUname());
        setText(mTvMemberTitle, BaseApplication.mUserInfoVo.getUlevel_name());
        mLevelIds.add(R.drawable.ic_vip1_selector);
        mLevelIds.add(R.drawable.ic_vip2_selector);
        mLevelIds.add(R.drawable.ic_vip3_selector);
        mLevelIds.add(R.drawable.ic_vip4_selector);

        ListBasedAdapterWrap adapter = new UniversalWrap.Builder<>().bindAdapter(new MemberAdapter(), mRvData)
                .setLinearLayoutManager()
                .build().getAdapter();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Called only with true, because refresh is the only loading path on this screen.
                mLevelPresenter.getLevelExplain(true, mRefreshHelper, MemberCentreActivity.this);
            }
        }).setEnableLoadMore(false);

        // Created after the listener is registered; the callback reads the field only when a
        // refresh fires.
        mRefreshHelper = new RefreshHelper<>(mRefreshLayout, adapter);
    }

    @Override
    public void initData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetLevelSuccess(HttpResult<LevelVo> httpResult) {
        if (httpResult != null && httpResult.getData() != null && !CollectionUtils.isEmpty(httpResult.getData().getList())) {
            LevelVo data = httpResult.getData();
            // Looked up once for the whole loop. If the user's level has no matching Level, no
            // item is marked, but all items are still added below.
            LevelVo.Level currentLevel = LevelVo.Level.keyOf(BaseApplication.mUserInfoVo.getUlevel());
            int size = data.getList().size();
            for (int i = 0; i < size; i++) {
                LevelVo.ItemVo itemVo = data.getList().get(i);
                if (itemVo == null || currentLevel == null) {
                    continue;
                }
                // Items whose level has no matching Level are skipped and stay unmarked.
                LevelVo.Level level = LevelVo.Level.keyOf(itemVo.getLevel());
                if (level == null) {
                    continue;
                }
                // levels up to the user's own are marked as reached
                if (level.getId() <= currentLevel.getId()) {
                    // Example: with the user's Level id 2, items whose Level ids are 1 and 2 are
                    // marked, and an item with id 3 is not.
                    itemVo.setSelect(true);
                }
            }
            // Items are added only when the response has a non-empty list; otherwise nothing is
            // added.
            mRefreshHelper.addAll(data.getList());
        }
    }

    @Override
    public void onGetLevelFailure(Throwable e) {

    }

    /**
     * Starts empty; RefreshHelper adds the items delivered to onGetLevelSuccess.
     */
    public class MemberAdapter extends ListBasedAdapterWrap<LevelVo.ItemVo, ViewHolderHelper> {

        public MemberAdapter() {
            super(new ArrayList<LevelVo.ItemVo>());
            addItemLayout(R.layout.item_member);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper helper, LevelVo.ItemVo itemVo, int position) {
            LevelVo.Level level = LevelVo.Level.keyOf(itemVo.getLevel());
            // An unknown level shows an empty title instead of failing.
            helper.setText(R.id.tv_member_title, level == null ? "" : level.getName())
                .setText(R.id.tv_desc, itemVo.getDesc())
                .setText(R.id.tv_privilege, itemVo.getTequan());
            // Only the first four positions have an icon; rows beyond the fourth leave the icon
            // view as it is.
            if (mLevelIds.size() > position) {
                ImageView imageView = (ImageView) helper.getView(R.id.iv_member);
                imageView.setImageResource(mLevelIds.get(position));
                // The selected state lets the selector drawable show reached levels differently
                // from unreached ones.
                imageView.setSelected(itemVo.isSelect());
            }
        }
    }
}
