/*
 * Builds coupon chips for a flow layout, one TextView per cash coupon, each showing the coupon's
 * short usage rule. Each chip's width is set from the measured width of its text, so chips fit
 * their labels.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.mall.R;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter extends TagAdapter<CashCouponVo> {

    private ViewGroup mViewGroup;
    List<CashCouponVo> datas;

    public MyTagAdapter(List<CashCouponVo> data, ViewGroup viewGroup) {
        super(data);
        mViewGroup = viewGroup;
        datas = data;
    }

    private View inflateView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public View getView(FlowLayout parent, int position, CashCouponVo item) {
        // Inflating with the view group as parent but without attaching gives the view layout
        // params, which the width step below writes to.
        TextView textView = (TextView) this.inflateView(mViewGroup, R.layout.mall_adapter_coupon_item);

        textView.setText(item.getCouponShowUseSimpleRule());
        // The rule text is measured at 15dp, then 16dp is added. Example: at density 3, text
        // measuring 200px gives a 248px chip.
        int width = AbViewUtils.getCharacterWidth(item.getCouponShowUseSimpleRule(), AbDisplayUtil.dip2px(15f));
        textView.getLayoutParams().width = (width+AbDisplayUtil.dip2px(16f));

        return textView;
    }


}
