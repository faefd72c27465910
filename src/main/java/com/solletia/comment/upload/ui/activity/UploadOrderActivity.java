/*
 * Runs the screen for creating or editing an order: the user picks a store, chooses full payment
 * or a deposit, enters amounts and attaches photos (the picker caps them at nine), then submits
 * through the presenter. imageList holds local paths or URLs, plus an empty string as a trailing
 * "add" tile while there is room, and the adapter is refreshed from it after each change. Confirm
 * checks the input, clears submitState to ignore further taps, uploads local images through
 * AlbumService, then uploadOrder builds the request map and calls postOrder or updateOrder
 * depending on type. Presenter callbacks close the screen on success or re-enable confirm on
 * error.
 */
package com.solletia.comment.upload.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.comment.R;
import com.solletia.comment.R2;
import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.comment.upload.presenter.IPostOrderPresenter;
import com.solletia.comment.upload.presenter.impl.PostOrderPresenterImpl;
import com.solletia.comment.upload.ui.adapter.UploadPhotoAdapter;
import com.solletia.comment.upload.ui.view.IPostOrderView;
import com.solletia.comment.upload.vo.PostOrderVo;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.DecimalTextWatcher;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.base.config.albummoudle.PhotoScanConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.constant.IntentConstants;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.userinfo.Store;
import com.solletia.componentservice.vo.ReportDataVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description : 上传订单
 *
 */
@Route(path = "/comment/uploadOrder")
public class UploadOrderActivity extends JHBaseTitleActivity implements IPostOrderView {

    /**
     * These views are assigned by UploadOrderActivity_ViewBinding from the inflated layout and set
     * back to null by its unbind.
     */
    @BindView(R2.id.tv_choose_store)
    TextView                    mTvChooseStore;
    @BindView(R2.id.rv_photo)
    RecyclerView                mRvPhoto;
    @BindView(R2.id.rg_pay)
    RadioGroup                  mRgPay;
    @BindView(R2.id.et_book_amount)
    EditText                    mEtBookAmount;
    @BindView(R2.id.rl_book)
    RelativeLayout              mRlBook;
    @BindView(R2.id.et_all_pay_amount)
    EditText                    mEtAllPayAmount;
    @BindView(R2.id.tv_confirm)
    TextView                    mTvConfirm;
    @BindView(R2.id.tv_label_all_money)
    TextView                    mTvLabelAllMoney;
    @BindView(R2.id.tv_label_book_money)
    TextView                    mTvLabelBookMoney;

    /**
     * Looked up by simple class name in initData; upLoadImage uses it to send local photos.
     */
    private AlbumService        mAlbumService;
    private UploadPhotoAdapter  mUploadPhotoAdapter;
    private IPostOrderPresenter mIPostOrderPresenter;

    /**
     * Compared against type: TYPE_UPLOAD starts an empty form, and TYPE_UPDATE keeps existing URLs
     * and calls updateOrder.
     */
    private static final int    TYPE_UPLOAD = 1;    //新建
    private static final int    TYPE_UPDATE = 2;    //更新
    /**
     * Read from the intent in initData and sent unchanged as activityType in the request.
     */
    @Param(name = "activity_type")
    private int activityType;
    @Param(name = "button_title")
    private String buttonTitle;
    /**
     * Any value other than TYPE_UPLOAD loads the order detail in initData, but only TYPE_UPDATE
     * changes how images and the request are handled.
     */
    @Param(name = "type")
    private int type;   //类型  1：新建订单  2：更新订单
    /**
     * Read in onCreate and used both to fetch the detail and as the key of an update request.
     */
    @Param(name = "order_refund_id")
    private long                orderRefundId;
    private static final int    CHOOSE_SIZE       = 9;
    /**
     * Entries for the photo grid; an empty string marks the add tile and is kept last while fewer
     * than nine photos are present.
     */
    private List<String>        imageList         = new ArrayList<>();
    /**
     * Rebuilt on each upLoadImage call and sent as pics; it holds only remote URLs.
     */
    private List<String>        mUploadImageList  = new ArrayList<>();
    /**
     * Set to false once confirm passes validation and reset by the error callbacks; the confirm
     * listener ignores taps while it is false.
     */
    private boolean             submitState       =  true;
    /**
     * Stays 0 until a store is chosen or loaded, and confirm refuses any value of 0 or less.
     */
    private long                storeId;

