/*
 * Bottom sheet, half the screen tall, that lists a store's discounts and an optional
 * free-consultation entry. Each row shows a tag, title and content, hides an empty title or
 * content, and opens its link in a web view when tapped if it has one. Callers fill the sheet with
 * setList and setConsult. Both can run before show(), because the constructor already builds the
 * views and adapter.
 */
package com.solletia.mall.store.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.store.vo.MerchantDiscountsVo;

import java.util.List;

/**
 * Description: 品店商家优惠
 */

public class MerchantDiscountsDialog extends JHBaseDialog {
    @BindView(R2.id.recycler_view)
    RecyclerView mMerchantDiscountsRv;
    @BindView(R2.id.tv_free_consultation)
    TextView mFreeConsultationTv;
    @BindView(R2.id.ll_root)
    LinearLayout mRootLl;

    /**
     * Created in initViews, which create() runs in the constructor, so setList works before show().
     */
    private MyAdapter mAdapter;

    public MerchantDiscountsDialog(Context context) {
        super(context, R.style.service_comment_bottom_dialog);
        // 构造时即建好视图：调用方在 show() 之前就要 setList
        create();
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_merchant_discounts;
    }

    @Override
    public void initViews() {
        mAdapter = new MyAdapter(mContext);
        new RecyclerBuild(mMerchantDiscountsRv).bindAdapter(mAdapter, true).setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1);

    }

    @Override
    protected void setWindowParam() {
        // The height is half the screen height cast to int; for example, a 1920-pixel screen gives
        // 960 pixels.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
    }

    public void setList(List<MerchantDiscountsVo> list) {
        // Passes the list straight to the adapter's addAll; no null check is done here.
        mAdapter.addAll(list);
    }

    class MyAdapter extends CommonRecyclerViewAdapter<MerchantDiscountsVo> {

        public MyAdapter(Context context) {
            super(context, R.layout.mall_dialog_merchant_discounts_item);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, MerchantDiscountsVo merchantDiscountsVo, int i) {
            TextView tagTv = (TextView) holder.getView(R.id.tv_tag);
            TextView titleTv = (TextView) holder.getView(R.id.tv_title);
            TextView contentTv = (TextView) holder.getView(R.id.tv_content);
            // The tag text is set only when an icon string exists. Otherwise the view keeps
            // whatever text it already had, from the layout or from a previous row bound to this
            // holder.
            if (!AbStringUtils.isNullOrEmpty(merchantDiscountsVo.getFavorableIcon())) {
                tagTv.setText(merchantDiscountsVo.getFavorableIcon());
            }
            if (!AbStringUtils.isNullOrEmpty(merchantDiscountsVo.getFavorableTitle())) {
                titleTv.setText(merchantDiscountsVo.getFavorableTitle());
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            if (!AbStringUtils.isNullOrEmpty(merchantDiscountsVo.getFavorableContent())) {
                contentTv.setText(merchantDiscountsVo.getFavorableContent());
                contentTv.setVisibility(View.VISIBLE);
            } else {
                contentTv.setVisibility(View.GONE);
            }
            // The arrow appears exactly when the row has a link. This matches the click handler
            // below, which does nothing for rows without one.
            holder.setVisible(R.id.iv_right_arrow, !AbStringUtils.isNullOrEmpty(merchantDiscountsVo.getFavorableLinkUrl()));
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AbStringUtils.isNullOrEmpty(merchantDiscountsVo.getFavorableLinkUrl())) {
                        WebViewConfig.builder().setWebUrl(merchantDiscountsVo.getFavorableLinkUrl()).start();
                    }
                }
            });
        }
    }

    /**
     * Shows the consultation entry only for a non-empty label. Its click opens consultLink in a
     * web view, and does nothing when the link is empty even though the label is showing.
     */
    public void setConsult(String consult, final String consultLink) {
        mFreeConsultationTv.setText(AbStringUtils.nullOrString(consult));
        mFreeConsultationTv.setVisibility(AbStringUtils.isNullOrEmpty(consult) ? View.GONE : View.VISIBLE);
        mFreeConsultationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AbStringUtils.isNullOrEmpty(consultLink)) {
                    WebViewConfig.builder().setWebUrl(consultLink).start();
                }
            }
        });
        // While the entry is visible, the list area gets full-size params with a 49dp bottom
        // margin. When it is hidden nothing is reset, so a margin set by an earlier call stays.
        if (mFreeConsultationTv.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, AbDisplayUtil.dip2px(49));
            mRootLl.setLayoutParams(layoutParams);
        }
    }
}
