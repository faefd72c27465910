/*
 * Screen for adding photos to an activity and publishing them, acting as the view side of a
 * presenter that owns the image list and does the network work. onCreate reads the activity id and
 * callback from the intent and builds the presenter. It then asks the presenter for the adapter,
 * the image limit and the already published images, in that order. Grid taps, the publish button,
 * dialogs and event-bus messages pass user actions to the presenter, which calls back here to
 * update the limit, the button state and the dialogs.
 */
package com.selnerel.yingbasha.component.addormodifyphoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.bean.EventBean;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.widget.PhotographDialog;
import com.obrirex.hunbasha.View.UnscrollableGridView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOrModifyPhotoActivity extends TitleBaseActivity implements AddOrMotifyPhotoView {

	@BindView(R.id.added_photos_grid_view)
	UnscrollableGridView gv_addedPhotosGridView;

	private String active_id;
	private String callback;
	/**
	 * Defaults to 9 until a server limit arrives through setImageLimit.
	 */
	private int image_limit = 9;
	private int curennt_limit = 0;
	private AddOrMotifyPhotoPresenter presenter;
	/**
	 * Starts false with a grey button; publish taps are ignored until the presenter reports images
	 * that still need uploading.
	 */
	private boolean publishBtnCanClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_or_modify_photo_layout);
		ButterKnife.bind(this);
		getIntentDatas();
		setMyTitle(R.string.add_or_modify_photo_title_text);
		setRightBtn(R.string.add_or_modify_photo_publish_btn_text);
		setRightBtnColor(R.color.grey);
		// The presenter must exist before initListAdapter, because the grid click listener reads
		// it. initListAdapter must run before the two requests, because their callbacks use the
		// adapter.
		presenter = new AddOrMotifyPhotoPresenter(this);
		presenter.initListAdapter();
		presenter.doGetImageLimit(active_id);
		presenter.doGetPublishedImgList(active_id);
		// Needed so type-3 events reach onEventMainThread; the registration is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	public void getIntentDatas() {
		Intent intent = getIntent();
		active_id = intent.getStringExtra("activity_id");
		callback = intent.getStringExtra("callback");
	}

	@Override
	public void onRightBtnClick(View view) {
		super.onRightBtnClick(view);
		if (publishBtnCanClick) {
			presenter.upLoadImage(active_id);
		}

	}

	@Override
	public void initListAdapter(final AddedPhotoListAdapter adapter) {
		if (adapter != null) {
			gv_addedPhotosGridView.setAdapter(adapter);
			gv_addedPhotosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The last cell counts as the add cell only while fewer than image_limit
					// images exist. For example, with a limit of 9 and 9 images, tapping the last
					// cell opens the viewer instead.
					if (position == adapter.getCount() - 1 && presenter.getAllImageSize() < image_limit) {
						presenter.getCanAddCount();
					} else {
						presenter.doScanPhoto(position);
					}

				}
			});
		}

	}

	@Override
	public void showGetPhotoDialog(int currentListSize) {
		// Example: a limit of 9 with 4 images gives 5, the most the dialog offers to pick.
		curennt_limit = image_limit - currentListSize;
		PhotographDialog td = new PhotographDialog(this);
		td.setChooseWindowParams(curennt_limit);
		td.show();
	}

	@Override
	public void setImageLimit(int imageLimit) {
		this.image_limit = imageLimit;
	}

	@Override
	public void showTipsDialog(final String item_id) {
		DialogHelp.getDialogShow(this, "",
				getResources().getString(R.string.add_or_modify_photo_delete_image_tip_text),
				getResources().getString(R.string.add_or_modify_photo_delete_dialog_no_btn_text),
				getResources().getColor(R.color.add_or_modify_photo_delete_dialog_no_btn),
				getResources().getString(R.string.add_or_modify_photo_delete_dialog_ok_btn_text),
				getResources().getColor(R.color.add_or_modify_photo_delete_dialog_ok_btn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						presenter.doDeleteImageRequst(item_id);
						dialog.dismiss();
					}
				});

	}

	@Override
	public void publishBtnCanClick() {
		publishBtnCanClick = true;
		setRightBtnColor(R.color.add_or_modify_photo_publish_btn_text_color);
	}

	@Override
	public void publishBtnNotClick() {
		publishBtnCanClick = false;
		setRightBtnColor(R.color.grey);
	}

	@Override
	public void publishSuccess() {
		EventBean eventBean = new EventBean();
		// Type 2 tells subscribers that publishing finished, and carries the callback string
		// received in the intent.
		eventBean.setType(2);
		eventBean.setCallback(callback);
		EventBus.getDefault().post(eventBean);
		showToast(R.string.add_or_modify_photo_publish_ok_text);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the presenter, which acts only on request codes 1000 and 1001 with
		// RESULT_OK.
		presenter.initSeletedDatas(requestCode, resultCode, data);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBean eventBean) {
		// Type 3 carries the grid position of an image to remove; the presenter asks for
		// confirmation first if that image is already on the server.
		if (eventBean != null && eventBean.getType() == 3) {
			int position = eventBean.getIndex();
			presenter.deleteImage(position);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the presenter's lists before unregistering from the event bus.
		presenter.clearDatas();
		EventBus.getDefault().unregister(this);
	}

}