    @Override
    public int layoutId() {
        return R.layout.comment_activity_upload_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // businessJson is filled before super.onCreate, so it is already set when the base class's
        // creation logic runs.
        if (getIntent().hasExtra("order_refund_id")) {
            orderRefundId = getIntent().getLongExtra("order_refund_id", 0);
            ReportDataVo reportDataVo = new ReportDataVo();
            reportDataVo.setOrderId(orderRefundId+"");
            businessJson = AbJsonParseUtils.getJsonString(reportDataVo);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle(mContext.getResources().getString(R.string.comment_title_upload));
        mUploadPhotoAdapter = new UploadPhotoAdapter(mContext);
        // Photos are shown in a three-column grid.
        new RecyclerBuild(mRvPhoto)
                .setGridLayoutNoScroll(3)
                .bindAdapter(mUploadPhotoAdapter, false);
        mTvConfirm.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 0, null));
        mEtAllPayAmount.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        mEtAllPayAmount.addTextChangedListener(new DecimalTextWatcher(mEtAllPayAmount, 2, 999999999.99));
        mEtBookAmount.addTextChangedListener(new DecimalTextWatcher(mEtBookAmount, 2, 999999999.99));
        mEtBookAmount.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
    }

    @Override
    public void initData() {
        // Extras overwrite the @Param fields only when present; a missing extra leaves the field
        // at its default (0 or null).
        if (getIntent().hasExtra("activity_type")) {
            activityType = getIntent().getIntExtra("activity_type", 0);
        }
        if (getIntent().hasExtra("button_title")) {
            buttonTitle = getIntent().getStringExtra("button_title");
        }
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);  //1 新建 2修改订单
        }
        if (!AbStringUtils.isNull(buttonTitle)) {
            mTvConfirm.setText(buttonTitle);
        }
        onClick();
        setListener();
        mIPostOrderPresenter = new PostOrderPresenterImpl(mBaseActivity, this);
        Object service = ComponentManager.getInstance().getService(AlbumService.class.getSimpleName());
        if (service != null) {
            mAlbumService = ((AlbumService) service);
        }
        // A new order starts with only the placeholder, so the grid shows a single add tile;
        // otherwise orderDetailResult fills the form once the detail request returns.
        if (type == TYPE_UPLOAD) {
            imageList.add("");
            mUploadPhotoAdapter.replaceAll(imageList);
        } else {
            //根据id获取详情
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("orderRefundId", orderRefundId);
            mIPostOrderPresenter.getOrderDetail(paramMap);
        }
    }

    /**
     * Handles both the store row and the confirm button, which are wired separately in onClick.
     */
    private void handleClick(View view) {
        if (view.getId() == R.id.rl_store) {
            //选择商家
            AnalysisUtils.getInstance().setPreAnalysisData(view, "order_upload_store");
            // The chosen store comes back in onActivityResult under CHOOSE_STORE_REQUEST_CODE.
            JHRoute.start("/bbs/edit/bbsEditChoiceStoreActivity", IntentConstants.CHOOSE_STORE_REQUEST_CODE,
                    "choose_store", IntentConstants.CHOOSE_STORE_DISTINCTION_CODE, mBaseActivity);
        } else if (view.getId() == R.id.tv_confirm) {
            //验证
            if (storeId <= 0) {
                AbToast.show(mContext.getString(R.string.comment_toast_choose_store));
                return;
            }
            // Any checked id other than rb_all_pay, including no selection, is treated as deposit
            // mode, which needs both amounts.
            if (mRgPay.getCheckedRadioButtonId() == R.id.rb_all_pay) {
                //一次性付款
                if ((AbStringUtils.isNull(mEtAllPayAmount.getText().toString().trim()))) {
                    AbToast.show(mContext.getString(R.string.comment_toast_all_amount));
                    return;
                }
            } else {
                //交订金
                if (AbStringUtils.isNull(mEtBookAmount.getText().toString().trim())) {
                    AbToast.show(mContext.getString(R.string.comment_toast_book_amount));
                    return;
                }
                if (AbStringUtils.isNull(mEtAllPayAmount.getText().toString().trim())) {
                    AbToast.show(mContext.getString(R.string.comment_toast_all_amount));
                    return;
                }
            }

            // The list given to the adapter includes the add placeholder, so a grid holding only
            // that tile (count 1) means no photo was attached.
            if(mUploadPhotoAdapter.getItemCount() < 2) {
                AbToast.show(mContext.getString(R.string.comment_toast_upload_image));
                return;
            }
            ActionAppDataVo appDataVo = new ActionAppDataVo();
            appDataVo.setDataId(String.valueOf(storeId));
            AnalysisUtils.getInstance().setPreAnalysisData(mTvConfirm, "order_upload_confirm", null, appDataVo);
            // Cleared before the upload starts so repeated taps do nothing until an error callback
            // sets it back.
            submitState = false;
            upLoadImage();
        }
    }

    private void onClick() {
        // The store row's clicks are throttled to one per 600 ms and the subscription ends when
        // the activity is destroyed.
        for (int id : new int[]{R.id.rl_store}) {
            final View view = findViewById(id);

            RxView.clicks(view).compose(this.<Void>bindToLifecycleDestroy()).throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleClick(view);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
        // Confirm uses a plain listener gated by submitState instead of a throttle.
        AbViewUtils.setOnclickLis(mTvConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitState) {
                    handleClick(mTvConfirm);
                }
            }
        });
    }

    private void setListener() {
        mUploadPhotoAdapter.setOnAdapterItemListener(new MultiItemTypeRecyclerAdapter.OnAdapterClickListener() {
            @Override
            public void onclick(int action, ViewRecycleHolder holder) {
                if (action == R.id.iv_photo) {

                    // Example: 3 photos plus the placeholder gives 9 - 4 + 1 = 6 more allowed;
                    // nine real photos (index 8 not empty) gives 0; 8 photos plus the placeholder
                    // gives 1.
                    int remain = imageList.size() == CHOOSE_SIZE && !AbStringUtils.isNull(imageList.get(8)) ?
                            0 : CHOOSE_SIZE - imageList.size() + 1;
                    // The empty entry is the add tile and opens the picker; any other entry opens
                    // the preview.
                    if (AbStringUtils.isNull(mUploadPhotoAdapter.getItem(holder.getAdapterPosition()))) {
                        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "order_upload_add");
                        if (remain > 0) {
                            PhotoPickerConfig.builder()
                                    .setGridColumnCount(4)
                                    .setPhotoCount(remain)
                                    .setShowCamera(true)
                                    .start(UploadOrderActivity.this);
                        } else {
                            AbToast.show("最多可添加9张图片");
                            return;
                        }
                    } else {
                        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "order_upload_look");
                        //查看大图，末尾的添加占位项不参与预览
                        PhotoScanConfig.builder()
                                .setCurPosition(holder.getAdapterPosition())
                                .setPhotoList(new ArrayList<>(remain > 0 ? imageList.subList(0, imageList.size() - 1) : imageList))
                                .start(UploadOrderActivity.this);

                    }
                }
                if (action == R.id.iv_delete) {
                    //删除
                    AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "order_upload_delete");
                    // When the list was full with nine photos it has no placeholder, so after the
                    // removal one is appended (8 photos + tile = 9 entries); otherwise the tile is
                    // already last.
                    imageList.remove(holder.getAdapterPosition());
                    if (!imageList.get(imageList.size() - 1).equals("")) {
                        imageList.add(imageList.size(), "");
                    }
                    mUploadPhotoAdapter.replaceAll(imageList);
                }
            }
        });
        mRgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only deposit mode shows the deposit amount row.
                if (checkedId == R.id.rb_all_pay) {
                    //一次性付款
                    AnalysisUtils.getInstance().setPreAnalysisData(group, "order_upload_full_pay");
                    mRlBook.setVisibility(View.GONE);
                } else {
                    AnalysisUtils.getInstance().setPreAnalysisData(group, "order_upload_earnest");
                    mRlBook.setVisibility(View.VISIBLE);
                    //交订金
                }
            }
        });

        mEtBookAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The deposit label takes the skin's main color when the field has text and turns
                // grey when it is empty.
                if (mEtBookAmount.getText().length() > 0) {
                    mTvLabelBookMoney.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                } else {
                    mTvLabelBookMoney.setTextColor(getResources().getColor(R.color.service_cl_cccccc));
                }
            }
        });
        mEtAllPayAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the deposit label, the total label uses a fixed red instead of the skin
                // color.
                if (mEtAllPayAmount.getText().length() > 0) {
                    mTvLabelAllMoney.setTextColor(getResources().getColor(R.color.cl_ff6363));
                } else {
                    mTvLabelAllMoney.setTextColor(getResources().getColor(R.color.service_cl_cccccc));
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择
        if (requestCode == PhotoPickerConfig.REQUEST_CODE && resultCode == RESULT_OK) {
            // Picked paths go in before the trailing placeholder at index size - 1.
            imageList.addAll(imageList.size() - 1, data.getStringArrayListExtra("SELECTED_PHOTOS"));
            // Example: 5 photos plus the tile (6 entries) and 4 picked gives 10 entries; the tile
            // is dropped, leaving 9 photos.
            if (imageList.size() > CHOOSE_SIZE && AbStringUtils.isNull(imageList.get(imageList.size() - 1)))
                imageList.remove(imageList.size() - 1);
            mUploadPhotoAdapter.replaceAll(imageList);
        }
        // The store's name is shown, and its id string is parsed into storeId, which confirm needs
        // to be above 0.
        if (requestCode == IntentConstants.CHOOSE_STORE_REQUEST_CODE && resultCode == IntentConstants.CHOOSE_STORE_RESULT_CODE) {
            //选择商家返回
            Bundle resultBundle = data.getBundleExtra("choose_store_bundle");
            Store store = (Store) resultBundle.getSerializable("choose_store");
            mTvChooseStore.setText(AbStringUtils.nullOrString(store.getName()));
            storeId = ParseUtil.parseLong(store.getStoreId());
        }
    }

    /**
     * The link returned after creation is opened before this screen closes.
     */
    @Override
    public void setDataSuccess(int type, PostOrderVo entity) {
        //新建成功后打开返回的链接
        CiwHelper.startActivity(mBaseActivity, entity.getLink());
        finish();
    }

    @Override
    public void updateResult(PostOrderVo entity) {
        finish();
    }

    @Override
    public void orderDetailResult(ConsumerVoucherVo entity) {
        if (entity != null) {
            // A missing store id becomes 0, so confirm asks for a store again.
            storeId = entity.getStoreId() != null ? entity.getStoreId() : 0;
            mTvChooseStore.setText(AbStringUtils.nullOrString(entity.getStoreName()));
            // The detail's picture list becomes imageList, and the add tile is appended only when
            // fewer than nine pictures came back.
            imageList = entity.getPics();
            if(entity.getPics().size() < 9) {
                imageList.add("");
            }
            mUploadPhotoAdapter.replaceAll(imageList);
            /**
             *  支付方式
             *  1：一次性付款
             *  其他：交订金
             */
            if (entity.getPayType() == 1) {
                // When the selection changes, check fires the listener from setListener, which
                // shows or hides the deposit row; setText likewise recolors the labels through
                // their text watchers.
                mRgPay.check(R.id.rb_all_pay);
                mEtAllPayAmount.setText(AbStringUtils.nullOrString(entity.getTotalAmount()));
            } else {
                mRgPay.check(R.id.rb_book);
                mEtBookAmount.setText(AbStringUtils.nullOrString(entity.getFrontMoney()));
                mEtAllPayAmount.setText(AbStringUtils.nullOrString(entity.getTotalAmount()));
            }
        }
    }


    /**
     * Re-enables confirm after a failed save so the user can retry.
     */
    @Override
    public void setDataError(int type, Throwable e) {
        //保存失败
        submitState = true;
    }

    @Override
    public void setDataCommonCall(int type, Throwable e) {
    }

    @Override
    public void showDialog() {
        showRequestDialog();
    }

    @Override
    public void dismissDialog() {
        dismissRequestDialog();
    }

    /**
     * Builds mUploadImageList and then calls uploadOrder, either directly or after the image
     * upload succeeds.
     */
    private void upLoadImage() {
        mUploadImageList.clear();
        if (type == TYPE_UPDATE) {
            //更新时URL保留
            for (String url : imageList) {
                if (url.startsWith("http")) {
                    mUploadImageList.add(url);
                }
            }
        }
        //图片数量（不含末尾的添加占位项）
        int unNetPic = imageList.get(imageList.size() - 1).equals("") ? imageList.size() - 1 : imageList.size();
        // Fewer kept URLs than photos means some entries are local files. Example: an update with
        // 2 URLs, 1 local path and the tile gives 2 < 3, so the upload runs. For a new order no
        // URLs are kept, so any photo triggers it.
        if (mUploadImageList.size() < unNetPic) {
            mAlbumService.doUploadImgList(mBaseActivity, BizCodeEnum.ORDERFORM, imageList, new UploadImgListCallBack() {
                @Override
                public void successData(List<String> list) {

                }

                @Override
                public void success(Map<String, String> picMap, int code) {
                    // Uploaded URLs are appended after the kept ones, in the map's iteration
                    // order.
                    for (Map.Entry<String, String> entry : picMap.entrySet()) {
                        mUploadImageList.add(entry.getValue());
                    }
                    uploadOrder();
                }

                @Override
                public void fail(List<String> errorPicPathList, int code) {
                    // The confirm button is re-enabled after a failed upload, as it is in
                    // onError.
                    submitState = true;
                    AbToast.show("图片上传失败");
                }

                @Override
                public void onError(Throwable e, int code) {
                    submitState = true;
                    AbToast.show("图片上传失败");
                }
            });
        } else {
            uploadOrder();
        }
    }

    /**
     * Builds the request from the current form. The "¥" sign is stripped from both amounts,
     * frontMoney is sent only in deposit mode, and payType is 1 for full payment or 2 otherwise.
     */
    private void uploadOrder() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("activityType", activityType);
        if (mRgPay.getCheckedRadioButtonId() == R.id.rb_book) {
            paramMap.put("frontMoney", mEtBookAmount.getText().toString().replace("¥", "").trim());
        }
        paramMap.put("payType", mRgPay.getCheckedRadioButtonId() == R.id.rb_all_pay ? 1 : 2);
        paramMap.put("pics", mUploadImageList);
        paramMap.put("storeId", storeId);
        paramMap.put("totalAmount", mEtAllPayAmount.getText().toString().replace("¥", "").trim());
        // Only an update sends orderRefundId, and it goes to updateOrder instead of postOrder.
        if (type == TYPE_UPDATE) {
            paramMap.put("orderRefundId",orderRefundId);
            mIPostOrderPresenter.updateOrder(paramMap);
        } else {
            mIPostOrderPresenter.postOrder(paramMap);
        }
    }
}
