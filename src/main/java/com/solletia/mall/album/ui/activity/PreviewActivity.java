/*
 * Shows a full-screen pager in one of three modes chosen by intent extras: album images swiped
 * horizontally, a micro-film list swiped vertically, or a video-show list whose bottom bar
 * describes only the first entry. Image mode gets all its data from the intent. The two video
 * modes request their data from ApiManager and get it back through the two subscriber classes,
 * which call initVideoDatas. A listener that runs when scrolling stops keeps the indicator, the
 * header text and the playing video in step with the page on screen. The film on screen is held in
 * microFilmVo, and the collect, share and store handlers act on it and on mStoreId.
 */
package com.solletia.mall.album.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.componentservice.vo.ReportDataVo;
import com.solletia.mall.R;
import com.solletia.mall.album.custom.ViewPagerLayoutManager;
import com.solletia.mall.album.ui.adapter.ImagePreviewAdapter;
import com.solletia.mall.album.ui.adapter.MicroFilmDetailAdapter;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.album.vo.MicroFilmResult;
import com.solletia.mall.album.vo.MicroFilmVo;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.CollectionResultVo;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.video.JZMediaManager;
import com.solletia.video.Jzvd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册大图预览
 */
@Route(path = "/preview/PreviewActivity")
public class PreviewActivity extends JHBaseActivity {

