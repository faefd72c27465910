/*
 * Pager adapter for album cards, where each card shows either an image or a video with a
 * thumbnail. The scale given at construction picks one of two card sizes and decides whether the
 * bottom text area is filled. bindItemView sizes the card, switches between the image and video
 * views, and loads the cover into whichever one is showing, skipping the load when the image
 * view's tag already holds that URL. setPrimaryItem runs when the pager settles on a page. When
 * the position has changed, it resets that page's video, remembers it for getCustomVideoView, and
 * may start it depending on network state.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.StoreAlbumPagerListResult;

import java.util.List;

public class AlbumDetailsPagerAdapter extends GracePagerAdapter<StoreAlbumPagerListResult.AlbumPagerImageVo> {
    private Context mContext;
    /**
     * Compared by exact float equality with 0.75F and 1.3333334F; any other value takes the larger
     * card layout but gets no text in its bottom area.
     */
    private float mScale;
    /**
     * Video view of the current page, set only in setPrimaryItem when that page's video is
     * visible; it stays null until then.
     */
    private CustomVideoView videoView;
    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a position change.
     */
    private int mPos = -1;

    public AlbumDetailsPagerAdapter(Context context, List<StoreAlbumPagerListResult.AlbumPagerImageVo> datas, float scale) {
        super(datas);
        this.mContext = context;
        mScale = scale;
    }

    @Override
    protected
    @NonNull
    View instantiateItemView(@NonNull ViewGroup container, StoreAlbumPagerListResult.AlbumPagerImageVo albumPagerImageVo, int position) {
        // Inflated without attaching to the container, which is passed only to supply layout
        // params.
        return LayoutInflater.from(mContext).inflate(R.layout.mall_item_pager_layout, container, false);
    }

    @Override
    protected void bindItemView(@NonNull View itemView, final StoreAlbumPagerListResult.AlbumPagerImageVo pagerImageVo
            , int position, boolean isReverse) {
        final SimpleDraweeView ivPagerImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);
        CardView cvCardView = (CardView) itemView.findViewById(R.id.cv_card_view);
        LinearLayout mBottomLayout = itemView.findViewById(R.id.ll_bottom_layout);
        LinearLayout mParentLayout = itemView.findViewById(R.id.ll_parent_layout);
        TextView mTvAlbumName = itemView.findViewById(R.id.tv_album_name);
        TextView mTvPageViews = itemView.findViewById(R.id.tv_pageviews);
        TextView mTvCollectCount = itemView.findViewById(R.id.tv_collect_count);
        CustomVideoView videoView = (CustomVideoView) itemView.findViewById(R.id.video_view);

        ViewGroup.LayoutParams layoutParams = mParentLayout.getLayoutParams();
        // For width W from getDisplayWidth, this branch gives height W / 0.75 (600 becomes 800)
        // and hides the bottom text. The other branch gives W / 1.0305344 (600 becomes 582).
        if (mScale == 0.75F) {
            layoutParams.width = AbDisplayUtil.getDisplayWidth(136);
            layoutParams.height = (int) (layoutParams.width / 0.75F);
            mBottomLayout.setVisibility(View.GONE);
            cvCardView.setRadius(AbDisplayUtil.dip2px(12));
        } else {
            layoutParams.width = AbDisplayUtil.getDisplayWidth(106);
            layoutParams.height = (int) (layoutParams.width / 1.0305344F);
            mBottomLayout.setVisibility(View.VISIBLE);
            cvCardView.setRadius(AbDisplayUtil.dip2px(14));
        }
        if (pagerImageVo != null) {
            // An empty video URL means an image card, so the video view is hidden.
            if (AbStringUtils.isEmpty(pagerImageVo.getVideo_url())) {
                videoView.setVisibility(View.GONE);
                ivPagerImage.setVisibility(View.VISIBLE);
            } else {
                videoView.setVisibility(View.VISIBLE);
                videoView.setUp(pagerImageVo.getVideo_url(), "", 0);//JZVIDEO播放器使用
                // SAVE_PROGRESS is accessed through the class, so this setting applies to every
                // CustomVideoView, not only this card's.
                CustomVideoView.SAVE_PROGRESS = false;
                ivPagerImage.setVisibility(View.GONE);
                // Lifts the player's bottom controls 20dp off the card's bottom edge.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.llBottomContainer.getLayoutParams();
                params.setMargins(0, 0, 0, AbDisplayUtil.dip2px(20));
                videoView.llBottomContainer.setLayoutParams(params);
            }
            // The tag holds the URL last loaded into this card. When it matches, the load is
            // skipped, so rebinding the same page does not reload the cover.
            String tag = (String) ivPagerImage.getTag();
            if (AbStringUtils.isEmpty(tag) || !tag.equals(pagerImageVo.getUrl())) {
                String url = pagerImageVo.getUrl();
                if (mScale == 0.75F) {
                    // For video items the cover goes into the player's thumbnail, otherwise into
                    // the image view. The corner radius of 12 here, and 14 in the other branch,
                    // matches the card radius set above.
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(!AbStringUtils.isEmpty(pagerImageVo.getVideo_url()) ? videoView.thumbImageView : ivPagerImage)
                            .setUrl(url, ImgCropRuleEnum.RULE_750)
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .setPlaceHolder(R.color.service_cl_eeeeee)
                            .setCornerRadii(12)
                            .builder();
                } else {
                    FrescoLoaderUtils.getInstance().getFrescoBuilder(!AbStringUtils.isEmpty(pagerImageVo.getVideo_url()) ? videoView.thumbImageView : ivPagerImage)
                            .setUrl(url, ImgCropRuleEnum.RULE_750)
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .setPlaceHolder(R.color.service_cl_eeeeee)
                            .setCornerRadii(14)
                            .builder();
                }
            }
            // The tag is stored on the image view even when the cover was loaded into the video
            // thumbnail.
            ivPagerImage.setTag(pagerImageVo.getUrl());
            // Only this exact scale fills the name, view count and collect count; a null count
            // hides its text view.
            if (mScale == 1.3333334F) {
                mTvAlbumName.setText(pagerImageVo.getAlbum_name());
                if (pagerImageVo.getView_times() != null) {
                    mTvPageViews.setVisibility(View.VISIBLE);
                    mTvPageViews.setText(pagerImageVo.getView_times() + "人浏览");
                } else {
                    mTvPageViews.setVisibility(View.GONE);
                }
                if (pagerImageVo.getCollect_num() != null) {
                    mTvCollectCount.setVisibility(View.VISIBLE);
                    mTvCollectCount.setText(pagerImageVo.getCollect_num() + "人收藏");
                } else {
                    mTvCollectCount.setVisibility(View.GONE);
                }
            }
        }
        // Applied after binding, and also when pagerImageVo is null, so the card is always sized.
        mParentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Log.v("TAG", getClass().getSimpleName() + position);
        // Rebinds only when the primary page changes, since the pager calls this method repeatedly
        // for the same page.
        if (mPos != position) {
            ViewItemHolder viewItemHolder = (ViewItemHolder) object;
            mPos = position;
            if (viewItemHolder != null) {
                CustomVideoView videoView = (CustomVideoView) viewItemHolder.mItemView.findViewById(R.id.video_view);
                // Releases playback before deciding whether this page's video should be shown and
                // started.
                videoView.releaseAll();
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    this.videoView = videoView;
                    // auto-play only when the network state is 1
                    if (1 == NetworkUtils.getNetworkState()) {
                        videoView.startVideoCheckNet();
                    }
                }
            }
        }
    }

    /**
     * Returns the video of the last primary page that had a visible video, or null if there has
     * been none.
     */
    public CustomVideoView getCustomVideoView() {
        return videoView;
    }
}
