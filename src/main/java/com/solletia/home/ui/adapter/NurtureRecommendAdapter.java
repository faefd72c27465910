/*
 * Binds recommended reading rows, each with a title, a view count and a Fresco image with rounded
 * corners and a light placeholder color while it loads. Tapping anywhere on the row opens the
 * content detail route, passing the item's article id as content_id.
 */
package com.solletia.home.ui.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.home.vo.RecommendReadVo;

public class NurtureRecommendAdapter extends CommonRecyclerViewAdapter<RecommendReadVo> {

    public NurtureRecommendAdapter(Context context) {
        super(context, R.layout.item_nurture_recommend);
    }

    @Override
    protected void convert(ViewRecycleHolder viewHolder, final RecommendReadVo recommendVo, int position) {
        viewHolder.setText(R.id.tv_title, recommendVo.getTitle());
        FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewHolder.getView(R.id.sdv_image))
                .setUrl(recommendVo.getLogo(), null)
                .setCornerRadii(5)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();
        viewHolder.setText(R.id.tv_look, recommendVo.getViewsNum());
        // The listener sits on the whole row view, so the title, image and count all share one tap
        // target.
        AbViewUtils.setOnclickLis(viewHolder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHRoute.start("/content/detail", "content_id", recommendVo.getArticleId());
            }
        });
    }
}
