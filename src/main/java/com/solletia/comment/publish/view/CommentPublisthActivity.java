/*
 * Lets the user write or edit a comment with text, impression tags, up to nine photos, an optional
 * next-phase date and ratings, then sends it through the presenter. Intent extras pick the mode:
 * when type is "1" a stored entry is fetched by remark_content_id and edited, otherwise a template
 * is loaded and a new comment is published. The presenter calls back into loadView, loadViewDialog
 * or remarkContentDetail to fill the form, and each of these builds the rating dialog. Tapping the
 * title's right text validates input in checkContents and shows that dialog, whose confirm
 * callback publishCommentSure uploads local photos first and then posts the built parameter map.
 * mPaths, mTagContent, mSelectTime and mContents are shared across these steps.
 */
package com.solletia.comment.publish.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.dialog.OnOverAllCommentListener;
import com.solletia.comment.dialog.OverAllCommentDialog;
import com.solletia.comment.mylist.RefreshEvent;
import com.solletia.comment.publish.adapter.CommentPublishPhotoAdapter;
import com.solletia.comment.publish.adapter.CommentTagAdapter;
import com.solletia.comment.publish.model.entity.CommentPublishData;
import com.solletia.comment.publish.model.entity.ContentInfoVo;
import com.solletia.comment.publish.model.entity.ContentVo;
import com.solletia.comment.publish.model.entity.PublishResultVo;
import com.solletia.comment.publish.model.entity.RemarkContentDetailResult;
import com.solletia.comment.publish.model.entity.SingleScoreVo;
import com.solletia.comment.publish.model.entity.TitleInfoVo;
import com.solletia.comment.publish.presenter.impl.CommentPublishPresenterImpl;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.emptyview.AbEmptyViewHelper;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.titlebar.TitleBar;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.service.TimePickerService;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.utils.Keyboard;
import com.solletia.componentservice.vo.ReportDataVo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.moyokoo.diooto.Diooto;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论发布
 */
