/*
 * Screen for writing or editing a community post that has a title and a rich text body with
 * pictures. onCreate reads item_id, activity_id and callback from the Intent, binds the views and
 * hands item_id to EditbbsPresenterimpl. The presenter handles validation, network calls and exit
 * confirmation, and reports back through the EditbbsView methods. Picture results from the camera
 * or gallery are inserted into the editor in onActivityResult. After a successful push the screen
 * posts an EventBean carrying the callback to EventBus and closes.
 */
package com.selnerel.yingbasha.component.editbbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.EventBean;
import com.selnerel.yingbasha.widget.RichTextEditor;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.utils.DirUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditbbsActivity extends TitleBaseActivity implements EditbbsView {

	@BindView(R.id.bbs_camera)
	ImageView bbs_camera;

	@BindView(R.id.title_tag)
	TextView title_tag;

	@BindView(R.id.title_edit)
	EditText title_edit;

	@BindView(R.id.richEditor)
	RichTextEditor richEditor;

	@BindView(R.id.bbs_pictrue)
	ImageView bbs_pictrue;

	/**
	 * Created in onCreate after ButterKnife.bind. The presenter reads richEditor and calls
	 * showToast and finish directly on this activity, so the views must be bound first.
	 */
	EditbbsPresenter editbbsPresenter;

	/**
	 * The three Intent extras may be null. A non-empty item_id makes the presenter load and update
	 * an existing post. Otherwise activity_id is used to create a new one.
	 */
	private String activity_id;
	private String item_id;
	/**
	 * Returned unchanged in the EventBean after a successful push, so the screen that listens can
	 * tell which request finished.
	 */
	private String callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		item_id = getIntent().getStringExtra("item_id");
		activity_id = getIntent().getStringExtra("activity_id");
		callback = getIntent().getStringExtra("callback");

		setContentView(R.layout.activity_edit_layout);
		// Must follow setContentView, because the bound ids live in that layout.
		ButterKnife.bind(this);
		setMyTitle("上传体验");
		setRightBtn(R.string.push);
		setRightBtnColor(R.color.pink);

		editbbsPresenter = new EditbbsPresenterimpl(this);
		// Runs after the extras are read, because start needs item_id to decide whether to fetch
		// existing content.
		editbbsPresenter.start(item_id);
		setHint();
		title_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the characters left out of 24. For example, a 5-character title gives 24 -
				// 5 = 19, which is formatted into the title_tag string.
				title_tag.setText(String.format(getResources().getString(R.string.title_tag), 24
						- title_edit.getText().length() + ""));
			}
		});
	}

	/**
	 * 编辑框的提示信息
	 */
	private void setHint() {
		richEditor.setHint("快告诉小伙伴这次体验的感受吧");
	}

	@Override
	public void onRightBtnClick(View v) {
		// Sends the raw title text and the editor's current blocks. The presenter rejects an empty
		// title or a body of the wrong length before any request is made.
		editbbsPresenter.doPush(activity_id, title_edit.getText().toString(), richEditor.buildEditData());
	}

	@Override
	public void onLeftBtnClick(View v) {
		// The back arrow and the system back key both go through checkFinsh rather than closing at
		// once, so unsaved content gets a confirmation dialog.
		editbbsPresenter.checkFinsh(richEditor.buildEditData());
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called. Closing happens only through the presenter's
		// finish() calls.
		editbbsPresenter.checkFinsh(richEditor.buildEditData());
	}

	@OnClick({ R.id.bbs_camera, R.id.bbs_pictrue })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bbs_camera:
			editbbsPresenter.doCamera();
			break;

		case R.id.bbs_pictrue:
			editbbsPresenter.doPhoto();
			break;
		}
	}

	@Override
	public void getTitleSuccess(String title) {
		title_edit.setText(title);
	}

	@Override
	public void getInfoFaile() {

	}

	@Override
	public void getInfoSuccess(List<InfoResult.Data.Content> contents) {
		richEditor.setdata(contents);
	}

	@Override
	public void doPushFaile() {

	}

	@Override
	public void doPushSuccess() {
		showToast(getResources().getString(R.string.push_successe));
		EventBean bean = new EventBean();
		bean.setType(2);
		bean.setCallback(callback);
		EventBus.getDefault().post(bean);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = "";
		// The camera result takes the picture from a fixed temp file under the cache avatar
		// directory, not from the returned Intent.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {// 拍照获取图片
			File tmpFile = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
			path = tmpFile.getAbsolutePath();
			insertBitmap(path);

		} else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {// 选择图片返回
			// The gallery result carries a list of file paths, and each one is inserted as its own
			// image block in list order.
			ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("extra_string_array_list");
			for (int i = 0; i < images.size(); i++) {
				path = images.get(i);
				insertBitmap(path);
			}
		}
	}

	/**
	 * Inserts one picture path into the editor at its current position, passing the activity as
	 * context.
	 */
	private void insertBitmap(String string) {
		richEditor.insertImage(string, baseActivity);
	}

	private void insertBitmap(ArrayList<String> images) {
		richEditor.insertImage(images, baseActivity);
	}

}
