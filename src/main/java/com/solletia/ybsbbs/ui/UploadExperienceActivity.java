/*
 * Screen for writing and publishing an experience post tied to an activity id, with a title field,
 * a rich-text body that mixes text and images, and a publish button in the title bar. Picked
 * photos go through the album service's upload, and the returned URL is inserted into the editor
 * as an image. On publish, getEditData flattens the editor into "type:…" strings and refreshes the
 * content, photo and count flags. addBabyCommunity then validates those flags before posting the
 * title, activity id and data list. Back press uses the same flags to decide whether to ask before
 * leaving.
 */
package com.solletia.ybsbbs.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.listeners.MyTextWatcher;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.permission.PermissionManager;
import com.solletia.componentservice.richtext.RichTextEditor;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.ybsbbs.R;
import com.solletia.ybsbbs.R2;
import com.solletia.ybsbbs.api.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/ybsbbs/ui/UploadExperienceActivity")
public class UploadExperienceActivity extends JHBaseTitleActivity {
    @BindView(R2.id.et_title)
    EditText mEtTitle;
    @BindView(R2.id.tv_title_remain_count)
    TextView mTvTitleRemainCount;
    @BindView(R2.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R2.id.v_div)
    View mVDiv;
    @BindView(R2.id.et_new_content)
    RichTextEditor mEtNewContent;
    @BindView(R2.id.iv_pick_photo)
    ImageView mIvPickPhoto;
    @BindView(R2.id.tv_complete)
    TextView mTvComplete;
    @BindView(R2.id.cl_toolbar)
    ConstraintLayout mClToolbar;

    /**
     * Read from the "activityId" intent extra, the same key the injector passes to getLongExtra;
     * it stays 0 when nothing sets it.
     */
    @Autowired(name = "activityId")
    long mActivityId;
    private AlbumService mAlbumService;

    /**
     * Holds URLs from the latest successful upload; it is cleared and refilled on each success
     * callback.
     */
    private ArrayList<String> mUrls = new ArrayList<>();
    /**
     * These three flags are only accurate right after getEditData, which resets them and
     * recomputes them from the editor on every call.
     */
    private boolean mHasContent;
    private boolean mHasPhoto;
    private int mPhotoCount;

