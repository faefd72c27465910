/*
 * Static helpers that build and show AlertDialogs with a message and one or two buttons. The
 * two-button form puts the left button in the negative slot and the right one in the positive
 * slot, then colours them after show. The other helpers take button labels from string resources,
 * and some make the dialog non-cancelable. The save-image prompt passes the ok tap on through
 * OnOkBtnClickListener.
 */
package com.selnerel.yingbasha.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;

import com.selnerel.yingbasha.R;

/**
 * 常用对话框
 */
public class DialogHelp {

    /**
     * 两个按钮的对话框：左边按钮回调 leftListener，右边按钮回调 rightListener。颜色为 0 时用默认色。
     */
    public static void getDialogShow(Context context, String title, String message,
                                     String leftText, int leftColor, String rightText, int rightColor,
                                     DialogInterface.OnClickListener leftListener,
                                     DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title is skipped, so the dialog shows no title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setNegativeButton(leftText, leftListener)
                .setPositiveButton(rightText, rightListener);
        AlertDialog dialog = builder.create();
        // getButton returns null until the dialog is shown, so colouring has to come after show().
        dialog.show();
        // A colour of 0 keeps the theme's button colour, because setButtonColor skips it.
        setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), leftColor);
        setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), rightColor);
    }

    /**
     * 同 getDialogShow，正文分两行（message 与 message2）
     */
    public static void getDialogShowmessag2(Context context, String title, String message, String message2,
                                            String leftText, int leftColor, String rightText, int rightColor,
                                            DialogInterface.OnClickListener leftListener,
                                            DialogInterface.OnClickListener rightListener) {
        // An empty message2 shows message alone; otherwise "A" and "B" become "A\nB".
        String msg = TextUtils.isEmpty(message2) ? message : message + "\n" + message2;
        getDialogShow(context, title, msg, leftText, leftColor, rightText, rightColor, leftListener, rightListener);
    }

    /**
     * 不可取消的对话框：“退出”回调 exitListener，“重试”回调 retryListener
     */
    public static void getNoCancelDialogShow(Context context, String message,
                                             DialogInterface.OnClickListener exitListener,
                                             DialogInterface.OnClickListener retryListener) {
        // Non-cancelable: back press and outside taps do nothing, so the user has to pick exit or
        // retry.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.dialog_exit, exitListener)
                .setPositiveButton(R.string.dialog_retry, retryListener)
                .show();
    }

    /**
     * “取消 / 确定”对话框
     */
    public static void getDefaultDialogShow(Context context, String message,
                                            DialogInterface.OnClickListener okListener) {
        // The cancel button only closes the dialog; nothing is reported to the caller.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, okListener)
                .show();
    }

    /**
     * 只有“确定”、不可取消的对话框
     */
    public static void getNocancelDefaultDialogShow(Context context, String message,
                                                    DialogInterface.OnClickListener okListener) {
        // With one button and cancelling turned off, the ok button is the only way to close this
        // dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, okListener)
                .show();
    }

    /**
     * “保存图片”对话框
     */
    public static void showSaveImageDialog(Context context, final OnOkBtnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_save_image)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs; the DialogInterface is
                        // cast to Dialog, which an AlertDialog is.
                        dialog.dismiss();
                        // listener must be non-null; it is called only for the ok tap.
                        listener.onClick((Dialog) dialog);
                    }
                })
                .show();
    }

    private static void setButtonColor(Button button, int color) {
        // A null button or a colour of 0 leaves the button as the theme draws it.
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }

    /**
     * Callback for the save-image confirm; it receives the already dismissed dialog.
     */
    public interface OnOkBtnClickListener {
        void onClick(Dialog dialog);
    }
}
