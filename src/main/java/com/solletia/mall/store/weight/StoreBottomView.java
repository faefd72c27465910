/*
 * Store page bottom bar that inflates its own layout and offers three setters. One fills up to two
 * demand labels from a DemandVo. One switches the collect icon and text between collected and
 * uncollected. One passes a caller's click listener to the collect area. The view keeps no data of
 * its own, and each setter only changes child views that were looked up once at construction.
 */
package com.solletia.mall.store.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.component.base.IUiHandler;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.mall.R;
import com.solletia.mall.common.vo.DemandVo;

public class StoreBottomView extends LinearLayout implements IUiHandler {

  private TextView collectedTv;
  private ImageView collectedIv;
  private TextView demandTv1;
  private TextView demandTv2;
  private LinearLayout collectLl;

  public StoreBottomView(Context context) {
    super(context);
    initView();
  }

  public StoreBottomView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public StoreBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public StoreBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * Every constructor calls this, so all child references exist before any setter runs. Inflating
   * with this view as the root attaches the layout's children straight into this LinearLayout.
   */
  private void initView() {
    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mall_store_bottom_view, this);
    collectedTv = inflate.findViewById(R.id.tv_collected);
    collectedIv = inflate.findViewById(R.id.iv_collected);
    demandTv1 = inflate.findViewById(R.id.tv_demand1);
    demandTv2 = inflate.findViewById(R.id.tv_demand2);
    collectLl = inflate.findViewById(R.id.ll_collect);
  }

  /**
   * When the index list has exactly one item, a single label is shown with the red2 background and
   * the second label is hidden. Any other size shows the first two items, with blue and red1
   * backgrounds.
   */
  public void setDemandData(DemandVo result) {
    if (result.getDemand().getIndex().size() == 1) {
      demandTv1.setVisibility(VISIBLE);
      demandTv1.setText(result.getDemand().getIndex().get(0).getName());
      demandTv1.setBackground(getContext().getResources().getDrawable(R.drawable.mall_store_demand_red2_shape));
      demandTv2.setVisibility(GONE);
      // The label becomes clickable only when the item's link is non-empty. The click reads the
      // link from result again and opens it as a web page through the WebViewConfig builder.
      if (!AbStringUtils.isNullOrEmpty(result.getDemand().getIndex().get(0).getLink())){
          demandTv1.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                  WebViewConfig.builder().setWebUrl(result.getDemand().getIndex().get(0).getLink()).start();
              }
          });
      }
    } else {
      demandTv1.setVisibility(VISIBLE);
      demandTv1.setText(result.getDemand().getIndex().get(0).getName());
      demandTv1.setBackground(getContext().getResources().getDrawable(R.drawable.mall_store_demand_blue_shape));
      if (!AbStringUtils.isNullOrEmpty(result.getDemand().getIndex().get(0).getLink())){
                  demandTv1.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                  WebViewConfig.builder().setWebUrl(result.getDemand().getIndex().get(0).getLink()).start();
              }
          });
      }
      demandTv2.setVisibility(VISIBLE);
      demandTv2.setText(result.getDemand().getIndex().get(1).getName());
      demandTv2.setBackground(getContext().getResources().getDrawable(R.drawable.mall_store_demand_red1_shape));
      if (!AbStringUtils.isNullOrEmpty(result.getDemand().getIndex().get(1).getLink())){
                 demandTv2.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                  WebViewConfig.builder().setWebUrl(result.getDemand().getIndex().get(1).getLink()).start();
              }
          });
      }

    }
  }

  public void setCollected(boolean collected) {
    // One boolean picks both the drawable and the string resource, so the icon and the label
    // always change together.
    collectedIv.setImageDrawable(getContext().getResources().getDrawable(collected ? R.drawable.mall_img_collected : R.drawable.mall_img_uncollected));
    collectedTv.setText(collected ? R.string.mall_have_collected : R.string.mall_collect);
  }

  /**
   * The listener is set on the collect container, not on the icon or text view inside it.
   */
  public void setCollectOnClickListener(OnClickListener onClickListener) {
    collectLl.setOnClickListener(onClickListener);
  }
}
