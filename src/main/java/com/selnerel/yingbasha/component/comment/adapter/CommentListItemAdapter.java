/*
 * Fills a ListView of comments: each row shows the author's avatar and name, a star rating, type,
 * time, HTML content and an optional grid of thumbnails. getView reuses a row's ViewHolder through
 * the view tag and hides any field whose value is empty, so recycled rows do not keep stale text.
 * Tapping the row's ll_dp area or the blank part of the image grid opens the comment's remark_url.
 * Tapping a thumbnail opens the image browser at that index with the whole image list. The
 * firstLine flag decides whether the first row draws its divider.
 */
package com.selnerel.yingbasha.component.comment.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.comment.vo.CommentItemVo;
import com.selnerel.yingbasha.component.imagebrowse.ImageBrowseActivity;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListItemAdapter extends BaseAdapter {
    /**
     * The host activity is used both to inflate rows and to start the pages opened from a row.
     */
    private BaseActivity mContext;
    /**
     * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged
     * for the rows to follow.
     */
    private List<CommentItemVo> mList;
    private final LayoutInflater mInflater;
    /**
     * Read only for position 0; every other row always shows its divider.
     */
    private boolean firstLine; //控制第一条分隔线是否显示

    public CommentListItemAdapter(BaseActivity context, List<CommentItemVo> list, boolean line) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
        firstLine = line;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_list_item_layout, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so a recycled convertView skips the id lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentItemVo vo = mList.get(position);
        if (vo != null) {
            CommentItemVo.User user = vo.getUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getFace_id())) {
                    holder.mSdvCommentItem.setImageURI(Uri.parse(user.getFace_id()));
                } else {
                    // Clearing the image explicitly keeps a recycled row from showing the previous
                    // author's avatar.
                    holder.mSdvCommentItem.setImageURI((Uri) null);
                }
                if (!TextUtils.isEmpty(user.getUname())) {
                    holder.mTvNickname.setVisibility(View.VISIBLE);
                    holder.mTvNickname.setText(user.getUname());
                } else {
                    holder.mTvNickname.setVisibility(View.GONE);
                }
            } else {
                holder.mSdvCommentItem.setImageURI((Uri) null);
                holder.mTvNickname.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getScore())) {
                holder.mRbStar.setVisibility(View.VISIBLE);
                // The score string is parsed to a float for the rating; what an unparsable value
                // becomes depends on ParseUtil.
                holder.mRbStar.setRating(ParseUtil.parseFloat(vo.getScore()));
            } else {
                holder.mRbStar.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getType())) {
                holder.mTvCommentType.setVisibility(View.VISIBLE);
                holder.mTvCommentType.setText(vo.getType());
            } else {
                holder.mTvCommentType.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getOrder_time())) {
                holder.mTvCommentTime.setVisibility(View.VISIBLE);
                holder.mTvCommentTime.setText(vo.getOrder_time());
            } else {
                holder.mTvCommentTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getContent())) {
                holder.mTvCommentContent.setVisibility(View.VISIBLE);
                // Content is rendered as HTML, so tags in the text become formatting rather than
                // literal characters.
                holder.mTvCommentContent.setText(Html.fromHtml(vo.getContent()));
            } else {
                holder.mTvCommentContent.setVisibility(View.GONE);
            }

            if (vo.getImg_url() != null && vo.getImg_url().size() > 0) {
                holder.mGvCommentItem.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built on every bind, so the grid always reflects this
                // comment's images.
                CommentGvAdapter adapter = new CommentGvAdapter(vo.getImg_url());
                holder.mGvCommentItem.setAdapter(adapter);
                // Keeping the grid unfocusable stops it from taking focus away from the list row.
                holder.mGvCommentItem.setFocusable(false);
                //点击空白区域时跳转到 remark_url
                holder.mGvCommentItem.setOnTouchBlankPositionListener(new UnscrollableGridView.OnTouchBlankPositionListener() {
                    @Override
                    public void onTouchBlank(MotionEvent event) {
                        YbsJumpToOther.jumpToOtherPage(mContext, vo.getRemark_url());
                    }
                });
            } else {
                holder.mGvCommentItem.setVisibility(View.GONE);
            }

            // Row 0 either hides the divider or shows it with a fixed 20-pixel top margin and no
            // side margins; with firstLine false, the first comment starts with no line above it.
            if (position == 0) {
                if (firstLine) {
                    holder.comment_line.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.comment_line.getLayoutParams();
                    params.setMargins(0, 20, 0, 0);
                    holder.comment_line.setLayoutParams(params);
                } else {
                    holder.comment_line.setVisibility(View.GONE);
                }
            } else {
                holder.comment_line.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.comment_line.getLayoutParams();
                // Other rows restore the margins captured from the XML when the holder was made.
                // This matters because a recycled view that was row 0 may still carry the (0, 20,
                // 0, 0) margins.
                params.setMargins(holder.lineMargins[0], holder.lineMargins[1], holder.lineMargins[2], holder.lineMargins[3]);
                holder.comment_line.setLayoutParams(params);
            }

        }

        // The listener is set on every bind and captures this row's vo, so a recycled row's click
        // goes to the comment it now shows.
        holder.mLldp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YbsJumpToOther.jumpToOtherPage(mContext, vo.getRemark_url());
            }
        });

        return convertView;
    }

    /**
     * Adapter for one comment's thumbnail grid; it shares the outer adapter's inflater and
     * activity.
     */
    class CommentGvAdapter extends BaseAdapter {
        private List<CommentItemVo.ImgItem> img_urls;

        public CommentGvAdapter(List<CommentItemVo.ImgItem> remark_url) {
            this.img_urls = remark_url;
        }

        @Override
        public int getCount() {
            return img_urls == null ? 0 : img_urls.size();
        }

        @Override
        public Object getItem(int position) {
            return img_urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = mInflater.inflate(R.layout.comment_gv_item_layout, null);
            SimpleDraweeView sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_comment_gv_item);
            CommentItemVo.ImgItem item = img_urls.get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getSmall())) {
                    sdv.setVisibility(View.VISIBLE);
                    // When the small URL is empty, the view's visibility and image stay as
                    // inflated.
                    sdv.setImageURI(Uri.parse(item.getSmall()));
                }

                sdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                        intent.putExtra("position", position);
                        // The browser receives the full list and the tapped index, so tapping the
                        // third thumbnail sends position 2. The cast requires the list to be an
                        // ArrayList of Parcelable items.
                        intent.putParcelableArrayListExtra("imageList", (ArrayList<? extends Parcelable>) img_urls);
                        mContext.startActivity(intent);
                    }
                });
            }
            return itemView;
        }
    }


    /**
     * Holds a row's views plus the divider's original margins.
     */
    static class ViewHolder {
        @BindView(R.id.sdv_comment_item)
        SimpleDraweeView mSdvCommentItem;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.tv_comment_type)
        TextView mTvCommentType;
        @BindView(R.id.tv_comment_time)
        TextView mTvCommentTime;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.gv_comment_item)
        UnscrollableGridView mGvCommentItem;
        @BindView(R.id.rb_star)
        RatingBar mRbStar;
        @BindView(R.id.ll_dp)
        LinearLayout mLldp;
        @BindView(R.id.comment_line)
        View comment_line;
        int[] lineMargins;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) comment_line.getLayoutParams();
            // Margins are read once right after binding, before any row-0 override, in left, top,
            // right, bottom order to match setMargins.
            lineMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        }
    }
}
