/*
 * Shows one page of a shared DataListVo list inside a grid, where page mIndex covers the slice
 * starting at mIndex * mPagerSize. getCount sizes that slice. getItem, getItemId and getView turn
 * a grid position into a list index by adding the same offset. Each cell reuses its views through
 * a ViewHolder stored as the view tag, loads a square icon through Glide and opens the item's link
 * through CiwHelper when tapped.
 */
package com.solletia.channel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

import java.util.List;

public class NavigationGridViewAdapter extends BaseAdapter {

    private List<DataListVo> listData;
    private BaseActivity context;
    private int mIndex;
    private int mPagerSize;
    private final LayoutInflater mInflater;

    class ViewHolder {
        private ImageView givNav;
        private TextView tvTitle;
    }

    public NavigationGridViewAdapter(List<DataListVo> listData, BaseActivity context, int index, int pageSize) {
        this.listData = listData;
        this.context = context;
        this.mIndex = index;
        this.mPagerSize = pageSize;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The last page holds only the remainder; with 10 items and a page size of 8, page 0
        // returns 8 and page 1 returns 10 - 8 = 2.
        if (listData.size() <= (mIndex + 1) * mPagerSize) {
            return (listData.size() - (mIndex * mPagerSize));
        } else {
            return mPagerSize;
        }
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A row view is inflated only when there is nothing to recycle; otherwise the holder saved
        // in its tag avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.navigation_gridview_item, parent, false);
            holder.givNav = view.findViewById(R.id.giv_nav);
            holder.tvTitle = view.findViewById(R.id.home_item_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }


        // Same offset as getItem, e.g. position 1 on page 1 with page size 8 reads list index 9.
        int pos = position + mIndex * mPagerSize;

        DataListVo dataListVo = listData.get(pos);

        if (dataListVo == null) {
            return view;
        }

        ViewGroup.LayoutParams layoutParams = holder.givNav.getLayoutParams();
        // The icon is a square whose side is 45/375 of the screen width.
        layoutParams.width = AbDisplayUtil.getScreenWidth() * 45 / 375;
        layoutParams.height = AbDisplayUtil.getScreenWidth() * 45 / 375;
        holder.givNav.setLayoutParams(layoutParams);

        String url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240);

        GlideImageLoader.create(holder.givNav).loadImage(url, R.color.service_cl_eeeeee);

        String title = dataListVo.getTitle();

        if (!TextUtils.isEmpty(title)) {

            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the cell.
            holder.tvTitle.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind, so a recycled cell opens the link of the item it
        // now shows.
        AbViewUtils.setOnclickLis(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(context, dataListVo.getLink());
            }
        });

        return view;
    }


}
