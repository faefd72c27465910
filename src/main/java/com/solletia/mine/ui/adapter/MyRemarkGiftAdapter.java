/*
 * Binds each remark-gift record to a row with store name, time, a thumbnail, product name, audit
 * status and up to two action buttons. Each link-bearing element gets its own click handler, which
 * opens the link through CiwHelper with the adapter's context cast to BaseActivity. Every optional
 * part is set in both its present and absent branch, because a recycled holder would otherwise
 * keep the previous item's text, image, visibility or listener.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.dialog.AuditResultDialog;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.vo.MyRemarkGiftItemVo;

public class MyRemarkGiftAdapter extends CommonRecyclerViewAdapter<MyRemarkGiftItemVo> {

    public MyRemarkGiftAdapter(Context context) {
        super(context, R.layout.item_my_remark_gift_layout);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final MyRemarkGiftItemVo itemVo, int itemViewPos) {
        TextView storeNameTv = holder.getView(R.id.tv_store_name);
        TextView timeTv = holder.getView(R.id.tv_time);
        TextView productNameTv = holder.getView(R.id.tv_product_name);
        TextView resultTextTv = holder.getView(R.id.tv_status_text);
        TextView detailBtnTv = holder.getView(R.id.tv_details_btn);
        TextView remarkBtnTv = holder.getView(R.id.tv_reupload_btn);
        SimpleDraweeView logoSdv = holder.getView(R.id.sdv_logo);
        ImageView doubtIv = holder.getView(R.id.iv_doubt_icon);
        LinearLayout productLayoutLl = holder.getView(R.id.ll_product_layout);
        // Only store name and time are guarded here. The code below reads itemVo without this
        // guard.
        if (itemVo != null) {
            if (itemVo.getStore() != null) {
                storeNameTv.setText(itemVo.getStore().getStore_name());
            } else {
                storeNameTv.setText("");
            }
            timeTv.setText(itemVo.getCreate_time());
        }
        // The thumbnail uses the product picture first, then the store picture, and then an empty
        // URL with only the grey placeholder. The product name is filled in only in the first case
        // and is cleared in the other two.
        if (itemVo.getProduct() != null && !TextUtils.isEmpty(itemVo.getProduct().getPic())) {
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(logoSdv)
                    .setUrl(itemVo.getProduct().getPic(), ImgCropRuleEnum.RULE_180)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
            productNameTv.setText(itemVo.getProduct().getProduct_name());
        } else if (itemVo.getStore() != null && !TextUtils.isEmpty(itemVo.getStore().getPic())){
            productNameTv.setText("");
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(logoSdv)
                    .setUrl(itemVo.getStore().getPic(), ImgCropRuleEnum.RULE_180)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
        }else {
            FrescoLoaderUtils.getInstance()
                    .getFrescoBuilder(logoSdv)
                    .setUrl("", ImgCropRuleEnum.RULE_180)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
            productNameTv.setText("");
        }

        resultTextTv.setText(itemVo.getAudit_result_name());
        // The question icon appears only when there is an audit description. Tapping it opens a
        // dialog showing that text, and the dialog's button opens the upload link only when that
        // link is non-empty.
        if (!TextUtils.isEmpty(itemVo.getAudit_result_desc())) {
            doubtIv.setVisibility(View.VISIBLE);
            AbViewUtils.setOnclickLis(doubtIv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AuditResultDialog
                            .builder(mContext)
                            .setContent(itemVo.getAudit_result_desc())
                            .setOnBtnClickListener((dialog, rootView) -> {
                                if(!TextUtils.isEmpty(itemVo.getUpload_link())){
                                    CiwHelper.startActivity((BaseActivity)mContext,itemVo.getUpload_link());
                                }
                            })
                            .show();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the icon takes no room in the row.
            doubtIv.setVisibility(View.GONE);
        }


        // With no detail button data, the button is hidden. With data but a null link, it is shown
        // with its click listener cleared.
        if (itemVo.getBtn_detail() != null) {
            detailBtnTv.setVisibility(View.VISIBLE);
            detailBtnTv.setText(itemVo.getBtn_detail().getName());
            if(itemVo.getBtn_detail().getLink() != null){
                AbViewUtils.setOnclickLis(detailBtnTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CiwHelper.startActivity((BaseActivity)mContext,itemVo.getBtn_detail().getLink());
                    }
                });
            } else {
                // Removes the listener a recycled holder may still carry from an earlier item that
                // had a link.
                detailBtnTv.setOnClickListener(null);
            }
        } else {
            detailBtnTv.setVisibility(View.GONE);
        }

        // The re-upload button follows the same rule as the detail button. No data hides it, and
        // data with a null link shows it with no listener.
        if (itemVo.getBtn_again() != null) {
            remarkBtnTv.setVisibility(View.VISIBLE);
            remarkBtnTv.setText(itemVo.getBtn_again().getName());
            if(itemVo.getBtn_again().getLink()!=null){
                AbViewUtils.setOnclickLis(remarkBtnTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CiwHelper.startActivity((BaseActivity)mContext,itemVo.getBtn_again().getLink());
                    }
                });
            } else {
                remarkBtnTv.setOnClickListener(null);
            }
        } else {
            remarkBtnTv.setVisibility(View.GONE);
        }

        // The product area is clickable only when the record has a non-empty link. Otherwise its
        // listener is cleared so that a reused row does not open the previous record's link.
        if(!TextUtils.isEmpty(itemVo.getLink())){
            AbViewUtils.setOnclickLis(productLayoutLl, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CiwHelper.startActivity((BaseActivity)mContext,itemVo.getLink());
                }
            });
        } else {
            productLayoutLl.setOnClickListener(null);
        }


    }

}
