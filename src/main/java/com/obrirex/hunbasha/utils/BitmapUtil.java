/*
 * Scales an image file down and saves it as a JPEG at quality 80 in the content image cache
 * directory. A bounds-only decode reads the size first and is used to pick a power-of-two sample
 * size. An image that cannot be decoded, a failed compress or any exception all hand back the
 * original file, so callers always get a file reference.
 */
package com.obrirex.hunbasha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 图片压缩
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到最长边不超过 1280 并以 JPEG 存成新文件（文件名随机），失败时返回原文件
     */
    public static File compressImageFromFile(File file) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            int side = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            // Doubles until the longest side fits, e.g. for 4000 px: 4000/2=2000 is too big,
            // 4000/4=1000 fits, so the sample is 4 and the result is about 1000 px.
            while (side / sample > MAX_SIDE) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            if (bitmap == null) {
                return file;
            }
            File out = new File(DirUtils.getInstance().getCacheContentImagePath(), UUID.randomUUID().toString() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            bitmap.recycle();
            return written ? out : file;
        } catch (Exception e) {
            logger.e(e);
            return file;
        }
    }
}
