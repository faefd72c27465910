/*
 * Feeds a list of BannerVo entries to an AdapterView as navigation cells, each with an image, a
 * title and a tap area. getView inflates navigation_item_layout only when no recycled view is
 * passed in. It binds a ViewHolder through ButterKnife and keeps it in the view's tag, then
 * rewrites the image, title and click listener from the entry. A tap hands the entry's link to
 * YbsJumpToOther with the activity given at construction.
 */
package com.selnerel.yingbasha.component.menu.hometab.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.List;

public class NavigationAdapter extends BaseAdapter
{
    private final LayoutInflater layoutInflater;
    private BaseActivity         mContext;
    private List<BannerVo>       mList;
    
    /**
     * The list is kept by reference and must not be null, since getCount reads its size directly.
     */
    public NavigationAdapter(BaseActivity context, List<BannerVo> list)
    {
        this.mContext = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        return mList.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The position is used as the id, so ids do not stay stable when the list changes.
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (view == null)
        {
            view = layoutInflater.inflate(R.layout.navigation_item_layout, null);
            viewHolder = new ViewHolder(view);
            // The tag lets the else branch reuse the holder without finding the views again.
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }
        final BannerVo bannerVo = mList.get(position);
        if (null != bannerVo)
        {
            
            if (!TextUtils.isEmpty(bannerVo.getImg_url()))
            {
                viewHolder.sdvNavImg.setImageURI(Uri.parse(bannerVo.getImg_url()));
            }
            else
            {
                // Clearing the URI keeps a recycled cell from still showing the previous entry's
                // image.
                viewHolder.sdvNavImg.setImageURI((Uri) null);
            }
            
            if (!TextUtils.isEmpty(bannerVo.getTitle()))
            {
                viewHolder.tvNavTitle.setVisibility(View.VISIBLE);
                viewHolder.tvNavTitle.setText(bannerVo.getTitle());
            }
            else
            {
                // INVISIBLE rather than GONE keeps the title's space in the layout.
                viewHolder.tvNavTitle.setVisibility(View.INVISIBLE);
            }
            
            // A new listener is set on each bind and captures this entry, so a recycled cell never
            // opens an old entry's link. An empty link makes the tap do nothing.
            viewHolder.llNav.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!TextUtils.isEmpty(bannerVo.getLink()))
                    {
                        YbsJumpToOther.jumpToOtherPage(mContext, bannerVo.getLink());
                    }
                }
            });
        }
        return view;
    }
    
    static class ViewHolder
    {
        @BindView(R.id.sdv_nav_img)
        SimpleDraweeView sdvNavImg;
        @BindView(R.id.tv_nav_title)
        TextView          tvNavTitle;
        @BindView(R.id.ll_nav)
        LinearLayout      llNav;
        
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
