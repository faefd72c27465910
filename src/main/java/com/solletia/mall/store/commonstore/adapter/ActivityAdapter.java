/*
 * Recycler adapter that renders each store notice as one row of the merchant introduce layout;
 * convert runs for each bound row and writes the notice title into the main text and the
 * description into the sub text, each passed through nullOrString first.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailVo;

public class ActivityAdapter extends CommonRecyclerViewAdapter<StoreDetailVo.ActivityList> {
    public ActivityAdapter(Context context) {
        super(context, R.layout.mall_adapter_merchant_introduce_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailVo.ActivityList o, int realPosition) {
        holder.setText(R.id.tv_activity_sub_content, AbStringUtils.nullOrString(o.getNoticeDesc()));
        holder.setText(R.id.tv_activity_content, AbStringUtils.nullOrString(o.getNoticeTitle()));

    }
}
