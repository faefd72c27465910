/*
 * Shows each strategy item as a rounded image. Tapping the image records a cms tracking event with
 * the block name given at construction and the item's title and link, then opens that link through
 * CiwHelper.
 */
package com.solletia.channel.ui.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.ChannelDataVo;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;

public class ChannelStrategyAdapter extends CommonRecyclerViewAdapter<ChannelDataVo.ChannelDataListVo> {
  private String mBlockName;

  public ChannelStrategyAdapter(Context context, String blockName) {
    super(context, R.layout.item_channel_strategy);
    mBlockName = blockName;
  }

  @Override
  protected void convert(ViewRecycleHolder holder, final ChannelDataVo.ChannelDataListVo dataListVo, int position) {
    SimpleDraweeView view = holder.getView(R.id.sdv_image);
    FrescoLoaderUtils.getInstance().getFrescoBuilder(view).setUrl(dataListVo.getImgUrl(), null)
            .setCornerRadii(5).builder();
    // The listener is set again on each bind, so it always captures the item currently bound to
    // this row.
    holder.setOnClickListener(R.id.sdv_image, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        HashMap<String, String> parameterMap = new HashMap<>();
        // The same link value goes into the tracking map and is then opened, so the event and the
        // destination always match.
        parameterMap.put("link", dataListVo.getLink());
        parameterMap.put("blockName", mBlockName);
        parameterMap.put("itemName", dataListVo.getTitle());
        AnalysisUtils.getInstance().setBuryingPoint(view, "cms", parameterMap, dataListVo.getPositionId());
        CiwHelper.startActivity(dataListVo.getLink());
      }
    });
  }
}
