/*
 * Lists an album case's key/value attributes, capped at mItemCount rows (four by default) until
 * setItemCount raises or lowers the cap. An attribute with a link shows a link icon, and tapping
 * its row opens that link through CiwHelper.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.AlbumCaseDetailResult;

public class AlbumPropertyAdapter extends CommonRecyclerViewAdapter<AlbumCaseDetailResult.Attrs> {

    /**
     * Upper bound on the rows shown, whatever the size of the data list.
     */
    private int mItemCount = 4;

    public AlbumPropertyAdapter(Context context) {
        super(context, R.layout.mall_item_album_details_property_list);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, AlbumCaseDetailResult.Attrs attrs, int position) {
        TextView tvKey = holder.getView(R.id.tv_key_text);
        TextView tvValue = holder.getView(R.id.tv_value_text);
        ImageView ivLink = holder.getView(R.id.iv_link_icon);

        if (attrs != null) {
            // Appends a full-width colon after the attribute name.
            tvKey.setText(attrs.getName() + "：");
            if (!TextUtils.isEmpty(attrs.getLink())) {
                ivLink.setVisibility(View.VISIBLE);
                holder.getConvertView().setOnClickListener(v -> {
                    CiwHelper.startActivity(attrs.getLink());
                });
            } else {
                // Unlimited lines are set only on rows without a link. A link row keeps the
                // layout's line limit, or whatever a previous binding of the recycled view left.
                tvValue.setMaxLines(Integer.MAX_VALUE);
                ivLink.setVisibility(View.GONE);
                // Removes the listener left by a linked attribute bound earlier to this recycled
                // row.
                holder.getConvertView().setOnClickListener(null);
            }
            tvValue.setText(attrs.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 attributes with a cap of 4 show 4 rows, and 2 attributes show 2.
        return Math.min(super.getItemCount(), mItemCount);
    }

    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
        // A full refresh is needed because changing the cap adds or removes rows.
        notifyDataSetChanged();
    }

}
