/*
 * Shows bottom-of-page ad cards in a RecyclerView, picking one of two layouts by how many ads the
 * adapter holds. Both delegates are registered in the constructor and use the same item layout;
 * for every item, isForViewType checks only the size of the adapter's data list, so all cards
 * share one style. One ad gets a full-width card with a fixed 345:192 image; two or more get
 * half-width cards whose image follows each ad's own size. A tap on either style records a "cms"
 * analytics event and then opens the ad link.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.ui.vo.CmsMenuVo;

import java.util.HashMap;

public class MineBottomAdAdapter extends MultiItemTypeRecyclerAdapter<CmsMenuVo> {

    /**
     * Block name sent with every click event; it is read when the tap happens, not when a card is
     * bound.
     */
    String mBlockName;
    public MineBottomAdAdapter(Context context,String blockName) {
        super(context);
        mBlockName=blockName;
        // Both delegates go in together, and their isForViewType conditions (size == 1 and size >
        // 1) never overlap, so each item matches exactly one of them.
        showOneAd();
        showMoreAd();
    }

    private void showOneAd() {
        addItemViewDelegate(new OneAdDelegate(this));
    }

    private void showMoreAd() {
        addItemViewDelegate(new MoreAdDelegate(this));
    }

    // Full-width layout used when there is exactly one ad
    static class OneAdDelegate implements ItemViewDelegate<CmsMenuVo> {

        /**
         * Back reference used to read the data size, the context and the block name.
         */
        final MineBottomAdAdapter mAdapter;

        OneAdDelegate(MineBottomAdAdapter mineBottomAdAdapter) {
            this.mAdapter = mineBottomAdAdapter;
        }

        @Override
        public boolean isForViewType(CmsMenuVo item, int position) {
            // Judges the whole list, not the item: with one ad this is true, and with zero ads
            // there is nothing to bind.
            return this.mAdapter.getDatas().size() == 1;
        }

        @Override
        public void convert(ViewRecycleHolder holder, CmsMenuVo vo, int position) {
            // Base width for the single card; the card, the image and the image decode size all
            // use it.
            int width = AbDisplayUtil.getDisplayWidth(30);
            LinearLayout.LayoutParams wrapParam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Keeps a 345:192 ratio; for example, a width of 690 px gives (690 / 345) * 192 = 384
            // px.
            int height = (int) ((width / 345f) * 192);
            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(width, height);
            LinearLayout.LayoutParams title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            title.setMargins(AbDisplayUtil.dip2px(11), AbDisplayUtil.dip2px(8), AbDisplayUtil.dip2px(11), 0);
            description.setMargins(AbDisplayUtil.dip2px(11), AbDisplayUtil.dip2px(3.5f), AbDisplayUtil.dip2px(11), AbDisplayUtil.dip2px(8));
            TextView tvAdTitle = holder.getView(R.id.tv_ad_title);
            // Set in dp on every bind, since the view may be recycled; the half-width style uses
            // 14 instead.
            tvAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // The layout params are replaced each time, so a view that was sized for the other
            // style is reset here.
            holder.getView(R.id.ll_ad).setLayoutParams(wrapParam);
            holder.getView(R.id.sdv_ad).setLayoutParams(imageParam);
            // A fresh white drawable with 7-radius corners is built for each bind, so cards never
            // share one drawable instance.
            GradientDrawable bgDrawable = new AbDrawableUtil(this.mAdapter.mContext)
                    .setCornerRadii(7)
                    .setBackgroundColor(R.color.white)
                    .build();
            holder.getView(R.id.ll_ad).setBackground(bgDrawable);
            // Passes the same width and height as the view, so the image is requested at the size
            // it is shown.
            FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_ad))
                    .setUrl(vo.getImage(), width, height).builder();
            holder.setText(R.id.tv_ad_title, vo.getTitle());
            holder.setText(R.id.tv_ad_des, vo.getPayTitle());
            // The vo captured here is the one bound at this position; rebinding the holder
            // installs a new listener.
            holder.setOnClickListener(R.id.ll_ad, (v) -> {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("link", vo.getLink());
                maps.put("blockName", this.mAdapter.mBlockName);
                maps.put("itemName", vo.getTitle());
                // The event is sent first, with the link, block name, item title and the item's
                // position id, and then the link is opened.
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, vo.getPositionId());
                // The adapter context must be a BaseActivity; any other context throws a
                // ClassCastException on tap.
                CiwHelper.startActivity((BaseActivity) this.mAdapter.mContext, vo.getLink());
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_ad_adapter;
        }
    }

    // Half-width layout used when there are several ads
    static class MoreAdDelegate implements ItemViewDelegate<CmsMenuVo> {
        /**
         * Back reference used the same way as in the single-ad delegate.
         */
        final MineBottomAdAdapter mAdapter;

        MoreAdDelegate(MineBottomAdAdapter mineBottomAdAdapter) {
            this.mAdapter = mineBottomAdAdapter;
        }

        @Override
        public boolean isForViewType(CmsMenuVo item, int position) {
            // True for every item once the list holds two or more ads.
            return this.mAdapter.getDatas().size() > 1;
        }

        @Override
        public void convert(ViewRecycleHolder holder, CmsMenuVo vo, final int position) {
            // Half of the single-card width, kept as a float so the height keeps its precision.
            float width = (AbDisplayUtil.getDisplayWidth(30)) / 2f;
            LinearLayout.LayoutParams wrapParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The image height follows the ad's own aspect ratio; for example, a width of 345 and
            // a 300 x 200 image give 345 * 200 / 300 = 230 px.
            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * vo.getImageHeight() / vo.getImageWidth()));
            wrapParam.setMargins(AbDisplayUtil.dip2px(9), AbDisplayUtil.dip2px(7), AbDisplayUtil.dip2px(9), 0);
            title.setMargins(AbDisplayUtil.dip2px(9), AbDisplayUtil.dip2px(4.5f), AbDisplayUtil.dip2px(9), AbDisplayUtil.dip2px(9));
            TextView tvAdTitle = holder.getView(R.id.tv_ad_title);
            tvAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // MATCH_PARENT width, so the card fills the cell the list gives it instead of using a
            // fixed width.
            holder.getView(R.id.ll_ad).setLayoutParams(description);
            holder.getView(R.id.sdv_ad).setLayoutParams(imageParam);
            GradientDrawable bgDrawable = new AbDrawableUtil(this.mAdapter.mContext)
                    .setCornerRadii(7)
                    .setBackgroundColor(R.color.white)
                    .build();
            holder.getView(R.id.ll_ad).setBackground(bgDrawable);
            // Requests the same computed size that the image view was given, both rounded down to
            // int.
            FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_ad))
                    .setUrl(vo.getImage(), (int) width, (int) (width * vo.getImageHeight() / vo.getImageWidth())).builder();
            holder.setText(R.id.tv_ad_title, vo.getTitle());
            holder.setText(R.id.tv_ad_des, vo.getPayTitle());
            holder.setOnClickListener(R.id.ll_ad, (v) -> {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("link", vo.getLink());
                maps.put("blockName", this.mAdapter.mBlockName);
                maps.put("itemName", vo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", maps, vo.getPositionId());
                CiwHelper.startActivity((BaseActivity) this.mAdapter.mContext, vo.getLink());
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_ad_adapter;
        }
    }
}
