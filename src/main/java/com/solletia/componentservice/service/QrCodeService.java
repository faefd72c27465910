package com.solletia.componentservice.service;

import android.graphics.Bitmap;

/**
 * 二维码服务，由二维码模块注册
 */
public interface QrCodeService {

    /**
     * 生成二维码图片
     *
     * @param content 二维码内容
     * @param logo    中间的图标，可为空
     * @return 内容为空或生成失败时返回 null
     */
    Bitmap getQrcodeBitmap(String content, int width, int height, Bitmap logo);
}
