// 替身：代替项目缺失的扫码页面 zxing.MipcaActivityCapture（原为相机扫二维码，要真机的摄像头）。
// 一个普通页面：打开后找不到摄像头，显示提示，不返回结果（RESULT_CANCELED）；点“返回”关闭。
// 视图在代码里建立，两个应用都能用，不需要资源。
package zxing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xff000000);

        TextView message = new TextView(this);
        message.setTextColor(0xffffffff);
        message.setGravity(Gravity.CENTER);
        message.setText(hasCamera(this) ? "无法打开摄像头" : "未找到摄像头，无法扫描二维码");
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** 设备声明有摄像头且能数到至少一个。 */
    private static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && Camera.getNumberOfCameras() > 0;
    }
}
