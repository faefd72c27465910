/*
 * Runs an in-app update. startUpdate checks its input, then either downloads straight away in
 * silent mode or shows a dialog built from the caller's layout, whose update button starts the
 * same download. The download runs on a plain thread and streams the package into the app cache as
 * update.apk. Progress, success and failure are posted back to the main thread through one
 * Handler, where the dialog is updated and the installer is launched through a FileProvider URI.
 * mDialog and mDownloading are shared between these stages, and the click handler ignores taps
 * while mDownloading is set.
 */
package com.selnerel.update.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selnerel.update.entity.AppUpdate;
import com.solletia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：弹出更新提示框，点击"立即更新"后从接口给的地址下载安装包，下载完成后打开系统安装界面
 */
public class UpdateManager {

    private static final String APK_NAME = "update.apk";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Bound to the main looper, so the progress and result runnables posted from the download
     * thread can touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mDialog;
    /**
     * Set when a download starts and cleared on the main thread after success or failure; the
     * update button checks it to ignore repeat taps.
     */
    private boolean mDownloading;

    public void startUpdate(Activity activity, AppUpdate appUpdate) {
        // A missing activity or update, or an empty URL, does nothing.
        if (activity == null || appUpdate == null || TextUtils.isEmpty(appUpdate.getNewVersionUrl())) {
            return;
        }
        //静默模式不弹框，直接下载
        if (appUpdate.isSilentMode()) {
            // The application context outlives the activity, which may finish while the download
            // is running.
            download(activity.getApplicationContext(), appUpdate);
            return;
        }
        showUpdateDialog(activity, appUpdate);
    }

    private void showUpdateDialog(Activity activity, final AppUpdate appUpdate) {
        mDialog = new Dialog(activity);
        // The layout must contain tv_update_title, tv_update_info, tv_update, tv_cancel,
        // ll_update_progress, pb_update and tv_update_progress, because these are looked up and
        // used without null checks.
        mDialog.setContentView(appUpdate.getUpdateResourceId());
        //强制更新时不能关闭
        mDialog.setCancelable(!appUpdate.isForceUpdate());
        TextView tvTitle = mDialog.findViewById(R.id.tv_update_title);
        TextView tvInfo = mDialog.findViewById(R.id.tv_update_info);
        final TextView tvUpdate = mDialog.findViewById(R.id.tv_update);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        // A title of 0 means no resource was given, so the layout's own title text stays.
        if (appUpdate.getUpdateTitle() != 0) {
            tvTitle.setText(appUpdate.getUpdateTitle());
        }
        tvInfo.setText(appUpdate.getUpdateInfo());
        tvCancel.setVisibility(appUpdate.isForceUpdate() ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        final Context context = activity.getApplicationContext();
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownloading) {
                    return;
                }
                // Stays disabled until a failure enables it again.
                tvUpdate.setEnabled(false);
                mDialog.findViewById(R.id.ll_update_progress).setVisibility(View.VISIBLE);
                download(context, appUpdate);
            }
        });
        mDialog.show();
    }

    /**
     * 后台线程下载安装包到缓存目录，进度回到主线程显示
     */
    private void download(final Context context, final AppUpdate appUpdate) {
        mDownloading = true;
        // The name is fixed, so each download overwrites the previous file.
        final File apkFile = new File(context.getCacheDir(), APK_NAME);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(appUpdate.getNewVersionUrl()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    // getContentLength returns -1 when the size is unknown; then only the final
                    // 100% is posted.
                    long total = conn.getContentLength();
                    long received = 0;
                    byte[] buffer = new byte[8192];
                    int len;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            received += len;
                            if (total > 0) {
                                // Computed as received * 100 / total in long arithmetic, e.g.
                                // 3,000,000 of 12,000,000 bytes gives 25; one runnable is posted
                                // per chunk read of up to 8 KB.
                                postProgress((int) (received * 100 / total));
                            }
                        }
                    }
                    // Posted after the streams have closed, so the file is complete by the time
                    // install runs.
                    postProgress(100);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloading = false;
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            install(context, apkFile);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException, including the one thrown above for a non-200 status, shows a
                    // toast and enables the button again; a partly written file stays in the
                    // cache.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDownloading = false;
                            Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
                            if (mDialog != null) {
                                mDialog.findViewById(R.id.tv_update).setEnabled(true);
                            }
                        }
                    });
                } finally {
                    // Disconnects in every outcome once a connection was opened.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void postProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A silent download never creates a dialog, so its progress updates are dropped
                // here.
                if (mDialog == null) {
                    return;
                }
                ProgressBar pb = mDialog.findViewById(R.id.pb_update);
                TextView tvProgress = mDialog.findViewById(R.id.tv_update_progress);
                pb.setProgress(progress);
                tvProgress.setText(mDialog.getContext().getString(R.string.versionchecklib_progress, progress));
            }
        });
    }

    /**
     * 打开系统安装界面
     */
    private void install(Context context, File apkFile) {
        // The authority is the app package plus .update.fileprovider, and it must match a
        // FileProvider declared for the cache directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // NEW_TASK is needed because the context is the application context; the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
