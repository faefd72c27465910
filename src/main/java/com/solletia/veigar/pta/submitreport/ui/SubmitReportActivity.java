/*
 * Drives the trial report form for a new or an edited report: an overall rating, three or four
 * star scores chosen by deliverFlag, a title, a body, up to nine photos, an optional video and
 * three detail rows with text and an image. initData asks the presenter for the product and, when
 * editing, the saved report, which the view callbacks then load into the form. Picked media comes
 * back through onActivityResult and goes to the presenter for upload, and completeImg or
 * uploadVideoSuccess store the resulting server paths or video id. submit validates the form and
 * passes one map to the presenter, and isClickSubmit turns on live error styling.
 */
package com.solletia.veigar.pta.submitreport.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.MyTextWatch;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.keyboard.KeyboardHeightProvider;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.submitreport.adapter.ChooseImgAdapter;
import com.solletia.veigar.pta.submitreport.model.OverAllEvaluateImg;
import com.solletia.veigar.pta.submitreport.model.TestReportEditVo;
import com.solletia.veigar.pta.submitreport.model.TrialProduct;
import com.solletia.veigar.pta.submitreport.oss.OssVoucherVo;
import com.solletia.veigar.pta.submitreport.presenter.SubmitReportPresenter;
import com.solletia.veigar.pta.submitreport.view.SubmitReportView;
import com.solletia.veigar.pta.utils.AppUtil;
import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 提交试用报告
 */