@Route(path = "/publish/commentpublishviewimpl")
public class CommentPublisthActivity extends JHBaseActivity implements CommentPublishView,
        OnOverAllCommentListener, View.OnTouchListener {

    /**
     * Views are bound by ButterKnife from the comment_publish_activity layout set in layoutId.
     */
    @BindView(2131427935) TextView mTvStoreName;
    @BindView(2131427942) TextView mTvTime;
    @BindView(2131427924) TextView mTvPrice;
    @BindView(2131427486) EditText mEtCommentContent;
    @BindView(2131427941) TextView mTvTextCount;
    @BindView(2131427828) TagFlowLayout mTagFlowLayout;
    @BindView(2131427917) TextView mTvNextName;//下一阶段名称
    @BindView(2131427918) TextView mTvNextPrompt;//下一阶段提示语
    @BindView(2131427850) TitleBar mTitleBar;
    @BindView(2131427749) RecyclerView mRvPublish;// 评论图片
    @BindView(2131427422) ConstraintLayout mClPublish;
    @BindView(2131427420) ConstraintLayout mClOrder;
    @BindView(2131427421) ConstraintLayout mClPortion;//选择阶段
    @BindView(2131427764) SimpleDraweeView mSdvStore;
    @BindView(2131427823) NestedScrollView mSvPublish;
    @BindView(2131427644) LinearLayout mLlSelectTime; //选择时间
    @BindView(2131427430) ConstraintLayout mCommentSelectStage;//选择阶段
    @BindView(2131427429) ImageView mCommentIvOx;//X按钮
    @BindView(2131427433) TextView mCommentTvDd;//订单
    @BindView(2131427434) TextView mCommentTvPs;//拍摄

    private CommentPublishPhotoAdapter mPublishPhotoAdapter;
    /**
     * Upper bound on photos; canUploadNum in photoClick is derived from it.
     */
    private static final int IMG_MAX_NUM = 9;
    /**
     * Photo paths or URLs shown by the grid, followed by one empty string that renders as the add
     * cell while fewer than nine photos are held, so size() <= 1 means no photo was added.
     */
    private List<String> mPaths;
    /**
     * "1" (TYPE_PUBLISH) selects edit mode and anything else publishes; getIntentData defaults it
     * to "0".
     */
    private String mType;
    /**
     * Final text sent as content: checkContents sets it, appending the tag sentence, and
     * upLoadComment reads it.
     */
    private String mContents;
    /**
     * Rebuilt by the tag listener; while it stays equal to mRn no tag is selected.
     */
    private String mTagContent = "\n";//标签
    /**
     * Empty until a date is picked, then the picked date as yyyy.MM.dd, sent as next_phase_time.
     */
    private String mSelectTime = "";//yyyy.MM.dd
    private CommentPublishPresenterImpl mPresenter;
    /**
     * Recreated by initOverAllCommentDialog on each load; null means no template or stored data
     * arrived, which blocks publishing.
     */
    private OverAllCommentDialog mOverAllCommentDialog;
    /**
     * Tag texts from the template or stored entry; positions from the TagFlowLayout selection
     * index into it.
     */
    private List<String> mImpressiongList;
    private AbEmptyViewHelper mAbEmptyViewHelper;
    private String mTemplateId;//模版id
    private String mOrderId;//订单id
    private String mRemarkId;//评论id
    private String mPhaseType;//评论阶段类型
    private String mNextName;//选择时间标题
    private String mNextPrompt;// 选择时间提示
    private static final String TYPE_PUBLISH = "1";
    private String mRemarkContentId;
    /**
     * Sentinel compared with mTagContent to detect that no tag is selected.
     */
    private String mRn = "\n";
    private String mProductName = "评价编辑";
    private String mOrderType;// 订单类型
    private AlbumService mAlbumService;//服务

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Without the extra the page publishes a new comment.
        if (intent.hasExtra("type")) {
            mType = intent.getStringExtra("type");
        } else {
            mType = "0";
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The ids are read before super.onCreate so businessJson, built from them, is already set
        // when the base class's onCreate runs.
        mOrderId = getIntent().getStringExtra("order_id");
        mRemarkId = getIntent().getStringExtra("remark_id");
        if(getIntent().hasExtra("remark_content_id")){
            mRemarkContentId = getIntent().getStringExtra("remark_content_id");
        }
        ReportDataVo vo = new ReportDataVo();
        // The report id prefers remark_id and falls back to remark_content_id when remark_id is
        // null or empty.
        vo.setCommentId(TextUtils.isEmpty(mRemarkId) ? mRemarkContentId : mRemarkId);
        businessJson = AbJsonParseUtils.getJsonString(vo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.comment_publish_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The publish text starts gray; setContentChange switches it to the skin colour once the
        // text is not blank.
        mTitleBar.setRightFirstTxt("发布");
        mTitleBar.setRightFirstTextColor(getResources().getColor(R.color.service_cl_999999));
        mPaths = new ArrayList<>();
        mAbEmptyViewHelper = new AbEmptyViewHelper(mClPublish, this);
        // The network-error view retries the whole load through initData.
        mAbEmptyViewHelper.setNetWorkErrorView(v -> initData());
        ComponentManager componentManager = ComponentManager.getInstance();
        // mAlbumService stays null when the component service is not registered;
        // publishCommentSure uses it for uploads.
        if (componentManager != null && componentManager.getService(AlbumService.class.getSimpleName()) != null) {
            mAlbumService = (AlbumService) componentManager.getService(AlbumService.class.getSimpleName());
        }
        mPublishPhotoAdapter = new CommentPublishPhotoAdapter(this);
        // Four-column photo grid whose adapter renders the entries of mPaths.
        new RecyclerBuild(mRvPublish)
                .setGridLayoutNoScroll(4)
                .bindAdapter(mPublishPhotoAdapter, false)
                .setItemSpace(3);
        addListener();
        mTvTextCount.setText(getString(R.string.service_have_input, "" + mEtCommentContent.getText().length()));
        // onTouch lets a long text scroll inside the field instead of moving the outer scroll
        // view.
        mEtCommentContent.setOnTouchListener(this);
    }

    private void addListener() {
        // Logs an analytics event each time the text field gains focus.
        mEtCommentContent.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                AnalysisUtils.getInstance()
                        .setPreAnalysisData(v,
                                "com_input_content",
                                "mall_comment_send_input_content");
            }
        });
        setTitleLeftClick();
        setPubLishClick();
        setContentChange();
        setTagSelectListener();
        setPhotoItemListener();
    }

    private void setPhotoItemListener() {
        mPublishPhotoAdapter.setOnAdapterItemListener((viewId, viewRecycleHolder) -> {
            if (viewId == R.id.iv_photo) {
                photoClick(viewRecycleHolder);
            }
            if (viewId == R.id.iv_delete) {
                photoDelete(viewRecycleHolder);
            }
        });
    }

    /**
     * Opens the picker when the tapped cell is the empty add cell, otherwise previews the existing
     * photos.
     */
    private void photoClick(ViewRecycleHolder viewRecycleHolder) {
        // 预览，选择照片
        int canUploadNum;
        // canUploadNum counts the add cell as a free slot: 3 photos plus the add cell give size 4
        // and 9 - 4 + 1 = 6; nine real photos with no add cell give 0.
        if (mPaths.size() == 9 && !AbStringUtils.isNull(mPaths.get(mPaths.size() - 1))) {
            canUploadNum = 0;
        } else {
            canUploadNum = IMG_MAX_NUM - mPaths.size() + 1;
        }
        if (AbStringUtils.isNullOrEmpty(mPublishPhotoAdapter.getItem(viewRecycleHolder.getAdapterPosition()))) {
            toPhotoPicker(canUploadNum);
        } else {
            // The preview needs the on-screen image view of each grid cell, in the same order as
            // the paths, for its open animation.
            List<View> imgList = new ArrayList<>();
            for (int i = 0; i < mRvPublish.getChildCount(); i++) {
                imgList.add(mRvPublish.getChildAt(i).findViewById(R.id.iv_photo));
            }
            List<String> selected = null;
            // While the add cell exists it is the last entry, so it is dropped from both the path
            // list and the view list before previewing.
            if (canUploadNum > 0) {
                selected = mPaths.subList(0, mPaths.size() - 1);
                imgList = imgList.subList(0, imgList.size() - 1);
            } else {
                selected = mPaths;
            }
            View[] photoList = imgList.toArray(new View[imgList.size()]);
            if (AbPreconditions.checkNotEmptyList(selected)) {
                String[] pathList = selected.toArray(new String[selected.size()]);
                Diooto diooto = new Diooto(mContext)
                        .urls(pathList)
                        .immersive(true)
                        .position(viewRecycleHolder.getAdapterPosition())
                        .isAnim(true)
                        .views(photoList);
                diooto.start();

                // The built preview config is also passed to the album service to start its image
                // viewer; without that service only diooto.start runs.
                ComponentManager componentManager = ComponentManager.getInstance();
                if(componentManager.getService(AlbumService.class.getSimpleName()) != null){
                    AlbumService albumService = (AlbumService) componentManager.getService(AlbumService.class.getSimpleName());
                    albumService.startNormalImageActivity(mContext , diooto.getConfig());
                }
            }
        }
    }

    private void toPhotoPicker (int canUploadNum) {
        // With no free slot the picker is not opened and a limit toast is shown.
        if (canUploadNum > 0) {
            PhotoPickerConfig.builder()
                    .setGridColumnCount(4)
                    .setPhotoCount(canUploadNum)
                    .setShowCamera(true)
                    .start(this);
        } else {
            AbToast.show("最多可添加9张图片");
        }
    }

    private void photoDelete (ViewRecycleHolder viewRecycleHolder) {
        // After removing the tapped entry, an add cell is appended if the list no longer ends with
        // one: deleting one of nine photos leaves eight plus a restored empty slot.
        mPaths.remove(viewRecycleHolder.getAdapterPosition());
        if (!mPaths.get(mPaths.size() - 1).equals("")) {
            mPaths.add(mPaths.size(), "");
        }
        mPublishPhotoAdapter.replaceAll(mPaths);
    }

    /**
     * tag点击
     */
    private void setTagSelectListener() {
        // The listener receives the whole current selection each time, so the tag sentence is
        // rebuilt from "\n": tags 0 and 2 with texts A and B give "\nA，B。".
        mTagFlowLayout.setOnSelectListener(selectPosSet -> {
            mTagContent = "\n";
            int count = 0;
            for (Integer integer : selectPosSet) {
                String description = "";
                // Positions beyond the tag list leave the description empty and are skipped.
                if (mImpressiongList.size() > integer) {
                    description = mImpressiongList.get(integer);
                }
                if (description.length() > 0) {
                    // count rises for every selected position, skipped ones included, so the full
                    // stop goes only after the position that comes last in the set.
                    if (count == selectPosSet.size() - 1) {
                        mTagContent += description + "。";
                    } else {
                        mTagContent += description + "，";
                    }
                }
                count++;
            }
        });
    }

    private void setContentChange() {
         mEtCommentContent.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
             }

             @Override
             public void afterTextChanged(Editable s) {
                 // Only the colour changes here; publishing is still gated by checkContents.
                 if (TextUtils.isEmpty(s.toString().trim())) {
                     mTitleBar.setRightFirstTextColor(getResources().getColor(R.color.service_cl_999999));
                 } else {
                     mTitleBar.setRightFirstTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                 }
                 mTvTextCount.setText(getString(R.string.service_have_input, "" + mEtCommentContent.getText().length()));
             }
         });
    }

    private void setPubLishClick() {
        // Publishing first validates the form and then opens the rating dialog, whose confirm
        // reaches publishCommentSure.
        AbViewUtils.setOnclickLis(mTitleBar.getRightFirstTextView(), v -> {
            if (checkContents()) return;
            // The dialog exists only after a template or stored entry has been loaded.
            if (mOverAllCommentDialog == null){
                AbToast.show("模板数据获取失败");
                return;
            }
            mOverAllCommentDialog.show();
        });
    }

    /**
     * 内容不符合要求时提示并返回true
     */
    private boolean checkContents() {
        // When the template names a next phase, a date must be picked before publishing.
        if (!TextUtils.isEmpty(mNextName) && TextUtils.isEmpty(mSelectTime)) {
            AbToast.show("请选择" + mNextName);
            return true;
        }
        // mContents is rebuilt from the field on every attempt, so tag text is not appended twice
        // across retries.
        mContents = mEtCommentContent.getText().toString().trim();
        // With tags offered, a selected tag or at least five characters is enough, and selected
        // tags are appended as a sentence: text "nice" with tags A and B becomes "nice\nA，B。".
        if (AbPreconditions.checkNotEmptyList(mImpressiongList)) {
            if (mContents.length() < 5) {
                if (mRn.equals(mTagContent)) {
                    AbToast.show("请至少选择一个印象标签或输入5个字");
                    return true;
                }
            }
            if (!mRn.equals(mTagContent)) {
                mContents += mTagContent;
            }
        } else if (mContents.length() < 5) {
            AbToast.show("请至少输入5个字");
            return true;
        }
        return false;
    }

    private void setTitleLeftClick() {
        mTitleBar.setLeftTVOnClick(v -> {
            mContents = mEtCommentContent.getText().toString().trim();
            // Leaves directly only when nothing was entered (no text, no tag, no date, only the
            // add cell in mPaths); otherwise asks for confirmation.
            if (mContents.length() <= 0 && mRn.equals(mTagContent) && TextUtils.isEmpty(mSelectTime) && mPaths.size() <= 1) {
                finish();
            } else {
                showFinishDialog();
            }
        });
    }

    /**
     * 显示退出对话框
     */
    private void showFinishDialog() {
        // Cancel only closes the dialog and Exit closes the activity; both log an analytics event
        // first.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("退出此次评价内容编辑");
        commonDialog.setNegativeButtonText("取消");
        commonDialog.setNegativeButtonListener((dialog1, which) -> {
            AnalysisUtils.getInstance().setPreAnalysisData(commonDialog.getTvCancel(), "com_cancel");
            commonDialog.dismiss();
        });
        commonDialog.setPositiveButtonText("退出");
        commonDialog.setPositiveButtonListener((dialog1, which) -> {
            AnalysisUtils.getInstance()
                    .setPreAnalysisData(commonDialog.getTvDetermine(), "com_quit");
            finish();
        });
        commonDialog.show();
    }

    /**
     * Request body for loadTemplateData.
     */
    private HashMap<String, Object> param() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("template_id", mTemplateId);
        param.put("remark_id", mRemarkId);
        return param;
    }

    @Override
    public void initData() {
        // The presenter is created once, so retries from the error views reuse it.
        if (null == mPresenter) {
            mPresenter = new CommentPublishPresenterImpl(this, this);
        }
        // Mode "1" loads a stored entry for editing; any other mode loads a template for a new
        // comment.
        if (TYPE_PUBLISH.equals(mType)) {
            initModifyData();
        } else {
            initPublishData();
        }

        // mProductName becomes null when the product_name extra is present with a null value, so
        // the default title is restored.
        if (mProductName == null){
            mProductName = "评价编辑";
        }
        mTitleBar.setTitle(mProductName);

    }

    private void initPublishData() {

        // Each extra overwrites its field only when present, otherwise the values read in onCreate
        // remain.
        if (getIntent().hasExtra("template_id")) {
            mTemplateId = getIntent().getStringExtra("template_id");
        }
        if (getIntent().hasExtra("order_id")) {
            mOrderId = getIntent().getStringExtra("order_id");
        }
        if (getIntent().hasExtra("remark_id")) {
            mRemarkId = getIntent().getStringExtra("remark_id");
        }
        if (getIntent().hasExtra("product_name")) {
            mProductName = getIntent().getStringExtra("product_name");
        }
        if (getIntent().hasExtra("order_type")) {
            mOrderType = getIntent().getStringExtra("order_type");
        }
        mClOrder.setVisibility(View.GONE);
        // The add cell is added only when the list is empty, so a retry through initData does not
        // add a second one.
        if (mPaths.isEmpty()) {
            mPaths.add("");
        }
        mPublishPhotoAdapter.replaceAll(mPaths);
        // The template is requested with flag "1" when remark_id parses to a positive number and
        // with "0" otherwise.
        int remarkId = ParseUtil.parseInt(mRemarkId);
        if (!TextUtils.isEmpty(mRemarkId) && remarkId > 0) {
            mPresenter.loadTemplateData(param(), "1");
        } else {
            mPresenter.loadTemplateData(param(), "0");
        }
    }

    private void initModifyData() {
        // In edit mode only loadView would set mNextName and it is not called, so no date is
        // required.
        mLlSelectTime.setVisibility(View.GONE);
        if(getIntent().hasExtra("remark_content_id")){
            mRemarkContentId = getIntent().getStringExtra("remark_content_id");
        }
        mPresenter.getRemarkContentDetail(remarkContentDetailParam());
    }

    private HashMap<String, Object> remarkContentDetailParam() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("remark_content_id", mRemarkContentId);
        return param;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the title's left button, showing the exit dialog
        // instead of calling the default back handling when something was entered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mContents = mEtCommentContent.getText().toString().trim();
            if (mContents.length() <= 0 && mRn.equals(mTagContent) && TextUtils.isEmpty(mSelectTime) && mPaths.size() <= 1) {
                return super.onKeyDown(keyCode, event);
            } else {
                showFinishDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard, shows a year-month-day picker, and on a pick stores the date and shows
     * it in the stage row.
     */
    @OnClick(2131427644)
    public void onViewClicked(View view) {
        AnalysisUtils.getInstance().setPreAnalysisData(mLlSelectTime,
                "com_choose_time",
                "mall_comment_send_choose_time");

        if (Keyboard.isSoftInputShow(this)) {
            Keyboard.closeKeyboard(mEtCommentContent, this);
        }

        ComponentManager componentManager = ComponentManager.getInstance();
        TimePickerService timePickerService = (TimePickerService) componentManager.getService(TimePickerService.class.getSimpleName());
        timePickerService.showTimePicker(this , "YEAR_MONTH_DAY" ,
                date -> {
            // The same yyyy.MM.dd string is sent as next_phase_time.
            mSelectTime = new SimpleDateFormat("yyyy.MM.dd").format(date);
            if (mNextPrompt != null) {
                // Once a date is chosen the name label shows the prompt followed by a colon in a
                // darker colour, and the prompt label shows the date.
                mTvNextName.setText(mNextPrompt + ": ");
                mTvNextName.setTextColor(getResources().getColor(R.color.service_cl_333333));
            }
            if (mSelectTime != null) {
                mTvNextPrompt.setText(mSelectTime);
            }
            // The keyboard is reopened so typing can continue after picking.
            if (!Keyboard.isSoftInputShow(this)) {
                Keyboard.openKeyboard(mEtCommentContent, this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths go in before the trailing add cell, which is dropped once the list exceeds
        // nine entries: 5 photos plus the add cell and 4 picks give 10 entries, so the add cell is
        // removed, leaving 9 photos.
        if (requestCode == PhotoPickerConfig.REQUEST_CODE && resultCode == RESULT_OK) {
            mPaths.addAll(mPaths.size() - 1, data.getStringArrayListExtra("SELECTED_PHOTOS"));
            if (mPaths.size() > 9 && AbStringUtils.isNull(mPaths.get(mPaths.size() - 1))) {
                mPaths.remove(mPaths.size() - 1);
            }
            mPublishPhotoAdapter.replaceAll(mPaths);
        }
    }

    @Override
    public void publishCommentSure(View sureView, List<SingleScoreVo> ratingNumData) {
        // Entry 0 is the overall score put first by initScore; it becomes score and the remaining
        // entries become single_score.
        String commentNum = ratingNumData.get(0).getScore();
        List<SingleScoreVo> singleScoreVoList = new ArrayList<>();
        singleScoreVoList.addAll(ratingNumData);
        singleScoreVoList.remove(0);
        // mPaths normally still holds the add cell, so this branch is the usual one.
        if (AbPreconditions.checkNotEmptyList(mPaths)) {

            AnalysisUtils.getInstance().setPreAnalysisData(sureView,
                    "com_upload_image",
                    "mall_comment_send_upload_image");
            List<String> imgs = new ArrayList<>();
            List<String> localImgs = new ArrayList<>();
            // Entries starting with http are kept as URLs, other non-empty entries are local files
            // to upload, and the empty add cell is skipped.
            for (int i = 0; i < mPaths.size(); i++) {
                if (mPaths.get(i).startsWith("http")) {
                    imgs.add(mPaths.get(i));
                } else {
                    if(!AbStringUtils.isNull(mPaths.get(i)))
                    localImgs.add(mPaths.get(i));
                }
            }
            if (AbPreconditions.checkNotEmptyList(localImgs)) {
                // Only successData goes on to upLoadComment, once the uploaded URLs have been
                // added to imgs. An upload error or failure shows the publish failure toast.
                mAlbumService.doUploadImgList(mBaseActivity, BizCodeEnum.COMMENT, localImgs, new UploadImgListCallBack() {
                    @Override
                    public void successData(List<String> data) {
                        imgs.addAll(data);
                        upLoadComment(singleScoreVoList, commentNum, imgs);
                    }

                    @Override
                    public void success(Map<String, String> resultMap, int successSize) {

                    }

                    @Override
                    public void onError(Throwable ex, int errorSize) {
                        publishErrorToast(ex);
                    }

                    @Override
                    public void fail(List<String> failPath, int failSize) {
                        publishErrorToast(null);
                    }
                });
            } else {
                // With no local files, the URLs found (possibly none) are sent as imgs.
                upLoadComment(singleScoreVoList, commentNum, imgs);
            }
        } else {
            AnalysisUtils.getInstance().setPreAnalysisData(sureView,
                    "com_send",
                    "mall_comment_send");
            // No imgs key is sent in this branch.
            upLoadComment(singleScoreVoList, commentNum, null);
        }
    }

    /**
     * Assembles the request from mContents and the split scores and routes it to edit or publish
     * according to mType.
     */
    private void upLoadComment(List<SingleScoreVo> mSingleScore, String mCommentScore, List<String> imgs) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("content", mContents);
        param.put("score", mCommentScore);

        param.put("single_score", mSingleScore);
        if (imgs != null) {
            param.put("imgs", imgs);
        }
        // Edit requests carry only the entry id; publish requests add order id, phase type, order
        // type, remark id and the picked date when there is one.
        if (TYPE_PUBLISH.equals(mType)) {
            param.put("remark_content_id", mRemarkContentId);
            mPresenter.editRemarkContent(param);
        } else {
            param.put("order_id", mOrderId);
            if (!TextUtils.isEmpty(mSelectTime)) {
                param.put("next_phase_time", mSelectTime);
            }
            param.put("type", mPhaseType);
            param.put("order_type", mOrderType);
            param.put("remark_id", mRemarkId);
            mPresenter.publishComment(param);
        }
    }

    @Override
    public void loadView(ContentVo result) {
        // The phase data decide whether the date row shows; a non-empty mNextName also makes a
        // date required in checkContents.
        if (result != null) {
            mPhaseType = result.getPhase_type();
            mNextName = result.getNext_name();
            mNextPrompt = result.getNext_prompt();
            if (!AbStringUtils.isNullOrEmpty(mNextName)) {
                mClPortion.setVisibility(View.VISIBLE);
                mLlSelectTime.setVisibility(View.VISIBLE);
                mTvNextName.setText(mNextName);
            } else {
                mClPortion.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(result.getLeading_words())) {
                mEtCommentContent.setHint(result.getLeading_words());
            }

            // With no template tags the tag area is hidden and checkContents requires five
            // characters.
            mImpressiongList = result.getImpression();
            if (AbPreconditions.checkNotEmptyList(mImpressiongList)) {
                CommentTagAdapter adapter = new CommentTagAdapter(mImpressiongList, mTagFlowLayout);
                mTagFlowLayout.setAdapter(adapter);
            } else {
                mTagFlowLayout.setVisibility(View.GONE);
            }
            // New comments start with an overall score of "5".
            List<SingleScoreVo> overAllRatings = initScore(result.
                    getSingle_score_values(), "5");
            initOverAllCommentDialog(overAllRatings);
        }
        // The form is revealed even when result is null.
        mClPublish.setVisibility(View.VISIBLE);

    }


    @Override
    public void loadViewDialog(List<CommentPublishData> commentPublishDatas) {
        // Shows a chooser with entry 0 on the order button and entry 1 on the shoot button;
        // choosing one hides the chooser and fills the form from that entry's content via
        // loadView.
        if (AbPreconditions.checkNotEmptyArray(new CommentPublishData[]{commentPublishDatas.get(0)})) {
            mCommentTvDd.setText(commentPublishDatas.get(0).getShow_name());
            AbViewUtils.setOnclickLis(mCommentTvDd, v -> {
                mCommentSelectStage.setVisibility(View.GONE);
                loadView(commentPublishDatas.get(0).getContent());
                AnalysisUtils.getInstance().setPreAnalysisData(mCommentTvDd,
                        "com_store");
            });
        }
        if (AbPreconditions.checkNotEmptyArray(new CommentPublishData[]{commentPublishDatas.get(1)})) {
            setText(mCommentTvPs, commentPublishDatas.get(1).getShow_name());
            setOnclickLis(mCommentTvPs, v -> {
                mCommentSelectStage.setVisibility(View.GONE);
                loadView(commentPublishDatas.get(1).getContent());
                AnalysisUtils.getInstance().setPreAnalysisData(mCommentTvPs,
                        "com_shoot");
            });
        }
        // Closing the chooser leaves the page.
        setOnclickLis(mCommentIvOx, v -> finish());
        mCommentSelectStage.setVisibility(View.VISIBLE);
        mClPublish.setVisibility(View.VISIBLE);
    }

    @Override
    public void publishSuccessJump(PublishResultVo data) {
        // After success two EventBus posts go out (a refresh event and a response with command
        // 602), then the returned link is opened and this page closes.
        AbToast.show(data.getMsg());
        EventBus.getDefault().post(new RefreshEvent(true));
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(602);
        EventBus.getDefault().post(baseResponse);
        CiwHelper.startActivity(mBaseActivity, data.getLink());
        finish();
    }

    @Override
    public void publishErrorToast(Throwable t) {
        // The error detail is ignored; one toast covers upload and publish failures.
        AbToast.show("发布失败 重新试试");
    }

    /**
     * 展示发布区域并显示错误页，点击后重新加载
     */
    @Override
    public void error(Throwable throwable) {
        // Reveals the form area and lets the error view retry through initData, which reruns the
        // load for the current mode.
        mClPublish.setVisibility(View.VISIBLE);
        mAbEmptyViewHelper.endRefreshNotList(throwable, v -> {
            initData();
        });
    }

    @Override
    public void remarkContentDetail(RemarkContentDetailResult result) {
        // Missing title info hides the header; otherwise the logo, name, date and price fill it,
        // each text only when non-empty.
        TitleInfoVo titleInfoVo = result.getTitle_info();
        if (titleInfoVo == null) {
            mClPortion.setVisibility(View.GONE);
        } else {
            mClPortion.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvStore)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setUrl(titleInfoVo.getLogo(), ImgCropRuleEnum.RULE_180)
                    .setCornerRadii(5).builder();
            if (!AbStringUtils.isNullOrEmpty(titleInfoVo.getTitle_name())) {
                setText(mTvStoreName, titleInfoVo.getTitle_name());
            }
            if (!AbStringUtils.isNullOrEmpty(titleInfoVo.getDate_time())) {
                setText(mTvTime, titleInfoVo.getDate_time());
            }
            if (!AbStringUtils.isNullOrEmpty(titleInfoVo.getPrice())) {
                mTvPrice.setText(titleInfoVo.getPrice());
            }
        }
        ContentInfoVo contentInfoVo = result.getContent_info();
        // The stored text goes into the field with the cursor at its end and the counter updated.
        if (AbStringUtils.isNullOrEmpty(contentInfoVo.getContent())) {
            mEtCommentContent.setText("");
        } else {
            mEtCommentContent.setText(contentInfoVo.getContent());
        }
        mEtCommentContent.setSelection(mEtCommentContent.getText().length());
        mTvTextCount.setText(getString(R.string.service_have_input, "" + mEtCommentContent.getText().length()));
        // Stored tags replace the impression list, and selections rebuild mTagContent exactly as
        // for new comments.
        mImpressiongList = contentInfoVo.getTags();
        if (AbPreconditions.checkNotEmptyList(mImpressiongList)) {
            CommentTagAdapter adapter = new CommentTagAdapter(mImpressiongList, mTagFlowLayout);
            mTagFlowLayout.setAdapter(adapter);
        } else {
            mTagFlowLayout.setVisibility(View.GONE);
        }
        // Stored images are added before the add cell, which is appended only while fewer than
        // nine entries exist.
        if (AbPreconditions.checkNotEmptyList(contentInfoVo.getImgs())) {
            mPaths.addAll(contentInfoVo.getImgs());
        }
        if (mPaths.size() < 9) {
            mPaths.add("");
        }
        mPublishPhotoAdapter.replaceAll(mPaths);
        List<SingleScoreVo> overAllRatings;
        // The rating dialog is seeded with the stored overall score.
        overAllRatings = initScore(contentInfoVo.getSingle_score_values(), contentInfoVo.getScore());
        initOverAllCommentDialog(overAllRatings);
        // Scrolls back to the top after the form is filled.
        mSvPublish.fullScroll(View.FOCUS_UP);
        mClPublish.setVisibility(View.VISIBLE);
    }

    /**
     * Inserts an overall entry with the given score at index 0 of the given list, creating one
     * when null, and returns it: [a, b] becomes [overall, a, b], which publishCommentSure splits
     * apart again. The passed list itself is modified.
     */
    private List<SingleScoreVo> initScore(List<SingleScoreVo> singleScoreVos, String score) {
        SingleScoreVo vo = new SingleScoreVo();
        vo.setName("总体评价");
        vo.setScore(score);
        if (singleScoreVos == null) {
            singleScoreVos = new ArrayList<>();
        }
        singleScoreVos.add(0, vo);
        return singleScoreVos;
    }

    /**
     * A new dialog replaces any earlier one; this activity is its listener, so its confirm reaches
     * publishCommentSure.
     */
    private void initOverAllCommentDialog(List<SingleScoreVo> mSingleScoreVoList) {
        mOverAllCommentDialog = new OverAllCommentDialog(this, this);
        mOverAllCommentDialog.setData(mSingleScoreVoList);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the field's text can scroll, the parent is asked not to intercept touches and is
        // released on ACTION_UP; returning false leaves normal EditText touch handling in place.
        if (v.getId() == R.id.et_comment_content) {
            if (canVericalScroll(mEtCommentContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound paddings;
     * equal heights return false, otherwise it returns true when scaleY exceeds 1 or is below the
     * difference minus one.
     */
    private boolean canVericalScroll(EditText editText) {
        //纵向缩放比例
        float scaleY = editText.getScaleY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scaleY > 1.0F) || (scaleY < (scrollDifference - 1));
    }


}
