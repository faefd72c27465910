/*
 * Screen for applying for after-sales service on one ordered product. It shows the product passed
 * in the intent, lets the user pick a reason from a dialog, type a description of up to 200
 * characters and attach photos, then posts the request. The reason arrives through getReason.
 * Photos come back from the picker in onActivityResult and are uploaded by loadImg, which joins
 * the uploaded URLs into imgurl. submitApply reads reason, remark, imgurl and orderProductId, so
 * these fields carry state from the earlier steps to the final request.
 */
package com.solletia.order.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.album.adapter.PhotoSelectedAdapter;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.order.R;
import com.solletia.order.R2;
import com.solletia.order.api.ApiManager;
import com.solletia.order.orderlist.dialog.GetReasonListener;
import com.solletia.order.ui.dialog.CancelOrderReasonsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyServiceActivity extends JHBaseTitleActivity implements View.OnClickListener, GetReasonListener {
    @BindView(R2.id.tv)
    TextView tv;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private CommonRecyclerViewAdapter photoSelectedAdapter;
    private ArrayList<String> mUrls;
    private AlbumService albumService;
    /**
     * Comma-separated URLs of the latest uploaded photo batch. It stays empty when no photo was
     * uploaded and is then sent as it is in the proof field.
     */
    private String imgurl = "";
    /**
     * Set only by getReason from the reason dialog; submitApply refuses to send while it is empty.
     */
    private String reason;
    private String remark;
    private OrderProduct orderProduct;
    /**
     * The order product id as a string, set by setDatas. It stays null when the intent carried no
     * product.
     */
    private String orderProductId;
    @BindView(R2.id.ll_product_layout)
    LinearLayout llProductLayout;
    @BindView(R2.id.etReason)
    TextView etReason;
    @BindView(R2.id.llReason)
    RelativeLayout llReason;
    @BindView(R2.id.et)
    EditText et;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int layoutId() {
        return R.layout.order_activity_apply_service;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The "product" extra may be absent; orderProduct is then null and setDatas adds an empty
        // row.
        orderProduct = (OrderProduct) getIntent().getSerializableExtra("product");
        mTitleBar.setTitle("申请售后");
        // Caps the problem description at 200 characters as it is typed.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        ComponentManager instance = ComponentManager.getInstance();
        // The album adapter is created only when AlbumService is registered with ComponentManager,
        // and the recycler below is bound to that adapter.
        if (instance.getService(AlbumService.class.getSimpleName()) != null) {
            albumService = (AlbumService) instance.getService(AlbumService.class.getSimpleName());
            photoSelectedAdapter = albumService.getAlbumAdapter(this, 6);
        }
        // Shows the selected photos in a four-column grid.
        new RecyclerBuild(recyclerView).setGridLayout(4).bindAdapter(photoSelectedAdapter, false).setItemSpace(AbDisplayUtil.dip2px(-4));
        llReason.setOnClickListener(this);
        // The submit button gets a skinned gradient background, with all eight corner entries set
        // to 22.
        tvSubmit.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, new float[]{22, 22, 22, 22, 22, 22, 22, 22}));
        setDatas(orderProduct);
        setListener();
    }

    private void setListener() {
        tvSubmit.setOnClickListener(view -> submitApply());
    }

    @Override
    public void initData() {

    }

    /**
     * Inflates a single product row into llProductLayout, clearing the layout first so that a
     * repeat call does not stack rows. With a null product the row is still added, with no data
     * filled in.
     */
    private void setDatas(OrderProduct orderProduct) {
        llProductLayout.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.order_detail_item_layout, null);
        TextView tvProductName = (TextView) AbViewUtils.findView(view, R.id.tvProductName);
        TextView tvProductDesc = (TextView) AbViewUtils.findView(view, R.id.tvProductDesc);
        TextView tvProductNum = (TextView) AbViewUtils.findView(view, R.id.tvProductNum);
        TextView tv_money = (TextView) AbViewUtils.findView(view, R.id.tv_money);
        SimpleDraweeView sdv_order_img = (SimpleDraweeView) AbViewUtils.findView(view, R.id.sdv_order_img);
        if (orderProduct != null) {
            // Appending "" turns the id into the string that is later sent as orderProductId.
            orderProductId = orderProduct.getOrderProductId() + "";
            String productLogo = orderProduct.getProductLogo();

            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv_order_img)
                    .setCornerRadii(4)
                    .setUrl(AbStringUtils.nullOrString(productLogo), ImgCropRuleEnum.RULE_90).builder();
            tvProductName.setText(orderProduct.getProductName());
            tvProductDesc.setText(orderProduct.getProductSkuDesc());
            tv_money.setText(orderProduct.getOrderProductUnit());
            if (orderProduct.getOrderProductUnit() != null) {
                tv_money.setText(orderProduct.getOrderProductUnit());
            }
            // The quantity shows with an x prefix; for example, 2 becomes "x2".
            tvProductNum.setText("x" + orderProduct.getOrderProductQty());
        }
        llProductLayout.addView(view);
    }

    /**
     * Reads the description, then checks the reason before the description and stops with a toast
     * at the first empty one. Only after both checks pass are the four fields posted; photos are
     * optional, since imgurl may be empty.
     */
    public void submitApply() {
        remark = et.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择售后原因");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast("请填入问题描述");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderProductAfterProof", imgurl);
        map.put("orderProductAfterReason", reason);
        map.put("orderProductAfterRemark", remark);
        map.put("orderProductId", orderProductId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postOrderAfter(map).doOnSubscribe(this), bindToLifecycle(), new NetSubscriber<Boolean>(mRequestDialog) {
            @Override
            public void onNext(HttpResult<Boolean> result) {
                // A null result leaves the screen open with no toast. Otherwise the server's
                // message is shown, result code 2 is handed back to the starting screen and the
                // activity closes.
                if (result == null) return;
                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);

            }
        });


    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the photo picker's request code with RESULT_OK are handled. "SELECTED_PHOTOS" carries
        // the chosen local paths.
        if (requestCode == PhotoPickerConfig.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            loadImg(paths);
        }
    }

    /**
     * 上传图片
     *
     * @param paths 路径
     */
    public void loadImg(final ArrayList<String> paths) {
        // Uploads the picked paths only when AlbumService is registered and does nothing
        // otherwise. Results arrive through the callback, which updates the photo grid and
        // rebuilds imgurl.
        ComponentManager instance = ComponentManager.getInstance();
        if (instance.getService(AlbumService.class.getSimpleName()) != null) {
            albumService = (AlbumService) instance.getService(AlbumService.class.getSimpleName());
            // Only the success callback changes state; fail and onError just show a toast, so the
            // previous imgurl and grid are kept.
            albumService.doUploadImgList(mBaseActivity, BizCodeEnum.BBS, paths, new UploadImgListCallBack() {
                @Override
                public void successData(List<String> localPaths) {
                }

                @Override
                public void success(Map<String, String> map, int index) {
                    ((PhotoSelectedAdapter) photoSelectedAdapter).setPhotoSelectedData(paths);
                    mUrls = new ArrayList<>();
                    for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                        mUrls.add(stringStringEntry.getValue());
                    }
                    // imgurl is reset on each success, so it holds only this batch. Values are
                    // joined in the map's iteration order: values a and b give "a,b", and a single
                    // value gives just that value.
                    imgurl = "";
                    if (map != null) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String value = entry.getValue();
                            if ("".equals(imgurl)) {
                                imgurl = value;
                            } else {
                                imgurl = imgurl + "," + value;
                            }
                        }
                    }

                }

                @Override
                public void fail(List<String> failList, int i) {
                    showToast("图片上传失败");
                }

                @Override
                public void onError(Throwable e, int type) {
                    showToast("图片上传失败");
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the reason row reacts to clicks. It opens CancelOrderReasonsDialog, constructed
        // with true, and registers this activity to receive the chosen reason through getReason.
        int i = view.getId();
        if (i == R.id.llReason) {
            CancelOrderReasonsDialog dialog = new CancelOrderReasonsDialog(mContext, true);
            dialog.setListener(this);
            dialog.show();
        }
    }

    @Override
    public void getReason(String reason) {
        // Stores the chosen reason for submitApply and shows it in etReason, switching its text to
        // the service_cl_333333 colour.
        this.reason = reason;
        etReason.setText(reason);
        etReason.setTextColor(ContextCompat.getColor(this, R.color.service_cl_333333));
    }
}
