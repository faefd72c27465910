/*
 * Drives the post editing screen: it checks input, builds form requests and forwards server
 * results to the view. start must run first, because it creates the picture dialog and records
 * item_id. That item_id then decides in doPush and doPostRequest whether the post is updated or
 * created. Both the save and load requests go through GsonHttp subclasses whose success and
 * failure hooks call back into EditbbsView. The presenter also reads the editor's picture count
 * and text length directly from the activity.
 */
package com.selnerel.yingbasha.component.editbbs;

import android.content.DialogInterface;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.widget.PhotographDialog;
import com.selnerel.yingbasha.widget.RichTextEditor;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditbbsPresenterimpl implements EditbbsPresenter {

	EditbbsView mView;
	/**
	 * The same object as mView, typed as the concrete activity so its richEditor, resources and
	 * finish() can be reached.
	 */
	EditbbsActivity baseactivity;
	private String POST_HTTP_TAG = "post_http_tag";
	private String Info_HTTP_TAG = "info_http_tag";
	PhotographDialog dialog;
	/**
	 * Set in start. When non-empty, the post being edited already exists.
	 */
	String item_id;

	public EditbbsPresenterimpl(EditbbsActivity mView) {
		this.mView = mView;
		this.baseactivity = mView;
	}

	@Override
	public void start(String item_id) {
		dialog = new PhotographDialog(baseactivity, R.style.dim_dialog);
		dialog.setWindowParams(9);
		this.item_id = item_id;
		// A null or empty item_id means a new post, so nothing is loaded.
		if (item_id != null && !"".equals(item_id)) {
			getBbsInfo(item_id);
		}
	}

	@Override
	public void doCamera() {
		// Pictures are capped at nine. With nine already in the editor, both camera and gallery
		// are refused with a toast.
		if (baseactivity.richEditor.getpictruenum() < 9) {
			dialog.doCamera();
		} else {
			baseactivity.showToast("最多插入9张图片");
		}
	}

	@Override
	public void doPhoto() {
		if (baseactivity.richEditor.getpictruenum() < 9) {
			// The current picture count is passed to the gallery picker.
			dialog.doPhoto(baseactivity.richEditor.getpictruenum());
		} else {
			baseactivity.showToast("最多插入9张图片");
		}
	}

	@Override
	public void doPush(String activity_id, String tag, final List<RichTextEditor.EditData> buildEditData) {
		if ("".equals(tag)) {
			baseactivity.showToast(baseactivity.getResources().getString(R.string.push_title));
			return;
		}
		// Both bounds are exclusive: a length of 10 or 2000 is rejected, while 11 through 1999
		// pass.
		if (baseactivity.richEditor.geteditlength() > 10 && baseactivity.richEditor.geteditlength() < 2000) {
			// A body with fewer than two blocks is refused with the picture prompt, so text alone
			// is not enough.
			if (baseactivity.richEditor.buildEditData().size() <= 1) {
				baseactivity.showToast("至少发一张图片");
				return;
			}
			// When editing, item_id is passed in the activity_id slot. doPostRequest then sends it
			// under the item_id key.
			if (item_id != null && !"".equals(item_id)) {
				doPostRequest(item_id, tag, buildEditData);
			} else {
				doPostRequest(activity_id, tag, buildEditData);
			}
		} else {
			baseactivity.showToast("请输入10-2000字的内容");
		}

	}

	@Override
	public void getBbsInfo(String item_id) {
		doInfoRequest(item_id);
	}

	@Override
	public void checkFinsh(List<RichTextEditor.EditData> buildEditData) {
		// Treated as empty only when the editor holds one block whose text is null or zero length.
		// Any other state opens a dialog whose first button closes the screen and whose second
		// dismisses the dialog and keeps editing.
		if (buildEditData.size() <= 1 && (buildEditData.get(0).content == null || buildEditData.get(0).content.length() <= 0)) {
			baseactivity.finish();
		} else {
			DialogHelp.getDialogShowmessag2(baseactivity, null, "您尚未发布", "是否退出此次编辑内容", "退出",
					baseactivity.getResources().getColor(R.color.light_gray), "继续编辑",
					baseactivity.getResources().getColor(R.color.pink), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							baseactivity.finish();

						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
		}
	}

	/**
	 * Posts the title and the blocks as form fields to either the update or the create endpoint.
	 * On success or failure it calls the matching view method.
	 */
	private void doPostRequest(String activity_id, String tag, List<RichTextEditor.EditData> buildEditData) {
		final GsonHttp request = new GsonHttp<BaseResult>(baseactivity, BaseResult.class) {

			@Override
			protected void doExecuteSuccess(BaseResult result) {
				mView.doPushSuccess();
			}

			@Override
			protected void doExecuteFailed(BaseResult result) {
				mView.doPushFaile();
			}

			@Override
			protected void doExecuteBackground(BaseResult result) {

			}

			@Override
			protected void doNetFailed() {
			}
		};
		HttpBean bean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("community_title", tag);
		if (buildEditData.size() > 0) {
			// Blocks are numbered from 1 in editor order. A text block is sent as type 1 and
			// checked before the image id, so a block with both is sent as text. For example,
			// ["hi", image 42] gives datas[1]="type:1,content:hi" and datas[2]="type:2,res_id:42".
			// A block with neither is skipped, which leaves a gap in the numbering.
			for (int i = 0; i < buildEditData.size(); i++) {
				if (buildEditData.get(i).content != null) {
					map.put("datas[" + String.valueOf(i + 1) + "]", "type:1,content:" + buildEditData.get(i).content);
				} else if (buildEditData.get(i).imageid != null) {
					map.put("datas[" + String.valueOf(i + 1) + "]", "type:2,res_id:" + buildEditData.get(i).imageid);
				}

			}
		}
		// The branch depends on the item_id field, not on the parameter. The parameter is put
		// under whichever key matches the chosen endpoint.
		if (item_id != null && !"".equals(item_id)) {
			map.put("item_id", activity_id);
			bean.setBaseUrl(Api.MY_ACTIVE_ADD_UPDATE_COMMUNITY);
		} else {
			map.put("activity_id", activity_id);
			bean.setBaseUrl(Api.MY_ACTIVE_ADD_COMMUNITY);
		}
		bean.setmPostData(map);
		bean.setPost(true);
		bean.setHttp_tag(POST_HTTP_TAG);

		new HttpTask(bean, request, baseactivity, true, false);
	}

	/**
	 * Fetches an existing post by item_id and fills the title and body separately. Each is passed
	 * to the view only when the response contains it.
	 */
	private void doInfoRequest(String item_id) {
		// Unlike the save request, this bean is not marked as a POST.
		final GsonHttp request = new GsonHttp<InfoResult>(baseactivity, InfoResult.class) {

			@Override
			protected void doExecuteSuccess(InfoResult result) {
				if (result.getData() != null) {
					if (result.getData().getCommunity_title() != null) {
						String community_title = result.getData().getCommunity_title();
						mView.getTitleSuccess(community_title);
					}
					if (result.getData().getContent() != null) {
						List<InfoResult.Data.Content> content = result.getData().getContent();
						mView.getInfoSuccess(content);
					}
				}
			}

			@Override
			protected void doExecuteFailed(InfoResult result) {
				mView.getInfoFaile();
			}

			@Override
			protected void doExecuteBackground(InfoResult result) {

			}

			@Override
			protected void doNetFailed() {
			}
		};
		HttpBean bean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("item_id", item_id);
		bean.setmPostData(map);
		bean.setBaseUrl(Api.MY_ACTIVE_ADD_COMMUNITY_INFO);
		bean.setHttp_tag(Info_HTTP_TAG);

		new HttpTask(bean, request, baseactivity, true, false);
	}

}
