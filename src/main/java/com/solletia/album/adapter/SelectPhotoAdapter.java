/*
 * Strip of selected photos on the picker page, each cell with a delete button. A delete removes
 * the path from the adapter data, animates the removal, and then reports the removed index and
 * path to the DeleteItem listener so the page can update its grid.
 */
package com.solletia.album.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solletia.album.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import java.io.File;

/**
 * 选图页底部已选照片条：点删除移出并回调页面同步宫格
 */
public class SelectPhotoAdapter extends CommonRecyclerViewAdapter<String> {
    private DeleteItem mDeleteItem;

    public SelectPhotoAdapter(Context context) {
        super(context, R.layout.album_item_select_photo);
    }

    public void setDeleteItemListener(DeleteItem deleteItem) {
        mDeleteItem = deleteItem;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final String path, int position) {
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        Glide.with(mContext).load(new File(path)).into(ivPhoto);
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is looked up at click time because earlier deletions shift indices. A
                // path that is no longer present is ignored.
                int index = getDatas().indexOf(path);
                if (index < 0) {
                    return;
                }
                getDatas().remove(index);
                notifyItemRemoved(index);
                if (mDeleteItem != null) {
                    // Called after the data change, so the listener already sees the list without
                    // this path.
                    mDeleteItem.delete(index, path);
                }
            }
        });
    }

    public interface DeleteItem {
        void delete(int position, String path);
    }
}
