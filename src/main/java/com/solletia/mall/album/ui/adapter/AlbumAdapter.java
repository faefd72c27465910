/*
 * Binds a list of album items to RecyclerView rows in one of two layouts, chosen per holder from
 * the type string: "1" gives the small layout, and any other value, including null, gives the big
 * one. Binding fills the name, store name, picture count, cover image, VR badge and a flow of
 * store-attribute tags, and sizes the cover from the screen width. It also hands each row's album
 * id to AnalysisUtils. A row click reports the album id to the optional OnItemClickListener and
 * then routes to the album details screen, adding the store id when one was set.
 */
package com.solletia.mall.album.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.album.vo.AlbumCaseResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The same list object is returned by getList; a null list is allowed and counts as zero rows.
     */
    private List<AlbumCaseResult.AlbumItem> list;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * False by default, so store names stay hidden until showStoreName(true) is called.
     */
    private boolean isShowStoreName;
    /**
     * Added to the details route only when non-empty.
     */
    private String storeId;
    private String type;

    /**
     * getItemViewType is not overridden, so every row shares one view type and RecyclerView reuses
     * holders made under the old type. A new type only affects holders created after this call.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void showStoreName (boolean isShowStoreName) {
        this.isShowStoreName = isShowStoreName;
    }

    public AlbumAdapter(Context context, List<AlbumCaseResult.AlbumItem> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public List<AlbumCaseResult.AlbumItem> getList() {
        return list;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (!"1".equals(type)) {//大图模式
            View view = inflater.inflate(R.layout.mall_album_case_big_item_layout, parent, false);
            viewHolder = new BigPicViewHolder(view);
        } else {//小图模式
            View view = inflater.inflate(R.layout.mall_album_case_small_item_layout, parent, false);
            viewHolder = new SmallPicViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. The two branches differ in cover sizing, crop rule, corner
        // radius and tag handling.
        if (holder instanceof BigPicViewHolder) {
            final AlbumCaseResult.AlbumItem item = list.get(position);
            final BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
            if (item != null) {
                bigPicViewHolder.tvName.setText(item.getAlbum_name());
                bigPicViewHolder.tvStoreName.setText(item.getStore_name());
                // Every non-null item needs a non-null getImg_url(), since its URL is read without
                // a check.
                String imgUrl = item.getImg_url().getUrl();
                // The cover spans the screen width minus 40 dp, but its height divides the full
                // screen width by the scale ImgSizeHelper returns for the item's category under
                // "album_list". For example, a 1080 px screen with a scale of 1.5 gives a height
                // of 720 px.
                bigPicViewHolder.img.getLayoutParams().width = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40.0f);
                bigPicViewHolder.img.getLayoutParams().height = (int) (AbDisplayUtil.getScreenWidth() / ImgSizeHelper.getWidthHeightScale(item.getCate_id(), "album_list"));
                // The eight radii are four x/y pairs: the first two pairs are 14 and the last two
                // are 0.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(bigPicViewHolder.img)
                        .setUrl(imgUrl, ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(new float[]{14.0f,14.0f,14.0f,14.0f,0.0f, 0.0f, 0.0f,0.0f}).builder();
                // With tags, the store name is right-aligned beside the visible tag flow. Without
                // them, the flow is hidden and the name is set back to left alignment, because a
                // reused holder keeps the previous item's gravity.
                if (AbPreconditions.checkNotEmptyList(item.getShow_store_attrs())){
                    bigPicViewHolder.tvStoreName.setGravity(Gravity.RIGHT);
                    bigPicViewHolder.tfl_determination.setVisibility(View.VISIBLE);
                    // A new TagAdapter over the item's own attribute list is made on each bind.
                    // Each tag gets a rounded background, the current skin's main color as text
                    // color, and its text passed through AbStringUtils.nullOrString.
                    bigPicViewHolder.tfl_determination.setAdapter(new TagAdapter<String>(item.getShow_store_attrs()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            GradientDrawable gradientDrawable = new AbDrawableUtil(context)
                                    .setCornerRadii(8f)
                                    .setBackgroundColor(R.color.service_cl_fff1f1)
                                    .build();
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.mall_item_album_tag,
                                    parent, false);
                            int mainColor = SkinManagerHelper.getInstance().getSkinMainColor(context);
                            tv.setTextColor(mainColor);
                            tv.setBackground(gradientDrawable);
                            tv.setText(AbStringUtils.nullOrString(s));
                            return tv;
                        }
                    });
                }else {
                    bigPicViewHolder.tfl_determination.setVisibility(View.GONE);
                    bigPicViewHolder.tvStoreName.setGravity(Gravity.LEFT);
                }
                // Visibility is set both ways on every bind, because recycled holders keep
                // whatever the previous item left.
                if (item.isShow_vr()){
                    bigPicViewHolder.imgvr.setVisibility(View.VISIBLE);
                }else {
                    bigPicViewHolder.imgvr.setVisibility(View.GONE);
                }
                if (isShowStoreName) {
                    bigPicViewHolder.tvStoreName.setVisibility(View.VISIBLE);
                } else {
                    bigPicViewHolder.tvStoreName.setVisibility(View.GONE);
                }
                bigPicViewHolder.tvPicContent.setText(item.getPic_count());
                bigPicViewHolder.llItem.setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickItem(item.getAlbum_id());
                    }
                });
                // Passes an ActionAppDataVo carrying the album id to AnalysisUtils for llItem
                // under the "album_list" key.
                ActionAppDataVo actionAppDataVo=new ActionAppDataVo();
                actionAppDataVo.setDataId(item.getAlbum_id());
                AnalysisUtils.getInstance().setPreAnalysisData(bigPicViewHolder.llItem,"album_list",null,actionAppDataVo);
            }
            // This listener is set even when item is null, and then it returns at once. Otherwise
            // it gives the album id to the listener first. It then starts the details route
            // whether or not a listener exists, adding store_id only if storeId is non-empty.
            bigPicViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickItem(item.getAlbum_id());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("album_id", item.getAlbum_id());
                    if (!AbStringUtils.isEmpty(storeId)) {
                        bundle.putString("store_id", storeId);
                    }
                    JHRoute.start("/mall/album/AlbumDetailsActivity", bundle);
                }
            });
        } else if (holder instanceof SmallPicViewHolder) {
            final AlbumCaseResult.AlbumItem item = list.get(position);
            SmallPicViewHolder smallPicViewHolder = (SmallPicViewHolder) holder;
            if (item != null) {
                smallPicViewHolder.tvName.setText(item.getAlbum_name());
                smallPicViewHolder.tvStoreName.setText(item.getStore_name());
                String imgUrl = item.getImg_url().getUrl();
                // The cast requires the cover's parent in the small layout to be a RelativeLayout.
                // This is the view's own params object, so the size changes below write into it,
                // and the later setLayoutParams call re-applies it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallPicViewHolder.img.getLayoutParams();
                // If either stored dimension parses to 0, the aspect ratio is unknown. The cover
                // becomes a square whose side is half of the screen width minus 50 dp, which also
                // avoids dividing by a zero width.
                if (ParseUtil.parseInt(item.getImg_url().getHeight()) == 0 || ParseUtil.parseInt(item.getImg_url().getWidth()) == 0) {
                    int width = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(50.0f)) / 2;
                    smallPicViewHolder.img.getLayoutParams().height = width;
                    smallPicViewHolder.img.getLayoutParams().width = width;
                } else {
                    // Otherwise the width is that same half-width and the height keeps the image's
                    // ratio. For example, with a 1080 px screen and 50 dp equal to 150 px, the
                    // width is 465 px, and a 600 x 800 image gives a scale of 0.775 and a height
                    // of 620 px.
                    int width = ParseUtil.parseInt(item.getImg_url().getWidth());
                    int height = ParseUtil.parseInt(item.getImg_url().getHeight());
                    int imgWidth = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(50.0f)) / 2;
                    smallPicViewHolder.img.getLayoutParams().width = imgWidth;
                    float scale = (float) imgWidth / (float) width;
                    smallPicViewHolder.img.getLayoutParams().height = (int) (height * scale);
                }
                smallPicViewHolder.img.setLayoutParams(layoutParams);
                // Uses the 330 crop rule, and 8 instead of 14 on the first two radius pairs.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(smallPicViewHolder.img)
                        .setUrl(imgUrl, ImgCropRuleEnum.RULE_330)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(new float[]{8.0f,8.0f,8.0f,8.0f,0.0f, 0.0f, 0.0f,0.0f}).builder();
                if (item.isShow_vr()){
                    smallPicViewHolder.imgvr.setVisibility(View.VISIBLE);
                }else {
                    smallPicViewHolder.imgvr.setVisibility(View.GONE);
                }
                if (isShowStoreName) {
                    smallPicViewHolder.tvStoreName.setVisibility(View.VISIBLE);
                } else {
                    smallPicViewHolder.tvStoreName.setVisibility(View.GONE);
                }
                smallPicViewHolder.tvPicContent.setText(item.getPic_count());

                // Unlike the big layout, tag presence leaves the store name's gravity unchanged
                // here.
                if (AbPreconditions.checkNotEmptyList(item.getShow_store_attrs())){
                    smallPicViewHolder.tfl_determination.setVisibility(View.VISIBLE);
                    smallPicViewHolder.tfl_determination.setAdapter(new TagAdapter<String>(item.getShow_store_attrs()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            GradientDrawable gradientDrawable = new AbDrawableUtil(context)
                                    .setCornerRadii(8f)
                                    .setBackgroundColor(R.color.service_cl_fff1f1)
                                    .build();
                            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.mall_item_album_tag,
                                    parent, false);
                            tv.setBackground(gradientDrawable);
                            int mainColor = SkinManagerHelper.getInstance().getSkinMainColor(context);
                            tv.setTextColor(mainColor);
                            tv.setText(AbStringUtils.nullOrString(s));
                            return tv;
                        }
                    });
                }else {
                    smallPicViewHolder.tfl_determination.setVisibility(View.GONE);
                }
                smallPicViewHolder.llItem.setOnClickListener(view -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickItem(item.getAlbum_id());
                    }
                });
                ActionAppDataVo actionAppDataVo=new ActionAppDataVo();
                actionAppDataVo.setDataId(item.getAlbum_id());
                AnalysisUtils.getInstance().setPreAnalysisData(smallPicViewHolder.llItem,"album_list",null,actionAppDataVo);
                // Reports the album id, then opens album details, adding store_id only when
                // storeId is non-empty.
                smallPicViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClickItem(item.getAlbum_id());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("album_id", item.getAlbum_id());
                        if (!AbStringUtils.isEmpty(storeId)) {
                            bundle.putString("store_id", storeId);
                        }
                        JHRoute.start("/mall/album/AlbumDetailsActivity", bundle);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the big layout's child views by id once per holder; each id must exist with the
     * matching view class, or the casts fail.
     */
    class BigPicViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        SimpleDraweeView img;
        TextView tvName;
        ImageView imgvr;
        TextView tvStoreName;
        TextView tvPicContent;
        TagFlowLayout tfl_determination;
        public BigPicViewHolder(View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            imgvr = (ImageView) itemView.findViewById(R.id.imgvr);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvStoreName = (TextView) itemView.findViewById(R.id.tvStoreName);
            tvPicContent = (TextView) itemView.findViewById(R.id.tvPicContent);
            tfl_determination = (TagFlowLayout) itemView.findViewById(R.id.tfl_determination);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    /**
     * Same lookups as the big holder, run against the small layout.
     */
    class SmallPicViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        SimpleDraweeView img;
        TextView tvName;
        TextView tvStoreName;
        ImageView imgvr;
        TextView tvPicContent;
        TagFlowLayout tfl_determination;

        public SmallPicViewHolder(View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            imgvr = (ImageView) itemView.findViewById(R.id.imgvr);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvStoreName = (TextView) itemView.findViewById(R.id.tvStoreName);
            tvPicContent = (TextView) itemView.findViewById(R.id.tvPicContent);
            tfl_determination = (TagFlowLayout) itemView.findViewById(R.id.tfl_determination);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }

    /**
     * May be null; both click paths check before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the album id of a clicked row before the details screen is opened.
     */
    public interface OnItemClickListener {
        void onClickItem(String id);
    }
}
