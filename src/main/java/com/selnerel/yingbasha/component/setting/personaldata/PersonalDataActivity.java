/*
 * Runs the personal data screen, where the user edits name, gender, avatar and address and sees
 * baby status, while a presenter loads and saves the data through the PersonalDataVew callbacks.
 * Clicks are routed by view id in onClick, which opens dialogs, shows or hides the address panel,
 * or starts other screens, and onResume asks for user info each time the screen comes back. A new
 * avatar goes through onActivityResult: the image is cropped square into the file named by
 * Constants.PICTURE_TMPURL, compressed and uploaded, and the returned image id is then posted as
 * the avatar. Six quick taps on the header background open a dialog that rewrites
 * Settings.BASE_URL and saves it under "base_url".
 */
package com.selnerel.yingbasha.component.setting.personaldata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.UploadImageResult;
import com.selnerel.yingbasha.component.loading.BabySectionActivity;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.MyBabyListActivity;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.widget.PhotographDialog;
import com.selnerel.yingbasha.widget.crop.Crop;
import com.selnerel.yingbasha.widget.wheel.OnWheelChangedListener;
import com.selnerel.yingbasha.widget.wheel.WheelView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.common.Settings;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.BitmapUtil;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Also acts as the wheel listener for both address wheels, which onCreate registers, so each wheel
 * change ends up in onChanged.
 */
