/*
 * Renders one row per SKU property, with that property's values as tags in a TagFlowLayout. The
 * selected value for each row lives in a shared string array. A tap selects or clears a value in
 * that array, re-binds every row, and then reports the whole array to SkuInterface.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.view.SkuInterface;
import com.solletia.mall.goods.vo.GoodsDetailVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 规格选择：每行一个规格属性，点选属性值，再点一次取消
 */
public class SelectSkuAdapter extends CommonRecyclerViewAdapter<GoodsDetailVo.GoodsSkuPropertyVo> {

    /**
     * The caller's array is stored and changed in place, and the same instance is handed to
     * SkuInterface. It needs one entry per property row.
     */
    private String[] mSelectedArray;//已选择的属性值，下标与属性行对应
    private SkuInterface mSkuInterface;

    public SelectSkuAdapter(Context context, List<GoodsDetailVo.GoodsSkuPropertyVo> propertyList,
                            List<GoodsDetailVo.GoodsSkuVo> skuList, String[] selectedArray) {
        super(context, R.layout.mall_item_sku_property);
        mSelectedArray = selectedArray;
    }

    public void setSkuInterface(SkuInterface skuInterface) {
        mSkuInterface = skuInterface;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, GoodsDetailVo.GoodsSkuPropertyVo item, final int position) {
        holder.setText(R.id.tv_property_name, AbStringUtils.nullOrString(item.getCatePropertyName()));
        TagFlowLayout tflValue = holder.getView(R.id.tfl_property_value);
        final List<String> values = item.getCatePropertyValue();
        // Each bind installs a new TagAdapter, so highlighting always comes from the array's
        // current contents.
        tflValue.setAdapter(new TagAdapter<String>(values) {
            @Override
            public View getView(FlowLayout parent, int index, String value) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.mall_item_sku_value, parent, false);
                tv.setText(AbStringUtils.nullOrString(value));
                // A null value never shows as selected.
                tv.setSelected(value != null && value.equals(mSelectedArray[position]));
                return tv;
            }
        });
        tflValue.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout parent) {
                String value = values.get(index);
                // Example: row 0 holds "Red". Tapping "Red" sets it to "" and calls
                // unCheckAttribute. Tapping "Blue" stores "Blue" and calls selectedAttribute.
                if (value != null && value.equals(mSelectedArray[position])) {
                    //取消选择
                    mSelectedArray[position] = "";
                    // Re-binding all rows before the callback keeps the highlights in line with
                    // the array the listener receives.
                    notifyDataSetChanged();
                    if (mSkuInterface != null) {
                        mSkuInterface.unCheckAttribute(mSelectedArray);
                    }
                } else {
                    mSelectedArray[position] = value;
                    notifyDataSetChanged();
                    if (mSkuInterface != null) {
                        mSkuInterface.selectedAttribute(mSelectedArray);
                    }
                }
                return true;
            }
        });
    }
}