    private ImageView ivBackBtn;
    private RecyclerView rvRecyclerView;
    private SimpleDraweeView sdvStoreLogo;
    private TextView tvStoreName;
    private TextView tvCollectionBtn;
    private ImageView ivShareBtn;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvAdrees;
    private TextView tvKeZiOne;
    private TextView tvKeZiTwo;
    private TextView tvIndicator;
    /**
     * Album passed in by the caller. When present it supplies the images, names, store and share
     * data for image mode and the album id for reporting; when absent, a film or community id is
     * reported instead.
     */
    private AlbumCaseDetailResult albumResult;
    private LinearLayout llKeZi;
    private ImagePreviewAdapter imageAdapter;
    /**
     * Boxed flag that defaults to true and is overwritten in onCreate from the is_image extra;
     * true selects image mode, false one of the two video modes.
     */
    private Boolean isImage = true;
    private List<AlbumCaseDetailResult.TuWen> imageInfoList;
    private ArrayList<DemandVo.DemandBean.IndexBean> demandInfos;
    private ImageView ivAddressIcon;
    /**
     * Starting image index from the intent, 0 if missing; it positions the pager once and seeds
     * the first indicator text, and later pages are read from scroll events instead.
     */
    private int currentPosition;
    /**
     * Count of displayable image URLs, set by initImageDatas and used as the denominator of the
     * page indicator.
     */
    private int imgCount;
    private LinearLayout llBottom;
    /**
     * Horizontal in image mode and created in initViews; in the video modes it is vertical and
     * only created once initVideoDatas receives a non-empty list, so before that it is null and
     * getVideoView returns null.
     */
    private ViewPagerLayoutManager mLayoutManager;
    private MicroFilmDetailAdapter mMicroFilmAdapter;
    private List<MicroFilmVo> microFilmList;
    /**
     * Film currently on screen: the collect and share handlers act on it, updateMicroFilmText
     * replaces it after each settled scroll, and updateVideoShowText sets it to the first list
     * entry.
     */
    private MicroFilmVo microFilmVo;
    /**
     * Store opened by a tap on the store name or logo, taken from the album's store or from the
     * film on screen.
     */
    private String mStoreId;
    private String mFilmDetailId;
    /**
     * Network state sampled once in initData; onChangeListener only restarts playback when this
     * stored value is 1.
     */
    private int mNetWorkStatus;
    /**
     * Package-private so the subscriber classes can hand it the request error and a retry action.
     */
    AbEmptyViewHelper mAbEmptyViewHelper;
    private LinearLayout llVideoShowBottom;
    private SimpleDraweeView sdvVideoShowAdLogo;
    private TextView tvVideoShowBottomTitle;
    /**
     * Set from bbs_video_show. Outside onCreate it is read only in non-image branches, where it
     * chooses the video-show request and bottom bar over the micro-film request and per-page text.
     */
    private boolean isVideoShow;
    private String communityId;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_preview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // All extras, and businessJson, are set before super.onCreate, so isImage, currentPosition
        // and demandInfos already hold their values when setup such as initViews and initData
        // reads them.
        isImage = getIntent().getBooleanExtra("is_image", true);
        albumResult = getIntent().getParcelableExtra("param_album_detail_data");
        demandInfos = getIntent().getParcelableArrayListExtra("param_album_demand_data");
        currentPosition = getIntent().getIntExtra("param_current_image_position", 0);
        isVideoShow = getIntent().getBooleanExtra("bbs_video_show", false);
        // The report payload carries one id: the album id when an album was passed, otherwise the
        // film detail id, or the community id for a video show.
        ReportDataVo reportDataVo = new ReportDataVo();
        if (albumResult == null) {
            if (!isVideoShow) {
                mFilmDetailId = getIntent().getStringExtra("film_detail_id");
                // Concatenating with an empty string always yields a String, giving the text
                // "null" when the extra was missing.
                reportDataVo.setFilmId(mFilmDetailId + "");
            } else {
                communityId = getIntent().getStringExtra("community_id");
                reportDataVo.setCommunityId(communityId);
            }
        } else {
            reportDataVo.setAlbumId(albumResult.getAlbum_id());
        }
        // businessJson is not declared in this class, so it is inherited; it is filled here from
        // the report object before super.onCreate runs.
        businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // findViews must run first because every statement below uses the view fields it assigns.
        findViews();
        tvKeZiTwo.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(this, 20, null));
        mAbEmptyViewHelper = new AbEmptyViewHelper(rvRecyclerView, this);
        mAbEmptyViewHelper.setEmptyViewData("暂无微电影", R.drawable.mall_empty_collection);
        // Image mode can build its pager at once because its data came with the intent; the video
        // modes wait for the response, and initVideoDatas then installs a vertical layout manager
        // and adapter.
        if (isImage) {
            mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
            imageAdapter = new ImagePreviewAdapter(this, Glide.with(this));
            rvRecyclerView.setLayoutManager(mLayoutManager);
            rvRecyclerView.setAdapter(imageAdapter);
            mLayoutManager.scrollToPosition(currentPosition);
            tvIndicator.setVisibility(View.VISIBLE);
            ivShareBtn.setVisibility(View.VISIBLE);
            tvCollectionBtn.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);
            // In image mode the demand buttons come from the intent list; in the video modes
            // initVideoDatas takes them from the response.
            initDemandBtns(demandInfos);
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
        // The retry action only re-requests in the video modes; image mode has no request to
        // repeat, so a tap there does nothing.
        mAbEmptyViewHelper.setNetWorkErrorView(v -> {
            if (!isImage) {
                if (isVideoShow) {
                    getVideoShowData();
                } else {
                    getMicroFilmData();
                }
            }
        });
        addListener();
    }

    /**
     * Fills the two demand buttons by list size. An empty or null list hides the row, one entry
     * uses only the second button, and two entries fill both. A longer list matches no branch and
     * leaves the views as they were. Each filled button opens its link through CiwHelper and is
     * tagged for analytics as pic_btn in image mode or mf_btn otherwise.
     */
    private void initDemandBtns(List<DemandVo.DemandBean.IndexBean> demandInfos) {
        if (!AbPreconditions.checkNotEmptyList(demandInfos)) {
            llKeZi.setVisibility(View.GONE);
        } else if (demandInfos.size() == 1) {
            tvKeZiOne.setVisibility(View.GONE);
            // A null single entry hides the whole row rather than showing an empty button.
            if (demandInfos.get(0) != null) {
                tvKeZiTwo.setVisibility(View.VISIBLE);
                llKeZi.setVisibility(View.VISIBLE);
                tvKeZiTwo.setText(demandInfos.get(0).getName());
                // The click reads the link from the list at click time, not when the button is set
                // up.
                AbViewUtils.setOnclickLis(tvKeZiTwo, view -> {
                    CiwHelper.startActivity(demandInfos.get(0).getLink());
                });
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(demandInfos.get(0).getLink());
                if (isImage) {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvKeZiTwo, "pic_btn", null, actionAppDataVo);
                } else {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvKeZiTwo, "mf_btn", null, actionAppDataVo);
                }
            } else {
                tvKeZiTwo.setVisibility(View.GONE);
                llKeZi.setVisibility(View.GONE);
            }
        } else if (demandInfos.size() == 2) {
            if (demandInfos.get(0) != null) {
                // A blank name hides this button, but its click listener and analytics tag are
                // still attached.
                if (isEmpty(demandInfos.get(0).getName())) {
                    tvKeZiOne.setVisibility(View.GONE);
                } else {
                    tvKeZiOne.setVisibility(View.VISIBLE);
                    tvKeZiOne.setText(demandInfos.get(0).getName());
                }
                AbViewUtils.setOnclickLis(tvKeZiOne, view -> {
                    CiwHelper.startActivity(demandInfos.get(0).getLink());
                });
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(demandInfos.get(0).getLink());
                if (isImage) {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvKeZiOne, "pic_btn", null, actionAppDataVo);
                } else {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvKeZiOne, "mf_btn", null, actionAppDataVo);
                }
            } else {
                tvKeZiOne.setVisibility(View.GONE);
            }

            if (demandInfos.get(1) != null) {
                if (isEmpty(demandInfos.get(1).getName())) {
                    tvKeZiTwo.setVisibility(View.GONE);
                } else {
                    tvKeZiTwo.setVisibility(View.VISIBLE);
                    tvKeZiTwo.setText(demandInfos.get(1).getName());
                }
                AbViewUtils.setOnclickLis(tvKeZiTwo, view -> {
                    CiwHelper.startActivity(demandInfos.get(1).getLink());
                });
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setLink(demandInfos.get(1).getLink());
                if (isImage) {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvKeZiTwo, "pic_btn", null, actionAppDataVo);
                } else {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvKeZiTwo, "mf_btn", null, actionAppDataVo);
                }
            } else {
                tvKeZiTwo.setVisibility(View.GONE);
            }
            // The row is shown whenever the list has two entries, even if both are null or
            // nameless and both buttons end up hidden.
            llKeZi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up every view field in mall_activity_preview; an id missing from the layout leaves
     * that field null.
     */
    private void findViews() {
        ivBackBtn = findViewById(R.id.iv_back_btn);
        rvRecyclerView = findViewById(R.id.rv_recycler_view);
        sdvStoreLogo = findViewById(R.id.sdv_store_logo);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvCollectionBtn = findViewById(R.id.tv_collection_btn);
        ivShareBtn = findViewById(R.id.iv_share_btn);
        tvName = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        tvAdrees = findViewById(R.id.tv_adrees);
        tvKeZiOne = findViewById(R.id.tv_ke_zi_one);
        tvKeZiTwo = findViewById(R.id.tv_ke_zi_two);
        tvIndicator = findViewById(R.id.tv_indicator);
        llKeZi = findViewById(R.id.ll_ke_zi);
        ivAddressIcon = findViewById(R.id.iv_address_icon);
        llBottom = findViewById(R.id.ll_bottom);
        llVideoShowBottom = findViewById(R.id.ll_video_show_bottom);
        tvVideoShowBottomTitle = findViewById(R.id.tv_video_show_title);
        sdvVideoShowAdLogo = findViewById(R.id.sdv_video_show);
    }

    private void addListener() {
        // Work happens only when scrolling comes to rest, so pages passed during a fling trigger
        // no updates.
        rvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findLastCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION)
                    // when no page is fully on screen.
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (isImage) {
                        // Example: settling on index 2 of 5 images sets the indicator to 3/5.
                        chengeImageDesc(lastVisibleItem);
                    } else {
                        // Each settle stops and restarts the video found on the first visible
                        // page, so the film that scrolled in starts from the beginning of its
                        // playback path.
                        CustomVideoView videoView = getVideoView();
                        if (videoView != null) {
                            videoView.releaseAll();
                            videoView.startVideoCheckNet();
                        }
                        // Video-show mode keeps the bottom bar set by updateVideoShowText, so
                        // per-page text is only refreshed for micro films.
                        if (!isVideoShow) {
                            updateMicroFilmText(lastVisibleItem);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Back clears the saved playback progress of every film before closing, the same as
        // onBackPressed.
        ivBackBtn.setOnClickListener(v -> {
            releaseVideo();
            finish();
        });
        AbViewUtils.setOnclickLis(tvCollectionBtn, v -> {
            // The button's selected state picks the request: selected sends mode "0" to cancel,
            // unselected sends "1" to collect.
            boolean selected = tvCollectionBtn.isSelected();
            Map<String, String> map = new HashMap<String, String>();
            if (isImage) {
                if (selected) {
                    // Long.valueOf parses the string id; a non-numeric id throws
                    // NumberFormatException before any request is sent.
                    postColloction(Long.valueOf(albumResult.getAlbum_id()), "0");
                } else {
                    postColloction(Long.valueOf(albumResult.getAlbum_id()), "1");

                }
                map.put("albumId", albumResult.getAlbum_id());
            } else {
                // In the video modes nothing is sent until a film is on screen.
                if (microFilmVo == null) {
                    return;
                }
                if (selected) {
                    postColloction(Long.valueOf(microFilmVo.getFilm_id()), "0");
                } else {
                    postColloction(Long.valueOf(microFilmVo.getFilm_id()), "1");

                }
                map.put("filmId", microFilmVo.getFilm_id());
            }
            // The analytics event carries albumId or filmId by mode and is recorded as soon as the
            // request is started, before its result is known.
            AnalysisUtils.getInstance().setBuryingPoint(v, "collect", map);
        });
        AbViewUtils.setOnclickLis(ivShareBtn, v -> {
            if (isImage) {
                // Sharing is skipped when the album has no share content; the album share passes
                // getContent as its text, while the film share below passes getDesc.
                if (albumResult.getShare_content() == null) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("albumId", albumResult.getAlbum_id());
                map.put("show_type", "图片");
                map.put("link", albumResult.getShare_content().getLink());
                AnalysisUtils.getInstance().setBuryingPoint(v, "share_button", map);
                JHRoute.startShare("/socialization/ShareActivity", albumResult.getShare_content().getTitle(), albumResult.getShare_content().getContent(), albumResult.getShare_content().getLink(), albumResult.getShare_content().getImg_url());
            } else {
                // Without a current film or its share content, neither analytics nor the share
                // screen is started.
                if (microFilmVo == null || microFilmVo.getShare_content() == null) {
                    return;
                }
                if (isVideoShow) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("filmId", microFilmVo.getFilm_id());
                    map.put("show_type", "视频");
                    map.put("link", microFilmVo.getShare_content().getLink());
                    AnalysisUtils.getInstance().setBuryingPoint(v, "share_button", map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("filmId", microFilmVo.getFilm_id());
                    map.put("show_type", "视频");
                    map.put("link", microFilmVo.getShare_content().getLink());
                    AnalysisUtils.getInstance().setBuryingPoint(v, "share_button", map);
                }
                JHRoute.startShare("/socialization/ShareActivity", microFilmVo.getShare_content().getTitle(), microFilmVo.getShare_content().getDesc(), microFilmVo.getShare_content().getLink(), microFilmVo.getShare_content().getImg_url());
            }

        });
        // Store name and logo behave the same way. With a store id they open the store detail page
        // and tag both views, so either tap is recorded alike; the tag is pic_title_store,
        // mf_title_store, or the two-key video-show pair.
        AbViewUtils.setOnclickLis(tvStoreName, v -> {
            if (!isEmpty(mStoreId)) {
                ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                        .withLong("store_id", Long.valueOf(mStoreId)).navigation();
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setDataId(mStoreId);
                if (isImage) {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvStoreName, "pic_title_store", null, actionAppDataVo);
                    AnalysisUtils.getInstance().setPreAnalysisData(sdvStoreLogo, "pic_title_store", null, actionAppDataVo);
                } else {
                    if (isVideoShow) {
                        AnalysisUtils.getInstance().setPreAnalysisData(tvStoreName, "album_video_store", "store_news_video_store", null, actionAppDataVo);
                        AnalysisUtils.getInstance().setPreAnalysisData(sdvStoreLogo, "album_video_store", "store_news_video_store", null, actionAppDataVo);
                    } else {
                        AnalysisUtils.getInstance().setPreAnalysisData(tvStoreName, "mf_title_store", null, actionAppDataVo);
                        AnalysisUtils.getInstance().setPreAnalysisData(sdvStoreLogo, "mf_title_store", null, actionAppDataVo);
                    }
                }
            }
        });
        AbViewUtils.setOnclickLis(sdvStoreLogo, v -> {
            if (!isEmpty(mStoreId)) {
                ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                        .withLong("store_id", Long.valueOf(mStoreId)).navigation();
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                actionAppDataVo.setDataId(mStoreId);
                if (isImage) {
                    AnalysisUtils.getInstance().setPreAnalysisData(tvStoreName, "pic_title_store", null, actionAppDataVo);
                    AnalysisUtils.getInstance().setPreAnalysisData(sdvStoreLogo, "pic_title_store", null, actionAppDataVo);
                } else {
                    if (isVideoShow) {
                        AnalysisUtils.getInstance().setPreAnalysisData(tvStoreName, "album_video_store", "store_news_video_store", null, actionAppDataVo);
                        AnalysisUtils.getInstance().setPreAnalysisData(sdvStoreLogo, "album_video_store", "store_news_video_store", null, actionAppDataVo);
                    } else {
                        AnalysisUtils.getInstance().setPreAnalysisData(tvStoreName, "mf_title_store", null, actionAppDataVo);
                        AnalysisUtils.getInstance().setPreAnalysisData(sdvStoreLogo, "mf_title_store", null, actionAppDataVo);
                    }
                }
            }
        });
    }

    /**
     * The int addition happens before the string concatenation, so index 0 of 7 images reads 1/7,
     * and an index of -1 from the scroll listener would read 0/7.
     */
    private void chengeImageDesc(int lastVisibleItem) {
        tvIndicator.setText(lastVisibleItem + 1 + "/" + imgCount);
    }

    /**
     * Refreshes the header for the film at the given index and makes it the current film. An empty
     * list, an index out of range or a null entry leaves everything unchanged, microFilmVo
     * included.
     */
    private void updateMicroFilmText(int lastVisibleItem) {
        Log.e("position", "updateMicroFilmText: " + lastVisibleItem);
        if (AbPreconditions.checkNotEmptyList(microFilmList) && lastVisibleItem >= 0 && microFilmList.size() > lastVisibleItem && microFilmList.get(lastVisibleItem) != null) {
            this.microFilmVo = microFilmList.get(lastVisibleItem);
            // The store logo is reloaded without a visibility check, unlike updateVideoShowText,
            // which hides the logo when it has no URL.
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(sdvStoreLogo)
                    .setUrl(microFilmVo.getStore_logo(), ImgCropRuleEnum.RULE_210)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setRoundImage(true)
                    .builder();
            if (AbStringUtils.isNullOrEmpty(microFilmVo.getStore_name())) {
                tvStoreName.setVisibility(View.GONE);
            } else {
                tvStoreName.setVisibility(View.VISIBLE);
                tvStoreName.setText(microFilmVo.getStore_name());
            }
            if (AbStringUtils.isNullOrEmpty(microFilmVo.getFilm_name())) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(microFilmVo.getFilm_name());
            }
            if (AbStringUtils.isNullOrEmpty(microFilmVo.getFilm_desc())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(microFilmVo.getFilm_desc());
            }
            if (AbStringUtils.isNullOrEmpty(microFilmVo.getFilm_destina_name())) {
                tvAdrees.setVisibility(View.GONE);
                ivAddressIcon.setVisibility(View.GONE);
            } else {
                tvAdrees.setVisibility(View.VISIBLE);
                ivAddressIcon.setVisibility(View.VISIBLE);
                tvAdrees.setText(microFilmVo.getFilm_destina_name());
            }
            if (microFilmVo.getShare_content() != null) {
                ivShareBtn.setVisibility(View.VISIBLE);
            } else {
                ivShareBtn.setVisibility(View.GONE);
            }
            // The collect button mirrors the film's own collected flag, which postColloction flips
            // on success, so scrolling back to a film shows its latest state.
            tvCollectionBtn.setSelected(microFilmVo.isCollected());
            tvCollectionBtn.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            // mStoreId follows the film on screen, so store taps open that film's store.
            mStoreId = microFilmVo.getStore_id();
        }

    }

    @Override
    public void initData() {
        // Lets a long description scroll inside its own text view.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        mNetWorkStatus = NetworkUtils.getNetworkState();
        // Image mode fills from the intent; the video modes fire a request whose subscriber later
        // calls initVideoDatas.
        if (isImage) {
            initImageDatas();
        } else {
            if (isVideoShow) {
                getVideoShowData();
            } else {
                getMicroFilmData();
            }
        }

    }

    /**
     * Package-private and final so VideoShowDetailSubscriber and the error-view retry can call it;
     * the subscriber dismisses the dialog shown here in onNext, onError and commonCall.
     */
    final void getVideoShowData() {
        showDialog();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getVideoShowDetail(getVideoShowParam()),
                bindToLifecycleDestroy(), new VideoShowDetailSubscriber(this));
    }

    /**
     * Only community_id is sent; it comes from the community_id extra and is null if the extra was
     * missing.
     */
    private HashMap<String, Object> getVideoShowParam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("community_id", communityId);
        return map;
    }

    //请求数据
    final void getMicroFilmData() {
        // Same pattern as getVideoShowData, keyed by film_detail_id and answered through
        // MicroFilmDetailSubscriber.
        showDialog();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMicroFilmDetail(getMicroFilmParam()),
                bindToLifecycleDestroy(), new MicroFilmDetailSubscriber(this));
    }

    /**
     * Called by both subscribers with the response body. It sets the demand buttons from the
     * response, then, for a non-empty list, installs a new vertical pager and adapter each time it
     * runs, so a retry replaces the earlier list.
     */
    final void initVideoDatas(MicroFilmResult microFilmDetail) {
        initDemandBtns(microFilmDetail.getDemand());
        microFilmList = microFilmDetail.getList();
        if (AbPreconditions.checkNotEmptyList(microFilmList)) {
            mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);

            rvRecyclerView.setLayoutManager(mLayoutManager);
            mMicroFilmAdapter = new MicroFilmDetailAdapter(this);
            rvRecyclerView.setAdapter(mMicroFilmAdapter);
            mMicroFilmAdapter.replaceAll(microFilmList);
            // Video-show mode only describes the first entry and does not scroll; micro-film mode
            // jumps to the entry at getSort and refreshes its header.
            if (isVideoShow) {
                updateVideoShowText();
            } else {
                // getSort is used as a list index: a sort of 2 opens the third film.
                rvRecyclerView.scrollToPosition(microFilmDetail.getSort());
                // Page views do not exist until the next layout pass, so playback is started from
                // a one-shot global layout listener that removes itself after its first call.
                rvRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        CustomVideoView videoView = getVideoView();
                        if (videoView != null) {
                            videoView.releaseAll();
                            videoView.startVideoCheckNet();
                        }

                        rvRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    }
                });
                // Runs at once because it needs only the list, not the laid-out views.
                updateMicroFilmText(microFilmDetail.getSort());
            }
        } else {
            // An empty or null list leaves the pager without a video adapter and only shows a
            // toast.
            AbToast.show("无数据");
        }
    }

    /**
     * Fills the video-show bottom bar from the first entry only. An empty list hides the bar and
     * leaves microFilmVo as it was; a null first entry hides it with microFilmVo set to null, so
     * collect and share then do nothing.
     */
    private void updateVideoShowText() {
        if (isEmpty(microFilmList)) {
            llVideoShowBottom.setVisibility(View.GONE);
        } else {
            microFilmVo = microFilmList.get(0);
            if (microFilmVo == null) {
                llVideoShowBottom.setVisibility(View.GONE);
            } else {
                if (microFilmVo.getShare_content() != null) {
                    ivShareBtn.setVisibility(View.VISIBLE);
                } else {
                    ivShareBtn.setVisibility(View.GONE);
                }
                if (isEmpty(microFilmVo.getStore_logo())) {
                    sdvStoreLogo.setVisibility(View.GONE);
                } else {
                    sdvStoreLogo.setVisibility(View.VISIBLE);
                    FrescoLoaderUtils.getInstance()
                            .getFrescoBuilder(sdvStoreLogo)
                            .setUrl(microFilmVo.getStore_logo(), ImgCropRuleEnum.RULE_210)
                            .setPlaceHolder(R.color.service_cl_eeeeee)
                            .setRoundImage(true)
                            .builder();
                }
                if (AbStringUtils.isNullOrEmpty(microFilmVo.getStore_name())) {
                    tvStoreName.setVisibility(View.GONE);
                } else {
                    tvStoreName.setVisibility(View.VISIBLE);
                    tvStoreName.setText(microFilmVo.getStore_name());
                }
                if (isEmpty(microFilmVo.getFilm_name())) {
                    tvVideoShowBottomTitle.setVisibility(View.GONE);
                } else {
                    tvVideoShowBottomTitle.setVisibility(View.VISIBLE);
                    tvVideoShowBottomTitle.setText(microFilmVo.getFilm_name());
                }
                if (isEmpty(microFilmVo.getAd_img_link())) {
                    sdvVideoShowAdLogo.setVisibility(View.GONE);
                } else {
                    sdvVideoShowAdLogo.setVisibility(View.VISIBLE);
                    FrescoLoaderUtils.getInstance()
                            .getFrescoBuilder(sdvVideoShowAdLogo)
                            .setUrl(microFilmVo.getAd_img_link(), ImgCropRuleEnum.RULE_330)
                            .setPlaceHolder(R.color.service_cl_eeeeee)
                            .setCornerRadii(6)
                            .builder();
                }
                // The click reads microFilmVo when tapped, so it uses whichever film is current at
                // that moment.
                setOnclickLis(llVideoShowBottom, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                        actionAppDataVo.setLink(microFilmVo.getAd_app_link());
                        AnalysisUtils.getInstance().setPreAnalysisData(llVideoShowBottom, "album_video_res", "store_news_video_resource", null, actionAppDataVo);
                        CiwHelper.startActivity(microFilmVo.getAd_app_link());
                    }
                });
                llVideoShowBottom.setVisibility(View.VISIBLE);
                // Store taps in video-show mode open the store of the first entry.
                mStoreId = microFilmVo.getStore_id();
            }
        }
    }

    /**
     * Only film_detail_id is sent, taken from the film_detail_id extra.
     */
    private HashMap<String, Object> getMicroFilmParam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("film_detail_id", mFilmDetailId);
        return map;
    }

    /**
     * 填充图片数据
     */
    public void initImageDatas() {
        // Without an album nothing is filled, and the adapter and indicator keep their empty
        // state.
        if (albumResult == null) {
            return;
        }
        // Store data is optional; without it the logo and name are left as laid out and mStoreId
        // stays null.
        if (albumResult.getStore() != null) {
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(sdvStoreLogo)
                    .setUrl(albumResult.getStore().getLogo_url(), ImgCropRuleEnum.RULE_210)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setRoundImage(true)
                    .builder();
            tvStoreName.setText(albumResult.getStore().getStore_name());
            mStoreId = albumResult.getStore().getStore_id();
        }

        tvCollectionBtn.setSelected(albumResult.is_collerc());
        //目的地
        if (!isEmpty(albumResult.getDest())) {
            tvAdrees.setVisibility(View.VISIBLE);
            ivAddressIcon.setVisibility(View.VISIBLE);
            // Destinations are joined with a middle dot: for [A, B, C] the builder starts with A,
            // the loop skips index 0 and appends ·B and ·C, giving A·B·C.
            StringBuilder stringBuilder = new StringBuilder(albumResult.getDest().get(0));
            for (int i = 0; i < albumResult.getDest().size(); i++) {
                if (i > 0) {
                    stringBuilder.append("·");
                    stringBuilder.append(albumResult.getDest().get(i));
                }
            }
            tvAdrees.setText(stringBuilder);
        } else {
            tvAdrees.setVisibility(View.GONE);
            ivAddressIcon.setVisibility(View.GONE);
        }
        //名称
        if (!isEmpty(albumResult.getAlbum_name())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(albumResult.getAlbum_name());
        } else {
            tvName.setVisibility(View.GONE);
        }

        List<String> imageList = new ArrayList<>();
        imageInfoList = new ArrayList<>();
        // Only entries of type "1" count as images. An image entry without img_url is still added
        // to imageInfoList but not to imageList, so the two lists can differ in length.
        for (int i = 0; i < albumResult.getList().size(); i++) {
            if ("1".equals(albumResult.getList().get(i).getType())) {
                if (albumResult.getList().get(i).getImg_url() != null) {
                    imageList.add(albumResult.getList().get(i).getImg_url().getUrl());
                }
                imageInfoList.add(albumResult.getList().get(i));
            }
        }

        imageAdapter.replaceAll(imageList);
        // imgCount follows the URL list the adapter shows, so the denominator matches the pages
        // that can be swiped.
        imgCount = imageList.size();
        // Starting at index 2 with 5 images shows 3/5; after the first settled scroll the listener
        // sets the text instead.
        tvIndicator.setText(currentPosition + 1 + "/" + imgCount);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.releaseVideoSaveAdvance();
        }
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress reports the press handled, the activity stays open; otherwise saved
        // progress is cleared and the normal back handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        releaseVideo();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Clears Jzvd's saved progress for every film URL in the list, then releases the visible
     * video; with an empty film list nothing is done.
     */
    public void releaseVideo() {
        if (AbPreconditions.checkNotEmptyList(microFilmList)) {
            for (int i = 0; i < microFilmList.size(); i++) {
                MicroFilmVo message = microFilmList.get(i);
                if (!AbStringUtils.isEmpty(message.getFilm_url())) {
                    Jzvd.clearSavedProgress(this, message.getFilm_url());
                }
            }
            if (getVideoView() != null) {
                getVideoView().releaseAll();
            }
        }
    }

    /**
     * Sends one collect or cancel request for a single id: item_type is 9 for an album and 16 for
     * a film, and flag goes out as mode. The current film is captured in postedFilmVo before the
     * request, so a late response updates the film that was posted even after the user has
     * scrolled on.
     */
    private void postColloction(long movementId, String flag) {

        HashMap<String, Object> hashMap = new HashMap<>();
        final MicroFilmVo postedFilmVo = microFilmVo;

        Long[] ids = {movementId};
        if (isImage) {
            hashMap.put("item_type", 9);
        } else {
            hashMap.put("item_type", 16);
        }
        hashMap.put("mode", flag);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCollection(ids, hashMap),
                bindToLifecycle(), new NetSubscriber<CollectionResultVo>() {
                    @Override
                    public void onNext(HttpResult<CollectionResultVo> result) {
                        // Only an ok status changes anything; any other status shows the failure
                        // toast and leaves the button and flags as they were.
                        if ("ok".equals(result.getData().getStatus())) {
                            if (isImage) {
                                // Image mode flips the button from its state when the response
                                // arrives, then calls post with the new state (1 collected, 0
                                // cancelled) and 1101.
                                if (tvCollectionBtn.isSelected()) {
                                    tvCollectionBtn.setSelected(false);
                                    AbToast.show(R.string.mall_collect_cancel);
                                    post(0, 1101);
                                } else {
                                    tvCollectionBtn.setSelected(true);
                                    AbToast.show(R.string.mall_collect_success);
                                    post(1, 1101);
                                }
                            } else {
                                // In film mode the collected flag on the posted film is flipped
                                // as well, so updateMicroFilmText restores the right state later.
                                if (postedFilmVo.isCollected()) {
                                    postedFilmVo.setCollected(false);
                                    // The button is only touched if the posted film is still the
                                    // one on screen.
                                    if (postedFilmVo == microFilmVo) {
                                        tvCollectionBtn.setSelected(false);
                                    }
                                    AbToast.show(R.string.mall_collect_cancel);
                                } else {
                                    postedFilmVo.setCollected(true);
                                    if (postedFilmVo == microFilmVo) {
                                        tvCollectionBtn.setSelected(true);
                                    }
                                    AbToast.show(R.string.mall_collect_success);
                                }
                            }

                        } else {
                            AbToast.show(R.string.mall_collect_fail);
                        }
                    }

                });
    }


    @Override
    public void onChangeListener(int code) {
        if (code == 0 || code == -1) {
            if (mNetWorkStatus == 1) {
                CustomVideoView videoView = getVideoView();
                if (videoView != null) {
                    if (videoView.progressBar.getSecondaryProgress() == 100 || CustomVideoView.WIFI_TIP_DIALOG_SHOWED) {
                        return;
                    }
                    Log.v("onChangeListener", "networkStatus:" + code);

                    // Position and frame are read before releaseAll, and seekToInAdvance is
                    // assigned between releaseAll and startVideoCheckNet.
                    long currentPosition = videoView.getCurrentPositionWhenPlaying();

                    Bitmap bitmap = null;
                    // The frame is taken only when the shared texture view exists and yields a
                    // bitmap; otherwise the thumbnail is left as it is.
                    if (JZMediaManager.textureView != null && JZMediaManager.textureView.getBitmap() != null) {
                        bitmap = JZMediaManager.textureView.getBitmap();
                    }

                    videoView.releaseAll();
                    videoView.seekToInAdvance = currentPosition;
                    if (bitmap != null) {
                        videoView.thumbImageView.setImageBitmap(bitmap);
                    }
                    videoView.startVideoCheckNet();
                }
            }
        }

    }

    /**
     * Finds the video of the first visible page. It returns null when no layout manager exists
     * yet, no page is visible (-1), the page view is not laid out, or the page has no visible
     * video_view. The cast assumes any video_view in a page is a CustomVideoView.
     */
    public CustomVideoView getVideoView() {
        if (mLayoutManager != null) {
            int posFirstVisible = mLayoutManager.findFirstVisibleItemPosition();
            if (posFirstVisible != -1) {
                View viewItem = rvRecyclerView.getLayoutManager().findViewByPosition(posFirstVisible);
                if (viewItem == null) {
                    return null;
                } else {
                    CustomVideoView videoView = (CustomVideoView) viewItem.findViewById(R.id.video_view);
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        return videoView;
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Shows the base activity's request dialog; both data requests pair it with dismissDialog
     * through their subscribers.
     */
    private void showDialog() {
        mBaseActivity.showRequestDialog();
    }

    /**
     * Called from both subscribers' onError.
     */
    final void setOnError() {
        dismissDialog();
    }

    final void dismissDialog() {
        mBaseActivity.dismissRequestDialog();
    }
}
