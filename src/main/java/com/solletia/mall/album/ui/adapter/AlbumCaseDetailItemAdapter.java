/*
 * Binds each text-and-media entry of an album case to a row with an optional description, an image
 * sized to the screen width by its own aspect ratio, and a play badge for type "2" (video)
 * entries. Tapping the image of an entry that has one opens a full-screen gallery built from every
 * entry in the detail result given to setDetailResult, not from the adapter's own rows. It then
 * asks the mall service to start the preview screen with the gallery config and the demand list.
 * Tapping a video entry starts full-screen playback instead. The click handlers read detailResult,
 * demandInfos and mAlbumId when tapped, so the setters must run before the user taps.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.MallService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.video.JzvdStd;

import java.util.ArrayList;
import java.util.List;

import net.moyokoo.diooto.Diooto;

public class AlbumCaseDetailItemAdapter extends CommonRecyclerViewAdapter<AlbumCaseDetailResult.TuWen> {
    private Context context;
    /**
     * Number of type "2" entries in the detail list, counted in setDetailResult.
     */
    private int mVideoCount;
    /**
     * Source of the gallery's image list; while it is null, an image tap opens nothing and records
     * only analytics.
     */
    private AlbumCaseDetailResult detailResult;
    private ArrayList<DemandVo.DemandBean.IndexBean> demandInfos;
    private RecyclerView mRecyclerView;
    /**
     * Album id sent as the data id of the analytics event for image taps.
     */
    private String mAlbumId;

    public AlbumCaseDetailItemAdapter(Context context, RecyclerView recyclerView) {
        super(context, R.layout.mall_albul_case_detail_item_layout);
        this.context = context;
        mRecyclerView = recyclerView;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, AlbumCaseDetailResult.TuWen itemdata, int position) {
        if (itemdata != null) {
            RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rlImage);
            ImageView imgPlay = (ImageView) holder.getView(R.id.imgPlay);
            TextView tvDesc = (TextView) holder.getView(R.id.tvDesc);
            // An empty description hides the text view, so a recycled row does not keep an old
            // description.
            if (AbStringUtils.isNull(itemdata.getDesc())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(itemdata.getDesc());
            }
            String type = itemdata.getType();//2-视频
            SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.img);
            final String videoUrl = itemdata.getVideo_url();
            // The image block runs only when an image object exists; otherwise the else branch
            // clears the image and its click listener, because rows are recycled.
            if (itemdata.getImg_url() != null) {
                String imgPath = itemdata.getImg_url().getUrl();
                //设置控件的宽高
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Both parsed sizes must be non-zero, which also guards the division. For example,
                // width "750", height "1000" and screen width 1080 give 1080 * 1000 / 750 = 1440.
                if (ParseUtil.parseInt(itemdata.getImg_url().getHeight()) != 0 && ParseUtil.parseInt(itemdata.getImg_url().getWidth()) != 0) {
                    int width = ParseUtil.parseInt(itemdata.getImg_url().getWidth());
                    int height = ParseUtil.parseInt(itemdata.getImg_url().getHeight());
                    layoutParams.height = AbDisplayUtil.getScreenWidth() * height / width;
                } else {
                    // Fallback height when a size is missing or zero; on a 1080 screen it is 1080
                    // * 243 / 335 = 783.
                    layoutParams.height = AbDisplayUtil.getScreenWidth() * 243 / 335;
                }
                img.setLayoutParams(layoutParams);
                //设置图片
                FrescoLoaderUtils.getInstance().getFrescoBuilder(img)
                        .setUrl(imgPath, ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.cl_eeeeee)
                        .builder();


                // The tap handler is attached through AbRxJavaUtils, and onNext runs for each tap
                // that gets through.
                AbRxJavaUtils.setUnDoubleClick(img, new AppSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (detailResult != null && AbPreconditions.checkNotEmptyList(detailResult.getList())) {
                            List<String> urls = new ArrayList<>();
                            // One view slot per list entry, and every slot points at this row's
                            // image, so the gallery animates from the tapped row whatever image it
                            // shows.
                            View[] views = new View[detailResult.getList().size()];
                            for (int i = 0; i < detailResult.getList().size(); i++) {
                                if (detailResult.getList().get(i) != null && detailResult.getList().get(i).getImg_url() != null) {
                                    // Null entries and null URLs become "" so that index i in urls
                                    // always matches index i in the detail list.
                                    urls.add(detailResult.getList().get(i).getImg_url().getUrl() == null ? "" : detailResult.getList().get(i).getImg_url().getUrl());
                                } else {
                                    urls.add("");
                                }
                                views[i] = img;
                            }
                            if (AbPreconditions.checkNotEmptyList(urls)) {
                                // The starting image is the row's adapter position, which indexes
                                // urls, so adapter rows must be in the same order as
                                // detailResult.getList().
                                Diooto diooto = new Diooto(mContext).urls(urls.toArray(new String[0])).immersive(true).isAnim(true).position(holder.getAdapterPosition(), 2, 0).
                                        views(views).
                                        loadPhotoBeforeShowBigImage((imageContrainer, position) -> {
                                            // The gallery loads each image by its position in the
                                            // same urls list.
                                            imageContrainer.displayImage(urls.get(position));
                                        })
                                        .start();
                                //启动activity
                                ComponentManager instance = ComponentManager.getInstance();
                                // The service is looked up by its class's simple name; if none is
                                // registered, the gallery has started but no preview screen is
                                // opened.
                                if (instance.getService(MallService.class.getSimpleName()) != null) {
                                    ((MallService) instance.getService(MallService.class.getSimpleName())).startImagePreActivity(mContext, diooto.getConfig(), detailResult, demandInfos);
                                }
                            }
                        }
                        // The analytics event is recorded on every tap, including when no gallery
                        // opened.
                        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                        actionAppDataVo.setDataId(mAlbumId);
                        AnalysisUtils.getInstance().setPreAnalysisData(img, "album_det_pic_list", null, actionAppDataVo);
                    }
                });
            } else {
                // Clears the image left by a previous item in a recycled row.
                img.setImageURI((String) null);
                img.setOnClickListener(null);
            }
            // For video entries, this plain listener is set after the image tap handler, on the
            // same view.
            if ("2".equals(type)) {
                imgPlay.setVisibility(View.VISIBLE);
                img.setOnClickListener(v -> {
                    ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                    actionAppDataVo.setLink(videoUrl);
                    AnalysisUtils.getInstance().setPreAnalysisData(img, "album_det_pic_list", null, actionAppDataVo);

                    // Any saved progress for this URL is cleared before the empty check, so
                    // full-screen playback starts from the beginning.
                    JzvdStd.clearSavedProgress(context, videoUrl);
                    if (!AbStringUtils.isNullOrEmpty(videoUrl)) {
                        JzvdStd.startFullscreen(context, JzvdStd.class, videoUrl, null);
                    }
                });
            } else {
                // The play badge is hidden explicitly, because a recycled row may have shown it
                // for a video.
                imgPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The argument must be non-null, since getList() is called on it directly.
     */
    public void setDetailResult(AlbumCaseDetailResult detailResult) {
        this.detailResult = detailResult;
        if (AbPreconditions.checkNotEmptyList(detailResult.getList())) {
            // The count is reset only when the list is non-empty; an empty list leaves the
            // previous count unchanged.
            mVideoCount = 0;
            for (int i = 0; i < detailResult.getList().size(); i++) {
                if ("2".equals(detailResult.getList().get(i).getType())) {
                    mVideoCount++;
                }
            }
        }
    }

    /**
     * The cast requires an ArrayList (or null); any other List implementation throws
     * ClassCastException here.
     */
    public void setDemandInfos(List<DemandVo.DemandBean.IndexBean> demandInfos) {
        this.demandInfos = (ArrayList<DemandVo.DemandBean.IndexBean>) demandInfos;
    }


    public void setAlbumId(String albumId) {
        mAlbumId = albumId;
    }

    /**
     * Clears the rows and refills them from datas; a null or empty datas leaves the adapter empty
     * before the notify call.
     */
    public void replacDatas(List<AlbumCaseDetailResult.TuWen> datas) {
        clear();
        if (AbPreconditions.checkNotEmptyList(datas)) {
            mDatas.addAll(datas);
        }
        notifyItemRangeChanged(0, getItemCount());
    }
}