    @Override
    public int layoutId() {
        return R.layout.activity_upload_experience;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs first in initViews so route parameters such as activityId are set before the user
        // can publish.
        JHRoute.inject(this);
        mTitleBar.setTitle("上传体验");
        mTitleBar.setRightFirstTxt("发布");
        mTitleBar.setRightFirstTextColor(getCompatColor(mContext, R.color.service_mainColor));
        mTitleBar.setRightFirstOnClick(new OnMyClickListener() {
            @Override
            public void onCanClick(View v) {
                setPreAnalysisData(v, "publish_experience");
                // Publishing from the title bar always passes true, so the request dialog is
                // shown.
                addBabyCommunity(true);
            }
        });

        mEtTitle.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The remaining count is 24 minus the typed length: with 10 characters typed, the
                // label shows 14.
                mTvTitleRemainCount.setText("可输入" + (24 - charSequence.length()) + "个中文字符");
            }
        });

        mIvPickPhoto.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onCanClick(View view) {
                // The picker opens only after storage permission is granted; it allows one photo
                // in a 3-column grid with a camera tile, and its result arrives in
                // onActivityResult.
                PermissionManager.checkStorage(UploadExperienceActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted(List<String> grantedPermissions) {
                        PhotoPickerConfig.builder()
                                .setGridColumnCount(3)
                                .setPhotoCount(1)
                                .setShowCamera(true)
                                .start(UploadExperienceActivity.this);
                    }
                });
            }
        });

        mTvComplete.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onCanClick(View view) {
                // The complete button only hides the keyboard; it does not publish.
                hideSoftInputFromWindow(mTvComplete);
            }
        });

        // Looked up by the service's simple class name; onActivityResult uses it to upload picked
        // photos.
        mAlbumService = (AlbumService) ComponentManager.getInstance().getService(AlbumService.class.getSimpleName());
    }

    /**
     * Returns false when the input method service is unavailable; otherwise returns what the
     * manager reports for hiding the keyboard from this view's window.
     */
    public boolean hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void addBabyCommunity(boolean isShowDialog) {
        // Checks run in order: title, body text, photo, photo count. The first one that fails
        // shows a toast and returns without sending a request.
        if(isEmpty(mEtTitle)){
            showToast("请输入标题");
            return;
        }
        // Must run before the flag checks below, because it recomputes mHasContent, mHasPhoto and
        // mPhotoCount from the current editor state.
        List<String> list = getEditData();

        if(!mHasContent){
            showToast("请输入内容");
            return;
        }

        if(!mHasPhoto){
            showToast("请上传至少1张图片");
            return;
        }

        // Counts image blocks across the whole body, so ten accumulated picks are rejected even
        // though each pick adds one photo.
        if(mPhotoCount > 9){
            showToast("最多只能上传9张图片");
            return;
        }
        if(isShowDialog) showRequestDialog();
        // Request body: community_title is the title text, activity_id the routed id, and datas
        // the strings built by getEditData.
        HashMap<String, Object> map = new HashMap<>();
        map.put("community_title",getTextStr(mEtTitle));
        map.put("activity_id",mActivityId);
        map.put("datas",list);
        // The subscription is bound to the destroy lifecycle and shares the request dialog; on
        // success the dialog is dismissed, a toast is shown and the screen closes, while onError
        // defers to NetSubscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().addBabyCommunity(map),getLifecycleDestroy(), new NetSubscriber<Object>(getRequestDialog()) {
            @Override
            public void onNext(HttpResult<Object> result) {
                dismissRequestDialog();
                showToast("发布成功");
                finish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Refreshes the flags so the check reflects the editor right now; a title with no body
        // text or image counts as nothing entered, so the screen exits without asking.
        getEditData();
        if(!mHasContent && !mHasPhoto){
            super.onBackPressed();
            return;
        }

        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setContent("您尚未发布，是否退出此次编辑内容？");
        dialog.setNegativeButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Exit calls superOnBackPressed rather than onBackPressed, which would run this
                // check again and reopen the dialog.
                superOnBackPressed();
            }
        });

        dialog.setNegativeButtonText("退出");

        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Continue editing only closes the dialog and leaves the draft as it is.
                dialog.dismiss();
            }
        });

        dialog.setPositiveButtonText("继续编辑");
        dialog.show();
    }

    /**
     * Turns each editor item into one comma-separated string, with text taking priority over an
     * image in the same item. Example: a text block "hi" followed by an image path a.jpg gives
     * ["type:1,content:hi", "type:2,res_id:a.jpg"].
     */
    private List<String> getEditData() {
        mPhotoCount = 0;
        mHasContent = false;
        mHasPhoto = false;
        List<RichTextEditor.EditData> editList = mEtNewContent.buildEditData();
        List<String> datas = new ArrayList<>();
        for (RichTextEditor.EditData itemData : editList) {
            StringBuilder sb = new StringBuilder();

            if (!isEmpty(itemData.inputStr)) {
                sb.append("type:1,");
                sb.append("content:");
                sb.append(itemData.inputStr);
                sb.append(",");

                mHasContent = true;
            } else if (!isEmpty(itemData.imagePath)) {
                sb.append("type:2,");
                sb.append("res_id:");
                sb.append(itemData.imagePath);
                sb.append(",");

                mHasPhoto = true;
                mPhotoCount++;
            }

            // drop the trailing separator
            if (sb.length() > 0) {
                // Only non-empty builders reach this point, so an item with neither text nor image
                // adds nothing to datas.
                sb.delete(sb.length() - 1, sb.length());
                datas.add(sb.toString());
            }
        }

        return datas;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request with RESULT_OK is handled. An empty selection returns without
        // uploading.
        if(requestCode == PhotoPickerConfig.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // The picker returns the chosen local paths under the "SELECTED_PHOTOS" extra.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (isEmpty(photos)) {
                return;
            }

            // Uploads under the BBS business code; nothing is inserted into the editor until
            // success reports URLs.
            mAlbumService.doUploadImgList(mBaseActivity, BizCodeEnum.BBS, photos, new UploadImgListCallBack() {
                @Override
                public void successData(List<String> list) {

                }

                @Override
                public void success(Map<String, String> map, int successSize) {
                    // Keeps only the map's values and inserts the first one as an image sized to
                    // the editor's current measured width; a null or empty map is reported like a
                    // failed upload.
                    mUrls.clear();
                    if (map != null && !map.isEmpty()) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            mUrls.add(entry.getValue());
                        }

                        mEtNewContent.insertImage(mUrls.get(0),mEtNewContent.getMeasuredWidth());
                    } else {
                        showToast("上传照片失败，请重新上传");
                    }
                }

                @Override
                public void onError(Throwable e, int i) {
                    showToast("上传照片失败，请重新上传");
                }

                @Override
                public void fail(List<String> list, int i) {
                    showToast("上传照片失败，请重新上传");
                }

            });
        }

    }

    /**
     * Has the same three fields that getEditData encodes as type, res_id and content, and exposes
     * only setters.
     */
    public static class DataItemVo{
        public void setType(int type) {
            this.type = type;
        }

        public void setRes_id(String res_id) {
            this.res_id = res_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        int type;

        String res_id;

        String content;

    }
}
