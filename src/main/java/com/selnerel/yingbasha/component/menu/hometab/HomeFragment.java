/*
 * Drives the home tab: a pull-to-refresh list whose header holds a main banner, a navigation grid,
 * an ad banner, six themed entry tiles, a horizontal recommendation strip and an incubation-state
 * card, with recommended activities as the list rows. The fragment is the view half of
 * HomeFragmentPresenter: it forwards refresh, version, client-id and info requests to the
 * presenter, and the presenter answers through the HomeFragmentView callbacks such as initHead,
 * updataAppDialog, showNetErr and refreshComplete. Startup runs in a fixed order:
 * onCreateFragmentView binds views and listeners, then showBabySectionActivity either opens the
 * baby-section screen or goes straight to locationCity. locationCity settles a current city from
 * preferences and usually ends in getClientId or updataApp, and updataApp starts the version check
 * and the first refresh. Download progress and the install step go through setPbValue and
 * setBtnUpgrapy, which use the dialog views that updataAppDialog stores in fields.
 */
package com.selnerel.yingbasha.component.menu.hometab;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.activities.ActivitiesActivity;
import com.selnerel.yingbasha.component.loading.BabySectionActivity;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.adapter.HomeActivityListAdapter;
import com.selnerel.yingbasha.component.menu.hometab.adapter.NavigationAdapter;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.menu.hometab.result.NewestVersionResult;
import com.selnerel.yingbasha.component.menu.hometab.selectcity.SelectCityActivity;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.selnerel.yingbasha.component.menu.hometab.vo.IncubationInfoVo;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.WelfareLoginActivity;
import com.selnerel.yingbasha.component.mine.mineitem.TrialCenter.TimeUtils;
import com.selnerel.yingbasha.component.setting.personaldata.incubationstatu.IncubationStateActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.BabyCurrentStateActivity;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.utils.IncubationStateUtils;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.utils.PoplayerUtils;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.fragment.BaseFragment;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;
import com.obrirex.hunbasha.sharepreference.CityVo;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.DirUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is Home.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView {

	/**
	 * Header view inflated in onCreateFragmentView; almost every header widget below is looked up
	 * inside it rather than in the fragment layout.
	 */
	private View                             mHeadView;
	private LayoutInflater                   mLayoutInflater;
	/**
	 * Error panel shared by showDataErr and showNetErr; it starts hidden and initHead hides it
	 * again after a successful load.
	 */
	private RelativeLayout                   mNet_data_err;
	private TextView                         mErr_txt;
	private TextView                         mErr_tips;
	private ImageView                        mErr_img;
	private TextView                         mErr_btn;
	private TextView                         tv_recommend_title;
	@BindView(R.id.myptr_home)
	MyPtrFramLayout                          mMyptrHome;
	@BindView(R.id.lv_home)
	ListView                                 mLvHome;
	@BindView(R.id.title_bar)
	RelativeLayout                           title_bar;
	@BindView(R.id.title_bar_line)
	View                                     title_bar_line;
	@BindView(R.id.tv_address)
	TextView                                 mTvAddress;
	private BGABanner                        mHomeBanner;
	private BGABanner                        mAd_banner;
	private UnscrollableGridView             gv_navigation;
	private RelativeLayout                   rl_recommend_layout;
	private RecyclerView                     rv_recommend;
	/**
	 * Rebuilt by each initBanner call that gets a non-empty list, so it holds the titles of the
	 * last such banner; it includes entries without an image, so its indexes can differ from the
	 * slides shown.
	 */
	private List<String>                     bannerOrAdTitleList = new ArrayList<>();
	private HomeFragmentPresenter            mHomeFragmentPresenter;
	/**
	 * Views of the update dialog, kept in fields so setPbValue and setBtnUpgrapy can reach them;
	 * both methods need updataAppDialog to have built that dialog first.
	 */
	private TextView                         upgrap_title;
	private ProgressBar                      upgrapb_pb;
	private TextView                         tv_ok;
	/**
	 * Set to true when locationCity matches the stored location to a city or the user accepts the
	 * switch dialog; no code in this class sets it back to false.
	 */
	private boolean                          ISLOCATIONCITY      = false;
	/**
	 * Backing list of listAdapter; initHead clears and refills this same instance so the adapter
	 * keeps seeing it.
	 */
	private List<HomeFragmentIndexResult.RecActivityItem> list   = new ArrayList<>();
	private HomeActivityListAdapter          listAdapter;
	private View                             footView;
	private TextView                         footViewBtn;
	private LinearLayout                     ll_incubation_state_layout;
	private LinearLayout                     gone_incubation_state_layout_btn;
	private TextView                         tv_baby_status_text;
	private HomeRecommendAdapter             recommendAdapter;
	private TextView                         mAllActivitiesBtn;

	private RelativeLayout home_recommend1_layout;
	private RelativeLayout home_recommend2_layout;
	private RelativeLayout home_recommend3_layout;
	private RelativeLayout home_recommend4_layout;
	private RelativeLayout home_recommend5_layout;
	private RelativeLayout home_recommend6_layout;

	private SimpleDraweeView home_recommend1;
	private SimpleDraweeView home_recommend2;
	private SimpleDraweeView home_recommend3;
	private SimpleDraweeView home_recommend4;
	private SimpleDraweeView home_recommend5;
	private SimpleDraweeView home_recommend6;

	private LinearLayout home_recommend_layout1;
	private LinearLayout home_recommend_layout2;

	private TextView home_recommend1_text;
	private TextView home_recommend2_text;
	private TextView home_recommend3_text;
	private TextView home_recommend4_text;
	private TextView home_recommend5_text;
	private TextView home_recommend6_text;

	private TextView home_recommend1_text2;
	private TextView home_recommend2_text2;
	private TextView home_recommend3_text2;
	private TextView home_recommend4_text2;
	private TextView home_recommend5_text2;
	private TextView home_recommend6_text2;

	/**
	 * Request codes that let onActivityResult tell the city picker result from the baby-section
	 * result.
	 */
	private final int REQUEST_SELECT_CITY_CODE  = 0;
	private final int REQUEST_BABY_SECTION_CODE = 1;

	/**
	 * Inflates the fragment and header layouts, binds views, creates the presenter, attaches
	 * header and footer to the list, sizes both banners to the screen width, wires listeners and
	 * finally starts the baby-section and city flow.
	 */
	@Override
	public View onCreateFragmentView(LayoutInflater inflater,
	                                 ViewGroup container,
	                                 Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		View parent = inflater.inflate(R.layout.fragment_home, null);
		mNet_data_err = (RelativeLayout) parent.findViewById(R.id.home_data_err);
		mNet_data_err.setVisibility(View.GONE);
		mErr_txt = (TextView) parent.findViewById(R.id.base_err_txt);
		mErr_tips = (TextView) parent.findViewById(R.id.base_err_tip);
		mErr_img = (ImageView) parent.findViewById(R.id.base_err_img);
		mErr_btn = (TextView) parent.findViewById(R.id.base_err_btn);
		// Binding must happen before the presenter is created and before addLisener, since both
		// rely on mMyptrHome, mLvHome and mTvAddress.
		ButterKnife.bind(this, parent);
		mHomeFragmentPresenter = new HomeFragmentPresenter(this);

		mHeadView = inflater.inflate(R.layout.home_listview_head_layout, null);

		// The header is added before setAdapter, the order ListView needs on older platform
		// versions.
		mLvHome.addHeaderView(mHeadView);
		listAdapter = new HomeActivityListAdapter((BaseActivity) getActivity(), list);
		mLvHome.setAdapter(listAdapter);

		footView = inflater.inflate(R.layout.home_listview_foot_layout, null);

		footViewBtn = (TextView) footView.findViewById(R.id.btn);
		mLvHome.addFooterView(footView);

		// The footer button stays hidden until initHead finds recommended activities.
		footViewBtn.setVisibility(View.GONE);

		mHomeBanner = (BGABanner) mHeadView.findViewById(R.id.home_banner);
		ViewGroup.LayoutParams home_banner_params = mHomeBanner.getLayoutParams();
		home_banner_params.width = Constants.DISPLAY_WIDTH;
		// Keeps a 750:380 aspect ratio with integer math; for a 1080-pixel-wide screen the height
		// is 1080 * 380 / 750 = 547.
		home_banner_params.height = Constants.DISPLAY_WIDTH * 380 / 750;
		mHomeBanner.setLayoutParams(home_banner_params);

		gv_navigation = (UnscrollableGridView) mHeadView.findViewById(R.id.gv_navigation);
		mAd_banner = (BGABanner) mHeadView.findViewById(R.id.ad_banner);

		ViewGroup.LayoutParams ad_banner_params = mAd_banner.getLayoutParams();
		ad_banner_params.width = Constants.DISPLAY_WIDTH;
		// Keeps a 750:160 aspect ratio; for a 1080-pixel-wide screen the height is 1080 * 160 /
		// 750 = 230.
		ad_banner_params.height = Constants.DISPLAY_WIDTH * 160 / 750;
		mAd_banner.setLayoutParams(ad_banner_params);
		tv_recommend_title = (TextView) mHeadView.findViewById(R.id.tv_recomment_title);
		rl_recommend_layout = (RelativeLayout) mHeadView.findViewById(R.id.rl_recommend_layout);
		ll_incubation_state_layout = (LinearLayout) mHeadView.findViewById(R.id.home_incubation_state_layout);

		gone_incubation_state_layout_btn = (LinearLayout) mHeadView.findViewById(R.id.gone_incubation_layout_btn);
		tv_baby_status_text = (TextView) mHeadView.findViewById(R.id.baby_status_text);

		mAllActivitiesBtn = (TextView) mHeadView.findViewById(R.id.all_activities_btn);

		rv_recommend = (RecyclerView) mHeadView.findViewById(R.id.rv_hot_recommend);
		// Horizontal layout so the recommendation cards scroll sideways inside the vertical list
		// header.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		rv_recommend.setLayoutManager(linearLayoutManager);

		// addLisener needs the header widgets found above and the footer button, so it must run
		// after those lookups.
		addLisener();

		home_recommend_layout1 = (LinearLayout) mHeadView.findViewById(R.id.home_recommend_layout1);
		home_recommend_layout2 = (LinearLayout) mHeadView.findViewById(R.id.home_recommend_layout2);

		home_recommend1_layout = (RelativeLayout) mHeadView.findViewById(R.id.home_recommend1_layout);
		home_recommend2_layout = (RelativeLayout) mHeadView.findViewById(R.id.home_recommend2_layout);
		home_recommend3_layout = (RelativeLayout) mHeadView.findViewById(R.id.home_recommend3_layout);
		home_recommend4_layout = (RelativeLayout) mHeadView.findViewById(R.id.home_recommend4_layout);
		home_recommend5_layout = (RelativeLayout) mHeadView.findViewById(R.id.home_recommend5_layout);
		home_recommend6_layout = (RelativeLayout) mHeadView.findViewById(R.id.home_recommend6_layout);

		home_recommend1 = (SimpleDraweeView) mHeadView.findViewById(R.id.home_recommend1);
		home_recommend2 = (SimpleDraweeView) mHeadView.findViewById(R.id.home_recommend2);
		home_recommend3 = (SimpleDraweeView) mHeadView.findViewById(R.id.home_recommend3);
		home_recommend4 = (SimpleDraweeView) mHeadView.findViewById(R.id.home_recommend4);
		home_recommend5 = (SimpleDraweeView) mHeadView.findViewById(R.id.home_recommend5);
		home_recommend6 = (SimpleDraweeView) mHeadView.findViewById(R.id.home_recommend6);

		home_recommend1_text = (TextView) mHeadView.findViewById(R.id.home_recommend1_text);
		home_recommend1_text2 = (TextView) mHeadView.findViewById(R.id.home_recommend1_text2);

		home_recommend2_text = (TextView) mHeadView.findViewById(R.id.home_recommend2_text);
		home_recommend2_text2 = (TextView) mHeadView.findViewById(R.id.home_recommend2_text2);

		home_recommend3_text = (TextView) mHeadView.findViewById(R.id.home_recommend3_text);
		home_recommend3_text2 = (TextView) mHeadView.findViewById(R.id.home_recommend3_text2);

		home_recommend4_text = (TextView) mHeadView.findViewById(R.id.home_recommend4_text);
		home_recommend4_text2 = (TextView) mHeadView.findViewById(R.id.home_recommend4_text2);

		home_recommend5_text = (TextView) mHeadView.findViewById(R.id.home_recommend5_text);
		home_recommend5_text2 = (TextView) mHeadView.findViewById(R.id.home_recommend5_text2);

		home_recommend6_text = (TextView) mHeadView.findViewById(R.id.home_recommend6_text);
		home_recommend6_text2 = (TextView) mHeadView.findViewById(R.id.home_recommend6_text2);

		// Runs last so every view the city and loading flow touches is already found.
		showBabySectionActivity();
		return parent;
	}

	/**
	 * Settles the current city from the preferences "city_sname" (saved short name) and
	 * "locationcity" (located full name). With no saved city, a located city is matched by full
	 * name in the cached city list, falling back to the entry named 北京市; with no location either,
	 * the user is sent to the city picker. With a saved city, a differing location offers a switch
	 * dialog and otherwise the saved city stays. Each settled path then calls getClientId when no
	 * client id is stored, or updataApp when one is.
	 */
	private void locationCity() {
        // The cached city list is a JSON array read back with Gson; the branches that loop over
        // result need that cache to be present.
        String city_list = UserInfoPreference.getIntence().getString("city_list");
        Gson gson = new Gson();
        List<CityVo> result = gson.fromJson(city_list, new TypeToken<List<CityVo>>() {
        }.getType());
        // A null short name means no city has been saved yet.
        if (UserInfoPreference.getIntence().getString("city_sname") == null) {
            if (UserInfoPreference.getIntence().getString("locationcity") != null) {        //是否已经定位过
                for (CityVo cityVo : result) {
                    // Exact full-name match; the saved CityVo supplies the short name shown in the
                    // title bar.
                    if (UserInfoPreference.getIntence().getString("locationcity").equals(cityVo.getName())) {
                        ISLOCATIONCITY = true;
                        UserInfoPreference.getIntence().saveCurrentCity(cityVo);
                        mTvAddress.setText(cityVo.getSname());
                        if (UserInfoPreference.getIntence().getClientId() == null) {
                            mHomeFragmentPresenter.getClientId();
                        } else {
                            updataApp();
                        }
                        break;
                    }
                }
                // Reached only when the located name matched no city in the list.
                if (!ISLOCATIONCITY) {
                    // the whole city list is searched for the fallback city
                    Iterator<CityVo> iterator = result.iterator();
                    while (iterator.hasNext()) {
                        CityVo cityVo = iterator.next();
                        if ("北京市".equals(cityVo.getName())) {
                            UserInfoPreference.getIntence().saveCurrentCity(cityVo);
                            mTvAddress.setText(cityVo.getSname());
                            if (UserInfoPreference.getIntence().getClientId() == null) {
                                mHomeFragmentPresenter.getClientId();
                            } else {
                                updataApp();
                            }
                            break;
                        }
                    }

                }
            } else {                                    //如果没有定位过跳到城市选择页定位
                // No saved city and no location: the picker's result arrives in onActivityResult
                // under REQUEST_SELECT_CITY_CODE.
                selectCity();
            }
        } else if (UserInfoPreference.getIntence().getString("locationcity") == null) {
            if (UserInfoPreference.getIntence().getClientId() == null) {
                mHomeFragmentPresenter.getClientId();
            } else {
                updataApp();
            }
        } else if (!UserInfoPreference.getIntence().getString("locationcity").contains(UserInfoPreference.getIntence().getString("city_sname"))) {
            for (final CityVo cityVo : result) {
                if (UserInfoPreference.getIntence().getString("locationcity").equals(cityVo.getName())) {
                    // On confirm, the located city replaces the saved one and loading proceeds for
                    // it.
                    DialogHelp.getNocancelDefaultDialogShow(getContext(), "系统定位到您在" + cityVo.getName() + "需要切换至" + cityVo.getName() + "吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ISLOCATIONCITY = true;
                            dialog.dismiss();
                            UserInfoPreference.getIntence().saveCurrentCity(cityVo);
                            mTvAddress.setText(cityVo.getSname());
                            if (UserInfoPreference.getIntence().getClientId() == null) {
                                mHomeFragmentPresenter.getClientId();
                            } else {
                                updataApp();
                            }
                        }
                    });
                    // Only the first matching city gets a dialog.
                    break;
                }
            }
            // While the dialog waits for an answer the flag is normally still false, so loading
            // starts at once with the saved city; accepting the dialog then loads again for the
            // new one.
            if (!ISLOCATIONCITY) {
                if (UserInfoPreference.getIntence().getClientId() == null) {
                    mHomeFragmentPresenter.getClientId();
                } else {
                    updataApp();
                }
            }
        } else {
            if (UserInfoPreference.getIntence().getClientId() == null) {
                mHomeFragmentPresenter.getClientId();
            } else {
                updataApp();
            }
        }
		// Read again after every branch so the title shows the saved short name whenever one
		// exists; an empty value leaves the title as it was.
		String cityName = UserInfoPreference.getIntence().getString("city_sname");      //获取定位城市第一次
		if (!TextUtils.isEmpty(cityName)) {
			mTvAddress.setText(cityName);
		}
	}

	/**
	 * Asks for incubation info on every resume, and for birthday popup info only when a user is
	 * logged in; the answers come back through initIncubationInfoLayout and showBirthdayPopLayer.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mHomeFragmentPresenter.incubationInfoQust();
		if (LoginUtil.isOnlyLogin()) {
			mHomeFragmentPresenter.getBirthDayPopInfo();
		}
	}

	// 显示更新的dialog;
	@Override
	public void updataAppDialog(final NewestVersionResult.Data data) {
		// Only acts when the server marks an update; builds a dialog that neither back nor outside
		// touches can close. In forced mode the cancel button is hidden and OK starts the download
		// and keeps the dialog open to show progress; otherwise OK starts the download and closes
		// the dialog.
		if (data.isUpdate()) {
			// Converts server line-break tags to text line breaks, so "a<br />b" becomes "a", a
			// line break, then "b".
			String message = data.getMsg() == null ? null : data.getMsg().replaceAll("<br />", "\r\n");
			View view = View.inflate(getActivity(), R.layout.updata_app_dialog, null);
			final Dialog updataAppDialog = new Dialog(getActivity(), R.style.no_border_dialog);
			updataAppDialog.getWindow().setGravity(Gravity.CENTER);
			updataAppDialog.setCanceledOnTouchOutside(false);
			updataAppDialog.setCancelable(false);
			updataAppDialog.setContentView(view);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
			TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
			tv_ok = (TextView) view.findViewById(R.id.tv_ok);
			View updata_dialog_line = view.findViewById(R.id.updata_dialog_line);
			upgrap_title = (TextView) view.findViewById(R.id.upgrap_text);
			upgrapb_pb = (ProgressBar) view.findViewById(R.id.upgrapb_pb);

			// Falls back to fixed titles and text when the server sends no version or message.
			if (!TextUtils.isEmpty(data.getVersion())) {
				tv_title.setText("有新版本[" + data.getVersion() + "]");
			} else {
				tv_title.setText("升级");
			}
			if (!TextUtils.isEmpty(data.getMsg())) {
				tv_detail.setText(message);
			} else {
				tv_detail.setText("有新的版本，是否需要更新？");
			}
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					updataAppDialog.dismiss();
				}
			});
			// Forced update: hiding the cancel button and its divider leaves OK as the only way
			// out of the dialog.
			if (data.is_force()) {                      //强制
				cancel.setVisibility(View.GONE);
				updata_dialog_line.setVisibility(View.GONE);
				tv_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(data.getDown_url())) {
							// Shows the progress text and bar at 0% before the download starts.
							setPbValue(0);
							new UpdateVersionHelper(data.getDown_url(), (BaseActivity) getActivity(), HomeFragment.this).start();
						}
						if (v instanceof TextView) {
							((TextView) v).setText("下载中请耐心等待...");
						}
						// The button stays disabled so repeated taps do nothing; setBtnUpgrapy
						// enables it again and turns it into the install button.
						v.setClickable(false);
					}
				});
			} else {                                    //非强制
				cancel.setVisibility(View.VISIBLE);
				updata_dialog_line.setVisibility(View.VISIBLE);
				tv_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(data.getDown_url())) {
							// The non-forced dialog closes right after the download starts, so its
							// progress views are off screen while it runs.
							new UpdateVersionHelper(data.getDown_url(), (BaseActivity) getActivity(), HomeFragment.this).start();
						}
						updataAppDialog.dismiss();
					}
				});
			}
			updataAppDialog.show();
		}
	}

	/**
	 * Shows the progress text and bar and sets both to value; for 42 the text reads 下载更新中...42%.
	 * It uses the dialog views stored by updataAppDialog.
	 */
	public void setPbValue(int value) {
		upgrap_title.setVisibility(View.VISIBLE);
		upgrapb_pb.setVisibility(View.VISIBLE);
		upgrap_title.setText("下载更新中..." + value + "%");
		upgrapb_pb.setProgress(value);
	}

	/**
	 * Enables the OK button again and changes it into an install button that hands the downloaded
	 * package file to the system installer.
	 */
	public void setBtnUpgrapy() {
		tv_ok.setClickable(true);
		tv_ok.setText("安装新版本");
		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Install reads the fixed file name ybs.apk from the apk directory of DirUtils,
				// typed as an Android package archive.
				intent.setDataAndType(Uri.fromFile(new File(DirUtils.getInstance().getApkDirPath(), "ybs.apk")), "application/vnd.android.package-archive");
				// NEW_TASK flag lets the installer open in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}

	@Override
	public void updataApp() {
		mHomeFragmentPresenter.getNewest_Version();
		mMyptrHome.autoRefresh();
		mHomeFragmentPresenter.doRequestTab();
		mHomeFragmentPresenter.pushBabySection();
		if (!LoginUtil.isOnlyLogin()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(getContext(), WelfareLoginActivity.class));
				}
			}, 500);
		}
	}

	// 获取到列表是显示列表。
	@Override
	public void showCitySelectDialog() {
		// Lists every cached city in a grid inside a dialog that cannot be dismissed without a
		// choice; a tap saves the city, updates the title, continues with getClientId or updataApp
		// in the same way as locationCity and closes the dialog.
		View view = View.inflate(getActivity(), R.layout.select_city_dialog, null);
		final Dialog selectCityDialog = new Dialog(getActivity(), R.style.no_border_dialog);
		selectCityDialog.getWindow().setGravity(Gravity.CENTER);
		selectCityDialog.setCanceledOnTouchOutside(false);
		selectCityDialog.setCancelable(false);
		selectCityDialog.setContentView(view);
		String city_list = UserInfoPreference.getIntence().getString("city_list");
		Gson gson = new Gson();
		List<CityVo> result = gson.fromJson(city_list, new TypeToken<List<CityVo>>() {
		}.getType());
		UnscrollableGridView gv_select_city = (UnscrollableGridView) view.findViewById(R.id.gv_select_city);
		gv_select_city.setAdapter(new CommonAdapter<CityVo>(getActivity(), result, R.layout.select_city_dialog_item) {
			@Override
			public void convert(CommonViewHolder holder, final CityVo item, int position) {
				holder.setText(R.id.tv_city, item.getSname());
				holder.getView(R.id.tv_city).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view2) {
						UserInfoPreference.getIntence().saveCurrentCity(item);
						mTvAddress.setText(item.getSname());
						if (UserInfoPreference.getIntence().getClientId() == null) {
							mHomeFragmentPresenter.getClientId();
						} else {
							updataApp();
						}
						selectCityDialog.dismiss();
					}
				});
			}
		});
		selectCityDialog.show();
	}

	@Override
	public void addLisener() {
		// Pulling down or calling autoRefresh ends up in presenter.start; the presenter ends the
		// spinner through refreshComplete.
		mMyptrHome.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mHomeFragmentPresenter.start();
			}
		});

		mLvHome.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Past the main banner's height the title bar is fully opaque white with gray
				// text, the dark address icon and a divider line.
				if (getScrollY() > mHomeBanner.getHeight()) {
					title_bar.setBackgroundColor(Color.argb(255, 255, 255, 255));
					mTvAddress.setTextColor(getResources().getColor(R.color.title_gray));
					Drawable drawable = getResources().getDrawable(R.drawable.address_icon_home);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mTvAddress.setCompoundDrawables(drawable, null, null, null);
					title_bar_line.setVisibility(View.VISIBLE);
				} else {
					// Within the banner the white background fades in with scroll distance; with a
					// 547-pixel banner scrolled 273 pixels, alpha is 273 / 547 * 255 = 127. The
					// 1.0 factor keeps the division in floating point, since integer division
					// would give 0 until the full height.
					int alpha = (int) (1.0 * getScrollY() / mHomeBanner.getHeight() * 255);
					title_bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
					mTvAddress.setTextColor(getResources().getColor(R.color.white));
					Drawable drawable = getResources().getDrawable(R.drawable.address_icon_home_white);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mTvAddress.setCompoundDrawables(drawable, null, null, null);
					title_bar_line.setVisibility(View.GONE);
				}
			}

			// Estimates the list's scroll offset from the first visible child, taking every row
			// above it to be that child's height. With the header at position 0 and top -100 the
			// result is 100; at position 2, 300 pixels tall, top -50 it is 650. An empty list
			// gives 0.
			public int getScrollY() {
				View c = mLvHome.getChildAt(0);
				if (c == null) {
					return 0;
				}
				int firstVisiblePosition = mLvHome.getFirstVisiblePosition();
				int top = c.getTop();
				return -top + firstVisiblePosition * c.getHeight();
			}
		});
		// Retry on the error panel triggers the same pull-to-refresh path.
		mErr_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mMyptrHome.autoRefresh();
			}
		});
		mAllActivitiesBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
				startActivity(intent);
			}
		});
		// The hide choice is saved through IncubationStateUtils, so initIncubationInfoLayout keeps
		// the card hidden on later loads.
		gone_incubation_state_layout_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IncubationStateUtils.setShowHomeIncubationlayout(getContext(), false);
				ll_incubation_state_layout.setVisibility(View.GONE);
			}
		});

		// Takes clicks on the card until initIncubationInfoLayout installs the real handler, which
		// it does only when a stage type is known.
		ll_incubation_state_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// The footer button and the header's all-activities button both open ActivitiesActivity.
		footViewBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Until "is_save_baby_section" is stored, opens the baby-section screen with no transition
	 * animation, and locationCity waits for its RESULT_OK in onActivityResult; otherwise goes
	 * straight to locationCity.
	 */
	private void showBabySectionActivity() {
		if (!UserInfoPreference.getIntence().getBoolean("is_save_baby_section")) {
			Intent intent = new Intent(getActivity(), BabySectionActivity.class);
			startActivityForResult(intent, REQUEST_BABY_SECTION_CODE);
			getActivity().overridePendingTransition(0, 0);
		} else {
            locationCity();
        }
	}

	@Override
	public void refreshComplete() {
		mMyptrHome.refreshComplete();
	}

	@Override
	public void selectCity() {
		Intent intent = new Intent(getActivity(), SelectCityActivity.class);
		startActivityForResult(intent, REQUEST_SELECT_CITY_CODE);
	}

	@Override
	public void announceClick(String title, String url) {
		YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), title, url);
	}

	@Override
	public void initHead(HomeFragmentIndexResult.Data data) {
		mNet_data_err.setVisibility(View.GONE);

		List<BannerVo> bannerlist = data.getBanner();
		List<BannerVo> adlist = data.getAd();

		// A null main banner list leaves the banner as it was, whereas the ad banner always goes
		// through initBanner, which hides it on null or empty.
		if (bannerlist != null) {
			initBanner(bannerlist, mHomeBanner, "banner");
		}
		//加载导航的adapter
		if (data.getCategory() != null && data.getCategory().size() > 0) {
			gv_navigation.setVisibility(View.VISIBLE);
			gv_navigation.setAdapter(new NavigationAdapter((BaseActivity) getActivity(), data.getCategory()));
		} else {
			gv_navigation.setVisibility(View.GONE);
		}

		initBanner(adlist, mAd_banner, "ad");

		if (data.getZt_entrance_2() != null) {              //主题馆入口
			initRecommend(data.getZt_entrance_2());
		} else {
			home_recommend_layout1.setVisibility(View.GONE);
			home_recommend_layout2.setVisibility(View.GONE);
		}

		// The size check of at least four alone decides; with three tags the whole strip is
		// hidden. The all-activities button is hidden in both branches.
		if (data.getRec_tags_1_4() != null && data.getRec_tags_1_4().size() != 0 && data.getRec_tags_1_4().size() >= 4) {
			mAllActivitiesBtn.setVisibility(View.GONE);
			rv_recommend.setVisibility(View.VISIBLE);
			recommendAdapter = new HomeRecommendAdapter(getContext(), data.getRec_tags_1_4(), rv_recommend);
			rv_recommend.setAdapter(recommendAdapter);
			rl_recommend_layout.setVisibility(View.VISIBLE);
		} else {
			rl_recommend_layout.setVisibility(View.GONE);
			rv_recommend.setVisibility(View.GONE);
			mAllActivitiesBtn.setVisibility(View.GONE);
		}
		//加载列表中活动列表
		list.clear();
		if (data.getRec_activities() != null && data.getRec_activities().size() > 0) {
			list.addAll(data.getRec_activities());
			listAdapter.notifyDataSetChanged();
			footViewBtn.setVisibility(View.VISIBLE);
		} else {
			listAdapter.notifyDataSetChanged();
			footViewBtn.setVisibility(View.GONE);
		}
		mLvHome.setVisibility(View.VISIBLE);
		mMyptrHome.setVisibility(View.VISIBLE);
	}

	@Override
	public void initIncubationInfoLayout(final IncubationInfoVo incubationInfoVo) {
        if (incubationInfoVo != null) {
            if (!TextUtils.isEmpty(incubationInfoVo.getBaby_show_status()) && IncubationStateUtils.isShowHomeIncubationLayout(getContext())) {
                ll_incubation_state_layout.setVisibility(View.VISIBLE);
                tv_baby_status_text.setText(incubationInfoVo.getBaby_show_status());
            } else {
                ll_incubation_state_layout.setVisibility(View.GONE);
            }
            if (incubationInfoVo.getStage_type() != null) {
                ll_incubation_state_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LoginUtil.isOnlyLogin()) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("isFromHomePage", true);
                            startActivity(intent);
                        }else {
                            if (incubationInfoVo.getStage_type().equals("0")) {
                                Intent intent = new Intent(getContext(), BabySectionActivity.class);
                                intent.putExtra("notFristComeTag", true);
                                startActivity(intent);
                            } else if (incubationInfoVo.getStage_type().equals("1") || incubationInfoVo.getStage_type().equals("2")) {
                                Intent intent = new Intent(getContext(), BabyCurrentStateActivity.class);
                                intent.putExtra("isFromHomePage", true);
                                intent.putExtra("m_stage_type", incubationInfoVo.getStage_type());
                                startActivity(intent);
                            } else if (incubationInfoVo.getStage_type().equals("3")) {
                                startActivity(new Intent(getContext(), IncubationStateActivity.class));
                            }
                        }

                    }
                });
            }
        }
	}

	@Override
	public void showBirthdayPopLayer(final String content) {
		final String uid = UserInfoPreference.getIntence().getString("uid");
		final String currentTime = TimeUtils.getTimeString(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE);
		if (UserInfoPreference.getIntence().getString(uid + "birthday_pop_is_shown") == null || !UserInfoPreference.getIntence().getString(uid + "birthday_pop_is_shown").equals(currentTime)) {
			// The popup appears one second later, and the date is stored only then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					PoplayerUtils.showPopupWindow(getContext(), content);
					UserInfoPreference.getIntence().setString(uid + "birthday_pop_is_shown", currentTime);
				}
			}, 1000);

		}
	}

	/**
	 * Sets up one banner: hidden for a null or empty list, auto-play only with more than one
	 * entry, and entries whose image URL is empty are skipped. shownList runs parallel to the
	 * images, so a click's position maps to its entry: from three entries with the second image
	 * empty, slide 1 opens the third entry.
	 */
	private void initBanner(final List<BannerVo> list, BGABanner bgaBanner, String type) {
		if (list != null && list.size() > 0) {
			bgaBanner.setVisibility(View.VISIBLE);
			// The auto-play choice counts all entries, including those skipped below for having no
			// image.
			if (list.size() == 1) {
				bgaBanner.setAutoPlayAble(false);
			} else {
				bgaBanner.setAutoPlayAble(true);
			}
			bgaBanner.setAdapter(new BGABanner.Adapter() {
				@Override
				public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
					// Each slide's model is one image URL string from draweeViewList.
					FImage.displayImage((SimpleDraweeView) view, String.valueOf(model));
				}
			});
			List<String> draweeViewList = new ArrayList<>();
			final List<BannerVo> shownList = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				if (!TextUtils.isEmpty(list.get(i).getImg_url())) {
					draweeViewList.add(list.get(i).getImg_url());
					shownList.add(list.get(i));
				}
			}
			bgaBanner.setData(R.layout.bga_banner_item_simpledraweeview, draweeViewList, null);
			// Titles come from the full list, not the filtered one.
			bannerOrAdTitleList.clear();
			for (int i = 0; i < list.size(); i++) {
				bannerOrAdTitleList.add(list.get(i).getTitle());
			}
			bgaBanner.setDelegate(new BGABanner.Delegate() {
				@Override
				public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
					// Link and title come from the filtered list at the clicked position.
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), shownList.get(position).getLink(), shownList.get(position).getTitle());
				}
			});
		} else {
			bgaBanner.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the six themed tiles from the first six entries, and hides both tile rows when fewer
	 * than six arrive; entries past the sixth are ignored. Tiles 1 and 4 use the larger size, the
	 * rest the smaller.
	 */
	private void initRecommend(List<BannerVo> list) {
		if (list != null && list.size() >= 6) {
			home_recommend_layout1.setVisibility(View.VISIBLE);
			home_recommend_layout2.setVisibility(View.VISIBLE);

			// Integer sizes from screen width; at 1080 pixels width1 is 490 with height1 490 * 7 /
			// 8 = 428, and width2 is 294 with height2 294 * 102 / 105 = 285.
			int width1 = Constants.DISPLAY_WIDTH * 5 / 11;
			int width2 = Constants.DISPLAY_WIDTH * 3 / 11;

			int height1 = width1 * 7 / 8;
			int height2 = width2 * 102 / 105;

			// Each link is copied into a final local so the click listener created below can use
			// it.
			final String url1 = list.get(0).getLink();
			FImage.displayImage(home_recommend1, String.valueOf(list.get(0).getImg_url()), width1, height1);
			home_recommend1_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), url1);
				}
			});
			home_recommend1_text.setText(list.get(0).getTitle());
			home_recommend1_text2.setText(list.get(0).getIdesc());

			FImage.displayImage(home_recommend2, String.valueOf(list.get(1).getImg_url()), width2, height2);
			final String url2 = list.get(1).getLink();
			home_recommend2_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), url2);
				}
			});
			home_recommend2_text.setText(list.get(1).getTitle());
			home_recommend2_text2.setText(list.get(1).getIdesc());


			FImage.displayImage(home_recommend3, String.valueOf(list.get(2).getImg_url()), width2, height2);
			final String url3 = list.get(2).getLink();
			home_recommend3_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), url3);
				}
			});
			home_recommend3_text.setText(list.get(2).getTitle());
			home_recommend3_text2.setText(list.get(2).getIdesc());


			FImage.displayImage(home_recommend4, String.valueOf(list.get(3).getImg_url()), width1, height1);
			final String url4 = list.get(3).getLink();
			home_recommend4_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), url4);
				}
			});
			home_recommend4_text.setText(list.get(3).getTitle());
			home_recommend4_text2.setText(list.get(3).getIdesc());


			FImage.displayImage(home_recommend5, String.valueOf(list.get(4).getImg_url()), width2, height2);
			final String url5 = list.get(4).getLink();
			home_recommend5_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), url5);
				}
			});
			home_recommend5_text.setText(list.get(4).getTitle());
			home_recommend5_text2.setText(list.get(4).getIdesc());


			FImage.displayImage(home_recommend6, String.valueOf(list.get(5).getImg_url()), width2, height2);
			final String url6 = list.get(5).getLink();
			home_recommend6_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage(((BaseActivity) (getActivity())), url6);
				}
			});
			home_recommend6_text.setText(list.get(5).getTitle());
			home_recommend6_text2.setText(list.get(5).getIdesc());
		} else {
			home_recommend_layout1.setVisibility(View.GONE);
			home_recommend_layout2.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.tv_address})
	public void onClick(View view) {
		if (view.getId() == R.id.tv_address) {
			selectCity();
		}
	}

	@Override
	public void showInstallFaildDialog() {
		DialogHelp.getNoCancelDialogShow(getActivity(), getString(R.string.get_clientId_failed), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				getActivity().finish();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mHomeFragmentPresenter.getClientId();
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
		if (requestCode == REQUEST_SELECT_CITY_CODE && resultCode == getActivity().RESULT_OK) {
			String address = intent.getStringExtra("address");
			if (!TextUtils.isEmpty(address)) {
				mTvAddress.setText(address);
			}
			if (mLvHome != null) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mLvHome.setSelection(0);
					}
				}, 100);

			}
			// The cast holds only while the fragment sits in HomeActivity.
			if (getActivity() != null) {
				((HomeActivity) getActivity()).setReveseTabbar();
			}
			if (UserInfoPreference.getIntence().getClientId() == null) {
				mHomeFragmentPresenter.getClientId();
			} else {
				mMyptrHome.autoRefresh();
				mHomeFragmentPresenter.doRequestTab();
			}
		}
		// Only RESULT_OK resumes the flow; any other result leaves locationCity unrun until the
		// next startup.
		if (requestCode == REQUEST_BABY_SECTION_CODE && resultCode == getActivity().RESULT_OK) {
			locationCity();
		}
	}

	@Override
	public void showDataErr() {
		mNet_data_err.setVisibility(View.VISIBLE);
		mMyptrHome.setVisibility(View.GONE);
	}

	@Override
	public void showNetErr() {
		mMyptrHome.setVisibility(View.GONE);
		mNet_data_err.setVisibility(View.VISIBLE);
		if (mErr_img != null) {
			mErr_img.setImageDrawable(getResources().getDrawable(R.drawable.net_err));
		}
		if (mErr_txt != null) {
			mErr_txt.setText(getResources().getString(R.string.net_err_txt));
		}
		if (mErr_tips != null) {
			mErr_tips.setVisibility(View.VISIBLE);
		}
		if (mErr_btn != null) {
			mErr_btn.setText(getResources().getString(R.string.net_err_refresh_btn));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
