/*
 * Shows a store's reviews as tabbed pages, with one tab for each search tag the server returns.
 * onCreate binds the views, reads the store id and score key from the intent, and asks the
 * presenter for the tags. The presenter then calls back initView, showDataErr or showNetErr.
 * initView either builds a pager of review fragments under a styled tab strip, or shows the error
 * page when no tags come back. The error page's button hides that page and repeats the same
 * request.
 */
package com.selnerel.yingbasha.component.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.comment.fragment.CommentListFragment;
import com.selnerel.yingbasha.component.comment.result.CommentListResult;
import com.selnerel.yingbasha.customview.TabPageIndicator;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.http.HttpUtil;
import com.obrirex.hunbasha.utils.DensityUtil;

import java.util.List;

public class CommentListActivity extends TitleBaseActivity implements CommentListView {

	@BindView(R.id.tpindicator_commentlist)
	TabPageIndicator        mIndicator;
	@BindView(R.id.viewpager_commentlist)
	ViewPager               mViewPager;
	@BindView(R.id.base_err_img)
	ImageView               mBaseErrImg;
	@BindView(R.id.base_err_txt)
	TextView                mBaseErrTxt;
	@BindView(R.id.base_err_tip)
	TextView                mBaseErrTip;
	@BindView(R.id.base_err_btn)
	TextView                mBaseErrBtn;
	@BindView(R.id.errorpage_comment_activity)
	RelativeLayout          mErrorpage;
	private   TextView      mTitle;

	private String              mScore    = "all";
	private String              mStore_id;
	private CommentListPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list_layout);
		// Binding must come after setContentView, because the annotated views are looked up in the
		// inflated layout.
		ButterKnife.bind(this);
		// The title bar view is not among the bound fields, so it is looked up by hand.
		mTitle = (TextView) this.findViewById(R.id.title_bar_title);
		mTitle.setText(this.getResources().getString(R.string.commentlist_title));
		// The intent must be read before the request, since the request uses mStore_id and mScore.
		getIntentData();
		requestTabData();
		addListener();
	}

	@Override
	public void getIntentData() {
		Intent intent = getIntent();
		mStore_id = intent.getStringExtra("store_id");
		// This replaces the "all" default; when the intent has no "key" extra, getStringExtra
		// returns null and mScore becomes null.
		mScore = intent.getStringExtra("key");
	}

	@Override
	public void requestTabData() {
		// The presenter is created once and then reused by every retry from the error button.
		if (mPresenter == null)
			mPresenter = new CommentListPresenter(this);
		mPresenter.getData(mStore_id, mScore);
	}

	@Override
	public void initView(CommentListResult.Data data) {

		// The server's title replaces the resource title only when it is non-empty.
		if (!TextUtils.isEmpty(data.getTitle()))
			mTitle.setText(data.getTitle());

		List<CommentListResult.Search_TagsItem> search_tags = data.getSearch_tags();

		// An empty or missing tag list is treated like a failure and shows the error page instead
		// of the pager.
		if (search_tags != null && search_tags.size() > 0) {
			mErrorpage.setVisibility(View.GONE);
			mIndicator.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.VISIBLE);
			initTabData(search_tags);
			setTabPagerIndicator();
		} else {
			mErrorpage.setVisibility(View.VISIBLE);
			mIndicator.setVisibility(View.GONE);
			mViewPager.setVisibility(View.GONE);
		}
	}

	private void initTabData(List<CommentListResult.Search_TagsItem> tagList) {

		CommentListAdapter adapter = new CommentListAdapter(getSupportFragmentManager(), tagList);
		mViewPager.setAdapter(adapter);
		// Keeps up to three pages on each side of the current one alive, so moving between nearby
		// tabs does not rebuild them.
		mViewPager.setOffscreenPageLimit(3);
		mIndicator.setViewPager(mViewPager);
	}

	@Override
	public void setTabPagerIndicator() {
		mIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
		mIndicator.setDividerColor(ContextCompat.getColor(this, R.color.comment_tab_divider));
		mIndicator.setIndicatorColor(ContextCompat.getColor(this, R.color.comment_tab_select_color));
		mIndicator.setTextColorSelected(ContextCompat.getColor(this, R.color.comment_tab_select_color));
		mIndicator.setTextColor(ContextCompat.getColor(this, R.color.textcolor_primary));
		// The 12dp text size is converted to pixels for the current screen density.
		mIndicator.setTextSize(DensityUtil.dp2px(this, 12f));
	}

	@Override
	public void addListener() {

		// The retry hides the error page before sending the request, so the tabs and pager show
		// while the data loads.
		mBaseErrBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorpage.setVisibility(View.GONE);
				mIndicator.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.VISIBLE);
				requestTabData();
			}
		});
	}

	@Override
	public void showDataErr() {
		mErrorpage.setVisibility(View.VISIBLE);
		mIndicator.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);
	}

	@Override
	public void showNetErr() {
		mErrorpage.setVisibility(View.VISIBLE);
		mIndicator.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);

		// Unlike showDataErr, the network case switches in the network-error image, text and
		// refresh label, and it reveals the tip.
		if (mBaseErrImg != null) {
			mBaseErrImg.setImageDrawable(getResources()
					.getDrawable(R.drawable.net_err));
		}
		if (mBaseErrTxt != null) {
			mBaseErrTxt.setText(getResources().getString(R.string.net_err_txt));
		}
		if (mBaseErrTip != null) {
			mBaseErrTip.setVisibility(View.VISIBLE);
		}
		if (mBaseErrBtn != null) {
			mBaseErrBtn
					.setText(getResources().getString(R.string.net_err_refresh_btn));
		}

		// This replaces the listener set in addListener with one that does the same retry.
		mBaseErrBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorpage.setVisibility(View.GONE);
				mIndicator.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.VISIBLE);
				requestTabData();
			}
		});
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests carrying the presenter's tag when the screen is destroyed.
        HttpUtil.cancelTag(mPresenter.Dp_Lists);
    }

    /**
     * Creates one CommentListFragment per tag; FragmentPagerAdapter calls getItem only when a
     * page's fragment has not been created yet.
     */
    class CommentListAdapter extends FragmentPagerAdapter {

		private List<CommentListResult.Search_TagsItem> search_tags;

		public CommentListAdapter(FragmentManager fm, List<CommentListResult.Search_TagsItem> tagList) {
			super(fm);
			search_tags = tagList;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The title is the name, two spaces, then the count; for example, name Good and num 12
			// give "Good  12".
			return search_tags.get(position).getName() + "  " + search_tags.get(position).getNum();
		}

		@Override
		public Fragment getItem(int position) {
			// Each fragment receives the store id, its tag's key and its position as arguments.
			Bundle bundle = new Bundle();
			bundle.putString("store_id", mStore_id);
			bundle.putString("key", search_tags.get(position).getKey());
			bundle.putInt("position", position);
			CommentListFragment fragment = new CommentListFragment();
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return search_tags.size();
		}
	}
}
