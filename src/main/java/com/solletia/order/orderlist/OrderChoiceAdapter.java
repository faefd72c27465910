/*
 * Fills each row of the order list from an OrderChoiceResult.ItemResult: store name, order time,
 * product name, a cropped image and a tap action that records an analytics event and opens the
 * item's link. The constructor gives the base adapter the row layout, and convert runs for each
 * bound row. The context must be a BaseActivity, because the click handler casts it to one.
 */
package com.solletia.order.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;

public class OrderChoiceAdapter extends CommonRecyclerViewAdapter<OrderChoiceResult.ItemResult> {
    /**
     * Held only for the click handler, which casts it to BaseActivity; any other Context type
     * makes the tap throw ClassCastException.
     */
    private Context context;

    public OrderChoiceAdapter(Context context) {
        super(context, R.layout.order_choice_item_layout);
        this.context = context;
    }

    /**
     * Each view is written when its value is non-null and non-empty. A missing value clears the
     * view, so a recycled row does not keep the previous item's data.
     */
    @Override
    protected void convert(ViewRecycleHolder viewRecycleHolder, final OrderChoiceResult.ItemResult itemResult, int i) {

        //商家name
        if (itemResult.getStore() != null && !AbStringUtils.isNullOrEmpty(itemResult.getStore().getStore_name())) {
            TextView store_name = viewRecycleHolder.getView(R.id.store_name);
            // Store name and, below, order time are shown exactly as received; no formatting is
            // applied.
            store_name.setText(itemResult.getStore().getStore_name());

        } else {
            ((TextView) viewRecycleHolder.getView(R.id.store_name)).setText("");
        }
        //下单时间
        if (!AbStringUtils.isNullOrEmpty(itemResult.getCreate_time())) {
            TextView time = viewRecycleHolder.getView(R.id.time);
            time.setText(itemResult.getCreate_time());

        } else {
            ((TextView) viewRecycleHolder.getView(R.id.time)).setText("");
        }
        //商品name
        if (itemResult.getProduct() != null && !AbStringUtils.isNullOrEmpty(itemResult.getProduct().getProduct_name())) {
            // For example, an item with a store but a null product gets an empty product name and
            // falls through to the store picture below.
            TextView productname = viewRecycleHolder.getView(R.id.product_name);
            productname.setText(itemResult.getProduct().getProduct_name());
        } else {
            ((TextView) viewRecycleHolder.getView(R.id.product_name)).setText("");
        }
        //图片
        if (itemResult.getProduct() != null && !AbStringUtils.isNullOrEmpty(itemResult.getProduct().getPic())) {
            // The product picture wins. The store picture is used only when the product or its pic
            // is missing. With neither, the logo is cleared.
            FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewRecycleHolder.getView(R.id.logo))
                    .setUrl(itemResult.getProduct().getPic(), ImgCropRuleEnum.RULE_90)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
        } else if (itemResult.getStore() != null && !AbStringUtils.isNullOrEmpty(itemResult.getStore().getPic())) {
            // Same RULE_90 crop and grey placeholder as the product branch, so either source is
            // rendered the same way.
            FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) viewRecycleHolder.getView(R.id.logo))
                    .setUrl(itemResult.getStore().getPic(), ImgCropRuleEnum.RULE_90)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
        } else {
            ((SimpleDraweeView) viewRecycleHolder.getView(R.id.logo)).setImageURI((String) null);
        }
        // The row gets a click handler only when a link is present; otherwise it is removed.
        if (!AbStringUtils.isNullOrEmpty(itemResult.getLink())) {
            // The anonymous listener captures this bind's itemResult, so the link it opens is the
            // one from the item most recently bound to this row.
            viewRecycleHolder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics payload carries only the link; it is attached to the tapped
                    // view under the order_select_list name before the new screen opens.
                    ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                    actionAppDataVo.setLink(itemResult.getLink());
                    AnalysisUtils.getInstance().setPreAnalysisData(view,"order_select_list",null,actionAppDataVo);
                    CiwHelper.startActivity((BaseActivity) context,itemResult.getLink());
                }
            });
        } else {
            // Without this, a recycled row would keep the previous item's listener and open that
            // item's link.
            viewRecycleHolder.getView(R.id.layout).setOnClickListener(null);
        }
    }
}
