/*
 * Shows a list of ZanImageVo images in a RecyclerView as square cells, each sized to a third of
 * the screen width. Tapping an image opens WebViewActivity with that image's link, if it has one.
 * The adapter keeps the list it was given and reads it on every bind and count.
 */
package com.selnerel.yingbasha.component.message.zan.adaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.WebViewActivity;
import com.selnerel.yingbasha.component.message.zan.vo.ZanImageVo;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.utils.DensityUtil;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHodler> {

    private Context mContext;
    private List<ZanImageVo> images;

    public ImageListAdapter(Context context, List<ZanImageVo> images) {
        this.mContext = context;
        this.images = images;
    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The SimpleDraweeView is looked up once and kept in the holder, so binding does not
        // search the view tree again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_zan_list_item_images_item_layout, null);
        ViewHodler viewHodler = new ViewHodler(view);
        viewHodler.image = (SimpleDraweeView) view.findViewById(R.id.image);
        return viewHodler;
    }


    @Override
    public void onBindViewHolder(ViewHodler viewHolder, final int position) {
        viewHolder.image.setImageURI(Uri.parse(images.get(position).getImg_url()));
        int leftpadding = 40;
        // The cell side is the screen width minus dp2px(40), divided by 3. For example, a width of
        // 1080 with dp2px(40) = 120 gives (1080 - 120) / 3 = 320, and that value is used for both
        // width and height.
        int infoWith = (Constants.DISPLAY_WIDTH - DensityUtil.dp2px(mContext, leftpadding)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(infoWith, infoWith);
        // The 5dp left and right margins are on top of the computed side, which leaves space
        // between neighbouring cells.
        params.setMargins(DensityUtil.dp2px(mContext, 5), 0, DensityUtil.dp2px(mContext, 5), 0);
        viewHolder.image.setLayoutParams(params);
        // Holders are reused, so the else branch has to clear the listener and clickability.
        // Without it, a recycled cell would still open the link of the item it showed before.
        if (images.get(position).getLink() != null) {
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The link is read again from the list at click time, using the position
                    // captured when the view was bound.
                    intent.putExtra("url", images.get(position).getLink());
                    mContext.startActivity(intent);
                }
            });
        } else {
            viewHolder.image.setOnClickListener(null);
            viewHolder.image.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public ViewHodler(View itemView) {
            super(itemView);
        }
    }
}
