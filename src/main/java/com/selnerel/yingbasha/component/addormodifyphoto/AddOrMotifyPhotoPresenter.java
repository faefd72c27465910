/*
 * Holds the images shown for an activity and runs the network steps behind the add-or-modify
 * screen. It loads the image limit and the published images, and appends images that are picked or
 * captured. On publish it uploads each image without an item_id one at a time, then sends all
 * returned image ids in one publish request. The list, the upload cursor and the collected ids are
 * shared between these callbacks: images from the server carry an item_id, while new local ones do
 * not. Deletion goes to the server for published images and is local otherwise, and afterwards the
 * publish button state is recomputed.
 */
package com.selnerel.yingbasha.component.addormodifyphoto;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.UploadImageResult;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.ImageLimitResult;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.PicVo;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.PicsInfoResult;
import com.selnerel.yingbasha.component.album.PhotoScanActivity;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.utils.BitmapUtil;
import com.obrirex.hunbasha.utils.DirUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOrMotifyPhotoPresenter {

	/**
	 * Shared with the adapter, so a change here followed by notifyDataSetChanged updates the grid.
	 */
	private List<PicVo> allImages;
	private List<String> upLoadedImgIds;
	/**
	 * Index of the next image the upload chain looks at; it is reset to 0 when a chain ends or
	 * fails.
	 */
	private int upLoadedCount = 0;
	private int imageLimit = 9;
	public String GET_IMAGE_LIMIT_TAG = "get_image_limit_tag";
	public String GET_PICS_INFO_TAG = "get_pics_info_tag";
	public String DO_PUBLISH_IMAGE_TAG = "do_publish_image_tag";
	public String DELETE_IMAGE_TAG = "delete_image_tag";
	private BaseActivity mContext;
	private AddOrMotifyPhotoView view;
	private AddedPhotoListAdapter adapter;
	/**
	 * Number of images returned by the published-list request; the publish-button rule compares
	 * the list size against it.
	 */
	private int initialSize;

	public AddOrMotifyPhotoPresenter(AddOrModifyPhotoActivity view) {
		this.view = view;
		mContext = view;
		allImages = new ArrayList<>();
		upLoadedImgIds = new ArrayList<>();
	}

	public void initListAdapter() {
		adapter = new AddedPhotoListAdapter((AddOrModifyPhotoActivity) mContext, allImages, this);
		view.initListAdapter(adapter);
	}

	public void doGetImageLimit(String active_id) {
		GsonHttp<ImageLimitResult> imageLimitHttp = new GsonHttp<ImageLimitResult>(mContext, ImageLimitResult.class) {

			@Override
			protected void doExecuteSuccess(ImageLimitResult data) {
				// A missing or zero limit keeps the default of 9 in the presenter, the view and
				// the adapter.
				if (data.getData() != null && data.getData().getImg_limit() != 0) {
					imageLimit = data.getData().getImg_limit();
					view.setImageLimit(imageLimit);
					adapter.setLimit(data.getData().getImg_limit());
				}
			}

			@Override
			protected void doNetFailed() {

			}

			@Override
			protected void doExecuteBackground(ImageLimitResult data) {

			}

			@Override
			protected void doExecuteFailed(ImageLimitResult data) {

			}
		};
		HttpBean httpBean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("activity_id", active_id);
		httpBean.setmPostData(map);
		httpBean.setBaseUrl(Api.YBS_MY_ACTIVE_IMG_LIMIT);
		httpBean.setHttp_tag(GET_IMAGE_LIMIT_TAG);
		new HttpTask<ImageLimitResult>(httpBean, imageLimitHttp, mContext, true);

	}

	public void doGetPublishedImgList(String active_id) {
		GsonHttp<PicsInfoResult> picsHttp = new GsonHttp<PicsInfoResult>(mContext, PicsInfoResult.class) {
			@Override
			protected void doExecuteSuccess(PicsInfoResult data) {

				if (data.getData() != null && data.getData().getList() != null
						&& data.getData().getList().size() > 0) {
					allImages.addAll(data.getData().getList());
					adapter.notifyDataSetChanged();
					initialSize = data.getData().getList().size();
					adapter.setInitialZise(data.getData().getList().size());
				}

			}

			@Override
			protected void doNetFailed() {

			}

			@Override
			protected void doExecuteBackground(PicsInfoResult data) {

			}

			@Override
			protected void doExecuteFailed(PicsInfoResult data) {

			}
		};
		HttpBean httpBean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		httpBean.setmPostData(map);
		httpBean.setBaseUrl(Api.YBS_MY_ACTIVE_PICS_INFO);
		httpBean.setHttp_tag(GET_PICS_INFO_TAG);
		new HttpTask<PicsInfoResult>(httpBean, picsHttp, mContext, true);

	}

	public void initSeletedDatas(int requestCode, int resultCode, Intent data) {

		// Code 1000 reads one image from a fixed cache file, and code 1001 reads a list of paths
		// from the result intent. Both add PicVo entries with no item_id, which marks them for
		// upload.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			File resultFile = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
			if (resultFile.exists()) {
				String imageUrl = resultFile.getPath();
				if (!imageUrl.startsWith("file")) {
					imageUrl = "file://" + resultFile.getPath();
				} else {
					imageUrl = resultFile.getPath();
				}
				PicVo vo = new PicVo();
				vo.setImg_url(imageUrl);
				allImages.add(vo);
				adapter.notifyDataSetChanged();
				view.publishBtnCanClick();
			}
		} else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			ArrayList<String> imageUrls = (ArrayList<String>) data.getSerializableExtra("extra_string_array_list");
			for (int i = 0; i < imageUrls.size(); i++) {
				String imageUrl;
				if (imageUrls.get(i).startsWith("file")) {
					imageUrl = imageUrls.get(i);
				} else {
					imageUrl = "file://" + imageUrls.get(i);
				}
				PicVo vo = new PicVo();
				vo.setImg_url(imageUrl);
				allImages.add(vo);
				adapter.notifyDataSetChanged();
				view.publishBtnCanClick();

			}
		}
	}

	/**
	 * Starts or resumes the upload chain at upLoadedCount, skipping published images by recursing.
	 * For example, [published, new, new] skips index 0 and uploads index 1, and each success moves
	 * on to the next new image. If nothing needs uploading and no ids were collected, it reports
	 * success without a publish request. With an empty list it only shows a tip.
	 */
	public void upLoadImage(String active_id) {
		if (allImages != null && allImages.size() > 0) {
			if (upLoadedCount < allImages.size()) {
				if (allImages.get(upLoadedCount).getItem_id() == null) {
					String path = allImages.get(upLoadedCount).getImg_url().replace("file://", "");
					doUploadImageRequst(path, active_id);
				} else {
					upLoadedCount++;
					upLoadImage(active_id);
				}
			} else if (upLoadedImgIds.size() < 1) {
				view.publishSuccess();
			}
		} else {
			mContext.showToast(R.string.add_or_modify_photo_no_image_tip_text);
		}

	}

	public void doUploadImageRequst(String path, final String active_id) {

		GsonHttp<UploadImageResult> updateHttp = new GsonHttp<UploadImageResult>(mContext,
				UploadImageResult.class) {
			@Override
			protected void doExecuteSuccess(UploadImageResult data) {
				// If the image id is missing or empty, nothing further happens: the chain neither
				// continues nor publishes.
				if (data.getData() != null && !TextUtils.isEmpty(data.getData().getImg_id())) {
					upLoadedImgIds.add(data.getData().getImg_id());
					upLoadedCount++;
					// Items that already have an item_id are skipped before the next upload.
					while (upLoadedCount < allImages.size() && allImages.get(upLoadedCount).getItem_id() != null) {
						upLoadedCount++;
					}
					if (upLoadedCount < allImages.size()) {
						String nextPath = allImages.get(upLoadedCount).getImg_url().replace("file://", "");
						doUploadImageRequst(nextPath, active_id);
					} else {
						// Every image has been handled, so the collected ids are published, and
						// the cursor is reset so a later chain starts from the first image.
						dopublishRequst(active_id);
						upLoadedCount = 0;
					}
				}
			}

			@Override
			protected void doNetFailed() {
				mContext.showToast(R.string.add_or_modify_photo_publish_err_text);
				// On failure the collected ids are dropped and the next attempt starts at index 0,
				// so images uploaded earlier in this chain are uploaded again, since they still
				// have no item_id.
				upLoadedImgIds.clear();
				upLoadedCount = 0;
			}

			@Override
			protected void doExecuteBackground(UploadImageResult data) {
			}

			@Override
			protected void doExecuteFailed(UploadImageResult data) {
				mContext.showToast(R.string.add_or_modify_photo_publish_err_text);
				upLoadedImgIds.clear();
				upLoadedCount = 0;
			}
		};
		HttpBean httpBean = new HttpBean();
		httpBean.setPost(true);
		// The compressed file's name is also the request tag, so each upload gets its own tag.
		File fileAfterCompress = BitmapUtil.compressImageFromFile(new File(path));
		httpBean.setFile(fileAfterCompress);
		httpBean.setBaseUrl(Api.COMMON_UPLOAD_NIMAGE);
		httpBean.setHttp_tag(fileAfterCompress.getName());
		new HttpTask<UploadImageResult>(httpBean, updateHttp, mContext, true);
	}

	public void dopublishRequst(String active_id) {

		GsonHttp<BaseResult> publishHttp = new GsonHttp<BaseResult>(mContext, BaseResult.class) {
			@Override
			protected void doExecuteSuccess(BaseResult data) {
				view.publishSuccess();
			}

			@Override
			protected void doNetFailed() {
				upLoadedCount = 0;
				upLoadedImgIds.clear();
			}

			@Override
			protected void doExecuteBackground(BaseResult data) {
			}

			@Override
			protected void doExecuteFailed(BaseResult data) {
				mContext.showToast(R.string.add_or_modify_photo_publish_err_text);
				upLoadedCount = 0;
				upLoadedImgIds.clear();
			}
		};
		HttpBean httpBean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		if (upLoadedImgIds != null && upLoadedImgIds.size() != 0) {
			// the server expects image ids indexed from 1
			for (int i = 0; i < upLoadedImgIds.size(); i++) {
				// Example: two ids give the keys imageIds[1] and imageIds[2].
				map.put("imageIds[" + (i + 1) + "]", upLoadedImgIds.get(i));
			}
		}
		httpBean.setmPostData(map);
		httpBean.setPost(true);
		httpBean.setBaseUrl(Api.YBS_MY_ACTIVE_ADD_PICS);
		httpBean.setHttp_tag(DO_PUBLISH_IMAGE_TAG);
		new HttpTask<BaseResult>(httpBean, publishHttp, mContext);
	}

	public void getCanAddCount() {

		// The view turns the current count into the remaining allowance for the picker dialog.
		view.showGetPhotoDialog(allImages.size());

	}

	public int getAllImageSize() {
		return allImages == null ? 0 : allImages.size();
	}

	public void clearDatas() {
		// Called from onDestroy; it empties both lists but leaves upLoadedCount and initialSize as
		// they are.
		upLoadedImgIds.clear();
		allImages.clear();
	}

	public void doDeleteImageRequst(final String item_id) {
		GsonHttp<BaseResult> deleteHttp = new GsonHttp<BaseResult>(mContext, BaseResult.class) {

			@Override
			protected void doExecuteSuccess(BaseResult data) {
				mContext.showToast(R.string.add_or_modify_photo_delete_image_ok_tip_text);

				// Looks for the deleted item_id and removes it; the adapter refresh and the button
				// rule run on every pass of this loop.
				for (int i = 0; i < allImages.size(); i++) {
					if (allImages.get(i).getItem_id() != null) {
						if (allImages.get(i).getItem_id().equals(item_id)) {
							allImages.remove(i);
						}
					}
					adapter.notifyDataSetChanged();
					if (allImages.size() != 0) {
						// Button rule: an empty list disables the button, and a size different
						// from initialSize enables it. At exactly initialSize the button is
						// enabled only if some image lacks an item_id. Example: 3 published
						// images, add 1 new one, then delete a published one; the size is back to
						// 3 with one new image, so the button stays enabled.
						if (allImages.size() == initialSize) {
							boolean publishBtnCanClick = false;
							for (PicVo imageVo : allImages) {
								if (imageVo.getItem_id() == null) {
									publishBtnCanClick = true;
									break;
								}
							}
							if (publishBtnCanClick) {
								view.publishBtnCanClick();
							} else {
								view.publishBtnNotClick();
							}
						} else {
							view.publishBtnCanClick();
						}
					} else {
						view.publishBtnNotClick();
					}
				}

			}

			@Override
			protected void doNetFailed() {

			}

			@Override
			protected void doExecuteBackground(BaseResult data) {

			}

			@Override
			protected void doExecuteFailed(BaseResult data) {

			}
		};
		HttpBean httpBean = new HttpBean();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("item_id", item_id);
		httpBean.setmPostData(map);
		httpBean.setPost(true);
		httpBean.setBaseUrl(Api.YBS_MY_ACTIVE_DEL_PICS);
		httpBean.setHttp_tag(DELETE_IMAGE_TAG);
		new HttpTask<BaseResult>(httpBean, deleteHttp, mContext, true);

	}

	public void doScanPhoto(int position) {
		Intent intent = new Intent(mContext, PhotoScanActivity.class);
		// allImages is an ArrayList, which satisfies the Serializable cast for the intent extra.
		intent.putExtra("photo_list", (Serializable) allImages);
		intent.putExtra("index", position);
		mContext.startActivity(intent);
	}

	public void deleteImage(int position) {
		// A published image must be deleted on the server, so a confirmation dialog comes first
		// and removal happens in doDeleteImageRequst; a local image is removed at once.
		if (allImages.get(position).getItem_id() != null) {
			view.showTipsDialog(allImages.get(position).getItem_id());
		} else {
			allImages.remove(position);
			adapter.notifyDataSetChanged();
			if (allImages.size() != 0) {
				// Same button rule as after a server-side delete: empty disables, a size other
				// than initialSize enables, and at initialSize the button is enabled only if an
				// image lacks an item_id.
				if (allImages.size() == initialSize) {
					boolean publishBtnCanClick = false;
					for (PicVo imageVo : allImages) {
						if (imageVo.getItem_id() == null) {
							publishBtnCanClick = true;
							break;
						}
					}
					if (publishBtnCanClick) {
						view.publishBtnCanClick();
					} else {
						view.publishBtnNotClick();
					}
				} else {
					view.publishBtnCanClick();
				}

			} else {
				view.publishBtnNotClick();
			}
		}
	}
}
