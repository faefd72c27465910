/*
 * Shows the after-sale details of one order product. initViews reads the product id from the
 * intent and sets up a four-column image grid. initData then calls getList, which sends that id to
 * getAfterInfo. A non-null response is passed to setDatas, which rebuilds the product row, fills
 * the reason, remark and time rows, and shows the store and platform review sections only when
 * their remarks are present. It also loads the comma-separated proof list into the grid. getList
 * and setDatas depend on orderProductId and adapter, which initViews sets.
 */
package com.solletia.order.orderlist.serviceinfo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.api.ApiManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ServiceInfoActivity extends JHBaseTitleActivity {
    /**
     * ServiceInfoActivity_ViewBinding assigns the views below from the ids in these annotations
     * and sets them back to null on unbind.
     */
    @BindView(R2.id.ll_product_layout)
    LinearLayout llProductLayout;
    @BindView(R2.id.tv_application_time)
    TextView tvApplicationTime;
    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.rv_images)
    RecyclerView rvImages;

    @BindView(R2.id.tv_store_remark)
    TextView tvStoreRemark;
    @BindView(R2.id.tv_store_time)
    TextView tvStoreTime;
    @BindView(R2.id.tv_platform_remake)
    TextView tvPlatformRemake;
    @BindView(R2.id.tv_platform_time)
    TextView tvPlatformTime;

    @BindView(R2.id.ll_application_time)
    LinearLayout llApplicationTime;
    @BindView(R2.id.ll_reason)
    LinearLayout llReason;
    @BindView(R2.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R2.id.ll_store_remark)
    LinearLayout llStoreRemark;
    @BindView(R2.id.ll_store_time)
    LinearLayout llStoreTime;
    @BindView(R2.id.v_store_line)
    View vStoreLine;

    @BindView(R2.id.ll_platform_remake)
    LinearLayout llPlatformRemake;
    @BindView(R2.id.ll_platform_time)
    LinearLayout llPlatformTime;
    @BindView(R2.id.v_platform_line)
    View vPlatformLine;

    /**
     * Read from the intent extra "orderProductId" in initViews, and sent as the only request
     * parameter in getList; it is null when the extra is absent.
     */
    private String orderProductId;

    /**
     * Created in initViews and refilled in setDatas with the proof entries.
     */
    private ServicePicAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.order_activity_service_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("售后信息");
        orderProductId = getIntent().getStringExtra("orderProductId");

        adapter = new ServicePicAdapter(mContext, rvImages);
        // Binds the proof adapter and lays its items out in a grid four columns wide.
        new RecyclerBuild(rvImages).bindAdapter(adapter, true).setGridLayout(4);

    }

    /**
     * Rebuilds the screen from one result, and returns at once when the result is null.
     */
    private void setDatas(ServiceInfoResult infoResult) {
        if (null == infoResult) {
            return;
        }
        //商品信息
        llProductLayout.removeAllViews();
        // Inflated without a parent; addView at the end attaches it to llProductLayout.
        View view = LayoutInflater.from(this).inflate(R.layout.order_detail_item_layout, null);
        TextView tvProductName = (TextView) AbViewUtils.findView(view, R.id.tvProductName);
        TextView tvProductDesc = (TextView) AbViewUtils.findView(view, R.id.tvProductDesc);
        TextView tvProductNum = (TextView) AbViewUtils.findView(view, R.id.tvProductNum);
        TextView tvMoney = (TextView) AbViewUtils.findView(view, R.id.tv_money);
        SimpleDraweeView sdvOrderImg = (SimpleDraweeView) AbViewUtils.findView(view, R.id.sdv_order_img);

        if (null != infoResult) {
            String url = infoResult.getProductLogo();
            // The logo URL is passed through AbStringUtils.nullOrString before Fresco loads it
            // with a corner radius of 4.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvOrderImg).
                    setCornerRadii(4).
                    setUrl(AbStringUtils.nullOrString(url), ImgCropRuleEnum.RULE_500).
                    builder();
            tvProductName.setText(infoResult.getProductName());
            tvProductDesc.setText(infoResult.getProductSkuDesc());
            tvMoney.setText(infoResult.getOrderProductUnit());
            if (null != infoResult.getOrderProductUnit()) {
                tvMoney.setText(infoResult.getOrderProductUnit());
            }
            // The quantity gets an "x" prefix, so "2" shows as "x2", and a null quantity shows as
            // "xnull".
            tvProductNum.setText("x" + infoResult.getOrderProductQty());
        }
        llProductLayout.addView(view);

        // Each of these rows hides itself through setText when its text is empty.
        setText(tvReason, llReason, infoResult.getOrderProductAfterReason());
        setText(tvRemark, llRemark, infoResult.getOrderProductAfterRemark());
        setText(tvApplicationTime, llApplicationTime, infoResult.getCreatedAt());


        // The store remark row, time row and divider are shown together only when the store remark
        // is non-empty. Even then, setText can still hide the time row if the time is empty.
        if (isEmpty(infoResult.getOrderProductAfterStoreRemark())) {
            llStoreRemark.setVisibility(View.GONE);
            llStoreTime.setVisibility(View.GONE);
            vStoreLine.setVisibility(View.GONE);
        } else {
            llStoreRemark.setVisibility(View.VISIBLE);
            llStoreTime.setVisibility(View.VISIBLE);
            vStoreLine.setVisibility(View.VISIBLE);
            setText(tvStoreRemark, llStoreRemark, infoResult.getOrderProductAfterStoreRemark());
            setText(tvStoreTime, llStoreTime, infoResult.getOrderProductAfterStoreAt());
        }
        // Same rule as the store section, driven by the platform remark.
        if (isEmpty(infoResult.getOrderProductAfterPlatformRemark())) {
            llPlatformRemake.setVisibility(View.GONE);
            llPlatformTime.setVisibility(View.GONE);
            vPlatformLine.setVisibility(View.GONE);
        } else {
            llPlatformRemake.setVisibility(View.VISIBLE);
            llPlatformTime.setVisibility(View.VISIBLE);
            vPlatformLine.setVisibility(View.VISIBLE);
            setText(tvPlatformRemake, llPlatformRemake, infoResult.getOrderProductAfterPlatformRemark());
            setText(tvPlatformTime, llPlatformTime, infoResult.getOrderProductAfterPlatformAt());
        }

        // Split on commas, so "a,b" gives two grid items. When the proof is empty, the adapter
        // keeps whatever items it already had.
        String orderProductAfterProof = infoResult.getOrderProductAfterProof();
        if (!isEmpty(orderProductAfterProof)) {
            String[] strings = orderProductAfterProof.split(",");
            if (null != strings) {
                List<String> list = Arrays.asList(strings);
                adapter.replaceAll(list);
                adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Shows llView with the text in tvView, or hides llView when isEmpty says the text is empty;
     * the hidden TextView keeps its old text.
     */
    private void setText(TextView tvView, LinearLayout llView, String text) {
        if (isEmpty(text)) {
            llView.setVisibility(View.GONE);
        } else {
            llView.setVisibility(View.VISIBLE);
            tvView.setText(text);
        }
    }

    /**
     * Joins the two strings and colours characters [0, head length) with service_cl_666666 and the
     * rest with service_cl_333333. For example, "Time:" + "10:00" colours the first 5 characters
     * and then the last 5.
     */
    private SpannableString getInfoTextString(String haed, String tail) {
        SpannableString spanString = new SpannableString(haed + tail);
        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_666666));
        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.service_cl_333333));
        spanString.setSpan(span1, 0, haed.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(span2, haed.length(), spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    @Override
    public void initData() {
        getList();
    }

    /**
     * Sends orderProductId to getAfterInfo. bindToLifecycle ties the subscription to the activity,
     * and mRequestDialog is handed to NetSubscriber.
     */
    public void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderProductId", orderProductId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAfterInfo(map).doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<ServiceInfoResult>(mRequestDialog) {
            @Override
            public void onNext(HttpResult<ServiceInfoResult> result) {
                // When the response or its data is null, nothing is rendered and the views stay as
                // laid out.
                if (null != result && result.getData() != null) {
                    setDatas(result.getData());
                }

            }
        });
    }
}
