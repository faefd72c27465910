/*
 * Creates a fixed 400x400 QR bitmap for given content and colour, and can draw a logo centred on a
 * copy of a QR bitmap.
 */
package com.selnerel.yingbasha.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.obrirex.hunbasha.utils.QrcodeUtil;

/**
 * 二维码
 */
public class QRCodeUtils {

    private static final int QR_SIZE = 400;

    public static Bitmap createQRCode(String content, int color) {
        return QrcodeUtil.createQRCode(content, QR_SIZE, QR_SIZE, color);
    }

    /**
     * 在二维码中间画上 logo（占 1/5 宽）
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Makes the logo one fifth of the QR width: a 400 px QR and a 100 px logo give 400/5/100 =
        // 0.8, so the logo is drawn 80 px wide.
        float scale = w / 5f / logo.getWidth();
        // Scaling about the centre pivot while drawing the logo at its unscaled centred position
        // keeps it centred after scaling.
        canvas.scale(scale, scale, w / 2f, h / 2f);
        canvas.drawBitmap(logo, (w - logo.getWidth()) / 2f, (h - logo.getHeight()) / 2f, null);
        return bitmap;
    }
}
