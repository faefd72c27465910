/*
 * Feeds a grid of chosen photos and appends one extra "add" cell while fewer photos than the limit
 * are present. Each photo cell shows a rounded thumbnail and a delete icon whose click passes that
 * cell's position to the presenter's deleteImage. The adapter keeps the caller's list reference
 * rather than its own list, so changes made through the presenter appear after
 * notifyDataSetChanged. setLimit changes how many cells are offered and redraws at once.
 */
package com.selnerel.yingbasha.component.addormodifyphoto;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.PicVo;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

public class AddedPhotoListAdapter extends BaseAdapter {

    private AddOrMotifyPhotoPresenter presenter;
    private AddOrMotifyPhotoView addOrMotifyPhotoView;
    private List<PicVo> datas;
    private Context mContext;
    //初始传进来的图片数
    private int initialSize;

    /**
     * Default cap of 9 photos until setLimit supplies another value.
     */
    private int limit = 9;

    /**
     * The activity serves both as the inflation Context and as the view these cells report to.
     */
    public AddedPhotoListAdapter(AddOrModifyPhotoActivity mContext, List<PicVo> datas, AddOrMotifyPhotoPresenter presenter) {
        this.mContext = mContext;
        this.datas = datas;
        this.presenter = presenter;
        addOrMotifyPhotoView = mContext;
    }

    public void setInitialZise(int initialZise) {
        this.initialSize = initialZise;
    }

    /**
     * getCount depends on limit, so the grid must be redrawn whenever it changes.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 photos with limit 9 gives 4 cells, the last being "add"; 9 photos with limit
        // 9 gives 9 cells and no add cell.
        return datas.size() < limit ? datas.size() + 1 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Only valid for photo positions below datas.size(); the trailing add cell has no backing
        // item.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_or_modify_added_gride_item_layout, null);
        SimpleDraweeView img_item = (SimpleDraweeView) view.findViewById(R.id.img_item);
        img_item.setAspectRatio(1.0f);
        ImageView delete = (ImageView) view.findViewById(R.id.iv_delete);

        // A position equal to the list size can only be the trailing add cell, since photo
        // positions run from 0 to size minus 1.
        if (position == datas.size()) {//点击添加
            img_item.setImageURI(Uri.parse("res://drawable/2131099727"));
            delete.setVisibility(View.GONE);
            if (position == limit) {
                img_item.setVisibility(View.GONE);
            }
        } else {//显示已添加的
            // A null entry leaves the cell with its default image and skips loading.
            if (datas.get(position) != null) {
                FImage.displayImage(img_item, datas.get(position).getImg_url(), 200, 200);
            }

            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.image_rounded_corner_size));
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            img_item.setHierarchy(hierarchy);
            delete.setVisibility(View.VISIBLE);
            // The listener captures this cell's position, so a delete removes the photo that was
            // at that index when the cell was built.
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    presenter.deleteImage(position);
                }
            });
        }
        return view;
    }

}
