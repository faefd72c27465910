/*
 * Screen for saving the pre-pregnancy state and, when opened with is_update true, deleting it.
 * initViews injects the launch extras, creates the presenter and sets up the title bar according
 * to mIsUpdate. The save button and the title-bar delete action each send a request through
 * UpdatePregnantInfoPresenter, which answers through the IUpdatePregnantInfoView callbacks. On
 * result code 0, both answer callbacks post a BaseResponse on the default EventBus and close the
 * screen, and any other code shows the server message. A user who is not logged in has the state
 * saved to shared preferences instead of sent.
 */
package com.solletia.mine.ui.activity;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.http.HttpResult;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.mine.presenter.UpdatePregnantInfoPresenter;
import com.solletia.mine.ui.view.IUpdatePregnantInfoView;
import com.solletia.mine.ui.vo.BabyStatusVo;
import com.solletia.mine.ui.vo.PregnantStatusInfoVo;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/mine/pre_pregnant_info")
public class PrePregnantActivity extends JHBaseTitleActivity implements IUpdatePregnantInfoView {


    /**
     * Chooses between edit mode (true, delete action shown) and add mode. It is meaningful only
     * after injection in initViews.
     */
    @Autowired(name = "is_update")
    boolean mIsUpdate;

    @Autowired(name = "pregnant_id")
    String mPregnantId;

    /**
     * State passed in by the caller. The value 2 makes the save button ask for confirmation before
     * sending the update.
     */
    @Autowired(name = "pregnant_status")
    int mPregnantStatus;

    @BindView(R.id.tv_save)
    TextView mTvSave;
    UpdatePregnantInfoPresenter mPresenter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must run first, because mIsUpdate, mPregnantId and mPregnantStatus are read below and in
        // the click handlers and hold only Java defaults until injected.
        ARouter.getInstance().inject(this);
        mPresenter = new UpdatePregnantInfoPresenter();
        if (mIsUpdate) {
            mTitleBar.setTitle(getString(R.string.pre_pregnant_info));
            mTitleBar.getRightFirstTextView().setVisibility(View.VISIBLE);
            mTitleBar.setRightFirstTxt(getString(R.string.delete));
            mTitleBar.setRightFirstTextColor(mContext.getResources().getColor(R.color.cl_ec5e7a));
            // Kept in a local because inside the anonymous dialog listener, this refers to the
            // listener, while the presenter needs the activity as its view.
            PrePregnantActivity activity = this;
            mTitleBar.setRightFirstOnClick(v -> {
                // Ignores the tap when the id parses to zero or less, so no dialog or delete
                // request is made for a record without a positive id.
                if (ParseUtil.parseLong(mPregnantId) <= 0) {
                   return;
                }
                new CommonDialog.Builder(mContext)
                        .setTitle(getString(R.string.delete_pre_pregnant))
                    .setPositiveButton(new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The answer comes back later in setDeletePregnantResult or
                            // deletePregnantError. The dialog closes right away in either case.
                            mPresenter.deletePregnantInfo(mPregnantId, activity);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            });
        } else {
            mTitleBar.setTitle(getString(R.string.add_pre_pregnant_info));
            mTitleBar.getRightFirstTextView().setVisibility(View.GONE);
        }
        // Gives the save button a rounded background with corner radius 25, in the same color as
        // the delete text.
        GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.cl_ec5e7a)
            .setCornerRadii(25).build();
        mTvSave.setBackground(gradientDrawable);

    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutId() {
        return R.layout.activity_pre_pragnant;
    }

    @Override
    public void getPregnantInfoError(Throwable throwable) {

    }

    @Override
    public void setPregnantInfoResult(HttpResult<PregnantStatusInfoVo> result) {

    }

    @Override
    public void setUpdatePregnantResult(HttpResult<Object> result) {
        // Only code 0 counts as success. A null result does nothing, and any other code shows the
        // message but keeps the screen open.
        if (null != result && result.getCode() == 0) {
            BaseResponse baseResponse = new BaseResponse();
            // The same command 1001 is posted after the local save in onViewClicked, while
            // deletion posts 1000.
            baseResponse.setCmd(1001);
            EventBus.getDefault().post(baseResponse);
            finish();
        } else if (null != result) {
            AbToast.show(result.getMessage());
        }
    }

    @Override
    public void updatePregnantError(Throwable throwable) {

    }

    @Override
    public void setDeletePregnantResult(HttpResult<Object> result) {
        if (null != result && result.getCode() == 0) {
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCmd(1000);
            EventBus.getDefault().post(baseResponse);
            finish();
        } else if (null != result) {
            AbToast.show(result.getMessage());
        }
    }

    @Override
    public void deletePregnantError(Throwable throwable) {

    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Status 2 shows a confirmation dialog and then returns. Confirming sends the update
        // directly, so the login check and local-save path below are not reached on this path.
        if (mPregnantStatus == 2) {
            new CommonDialog.Builder(mContext)
                    .setContent("确定覆盖怀孕状态？")
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Needs PrePregnantActivity.this because a plain this here would be
                            // the dialog listener.
                            mPresenter.updatePregnantInfo(1, 0L, PrePregnantActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }
        if (isLogin()) {
            mPresenter.updatePregnantInfo(1, 0L, this);
        } else {
            // Without login, the state is stored as JSON under local_baby_info with type 1 and the
            // fixed name below. The same 1001 event as a successful server update is then posted,
            // and the screen closes.
            BabyStatusVo.BabyInfo statusVo = new BabyStatusVo.BabyInfo();
            statusVo.setBabyName("备孕中");
            statusVo.setType(1);
            AbSharedPreferencesUtil.putString("local_baby_info", AbJsonParseUtils.getJsonString(statusVo));
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCmd(1001);
            EventBus.getDefault().post(baseResponse);
            finish();
        }
    }
}
