/*
 * Writes a Bitmap to a path as a JPEG at quality 100, creating any missing parent directories
 * first.
 */
package com.solletia.component.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class AbFileUtils {

    /**
     * 把 Bitmap 以 JPEG 写入文件
     */
    public static void bitmapToFile(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            // If the directories still do not exist afterwards, the FileOutputStream constructor
            // below throws FileNotFoundException, an IOException, to the caller.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Runs even if compress or flush throws, so the stream is closed on every path.
            out.close();
        }
    }
}
