/*
 * Fills each row of an activity dialog list from a SearchVo.ActivityDetailListBean: the title
 * always, the content text only when it is non-empty, and a forward arrow only when the item has a
 * URL.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.SearchVo;

public class ActivityDialogAdapter extends CommonRecyclerViewAdapter<SearchVo.ActivityDetailListBean> {

    public ActivityDialogAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_activity_dialog_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, SearchVo.ActivityDetailListBean activityDetailListBean, int position) {
        holder.setText(R.id.tv_title, activityDetailListBean.getActivityTitle());
        // Text is set only when present, but the visibility below is recomputed on every bind, so
        // a reused row that held content is hidden instead of showing stale text.
        if (!AbStringUtils.isNullOrEmpty(activityDetailListBean.getActivityContent())) {
            holder.setText(R.id.tv_content, activityDetailListBean.getActivityContent());
        }
        holder.setVisible(R.id.tv_content, !AbStringUtils.isNullOrEmpty(activityDetailListBean.getActivityContent()));
        // The arrow's visibility depends only on whether the activity URL is empty, not on the
        // title or the content.
        holder.setVisible(R.id.iv_forward, !AbStringUtils.isNullOrEmpty(activityDetailListBean.getActivityUrl()));
    }
}
