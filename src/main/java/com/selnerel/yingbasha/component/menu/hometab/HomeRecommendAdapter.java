/*
 * RecyclerView adapter for recommendation banners. Each row shows a BannerVo image and title, and
 * sizes the image so three items fit across the screen; a tap hands the banner link to
 * YbsJumpToOther. The adapter reads the list reference passed in, so edits to that list show after
 * the adapter is notified.
 */
package com.selnerel.yingbasha.component.menu.hometab;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.hometab.vo.BannerVo;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.utils.DensityUtil;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHodler> {

    private Context           mContext;
    private List<BannerVo>    datas;
    private RecyclerView      recyclerView;

    /**
     * mContext must be a BaseActivity, because image taps cast it to one.
     */
    public HomeRecommendAdapter(Context mContext, List<BannerVo> datas,RecyclerView recyclerView) {
        this.datas = datas;
        this.mContext = mContext;
        this.recyclerView = recyclerView;

    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.home_recommend_item_layout,null));
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {
        //计算图片宽高
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Worked example: with DISPLAY_WIDTH 1080 and density 3, dp2px gives 30 and 90, so the
        // width is (1080 − 120 − 90) / 3 = 290 px; integer division drops any remainder.
        layoutParams.width = (Constants.DISPLAY_WIDTH - DensityUtil.dp2px(mContext, 10) * 4 - DensityUtil.dp2px(mContext, 30)) / 3;
        // An aspect ratio of 2.5 makes the height the width divided by 2.5, e.g. 290 / 2.5 = 116
        // px.
        holder.image.setAspectRatio(2.5f);
        holder.image.getHierarchy().setPlaceholderImage(R.drawable.image_default);
        //填充数据
        if(datas.get(position) != null){
            holder.image.setImageURI(Uri.parse(datas.get(position).getImg_url()));
            holder.item_title.setText(datas.get(position).getTitle());
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the tap reads the banner at that index of
                // datas when clicked.
                if(datas.get(position) != null){
                    YbsJumpToOther.jumpToOtherPage(((BaseActivity)mContext),datas.get(position).getLink());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null, or the item count and every bind fail.
        return datas.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView item_title;

        public ViewHodler(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            item_title = ((TextView) itemView.findViewById(R.id.item_title));

        }
    }
}
