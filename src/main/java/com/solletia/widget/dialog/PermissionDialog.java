/*
 * Dialog that asks the user to turn on notifications. The main button opens this app's
 * notification settings, the other button stores never_ask as true, and the close icon only
 * dismisses.
 */
package com.solletia.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbSharedPreferencesUtil;

/**
 * 通知权限未开启时的提示：去开启跳到系统的通知设置，不再提醒记下 never_ask
 */
public class PermissionDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_button)
    TextView mTvButton;
    @BindView(R.id.tv_other_button)
    TextView mTvOtherButton;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initViews() {
        mTvButton.setOnClickListener(v -> {
            openNotificationSetting();
            dismiss();
        });
        mTvOtherButton.setOnClickListener(v -> {
            // Only this button writes never_ask; dismissing with the close icon leaves it
            // unchanged.
            AbSharedPreferencesUtil.putBoolean("never_ask", true);
            dismiss();
        });
        mIvClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * 打开本应用的通知设置
     */
    private void openNotificationSetting() {
        Intent intent;
        // Android O and later have a screen for one app's notification settings, selected by the
        // package extra. Older versions fall back to the app details page, addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
        }
        // mContext need not be an Activity, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
