/*
 * Builds a scrolling home screen from a list of server modules, keyed by their block_tmpl string.
 * Each successful load throws away the previous RecyclerView setup and turns each module into one
 * or two MyDelegateAdapter sections. The sections are gathered in mAdapters and stacked by a
 * vlayout DelegateAdapter. For a countdown module, the fragment records where that section's items
 * start and how many there are. MyHandler then ticks every second and sends a "limit" payload
 * refresh over just that range, which re-derives the remaining time. Pull-to-refresh and a changed
 * city both reload the data, and startup also runs a conditional install report, a lead-ad request
 * and an update check.
 */
package com.solletia.home.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.AutoScrollViewPager;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbMD5;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.base.jhrefesh.JHSmartRefreshLayout;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.cityselectlist.CitySelectListActivity;
import com.solletia.home.model.entity.BabyHomeModuleItemVo;
import com.solletia.home.model.entity.BabyHomeModuleVo;
import com.solletia.home.presenter.impl.BabyHomeFragmentPresenter;
import com.solletia.home.ui.view.IBabyHomeView;
import com.solletia.home.utils.ScaleCircleNavigator;
import com.solletia.mine.model.VersionVo;
import com.solletia.mine.presenter.CheckVersionPresenter;
import com.solletia.mine.ui.dialog.DownloadingDialog;
import com.solletia.mine.ui.dialog.VersionInfoDialog;
import com.solletia.mine.ui.view.ICheckVersionView;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view contracts so that the home presenter and the version presenter report their
 * results back into this one fragment.
 */
public class BabyHomeFragment extends JHBaseFragment implements IBabyHomeView, ICheckVersionView {
    @BindView(R.id.tv_city)
    TextView      mTvCity;
    @BindView(R.id.tv_search)
    TextView      mTvSearch;
    @BindView(R.id.v_search_bg)
    android.view.View    mVSearchBg;
    @BindView(R.id.cv_header)
    ConstraintLayout     mCvHeader;
    @BindView(R.id.recyclerView)
    RecyclerView         mRecyclerView;
    @BindView(R.id.refresh_layout)
    JHSmartRefreshLayout mRefreshLayout;
    /**
     * Created in initViews before any listener that uses it is registered, so refresh callbacks
     * can rely on it being set.
     */
    private BabyHomeFragmentPresenter mPresenter;
    /**
     * Must equal the literal 1 passed to startActivityForResult in onViewClicked, or
     * onActivityResult will never accept the returned city.
     */
    private static final int REQUEST_CODE_GET_CITY = 1;
    /**
     * Rebuilt on every non-empty load, and its order is the on-screen order of the sections. Title
     * adapters are always added before their body adapters.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * Created in initViews, before the first response can arrive, because onGetHomePageInfoSuccess
     * removes and posts messages on it without a null check.
     */
    private MyHandler                     mMyHandler;
    /**
     * Adapter position of the first countdown row, summed from the item counts of every section
     * added before it. It is reset to 0 at the start of each load.
     */
    private int                           mStartPosition = 0;
    /**
     * Number of countdown rows. While it is 0, each tick does no refresh but still reschedules
     * itself.
     */
    private int                           mStartCount;
    private CheckVersionPresenter mCheckVersionPresenter;
    /**
     * Kept as a field so the previous listener can be removed before a new one is added on each
     * load. Otherwise every refresh would stack another Fresco pause/resume listener.
     */
    private RecyclerView.OnScrollListener mFrescoScrollListener;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Each constant is used both as the single view type returned by a MyDelegateAdapter and as a
     * key for the recycled view pool caps set in onGetHomePageInfoSuccess. The values must stay
     * distinct for that reason.
     */
    public interface ViewType {
        int BANNER = 1;
        int NAVIGATION = 2;
        int AD = 3;
        int EXHIBITION = 4;
        int EXHIBITION_TITLE = 5;
        int LIMITED_TIME_TITLE = 6;
        int LIMITED_TIME = 7;
        int RECOMMENDED_ACTIVITY_TITLE = 8;
        int RECOMMENDED_ACTIVITY = 9;
    }

    /**
     * Sets up refresh handling, then starts the first data load, the lead-ad request and the
     * update check in that order. The handler is created before getHomeData so the success
     * callback can use it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter = new BabyHomeFragmentPresenter(this);
        mMyHandler = new MyHandler(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh, and autoRefresh after a city change, reload with false, while
                // the first load in this method passes true.
                mPresenter.getHomeData(false);
            }
        }).setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }
        }).setEnableLoadMore(false).setEnableOverScrollDrag(false).setEnableOverScrollBounce(false);
        // The install report is sent only when the "phone_state" preference is true and either no
        // client id is stored or the stored last version differs from the device's Android release
        // string. With the preference false, it is never sent.
        if ((TextUtils.isEmpty(UserInfoPreference.getInstance().getClientId())
                || !android.os.Build.VERSION.RELEASE.equals(UserInfoPreference.getInstance().getLastVersion()))
                && AbSharedPreferencesUtil.getBoolean("phone_state", false)) {
            mPresenter.appInstall(getInstallParam());
        }
        // The home data and lead-ad requests are started on every initViews, independent of the
        // install report branch.
        mPresenter.getHomeData(true);
        mPresenter.getLeadAdData();
        checkVersion();
    }

    /**
     * Lazily creates the version presenter once and reuses it on later calls, passing this
     * fragment as the view that receives success or failure.
     */
    private void checkVersion() {
        if(mCheckVersionPresenter == null){
            mCheckVersionPresenter = new CheckVersionPresenter();
        }
        mCheckVersionPresenter.checkVersion(this);
    }

