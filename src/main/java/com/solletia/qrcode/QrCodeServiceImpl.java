/*
 * Renders text into a QR code Bitmap with ZXing. The content is encoded into a BitMatrix of
 * exactly the requested size and copied pixel by pixel into an ARGB_8888 bitmap. When a logo is
 * passed, it is scaled down and drawn over the center. Invalid input or an encoding failure gives
 * null instead of an exception.
 */
package com.solletia.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solletia.componentservice.service.QrCodeService;

import java.util.HashMap;
import java.util.Map;

/**
 * 用 zxing 生成二维码图片，带图标时把图标缩到二维码的 1/5 画在中间
 */
public class QrCodeServiceImpl implements QrCodeService {

    @Override
    public Bitmap getQrcodeBitmap(String content, int width, int height, Bitmap logo) {
        // Empty content or a non-positive size returns null before any encoding work.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A centered logo hides modules, so the higher H level (about 30% recoverable, against
        // about 15% for M) keeps the code scannable.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // Example: a 500x500 code gets a 100x100 logo drawn at (200, 200).
            int logoWidth = width / 5;
            int logoHeight = height / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
            new Canvas(bitmap).drawBitmap(scaled, (width - logoWidth) / 2f, (height - logoHeight) / 2f, null);
        }
        return bitmap;
    }
}
