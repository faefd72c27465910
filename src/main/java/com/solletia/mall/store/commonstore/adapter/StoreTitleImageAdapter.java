/*
 * Pages through a store's header media in a ViewPager. Each entry is shown as an image, or as a
 * video player with a thumbnail when it is type 1 and has a video URL. Views are recycled through
 * a one-slot cache that destroyItem fills and instantiateItem empties. setPrimaryItem remembers
 * the video player of the page that became current, and getCustomVideoView returns it. If the new
 * page has no visible video, the player from an earlier page is kept.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailVo;

import java.util.LinkedList;
import java.util.List;

/**
 * 抬头图片
 */

public class StoreTitleImageAdapter extends PagerAdapter {

    /**
     * Recycle pool; destroyItem clears it before adding, so it never holds more than one view.
     */
    private LinkedList<View> mCaches = new LinkedList<>();
    private List<StoreDetailVo.LogoListVideo> imageList;
    private CustomVideoView mVideoView;
    private Context mContext;
    private String title;
    /**
     * Last position passed to setPrimaryItem. It starts at -1, so the first call always takes
     * effect.
     */
    private int mPos = -1;

    public StoreTitleImageAdapter(List<StoreDetailVo.LogoListVideo> imageList, Context context, String title) {
        this.imageList = imageList;
        mContext = context;
        this.title = title;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (AbPreconditions.checkNotEmptyList(imageList)) {
            return imageList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 缓存池只保留最近销毁的一个view
        if (!mCaches.isEmpty()) {
            mCaches.clear();
        }
        View convertView = (View) object;
        container.removeView(convertView);
        mCaches.add(convertView);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View view;
        ViewHolder holder;
        if (mCaches.isEmpty()) {
            // 如果缓存池是空的, 创建新的view
            view = LayoutInflater.from(mContext).inflate(R.layout.mall_item_image_title, null);

            // The holder is stored as the view's tag so a reused view returns its child views
            // without another lookup.
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) view.findViewById(R.id.iv_image);
            holder.videoView = (CustomVideoView) view.findViewById(R.id.video_view);
            view.setTag(holder);
        } else {
            // 复用view
            view = mCaches.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        // A null entry gets no binding, but the view is still added to the container.
        if (AbPreconditions.checkNotEmptyList(imageList) && imageList.get(position) != null) {
            FrescoLoaderUtils.FrescoBuilder frescoBuilder;
            // Video mode needs type 1 and a non-empty video URL; any other entry uses the plain
            // image.
            if (imageList.get(position).getType() == 1 && !TextUtils.isEmpty(imageList.get(position).getVideoUrl())) {
                holder.videoView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                frescoBuilder = FrescoLoaderUtils.getInstance().getFrescoBuilder(holder.videoView.thumbImageView);
                holder.videoView.setUp(imageList.get(position).getVideoUrl(), title, 0);
            } else {
                holder.videoView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                frescoBuilder = FrescoLoaderUtils.getInstance().getFrescoBuilder(holder.imageView);
            }
            // In both modes the picture URL goes to the chosen target, either the video thumbnail
            // or the image view, sized from the image view's layout params.
            frescoBuilder.setUrl(imageList.get(position).getImgUrl(), ImgCropRuleEnum.RULE_750, holder.imageView.getLayoutParams().width, holder.imageView.getLayoutParams().height)
                    .setPlaceHolder(R.color.service_cl_eeeeee).builder();

            // A new listener replaces any listener left on a reused view. On click it reads the
            // entry at this page's position, and only a type 0 entry with a jump link opens the
            // web page and logs the tap.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageList.get(position).getType() == 0 && !AbStringUtils.isNullOrEmpty(imageList.get(position).getJumpLink())) {
                        WebViewConfig.builder().setWebUrl(imageList.get(position).getJumpLink()).start();
                        ActionAppDataVo singleData = new ActionAppDataVo();
                        singleData.setLink(imageList.get(position).getJumpLink());
                        AnalysisUtils.getInstance().setPreAnalysisData(v, "store_title_image", null, singleData);
                    }
                }
            });
        }
        // The view is both added to the container and returned as the page key, which
        // isViewFromObject matches by identity.
        container.addView(view);

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns PagerAdapter's default, which treats every page as unchanged, so
        // notifyDataSetChanged doesn't rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // Work is done only when the current page changes, because the pager can call this again
        // for the same page.
        if (mPos != position) {
            View view = (View) object;
            mPos = position;
            if (view != null) {
                CustomVideoView videoView = (CustomVideoView) view.findViewById(R.id.video_view);
                // mVideoView is replaced only when the new page shows a visible video; otherwise
                // it keeps the earlier page's player.
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    mVideoView = videoView;
                }
            }
        }
    }

    private class ViewHolder {
        SimpleDraweeView imageView;
        CustomVideoView videoView;
    }


    /**
     * Returns null until a page with a visible video has become current.
     */
    public CustomVideoView getCustomVideoView() {
        return mVideoView;
    }
}
