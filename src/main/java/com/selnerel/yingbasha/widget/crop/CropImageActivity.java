/*
 * Loads the image named by the intent data once storage read permission is granted and shows it.
 * On "done" it cuts the centred square, caps each side at MAX_SIZE pixels and writes the result as
 * JPEG to the EXTRA_OUTPUT Uri. Permission handling goes through the generated
 * CropImageActivityPermissionsDispatcher: onCreate asks it for showAlbum, and permission results
 * are forwarded back to it. A failed load, a denied permission and the cancel button end with
 * RESULT_CANCELED; a successful save returns RESULT_OK with the output Uri as the data.
 */
package com.selnerel.yingbasha.widget.crop;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.logger;
import com.selnerel.yingbasha.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 裁剪页：读取源图，确定后按中间正方形裁剪，存到输出地址并返回 RESULT_OK
 */
@RuntimePermissions
public class CropImageActivity extends BaseActivity {

    /**
     * Upper bound in pixels for the saved square's side, and the size the decode sample aims to
     * stay above.
     */
    private static final int MAX_SIZE = 640;

    private ImageView cropImage;
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_layout);
        cropImage = (ImageView) findViewById(R.id.crop_image);
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOutput();
            }
        });
        // Runs showAlbum at once if the permission is held, and otherwise after the user grants
        // it. Until then source is null, which saveOutput checks for.
        CropImageActivityPermissionsDispatcher.showAlbumWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showAlbum() {
        Uri uri = getIntent().getData();
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height and allocates no pixels.
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass uses up this stream, so a fresh one is opened for the real decode.
            in.close();
            int sample = 1;
            // Doubles the power-of-two sample while the shorter side would still be at least
            // MAX_SIZE after one more halving. Example: for a 3000x4000 photo, 3000/2=1500 gives
            // 2, 3000/4=750 gives 4, and 3000/8=375 stops, so sample 4 decodes a 750x1000 bitmap.
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            source = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            logger.e(e);
        } catch (OutOfMemoryError e) {
            // Running out of memory counts as a failed load: source stays null and the screen
            // cancels below.
            source = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Also reached after a caught exception, which leaves source null.
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImage.setImageBitmap(source);
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleAlbum(PermissionRequest request) {
        // Goes on with the system request without showing a rationale.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAlbumDenied() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAlbumNeverAskAgain() {
        showToast(R.string.crop_permission_denied);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher call showAlbum or one of the denial handlers once the user answers.
        CropImageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void saveOutput() {
        // A "done" tap before the bitmap has loaded is ignored and the screen stays open.
        if (source == null) {
            return;
        }
        // Example: a 750x1000 bitmap gives side 750 cut from (0,125), then 750>640 scales it to
        // 640x640. A 500x300 bitmap gives a 300x300 square kept at that size.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        if (side > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            OutputStream out = getContentResolver().openOutputStream(output);
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Returns the launching intent with its data replaced by the output Uri, so the caller
            // reads the result through getData.
            setResult(RESULT_OK, getIntent().setData(output));
        } catch (Exception e) {
            logger.e(e);
            setResult(RESULT_CANCELED);
        }
        // Finishes after both success and failure.
        finish();
    }
}
