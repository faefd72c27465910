/*
 * Shows an activity's QR code with its city, name and time, either as a check-in pass (type 0) or
 * a gift pass (type 1). The caller builds the dialog and then calls setData, which fills the bound
 * views, draws the QR bitmap and sets up the close and dismiss handlers. The QR bitmap comes from
 * a QrCodeService looked up by class name through ComponentManager. Dismissing a gift pass that is
 * still unclaimed posts a BaseResponse on the default EventBus.
 */
package com.solletia.mine.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.service.QrCodeService;
import com.solletia.mine.model.MyActivityVo;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码弹窗
 * 类型 0签到 1礼物
 */

public class ActivityQrCodeDialog extends BaseDialog{

    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @BindView(R.id.tv_activity_city)
    TextView mCityTv;

    @BindView(R.id.tv_activity_name)
    TextView mNameTv;

    @BindView(R.id.tv_activity_time)
    TextView timeTv;

    @BindView(R.id.tv_scan_tip)
    TextView mScanTipTv;

    @BindView(R.id.ll_root)
    LinearLayout mRootLl;

    @BindView(R.id.ll_close)
    LinearLayout mCloseLl;

    @BindView(R.id.iv_used)
    ImageView mUsedIv;


    public ActivityQrCodeDialog(Context context) {
        super(context);
    }

    /**
     * Set only when ComponentManager returns a service. If none is found it stays null, and the QR
     * image is set to a null bitmap.
     */
    private QrCodeService mQrCodeService;


    @Override
    public void initViews() {
        Log.e("<<<", "initViews");

    }

    /**
     * Reads the bound view fields, so it must be called after the views are bound. A type other
     * than 0 or 1 only sets the text lines and the two listeners.
     */
    public ActivityQrCodeDialog setData(final MyActivityVo.ActivityVo activityVo, final int type) {
        mCityTv.setText("活动城市："+ AbStringUtils.nullOrString(activityVo.getCityName()));
        mNameTv.setText("活动名称："+AbStringUtils.nullOrString(activityVo.getTitle()));
        timeTv.setText("活动时间："+AbStringUtils.nullOrString(activityVo.getAct_starttime()) + " - " + AbStringUtils.nullOrString(activityVo.getAct_endtime()));
        Object qrCodeService = ComponentManager.getInstance().getService(QrCodeService.class.getSimpleName());
        if (qrCodeService!=null) {
            mQrCodeService = (QrCodeService) qrCodeService;
        }
        if(type == 0){
            // The check-in pass encodes the voucher code as a 100dp by 100dp bitmap, with width
            // and height converted to pixels by dip2px.
            Bitmap qrCode = mQrCodeService == null ? null : mQrCodeService.getQrcodeBitmap(AbStringUtils.nullOrString(activityVo.getVoucherCode()),AbDisplayUtil.dip2px(100),AbDisplayUtil.dip2px(100),null);
            mIvQrCode.setImageBitmap(qrCode);
            mRootLl.setBackgroundResource(R.drawable.img_activity_bg);
            mUsedIv.setVisibility(View.GONE);
            // A sign-in status of 0 shows the check-in tip, and any other status shows the
            // in-and-out tip.
            mScanTipTv.setText(activityVo.getSignInStatus() == 0?R.string.check_in_tip:R.string.in_and_out_tip);
        }else if(type == 1){
            Bitmap qrCode = mQrCodeService == null ? null : mQrCodeService.getQrcodeBitmap(AbStringUtils.nullOrString(activityVo.getGiftVoucherCode()),AbDisplayUtil.dip2px(100),AbDisplayUtil.dip2px(100),null);
            mIvQrCode.setImageBitmap(qrCode);
            // A gift status of 0 keeps the normal background. Any other status switches to the
            // used background and shows the used stamp.
            if(activityVo.getGiftStatus() == 0){
                mRootLl.setBackgroundResource(R.drawable.img_activity_bg);
                mUsedIv.setVisibility(View.GONE);
                mScanTipTv.setText(R.string.get_gift_tip);
            }else {
                mRootLl.setBackgroundResource(R.drawable.img_activity_bg_unuse);
                mUsedIv.setVisibility(View.VISIBLE);
                mScanTipTv.setText(R.string.gift_get_success);
            }
        }
        mCloseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityQrCodeDialog.this.dismiss();
            }
        });
        // The event is posted only for a gift pass whose status was 0 when setData ran, and on
        // every later dismissal as well.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(type == 1 && activityVo.getGiftStatus() == 0){
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setCode(100);
                    EventBus.getDefault().post(baseResponse);
                }
            }
        });
        return this;
    }


    @Override
    protected void setWindowParam() {
        // The dialog is centred with one tenth of the UI width as a margin on each side. For
        // example, a width of 1080 gives a margin of 108 and a dialog width of 864.
        int margin = BaseLibConfig.UI_WIDTH /10;
        setWindowParams(BaseLibConfig.UI_WIDTH - margin*2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_activity_qrcode;
    }

}
