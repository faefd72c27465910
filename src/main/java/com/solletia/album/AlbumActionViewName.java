/*
 * Defines two string constants, implicitly public static final as interface fields.
 */
package com.solletia.album;

public interface AlbumActionViewName {
    String COM_CAMERA = "com_camera";
    String COM_DOWNLOAD= "com_download";
}
