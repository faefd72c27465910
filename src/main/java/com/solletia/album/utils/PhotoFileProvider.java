/*
 * Extends the support library's FileProvider without overriding or adding anything.
 */
package com.solletia.album.utils;

import android.support.v4.content.FileProvider;

public class PhotoFileProvider extends FileProvider {

}
