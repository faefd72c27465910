/*
 * Pages a product's media in a ViewPager. When a video URL is given, page 0 is a video player
 * whose thumbnail comes from the first entry of imageList, and every other page is a still image.
 * Tapping a still image opens a full-screen gallery built from imageListTemp, a copy of imageList
 * without that first entry when a video exists, so gallery indexes run one behind pager positions.
 * Each page is inflated from one layout that holds both an image view and a video view, and a
 * detached page is kept in mCaches so the next instantiateItem can reuse it. The last video view
 * bound is stored so callers can fetch it through getVideoView.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.mall.R;

import net.moyokoo.diooto.Diooto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GoodsImageAdapter extends PagerAdapter {
    Context mContext;
    List<String> imageList;
    /**
     * Holds at most one detached page: destroyItem empties it before adding, and instantiateItem
     * takes from it before inflating a new one.
     */
    private LinkedList<View> mCaches = new LinkedList<>();
    /**
     * Source list for the gallery. When videoUrl is set it equals imageList minus its first entry,
     * so it is one shorter than getCount.
     */
    List<String> imageListTemp = new ArrayList<>();
    private CustomVideoView videoView;
    private String title;
    String videoUrl;

    public GoodsImageAdapter(Context context, List<String> imageList, String videoUrl,
            String title) {
        this.mContext = context;
        this.imageList = imageList;
        this.videoUrl = videoUrl;
        this.title = title;
        // With a video, imageList[0] serves as the video thumbnail rather than a gallery picture,
        // so the gallery copy drops it.
        if (!AbStringUtils.isNullOrEmpty(videoUrl)) {
            imageListTemp.addAll(imageList);
            imageListTemp.remove(0);
        } else {
            imageListTemp.addAll(imageList);
        }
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
        // Clearing first means only the most recently destroyed page is kept for reuse.
        if (mCaches.size() > 0) {
            mCaches.clear();
        }
        View view = (View) object;
        container.removeView(view);
        mCaches.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView;
        ViewHolder holder;

        // A recycled page brings its ViewHolder back through the view tag. Both child views are
        // toggled below, so a reused page never keeps the other page type's visibility.
        if (mCaches.size() == 0) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.mall_item_image_title, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_image);
            holder.videoView = convertView.findViewById(R.id.video_view);
            convertView.setTag(holder);
        } else {
            convertView = mCaches.removeFirst();
            holder = (ViewHolder) convertView.getTag();
        }
        FrescoLoaderUtils.FrescoBuilder frescoBuilder;
        // Only page 0 becomes the video page, and only when a video URL exists.
        if (!AbStringUtils.isNullOrEmpty(videoUrl) && position == 0) {
            holder.videoView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            frescoBuilder = FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(holder.videoView.thumbImageView);
            holder.videoView.setUp(videoUrl, title, 0);
            // The check-and-start call runs only when getNetworkState returns 1; otherwise the
            // player is set up without it.
            if (1 == NetworkUtils.getNetworkState()) {
                holder.videoView.startVideoCheckNet();
            }
            setVideoView(holder.videoView);
        } else {
            holder.videoView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            frescoBuilder = FrescoLoaderUtils.getInstance().getFrescoBuilder(holder.imageView);
        }

        // The same imageList entry is loaded into whichever view was chosen above, so on the video
        // page it fills the player's thumbnail.
        frescoBuilder.setUrl(imageList.get(position), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();
        container.addView(convertView);
        // The listener sits on the image view, which is hidden on the video page, so only
        // still-image pages open the gallery.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                if (AbPreconditions.checkNotEmptyList(imageList) &&
                        imageList.get(position) != null) {
                    actionAppDataVo.setLink(imageList.get(position));
                }
                if (AbPreconditions.checkNotEmptyList(imageListTemp)) {
                    // The pager position is shifted down by one when a video exists so it indexes
                    // imageListTemp. For example, with a video and imageList [t, a, b], tapping
                    // pager position 2 opens gallery index 1, which is b. The loader callback's
                    // second argument is used as an index into imageListTemp.
                    Diooto diooto = new Diooto(mContext)
                            .urls(imageListTemp.toArray(new String[imageListTemp.size()]))
                            .immersive(true)
                            .isAnim(true)
                            .position(AbStringUtils.isNullOrEmpty(videoUrl)?
                            position:position-1)
                            .views(imageListTemp.size(), v)
                            .loadPhotoBeforeShowBigImage((imageView, url) ->
                                    imageView.displayImage(imageListTemp.get(url)))
                            .start();
                    // The gallery activity starts only if an AlbumService is registered with the
                    // component manager; otherwise the tap only records analytics.
                    ComponentManager instance = ComponentManager.getInstance();
                    if (instance.getService(AlbumService.class.getSimpleName()) != null) {
                        ((AlbumService) instance.getService(AlbumService.class.getSimpleName()))
                                .startNormalImageActivity(mContext, diooto.getConfig());
                    }
                }

                // Analytics are recorded on every tap under "banner", with the tapped URL as the
                // link when the list has one at that position.
                AnalysisUtils.getInstance().setPreAnalysisData(v, "banner", null, actionAppDataVo);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        SimpleDraweeView imageView;
        CustomVideoView videoView;
    }

    public void setVideoView(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    public CustomVideoView getVideoView() {
        return videoView;
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);

    }
}
