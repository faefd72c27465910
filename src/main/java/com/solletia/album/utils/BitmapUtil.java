/*
 * Shrinks an image file for upload. compressImageFromFile reads only the image bounds first, picks
 * a power-of-two sample size from the long side, decodes at that size and writes a JPEG next to
 * the original. It returns null at whichever step fails.
 */
package com.solletia.album.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边不超过 1280，JPEG 质量 80，写到原图同目录的缓存文件
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * @return 压缩后的文件；读不出图片或写失败时返回 null
     */
    public static File compressImageFromFile(File originFile) {
        if (originFile == null || !originFile.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. An
        // unreadable file leaves them non-positive, which the check below catches.
        BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000 px it goes 1 → 2 → 4, because
        // 1280 × 4 = 5120 ≥ 4000, so the image decodes at about 1000 px. A 1280 px image stays at
        // 1.
        while (longSide > MAX_SIDE * sampleSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        File dir = originFile.getParentFile();
        // The timestamp prefix keeps outputs from repeated compressions of the same file apart.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + originFile.getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                // A failed encode deletes the partial output before returning null.
                out.delete();
                return null;
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on every exit from the try, whether it succeeds or fails.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
