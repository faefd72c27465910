/*
 * Caches an offline QR code payload for each user and later shows it in a dialog when the current
 * page matches. showOffQrcode parses the page's JSON and, if that works, stores its expiry time
 * and the raw JSON under keys prefixed with the stored uid. showQrcodeDialog reads those entries
 * back, clears them once expired, and opens OffQrcodeDialog only when the page address matches one
 * of the cached entries.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;

import com.selnerel.yingbasha.bean.JsOffQrcodeResult;
import com.selnerel.yingbasha.widget.OffQrcodeDialog;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import java.util.List;

/**
 * 网页主动调用/离线状态下显示二维码的功能<br/>
 */
public class JsShowOffQrcode {

    private Context mContext;

    public JsShowOffQrcode(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 网页主动调用显示二维码的功能
     *
     * @param argsJson 二维码结构相关的数据，格式如下：<p/>
     *                 {"order_sn":"A123**&456","qrcode_url":"http://qr.liantu.com/m/api.php?n=n","cache_time":1462784704,"cache_url":["22acd6350819f8bd4a0419a14879955b","6f99c95974e78bc6fd947b41006f5135"],"tips":"下单成功界面展示出的离线码举例"}
     */
    public void showOffQrcode(String argsJson) {
        try {
            String uid = UserInfoPreference.getIntence().getString("uid");
            JsOffQrcodeResult result = (JsOffQrcodeResult) GsonUtil.getObject(argsJson, JsOffQrcodeResult.class);
            if (result != null) {
                // cache_time is later compared with the clock in seconds. The raw JSON is stored
                // rather than the parsed object, so showQrcodeDialog parses it again.
                UserInfoPreference.getIntence().setLong(uid + "off_dead_time", result.getCache_time());
                UserInfoPreference.getIntence().setString(uid + "off_qrcode_data", argsJson);
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * 显示二维码的dialog
     */
    public void showQrcodeDialog(String argsJson) {
        if (argsJson == null)
            return;

        try {
            String uid = UserInfoPreference.getIntence().getString("uid");
            long dead_time = UserInfoPreference.getIntence().getLong(uid + "off_dead_time");
            // The expiry check is in seconds: a stored time of 1000 with a current time of 1001
            // clears both entries and shows nothing.
            if (System.currentTimeMillis() / 1000 > dead_time) {//数据过期的清空
                UserInfoPreference.getIntence().setLong(uid + "off_dead_time", 0);
                UserInfoPreference.getIntence().setString(uid + "off_qrcode_data", null);
            } else {
                String qrcodeData = UserInfoPreference.getIntence().getString(uid + "off_qrcode_data");
                if (qrcodeData != null) {
                    JsOffQrcodeResult result = null;
                    try {
                        result = (JsOffQrcodeResult) GsonUtil.getObject(qrcodeData, JsOffQrcodeResult.class);
                    } catch (Exception e) {
                        logger.e(e);
                    }
                    if (result == null)
                        return;
                    List<String> cache_url = result.getCache_url();//缓存的url链接
                    boolean isShow = false;//是否显示二维码
                    // Only the part before the first ? is matched, so query parameters don't
                    // affect the result; the Md.MD5 value of that part is compared with each
                    // cache_url entry.
                    String[] split = argsJson.split("[?]");//用英文的？进行分割
                    if (split != null && split.length > 0) {
                        String md5 = Md.MD5(split[0]);//将？前面的地址进行md5加密
                        // A null cache_url list throws here, and the outer handler only logs it,
                        // so no dialog appears.
                        for (String url : cache_url) {
                            if (md5.equals(url)) {//说明需要显示离线二维码
                                isShow = true;
                                break;
                            }
                        }
                    }

                    if (isShow) {
                        OffQrcodeDialog mOffQrcodeDialog = new OffQrcodeDialog(mContext);
                        mOffQrcodeDialog.setData(result);
                        mOffQrcodeDialog.show();
                        WindowUtil.changeAppBrightness(mContext,255);
                    }
                }
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }
}
