/*
 * Shows a store's albums in one of two card layouts chosen at construction: a full-width big card,
 * or a half-width small card that fits two per row. Both item delegates are registered, but each
 * ignores the item and checks only viewType, so every row uses the same layout. Card size is
 * computed once from the screen width and the industry's album_list width-to-height ratio, and all
 * rows share it. Each card shows a cover, a photo count, an album name and, when present, a flow
 * of attribute tags built by the inner tag adapter.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CaseAdapter extends MultiItemTypeRecyclerAdapter<StoreDetailExtendVo.AlbumPageData> {

    private int screenWidth;
    private static final int SMALL_VIEW = 0;
    private static final int BIG_VIEW = 1;
    /**
     * Compared against SMALL_VIEW or BIG_VIEW by the delegates, not against anything in the item,
     * so the layout is fixed for the adapter's life.
     */
    private int viewType;
    /**
     * One LayoutParams instance, sized once in the constructor, is applied to every row's
     * container.
     */
    private LinearLayout.LayoutParams layoutParams;

    public CaseAdapter(Context context, String industryId, int viewType) {
        super(context);
        this.viewType = viewType;

        screenWidth = AbDisplayUtil.getScreenWidth();
        // Example with a 1080px screen, a density where 40dp is 120px and 50dp is 150px, and a
        // ratio of 1.5. Big cards come out 1080-120=960 wide by 960/1.5=640 high. Small cards are
        // (1080-150)/2=465 wide by 930/1.5/2=310 high.
        if (viewType == BIG_VIEW) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) ((screenWidth - AbDisplayUtil.dip2px(40)) / (ImgSizeHelper.getWidthHeightScale(industryId, "album_list"))));
        } else {
            // The width uses integer division by 2; the height is divided as a float and truncated
            // only at the end.
            layoutParams = new LinearLayout.LayoutParams((screenWidth - AbDisplayUtil.dip2px(50)) / 2,
                    (int) ((screenWidth - AbDisplayUtil.dip2px(50)) / (ImgSizeHelper.getWidthHeightScale(industryId, "album_list")) / 2.0F));
        }

        // Both delegates are always added; viewType alone decides which one claims each row.
        addBigView();
        addSmallView();
    }

    /**
     * Registers the delegate that binds mall_adapter_hotel_case_item rows for viewType BIG_VIEW.
     */
    private void addBigView() {
        addItemViewDelegate(new ItemViewDelegate<StoreDetailExtendVo.AlbumPageData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_hotel_case_item;
            }

            @Override
            public boolean isForViewType(StoreDetailExtendVo.AlbumPageData albumPageData, int position) {
                return viewType == BIG_VIEW;
            }

            @Override
            public void convert(ViewRecycleHolder holder, StoreDetailExtendVo.AlbumPageData o, int position) {
                SimpleDraweeView iv_1 = (SimpleDraweeView) holder.getView(R.id.iv_logo);
                TextView tv_photo_count = (TextView) holder.getView(R.id.tv_photo_count);
                TextView tv_case_content = (TextView) holder.getView(R.id.tv_case_content);
                RelativeLayout rl_container = (RelativeLayout) holder.getView(R.id.rl_container);
                TagFlowLayout tagContainer = (TagFlowLayout) holder.getView(R.id.tag_flow_layout);
                // Applies the shared size computed in the constructor, replacing the size the row
                // layout declared.
                rl_container.setLayoutParams(layoutParams);

                FrescoLoaderUtils.getInstance().getFrescoBuilder(iv_1)
                        .setUrl(o.getShowImgId(), ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .builder();
                // A null count clears the text rather than showing "null".
                if (o.getPicCount() != null) {
                    tv_photo_count.setText(o.getPicCount() + "");
                } else {
                    tv_photo_count.setText("");
                }
                // An empty name clears the text so a recycled row shows no earlier album's name.
                if (!AbStringUtils.isNullOrEmpty(o.getAlbumName())) {
                    tv_case_content.setText(o.getAlbumName());
                } else {
                    tv_case_content.setText("");
                }

                // A new tag adapter is made on each bind, so a reused row shows only this album's
                // tags. When checkNotEmptyList fails, the flow is hidden instead.
                if (AbPreconditions.checkNotEmptyList(o.getAttrList())) {
                    tagContainer.setAdapter(new CaseTagFlowAdapter(o.getAttrList(), tagContainer));
                    tagContainer.setVisibility(View.VISIBLE);
                } else {
                    tagContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Binds the same fields as the big delegate; it differs only in using
     * mall_adapter_hotel_case_small_item and in matching SMALL_VIEW.
     */
    private void addSmallView() {
        addItemViewDelegate(new ItemViewDelegate<StoreDetailExtendVo.AlbumPageData>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_hotel_case_small_item;
            }

            @Override
            public boolean isForViewType(StoreDetailExtendVo.AlbumPageData albumPageData, int position) {
                return viewType == SMALL_VIEW;
            }

            @Override
            public void convert(ViewRecycleHolder holder, StoreDetailExtendVo.AlbumPageData o, int position) {
                SimpleDraweeView iv_1 = (SimpleDraweeView) holder.getView(R.id.iv_logo);
                TextView tv_photo_count = (TextView) holder.getView(R.id.tv_photo_count);
                TextView tv_case_content = (TextView) holder.getView(R.id.tv_case_content);
                RelativeLayout rl_container = (RelativeLayout) holder.getView(R.id.rl_container);
                TagFlowLayout tagContainer = (TagFlowLayout) holder.getView(R.id.tag_flow_layout);
                // Small cards take the half-width size, so two of them fit across the screen.
                rl_container.setLayoutParams(layoutParams);

                FrescoLoaderUtils.getInstance().getFrescoBuilder(iv_1)
                        .setUrl(o.getShowImgId(), ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .builder();
                if (o.getPicCount() != null) {
                    tv_photo_count.setText(o.getPicCount() + "");
                } else {
                    tv_photo_count.setText("");
                }
                if (!AbStringUtils.isNullOrEmpty(o.getAlbumName())) {
                    tv_case_content.setText(o.getAlbumName());
                } else {
                    tv_case_content.setText("");
                }

                if (AbPreconditions.checkNotEmptyList(o.getAttrList())) {
                    tagContainer.setAdapter(new CaseTagFlowAdapter(o.getAttrList(), tagContainer));
                    tagContainer.setVisibility(View.VISIBLE);
                } else {
                    tagContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Feeds one album's attribute strings to a TagFlowLayout and builds one text tag per string.
     */
    class CaseTagFlowAdapter extends TagAdapter<String> {

        List<String> datas;

        /**
         * Used as the inflation parent instead of the parent argument that getView receives.
         */
        private ViewGroup mViewGroup;

        public CaseTagFlowAdapter(List<String> datas, ViewGroup mViewGroup) {
            super(datas);
            this.datas = datas;
            this.mViewGroup = mViewGroup;
        }


        /**
         * Passing false supplies the parent's layout params but leaves the view unattached for the
         * caller to add.
         */
        private View inflateView(ViewGroup parent, int layoutId) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            // Each call inflates a fresh tag view; none is reused between calls.
            TextView view = (TextView) inflateView(mViewGroup, R.layout.mall_adapter_case_tag_item);
            view.setText(AbStringUtils.nullOrString(o));
            return view;
        }
    }
}