    /**
     * Returns silently when the response or its data is null or when update is 0 or below. A
     * positive is_force picks the forcing dialog listener and any other value picks the optional
     * one. Otherwise both branches configure the same download: forced re-download, a
     * notification, a downloading dialog and a fail dialog, run against the host activity.
     */
    @Override
    public void onCheckVersionSuccess(HttpResult<VersionVo> baseBean) {
        if (baseBean == null || baseBean.getData() == null) {
            return;
        }
        VersionVo data = baseBean.getData();
        if (data.getUpdate() <= 0) {
            return;
        }
        if (data.getIs_force() > 0) {
            AllenVersionChecker.getInstance().downloadOnly(createUIData(baseBean.getData())).setForceRedownload(true)
                    .setShowNotification(true).setShowDownloadingDialog(true).setShowDownloadFailDialog(true)
                    .setCustomVersionDialogListener(forceVersionDialogListener()).setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                    .excuteMission(getActivity());
        } else {
            AllenVersionChecker.getInstance().downloadOnly(createUIData(baseBean.getData())).setForceRedownload(true)
                    .setShowNotification(true).setShowDownloadingDialog(true).setShowDownloadFailDialog(true)
                    .setCustomVersionDialogListener(customVersionDialogListener()).setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                    .excuteMission(getActivity());
        }
    }

    @Override
    public void onCheckVersionFailure(Throwable throwable) {

    }

