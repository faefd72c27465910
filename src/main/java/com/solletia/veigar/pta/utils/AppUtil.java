/*
 * Static helpers that read an image's size from its file header, map a file path to a MIME type,
 * and hide the soft keyboard.
 */
package com.solletia.veigar.pta.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Size;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;

/**
 * 试用报告用到的小工具：图片尺寸、文件类型、收起键盘
 */
public class AppUtil {

    /**
     * 只读图片头，取宽高
     */
    public static Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves both sizes at -1, which the clamp turns into a 0x0
        // Size.
        return new Size(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * 按扩展名得到 MIME 类型（如 video/mp4），认不出时返回空串
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        // The JDK's file name table is tried first; only when it has no answer is Android's
        // MimeTypeMap asked, with the extension lower-cased.
        String type = URLConnection.guessContentTypeFromName(path);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type == null ? "" : type;
    }

    public static void hideKeyboard(IBinder token, Context context) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
