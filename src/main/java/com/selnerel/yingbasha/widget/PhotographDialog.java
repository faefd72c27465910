/*
 * Bottom-sheet dialog that offers photo capture or album selection for a BaseActivity. That
 * activity's onActivityResult receives request code 1000 for the camera and 1001 for the album.
 * One of the two setup methods must run to inflate the layout and bind the buttons before the
 * dialog is used. Camera use depends on the camera permission and writes to a temp file whose name
 * is kept in the shared Constants.PICTURE_TMPURL.
 */
package com.selnerel.yingbasha.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.album.PhotoSelectActivity;
import com.selnerel.yingbasha.component.album.PhotoSelectActivity2;
import com.selnerel.yingbasha.utils.PermissionsUtil;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.utils.DirUtils;

import java.io.File;
import java.util.UUID;

public class PhotographDialog extends CommonDialog {

	private BaseActivity mContext;

	/**
	 * Bound only by setWindowParams(int), so doCamera and doPhoto need that call first;
	 * setChooseWindowParams uses local buttons instead.
	 */
	Button takephoto, selectphoto;
	/**
	 * Count of photos already chosen, set by doPhoto and subtracted from the album limit.
	 */
	private int select_num;

	public PhotographDialog(BaseActivity context) {
		super(context, R.style.dim_dialog);
		mContext = context;
	}

	public PhotographDialog(BaseActivity context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public PhotographDialog(BaseActivity context, boolean cancelable,
							DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public void doCamera() {
		takephoto.performClick();
	}

	/**
	 * Records the existing selection count, then fires the album button as if tapped.
	 */
	public void doPhoto(int select_num) {
		this.select_num=select_num;
		selectphoto.performClick();
	}

	public void setWindowParams() {
		// Default limit of one photo.
		setWindowParams(1);
	}

	public void setWindowParams(final int limit) {

		super.setWindowParams(R.layout.photograph_dialog_layout,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true,
				true);

		takephoto = (Button) findViewById(R.id.btn_take_photo);
		selectphoto = (Button) findViewById(R.id.btn_select_photo);
		Button cancle = (Button) findViewById(R.id.btn_cancel);

		takephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the permission is granted, the deny flag is cleared and the camera starts.
				// Otherwise the flag is set and PermissionsUtil.neverAskMeAgain handles the
				// refusal. The dialog closes in both cases.
				if (PermissionsUtil.getRequestPermissionStatus(mContext,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					PermissionsUtil.setPermssionIsDeny(
							Manifest.permission.CAMERA, false);
					doTakePhoto();
				} else {
					PermissionsUtil.setPermssionIsDeny(
							Manifest.permission.CAMERA, true);
					PermissionsUtil.neverAskMeAgain(mContext,
							mContext.getCurrentFocus(),
							Manifest.permission.CAMERA);
				}
				dismiss();
			}
		});

		selectphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PhotoSelectActivity2.class);
				// Passes the remaining slots: limit 9 with select_num 3 gives 6.
				intent.putExtra("limit", limit - select_num);
				mContext.startActivityForResult(intent, 1001);
				dismiss();
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * Uses the same layout as setWindowParams, but the album opens PhotoSelectActivity with the
	 * full limit and ignores select_num. The buttons aren't stored, so doCamera and doPhoto don't
	 * use this binding.
	 */
	public void setChooseWindowParams(final int limit) {
		super.setWindowParams(R.layout.photograph_dialog_layout,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true,
				true);

		Button btn_take_photo = (Button) findViewById(R.id.btn_take_photo);
		Button btn_select_photo = (Button) findViewById(R.id.btn_select_photo);
		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);

		btn_take_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (PermissionsUtil.getRequestPermissionStatus(mContext,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					PermissionsUtil.setPermssionIsDeny(
							Manifest.permission.CAMERA, false);
					doTakePhoto();
				} else {
					PermissionsUtil.setPermssionIsDeny(
							Manifest.permission.CAMERA, true);
					PermissionsUtil.neverAskMeAgain(mContext,
							mContext.getCurrentFocus(),
							Manifest.permission.CAMERA);
				}
				dismiss();
			}
		});

		btn_select_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PhotoSelectActivity.class);
				intent.putExtra("limit", limit);
				mContext.startActivityForResult(intent, 1001);
				dismiss();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}


	private void doTakePhoto() {
		// Each capture gets a fresh random name, stored in the shared static so the file can be
		// found after the camera returns. EXTRA_OUTPUT makes the camera write the full image to
		// that file.
		Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
		File tempFile = new File(DirUtils.getInstance()
				.getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
		Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		mContext.startActivityForResult(intent2, 1000);
	}

	private void doSelectPhoto() {

	}

}
