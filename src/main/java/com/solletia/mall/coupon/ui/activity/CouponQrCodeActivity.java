/*
 * Shows a user coupon as a scannable screen. initViews injects the coupon id from the launch
 * extras and creates the presenter. It also fetches an optional QR code service and wires the back
 * button. initData asks the presenter for that coupon's detail with this activity as the callback.
 * onGetCouponDetailSuccess fills the store logo, store name, QR image, minimum-spend rule,
 * validity range and usage notes. The QR image is drawn only when the service was found.
 */
package com.solletia.mall.coupon.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.service.QrCodeService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.coupon.presenter.CouponPresenter;
import com.solletia.mall.coupon.view.IUserCouponDetailView;
import com.solletia.mall.coupon.vo.UserCouponVo;
import com.norrorio.lib.statusbar.StatusBarCompat;

@Route(path = "/mall/coupon/CouponQrCodeActivity")
public class CouponQrCodeActivity extends JHBaseActivity implements IUserCouponDetailView {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R2.id.iv_coupon_qr_code)
    ImageView mIvCouponQrCode;
    @BindView(R2.id.ll_coupon_detail_top)
    LinearLayout mLlCouponDetailTop;
    @BindView(R2.id.tv_use_rules)
    TextView mTvUseRules;
    @BindView(R2.id.tv_validity)
    TextView mTvValidity;
    @BindView(R2.id.tv_instructions_for_use)
    TextView mTvInstructionsForUse;
    @BindView(R2.id.iv_logo)
    SimpleDraweeView mIvLogo;

    /**
     * Set from the KEY_COUPON_ID extra by JHRoute.inject and then sent to the presenter as the
     * coupon to load.
     */
    @Autowired(name = "KEY_COUPON_ID")
    long mUserCouponId;
    private CouponPresenter mCouponPresenter;

    private QrCodeService mQrCodeService;

    @Override
    public int layoutId() {
        return R.layout.mall_activity_coupon_qr_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarCompat.translucentStatusBar(getWindow(), true);
        // Must run before initData, which reads mUserCouponId for the request.
        JHRoute.inject(this);
        mCouponPresenter = new CouponPresenter();
        // The service is looked up by its simple class name and may be absent; the field then
        // stays null and no QR bitmap is ever drawn.
        Object service = ComponentManager.getInstance().getService(QrCodeService.class.getSimpleName());
        if (service != null) {
            mQrCodeService = (QrCodeService) service;
        }
        // The debouncing listener ignores rapid repeat taps, so back is not triggered twice.
        mIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // The result arrives through onGetCouponDetailSuccess or onGetCouponDetailFailure on this
        // activity.
        mCouponPresenter.getUserCouponDetail(mUserCouponId, this);
    }

    @Override
    public void onGetCouponDetailSuccess(HttpResult<UserCouponVo> data) {
        // With no payload the method returns early and every view keeps its layout text.
        if (data.getData() == null) {
            return;
        }

        UserCouponVo vo = data.getData();
        // The logo loads at 60dp square, rounded, with a transparent placeholder while it loads.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvLogo)
                .setUrl(vo.getStoreLogo(), AbDisplayUtil.dip2px(60.0F), AbDisplayUtil.dip2px(60.0F))
                .setPlaceHolder(R.color.transparent).setRoundImage(true).builder();

        setText(mTvCouponTitle, vo.getStoreName());

        // The QR bitmap is requested square, with the same pixel size for width and height.
        int imageSize = AbDisplayUtil.dip2px(150.0F);
        if (mQrCodeService != null) {
            Bitmap qrCodeBitmap = mQrCodeService.getQrcodeBitmap(vo.getCouponQrcode(), imageSize, imageSize, null);
            mIvCouponQrCode.setImageBitmap(qrCodeBitmap);
        }

        // For a minimum of 100 this reads 使用规则：满100元使用.
        setText(mTvUseRules, "使用规则：满" + vo.getCouponMinMoney() + "元使用");

        // Both times use the yyyy.MM.dd pattern and are joined by a hyphen with no spaces.
        String date = AbDateTimeUtils.getStringByFormat(vo.getCouponBeginTime(), "yyyy.MM.dd") + "-"
                + AbDateTimeUtils.getStringByFormat(vo.getCouponEndTime(), "yyyy.MM.dd");
        setText(mTvValidity, "有效期：" + date);

        // A null rule shows only the label, so the text never ends in the word null.
        setText(mTvInstructionsForUse, vo.getUseRule() == null ? "使用说明：" : "使用说明：" + vo.getUseRule());

    }

    @Override
    public void onGetCouponDetailFailure(Throwable e) {

    }
}