public class PersonalDataActivity extends BaseActivity implements PersonalDataVew,
        OnWheelChangedListener {
    @BindView(R.id.my_baby)
    LinearLayout myBaby;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.et_user_name)
    TextView mEtUserName;
    @BindView(R.id.mine_sex)
    TextView mine_sex;
    @BindView(R.id.id_province)
    WheelView mViewProvince;
    @BindView(R.id.id_city)
    WheelView mViewCity;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.person_image)
    SimpleDraweeView person_image;
    @BindView(R.id.address_layout)
    RelativeLayout address_layout;
    @BindView(R.id.address_address)
    TextView address_address;
    @BindView(R.id.address_image)
    ImageView address_image;
    @BindView(R.id.add_baby_btn)
    TextView addBabyBtn;
    @BindView(R.id.tv_baby_status)
    TextView tv_baby_status;
    @BindView(R.id.head_bg_layout)
    View head_bg_layout;
    @BindView(R.id.my_baby_status)
    TextView myBabyStatus;
    @BindView(R.id.ll_baby_status)
    LinearLayout ll_baby_status;

    /**
     * Assigned each time showApiDialog builds its view and used only inside that dialog.
     */
    private ListView urllist;
    /**
     * Created in onCreate before any click or wheel callback can fire, and every handler below
     * calls into it.
     */
    PersonalDataPresenterImpl personalDataPresenter;
    PhotographDialog photographDialog;

    /**
     * Candidate base URLs for the API dialog; the online and zhy buttons fill the edit box with
     * two of them directly.
     */
    private final String API_ON_LINE = "https://api.online.example";
    private final String API_PRE_ON_LINE = "http://api.preonline.example";
    private final String API_ZHY_ON_LINE = "http://api.dev1.example:20080";
    private final String API_HAPN_ON_LINE = "http://api.dev2.example:20080";
    /**
     * Rows of the URL list in the API dialog; a row position maps straight to list.get(position),
     * in the order onCreate adds them.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Numeric gender code: 0 until setSex or getSex runs, then 1 for "男" and 2 for "女" from
     * getSex, or the raw value passed to setSex.
     */
    int sex = 0;
    /**
     * Fixed tag for the avatar request, while the upload request uses the image file name as its
     * tag.
     */
    private String HttP_tag = "setlogo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_data_layout);
        ButterKnife.bind(this);
        setLeftBtnBroundground(R.drawable.arrow_left_finish);
        setMyTitle(R.string.personal_title);
        setMyTitleColor(R.color.white);
        setMyTitleBackGround(R.color.transparent);
        setTitleLineVisible(View.GONE);
        // Both wheels share this listener, and onChanged tells them apart by reference.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        photographDialog = new PhotographDialog(this);
        personalDataPresenter = new PersonalDataPresenterImpl(this);
        // Address data is requested once per creation, whereas user info is requested again on
        // every resume.
        personalDataPresenter.doAddress();
        // The order of these adds is the row order shown in the API dialog list.
        list.add(API_HAPN_ON_LINE);
        list.add(API_ON_LINE);
        list.add(API_ZHY_ON_LINE);
        list.add(API_PRE_ON_LINE);
    }


    @Override
    public void onLeftBtnClick(View view) {
        // When the presenter reports a change for the shown name and gender text, a dialog is
        // shown instead of finishing: the first listener, for "离开", dismisses and finishes, and
        // the second, for "取消", only cancels the dialog.
        if (personalDataPresenter.checkChange(mEtUserName.getText().toString(),
                mine_sex.getText().toString())) {
            DialogHelp.getDialogShow(baseActivity, "", getResources().getString(R
                            .string.mine_data_nosave), "离开", 0,
                    "取消", 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same unsaved-change check; passing null works because
        // onLeftBtnClick never reads its view.
        onLeftBtnClick(null);
    }

    @OnClick({R.id.rl_head, R.id.my_baby, R.id.ll_sex, R.id.et_user_name, R.id.head_bg_layout,
            R.id.ll_address, R.id.iv_delete, R.id.btn_confirm, R.id.address_image, R.id
            .btn_cancel, R.id.add_baby_btn, R.id.tv_baby_status, R.id.ll_baby_status})
    public void onClick(View view) {
        // Every id handled here must also appear in the @OnClick list above, or its clicks never
        // arrive.
        switch (view.getId()) {
            case R.id.rl_head:
                // A new dialog with the dim_dialog style is built on each tap, and setWindowParams
                // runs before show.
                PhotographDialog photographDialog = new PhotographDialog(baseActivity, R.style
                        .dim_dialog);
                photographDialog.setWindowParams();
                photographDialog.show();
                break;
            case R.id.ll_address:
                // The address panel is hidden again by address_image, btn_cancel, or savaAddress
                // after a save.
                address_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.address_image:
                address_layout.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                address_layout.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                // The panel stays open here and closes only when the presenter calls back
                // savaAddress.
                personalDataPresenter.saveAddress();
                break;
            case R.id.et_user_name:
                // Passes the shown name as the "user_name" extra; the screen is started without a
                // request code, so onActivityResult never gets the edited name.
                Intent intent = new Intent(this, ModifyUserNameActivity.class);
                intent.putExtra("user_name", mEtUserName.getText().toString());
                startActivity(intent);
                break;
            case R.id.head_bg_layout:
                // Each tap counts toward the six quick taps that open the API dialog.
                doClick();
                break;
            case R.id.iv_delete:
                // Only clears the shown text, so a later leave check compares an empty name.
                mEtUserName.setText("");
                break;
            case R.id.ll_sex:
                // The current gender label is handed over as text, not as the numeric sex field.
                personalDataPresenter.showSexSeletorDialog(mine_sex.getText().toString());
                break;
            case R.id.my_baby:
                goToActivity(MyBabyListActivity.class);
                break;
            case R.id.add_baby_btn:
                goToActivity(AddBabyActivity.class);
                break;
            case R.id.ll_baby_status:
                Intent intent1 = new Intent(this, BabySectionActivity.class);
                // The extra "notFristComeTag" is set to true for BabySectionActivity.
                intent1.putExtra("notFristComeTag", true);
                startActivity(intent1);
                break;
            case R.id.tv_baby_status:
                personalDataPresenter.clickBabyStatusBtn();
                break;
            default:
                break;
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens started in onClick.
        personalDataPresenter.doRequestUserInofo();
    }

    @Override
    public void setSex(int sex) {
        this.sex = sex;
        // Any value other than 1, such as 0 or 2, shows the "女" label.
        if (sex == 1) {   // sex==1 代表男
            mine_sex.setText("男");
        } else {
            mine_sex.setText("女");
        }
    }

    /**
     * Reverses setSex from the label: "男" gives 1 and "女" gives 2; any other text leaves sex
     * unchanged, so an empty label right after creation keeps 0.
     */
    public void getSex() {
        if ("男".equals(mine_sex.getText().toString())) {
            sex = 1;
        } else if ("女".equals(mine_sex.getText().toString())) {
            sex = 2;
        }
    }

    @Override
    public void savaAddress(String address) {
        // Presenter callback after a save: shows the chosen address and hides the wheel panel.
        address_address.setText(address);
        address_layout.setVisibility(View.GONE);
    }

    @Override
    public void setUserInfo(String name, String gender, String address, String avatarUrl) {
        // The placeholder drawable depends on gender; any value other than "男", null included,
        // gets woman_head.
        if ("男".equals(gender)) {
            FImage.displayImage(person_image, avatarUrl, R.drawable.man_head);
        } else {
            FImage.displayImage(person_image, avatarUrl, R.drawable.woman_head);
        }
        mEtUserName.setText(name);
        mine_sex.setText(gender);
        // Runs after the label is set so the numeric sex field matches it; for example, gender "男"
        // leaves sex at 1.
        getSex();
        address_address.setText(address);
    }

    @Override
    public void changeOperationStatusBtn(boolean visible, String text) {
        // Visibility and text are set independently, and a null text keeps the old label.
        if (visible) {
            tv_baby_status.setVisibility(View.VISIBLE);
        } else {
            tv_baby_status.setVisibility(View.GONE);
        }
        if (text != null) {
            tv_baby_status.setText(text);
        }
    }

    @Override
    public void changeBabyStatusLayout(String status) {
        myBabyStatus.setText(status);
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change asks the presenter to refresh the cities, and a city change passes on
        // the new wheel index.
        if (wheel == mViewProvince) {
            personalDataPresenter.updateCities();
        } else if (wheel == mViewCity) {
            personalDataPresenter.setCurrentCityName(newValue);
        }
    }

    /**
     * Branches are tested in order and all but the last need RESULT_OK, so a cancelled result for
     * any request code, 1000 and 1001 included, reaches the last branch and reopens the photo
     * dialog; other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result. The source path has to be built from PICTURE_TMPURL before that name is
        // replaced, because the new UUID name becomes the crop output that the Crop.REQUEST_CROP branch reads
        // back.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            File picture = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants
                    .PICTURE_TMPURL);
            // If the camera file is missing, nothing happens and PICTURE_TMPURL keeps its old
            // name.
            if (picture.exists()) {
                Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
                File pictureOut = new File(DirUtils.getInstance().getCacheUserAvatarPath(),
                        Constants.PICTURE_TMPURL);
                new Crop(Uri.fromFile(picture)).output(Uri.fromFile(pictureOut)).asSquare()
                        .start(baseActivity);
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The name is reset here and again just before the crop starts; only the second value
            // becomes the crop output.
            Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
            Uri uri = data.getData();
            String picture_path = null;
            // A "file" Uri gives its path directly, and a "content" Uri is looked up through its
            // "_data" column on the first row; any other scheme, a missing column or an empty
            // cursor leaves the path null, so no crop starts.
            if ("file".equals(uri.getScheme())) {
                picture_path = uri.getPath();
            } else if ("content".equals(uri.getScheme())) {
                Cursor cursor = baseActivity.getContentResolver().query(uri, null, null, null,
                        null);
                if (cursor != null) {
                    try {
                        int dataIndex = cursor.getColumnIndex("_data");
                        if (dataIndex >= 0 && cursor.moveToFirst()) {
                            picture_path = cursor.getString(dataIndex);
                        }
                    } finally {
                        // Closing in finally releases the cursor even when reading the row throws.
                        cursor.close();
                    }
                }
            }
            // A null or empty path, or a path whose file is gone, ends the branch without
            // cropping.
            if (picture_path != null && picture_path.length() > 0) {
                File picture = new File(picture_path);
                if (picture.exists()) {
                    // The crop output name is set right before the crop starts, so the Crop.REQUEST_CROP branch
                    // finds this exact file.
                    Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
                    File pictureOut = new File(DirUtils.getInstance().getCacheUserAvatarPath(),
                            Constants.PICTURE_TMPURL);
                    new Crop(Uri.fromFile(picture)).output(Uri.fromFile(pictureOut)).asSquare()
                            .start(baseActivity);
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // Reads the file named by the current PICTURE_TMPURL, which is the crop output named
            // just before Crop.start.
            File upload = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants
                    .PICTURE_TMPURL);
            if (upload.exists()) {
                upload = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants
                        .PICTURE_TMPURL);
                if (upload.exists()) {
                    // The upload starts only if the crop left the output file in place.
                    doUploadRequest(upload);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) { // 取消后重新显示图片选择的dialog
            // After a cancel, the image source dialog is shown again so the user can choose again.
            PhotographDialog photographDialog = new PhotographDialog(baseActivity, R.style
                    .dim_dialog);
            photographDialog.setWindowParams();
            photographDialog.show();
        }
    }

    //--------------------------------上传图片--------------------------------


    private void doUploadRequest(File f) {
        // Uploads a compressed copy of f, and if the reply passes the checks in doExecuteSuccess,
        // posts the returned image id through doRequestLogoHttp; failure and network errors both
        // toast "图片上传失败".
        GsonHttp<UploadImageResult> callback = new GsonHttp<UploadImageResult>
                (baseActivity, UploadImageResult.class) {

            @Override
            protected void doExecuteBackground(UploadImageResult result) {
                logger.e("background -- " + result.getErr());
            }

            @Override
            protected void doExecuteSuccess(UploadImageResult result) {
                if (result != null) {
                    logger.e("ok -- " + result.getErr());
                    // The second request is sent only when err equals this literal, data is
                    // non-null and img_id is non-empty; otherwise nothing more happens and no
                    // toast appears.
                    if (result.getErr().equals("hapn.ok")) {
                        if (result.getData() != null) {
                            if (!TextUtils.isEmpty(result.getData().getImg_id())) {
                                doRequestLogoHttp(result.getData().getImg_id());
                            }
                        }
                    }
                }
            }

            @Override
            protected void doExecuteFailed(UploadImageResult result) {
                if (result != null) {
                    logger.e("fail -- " + result.getErr());
                }
                showToast("图片上传失败");
            }

            @Override
            protected void doNetFailed() {
                showToast("图片上传失败");
            }
        };

        HttpBean httpBean = new HttpBean();
        // The tag is the file name, which differs for each pick because PICTURE_TMPURL holds a new
        // UUID.
        httpBean.setHttp_tag(f.getName());
        httpBean.setBaseUrl(Api.COMMON_UPLOAD_NIMAGE);
        httpBean.setPost(true);

        // The file returned by BitmapUtil.compressImageFromFile is what gets sent, not f itself.
        File bt = BitmapUtil.compressImageFromFile(f);

        httpBean.setFile(bt);
        new HttpTask(httpBean, callback, baseActivity, true);

    }


    /**
     * Posts the uploaded image id as "image_id"; on success with data it shows the origin image
     * and stores the small, medium and origin values in UserInfoPreference, and the other
     * callbacks do nothing.
     */
    void doRequestLogoHttp(String imgID) {
        GsonHttp<UploadAvatarResult> callback = new GsonHttp<UploadAvatarResult>
                (baseActivity, UploadAvatarResult.class) {
            @Override
            protected void doExecuteSuccess(UploadAvatarResult baseResult) {
                if (baseResult.getData() != null) {
                    FImage.displayImage(person_image, baseResult.getData().getOrigin(), false);
                    UserInfoPreference.getIntence().setUserLogo(baseResult.getData().getSmall(),
                            baseResult.getData().getMedium(), baseResult.getData().getOrigin());
                }
            }

            @Override
            protected void doExecuteBackground(UploadAvatarResult result) {

            }

            @Override
            protected void doExecuteFailed(UploadAvatarResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };

        HttpBean httpBean = new HttpBean();
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("image_id", imgID);
        httpBean.setBaseUrl(Api.MY_ACCOUNT_AVATAR);
        httpBean.setmPostData(data);
        httpBean.setHttp_tag(HttP_tag);
        httpBean.setPost(true);
        new HttpTask(httpBean, callback, baseActivity, true);
    }

    /**
     * Tap counter for the header background, reset to 0 two seconds after the first tap of a
     * burst.
     */
    private int index = 0;

    /**
     * Trace: the first tap sees 0, schedules the reset and moves index to 1; taps two to five only
     * count up to 5; a sixth tap within 2000 ms sees 5 and opens the dialog, and so does each
     * further tap before the reset.
     */
    private void doClick() {
        if (index == 0) {
            // This Handler is created from a click callback, so the reset runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = 0;
                }
            }, 2000);
        } else if (index >= 5) {
            showApiDialog();
        }

        index++;
    }

    private void showApiDialog() {
        View v = View.inflate(baseActivity, R.layout.reset_api_dialog, null);
        // Because the dialog is not cancelable, the back key and outside touches don't close it;
        // only the confirm and cancel buttons do.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        final EditText reset_edit = (EditText) v.findViewById(R.id.base_url_edit);
        // Starts from the current base URL, so confirming without edits stores the same value
        // again.
        reset_edit.setText(Settings.BASE_URL);

        TextView confirmBtn = (TextView) v.findViewById(R.id.confrim_btn);
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel_btn);
        TextView onlineBtn = (TextView) v.findViewById(R.id.online_btn);
        TextView zhyBtn = (TextView) v.findViewById(R.id.zhy_btn);

        urllist = (ListView) v.findViewById(R.id.urllist);
        urllist.setAdapter(new ArrayAdapter<>(baseActivity, android.R.layout
                .simple_expandable_list_item_1, list));
        // Tapping a row only fills the edit box; nothing is stored until confirm.
        urllist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reset_edit.setText(list.get(position));
            }
        });

        onlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset_edit.setText(API_ON_LINE);
            }
        });

        zhyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset_edit.setText(API_ZHY_ON_LINE);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = reset_edit.getText().toString();
                // Blank or whitespace-only input is not stored, but the dialog closes either way;
                // other input is stored exactly as typed, without trimming.
                if (str != null && str.trim().length() > 0) {
                    // Updates both the in-memory base URL and the persisted "base_url" preference.
                    Settings.BASE_URL = str;
                    UserInfoPreference.getIntence().setString("base_url", str);
                    showToast("修改成功");
                }
                alertDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Zero padding lets the inflated layout fill the dialog window.
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.show();
    }

}
