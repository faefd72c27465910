/*
 * Binds a list of image URLs into square thumbnail cells laid out four per row, loading each one
 * through Fresco with rounded corners. Margins depend on a cell's row, so the first row has no top
 * gap and the last row has no bottom gap. Tapping any cell opens a full-screen viewer over every
 * URL in the list, starting at the tapped one. The viewer's config is then handed to the album
 * service when one is registered.
 */
package com.solletia.order.orderlist.serviceinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;

import net.moyokoo.diooto.Diooto;

public class ServicePicAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Passed to the viewer together with R.id.img so it can locate the thumbnail views inside this
     * recycler.
     */
    private final RecyclerView mRecycler;

    public ServicePicAdapter(Context context,RecyclerView recyclerView) {
        super(context, R.layout.order_item_pic_service);
        mRecycler = recyclerView;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final String t, final int position) {
        SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.img);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The square side is a quarter of getDisplayWidth(60), matching the four cells per row
        // that the margin rules below assume.
        params.height = params.width = (int) (AbDisplayUtil.getDisplayWidth(60) / 4f);
        int marginSize = AbDisplayUtil.dip2px(4.0F);
        // The first row (positions 0 to 3) drops the top margin; this check wins even when the
        // list has four or fewer items.
        if(position < 4){
            params.setMargins(marginSize,0,marginSize,marginSize);
        }else if(position >= (getDatas().size() - 1) / 4 * 4){
            params.setMargins(marginSize,marginSize,marginSize,0);
        }else{
            params.setMargins(marginSize,marginSize,marginSize,marginSize);
        }
        img.setLayoutParams(params);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(img).setUrl(t,ImgCropRuleEnum.RULE_500)
                .setCornerRadii(4).builder();
        img.setOnClickListener(view -> {
            // With an empty list the tap does nothing.
            if(AbPreconditions.checkNotEmptyList(getDatas())) {
                Diooto diooto = new Diooto(mContext).urls(getDatas().toArray(new String[getDatas().size()])).immersive(true).position(position).isAnim(true).views(mRecycler, R.id.img).start();

                // The lookup by simple class name yields null when no album component is
                // registered, and the album activity is then skipped.
                if(ComponentManager.getInstance().getService(AlbumService.class.getSimpleName())!=null) {

                    ( (AlbumService)ComponentManager.getInstance().getService(AlbumService.class.getSimpleName()) ).startNormalImageActivity(mContext, diooto.getConfig());
                }

            }
        });


    }

}
