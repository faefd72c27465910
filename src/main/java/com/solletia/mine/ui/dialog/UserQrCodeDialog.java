/*
 * Shows a QR code image for a stored string in a centered dialog that closes on the back key or an
 * outside touch. On creation it asks ComponentManager for a QrCodeService registered under that
 * interface's simple name. If a service is found, each call to show renders the string into a 300
 * by 300 bitmap and puts it in the image view. If there is no service or the bitmap is null, the
 * image view keeps whatever it had before.
 */
package com.solletia.mine.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.service.QrCodeService;

public class UserQrCodeDialog extends BaseDialog {
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    private String mQrCode;
    private QrCodeService mQrCodeService;

    public String getQrCode() {
        return mQrCode;
    }

    public void setQrCode(String qrCode) {
        this.mQrCode = qrCode;
    }

    public UserQrCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        // The lookup key is the simple class name, so the service must be registered under exactly
        // that string.
        Object object = ComponentManager.getInstance().getService(QrCodeService.class.getSimpleName());
        if (object != null) {
            mQrCodeService = (QrCodeService) object;
        }
    }

    @Override
    public void show() {
        super.show();
        // The bitmap is built from the current mQrCode on every show, so setQrCode has to come
        // before show.
        Bitmap bitmap = mQrCodeService == null ? null : mQrCodeService.getQrcodeBitmap(getQrCode(), 300, 300, null);
        if (bitmap != null) {
            mIvQrCode.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void setWindowParam() {
        //设置Dialog宽
        setWindowParams(BaseLibConfig.UI_WIDTH - AbDisplayUtil.dip2px(72f), AbsListView.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_user_qrcode;
    }

    @Override
    public void initViews() {

    }
}
