/*
 * Bottom sheet shown after a long press on an image in a web page, with save and cancel buttons.
 * The caller sets the image with setFile and calls setWindowParams to set up and wire the layout
 * before showing. Saving inserts the file into the system media store and reports the outcome with
 * a toast.
 */
package com.selnerel.yingbasha.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.obrirex.hunbasha.View.MyToast;
import com.selnerel.yingbasha.R;

import java.io.File;

/**
 * 网页长按图片后的“保存到相册”弹框
 */
public class WebImgDialog extends CommonDialog {

    private File file;

    public WebImgDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    public void setWindowParams() {
        setWindowParams(R.layout.web_img_dialog_layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true, true);
        // The button lookups assume the call above has set the given layout as the dialog's
        // content.
        findViewById(R.id.btn_save_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToAlbum();
                // The dialog closes whether or not the save worked; only the toast shows the
                // result.
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setFile(File file) {
        this.file = file;
    }

    private void saveToAlbum() {
        // A null or deleted file fails early and shows the same toast as a thrown error below.
        if (file == null || !file.exists()) {
            MyToast.makeText(getContext(), getContext().getString(R.string.save_image_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            // Asks the media scanner to pick up the file, so gallery apps can list it.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            MyToast.makeText(getContext(), getContext().getString(R.string.save_image_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            MyToast.makeText(getContext(), getContext().getString(R.string.save_image_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