    /**
     * Copies the server's download URL and message into the library's UIData. The dialog title
     * comes from a string resource rather than from the server.
     */
    private UIData createUIData(VersionVo bean) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.please_update_to_the_new_version));
        uiData.setDownloadUrl(bean.getDown_url());
        uiData.setContent(bean.getMsg());
        return uiData;
    }

    /**
     * Supplies the dialog shown for a non-forced update, with the server message as its
     * description.
     */
    private CustomVersionDialogListener customVersionDialogListener() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionInfoDialog dialog = new VersionInfoDialog(context);
                dialog.setDesc(versionBundle.getContent());
                return dialog;
            }
        };

    }

    /**
     * Same dialog as customVersionDialogListener, but flagged with setForce(true) for updates
     * where is_force is positive.
     */
    private CustomVersionDialogListener forceVersionDialogListener() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                VersionInfoDialog dialog = new VersionInfoDialog(context);
                dialog.setDesc(versionBundle.getContent());
                dialog.setForce(true);
                return dialog;
            }
        };
    }

    /**
     * The library creates the downloading dialog once through getCustomDownloadingDialog and then
     * calls updateUI with each new progress value.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {

            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new DownloadingDialog(context);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // Both views are looked up by id inside the dialog each time. If
                // DownloadingDialog's layout lacks tv_progress or pb, findViewById returns null
                // and the setter calls below throw.
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        };
    }

    /**
     * Builds the install report body. The device id is sent only as an MD5 hash, and the brand
     * goes under machine_name while the model goes under machine_version.
     */
    private HashMap<String, Object> getInstallParam() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("machine_id", AbMD5.stringToMD5(BaseApplication.deviceId));
        params.put("machine_name", android.os.Build.BRAND);
        params.put("machine_version", android.os.Build.MODEL);
        params.put("os_name", "Android");
        params.put("os_version", android.os.Build.VERSION.RELEASE);
        return params;
    }

    /**
     * Shows the stored city name with a trailing "市" removed, so "上海市" is shown as "上海". A null
     * name leaves the label as inflated.
     */
    @Override
    public void initData() {
        String cityName = UserInfoPreference.getInstance().getCityName();
        if (cityName != null) {
            if (cityName.endsWith("市")) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
            mTvCity.setText(cityName);
        }
    }

    /**
     * The banner section is a single row (count 1) that holds a whole auto-scrolling pager and its
     * dot indicator.
     */
    private MyDelegateAdapter initBannerAdapter(final List<BabyHomeModuleItemVo> itemVos) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return new MyDelegateAdapter(getContext(), helper, R.layout.item_baby_home_banner, 1, ViewType.BANNER) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                final MagicIndicator indicator = holder.getView(R.id.magic_indicator);
                final AutoScrollViewPager pageView = holder.getView(R.id.vp_image);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pageView.getLayoutParams();
                // The pager height is 335/670 of the screen width minus a 40dp inset, plus 25dp.
                // On a 1080 px screen at 3x density, that is 335 × 960 / 670 = 480, plus 75,
                // giving 555 px.
                layoutParams.height = (int) (
                        335 * (PtrLocalDisplay.SCREEN_WIDTH_PIXELS - dip2px(mContext, 40)) / 670f + dip2px(mContext, 25));
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                pageView.setLayoutParams(layoutParams);
                final BannerImageAdapter imageAdapter = new BannerImageAdapter(mContext, itemVos);
                pageView.setAdapter(imageAdapter);
                // With one image, the indicator is made INVISIBLE, so it keeps its space, and
                // auto-scroll is stopped so the single page stays still.
                if (itemVos.size() == 1) {
                    indicator.setVisibility(View.INVISIBLE);
                    pageView.stopAutoScroll();
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    final ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(mContext);
                    // One dot per real item, not per looping page position.
                    scaleCircleNavigator.setCircleCount(itemVos.size());
                    scaleCircleNavigator.setMaxRadius(10);
                    scaleCircleNavigator.setMinRadius(8);
                    scaleCircleNavigator.setCircleSpacing(16);
                    scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#4dffffff"));
                    scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#ffffFFff"));
                    indicator.setNavigator(scaleCircleNavigator);
                    pageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // The pager reports looping positions, so each one is mapped back to a
                            // real item index through imageAdapter.getPosition before being
                            // forwarded to the indicator.
                            indicator.onPageScrolled(imageAdapter.getPosition(position), positionOffset, positionOffsetPixels);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            indicator.onPageSelected(imageAdapter.getPosition(position));
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            indicator.onPageScrollStateChanged(state);
                        }
                    });
                    // Pages advance automatically every 3000 ms while there are two or more
                    // images.
                    pageView.startAutoScroll(3000);
                }
            }
        };
    }

    /**
     * Five-column grid of icon links, one cell per item. switchBabyHomeModuleVo only passes whole
     * multiples of five items, so every row is full.
     */
    private MyDelegateAdapter initNavigationAdapter(final List<BabyHomeModuleItemVo> itemVos) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        gridLayoutHelper.setPadding(dip2px(mContext, 12), dip2px(mContext, 10), dip2px(mContext, 12), dip2px(mContext, 10));
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setAutoExpand(false);
        return new MyDelegateAdapter(getContext(), gridLayoutHelper, R.layout.item_baby_home_gridview, itemVos.size(), ViewType.NAVIGATION) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                final SimpleDraweeView iv = holder.getView(R.id.sv_icon);
                TextView tvTitle = holder.getView(R.id.tv_title);
                final BabyHomeModuleItemVo itemVo = itemVos.get(position);
                if (itemVo != null) {
                    new FrescoLoaderUtils.FrescoBuilder(iv).setUrl(itemVo.getImg_url(), ImgCropRuleEnum.RULE_90).builder();
                    setText(tvTitle, itemVo.getTitle());
                    holder.itemView.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onCanClick(android.view.View v) {
                            // Records the click for analysis with the item link before navigating
                            // to that link.
                            setPreAnalysisData(v, "home_nav", "cms", null, itemVo.getLink());
                            CiwHelper.startActivity(itemVo.getLink());
                        }
                    });
                }
            }
        };
    }

    /**
     * Single-row section holding an auto-scrolling ad pager, with a white background.
     */
    private MyDelegateAdapter initAdAdapter(final List<BabyHomeModuleItemVo> itemVos) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        return new MyDelegateAdapter(getContext(), helper, R.layout.item_baby_home_ad, 1, ViewType.AD) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                AutoScrollViewPager adViewPager = holder.getView(R.id.vp_image);
                // The height is 120/670 of the screen width minus 40dp, plus 30dp. On a 1080 px
                // screen at 3x density, that is 115200 / 670 ≈ 171.94, plus 90, truncated to 261
                // px. The call replaces the pager's layout params entirely.
                adViewPager.setLayoutParams(new VirtualLayoutManager.LayoutParams(
                        VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                        (int) (120 * (PtrLocalDisplay.SCREEN_WIDTH_PIXELS - dip2px(mContext, 40)) / 670f + dip2px(mContext, 30))));
                AdImageAdapter imgAdapter = new AdImageAdapter(mContext, itemVos);
                adViewPager.setAdapter(imgAdapter);
                // A single ad is kept still. With more than one ad, the pager auto-scrolls every
                // 3000 ms.
                if (itemVos.size() == 1) {
                    adViewPager.stopAutoScroll();
                } else {
                    adViewPager.startAutoScroll(3000);
                }
            }
        };

    }

    /**
     * One-row header for an exhibition module, showing the module's block name and description
     * rather than any item data.
     */
    private MyDelegateAdapter initExhibitionModuleTitleAdapter(final BabyHomeModuleVo babyHomeModuleVo) {
        LinearLayoutHelper mainHelper = new LinearLayoutHelper();
        mainHelper.setPadding(dip2px(mContext, 20), dip2px(mContext, 10), dip2px(mContext, 20), dip2px(mContext, 10));
        mainHelper.setBgColor(Color.WHITE);
        return new MyDelegateAdapter(getContext(), mainHelper, R.layout.item_baby_home_exhibition_module_title, 1, ViewType.EXHIBITION_TITLE) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView titleTextView = holder.getView(R.id.tv_exhibition_module_title);
                TextView subTitleTextView = holder.getView(R.id.tv_exhibition_module_sub_title);
                if (babyHomeModuleVo != null) {
                    setText(titleTextView, babyHomeModuleVo.getBlock_name());
                    setText(subTitleTextView, babyHomeModuleVo.getBlock_desc());
                }
            }
        };
    }

    /**
     * Two-column grid with one cell per exhibition item. Top padding is 0 so the cells sit
     * directly under the title row added just before this adapter.
     */
    private MyDelegateAdapter initExhibitionModuleAdapter(final List<BabyHomeModuleItemVo> itemVos) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(dip2px(mContext, 15), 0, dip2px(mContext, 15), dip2px(mContext, 5));
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setAutoExpand(false);
        return new MyDelegateAdapter(getContext(), gridLayoutHelper, R.layout.item_baby_home_exhibition_module, itemVos.size(), ViewType.EXHIBITION) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                SimpleDraweeView imgView = holder.getView(R.id.sv_image);
                TextView titleView = holder.getView(R.id.tv_title);
                TextView summaryView = holder.getView(R.id.tv_sub_title);
                final BabyHomeModuleItemVo itemVo = itemVos.get(position);
                if (itemVo != null) {
                    new FrescoLoaderUtils.FrescoBuilder(imgView).setUrl(itemVo.getImg_url(), ImgCropRuleEnum.RULE_150).builder();
                    setText(titleView, itemVo.getTitle());
                    setText(summaryView, itemVo.getDesc());
                    holder.itemView.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onCanClick(android.view.View v) {
                            setPreAnalysisData(v, "expo_activity", "cms", null, itemVo.getLink());
                            CiwHelper.startActivity(itemVo.getLink());
                        }
                    });
                }
            }
        };
    }

    /**
     * One-row header for the countdown module, showing only the block name.
     */
    private MyDelegateAdapter initLimitedTimeTitleAdapter(final BabyHomeModuleVo babyHomeModuleVo) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(dip2px(mContext, 20), dip2px(mContext, 15), dip2px(mContext, 20), dip2px(mContext, 15));
        linearLayoutHelper.setBgColor(Color.WHITE);
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_limited_time_title, 1, ViewType.LIMITED_TIME_TITLE) {

            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView titleTextView = holder.getView(R.id.tv_title);
                if (babyHomeModuleVo != null) {
                    setText(titleTextView, babyHomeModuleVo.getBlock_name());
                }
            }
        };
    }

    /**
     * One row per countdown item with 10dp dividers. This is the range that MyHandler refreshes
     * every second with the "limit" payload.
     */
    private MyDelegateAdapter initLimitedTimeAdapter(final List<BabyHomeModuleItemVo> itemVos) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setDividerHeight(dip2px(mContext, 10));
        linearLayoutHelper.setPadding(dip2px(mContext, 20), 0, dip2px(mContext, 20), dip2px(mContext, 10));
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_limited_time, itemVos.size(), ViewType.LIMITED_TIME) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                SimpleDraweeView imgViewTextView = holder.getView(R.id.sv_image);
                TextView titleTextView = holder.getView(R.id.tv_title);
                TextView subTitleTextView = holder.getView(R.id.tv_sub_title);
                TextView hasEndText = holder.getView(R.id.tv_has_end);
                TextView textViewDay = holder.getView(R.id.tv_day);
                TextView textViewDayTag = holder.getView(R.id.tv_day_tag);
                TextView textViewHour = holder.getView(R.id.tv_hour);
                TextView textViewHourTag = holder.getView(R.id.tv_hour_tag);
                TextView textViewMinute = holder.getView(R.id.tv_minute);
                TextView textViewMinuteTag = holder.getView(R.id.tv_minute_tag);
                TextView textViewSecond = holder.getView(R.id.tv_second);
                TextView textViewEnd = holder.getView(R.id.tv_end);
                final BabyHomeModuleItemVo itemVo = itemVos.get(position);
                // Every countdown view is hidden first, so a recycled row never keeps the state of
                // a previous item. Only the branch that applies below turns views back on.
                if (itemVo != null) {
                    hasEndText.setVisibility(View.GONE);
                    textViewDay.setVisibility(View.GONE);
                    textViewDayTag.setVisibility(View.GONE);
                    textViewHour.setVisibility(View.GONE);
                    textViewHourTag.setVisibility(View.GONE);
                    textViewMinute.setVisibility(View.GONE);
                    textViewMinuteTag.setVisibility(View.GONE);
                    textViewSecond.setVisibility(View.GONE);
                    textViewEnd.setVisibility(View.GONE);
                    // Countdown views are used only when have_time is exactly "yes". For any other
                    // value they all stay hidden.
                    if ("yes".equals(itemVo.getHave_time())) {
                        // Both values are milliseconds from now. An empty start or end string
                        // makes stringToDate return the current time, so the difference is at most
                        // 0. A non-empty string that cannot be parsed is handled the same way.
                        long startTime = stringToDate("yyyy-MM-dd HH:mm", itemVo.getStart_time()).getTime() - System.currentTimeMillis();
                        long endTime = stringToDate("yyyy-MM-dd HH:mm", itemVo.getEnd_time()).getTime() - System.currentTimeMillis();
                        // Before the start, the row counts down to the start (type 0). While
                        // running, it counts down to the end (type 1). Once a non-empty end time
                        // has passed, it shows only the ended label.
                        if (startTime > 0 && !isEmpty(itemVo.getStart_time())) {
                            List<String> list = countDownString(startTime);
                            setCountDownTime(textViewDay, textViewDayTag, textViewHour, textViewHourTag,
                                    textViewMinute, textViewMinuteTag, textViewSecond, textViewEnd, list, 0);
                        } else if (endTime > 0 && !isEmpty(itemVo.getEnd_time())) {
                            List<String> list = countDownString(endTime);
                            setCountDownTime(textViewDay, textViewDayTag, textViewHour, textViewHourTag,
                                    textViewMinute, textViewMinuteTag, textViewSecond, textViewEnd, list, 1);
                        } else if (endTime <= 0 && !isEmpty(itemVo.getEnd_time())) {
                            hasEndText.setVisibility(View.VISIBLE);
                        }
                    }
                    new FrescoLoaderUtils.FrescoBuilder(imgViewTextView).setUrl(itemVo.getImg_url(), ImgCropRuleEnum.RULE_330).builder();
                    setText(titleTextView, itemVo.getTitle());
                    setText(subTitleTextView, itemVo.getSub_title());
                    holder.itemView.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onCanClick(android.view.View v) {
                            setPreAnalysisData(v, "flash_sale", "cms", null, itemVo.getLink());
                            CiwHelper.startActivity(itemVo.getLink());
                        }
                    });
                }
            }

            // RecyclerView calls this overload for every bind. An empty payload list means a full
            // bind. A list containing "limit", the payload posted by MyHandler, takes the branch
            // below, which only re-derives the countdown views.
            @Override
            public void onBindViewHolder(@NonNull ViewHolderHelper holder, int position, @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position);
                } else {
                    // Several ticks can merge into one payload list before a bind, so contains is
                    // used rather than checking a single element.
                    if (payloads.contains("limit")) {
                        // 局部刷新
                        TextView hasEndText = holder.getView(R.id.tv_has_end);
                        TextView countDownDayText = holder.getView(R.id.tv_day);
                        TextView countDownDayTextTag = holder.getView(R.id.tv_day_tag);
                        TextView countDownHourText = holder.getView(R.id.tv_hour);
                        TextView countDownHourTextTag = holder.getView(R.id.tv_hour_tag);
                        TextView countDownMinText = holder.getView(R.id.tv_minute);
                        TextView countDownMinTextTag = holder.getView(R.id.tv_minute_tag);
                        TextView countDownSecText = holder.getView(R.id.tv_second);
                        TextView countDownSecTextTag = holder.getView(R.id.tv_end);
                        BabyHomeModuleItemVo itemVo = itemVos.get(position);
                        if (itemVo != null) {
                            // This block repeats the hide-then-show logic of the full bind, and
                            // the two copies must be kept in step when the countdown rules change.
                            hasEndText.setVisibility(View.GONE);
                            countDownDayText.setVisibility(View.GONE);
                            countDownDayTextTag.setVisibility(View.GONE);
                            countDownHourText.setVisibility(View.GONE);
                            countDownHourTextTag.setVisibility(View.GONE);
                            countDownMinText.setVisibility(View.GONE);
                            countDownMinTextTag.setVisibility(View.GONE);
                            countDownSecText.setVisibility(View.GONE);
                            countDownSecTextTag.setVisibility(View.GONE);
                            if ("yes".equals(itemVo.getHave_time())) {
                                long startTime = stringToDate("yyyy-MM-dd HH:mm", itemVo.getStart_time()).getTime() - System.currentTimeMillis();
                                long endTime = stringToDate("yyyy-MM-dd HH:mm", itemVo.getEnd_time()).getTime() - System.currentTimeMillis();
                                if (startTime > 0 && !isEmpty(itemVo.getStart_time())) {
                                    List<String> list = countDownString(startTime);
                                    setCountDownTime(countDownDayText, countDownDayTextTag, countDownHourText, countDownHourTextTag,
                                            countDownMinText, countDownMinTextTag, countDownSecText, countDownSecTextTag, list, 0);
                                } else if (endTime > 0 && !isEmpty(itemVo.getEnd_time())) {
                                    List<String> list = countDownString(endTime);
                                    setCountDownTime(countDownDayText, countDownDayTextTag, countDownHourText, countDownHourTextTag,
                                            countDownMinText, countDownMinTextTag, countDownSecText, countDownSecTextTag, list, 1);
                                } else if (endTime <= 0 && !isEmpty(itemVo.getEnd_time())) {
                                    hasEndText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * The list holds the day, hour, minute and second strings from countDownString. Each unit that
     * is not "00" shows itself and every smaller unit, so leading zero units stay hidden while
     * inner zeros still show. For ["00","05","00","09"], the day stays hidden, the hour block
     * shows hour, minute and second, and the second block sets the label. With all four at "00",
     * nothing becomes visible.
     */
    private void setCountDownTime(TextView countDownDayText, TextView countDownDayTextTag, TextView countDownHourText,
                                  TextView countDownHourTextTag, TextView countDownMinText, TextView countDownTextTag,
                                  TextView countDownSecText, TextView countDownSecTextTag,
                                  List<String> list, int type) {
        if (!"00".equals(list.get(0))) {
            countDownDayText.setText(list.get(0));
            countDownDayText.setVisibility(View.VISIBLE);
            countDownDayTextTag.setVisibility(View.VISIBLE);
            countDownHourText.setText(list.get(1));
            countDownHourText.setVisibility(View.VISIBLE);
            countDownHourTextTag.setVisibility(View.VISIBLE);
            countDownMinText.setText(list.get(2));
            countDownMinText.setVisibility(View.VISIBLE);
            countDownTextTag.setVisibility(View.VISIBLE);
            countDownSecText.setText(list.get(3));
            countDownSecText.setVisibility(View.VISIBLE);
            countDownSecTextTag.setVisibility(View.VISIBLE);
        }
        if (!"00".equals(list.get(1))) {
            countDownHourText.setText(list.get(1));
            countDownHourText.setVisibility(View.VISIBLE);
            countDownHourTextTag.setVisibility(View.VISIBLE);
            countDownMinText.setText(list.get(2));
            countDownMinText.setVisibility(View.VISIBLE);
            countDownTextTag.setVisibility(View.VISIBLE);
            countDownSecText.setText(list.get(3));
            countDownSecText.setVisibility(View.VISIBLE);
            countDownSecTextTag.setVisibility(View.VISIBLE);
        }
        if (!"00".equals(list.get(2))) {
            countDownMinText.setText(list.get(2));
            countDownMinText.setVisibility(View.VISIBLE);
            countDownTextTag.setVisibility(View.VISIBLE);
            countDownSecText.setText(list.get(3));
            countDownSecText.setVisibility(View.VISIBLE);
            countDownSecTextTag.setVisibility(View.VISIBLE);
        }
        // The start or end label (type 0 or 1) is written only in this block, so when the seconds
        // are "00" the tv_end view keeps the text it already had.
        if (!"00".equals(list.get(3))) {
            countDownSecText.setText(list.get(3));
            countDownSecText.setVisibility(View.VISIBLE);
            countDownSecTextTag.setVisibility(View.VISIBLE);
            if (type == 0) {
                countDownSecTextTag.setText("开始");
            } else {
                countDownSecTextTag.setText("结束");
            }
        }
    }

    /**
     * Splits a millisecond span into day, hour, minute and second strings using int constants that
     * fit in int range (86,400,000 per day). For example, 93,784,000 ms gives
     * ["01","02","03","04"]. Days are not capped, so 100 days gives "100". The callers only pass
     * positive spans.
     */
    public List<String> countDownString(long times) {
        List<String> timesList = new ArrayList<>();
        long day = times / (1000 * 60 * 60 * 24);
        long hour = (times % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (times % (1000 * 60 * 60)) / (60 * 1000);
        long second = (times % (1000 * 60)) / 1000;
        timesList.add(append0IfLessThan9(day));
        timesList.add(append0IfLessThan9(hour));
        timesList.add(append0IfLessThan9(minute));
        timesList.add(append0IfLessThan9(second));
        return timesList;
    }

    /**
     * Parses with a new SimpleDateFormat on each call, using the default locale and time zone.
     * Null or empty input, or a ParseException, returns the current time instead of null, so
     * callers can call getTime without checking.
     */
    public static Date stringToDate(String pattern, String string) {
        if (!TextUtils.isEmpty(string)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            try {
                return simpleDateFormat.parse(string);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * Pads values below 10 with one leading zero: 7 gives "07", 0 gives "00", and 10 gives "10".
     */
    public String append0IfLessThan9(long time) {
        return (time < 10 ? "0" : "") + time;
    }

    /**
     * Header row for recommended activities, with a fixed "查看全部" button on a rounded background.
     * The button routes to the activities list path regardless of the module's content.
     */
    private MyDelegateAdapter initRecommendedActivityTitleAdapter(final BabyHomeModuleVo babyHomeModuleVo) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(dip2px(mContext, 20), dip2px(mContext, 15), dip2px(mContext, 15), dip2px(mContext, 15));
        linearLayoutHelper.setBgColor(Color.WHITE);
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_recommended_activity_title, 1, ViewType.RECOMMENDED_ACTIVITY_TITLE) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView titleTextView = holder.getView(R.id.tv_title);
                if (babyHomeModuleVo != null) {
                    setText(titleTextView, babyHomeModuleVo.getBlock_name());
                }
                GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                        .setCornerRadii(dip2px(getActivity(), 10)).setBackgroundColor(R.color.service_cl_fffff5f7).build();
                TextView allTextView = holder.getView(R.id.tv_viewall);
                allTextView.setText("查看全部");
                allTextView.setBackground(drawable);
                allTextView.setTextColor(getResources().getColor(R.color.service_cl_ff84bb));
                allTextView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        JHRoute.start("/app/activities/ActivitiesListActivity");
                    }
                });
            }
        };
    }

    /**
     * One row per recommended activity, where the image, its dark overlay image and the overlay
     * container are all sized the same.
     */
    private MyDelegateAdapter initRecommendedActivityAdapter(final List<BabyHomeModuleItemVo> itemVos) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(dip2px(mContext, 15), 0, dip2px(mContext, 15), 0);
        linearLayoutHelper.setBgColor(Color.WHITE);
        return new MyDelegateAdapter(getContext(), linearLayoutHelper, R.layout.item_baby_home_recommended_activity, itemVos.size(), ViewType.RECOMMENDED_ACTIVITY) {
            @Override
            public void onBindViewHolder(ViewHolderHelper holder, int position) {
                super.onBindViewHolder(holder, position);
                SimpleDraweeView imageView = holder.getView(R.id.sv_image);
                SimpleDraweeView overlayImageView = holder.getView(R.id.sv_overlay);
                RelativeLayout overlayLayout = holder.getView(R.id.rl_overlay);
                final BabyHomeModuleItemVo itemVo = itemVos.get(position);
                // The height keeps a 345:195 ratio using integer arithmetic. For a width of 990,
                // 195 × 990 / 345 truncates to 559.
                int widthParams = AbDisplayUtil.getDisplayWidth(30);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = widthParams;
                layoutParams.height = 195 * widthParams / 345;
                imageView.setLayoutParams(layoutParams);
                // The same LayoutParams object is assigned to both the image and the overlay
                // image, so both always get identical sizes.
                overlayImageView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) overlayLayout.getLayoutParams();
                lp.width = layoutParams.width;
                lp.height = layoutParams.height;
                overlayLayout.setLayoutParams(lp);
                if (itemVo != null) {
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView)
                            .setUrl(itemVo.getImg_url(), ImgCropRuleEnum.RULE_750)
                            .setPlaceHolder(R.color.service_cl_eeeeee)
                            .setCornerRadii(new float[]{15f, 15f, 15f, 15f, 0f, 0f, 0f, 0f})
                            .builder();
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(overlayImageView)
                            .setPlaceHolder(R.color.service_cl_70000000)
                            .setCornerRadii(new float[]{15f, 15f, 15f, 15f, 0f, 0f, 0f, 0f})
                            .builder();
                    holder.setText(R.id.tv_title, itemVo.getTitle());
                    holder.setText(R.id.tv_desc, itemVo.getDesc());
                    // A missing address hides the location icon and text as INVISIBLE, keeping row
                    // heights the same across items.
                    if (TextUtils.isEmpty(itemVo.getAddress())) {
                        holder.setInvisible(R.id.iv_location_icon);
                        holder.setInvisible(R.id.tv_location);
                    } else {
                        holder.setVisible(R.id.tv_location);
                        holder.setText(R.id.tv_location, itemVo.getAddress());
                        holder.setVisible(R.id.iv_location_icon);
                    }
                    // The overlay is shown only when time_status is exactly "end". A null, empty
                    // or any other status hides it.
                    if (!com.solletia.component.utils.TextUtils.isEmpty(itemVo.getTime_status())) {
                        if ("end".equals(itemVo.getTime_status())) {
                            holder.setVisible(R.id.sv_overlay);
                            holder.setVisible(R.id.tv_overlay);
                        } else {
                            holder.setInvisible(R.id.sv_overlay);
                            holder.setInvisible(R.id.tv_overlay);
                        }
                    } else {
                        holder.setInvisible(R.id.sv_overlay);
                        holder.setInvisible(R.id.tv_overlay);
                    }
                    holder.setText(R.id.tv_views, itemVo.getInterest_num());
                    holder.setText(R.id.tv_baskpic, itemVo.getActivity_type_name());
                    holder.itemView.setOnClickListener(new OnMyClickListener() {
                        @Override
                        public void onCanClick(android.view.View v) {
                            setPreAnalysisData(v, "activity_recommend", "cms", null, itemVo.getLink());
                            CiwHelper.startActivity(itemVo.getLink());
                        }
                    });
                }
            }
        };
    }

    /**
     * Ends the refresh spinner first on both paths. Empty or null data stops the ticker and clears
     * the current sections. Any other result rebuilds the layout manager, scroll listener, view
     * pool and DelegateAdapter from scratch before adding the new sections.
     */
    @Override
    public void onGetHomePageInfoSuccess(HttpResult<List<BabyHomeModuleVo>> result) {
        mRefreshLayout.finishRefresh();
        if (result == null || isEmpty(result.getData())) {
            mMyHandler.removeMessages(1);
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                // The cast holds because this class only ever sets a DelegateAdapter on the
                // RecyclerView, and only on a non-empty load.
                DelegateAdapter delegateAdapter = (DelegateAdapter) adapter;
                delegateAdapter.clear();
                delegateAdapter.notifyDataSetChanged();
            }
            return;
        }
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        mRecyclerView.removeOnScrollListener(mFrescoScrollListener);
        mFrescoScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco image loading is paused while the list is dragged or settling and resumed
                // once scrolling stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        //滚动停止
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        //滑动拖动时
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        //滑动快结束时
                        break;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mFrescoScrollListener);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps are set for five of the view types, and the other types are left at the pool's own
        // default.
        viewPool.setMaxRecycledViews(ViewType.BANNER, 1);//设置banner这种 haschanged 的view的复用池的最大数量
        viewPool.setMaxRecycledViews(ViewType.NAVIGATION, 10);
        viewPool.setMaxRecycledViews(ViewType.AD, 1);
        viewPool.setMaxRecycledViews(ViewType.EXHIBITION, 6);
        viewPool.setMaxRecycledViews(ViewType.LIMITED_TIME, 5);
        mRecyclerView.setItemViewCacheSize(20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);
        // The adapters list and both countdown counters are reset here because
        // switchBabyHomeModuleVo only adds to them.
        mAdapters.clear();
        mStartPosition = 0;
        mStartCount = 0;
        // Modules are processed in response order, skipping null modules and those whose template
        // is empty.
        for (BabyHomeModuleVo babyHomeModuleVo : result.getData()) {
            if (babyHomeModuleVo == null || isEmpty(babyHomeModuleVo.getBlock_tmpl())) {
                continue;
            }
            switchBabyHomeModuleVo(babyHomeModuleVo);
        }
        delegateAdapter.setAdapters(mAdapters);
        // Removing pending ticks before posting a new one keeps a single chain of one-second
        // messages, even when the data is loaded repeatedly.
        mMyHandler.removeMessages(1);
        mMyHandler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    public void onGetHomePageInfoFailure(Throwable throwable) {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Maps one module's template string to its sections. Unknown templates and modules with empty
     * data add nothing.
     */
    private void switchBabyHomeModuleVo(BabyHomeModuleVo babyHomeModuleVo) {
        MyDelegateAdapter mainAdapter;
        MyDelegateAdapter subAdapter;
        switch (babyHomeModuleVo.getBlock_tmpl()) {
            case "banner":
                if (!isEmpty(babyHomeModuleVo.getData())) {
                    mainAdapter = initBannerAdapter(babyHomeModuleVo.getData());
                    mAdapters.add(mainAdapter);
                }
                break;
            case "home_nav":
                // The navigation grid needs at least five items and is cut to whole rows of five.
                // For example, 12 items give 12 / 5 = 2 rows, so items 0 to 9 are used; 4 items
                // give no section.
                if (!isEmpty(babyHomeModuleVo.getData())
                        && babyHomeModuleVo.getData().size() >= 5) {
                    int line = babyHomeModuleVo.getData().size() / 5;
                    mainAdapter = initNavigationAdapter(babyHomeModuleVo.getData().subList(0, line * 5));
                    mAdapters.add(mainAdapter);
                }

                break;
            case "home_adv":
                if (!isEmpty(babyHomeModuleVo.getData())) {
                    mainAdapter = initAdAdapter(babyHomeModuleVo.getData());
                    mAdapters.add(mainAdapter);
                }
                break;
            case "home_expo":
                if (!isEmpty(babyHomeModuleVo.getData())) {
                    mainAdapter = initExhibitionModuleTitleAdapter(babyHomeModuleVo);
                    mAdapters.add(mainAdapter);
                    subAdapter = initExhibitionModuleAdapter(babyHomeModuleVo.getData());
                    mAdapters.add(subAdapter);
                }
                break;
            case "count_down":
                if (!isEmpty(babyHomeModuleVo.getData())) {
                    mainAdapter = initLimitedTimeTitleAdapter(babyHomeModuleVo);
                    mAdapters.add(mainAdapter);
                    // The title is added before the positions are summed, so the total points at
                    // the first countdown row. With a banner (1), a navigation grid (10) and this
                    // title (1), the start position is 12.
                    for (DelegateAdapter.Adapter adAdapter : mAdapters) {
                        mStartPosition += adAdapter.getItemCount();
                    }
                    // The row count is taken before the body adapter is added, and it matches that
                    // adapter's item count because both use the same list.
                    mStartCount = babyHomeModuleVo.getData().size();
                    subAdapter = initLimitedTimeAdapter(babyHomeModuleVo.getData());
                    mAdapters.add(subAdapter);
                }
                break;
            case "new_activity":
                if (!isEmpty(babyHomeModuleVo.getData())) {
                    mainAdapter = initRecommendedActivityTitleAdapter(babyHomeModuleVo);
                    subAdapter = initRecommendedActivityAdapter(babyHomeModuleVo.getData());
                    mAdapters.add(mainAdapter);
                    mAdapters.add(subAdapter);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The city label opens the city picker for a result, and the search background routes to the
     * search screen. Each click is recorded for analysis first.
     */
    @OnClick({R.id.tv_city, R.id.v_search_bg})
    public void onViewClicked(android.view.View view) {
        int id = view.getId();
        if (id == R.id.tv_city) {
            setPreAnalysisData(view, "home_switch_city");
            // The literal 1 here is the value REQUEST_CODE_GET_CITY is checked against in
            // onActivityResult.
            startActivityForResult(new Intent(getActivity(), CitySelectListActivity.class), 1);
            //两边都是立即执行，但是第一个参数是打开的动画，第二个是关闭
            getActivity().overridePendingTransition(R.anim.city_list_activity_open, 0);
        } else if (id == R.id.v_search_bg) {
            setPreAnalysisData(view, "home_search");
            JHRoute.start("/app/common/SearchBeforeActivity");
        }
    }

    /**
     * Accepts only the city-picker request with RESULT_OK. The label is compared before any suffix
     * is removed: the label already has "市" removed, so picking "上海市" while "上海" is shown changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GET_CITY && resultCode == Activity.RESULT_OK) {
            String cityName = data.getStringExtra("selectCityName");
            if (cityName != null && !cityName.contains(mTvCity.getText().toString())) {
                if (cityName.endsWith("市")) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
                mTvCity.setText(cityName);
                // autoRefresh goes through the refresh listener, so the new city's data is loaded
                // by getHomeData(false).
                mRefreshLayout.autoRefresh();
                BaseResponse mBaseResponse = new BaseResponse<>();
                // Posts a BaseResponse with command 201 on the default EventBus, so other
                // subscribers can react to the city change.
                mBaseResponse.setCmd(201);
                EventBus.getDefault().post(mBaseResponse);
            }
        }
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_baby_home;
    }

    /**
     * Static with a weak reference, so queued tick messages do not hold the fragment alive.
     * Message 1 is the once-a-second countdown tick.
     */
    private static class MyHandler extends Handler {
        WeakReference<BabyHomeFragment> mWeakReferenceActivity;

        public MyHandler(BabyHomeFragment activity) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mWeakReferenceActivity != null) {
                    final BabyHomeFragment fragment = mWeakReferenceActivity.get();
                    // The refresh runs only while the fragment is still reachable and has
                    // countdown rows. It sends the "limit" payload over exactly
                    // mStartPosition..mStartPosition + mStartCount - 1.
                    if (fragment != null && fragment.mStartCount != 0) {
                        fragment.mRecyclerView.getAdapter().notifyItemRangeChanged(fragment.mStartPosition, fragment.mStartCount, "limit");
                    }
                    // Each handled tick schedules the next one after 1000 ms, so the chain
                    // continues until removeMessages(1) is called.
                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so no countdown refresh is posted after the fragment is
        // destroyed.
        mMyHandler.removeMessages(1);
    }

    /**
     * A non-static inner class so that banner clicks can call the fragment's setPreAnalysisData.
     * It maps each real banner item to an image page inside the infinite pager.
     */
    private class BannerImageAdapter extends InfinitePagerAdapter {
        private Context mContext;
        private List<BabyHomeModuleItemVo> mList;

        BannerImageAdapter(Context context, List<BabyHomeModuleItemVo> list) {
            mContext = context;
            mList = list;
        }


        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public android.view.View getItemView(int position, android.view.View convertView, ViewGroup container) {
            // A new view is inflated for every call and convertView is not reused.
            android.view.View view = android.view.View.inflate(mContext, R.layout.item_channel_banner, null);
            SimpleDraweeView imageview = view.findViewById(R.id.sv_banner);
            imageview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The image is 335/670 of the screen width minus 40dp, with no extra margin added. In
            // the 1080 px, 3x example that is 480 px, which is 75 px less than the pager height
            // set in initBannerAdapter.
            imageview.getLayoutParams().height = (int) (335 * (PtrLocalDisplay.SCREEN_WIDTH_PIXELS - PtrLocalDisplay.dp2px(40)) / 670f);
            final BabyHomeModuleItemVo resultBean = mList.get(position);
            if (resultBean != null) {
                String photo = resultBean.getImg_url();
                new FrescoLoaderUtils.FrescoBuilder(imageview).setUrl(photo, ImgCropRuleEnum.RULE_750).builder();
                imageview.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onCanClick(android.view.View v) {
                        setPreAnalysisData(v, "banner", "cms", null, resultBean.getLink());
                        CiwHelper.startActivity(resultBean.getLink());
                    }
                });
            }
            return view;
        }
    }

    /**
     * Same structure as BannerImageAdapter, but it keeps the inflated image's own size and reports
     * clicks as "home_adv_banner".
     */
    private class AdImageAdapter extends InfinitePagerAdapter {
        private Context mContext;
        private List<BabyHomeModuleItemVo> mList;

        AdImageAdapter(Context context, List<BabyHomeModuleItemVo> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public android.view.View getItemView(int position, android.view.View convertView, ViewGroup container) {
            android.view.View view = LayoutInflater.from(mContext).inflate(R.layout.item_baby_home_ad_item, null);
            SimpleDraweeView imageView = view.findViewById(R.id.sv_ad);
            final BabyHomeModuleItemVo resultBean = mList.get(position);
            if (resultBean != null) {
                new FrescoLoaderUtils.FrescoBuilder(imageView).setUrl(resultBean.getImg_url(), ImgCropRuleEnum.RULE_750).builder();
                imageView.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onCanClick(android.view.View v) {
                        setPreAnalysisData(v, "home_adv_banner", "cms", null, resultBean.getLink());
                        CiwHelper.startActivity(resultBean.getLink());
                    }
                });
            }
            return view;
        }
    }

    /**
     * A generic section adapter with one layout helper, one layout, one view type and a fixed item
     * count given at construction. Its bind does nothing, and the anonymous subclasses above fill
     * the rows. Changing the source list later does not change getItemCount.
     */
    public static class MyDelegateAdapter extends DelegateAdapter.Adapter<ViewHolderHelper> {
        private LayoutHelper mLayoutHelper;
        private int          mCount;
        private Context     mContext;
        private int         mLayoutId;
        private int         mViewTypeItem;

        public MyDelegateAdapter(android.content.Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem) {
            mContext = context;
            mLayoutHelper = layoutHelper;
            mLayoutId = layoutId;
            mCount = count;
            mViewTypeItem = viewTypeItem;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        /**
         * Returns null for any view type other than its own, so it relies on being asked only for
         * mViewTypeItem, the only type getItemViewType returns.
         */
        @Override
        public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == mViewTypeItem) {
                return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolderHelper holder, int position) {
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderHelper holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemViewType(int position) {
            return mViewTypeItem;
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }
}
