/*
 * Recycler adapter for a store's activity rows in search results: for each bound row it loads the
 * activity icon into the row's Fresco image view and sets the activity title as the row text.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.SearchVo;

public class StoreListActivityAdapter extends CommonRecyclerViewAdapter<SearchVo.AppActivity> {

    public StoreListActivityAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_list_activity);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, SearchVo.AppActivity o, int realPosition) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.activity_logo);
        // The icon is requested under the 240 crop rule with white shown while it loads; the title
        // is set exactly as received.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView)
                .setUrl(o.getActivityIconUrl(), ImgCropRuleEnum.RULE_240).setPlaceHolder(R.color.white).builder();
        holder.setText(R.id.tv_activity_title, o.getActivityTitle());
    }
}
