/*
 * Full-screen dialog showing one image loaded through Fresco. Tapping the image or the back area
 * closes it.
 */
package com.solletia.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

/**
 * 预热弹窗
 **/
public class PreHeatDialog extends BaseDialog {

    @BindView(R.id.iv_bg)
    SimpleDraweeView mBgsd;

    public PreHeatDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void setWindowParam() {
        // Fills the screen in both dimensions.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_pre_heat;
    }

    @OnClick({R.id.ll_back, R.id.iv_bg})
    public void OnClick(View view) {
        int id = view.getId();
        // Both branches dismiss, so either bound view closes the dialog.
        if (id == R.id.iv_bg) {
            dismiss();
        } else if (id == R.id.ll_back) {
            dismiss();
        }
    }

    public void setBg(String bgIv) {
        // A null url passes through nullOrString first, and the placeholder colour shows until the
        // image loads. mContext comes from BaseDialog, and mBgsd must already be bound.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mContext, mBgsd)
                .setUrl(AbStringUtils.nullOrString(bgIv), ImgCropRuleEnum.RULE_1190)
                .setPlaceHolder(R.color.service_cl_eeeeee).builder();
    }
}
