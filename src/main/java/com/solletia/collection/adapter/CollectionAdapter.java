/*
 * Binds a list of collected items, where the constructor's type picks one row layout for the whole
 * list: 1, 2 and 3 use the normal layout, 4 the strategy layout and 5 the activity layout. All
 * three delegates are registered, but each isForViewType checks only the captured type, so for one
 * adapter at most one of them matches. Each convert fills images, text and visibility for a row
 * and sets a click listener that hands the row's item and the same type to jump. jump turns items
 * whose isTag is false away with a toast, and otherwise opens a detail screen chosen by type and
 * keyed by an id from the matching nested object.
 */
package com.solletia.collection.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.collection.vo.CollectionVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class CollectionAdapter extends MultiItemTypeRecyclerAdapter<CollectionVo> {

    /**
     * Registers all three delegates every time; only the captured type decides which one ever
     * claims rows.
     */
    public CollectionAdapter(Context context, final int type) {
        super(context);
        setNormalItem(type);
        setActivityItem(type);
        setStrategyItem(type);
    }


    private void setNormalItem(final int type) {
        addItemViewDelegate(new ItemViewDelegate<CollectionVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collection_normal;
            }

            @Override
            public boolean isForViewType(CollectionVo item, int position) {
                // Ignores item and position, so it is true for every row when the adapter type is
                // 1, 2 or 3.
                if (type == 2 || type == 1 || type == 3) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void convert(ViewRecycleHolder holder, final CollectionVo collectionVo,
                    int position) {
                // Requests the logo at 110dp square and shows a fixed colour placeholder until it
                // loads.
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_image))
                        .setUrl(collectionVo.getLogo(), AbDisplayUtil.dip2px(110),
                                AbDisplayUtil.dip2px(110))
                        .setPlaceHolder(R.color.service_cl_eeeeee).builder();
                holder.setText(R.id.tv_title, collectionVo.getTitle());
                // The status label shows only for items with isTag false, the same items jump
                // refuses to open.
                if (collectionVo.isTag()) {
                    holder.setVisible(R.id.tv_status, false);
                } else {
                    holder.setVisible(R.id.tv_status, true);
                }
                // Each branch sets visibility both ways because holders are reused, and a recycled
                // row would otherwise keep the previous row's state. Price shows only for type 2
                // with a product.
                if (type == 2 &&collectionVo.getProductDto() != null) {
                    holder.setVisible(R.id.tv_label_price, true);
                    holder.setVisible(R.id.tv_price, true);
                    holder.setText(R.id.tv_price, collectionVo.getProductDto().getPrice());
                } else {
                    holder.setVisible(R.id.tv_label_price, false);
                    holder.setVisible(R.id.tv_price, false);
                }
                // The store name comes from the product for type 2 and from the album for type 3,
                // and is hidden for type 1 or when that object is null.
                if (type == 2){
                    if (collectionVo.getProductDto() != null) {
                        holder.setVisible(R.id.tv_store_name, true);
                        holder.setText(R.id.tv_store_name,collectionVo.getProductDto().getStoreName());
                    } else {
                        holder.setVisible(R.id.tv_store_name, false);
                    }
                } else if(type == 3) {
                    if (collectionVo.getAlbumDto() != null) {
                        holder.setVisible(R.id.tv_store_name, true);
                        holder.setText(R.id.tv_store_name,collectionVo.getAlbumDto().getStoreName());
                    } else {
                        holder.setVisible(R.id.tv_store_name, false);
                    }
                }  else {
                    holder.setVisible(R.id.tv_store_name, false);
                }
                // Set on every bind, so a reused row's listener always refers to the item now
                // bound to it.
                AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(type, collectionVo);
                    }
                });
            }
        });
    }

    private void setActivityItem(final int type) {
        addItemViewDelegate(new ItemViewDelegate<CollectionVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collection_activity;
            }

            @Override
            public boolean isForViewType(CollectionVo item, int position) {
                if (type == 5) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void convert(ViewRecycleHolder holder, final CollectionVo collectionVo,
                    int position) {
                // The activity layout asks for a 90dp square logo.
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_image))
                        .setUrl(collectionVo.getLogo(), AbDisplayUtil.dip2px(90), AbDisplayUtil.dip2px(90))
                        .setPlaceHolder(R.color.service_cl_eeeeee).builder();
                if (collectionVo.isTag()) {
                    holder.setVisible(R.id.tv_status, false);
                } else {
                    holder.setVisible(R.id.tv_status, true);
                }
                String suffixSpace = "";
                // The tag shows only when an activity exists and its type text is not empty.
                if (collectionVo.getActivityDto() != null&& !AbStringUtils
                        .isNullOrEmpty(collectionVo.getActivityDto().getActivityType())) {
                    holder.setVisible(R.id.tv_tag, true);
                    holder.getView(R.id.tv_tag).setBackground(
                            SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 10,
                                    GradientDrawable.Orientation.RIGHT_LEFT,
                                    new int[]{R.color.service_cl_ffb0c1, R.color.service_cl_ff98af})
                    );
                    holder.setText(R.id.tv_tag, collectionVo.getActivityDto().getActivityType());
                    // Four full-width spaces are put in front of the title, but only when the tag
                    // is shown.
                    suffixSpace = "　　　　";
                } else {
                    holder.setVisible(R.id.tv_tag, false);
                }
                // suffixSpace stays empty when there is no tag, so the title is then shown
                // unpadded.
                holder.setText(R.id.tv_title, suffixSpace+AbStringUtils.nullOrString(collectionVo.getTitle()));

                if (collectionVo.getActivityDto() != null) {
                    holder.setVisible(R.id.tv_date, true);
                    // Builds a fixed label, a line break, the start time, a separator and the end
                    // time, all from the activity object.
                    holder.setText(R.id.tv_date, "活动时间：\n" + collectionVo.getActivityDto().getActivityStartTime() + "至" + collectionVo.getActivityDto().getActivityEndTime());
                } else {
                    holder.setVisible(R.id.tv_date, false);
                }

                AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(type, collectionVo);
                    }
                });

            }
        });
    }

    private void setStrategyItem(final int type) {
        addItemViewDelegate(new ItemViewDelegate<CollectionVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collection_strategy;
            }

            @Override
            public boolean isForViewType(CollectionVo item, int position) {
                if (type == 4) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void convert(ViewRecycleHolder holder, final CollectionVo collectionVo,
                    int position) {
                holder.setText(R.id.tv_title, collectionVo.getTitle());
                // The view icon and count appear together only when the item has an article.
                if (collectionVo.getArticleDto() != null) {
                    holder.setVisible(R.id.iv_look, true);
                    holder.setVisible(R.id.tv_num, true);
                    holder.setText(R.id.tv_num, collectionVo.getArticleDto().getViewsNum());
                } else {
                    holder.setVisible(R.id.iv_look, false);
                    holder.setVisible(R.id.tv_num, false);
                }
                // The strategy logo is requested at 107dp by 80dp, unlike the square sizes in the
                // other layouts.
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_image))
                        .setUrl(collectionVo.getLogo(), AbDisplayUtil.dip2px(107), AbDisplayUtil.dip2px(80))
                        .setPlaceHolder(R.color.service_cl_eeeeee).builder();
                AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(type, collectionVo);
                    }
                });
            }
        });
    }

    /**
     * Opens the detail screen for a tapped item, using the adapter type rather than anything in
     * the item to pick the destination.
     */
    private void jump(int type, CollectionVo vo) {
        // Runs before the type check, so an item with isTag false only gets a toast with its title
        // and a suffix, whatever its type.
        if (!vo.isTag()) {
            AbToast.show(vo.getTitle()+"失效");
            return;
        }
        // A type outside 1 to 5 matches no case and the tap does nothing.
        switch (type){
            case 1://跳转酒店详情
                // Each case returns silently when the nested object it needs is null, so no screen
                // opens.
                if (vo.getStoreDto() == null)
                    return;
                ARouter.getInstance()
                        .build("/mall/store/HotelDetailActivity")
                        .withString("store_id", ""+vo.getStoreDto().getStoreId())
                        .navigation();
                break;
            case 2://商品
                if (vo.getProductDto() == null)
                    return;
                JHRoute.start("/mall/goods/detail", "goods_id",
                        vo.getProductDto().getProductId());
                break;
            case 3://婚品集
                if (vo.getAlbumDto() == null)
                    return;
                JHRoute.start("/mall/album/AlbumDetailsActivity", "album_id",""+vo.getAlbumDto().getAlbumId());
                break;
            case 4://攻略
                if (vo.getArticleDto() == null)
                    return;
                JHRoute.start("/content/detail", "content_id",""+vo.getArticleDto().getArticleId());
                break;
            case 5://活动
                if (vo.getActivityDto() == null)
                    return;
                // Activities open by the URL held in the item rather than by a route path.
                CiwHelper.startActivity(vo.getActivityDto().getUrl());
                break;
        }
    }

}
