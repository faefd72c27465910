/*
 * Renders each "other order" row: store name, title, upload time, status text and a thumbnail. The
 * composite status decides which controls show. Status "2" gets a re-upload button, and statuses
 * "2", "4" and "6" get a question icon that opens the reject-reason dialog. Two voucher-order deep
 * links are built per row: url1 (type=2) is used for re-upload, and url2 (type=3) is opened when
 * the whole row is tapped.
 */
package com.solletia.order.orderlist.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.AuditResultDialog;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.ui.view.BgShoppingCartView;

/**
 * Each row is one OtherOrderResult.OtherOrder, inflated from order_other_item_layout.
 */
public class OtherOrderAdapter extends CommonRecyclerViewAdapter<OtherOrderResult.OtherOrder> {



  public OtherOrderAdapter(Context context) {
    super(context, R.layout.order_other_item_layout);
  }

  @Override
  protected void convert(ViewRecycleHolder holder, OtherOrderResult.OtherOrder item, int position) {
    holder.setText(R.id.store_name, item.getStoreName());
    holder.setText(R.id.product_name, item.getTitle());
    // The created value is shown after a fixed "upload time" label, with no formatting applied
    // here.
    holder.setText(R.id.time, "上传时间：" + item.getCreated());
    // The status view acts as the re-upload button and is visible only for status "2".
    TextView orderStatus = (TextView) holder.getView(R.id.orderStatus);
    holder.setText(R.id.tvDesc, item.getCompositeStatusText());
    String orderRefundId = item.getOrderRefundId();
    String activityType = item.getActivityType();
    // Both links carry the row's activity type and order refund id and differ only in type: 2
    // here, 3 in url2.
    String url1 = "ybs://voucher/order/create?type=2&activity_type=" + activityType
            + "&order_id=" + orderRefundId + "&button_name=确认提交";
    String url2 = "ybs://voucher/order/create?type=3&activity_type=" + activityType
            + "&order_id=" + orderRefundId + "&button_name=确认提交";

    // Every branch sets the visibility of both orderStatus and iv_question, because holders are
    // recycled and would otherwise keep the previous row's state.
    if ("2".equals(item.getCompositeStatus())) {
      orderStatus.setVisibility(View.VISIBLE);
      holder.setVisible(R.id.iv_question, true);
      orderStatus.setText("重新上传");
      orderStatus.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
      orderStatus.setBackgroundDrawable(BgShoppingCartView.getPayNowOrderBg(mContext, 15));
      AbViewUtils.setOnclickLis(orderStatus, v -> {
        CiwHelper.startActivity((BaseActivity) mContext, url1);

      });
    } else if("4".equals(item.getCompositeStatus())){
      orderStatus.setVisibility(View.GONE);
      holder.setVisible(R.id.iv_question, true);
    } else if ("6".equals(item.getCompositeStatus())) {
      orderStatus.setVisibility(View.GONE);
      holder.setVisible(R.id.iv_question, true);
    } else {
      orderStatus.setVisibility(View.GONE);
      holder.setVisible(R.id.iv_question, false);

    }
    // For status "2" the dialog button reads "please re-upload", records the "order_dialog_upload"
    // analytics tag and opens url1. Otherwise it reads "OK" and just dismisses the dialog.
    AbViewUtils.setOnclickLis(holder.getView(R.id.iv_question), v -> {
      AuditResultDialog.builder(mContext)
              .setContent(item.getRejectReason())
              .setBtnText("2".equals(item.getCompositeStatus()) ? "请重新上传" : "好的")
              .setOnBtnClickListener((dialog, view) -> {
                if ("2".equals(item.getCompositeStatus())) {
                  AnalysisUtils.getInstance().setPreAnalysisData(v, "order_dialog_upload");
                  CiwHelper.startActivity((BaseActivity) mContext, url1);
                } else {
                  dialog.dismiss();
                }
              })
              .show();
    });
    // Repeats the question-icon dialog so that tapping the description text works too; the two
    // dialog setups must be kept in step.
    AbViewUtils.setOnclickLis(holder.getView(R.id.tvDesc), v -> {
      // This reads the visibility set by the status branches above, so the dialog opens only for
      // statuses "2", "4" and "6".
      if (holder.getView(R.id.iv_question).getVisibility() == View.VISIBLE) {
        AuditResultDialog.builder(mContext)
                .setContent(item.getRejectReason())
                .setBtnText("2".equals(item.getCompositeStatus()) ? "请重新上传" : "好的")
                .setOnBtnClickListener((dialog, view) -> {
                  if ("2".equals(item.getCompositeStatus())) {
                    AnalysisUtils.getInstance().setPreAnalysisData(v, "order_dialog_upload");
                    CiwHelper.startActivity((BaseActivity) mContext, url1);
                  } else {
                    dialog.dismiss();
                  }
                })
                .show();
      }
    });

    // Tapping anywhere else on the row opens the type=3 link.
    AbViewUtils.setOnclickLis(holder.getConvertView(), v -> {
      CiwHelper.startActivity((BaseActivity) mContext, url2);

    });
    SimpleDraweeView logo = (SimpleDraweeView) holder.getView(R.id.logo);
    String image = item.getImage();
    // Loads the image into a 90dp square with crop rule 150, showing a light grey placeholder
    // until it arrives.
    FrescoLoaderUtils.getInstance().getFrescoBuilder(logo)
            .setPlaceHolder(R.color.cl_eeeeee)
            .setUrl(image, ImgCropRuleEnum.RULE_150, AbDisplayUtil.dip2px(90), AbDisplayUtil.dip2px(90))
            .builder();

  }
}