@Route(path = "/pta/SubmitReportActivity")
public class SubmitReportActivity extends JHBaseTitleActivity
        implements SubmitReportView {
    //是否为新增
    @Autowired(name = "is_new")
    boolean isNew;
    //报告id
    @Autowired(name = "report_id")
    long reportId;
    //0-毫材、1-专柜
    @Autowired(name = "deliverFlag")
    int deliverFlag;
    //userApplyId
    @Autowired(name = "userApplyId")
    long userApplyId;

    @BindView(R.id.sdv_product)
    SimpleDraweeView mProductSdv;
    @BindView(R.id.tv_product_title)
    TextView mProductTitle;
    @BindView(R.id.tv_nowprice)
    TextView mNowPriceTv;
    @BindView(R.id.tv_originprice)
    TextView mOriginPriceTv;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_title)
    EditText mReportTitleEt;
    @BindView(R.id.et_content)
    EditText mEvaluateContentEt;
    @BindView(R.id.rl_root)
    LinearLayout mRlRoot;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;
    @BindView(R.id.ratingBar_1)
    StarBar mRatingBar1;
    @BindView(R.id.ratingBar_2)
    StarBar mRatingBar2;
    @BindView(R.id.ratingBar_3)
    StarBar mRatingBar3;
    @BindView(R.id.ratingBar_4)
    StarBar mRatingBar4;
    @BindView(R.id.iv_play)
    ImageView mPlayIv;
    @BindView(R.id.tv_title_no_fill_in_tip)
    TextView mReportTitleNoFillTv;
    @BindView(R.id.tv_content_no_fill_in_tip)
    TextView mContentNoFillInTip;
    @BindView(R.id.tv_score_title_1)
    TextView mScoreTitleTv1;
    @BindView(R.id.tv_score_title_2)
    TextView mScoreTitleTv2;
    @BindView(R.id.tv_score_title_3)
    TextView mScoreTitleTv3;
    @BindView(R.id.tv_score_title_4)
    TextView mScoreTitleTv4;
    @BindView(R.id.evaluate_score_tip_tv)
    TextView mEvaluateScoreTipTv;
    @BindView(R.id.title_length_tip)
    TextView mTitleLengthTip;
    @BindView(R.id.content_length_tip)
    TextView mContentLengthTip;
    @BindView(R.id.particulars_evaluate_tip_tv)
    TextView mParticularsEvaluateTipTv;
    @BindView(R.id.upload_img_tip_tv)
    TextView mUploadImgTipTv;
    @BindView(R.id.ll_4)
    LinearLayout mEvaluateLl4;
    @BindView(R.id.sdv_add_video)
    SimpleDraweeView mUploadVideoIv;
    @BindView(R.id.rl_delete)
    RelativeLayout mDeleteRl;
    @BindView(R.id.rl_video_img)
    RelativeLayout mVideoImgRl;
    @BindView(R.id.rv_list)
    RecyclerView mImageRv;
    @BindView(R.id.particulars_ll)
    LinearLayout mParticularsLl;
    private SubmitReportPresenter mPresenter;
    /**
     * Sent as evaluationLevel only when above zero, and submit stops with a toast while it is
     * still 0.
     */
    private int evaluateLevel = 0;//评价 0未选择 1差评 2中评 3好评
    private ChooseImgAdapter mChooseImgAdapter;
    /**
     * Local paths of photos picked in this session, not counting images loaded from the saved
     * report. The list is passed back to the picker as its preselection and to the uploader, and
     * its indices equal adapter positions minus the count of existing images.
     */
    private ArrayList<String> mPaths = new ArrayList();//选择的图片
    /**
     * Holds the same picked photos as objects carrying their measured size. After an upload
     * completeImg swaps in server paths and prepends the existing images, so from then on its
     * indices match the adapter's.
     */
    private ArrayList<OverAllEvaluateImg> mOverAllEvaluateImgs = new ArrayList();//图片对象
    /**
     * Images loaded from the saved report when editing. They already carry server paths, count
     * against the nine-photo limit, and are what submit sends when no new photos are held.
     */
    private ArrayList<OverAllEvaluateImg> mOverAllEvaluateImgsExistence = new ArrayList();//已经上传的图片对象
    private ParticularsAdapter mParticularsAdapter;//细节评价
    private KeyboardHeightProvider mKeyboardHeightProvider;
    private long productId;//商品id
    /**
     * Stays 0 until an upload succeeds or the saved report has a video. submit only sends it when
     * it is above 0, and the delete tap resets it to 0.
     */
    private long videoId;//视频id
    private String videoPath;//视频本地地址
    private MyTextWatch mTitleEtTextWatch;
    private MyTextWatch mContentEtTextWatch;
    /**
     * These two request codes tell apart the pickers this screen starts with an explicit code. The
     * overall photo picker returns under PhotoPickerConfig.REQUEST_CODE instead.
     */
    private final int REQUEST_VIDEO_CODE = 100;
    private final int REQUEST_IMG_CODE = 99;
    /**
     * Nothing in this class adds to this list, so each detail image pick starts with no
     * preselection.
     */
    private ArrayList<String> mParticularsPaths = new ArrayList<>();//待操作的评论图片地址
    /**
     * Row of the detail list whose image is being picked. It is set just before that picker opens
     * and read in completeImg to store the uploaded path in the same row.
     */
    private int particularsImgPosition = -1;//选择图片的下标
    /**
     * Size of the last detail image picked. It is measured locally before upload and copied into
     * the row together with its server path.
     */
    private int particularsImgWidth;//评论图宽
    private int particularsImgHeight;//评论图高

    /**
     * 判断keyBoard是否弹起
     */
    View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSubmitTv.getLayoutParams();
            // Compares the root's new bottom edge with the old one. A drop of more than 1px, as
            // the root shrinks for the keyboard, hides the submit bar with zero height, and a rise
            // of more than 1px restores it to 50dp. A change of at most 1px keeps the current
            // height.
            if (bottom - oldBottom < -1) {//键盘弹起
                layoutParams.height = 0;
            } else if (bottom - oldBottom > 1) {
                layoutParams.height = AbDisplayUtil.dip2px(50);
            }
            mSubmitTv.setLayoutParams(layoutParams);
        }
    };

    @Override
    public int layoutId() {
        return R.layout.pta_activity_submit_report;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Fills isNew, reportId, deliverFlag and userApplyId from the intent, so it has to run
        // before deliverFlag is read further down this method.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitle("试用报告");
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            Log.e("TAG", "checkedId=" + radioGroup.getCheckedRadioButtonId());
            // Any checked id other than the good and medium buttons maps to 1, the poor rating.
            if (i == R.id.rb_good) {
                evaluateLevel = 3;
            } else if (i == R.id.rb_medium) {
                evaluateLevel = 2;
            } else {
                evaluateLevel = 1;
            }
        });

        GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
        GradientDrawable drawable2 = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
        //初始化视频位置
        mUploadVideoIv.setImageResource(R.drawable.pta_icon_add_video_default);
        // The three grid cells share the screen width left after 75dp of spacing. Example: if the
        // screen is 1080px and dip2px(75) returns 225, imgWidth is (1080 - 225) / 3 = 285.
        int imgWidth = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(75)) / 3;
        mUploadVideoIv.getLayoutParams().height = imgWidth;
        mUploadVideoIv.getLayoutParams().width = imgWidth;
        // The container is 9dp larger than the thumbnail in both directions, leaving room around
        // the thumbnail inside it.
        mVideoImgRl.getLayoutParams().height = AbDisplayUtil.dip2px(9) + imgWidth;
        mVideoImgRl.getLayoutParams().width = AbDisplayUtil.dip2px(9) + imgWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayIv.getLayoutParams();
        // Centres the 43dp play icon over the thumbnail, with the top pushed down by the same 9dp.
        // With imgWidth 285, dip2px(43) = 129 and dip2px(9) = 27, the left margin is (285 - 129) /
        // 2 = 78 and the top margin is 78 + 27 = 105.
        layoutParams
                .setMargins((imgWidth - AbDisplayUtil.dip2px(43)) / 2, (imgWidth - AbDisplayUtil.dip2px(43)) / 2
                        + AbDisplayUtil.dip2px(9), 0, 0);
        mPlayIv.setLayoutParams(layoutParams);

        mEvaluateContentEt.setBackground(drawable);
        mReportTitleEt.setBackground(drawable2);
        // Both fields get a fresh emoji filter, and typing or pasting a blocked character inserts
        // nothing.
        mReportTitleEt.setFilters(new InputFilter[]{getInputFilter()});
        mEvaluateContentEt.setFilters(new InputFilter[]{getInputFilter()});
        int[] colors = {mContext.getResources().getColor(R.color.pta_ff62a0), mContext
                .getResources().getColor(R.color.pta_ffa0c6)};//分别为开始颜色，结束颜色
        // BOTTOM_TOP places colors[0] (pta_ff62a0) at the bottom of the submit bar and colors[1]
        // (pta_ffa0c6) at the top.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        mSubmitTv.setBackground(gradientDrawable);
        //图片上传初始化
        initChooseImg();
        //输入框监听
        addListener();
        //点击事件
        onClick();
        //细节评价列表
        handleMenu1();

        // deliverFlag 0 shows three score rows and hides the fourth, and any other value shows all
        // four with different titles. submit and the edit loader use the same split to choose the
        // score keys.
        if (deliverFlag == 0) {//毫材
            mScoreTitleTv1.setText("性价比");
            mScoreTitleTv2.setText("包装");
            mScoreTitleTv3.setText("使用感");
            mEvaluateLl4.setVisibility(View.GONE);
        } else {//专柜
            mScoreTitleTv1.setText("性价比");
            mScoreTitleTv2.setText("专业度");
            mScoreTitleTv3.setText("便利性");
            mScoreTitleTv4.setText("服务态度");
            mEvaluateLl4.setVisibility(View.VISIBLE);
        }

        // Whole-star marks are requested for all four bars, and submit still casts each mark to
        // int before sending it.
        mRatingBar1.setIntegerMark(true);
        mRatingBar2.setIntegerMark(true);
        mRatingBar3.setIntegerMark(true);
        mRatingBar4.setIntegerMark(true);
        // Score-title colours react to star changes only after the first submit tap: a zero mark
        // turns the title red and any other mark grey. Before that tap, submit is what paints
        // them.
        mRatingBar1.setOnStarChangeListener(star -> {
            if (isClickSubmit) {
                if (star == 0) {
                    mScoreTitleTv1.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
                } else {
                    mScoreTitleTv1.setTextColor(getResources().getColor(R.color.service_cl_666666));
                }
            }
        });
        mRatingBar2.setOnStarChangeListener(star -> {
            if (isClickSubmit) {
                if (star == 0) {
                    mScoreTitleTv2.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
                } else {
                    mScoreTitleTv2.setTextColor(getResources().getColor(R.color.service_cl_666666));
                }
            }
        });
        mRatingBar3.setOnStarChangeListener(star -> {
            if (isClickSubmit) {
                if (star == 0) {
                    mScoreTitleTv3.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
                } else {
                    mScoreTitleTv3.setTextColor(getResources().getColor(R.color.service_cl_666666));
                }
            }
        });
        // The fourth bar gets a live listener only when deliverFlag is exactly 1.
        if (deliverFlag == 1) {
            mRatingBar4.setOnStarChangeListener(star -> {
                if (isClickSubmit) {
                    if (star == 0) {
                        mScoreTitleTv4.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
                    } else {
                        mScoreTitleTv4.setTextColor(getResources().getColor(R.color.service_cl_666666));
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // Product details are requested on every launch, and the saved report is fetched by
        // reportId only when isNew is false.
        mPresenter = new SubmitReportPresenter(this);
        mPresenter.getTrialProduct(userApplyId);
        if (!isNew) {//去编辑的报告
            mPresenter.getTestReportEditDetail(reportId);
        }
    }

    /**
     * 屏蔽表情
     */
    private InputFilter getInputFilter() {
        InputFilter emoji = new InputFilter() {
            Pattern pattern = Pattern.compile(
                    "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {
                // The pattern is matched against the whole inserted chunk, covering the listed
                // surrogate-pair ranges and U+2600 to U+27FF. A match drops the entire chunk and
                // shows a toast, while returning null keeps the input as typed. For example,
                // pasting "ok" followed by an emoji inserts nothing at all.
                Matcher emojiMatcher = pattern.matcher(source);
                if (emojiMatcher.find()) {
                    AbToast.show("不支持表情！");
                    return "";
                }
                return null;
            }
        };
        return emoji;
    }

    private void addListener() {
        mTitleEtTextWatch = new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length out of 30, for example "12/30", on every
                // change.
                mTitleLengthTip.setText(mReportTitleEt.getText().toString().length() + "/30");
                if (isClickSubmit) {
                    GradientDrawable drawable;
                    // Red border and hint appear only once submit was tapped and the title is
                    // shorter than 5 characters. For example, 4 characters shows the error and
                    // typing a fifth clears it.
                    if (mReportTitleEt.getText().toString().length() < 5) {
                        mReportTitleNoFillTv.setVisibility(View.VISIBLE);
                        drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                                .setStroke(1, R.color.service_cl_FF0000)
                                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
                    } else {
                        mReportTitleNoFillTv.setVisibility(View.GONE);
                        drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
                    }
                    mReportTitleEt.setBackground(drawable);
                }
            }
        };
        mContentEtTextWatch = new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length out of 1000 on every change.
                mContentLengthTip.setText(mEvaluateContentEt.getText().toString().length() + "/1000");
                if (isClickSubmit) {
                    GradientDrawable drawable;
                    // After the submit tap, fewer than 20 characters shows the red border and
                    // hint. For example, 19 characters shows the error and a twentieth clears it.
                    if (mEvaluateContentEt.getText().toString().length() < 20) {
                        mContentNoFillInTip.setVisibility(View.VISIBLE);
                        drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                                .setStroke(1, R.color.service_cl_FF0000)
                                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
                    } else {
                        mContentNoFillInTip.setVisibility(View.GONE);
                        drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
                    }
                    mEvaluateContentEt.setBackground(drawable);
                }
            }
        };
        mEvaluateContentEt.addTextChangedListener(mContentEtTextWatch);
        mReportTitleEt.addTextChangedListener(mTitleEtTextWatch);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == PhotoPickerConfig.REQUEST_CODE && resultCode == RESULT_OK) {
            // The picker returns the full selection, including photos preselected from mPaths, so
            // both lists are rebuilt rather than appended to. Sizes are read from the local files
            // before upload, and the 0 passed to uploadImg sends the result to the overall branch
            // of completeImg.
            mPaths.clear();
            List<String> mResults = data.getStringArrayListExtra("SELECTED_PHOTOS");
            mPaths.addAll(mResults);
            mOverAllEvaluateImgs.clear();
            for (String path : mPaths) {
                Size imageSize = AppUtil.getImageSize(path);
                OverAllEvaluateImg img = new OverAllEvaluateImg();
                img.setImgWidth(imageSize.getWidth());
                img.setImgHeight(imageSize.getHeight());
                img.setOverallEvaluationImg(path);
                mOverAllEvaluateImgs.add(img);
            }
            mPresenter.uploadImg(mPaths, 0);
        } else if (requestCode == REQUEST_VIDEO_CODE) { //选取视频的 Request Code
            // Reads the file path and byte size of the picked item through the content resolver.
            // Only a path whose type contains "video" and whose size is under 100MB starts the
            // upload, by requesting credentials first. For example, 104857600 bytes is exactly
            // 100.0MB and is refused.
            Uri originalUri = data.getData();  //获得视频或图片的原始路径
            Cursor cursor = null;
            ContentResolver cr = getContentResolver();
            try {
                cursor = cr.query(originalUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    if (AppUtil.getFileType(videoPath).contains("video")) {
                        long videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        if (videoSize / (1024 * 1024f) < 100) {
                            mPresenter.getVoucherByAppkey();
                        } else {
                            AbToast.show("视频大小不超过100MB");
                        }
                    } else {
                        AbToast.show("请选择视频文件");
                    }
                }
            } catch (Exception e) {
                // Any failure reading the cursor, such as a missing column, only shows a toast,
                // and the finally block closes the cursor on every path.
                e.printStackTrace();
                AbToast.show("视频读取失败");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (requestCode == REQUEST_IMG_CODE) {
            // Only the first path is measured because this picker is started with a count of 1.
            // The tag 1 sends the upload result to the detail-row branch of completeImg.
            if (!isEmpty(data.getStringArrayListExtra("SELECTED_PHOTOS"))) {
                Size imageSize = AppUtil.getImageSize(data.getStringArrayListExtra("SELECTED_PHOTOS").get(0));
                particularsImgWidth = imageSize.getWidth();
                particularsImgHeight = imageSize.getHeight();
                mPresenter.uploadImg(data.getStringArrayListExtra("SELECTED_PHOTOS"), 1);
            }
        }
    }

    /**
     * Storage permissions checked before any photo or video picker is opened.
     */
    public static final String[] STORAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 初始化选择图片适配器
     */
    private void initChooseImg() {
        // The grid has three columns and starts with one sentinel item whose path is "1", which
        // stands for the add slot. Code below re-adds the sentinel as the last entry whenever the
        // grid drops under nine images and it is missing.
        mChooseImgAdapter = new ChooseImgAdapter(mContext);
        RecyclerBuild<OverAllEvaluateImg> mRecyclerBuild = new RecyclerBuild(mImageRv);
        mRecyclerBuild.bindAdapter(mChooseImgAdapter, true).setGridLayoutNoScroll(3);
        OverAllEvaluateImg img = new OverAllEvaluateImg();
        img.setOverallEvaluationImg("1");
        mChooseImgAdapter.add(img);
        mRecyclerBuild.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener<OverAllEvaluateImg>() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                AbRxPermission.checkPermissions(SubmitReportActivity.this, new RxCallBack() {
                    @Override
                    public void onOk() {
                        // The picker allows nine photos minus those already saved on the report,
                        // so 4 existing leaves room for 5. It preselects mPaths so earlier picks
                        // stay chosen.
                        PhotoPickerConfig.builder()
                                .setGridColumnCount(4)
                                .setPhotoCount(!isEmpty(mOverAllEvaluateImgsExistence) ?
                                        9 - mOverAllEvaluateImgsExistence.size() : 9)
                                .setSelected(mPaths)
                                .setShowCamera(true)
                                .start(SubmitReportActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeverAsk(Activity activity, String message) {

                    }
                }, STORAGE);
            }
        });

        mChooseImgAdapter.onClick(new ChooseImgAdapter.CallBack() {
            @Override
            public void setOnClickListener(int position) {
                mChooseImgAdapter.remove(position);
                // A position after the existing images is a new photo: its mPaths index is the
                // position minus the existing count, while mOverAllEvaluateImgs shares adapter
                // positions. Example: with 2 existing and 3 new, deleting position 3 removes
                // mPaths[1] and mOverAllEvaluateImgs[3].
                if (position > mOverAllEvaluateImgsExistence.size() - 1) {//删除的不包含已经上传的
                    mPaths.remove(position - mOverAllEvaluateImgsExistence.size());
                    mOverAllEvaluateImgs.remove(position);
                    // The sentinel is re-added only if the last adapter item is not already the
                    // sentinel, so it never appears twice.
                    if (mOverAllEvaluateImgs.size() < 9) {//不包含+号删除时
                        if (!mChooseImgAdapter.getList().
                                get(mChooseImgAdapter.getList().size() - 1).getOverallEvaluationImg().equals("1")) {
                            OverAllEvaluateImg img = new OverAllEvaluateImg();
                            img.setOverallEvaluationImg("1");
                            mChooseImgAdapter.add(img);
                        }
                    }
                } else {
                    // Deleting a saved image removes it from the existing list and removes that
                    // same object from the combined list, leaving mPaths untouched.
                    mOverAllEvaluateImgs.remove(mOverAllEvaluateImgsExistence.remove(position));
                    if (mOverAllEvaluateImgsExistence.size() < 9) {//不包含+号删除时
                        if (!mChooseImgAdapter.getList().
                                get(mChooseImgAdapter.getList().size() - 1).getOverallEvaluationImg().equals("1")) {
                            OverAllEvaluateImg img = new OverAllEvaluateImg();
                            img.setOverallEvaluationImg("1");
                            mChooseImgAdapter.add(img);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the title and content watchers that addListener attached.
        if (mTitleEtTextWatch != null) {
            mReportTitleEt.removeTextChangedListener(mTitleEtTextWatch);
        }
        if (mContentEtTextWatch != null) {
            mEvaluateContentEt.removeTextChangedListener(mContentEtTextWatch);
        }
    }

    @Override
    public void completeImg(Map<String, String> map, List<String> part, int position) {
        // Tag 0 is the overall photo list. Every picked path and image whose path contains an
        // entry of part is dropped. Each remaining local path that contains a map key is then
        // replaced by that key's value.
        if (position == 0) {//整体
            if (!isEmpty(part)) {//去掉上传失败的图片
                Iterator<String> it = mPaths.iterator();
                while (it.hasNext()) {
                    String x = it.next();
                    for (String y : part) {
                        if (x.contains(y)) {
                            it.remove();
                            break;
                        }
                    }
                }
                Iterator<OverAllEvaluateImg> imgIt = mOverAllEvaluateImgs.iterator();
                while (imgIt.hasNext()) {
                    OverAllEvaluateImg img = imgIt.next();
                    for (String y : part) {
                        if (img.getOverallEvaluationImg().contains(y)) {
                            imgIt.remove();
                            break;
                        }
                    }
                }
            }
            for (Map.Entry<String, String> item : map.entrySet()) {//给已上传的列表赋值服务器路径
                for (OverAllEvaluateImg img : mOverAllEvaluateImgs) {
                    if (img.getOverallEvaluationImg().contains(item.getKey())) {
                        img.setOverallEvaluationImg(item.getValue());
                    }
                }
            }
            // The adapter is refilled only when some new image survives, with the existing images
            // prepended first. The sentinel is appended unless exactly nine images are shown. If
            // every upload in the batch failed, the adapter keeps its previous items.
            if (AbPreconditions.checkNotEmptyList(mOverAllEvaluateImgs)) {
                //自己上传的加上已经存在的上传才完整
                if (AbPreconditions.checkNotEmptyList(mOverAllEvaluateImgsExistence)) {
                    mOverAllEvaluateImgs.addAll(0, mOverAllEvaluateImgsExistence);
                }
                mChooseImgAdapter.replaceAll(mOverAllEvaluateImgs);
                if (mOverAllEvaluateImgs.size() != 9) {//不包含+号删除时
                    if (!mChooseImgAdapter.getList().
                            get(mChooseImgAdapter.getList().size() - 1).getOverallEvaluationImg().equals("1")) {
                        OverAllEvaluateImg img = new OverAllEvaluateImg();
                        img.setOverallEvaluationImg("1");
                        mChooseImgAdapter.add(img);
                    }
                }
            }
        } else if (position == 1) {//评论
            // Tag 1 is a detail row. The value of the last map entry becomes that row's image, and
            // an empty map leaves the path empty. The row is the one recorded in
            // particularsImgPosition when its picker was opened.
            String path = "";
            for (Map.Entry<String, String> item : map.entrySet()) {//给已上传的列表赋值服务器路径
                path = item.getValue();
            }
            mParticularsAdapter.getList().get(particularsImgPosition).setReportImg(path);
            mParticularsAdapter.getList().get(particularsImgPosition).setImgWidth(particularsImgWidth);
            mParticularsAdapter.getList().get(particularsImgPosition).setImgHeight(particularsImgHeight);
            mParticularsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTrialProductSuccess(TrialProduct trialProduct) {
        // Strikes through the original price and fills the product card.
        mOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginPriceTv.setText(AbStringUtils.nullOrString(trialProduct.getPrice()));
        mNowPriceTv.setText(AbStringUtils.nullOrString(trialProduct.getActivityPrice()));
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(mProductSdv)
                .setUrl(trialProduct.getProductImg(),
                        AbDisplayUtil.dip2px(70), AbDisplayUtil.dip2px(70))
                .setCornerRadii(5)
                .setPlaceHolder(R.color.service_cl_E5E5E5).builder();
        mProductTitle.setText(AbStringUtils.nullOrString(trialProduct.getTrialProductName()));
        // Storing productId enables the product-row tap, which does nothing while productId is
        // still 0.
        productId = trialProduct.getTrialProductId();
    }

    @Override
    public void submitSuccess(String id) {
        // An empty id keeps the screen open. Otherwise the method posts a BaseResponse with cmd
        // 100 on the default EventBus, opens the report detail with the parsed id and finishes
        // this activity.
        if (isEmpty(id)) {
            return;
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setCmd(100);
        EventBus.getDefault().post(baseResponse);
        ARouter.getInstance()
                .build("/pta/TestReportDetailActivity")
                .withLong("report_id", ParseUtil.parseLong(id))
                .navigation();
        finish();
    }

    @Override
    public void getTestReportEditDetailSuccess(TestReportEditVo vo) {
        if (vo == null) {
            return;
        }
        // Saved images replace the adapter contents, and the sentinel is appended unless there are
        // exactly nine.
        if (!isEmpty(vo.getOverallEvaluationImgList())) {
            mOverAllEvaluateImgsExistence.clear();
            mOverAllEvaluateImgsExistence.addAll(vo.getOverallEvaluationImgList());
            mChooseImgAdapter.replaceAll(mOverAllEvaluateImgsExistence);
            if (mOverAllEvaluateImgsExistence.size() != 9) {//不包含+号删除时
                if (!mChooseImgAdapter.getList().
                        get(mChooseImgAdapter.getList().size() - 1).getOverallEvaluationImg().equals("1")) {
                    OverAllEvaluateImg img = new OverAllEvaluateImg();
                    img.setOverallEvaluationImg("1");
                    mChooseImgAdapter.add(img);
                }
            }
        }
        //1是差评、2中评、3是好评
        String evaluationLevel = vo.getEvaluationLevel();
        // Checking a button fires the listener set in initViews, which updates evaluateLevel.
        // Values other than "1", "2" and "3" leave the group unchecked and evaluateLevel at 0.
        switch (evaluationLevel) {
            case "1":
                mRadioGroup.check(R.id.rb_poor);
                break;
            case "2":
                mRadioGroup.check(R.id.rb_medium);
                break;
            case "3":
                mRadioGroup.check(R.id.rb_good);
                break;
        }
        // Each score string is parsed into the bar that matches the layout deliverFlag chose,
        // using the same key-to-bar mapping that submit sends.
        if (deliverFlag == 0) {//毫材
            mRatingBar1.setStarMark(ParseUtil.parseFloat(vo.getCostPerformance()));
            mRatingBar2.setStarMark(ParseUtil.parseFloat(vo.getPackaging()));
            mRatingBar3.setStarMark(ParseUtil.parseFloat(vo.getUseSense()));
        } else {//专柜购买
            mRatingBar1.setStarMark(ParseUtil.parseFloat(vo.getCostPerformance()));
            mRatingBar2.setStarMark(ParseUtil.parseFloat(vo.getProfessional()));
            mRatingBar3.setStarMark(ParseUtil.parseFloat(vo.getConvenicence()));
            mRatingBar4.setStarMark(ParseUtil.parseFloat(vo.getServiceAttitude()));
        }

        // An empty saved title or body leaves its field and counter as they were.
        if (!AbStringUtils.isNullOrEmpty(vo.getReportTitle())) {
            mReportTitleEt.setText(vo.getReportTitle());
            mTitleLengthTip.setText(vo.getReportTitle().length() + "/30");
        }
        if (!AbStringUtils.isNullOrEmpty(vo.getOverallEvaluation())) {
            mEvaluateContentEt.setText(vo.getOverallEvaluation());
            mContentLengthTip.setText(vo.getOverallEvaluation().length() + "/1000");
        }
        if (vo.getOverallEvaluationVideo() != null) {
            if (!isEmpty(vo.getOverallEvaluationVideo().getImgUrl())) {
                // The thumbnail is requested at the container size, which is the grid cell from
                // initViews plus 9dp. With the figures used there, that is 285 + 27 = 312.
                int imgWidth = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(75)) / 3;
                imgWidth += AbDisplayUtil.dip2px(9);
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder(mUploadVideoIv)
                        .setUrl(vo.getOverallEvaluationVideo().getImgUrl(),
                                imgWidth, imgWidth)
                        .setPlaceHolder(R.color.service_cl_E5E5E5).builder();
            }
            // Only a video id, not a thumbnail alone, shows the play and delete controls and makes
            // submit include the video.
            if (!isEmpty(vo.getOverallEvaluationVideo().getVideoId())) {
                mPlayIv.setVisibility(View.VISIBLE);
                mDeleteRl.setVisibility(View.VISIBLE);
                videoId = ParseUtil.parseLong(vo.getOverallEvaluationVideo().getVideoId());
            }
        }
        // Saved detail entries replace the three blank rows from handleMenu1. submit later
        // requires exactly three filled rows.
        if (!isEmpty(vo.getSpecificEvaluationList())) {
            if (mParticularsAdapter != null) {
                mParticularsAdapter.clear();
                mParticularsAdapter.tryToAddAllAndNotify(vo.getSpecificEvaluationList());
            }
        }
    }

    /**
     * Shows the local video file as the thumbnail when its path is known, reveals the play and
     * delete controls, records the id that submit sends and dismisses the request dialog.
     */
    @Override
    public void uploadVideoSuccess(long video) {
        if (!isEmpty(videoPath)) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mUploadVideoIv)
                    .setUrl(FrescoLoaderUtils.getInstance().getFileUrl(videoPath), null)
                    .builder();
        }
        mDeleteRl.setVisibility(View.VISIBLE);
        mPlayIv.setVisibility(View.VISIBLE);
        videoId = video;
        dismissRequestDialog();
    }

    /**
     * Hides the video controls and dismisses the dialog, and leaves videoId unchanged.
     */
    @Override
    public void uploadVideoFail() {
        mDeleteRl.setVisibility(View.GONE);
        mPlayIv.setVisibility(View.GONE);
        dismissRequestDialog();
    }

    /**
     * Second step of the video upload: the credentials, the path kept in videoPath and the
     * credential's video id are handed to uploadOss.
     */
    @Override
    public void getAppKeySuccess(OssVoucherVo ossVoucherVo) {
        mPresenter.uploadOss(ossVoucherVo, videoPath, ossVoucherVo.getVideoId());
    }

    private void onClick() {
        // Each of the four views gets a click stream that keeps the first tap and drops repeats
        // within the next 600ms. The stream is composed with the base class's
        // bindToLifecycleDestroy transformer and passes the view to handleClick.
        int[] ids = new int[]{R.id.sdv_add_video, R.id.tv_submit, R.id.rl_product, R.id.rl_delete};
        for (int id : ids) {
            View view = findViewById(id);
            RxView.clicks(view)
                    .compose(bindToLifecycleDestroy())
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new AppSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            handleClick(view);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * 点击事件处理
     */
    private void handleClick(View view) {
        int id = view.getId();
        // The system picker for external video opens only after storage permission is granted, and
        // cancel or never-ask do nothing.
        if (id == R.id.sdv_add_video) {//添加视频
            AbRxPermission.checkPermissions(SubmitReportActivity.this, new RxCallBack() {
                @Override
                public void onOk() {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_VIDEO_CODE);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onNeverAsk(Activity activity, String message) {

                }
            }, STORAGE);

        } else if (id == R.id.tv_submit) {//提交
            submit();
        } else if (id == R.id.rl_product) {//跳转至试用活动详情
            // productId stays 0 until the product details arrive, so earlier taps are ignored. It
            // is passed to the detail screen as a string extra.
            if (productId > 0) {
                ARouter.getInstance()
                        .build("/pta/TestActivityDetailActivity")
                        .withString("activityProductId", productId + "")
                        .navigation();
            }
        } else if (id == R.id.rl_delete) {//视频删除
            // Deleting only resets local state, and videoId 0 keeps the video out of the submitted
            // map.
            mUploadVideoIv.setImageResource(R.drawable.pta_icon_add_video_default);
            mPlayIv.setVisibility(View.GONE);
            mDeleteRl.setVisibility(View.GONE);
            videoId = 0;
        }
    }

    /**
     * 细节评价列表
     */
    private void handleMenu1() {
        // Three blank entries make the three detail rows that submit requires to be filled.
        List<TestReportEditVo.SpecificEvaluationListBean> items1 = new ArrayList<>();
        items1.add(new TestReportEditVo.SpecificEvaluationListBean());
        items1.add(new TestReportEditVo.SpecificEvaluationListBean());
        items1.add(new TestReportEditVo.SpecificEvaluationListBean());
        mParticularsAdapter = new ParticularsAdapter(items1);
        UniversalConverterFactory.createGeneric(mParticularsAdapter, mParticularsLl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached only while the screen is resumed. onPause removes it, so
        // resuming again does not register it twice.
        if (mOnLayoutChangeListener != null) {
            mRlRoot.addOnLayoutChangeListener(mOnLayoutChangeListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOnLayoutChangeListener != null) {
            mRlRoot.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        }
    }

    /**
     * Set on the first submit tap and never cleared. From then on, the watchers, star listeners
     * and row binding show error styling live.
     */
    private boolean isClickSubmit = false;//是否点击了提交

    /**
     * 提交报告
     */
    private void submit() {
        // The flag is set first so the rebinding below draws empty detail rows in their error
        // state. Watchers are removed before notifyDataSetChanged because every bind registers a
        // new one in listenerMap.
        isClickSubmit = true;
        HashMap<String, Object> params = new HashMap<>();
        mParticularsAdapter.removeAllListener();
        mParticularsAdapter.notifyDataSetChanged();
        // The detail hint shows when any row is empty.
        mParticularsEvaluateTipTv.setVisibility(particularsIsEmpty() ? View.VISIBLE : View.GONE);
        if (evaluateLevel > 0) {
            params.put("evaluationLevel", evaluateLevel);
        }
        // Every error indicator is painted before any check returns, so all missing fields show at
        // once. The toasts below report only the first failure, in this order: rating, scores,
        // title, body, photos, details.
        if (mRatingBar1.getStarMark() > 0) {
            mScoreTitleTv1.setTextColor(getResources().getColor(R.color.service_cl_333333));
        } else {
            mScoreTitleTv1.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
        }
        if (mRatingBar2.getStarMark() > 0) {
            mScoreTitleTv2.setTextColor(getResources().getColor(R.color.service_cl_333333));
        } else {
            mScoreTitleTv2.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
        }
        if (mRatingBar3.getStarMark() > 0) {
            mScoreTitleTv3.setTextColor(getResources().getColor(R.color.service_cl_333333));
        } else {
            mScoreTitleTv3.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
        }
        // The fourth title is coloured even when deliverFlag is 0 and its row is hidden.
        if (mRatingBar4.getStarMark() > 0) {
            mScoreTitleTv4.setTextColor(getResources().getColor(R.color.service_cl_333333));
        } else {
            mScoreTitleTv4.setTextColor(getResources().getColor(R.color.service_cl_FF0000));
        }
        if (deliverFlag == 0) {//毫材
            if (mRatingBar1.getStarMark() > 0
                    && mRatingBar2.getStarMark() > 0
                    && mRatingBar3.getStarMark() > 0) {
                mEvaluateScoreTipTv.setVisibility(View.GONE);
            } else {
                mEvaluateScoreTipTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRatingBar1.getStarMark() > 0
                    && mRatingBar2.getStarMark() > 0
                    && mRatingBar3.getStarMark() > 0
                    && mRatingBar4.getStarMark() > 0) {
                mEvaluateScoreTipTv.setVisibility(View.GONE);
            } else {
                mEvaluateScoreTipTv.setVisibility(View.VISIBLE);
            }
        }
        if (mReportTitleEt.getText().toString().length() < 5) {
            GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                    .setStroke(1, R.color.service_cl_FF0000)
                    .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
            mReportTitleEt.setBackground(drawable);
            mReportTitleNoFillTv.setVisibility(View.VISIBLE);
        } else {
            GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                    .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
            mReportTitleEt.setBackground(drawable);
            mReportTitleNoFillTv.setVisibility(View.GONE);
        }
        if (mEvaluateContentEt.getText().toString().length() < 20) {
            GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                    .setStroke(1, R.color.service_cl_FF0000)
                    .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
            mEvaluateContentEt.setBackground(drawable);
            mContentNoFillInTip.setVisibility(View.VISIBLE);
        } else {
            GradientDrawable drawable = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                    .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
            mEvaluateContentEt.setBackground(drawable);
            mContentNoFillInTip.setVisibility(View.GONE);
        }
        // The grid count includes the sentinel, so more than one item means at least one photo is
        // shown.
        mUploadImgTipTv.setTextColor(getResources().getColor(mChooseImgAdapter.getList().size() > 1 ?
                R.color.service_cl_999999 : R.color.service_cl_FF0000));
        if (evaluateLevel == 0) {
            AbToast.show("请填写评价");
            return;
        }

        if (deliverFlag == 0) {//毫材
            if (mRatingBar1.getStarMark() == 0
                    || mRatingBar2.getStarMark() == 0
                    || mRatingBar3.getStarMark() == 0) {
                AbToast.show("请填写产品评分");
                return;
            }
        } else {
            if (mRatingBar1.getStarMark() == 0
                    || mRatingBar2.getStarMark() == 0
                    || mRatingBar3.getStarMark() == 0
                    || mRatingBar4.getStarMark() == 0) {
                AbToast.show("请填写产品评分");
                return;
            }
        }

        if (mReportTitleEt.getText().toString().length() < 5) {
            AbToast.show("请填写报告标题");
            return;
        }
        if (mEvaluateContentEt.getText().toString().length() < 20) {
            AbToast.show("请填写整体评价");
            return;
        }
        if (mChooseImgAdapter.getList().size() <= 1) {
            AbToast.show("请上传图片");
            return;
        }

        // There must be exactly three detail entries, and none may be empty by the bean's own
        // isEmpty check.
        if (isEmpty(mParticularsAdapter.getList())
                || mParticularsAdapter.getList().size() != 3
                || mParticularsAdapter.getList().get(0).isEmpty()
                || mParticularsAdapter.getList().get(1).isEmpty()
                || mParticularsAdapter.getList().get(2).isEmpty()) {
            AbToast.show("请填写细节评价");
            return;
        }

        // Star marks are sent as whole numbers under keys chosen by deliverFlag, so a mark of 4.0
        // is sent as 4.
        if (deliverFlag == 0) {//毫材
            params.put("costPerformance", (int) mRatingBar1.getStarMark());
            params.put("packaging", (int) mRatingBar2.getStarMark());
            params.put("useSense", (int) mRatingBar3.getStarMark());
        } else {
            params.put("costPerformance", (int) mRatingBar1.getStarMark());
            params.put("professional", (int) mRatingBar2.getStarMark());
            params.put("convenicence", (int) mRatingBar3.getStarMark());
            params.put("serviceAttitude", (int) mRatingBar4.getStarMark());
        }

        params.put("reportTitle", mReportTitleEt.getText().toString());
        params.put("overallEvaluation", mEvaluateContentEt.getText().toString());
        // After completeImg, mOverAllEvaluateImgs holds the existing and new images with server
        // paths, and it is sent whenever it has items. Otherwise only the saved images are sent.
        if (!isEmpty(mOverAllEvaluateImgs)) {
            params.put("overallEvaluationImgList", mOverAllEvaluateImgs);
        } else {
            params.put("overallEvaluationImgList", mOverAllEvaluateImgsExistence);
        }
        params.put("specificEvaluationList", mParticularsAdapter.getList());
        // reportId is added only when it is above 0. reportStatus 1 and userApplyId are included
        // every time.
        if (reportId > 0) {
            params.put("reportId", reportId);
        }
        params.put("reportStatus", 1);
        params.put("userApplyId", userApplyId);
        if (videoId > 0) {
            params.put("overallEvaluationVideo", videoId);
        }
        mPresenter.submitTestReport(params);
    }

    /**
     * Returns true at the first blank entry, and an empty list yields false.
     */
    private boolean particularsIsEmpty() {
        boolean isEmpty = false;
        for (TestReportEditVo.SpecificEvaluationListBean bean : mParticularsAdapter.getList()) {
            if (bean.isEmpty()) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * 点击键盘外隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, the keyboard is hidden when a text field has focus and the touch
        // lands outside it. The event is then dispatched normally either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, event)) {
                AppUtil.hideKeyboard(view.getWindowToken(), mContext);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Compares the touch with the field's window bounds using strict inequalities, so a touch
     * exactly on an edge counts as outside. A non-EditText view, including null, returns false.
     * Example: for a field at (40,300) sized 200x80, a touch at (100,350) keeps the keyboard and a
     * touch at (100,390) hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 细节评价
     */
    public class ParticularsAdapter
            extends ListBasedAdapterWrap<TestReportEditVo.SpecificEvaluationListBean, ViewHolderHelper> {
        /**
         * Keeps one watcher per EditText. A reused field has its old watcher removed on rebind,
         * and submit clears the whole map.
         */
        private HashMap<EditText, MyTextWatch> listenerMap = new HashMap<>();

        ParticularsAdapter(List<TestReportEditVo.SpecificEvaluationListBean> list) {
            super(list);
            addItemLayout(R.layout.pta_adapter_particulars_evaluate_item);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolderHelper holder,
                TestReportEditVo.SpecificEvaluationListBean data, int position) {
            SimpleDraweeView sdvIv = holder.getView(R.id.sdv_particulars_evaluate_img);
            ImageView ivDelete = holder.getView(R.id.iv_delete);
            EditText et_particulars_content = holder.getView(R.id.et_particulars_content);
            TextView tv_particulars_length_tip = holder.getView(R.id.tv_particulars_length_tip);
            // A row without an image shows a placeholder that becomes the no-image error icon once
            // submit was tapped. The delete icon shows only when the row has an image.
            if (isEmpty(data.getReportImg())) {
                sdvIv.setImageResource(isClickSubmit ? R.drawable.pta_icon_no_choose_img_default :
                        R.drawable.pta_icon_choose_img_default);
                ivDelete.setVisibility(View.GONE);
            } else {
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder(sdvIv)
                        .setUrl(data.getReportImg(),
                                AbDisplayUtil.dip2px(65), AbDisplayUtil.dip2px(65))
                        .builder();
                ivDelete.setVisibility(View.VISIBLE);
            }
            GradientDrawable drawable;
            // A description of 20 or more characters gets a plain background. A shorter one gets a
            // red border, but only after the submit tap.
            if (AbStringUtils.nullOrString(data.getReportDesc()).length() >= 20) {
                drawable = new AbDrawableUtil(SubmitReportActivity.this.mContext).setShape(GradientDrawable.RECTANGLE)
                        .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
            } else {
                drawable = isClickSubmit ? new AbDrawableUtil(SubmitReportActivity.this.mContext).setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.service_cl_FF0000)
                        .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build() :
                        new AbDrawableUtil(SubmitReportActivity.this.mContext).setShape(GradientDrawable.RECTANGLE)
                                .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
            }
            et_particulars_content.setBackground(drawable);
            // The watcher from the previous bind captured an earlier row's bean. Removing it
            // before setText stops it from copying this row's text into that bean.
            et_particulars_content.removeTextChangedListener(listenerMap.get(et_particulars_content));
            if (!isEmpty(data.getReportDesc())) {
                et_particulars_content.setText(data.getReportDesc());
                tv_particulars_length_tip
                        .setText(et_particulars_content.getText().toString().length() + "/1000");
            }
            et_particulars_content.setFilters(new InputFilter[]{getInputFilter()});
            MyTextWatch watcher = new MyTextWatch() {
                @Override
                public void afterTextChanged(Editable s) {
                    tv_particulars_length_tip.setText(et_particulars_content.getText().toString()
                            .length() + "/1000");
                    // Typed text is written straight into the row's bean, and submit sends these
                    // beans as specificEvaluationList.
                    data.setReportDesc(et_particulars_content.getText().toString());
                    if (isClickSubmit) {
                        GradientDrawable drawable1;
                        // After the submit tap, every keystroke rechecks all three rows, so this
                        // field's border and the hint reflect whether all rows are filled, not
                        // just this one.
                        if (!isEmpty(mParticularsAdapter.getList())
                                && mParticularsAdapter.getList().size() == 3
                                && !mParticularsAdapter.getList().get(0).isEmpty()
                                && !mParticularsAdapter.getList().get(1).isEmpty()
                                && !mParticularsAdapter.getList().get(2).isEmpty()) {
                            mParticularsEvaluateTipTv.setVisibility(View.GONE);
                            drawable1 = new AbDrawableUtil(SubmitReportActivity.this.mContext).setShape(GradientDrawable.RECTANGLE)
                                    .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5).build();
                        } else {
                            mParticularsEvaluateTipTv.setVisibility(View.VISIBLE);
                            drawable1 = new AbDrawableUtil(SubmitReportActivity.this.mContext).setShape(GradientDrawable.RECTANGLE)
                                    .setStroke(1, R.color.service_cl_FF0000)
                                    .setBackgroundColor(R.color.service_cl_F5F5F5).setCornerRadii(5)
                                    .build();
                        }
                        et_particulars_content.setBackground(drawable1);
                    }
                }
            };
            et_particulars_content.addTextChangedListener(watcher);
            listenerMap.put(et_particulars_content, watcher);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the path and rebinding brings the placeholder and hidden delete
                    // icon back.
                    data.setReportImg("");
                    notifyDataSetChanged();
                }
            });

            sdvIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbRxPermission.checkPermissions(SubmitReportActivity.this, new RxCallBack() {
                        @Override
                        public void onOk() {
                            // The row position is stored before the picker opens so completeImg
                            // knows which bean gets the uploaded image. The picker allows one
                            // photo and returns under REQUEST_IMG_CODE.
                            particularsImgPosition = position;
                            PhotoPickerConfig.builder()
                                    .setGridColumnCount(4)
                                    .setPhotoCount(1)
                                    .setSelected(mParticularsPaths)
                                    .setShowCamera(true)
                                    .start(SubmitReportActivity.this, REQUEST_IMG_CODE);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onNeverAsk(Activity activity, String message) {

                        }
                    }, STORAGE);
                }
            });
        }

        /**
         * Detaches every watcher and empties the map, and the next bind of each row registers new
         * ones.
         */
        public void removeAllListener() {
            for (EditText key : listenerMap.keySet()) {
                Log.e("<<<", key.toString() + "---------" + listenerMap.get(key).toString());
                key.removeTextChangedListener(listenerMap.get(key));
            }
            listenerMap.clear();
        }
    }

}
