/*
 * Dialog that shows the stored user's avatar, name and member grade, plus a QR code drawn from the
 * stored qrcode_img string. findViews fills the view fields, and setWindowParam sizes the window
 * and then calls bindData. bindData reads UserInfoPreference and fills those fields, so findViews
 * must run before setWindowParam. createQRCode turns a string into a 600×600 bitmap with ZXing.
 */
package com.selnerel.yingbasha.component.menu.minetab;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.BaseDialog;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.util.Hashtable;

public class MineMyQRCodeDialog extends BaseDialog {
    private SimpleDraweeView sdv_head_image;
    private TextView tv_member_grade;
    private TextView tv_user_name;
    private SimpleDraweeView sdv_my_qr_code;
    private LinearLayout ll_member_grade_layout;

    public MineMyQRCodeDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void findViews() {
        sdv_head_image = (SimpleDraweeView) findViewById(R.id.my_qr_code_dialog_head_image);
        tv_member_grade = (TextView) findViewById(R.id.my_qr_code_dialog_member_grade);
        tv_user_name = (TextView) findViewById(R.id.my_qr_code_dialog_user_name);
        sdv_my_qr_code = (SimpleDraweeView) findViewById(R.id.my_qr_code_dialog_qr_code);
        ll_member_grade_layout = (LinearLayout) findViewById(R.id.my_qr_code_dialog_member_grade_layout);
        // A ratio of 1.0 makes the view's height equal its width, which keeps the QR code square.
        sdv_my_qr_code.setAspectRatio(1.0f);
    }

    @Override
    protected void setWindowParam() {
        // Full width, content height, centered; data binding is chained here, so it happens each
        // time the window params are applied.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        bindData();
    }

    private void bindData() {
        UserInfoPreference intence = UserInfoPreference.getIntence();
        // Each preference key is checked for null before use, so a missing value leaves the
        // layout's default content in place.
        if (intence.getString("origin") != null) {
            sdv_head_image.setImageURI(Uri.parse(intence.getString("origin")));
        }
        if (intence.getString("uname") != null) {
            tv_user_name.setText(intence.getString("uname"));
        }
        String level = intence.getString("u_level");
        String phone = intence.getString("phone");
        // The grade row shows only when both u_level and phone are present and the level is one of
        // four known keys. For example, level "vip" with phone null gives GONE.
        if (level != null) {
            if (phone != null) {
                if (level.equals("new")) {
                    ll_member_grade_layout.setVisibility(View.VISIBLE);
                    tv_member_grade.setText("新会员");
                } else if (level.equals("vip")) {
                    ll_member_grade_layout.setVisibility(View.VISIBLE);
                    tv_member_grade.setText("vip会员");
                } else if (level.equals("gold")) {
                    ll_member_grade_layout.setVisibility(View.VISIBLE);
                    tv_member_grade.setText("金卡会员");
                } else if (level.equals("old")) {
                    ll_member_grade_layout.setVisibility(View.VISIBLE);
                    tv_member_grade.setText("老会员");
                } else {
                    ll_member_grade_layout.setVisibility(View.GONE);
                }
            } else {
                ll_member_grade_layout.setVisibility(View.GONE);
            }
        } else {
            ll_member_grade_layout.setVisibility(View.GONE);
        }
        // When qrcode_img is missing, the QR view is left untouched.
        String qrCodeImg = intence.getString("qrcode_img");
        if (qrCodeImg != null) {
            // If encoding fails, createQRCode returns null and the view gets a null bitmap.
            sdv_my_qr_code.setImageBitmap(createQRCode(qrCodeImg, BLACK));
        }
    }

    /**
     * Fully opaque black in ARGB form, used for the dark modules of the QR code.
     */
    private static final int BLACK = 0xff000000;

    /**
     * Encodes str as a UTF-8 QR code sized 600×600 and paints each set module in color. Unset
     * pixels stay 0, which is fully transparent in ARGB_8888. Any exception during encoding or
     * drawing returns null.
     */
    private Bitmap createQRCode(String str, int color) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成 二维矩阵信息
            BitMatrix bm = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, 600, 600, hst);
            // Sizes are read back from the matrix so the pixel array and the loops match what the
            // writer actually produced.
            int width = bm.getWidth();
            int height = bm.getHeight();
            //创建数组，里面全为0，每个像素的color值初始都为0
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //遍历每个像素点
                    //如果generate 信息里有值了，则给这一个像素赋指定颜色
                    if (bm.get(x, y)) {
                        // Row-major index: with width 600, pixel x=5, y=2 lands at 2*600+5 = 1205.
                        pixels[y * width + x] = color;
                    }
                }
            }
            //用createBitmap 创建二维码bitmap
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            //setPixels把像素数据导进去
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // Failures are only logged; the caller receives null.
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_my_qr_code_dialog_layout;
    }
}
