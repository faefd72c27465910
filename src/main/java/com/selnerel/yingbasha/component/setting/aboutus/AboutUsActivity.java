/*
 * Shows the about-us screen: the app name with its version, a QR code built from a link, a tips
 * line and a share button. Data comes from an AboutUsResult passed in the launching intent under
 * "aboutus". If that is missing or has no data, an AboutUsPresenter request supplies it instead,
 * and its success calls back into the same show methods. shareToFriend fills a ShareContent that
 * the share button checks before handing it to CommonShare.
 */
package com.selnerel.yingbasha.component.setting.aboutus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.share.CommonShare;
import com.selnerel.yingbasha.share.ShareContent;
import com.selnerel.yingbasha.utils.QRCodeUtils;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.activity.TitleBaseActivity;
import com.obrirex.hunbasha.utils.PackageMangerUtil;

public class AboutUsActivity extends TitleBaseActivity implements AboutUsView {
    @BindView(R.id.qr_code_image)
    SimpleDraweeView qrCodeImage;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.app_name_version)
    TextView appNameVersion;

    @BindView(R.id.share_btn)
    TextView shareBtn;
    private CommonShare commonShare;
    private ShareContent mShareContent;
    /**
     * Fully opaque black as an ARGB int, passed to createQRCode.
     */
    private static final int BLACK = 0xff000000;
    /**
     * Created only when the intent carries no usable result.
     */
    private AboutUsPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_about_us_layout);
        ButterKnife.bind(this);

        setMyTitle(R.string.about_us_title);
        appNameVersion.setText("婴芭莎V" + PackageMangerUtil.getAppVersionName(BaseApplication.getInstance()));
        // Must exist before any click reaches onViewClicked, which hands it the share content.
        commonShare = new CommonShare(this, R.style.dim_dialog);//初始化分享菜单

        AboutUsResult usResult= (AboutUsResult) getIntent().getSerializableExtra("aboutus");
        // A missing extra, or an extra without data, triggers a network fetch. Otherwise the
        // passed result is shown directly with the same empty checks the presenter uses, so both
        // paths render alike.
        if(usResult==null||usResult.getData()==null){
            presenter=new AboutUsPresenter(this);
            presenter.getData();
        }else{
            AboutUsResult.DataBean data= usResult.getData();
            if(data.getAbout_us()!=null){
                if(!TextUtil.isEmpty(data.getAbout_us().getLink())){
                    showQRCode(data.getAbout_us().getLink());
                }
                if(!TextUtil.isEmpty(data.getAbout_us().getTitle())){
                    showTips(data.getAbout_us().getTitle());
                }
            }
            // Called even when share_content is null, which hides the share button.
            shareToFriend(data.getShare_content());
        }

    }

    @Override
    public void showQRCode(String qr_url) {
        //根据内容生成二维码图片
        Bitmap qRImgBit = QRCodeUtils.createQRCode(qr_url, BLACK);
        // The bitmap is set directly on the view rather than loaded from an image URL.
        qrCodeImage.setImageBitmap(qRImgBit);
    }

    @Override
    public void showTips(String tips_text) {
        tips.setText(tips_text);
    }

    @Override
    public void shareToFriend(ShareContentVo vo) {
        if (vo == null) {
            shareBtn.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            // The object is reused across calls, and a null field in vo leaves the earlier value
            // in place, so a later partial payload merges with an earlier one.
            if (mShareContent == null) {
                mShareContent = new ShareContent();
            }
            if (vo.getImg_url() != null) {
                mShareContent.setImg_url(vo.getImg_url());
            }
            if (vo.getContent() != null) {
                mShareContent.setContent(vo.getContent());
            }
            if (vo.getLink() != null) {
                mShareContent.setLink(vo.getLink());
            }

            if (vo.getTitle() != null) {
                mShareContent.setTitle(vo.getTitle());
            }
        }

    }

    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        // Sharing goes ahead only when all four fields are set. For example, a payload with no
        // image URL still shows the button, but clicking it gives the failure toast.
        if (mShareContent == null||mShareContent.getTitle()==null||mShareContent.getImg_url()==null
                ||mShareContent.getContent()==null|| mShareContent.getLink()==null) {
            showToast("非常抱歉，分享失败！");
        } else {
            commonShare.setData(mShareContent);
        }

    }
}
