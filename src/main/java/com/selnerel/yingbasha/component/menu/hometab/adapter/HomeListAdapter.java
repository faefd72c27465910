/*
 * Renders home-list activity cards in a list view. Each card shows a cover image, status badges
 * picked by the item's active_status, an optional grid of example images, a coloured tag before
 * the title, and an interest count. getView reuses rows through a ViewHolder kept in the view tag,
 * so each status branch sets all four badge views. A tap on the card or on any grid image sends
 * the item's link and title to YbsJumpToOther. Each bind builds a fresh CommonAdapter for the
 * grid.
 */
package com.selnerel.yingbasha.component.menu.hometab.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.hometab.vo.ActivityListVo;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    private List<ActivityListVo> mlist;
    private BaseActivity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the status of the item bound most recently. Each getView call overwrites it, and it is
     * read only within that same call.
     */
    private String mType;


    public HomeListAdapter(List<ActivityListVo> mlist, BaseActivity mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.home_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For a null item none of the views below are set, so a reused row keeps its earlier
        // content.
        final ActivityListVo activityListVo = mlist.get(i);
        if (activityListVo != null) {
            FImage.displayImage(holder.mSdv, activityListVo.getImg_url());
            mType = activityListVo.getActive_status();
            // Status "1" shows only the start date, and only when one is present. "0" shows only
            // the underway icon, and "2" shows the overlay image and the finish icon. Any other
            // value, including null, hides all four, because equals is called on the literal.
            if ("1".equals(mType)) {
                holder.mSdvOver.setVisibility(View.GONE);
                holder.mIvUnderway.setVisibility(View.GONE);
                holder.mIvFinish.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(activityListVo.getStart_date())) {
                    holder.mTvStartDate.setVisibility(View.VISIBLE);
                    holder.mTvStartDate.setText(activityListVo.getStart_date());
                } else {
                    holder.mTvStartDate.setVisibility(View.GONE);
                }
            } else if ("0".equals(mType)) {
                holder.mSdvOver.setVisibility(View.GONE);
                holder.mIvFinish.setVisibility(View.GONE);
                holder.mTvStartDate.setVisibility(View.GONE);
                holder.mIvUnderway.setVisibility(View.VISIBLE);
            } else if ("2".equals(mType)) {
                holder.mSdvOver.setVisibility(View.VISIBLE);
                holder.mIvFinish.setVisibility(View.VISIBLE);
                holder.mTvStartDate.setVisibility(View.GONE);
                holder.mIvUnderway.setVisibility(View.GONE);
            } else {
                holder.mSdvOver.setVisibility(View.GONE);
                holder.mIvFinish.setVisibility(View.GONE);
                holder.mTvStartDate.setVisibility(View.GONE);
                holder.mIvUnderway.setVisibility(View.GONE);
            }

            final List<ActivityListVo.Example_ImgsVo> example_imgs = activityListVo.getExample_imgs();
            // The grid appears only when the list has at least one entry; a null or empty list
            // hides it.
            if (example_imgs != null && example_imgs.size() > 0) {
                holder.mUsgvExampleImgs.setVisibility(View.VISIBLE);
                // Each bind makes a new adapter that captures this item's image list. convert
                // loads each cell's image from that list by position and skips null entries.
                CommonAdapter commonAdapter = new CommonAdapter<ActivityListVo.Example_ImgsVo>(mContext,
                        example_imgs, R.layout.home_list_grid_item_layout) {
                    @Override
                    public void convert(CommonViewHolder viewHolder, ActivityListVo.Example_ImgsVo itemEntity, int position) {
                        if (example_imgs.get(position) != null) {
                            FImage.displayImage((SimpleDraweeView) viewHolder.getView(R.id.sdv_grid), example_imgs.get(position).getImg_url());
                        }
                    }
                };
                holder.mUsgvExampleImgs.setAdapter(commonAdapter);
            } else {
                holder.mUsgvExampleImgs.setVisibility(View.GONE);
            }
            // The listener is set even when the grid is hidden. Tapping any cell opens the card's
            // own link and title, not a per-image target.
            holder.mUsgvExampleImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    YbsJumpToOther.jumpToOtherPage(mContext, activityListVo.getLink(),activityListVo.getActive_title());
                }
            });
            if (!TextUtils.isEmpty(activityListVo.getActive_title())) {
                holder.mTvActiveTitle.setVisibility(View.VISIBLE);
                holder.mTvActiveTitle.setText(activityListVo.getActive_title());
                if (!TextUtils.isEmpty(activityListVo.getActive_type_desc())) {
                    // The tag is wrapped in brackets and followed by two spaces and then the
                    // title. For example, tag "AB" and title "Tea" give "[AB]  Tea".
                    SpannableString spannableString = new SpannableString("[" + activityListVo.getActive_type_desc() + "]"+"  " + activityListVo.getActive_title());
                    // The span runs from 0 to the tag length plus 2, which covers exactly the
                    // brackets and the tag. For "AB" it ends at 4, just after "]", so the spaces
                    // and the title keep the default colour.
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink)), 0, activityListVo.getActive_type_desc().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvActiveTitle.setText(spannableString);
                }
            } else {
                holder.mTvActiveTitle.setVisibility(View.GONE);
            }
            // The title-and-count block collapses only when both the title and the interest count
            // are empty.
            if (TextUtils.isEmpty(activityListVo.getActive_title()) && TextUtils.isEmpty(activityListVo.getPoints_num())) {
                holder.mLlIdesc.setVisibility(View.GONE);
            } else {
                holder.mLlIdesc.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(activityListVo.getPoints_num())) {
                holder.mTvNum.setVisibility(View.VISIBLE);
                // The raw points_num string is shown with a fixed suffix appended.
                holder.mTvNum.setText(activityListVo.getPoints_num() + "人感兴趣");
            } else {
                holder.mTvNum.setVisibility(View.GONE);
            }
            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YbsJumpToOther.jumpToOtherPage(mContext, activityListVo.getLink(),activityListVo.getActive_title());
                }
            });

        }
        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife binds in the constructor. Each field's id must
     * exist in home_list_item_layout.
     */
    static class ViewHolder {
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.sdv_over)
        SimpleDraweeView mSdvOver;
        @BindView(R.id.tv_start_date)
        TextView mTvStartDate;
        @BindView(R.id.iv_underway)
        ImageView mIvUnderway;
        @BindView(R.id.usgv_example_imgs)
        UnscrollableGridView mUsgvExampleImgs;
        @BindView(R.id.tv_active_title)
        TextView mTvActiveTitle;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.ll_idesc)
        LinearLayout mLlIdesc;
        @BindView(R.id.iv_finish)
        ImageView mIvFinish;
        @BindView(R.id.ll)
        LinearLayout mLl;

        /**
         * 构造器
         *
         * @param view View
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
