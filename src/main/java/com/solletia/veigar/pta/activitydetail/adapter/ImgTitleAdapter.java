/*
 * Shows a list of image URLs as swipeable pages, one picture per page, and recycles page views
 * through a small cache. instantiateItem takes a cached view or inflates a new one, loads the URL
 * for that position into it and makes a tap open the photo viewer at the same index. destroyItem
 * detaches the page and puts it back in the cache. Each page's view is also the key object the
 * pager tracks.
 */
package com.solletia.veigar.pta.activitydetail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.base.config.albummoudle.PhotoScanConfig;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImgTitleAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Holds pages removed by destroyItem until they are reused; destroyItem clears it before
     * adding, so it never holds more than one view.
     */
    private LinkedList<View> mCaches = new LinkedList<View>();
    private List<String> imageList;

    public ImgTitleAdapter(Context context, List<String> imageList) {
        mContext = context;
        this.imageList = imageList;
    }


    @Override
    public int getCount() {
        // A list that fails the non-empty check yields zero pages, so no position is ever
        // requested from it.
        return AbPreconditions.checkNotEmptyList(imageList) ? imageList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCaches.size() > 0) {
            mCaches.clear();
        }
        View view = (View) object;
        container.removeView(view);
        mCaches.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;
        if (mCaches.size() == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.pta_item_image_title, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.iv_image);
            view.setTag(viewHolder);
        } else {
            // A reused view already carries its ViewHolder as its tag, so findViewById is not
            // repeated.
            view = mCaches.removeFirst();
            viewHolder = (ViewHolder) view.getTag();
        }

        FrescoLoaderUtils.getInstance().getFrescoBuilder(viewHolder.imageView)
                .setUrl(imageList.get(position), ImgCropRuleEnum.RULE_750)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();
        container.addView(view);
        // The listener is set again on every instantiate so that a tap uses this page's position.
        // The casts require the list to be an ArrayList and the context to be a BaseActivity.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PhotoScanConfig
                        .builder()
                        .setCurPosition(position)
                        .setPhotoList(((ArrayList<String>) imageList))
                        .start((BaseActivity) mContext);

            }
        });

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    private class ViewHolder {
        SimpleDraweeView imageView;
    }
}
