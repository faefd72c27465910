/*
 * Splits a channel block's items into at most two pages of three. Each page is a RecyclerView
 * driven by its own NewChannelDressAdapter. getCount decides the page count from the list size,
 * and instantiateItem copies that page's three indexes into a new list for the page adapter. The
 * inflated page view is itself the key that isViewFromObject compares and destroyItem removes.
 * Items past index 5 are never shown.
 */
package com.solletia.mall.channel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.mall.R;
import com.solletia.mall.channel.model.entity.ChannelModelVo;

import java.util.ArrayList;
import java.util.List;

public class DressPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ChannelModelVo.ModelVo> mList;
    private String mBlockName;
    public DressPagerAdapter(Context context, List<ChannelModelVo.ModelVo> list,
                             String blockName) {
        mContext = context;
        mList = list;
        mBlockName = blockName;
    }

    @Override
    public int getCount() {

        if (mList == null) {
            return 0;
        }

        // A null list gives no pages. Any size up to 3, including an empty list, gives one page,
        // and 4 or more gives two; for example, 4 items yields 2 pages.
        if (mList.size() < 4) {
            return 1;
        } else if (mList.size() > 3) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mall_view_new_channel_dress_viewpager,
                null);
        RecyclerView rvDress = (RecyclerView) view.findViewById(R.id.rv_new_channel_dress);
        NewChannelDressAdapter adapter = new NewChannelDressAdapter(mContext,mBlockName);
        new RecyclerBuild(rvDress).setLinearLayouNoScroll().bindAdapter(adapter,true);
        List<ChannelModelVo.ModelVo> list = new ArrayList<>();
        // Page 0 takes indexes 0-2 and page 1 takes 3-5, each guarded by the list size. With 5
        // items, page 1 gets only indexes 3 and 4.
        if(position == 0){
            if(mList.size() > 0){
                list.add(mList.get(0));
            }
            if(mList.size() > 1){
                list.add(mList.get(1));
            }
            if(mList.size() > 2){
                list.add(mList.get(2));
            }
        }else if(position == 1){
            if(mList.size() > 3){
                list.add(mList.get(3));
            }
            if(mList.size() > 4){
                list.add(mList.get(4));
            }
            if(mList.size() > 5){
                list.add(mList.get(5));
            }
        }
        adapter.replaceAll(list);
        // The view is added to the container and returned as its own key, which matches the
        // identity check and the cast used on removal.
        container.addView(view);
        return view;
    }
}
