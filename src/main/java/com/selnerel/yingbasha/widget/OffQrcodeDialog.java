/*
 * Full-width, centred dialog showing an order number, a tip text and a black QR code generated
 * locally from that order number, with a close button that dismisses it.
 */
package com.selnerel.yingbasha.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.JsOffQrcodeResult;
import com.selnerel.yingbasha.utils.QRCodeUtils;

/**
 * 离线二维码弹框（无网时展示网页保存的二维码）
 */
public class OffQrcodeDialog extends CommonDialog {

    /**
     * Opaque black in ARGB, used as the QR foreground.
     */
    private static final int BLACK = 0xff000000;

    public OffQrcodeDialog(Context context) {
        super(context, R.style.dim_dialog);
        // Layout and window setup happen in the constructor, so findViewById works at once and
        // setData may be called before show.
        setWindowParams(R.layout.off_qrcode_dialog_layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true, true);
        findViewById(R.id.off_qrcode_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The QR content is order_sn itself; result must be non-null.
     */
    public void setData(JsOffQrcodeResult result) {
        ((TextView) findViewById(R.id.off_qrcode_order_sn)).setText(result.getOrder_sn());
        ((TextView) findViewById(R.id.off_qrcode_tips)).setText(result.getTips());
        ((ImageView) findViewById(R.id.off_qrcode_img)).setImageBitmap(
                QRCodeUtils.createQRCode(result.getOrder_sn(), BLACK));
    }
}
