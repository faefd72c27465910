/*
 * Lists a store's introduction pictures with an optional caption under each one. Every picture is
 * drawn at one fixed width, and its height keeps the picture's aspect ratio. When the adapter was
 * given a non-empty URL list, tapping a picture builds a Diooto gallery config that starts at that
 * row's position. The config goes to the AlbumService if that service is registered.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreIntroduceVo;

import java.util.ArrayList;

import net.moyokoo.diooto.Diooto;
import net.moyokoo.diooto.config.DiootoConfig;

/**
 * @ClassName: StoreListBigImgAdapter
 * @Description: 店铺详情图片列表
 */
public class StoreListBigImgAdapter extends CommonRecyclerViewAdapter<StoreIntroduceVo.PicListBean> {
    /**
     * URLs for the gallery; the tapped row's adapter position is used as the starting index into
     * this list. If the list is null or empty, pictures get no click listener.
     */
    ArrayList<String> imgList;
    /**
     * Display width for every picture: the screen width minus 40 dp converted to pixels, computed
     * once when the adapter is created.
     */
    private int mWidth = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40);

    public StoreListBigImgAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.mall_adapter_store_introduce_item);
        this.imgList = list;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, StoreIntroduceVo.PicListBean storeTabViewpagerVo, int position) {

        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.sd_img);
        // Height divided by width, taken from the picture's data. For example, with mWidth 960 and
        // a picture 800 wide and 600 high, the ratio is 0.75 and the view becomes 960 by 720
        // pixels.
        float ration = ParseUtil.parseFloat(storeTabViewpagerVo.getImg().getHeight()) /
                ParseUtil.parseFloat(storeTabViewpagerVo.getImg().getWidth());
        int height = (int) (mWidth * ration);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, height));
        FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView)
                .setUrl(storeTabViewpagerVo.getImg().getUrl(), ImgCropRuleEnum.RULE_750, mWidth, height)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(8).builder();

        if(AbPreconditions.checkNotEmptyList(imgList)){
            // The array gets one entry per URL, so its length matches the URL array, and every
            // entry is this row's image view.
            final View[] sharedViews = new View[imgList.size()];
            //获取共享动画view
            for (int i = 0; i < imgList.size(); i++) {
                sharedViews[i] = imageView;
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery opens at the row's current adapter position. It loads each page
                    // by looking up imgList with the index Diooto passes back.
                    Diooto diooto = new Diooto(mContext)
                            .urls(imgList.toArray(new String[imgList.size()]))
                            .type(DiootoConfig.PHOTO)
                            .immersive(true)
                            .isAnim(true)
                            .position(holder.getAdapterPosition())
                            .views(sharedViews)
                            .loadPhotoBeforeShowBigImage((vx, url) -> vx.displayImage(imgList.get(url)))
                            .start();
                    ComponentManager componentManager = ComponentManager.getInstance();
                    // The gallery is launched only through AlbumService; if that service isn't
                    // registered, the tap builds the config and does nothing else.
                    if (componentManager.getService(AlbumService.class.getSimpleName()) != null) {
                        ((AlbumService) componentManager.getService(AlbumService.class.getSimpleName()))
                                .startNormalImageActivity(mContext, diooto.getConfig());
                    }
                }
            });
        }

        holder.setText(R.id.tv_content, storeTabViewpagerVo.getDesc());
        holder.setVisible(R.id.tv_content, !AbStringUtils.isNullOrEmpty(storeTabViewpagerVo.getDesc()));
        // Every row gets 10 dp of bottom padding so the pictures are spaced apart.
        holder.getView(R.id.ll_root).setPadding(0,0,0, AbDisplayUtil.dip2px(10));
    }

}
