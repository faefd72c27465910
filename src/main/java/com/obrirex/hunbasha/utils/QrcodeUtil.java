/*
 * Encodes text with ZXing as a UTF-8 QR code with a one-module margin, then copies the bit matrix
 * into an ARGB bitmap pixel by pixel. Set modules are painted in the given colour and the rest
 * white. Any encoding or bitmap error is logged and gives null, so callers must check the result.
 */
package com.obrirex.hunbasha.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrcodeUtil {

    /**
     * @param color 码点颜色
     */
    public static Bitmap createQRCode(String content, int width, int height, int color) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: index y*width+x matches setPixels with a
                    // stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }
}
