/*
 * Shows the signed-in user's profile: a round avatar plus rows for nickname, phone, password and
 * shipping address, each row opening another screen by route path. onResume rebuilds the first
 * three rows from BaseApplication.mUserInfoVo and asks ShippingAddressPresenter for the default
 * address, whose callbacks put the address row at index 3. Tapping the header opens
 * SelectPhotoDialog; the picked file comes back through onActivityResult, is uploaded through
 * AlbumService, and the returned URL goes to UpdateUserInfoPresenter, whose success callback
 * stores and shows it. mAvatarUrl carries that URL from the upload callback to the success
 * callback.
 */
package com.solletia.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.imageselect.ImageHelper;
import com.solletia.component.utils.PhoneUtils;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.model.ShippingAddressWrap;
import com.solletia.mine.presenter.AlipayInfoPresenter;
import com.solletia.mine.presenter.ShippingAddressPresenter;
import com.solletia.mine.presenter.UpdateUserInfoPresenter;
import com.solletia.mine.ui.dialog.SelectPhotoDialog;
import com.solletia.mine.ui.view.IAlipayInfoView;
import com.solletia.mine.ui.view.IGetDefaultAddressView;
import com.solletia.mine.ui.view.IUpdateUserInfoView;
import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/app/mine/MyProfileActivity")
public class MyProfileActivity extends JHBaseTitleActivity implements IUpdateUserInfoView, IAlipayInfoView, IGetDefaultAddressView {


    @BindView(R.id.iv_header)
    SimpleDraweeView mIvHeader;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * Created on the first header tap and reused after that; onActivityResult returns early and
     * permission results are dropped while it is still null.
     */
    private SelectPhotoDialog mSelectPhotoDialog;
    /**
     * Stays null when ComponentManager has no service registered under AlbumService's simple name.
     */
    private AlbumService mAlbumService;
    private UpdateUserInfoPresenter mUpdateUserInfoPresenter;
    private ShippingAddressPresenter mShippingAddressPresenter;
    private AlipayInfoPresenter mAlipayInfoPresenter;
    /**
     * Replaced only when an Alipay reply carries a non-empty bound account; an unbound reply keeps
     * the previous value.
     */
    private AlipayVo mAlipayVo;
    /**
     * A new adapter is built on every onResume, and the address callbacks edit whichever adapter
     * is current at that moment.
     */
    private DataAdapter mDataAdapter;
    /**
     * Uploaded avatar URL, written in the upload success callback and read in
     * onUpdateUserInfoSuccess, so it has to be set before updateUserInfo is called.
     */
    String mAvatarUrl;

