/*
 * A bottom-sheet prompt that lets the user follow a store before applying for a trial product.
 * setData must run first: it fills in the store name and icon and saves the store and product ids
 * that the confirm tap needs. Confirm posts a collection request for the store id. On an ok status
 * the dialog closes, the host activity refreshes and the apply screen opens for the saved product
 * with a request code. The close icon only dismisses.
 */
package com.solletia.veigar.pta.activitydetail.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.veigar.pta.activitydetail.model.CollectionResultVo;
import com.solletia.veigar.pta.activitydetail.ui.view.TestActivityDetailView;
import com.solletia.veigar.pta.api.ApiManager;

import java.util.HashMap;

/**
 * 收藏dialog
 */
public class CollectionDialog extends BaseDialog {
    @BindView(R2.id.tv_confirm)
    TextView confirmTv;
    @BindView(R2.id.iv_close)
    ImageView closeIv;
    @BindView(R2.id.tv_store_name)
    TextView storeNameTv;
    @BindView(R2.id.sdv_store_icon)
    SimpleDraweeView storeIconSdv;
    private long storeId;  //商家id
    private String trialProductId; //试用品id
    private int activityFormStatus; //活动状态

    public CollectionDialog(Context context) {
        super(context);
        // 构造时即建好视图：调用方在 show 之前就要用到绑定的控件
        create();
    }


    @Override
    public int layoutId() {
        return R.layout.pta_dialog_collection_store;
    }

    @Override
    public void initViews() {
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the storeId saved by setData, which stays 0 if setData was never called.
                // The cast requires the dialog's context to be a BaseActivity.
                postCollection((BaseActivity) mContext, storeId);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // Full UI width, pinned to the bottom, with a height that wraps the content.
        setWindowParams(BaseLibConfig.UI_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public CollectionDialog setData(long storeId, String storeName, String storeIcon, String trialProductId, int activityFormStatus) {
        this.storeId = storeId;
        this.trialProductId = trialProductId;
        this.activityFormStatus = activityFormStatus;
        storeNameTv.setText(AbStringUtils.nullOrString(storeName));
        // The store icon loads at the 330 crop rule with rounded corners of radius 5.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(storeIconSdv)
                .setUrl(AbStringUtils.nullOrString(storeIcon), ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_E5E5E5)
                .setCornerRadii(5)
                .builder();
        return this;
    }

    private void postCollection(final BaseActivity mActivity, long storeId) {

        HashMap<String, Object> map = new HashMap<>();
        // The single store id is sent as a one-element array, with fixed item_type and mode values
        // in a parameter map.
        Long[] idArray = new Long[]{storeId};
        map.put("item_type", 2);
        map.put("mode", 1);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().postCollection(idArray, map), mActivity.bindToLifecycleDestroy(), new NetSubscriber<CollectionResultVo>() {

            @Override
            public void onNext(HttpResult<CollectionResultVo> collectionResultVoHttpResult) {
                // Only an "ok" status triggers the follow-up steps; any other status leaves the
                // dialog open and shows nothing.
                if (collectionResultVoHttpResult.getData().getStatus().equals("ok")) {
                    AbToast.show("收藏成功");
                    // The order is dismiss, then refresh the host, then open the apply screen. The
                    // host must implement TestActivityDetailView for the refresh cast, and request
                    // code 99 routes the apply screen's result back to the dialog's activity.
                    CollectionDialog.this.dismiss();
                    ((TestActivityDetailView) mActivity).refreshPage(0);
                    ARouter.getInstance().build("/pta/ApplyForActivity")
                            .withString("trialProductId", trialProductId)
                            .navigation(((Activity) CollectionDialog.this.mContext), 99);
                }
            }
        });
    }
}
