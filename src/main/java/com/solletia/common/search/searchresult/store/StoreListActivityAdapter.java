/*
 * Fills each row of the store activity list from a SearchVo.AppActivity: convert loads the
 * activity icon into activity_logo through Fresco and sets the title into tv_activity_title.
 */
package com.solletia.common.search.searchresult.store;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class StoreListActivityAdapter extends CommonRecyclerViewAdapter<SearchVo.AppActivity> {
    public StoreListActivityAdapter(Context context) {
        // Every row inflates adapter_store_list_activity.
        super(context, R.layout.adapter_store_list_activity);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, SearchVo.AppActivity appActivity, int position) {
        SimpleDraweeView logo = holder.getView(R.id.activity_logo);
        // The icon is loaded with crop rule RULE_240, a corner radius of 2 and a white
        // placeholder.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(logo)
                .setUrl(appActivity.getActivityIconUrl(), ImgCropRuleEnum.RULE_240)
                .setCornerRadii(2)
                .setPlaceHolder(R.color.white)
                .builder();
        holder.setText(R.id.tv_activity_title, appActivity.getActivityTitle());
    }
}
