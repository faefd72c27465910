/*
 * Binds one store search result per row from a SearchVo.StoreList: logo, name, area, comment
 * count, rank board, price block, three tag badges and a nested activity list. Visibility is
 * decided in layers. The template type first sets the price block and the address, then an empty
 * or zero price can hide the price block entirely. Tag flags are written back onto the bean before
 * the badges read them, and each bound row that has activities gets its own new activity adapter.
 */
package com.solletia.common.search.searchresult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.common.search.searchresult.store.StoreListActivityAdapter;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class StoreListAdapter extends CommonRecyclerViewAdapter<SearchVo.StoreList> {

    public StoreListAdapter(Context context) {
        // Every view id read in convert must exist in adapter_hotel_list_item.
        super(context, R.layout.adapter_hotel_list_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final SearchVo.StoreList beanTest, int position) {
        SimpleDraweeView mImage = holder.getView(R.id.iv_store_logo);
        TextView nameTv = holder.getView(R.id.tv_store_name);
        TextView addressTv = holder.getView(R.id.tv_store_address);
        TextView commentNumTv = holder.getView(R.id.tv_comment);
        TextView boardTv = holder.getView(R.id.tv_rank_content);

        LinearLayout linerlayoutV = holder.getView(R.id.ll_price);
        TextView tagTv = holder.getView(R.id.tv_price_tag);
        TextView priceTv = holder.getView(R.id.tv_price);
        TextView unitTv = holder.getView(R.id.tv_price_unit);
        TextView priceSuffixTv = holder.getView(R.id.tv_qi);
        RecyclerView rvActivities = holder.getView(R.id.rv_activity);

        // "1" shows both the price block and the address, "2" hides only the address, "3" hides
        // both, and any other value or null shows both. INVISIBLE keeps the space and GONE does
        // not. Every branch sets both views because recycled rows would otherwise keep the
        // previous row's state.
        if(beanTest.getTemplateType() != null) {
            switch (beanTest.getTemplateType()) {
                case "1":
                    linerlayoutV.setVisibility(View.VISIBLE);
                    addressTv.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    linerlayoutV.setVisibility(View.VISIBLE);
                    addressTv.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    linerlayoutV.setVisibility(View.INVISIBLE);
                    addressTv.setVisibility(View.INVISIBLE);
                    break;
                default:
                    linerlayoutV.setVisibility(View.VISIBLE);
                    addressTv.setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            linerlayoutV.setVisibility(View.VISIBLE);
            addressTv.setVisibility(View.VISIBLE);
        }
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mImage).setUrl(beanTest.getLogo(), ImgCropRuleEnum.RULE_750).setPlaceHolder(R.color.service_cl_eeeeee).builder();
        if (!AbStringUtils.isNullOrEmpty(beanTest.getName())) {
            nameTv.setText(beanTest.getName());
        } else {
            nameTv.setText("");
        }
        if (!AbStringUtils.isNullOrEmpty(beanTest.getAreaName())) {
            addressTv.setText(beanTest.getAreaName());
        } else {
            addressTv.setText("");
        }
        // A null count still shows the label with zero as the count, so this view is visible in
        // both branches.
        if (null != beanTest.getCommentNum()) {
            commentNumTv.setText(beanTest.getCommentNum() + "点评");
            commentNumTv.setVisibility(View.VISIBLE);
        }else{
            commentNumTv.setText("0点评");
            commentNumTv.setVisibility(View.VISIBLE);
        }
        if (!AbStringUtils.isNullOrEmpty(beanTest.getBoard())) {
            boardTv.setText(beanTest.getBoard());
            boardTv.setVisibility(View.VISIBLE);
        } else {
            boardTv.setVisibility(View.GONE);
        }
        // This check runs after the template switch and overrides it. An empty price, or one that
        // parses to zero such as "0.00", makes the whole block GONE. Otherwise the block keeps the
        // template's setting, so template "3" stays INVISIBLE even when a price exists.
        if (AbStringUtils.isNullOrEmpty(beanTest.getPrice()) || ParseUtil.parseFloat(beanTest.getPrice()) == 0) {
            linerlayoutV.setVisibility(View.GONE);
        } else {
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(beanTest.getCurrency());
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(beanTest.getPrice());
            unitTv.setVisibility(View.VISIBLE);
            unitTv.setText(beanTest.getPriceUnit());
        }
        // The suffix is set whether or not the price block is shown.
        priceSuffixTv.setText(AbStringUtils.nullOrString(beanTest.getPriceSuffix()));

        // Tag codes map to badges: "1" approve, "3" exhibition, "2" discounts. For example, tags
        // ["2","1"] set approve and discounts true and exhibition false. A null or empty list
        // leaves the flags untouched, so the badges show whatever the bean already holds.
        if(AbPreconditions.checkNotEmptyList(beanTest.getTagArray())){
            List<String> tags = beanTest.getTagArray();
            if(tags.contains("1")){
                beanTest.setApproveTv(true);
            }else{
                beanTest.setApproveTv(false);
            }
            if(tags.contains("3")){
                beanTest.setExhibitionTv(true);
            }else{
                beanTest.setExhibitionTv(false);
            }
            if(tags.contains("2")){
                beanTest.setDiscountsTv(true);
            }else{
                beanTest.setDiscountsTv(false);
            }
        }
        holder.setVisible(R.id.tv_approve, beanTest.isApproveTv());
        holder.setVisible(R.id.tv_exhibition, beanTest.isExhibitionTv());
        holder.setVisible(R.id.tv_discounts, beanTest.isDiscountsTv());
        // Each bind builds a new StoreListActivityAdapter and rebinds the inner RecyclerView with
        // RecyclerBuild's linear, no-scroll setup.
        if(beanTest.getActivityList() != null && !beanTest.getActivityList().isEmpty()){
            StoreListActivityAdapter activityAdapter = new StoreListActivityAdapter(mContext);
            new RecyclerBuild(rvActivities).bindAdapter(activityAdapter, true).setLinerLayout(true).setLinearLayouNoScroll();
            activityAdapter.addAll(beanTest.getActivityList());
            rvActivities.setVisibility(View.VISIBLE);
        }else{
            rvActivities.setVisibility(View.GONE);
        }
    }
}
