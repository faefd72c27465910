/*
 * Fills a list view with recommended-activity rows and opens an item's link when its row is
 * tapped. Each row shows the item's image, tag, title, description, interest count and address.
 * getView inflates a row once and keeps its ViewHolder in the view tag, then reuses both on later
 * calls, so every bind has to set each view's visibility again. The item list is held by reference
 * as passed to the constructor.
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
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.List;

public class HomeActivityListAdapter extends BaseAdapter {
    private List<HomeFragmentIndexResult.RecActivityItem> mList;
    private final LayoutInflater layoutInflater;
    private BaseActivity mContext;

    public HomeActivityListAdapter(BaseActivity mContext, List<HomeFragmentIndexResult.RecActivityItem> mList) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // The row is inflated without a parent, so the layout_ attributes on the XML root are
            // not applied against the list.
            view = layoutInflater.inflate(R.layout.home_activity_list_layout, null);
            viewHolder = new ViewHolder(view);
            // Storing the holder in the tag lets the else branch get it back without new view
            // lookups when the list hands this view back for reuse.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // For a null item no view is touched, and a reused row keeps what the previous bind put in
        // it.
        final HomeFragmentIndexResult.RecActivityItem item = mList.get(i);


        if (item != null) {
            if (!TextUtils.isEmpty(item.getImg_url())) {
                viewHolder.sdvActivity.setImageURI(Uri.parse(item.getImg_url()));
            } else {
                // Clearing the image keeps a reused row from showing the previous item's picture.
                viewHolder.sdvActivity.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(item.getActive_type_desc())) {
                viewHolder.tvActivityTag.setVisibility(View.VISIBLE);
                viewHolder.tvActivityTag.setText(item.getActive_type_desc());
            } else {
                // INVISIBLE keeps the tag's space in the row, whereas the title below uses GONE
                // and collapses.
                viewHolder.tvActivityTag.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.getPoints_num())) {
                viewHolder.tvNum.setVisibility(View.VISIBLE);
                // The raw points_num string is shown with a fixed suffix appended.
                viewHolder.tvNum.setText(item.getPoints_num() + "人感兴趣");
            } else {
                viewHolder.tvNum.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.getActive_title())) {
                viewHolder.tvActivityTitle.setVisibility(View.VISIBLE);
                viewHolder.tvActivityTitle.setText(item.getActive_title());
            } else {
                viewHolder.tvActivityTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getOne_desc())) {
                viewHolder.tvActivityDesc.setVisibility(View.VISIBLE);
                viewHolder.tvActivityDesc.setText(item.getOne_desc());
            } else {
                viewHolder.tvActivityDesc.setVisibility(View.INVISIBLE);
            }
            // The line layout is reset to visible first and hidden only when both the address and
            // the one-line description are empty.
            viewHolder.tv_line_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getBusiness_address())) {
                viewHolder.tvAddress.setVisibility(View.VISIBLE);
                viewHolder.tvAddress.setText(item.getBusiness_address());
            } else {
                viewHolder.tvAddress.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getOne_desc())){
                    viewHolder.tv_line_layout.setVisibility(View.GONE);
                }
            }
            viewHolder.llActivityItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An item with no link makes the tap do nothing.
                    if (!TextUtils.isEmpty(item.getLink())) {
                        YbsJumpToOther.jumpToOtherPage(mContext, item.getLink());
                    }
                }
            });
        }
        return view;
    }

    /**
     * Holds one row's views. The constructor fills every annotated field through ButterKnife,
     * which fails if home_activity_list_layout lacks any of these ids.
     */
    static class ViewHolder {
        @BindView(R.id.sdv_activity)
        SimpleDraweeView sdvActivity;
        @BindView(R.id.tv_activity_tag)
        TextView tvActivityTag;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_activity_title)
        TextView tvActivityTitle;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_activity_desc)
        TextView tvActivityDesc;
        @BindView(R.id.ll_activity_item)
        LinearLayout llActivityItem;
        @BindView(R.id.tv_line_layout)
        LinearLayout tv_line_layout;


        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
