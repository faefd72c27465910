/*
 * Shows the user's bound Alipay account: avatar, display name, real-name badge, masked id card
 * number, and a list of name, account and, if present, phone. Data comes from the route extra when
 * one was passed, otherwise from the presenter, whose success callback feeds handleAlipay. The
 * title-bar button confirms and then dials the service number. "Modify binding" requires a phone
 * on the account and opens a verification-code dialog with that phone and the current account. An
 * activity result for REQUEST_UPDATE_ALIPAY with RESULT_OK reloads the data.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.IdCardUtils;
import com.solletia.component.utils.IntentUtil;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.AlipayVo;
import com.solletia.mine.presenter.AlipayInfoPresenter;
import com.solletia.mine.ui.dialog.CheckVerificationCodeDialog;
import com.solletia.mine.ui.view.IAlipayInfoView;
import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付宝信息绑定页
 */
@Route(path = "/app/mine/AlipayInfoActivity")
public class AlipayInfoActivity extends JHBaseTitleActivity implements IAlipayInfoView {

    /**
     * When injected from the extra, the network load is skipped. Otherwise it is set in
     * onGetAlipayInfoSuccess, so it is still null if the user taps modify before that load
     * returns.
     */
    @Autowired(name = "KEY_ALIPAY_INFO")
    AlipayVo mAlipayVo;
    @BindView(R.id.iv_header)
    SimpleDraweeView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_real_name_tag)
    TextView mTvRealNameTag;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.tv_modify_the_binding)
    TextView tvModifyTheBinding;

    private AlipayInfoPresenter mAlipayInfoPresenter;
    /**
     * Created on the first click and reused afterwards. Phone and account are reset before every
     * show, so the dialog gets the current values.
     */
    private CheckVerificationCodeDialog mCheckVerificationCodeDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_alipay_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run before the mAlipayVo null check below, which decides whether to fetch.
        JHRoute.inject(this);
        mAlipayInfoPresenter = new AlipayInfoPresenter();

        mTitleBar.setTitle(R.string.alipay_account_bind);
        mTitleBar.setRightFirstImage(getCompatDrawable(mBaseActivity, R.drawable.ic_customer_service));
        mTitleBar.setRightFirstOnClick(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                new CommonDialog.Builder(AlipayInfoActivity.this)
                        .setContent(UserInfoPreference.getInstance().getServerTel()).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IntentUtil.dial(mContext, UserInfoPreference.getInstance().getServerTel());
                    }
                }).create().show();
            }
        });
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvHeader).setUrl(BaseApplication.mUserInfoVo.getAvatar(), null)
                .setRoundImage(true)
                .builder();


        // Null means no usable extra was injected, so the data is fetched from the server.
        if (mAlipayVo == null) {
            mAlipayInfoPresenter.getAlipayInfo(this);
        } else {
            handleAlipay(mAlipayVo);
        }
    }

    @Override
    public void initData() {
        AnalysisUtils.getInstance().setPreAnalysisData(tvModifyTheBinding, "change_binding");
        AnalysisUtils.getInstance().setPreAnalysisData(mTitleBar.getRightFirstTextView(), "phone_call");
    }

    /**
     * 处理支付宝数据
     */
    private void handleAlipay(AlipayVo alipayVo) {
        // Falls back to the account's username when the legalized name is empty.
        setText(mTvName, isEmpty(alipayVo.getLegalizeName()) ? BaseApplication.mUserInfoVo.getUname() : alipayVo.getLegalizeName());

        // The real-name badge shows only when legalizeSign equals 1.
        mTvRealNameTag.setVisibility(alipayVo.getLegalizeSign() == 1 ? View.VISIBLE : View.GONE);

        setText(mTvIdCard,
                IdCardUtils.hideCardCenter(alipayVo.getLegalizeIdcard()));

        List<AlipayInfoItemVo> listItems = new ArrayList<>();
        listItems.add(new AlipayInfoItemVo(getString(R.string.name), alipayVo.getLegalizeName()));
        listItems.add(new AlipayInfoItemVo(getString(R.string.alipay_account), alipayVo.getBindAlipayAccount()));
        // The phone row is added only when the user has a phone, so the list has two or three
        // rows.
        if (!isEmpty(BaseApplication.mUserInfoVo.getPhone())) {
            listItems.add(new AlipayInfoItemVo(getString(R.string.cellphone_number), BaseApplication.mUserInfoVo.getPhone()));
        }
        UniversalConverterFactory.createGeneric(new DataAdapter(listItems), mLlData);
    }

    @OnClick(R.id.tv_modify_the_binding)
    public void onViewClicked() {

        // The verification dialog is built around the user's phone, so without one the method
        // shows a toast and stops.
        if(isEmpty(BaseApplication.mUserInfoVo.getPhone())){
            showLongToast("请先绑定手机");
            return;
        }

        if (mCheckVerificationCodeDialog == null) {
            mCheckVerificationCodeDialog = new CheckVerificationCodeDialog(this);
        }
        mCheckVerificationCodeDialog.setPhone(BaseApplication.mUserInfoVo.getPhone());
        mCheckVerificationCodeDialog.setAlipayVo(mAlipayVo);
        mCheckVerificationCodeDialog.show();
    }

    @Override
    public void onGetAlipayInfoSuccess(HttpResult<AlipayVo> result) {
        // A null result or null data leaves the screen as it is.
        if (result == null || result.getData() == null) {
            return;
        }
        mAlipayVo = result.getData();
        handleAlipay(mAlipayVo);
    }

    @Override
    public void onGetAlipayInfoFailure(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful update result triggers a reload. Every other request or result code is
        // handled by super alone.
        if (requestCode == REQUEST_UPDATE_ALIPAY && resultCode == RESULT_OK) {
            mAlipayInfoPresenter.getAlipayInfo(this);

        }
    }

    public static final int REQUEST_ADD_ALIPAY = 1;
    public static final int REQUEST_UPDATE_ALIPAY = 2;

    /**
     * One label/value row of the account list.
     */
    public class AlipayInfoItemVo {
        public String title;
        public String content;

        AlipayInfoItemVo(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * Binds each row's title and content into the item_alipay_info layout.
     */
    public class DataAdapter extends ListBasedAdapter<AlipayInfoItemVo, ViewHolderHelper> {

        DataAdapter(List<AlipayInfoItemVo> data) {
            super(data);
            addItemLayout(R.layout.item_alipay_info);
        }

        @Override
        protected void onBindViewHolder(ViewHolderHelper helper, AlipayInfoItemVo data, int position) {
            helper.setText(R.id.tv_title, data.title);
            helper.setText(R.id.tv_content, data.content);
        }
    }

}
