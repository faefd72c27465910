/*
 * Binds each HallAlbumVo into a row of the mall_item_hall_album layout. convert picks a cover
 * image, sizes the image area to a 168:335 aspect, and fills the picture count, title, tag chips
 * and description. It shows a store card only when the album carries store data. Tag chips come
 * from the inner AlbumTagAdapter, which inflates one skinned TextView per string. Taps on the
 * image area and on the title both log a product_detail_case event and open the album detail
 * screen, while taps on the store card log product_detail_store and open the store detail screen.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.view.BgRectangleView;
import com.solletia.mall.goods.vo.HallAlbumVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallAlbumAdapter extends CommonRecyclerViewAdapter<HallAlbumVo> {

    private long storeId;
    private int groupNmae;

    public HallAlbumAdapter(Context context,  long storeId, int groupNmae) {
        super(context, R.layout.mall_item_hall_album);
        this.storeId = storeId;
        this.groupNmae = groupNmae;
    }

    /**
     * Runs for each bound row, and every optional part below is set both visible and hidden so
     * that a reused holder never keeps views shown or hidden for a previous album.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, HallAlbumVo hallAlbumVo, int i) {

        String url = "";
        // A video cover takes priority: the play icon is shown and the cover id is used as the
        // image url only when showVideo exists and its cover id passes the isNull check. Otherwise
        // the icon is hidden and showImgUrl is loaded.
        if (hallAlbumVo.getShowVideo()!=null&&!AbStringUtils.isNull(hallAlbumVo.getShowVideo().getCoverId())){
            holder.setVisible(R.id.iv_play,true);
            url = hallAlbumVo.getShowVideo().getCoverId();//视频封面图
        }else {
            //隐藏播放按钮
            holder.setVisible(R.id.iv_play,false);
            url = hallAlbumVo.getShowImgUrl();
        }
        //动态根据宽度获取高度 168:335=H:W
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdv_album);
        // Multiplying before dividing matters in int math, since 168 / 335 alone is 0. For
        // example, if getDisplayWidth(40) returns 670, h = 168 * 670 / 335 = 336.
        int h = 168 * AbDisplayUtil.getDisplayWidth(40) / 335 ;
        // The image and its parent rl_album are given the same height so the album block fits the
        // image exactly.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
        simpleDraweeView.setLayoutParams(ll);
        holder.getView(R.id.rl_album).getLayoutParams().height = h;

        FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView)
                         .setUrl(url, ImgCropRuleEnum.RULE_690)
                         .setCornerRadii(8)
                         .setPlaceHolder(R.color.service_cl_eeeeee)
                         .builder();
        holder.getView(R.id.tv_album_num).setBackground(BgRectangleView.getInstance().getCommentImageNumDrawable(mContext));
        holder.setText(R.id.tv_album_num, hallAlbumVo.getPicCount() + "");
        holder.setText(R.id.tv_album_title, hallAlbumVo.getAlbumName());
        // A new tag adapter is attached on every bind. When checkNotEmptyList fails, the flow
        // layout is hidden instead.
        if (AbPreconditions.checkNotEmptyList(hallAlbumVo.getShowAlbumAttrs())) {
            //设置布局可见
            holder.setVisible(R.id.tfl_album, true);
            TagFlowLayout tflAlbum = holder.getView(R.id.tfl_album);
            tflAlbum.setAdapter(new AlbumTagAdapter(hallAlbumVo.getShowAlbumAttrs()));
        }else {
            holder.setVisible(R.id.tfl_album, false);
        }
        if (AbStringUtils.isNull(hallAlbumVo.getAlbumDesc())){
            holder.setVisible(R.id.tv_desc, false);
        }else {
            holder.setVisible(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, hallAlbumVo.getAlbumDesc());
        }

        //店铺
        if (hallAlbumVo.getStore() == null){
            holder.setVisible(R.id.rl_store, false);
        }else {
            holder.setVisible(R.id.rl_store, true);
            // A white rounded background with a 1-unit light border is built fresh each time a row
            // with a store is bound.
            GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE).setBackgroundColor(R.color.white).setCornerRadii(5).setStroke(1, R.color.service_cl_e1e1e1).build();
            holder.getView(R.id.rl_store).setBackground(drawable);

            SimpleDraweeView sdvLogo = holder.getView(R.id.sdv_logo);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvLogo)
                             .setUrl(hallAlbumVo.getStore().getStoreLogo(), ImgCropRuleEnum.RULE_90)
                             .setRoundImage(true)
                             .setPlaceHolder(R.color.service_cl_eeeeee)
                             .builder();

            holder.setText(R.id.tv_store_name, hallAlbumVo.getStore().getStoreName());
            holder.setText(R.id.tv_type, hallAlbumVo.getStore().getStoreIndustryDesc());
            StarBar starBarStore = holder.getView(R.id.star_bar_store);
            starBarStore.setStarMark(hallAlbumVo.getStore().getScore());
            // The review count is followed by the review word, so a count of 12 shows as 12评价.
            holder.setText(R.id.tv_comment_num, hallAlbumVo.getStore().getDpCnt() + "评价");

            // The lambda captures this row's hallAlbumVo, so each bind replaces the listener with
            // one that points at the current album's store.
            holder.setOnClickListener(R.id.rl_store, (View v) -> {
                Map<String, String> map = new HashMap<>();
                map.put("storeId", String.valueOf(hallAlbumVo.getStore().getStoreId()));
                AnalysisUtils.getInstance().setBuryingPoint(v, "product_detail_store", map);
                JHRoute.start("/mall/store/HotelDetailActivity","store_id", hallAlbumVo.getStore().getStoreId() + "");
            });
        }

        // The image block and the title row use the same event name and destination, so either tap
        // opens the same album with its id passed as a string under album_id.
        holder.setOnClickListener(R.id.rl_album, (View v) -> {
            Map<String, String> map = new HashMap<>();
            map.put("albumId", String.valueOf(hallAlbumVo.getAlbumId()));
            AnalysisUtils.getInstance().setBuryingPoint(v, "product_detail_case", map);
            JHRoute.start("/mall/album/AlbumDetailsActivity","album_id", hallAlbumVo.getAlbumId() + "");
        });

        holder.setOnClickListener(R.id.rl_title, (View v) -> {
            Map<String, String> map = new HashMap<>();
            map.put("albumId", String.valueOf(hallAlbumVo.getAlbumId()));
            AnalysisUtils.getInstance().setBuryingPoint(v, "product_detail_case", map);
            JHRoute.start("/mall/album/AlbumDetailsActivity","album_id", hallAlbumVo.getAlbumId() + "");
        });
    }

    /**
     * This is an inner class rather than a static one, so getView can reach the outer adapter's
     * mContext.
     */
    private class AlbumTagAdapter extends TagAdapter<String> {

        public AlbumTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // The chip is inflated with attachToRoot false, so the returned view is handed back to
            // the flow layout unattached. Its text colour follows the current skin's main colour.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.mall_item_album_tag, parent,false);
            tv.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            tv.setBackgroundDrawable(BgRectangleView.getInstance().getCornerBg(mContext, 8, R.color.service_cl_fff1f1));
            tv.setText(s);
            return tv;
        }
    }
}
