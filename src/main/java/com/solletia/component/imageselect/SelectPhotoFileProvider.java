/*
 * Empty subclass of FileProvider; all its behaviour comes from the support library class.
 */
package com.solletia.component.imageselect;

import android.support.v4.content.FileProvider;

public class SelectPhotoFileProvider extends FileProvider
{
}