    @Override
    public int layoutId() {
        return R.layout.my_profilr_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mUpdateUserInfoPresenter = new UpdateUserInfoPresenter();
        mAlipayInfoPresenter = new AlipayInfoPresenter();
        mShippingAddressPresenter = new ShippingAddressPresenter();

        mTitleBar.setTitle(R.string.my_profile);

        //相册
        Object service = ComponentManager.getInstance().getService(AlbumService.class.getSimpleName());
        // The cast is done only for a non-null lookup result.
        if (service != null) {
            mAlbumService = (AlbumService) service;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume, so the address row is refreshed after returning from the shipping
        // address screen.
        mShippingAddressPresenter.getDefaultAddress(this);


        // The avatar is reloaded from the shared user info on each resume, drawn round and scaled
        // CENTER_INSIDE.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvHeader).setUrl(BaseApplication.mUserInfoVo.getAvatar(), null)
                .setRoundImage(true).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE).builder();


        // Row order is fixed: 0 nickname, 1 phone, 2 password, and the address row is inserted at
        // 3 later; the click handler in DataAdapter switches on these positions.
        List<ProfileData> profileDatas = new ArrayList<>();
        String unameOrNickName ;
        // Each status flag is true when the value is missing and a prompt is shown in its place,
        // and becomes ProfileData.selected; for example an empty uname gives the set_nickname text
        // with the flag true.
        boolean unameOrNickNameStatus = false;
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getUname())) {
            unameOrNickName = getString(R.string.set_nickname);
            unameOrNickNameStatus = true;
        } else {
            unameOrNickName = BaseApplication.mUserInfoVo.getUname();
        }

        String bindPhone ;
        boolean bindPhoneStatus = false;
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getPhone())) {
            bindPhone = getString(R.string.binding_phone);
            bindPhoneStatus = true;
        } else {
            bindPhone = PhoneUtils.hideMobileCenter(BaseApplication.mUserInfoVo.getPhone());
        }

        String hasPwd ;
        boolean hasPwdStatus = false;
        // The password itself is never shown: a set password appears as a fixed mask, and an unset
        // one as a prompt with the flag raised.
        if (BaseApplication.mUserInfoVo.isIs_set_pwd()) {
            hasPwd = "********";
        } else {
            hasPwd = "设置密码";
            hasPwdStatus = true;
        }

        profileDatas.add(new ProfileData(getString(R.string.nickname), unameOrNickName
                , unameOrNickNameStatus, "/app/mine/ModifyNicknameActivity"));
        profileDatas.add(new ProfileData(getString(R.string.binding_phone),bindPhone
                ,bindPhoneStatus, "/app/mine/BindPhoneActivity"));
        profileDatas.add(new ProfileData(getString(R.string.password)
                , hasPwd, hasPwdStatus, "/app/mine/SetPasswordActivity"));


        // The adapter is rebuilt from the current user info and connected to mLlData each time.
        mDataAdapter = new DataAdapter(profileDatas);
        UniversalConverterFactory.createGeneric(mDataAdapter, mLlData);
    }


    @OnClick({R.id.rl_header_wrap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header_wrap:
                // The analytics key is set before the dialog is shown.
                setPreAnalysisData(view, "mine_head");
                if (mSelectPhotoDialog == null) {
                    mSelectPhotoDialog = new SelectPhotoDialog(this);
                }
                mSelectPhotoDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after both the upload and updateUserInfo succeed; the result body is not read, and
     * mAvatarUrl is saved to UserInfoPreference and then shown as a circle image.
     */
    @Override
    public void onUpdateUserInfoSuccess(HttpResult<Object> result) {
        UserInfoPreference.getInstance().saveAvatar(mAvatarUrl);
        GlideImageLoader.create(mIvHeader).loadCircleImage(mAvatarUrl, 0);
    }

    @Override
    public void onUpdateUserInfoFailure(Throwable e) {


    }

    @Override
    public void onGetAlipayInfoSuccess(HttpResult<AlipayVo> result) {
        String alipay = "";
        // A missing result, missing data or empty bound account counts as unbound.
        if (result == null || result.getData() == null || isEmpty(result.getData().getBindAlipayAccount())) {
            alipay = getString(R.string.binding_alipay_to_mention_faster);
        } else {
            mAlipayVo = result.getData();
            alipay = getString(R.string.bound);
        }

        //移除上次添加的视图
        if (mDataAdapter.size() == 5) {
            mDataAdapter.remove(4);
        }

        // The root layout is made visible once the Alipay reply arrives.
        mLlRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetAlipayInfoFailure(Throwable e) {

    }

    @Override
    public void onGetDefaultAddressSuccess(HttpResult<ShippingAddressWrap> result) {
        // Whatever row sits at index 3 is removed before the new one goes in, so repeated replies
        // on the same adapter don't stack address rows; with only the three rows from onResume,
        // size is 3 and nothing is removed.
        if (mDataAdapter.size() >= 4) {
            mDataAdapter.remove(3);
        }

        // A missing result, data or addr, or an empty address text, shows the add-address prompt
        // with the flag set; otherwise the address text is shown unflagged. Both rows route to the
        // shipping address screen.
        if (result == null || result.getData() == null || result.getData().getAddr() == null
                || isEmpty(result.getData().getAddr().getAddress())) {
            mDataAdapter.add(3, new ProfileData(getString(R.string.shipping_address)
                    , getString(R.string.add_address), true, "/app/mine/ShippingAddressActivity"));

        } else {
            mDataAdapter.add(3, new ProfileData(getString(R.string.shipping_address)
                    , result.getData().getAddr().getAddress(), false, "/app/mine/ShippingAddressActivity"));
        }
    }

    @Override
    public void onGetDefaultAddressFailure(Throwable e) {
        // On failure the row at index 3 is replaced with the same add-address prompt as an empty
        // reply.
        if (mDataAdapter.size() >= 4) {
            mDataAdapter.remove(3);
        }
        mDataAdapter.add(3, new ProfileData(getString(R.string.shipping_address)
                , getString(R.string.add_address), true, "/app/mine/ShippingAddressActivity"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the dialog exists, i.e. after a header tap; the dialog
        // turns the result into a File and calls AfterGetFile.
        if (mSelectPhotoDialog == null) {
            return;
        }
        mSelectPhotoDialog.onActivityResult(requestCode, resultCode, data, new ImageHelper.OnGetFileListener() {
            @Override
            public void AfterGetFile(final File file) {
                mSelectPhotoDialog.dismiss();
                // The upload takes a list of paths, so the single file's absolute path is wrapped
                // in one.
                List<String> urlList = new ArrayList<>();
                urlList.add(file.getAbsolutePath());
                mAlbumService.doUploadImgList(mContext, BizCodeEnum.AVATAR, urlList, new UploadImgListCallBack() {
                    @Override
                    public void successData(List<String> successDatas) {
                    }

                    @Override
                    public void success(Map<String, String> successMap, int requestCode) {
                        // The success map is read by the file's name, not its full path; the URL
                        // found there, or null if the key is absent, is sent as the avatar with
                        // null for the other two arguments.
                        mAvatarUrl = successMap.get(file.getName());
                        mUpdateUserInfoPresenter.updateUserInfo(null, null, mAvatarUrl, MyProfileActivity.this);
                    }

                    @Override
                    public void fail(List<String> failPaths, int requestCode) {
                        // Both failure paths show the same toast and leave the avatar and
                        // mAvatarUrl as they were.
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onError(Throwable e, int requestCode) {
                        showToast("图片上传失败");
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the dialog only if it has been created.
        if (mSelectPhotoDialog != null) {
            mSelectPhotoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }




    /**
     * Binds ProfileData rows with item_profile; the click action is chosen by row position, not by
     * the row's path.
     */
    public class DataAdapter extends ListBasedAdapter<ProfileData, ViewHolderHelper> {
        DataAdapter(List<ProfileData> data) {
            super(data);
            addItemLayout(R.layout.item_profile);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper viewHolderHelper, final ProfileData profileData, final int position) {
            //默认移除最后一条横线 除了第五条数据  支付有可能为空
            if (position == 4) {
                viewHolderHelper.setVisibility(R.id.line, View.VISIBLE);
            } else {
                viewHolderHelper.setVisibility(R.id.line, View.GONE);
            }

            // tv_prompt's selected state follows profileData.selected, so the placeholder prompts
            // are marked.
            viewHolderHelper.setText(R.id.tv_title, profileData.title)
                    .setText(R.id.tv_prompt, profileData.prompt)
                    .setSelected(R.id.tv_prompt, profileData.selected)
                    .setOnItemClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            switch (position) {
                                case 0:
                                    setPreAnalysisData(v, "mine_name");
                                    // The nickname screen gets the current prompt under
                                    // KEY_NICKNAME; when no name is set, that is the set_nickname
                                    // text.
                                    JHRoute.start(profileData.toPath, "KEY_NICKNAME", profileData.prompt);
                                    break;
                                case 1:
                                    setPreAnalysisData(v, "mine_phone");
                                    // selected means no phone is bound, which opens the bind
                                    // screen with type -1; a bound phone opens the same screen
                                    // with type 0. toPath is not used here.
                                    if (profileData.selected) {
                                        JHRoute.start("/app/mine/BindPhoneActivity", "KEY_BIND_PHONE_TYPE", -1);
                                    } else {
                                        JHRoute.start("/app/mine/BindPhoneActivity", "KEY_BIND_PHONE_TYPE", 0);
                                    }
                                    break;
                                case 2:
                                    setPreAnalysisData(v, "mine_pwd");
                                    // The password screen needs a bound phone; without one a long
                                    // toast is shown and nothing opens.
                                    if (isEmpty(BaseApplication.mUserInfoVo.getPhone())) {
                                        showLongToast("请先绑定手机");
                                        return;
                                    }
                                    // KEY_TYPE is 1 when a password is set (selected false) and 0
                                    // when none is set (selected true).
                                    JHRoute.start(profileData.toPath, "KEY_TYPE", !profileData.selected ? 1 : 0);
                                    break;
                                case 3:
                                    setPreAnalysisData(v, "mine_address");
                                    // The address row opens its path with no extras.
                                    JHRoute.start(profileData.toPath);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * One profile row: label, shown value or prompt, route path, and the flag marking the prompt
     * state; its fields are public and read directly by DataAdapter.
     */
    public class ProfileData {
        public String title;
        public String prompt;
        public String toPath;
        public boolean selected;

        public ProfileData(String title, String prompt, boolean selected, String toPath) {
            this.title = title;
            this.prompt = prompt;
            this.toPath = toPath;
            this.selected = selected;
        }
    }
}
