/*
 * Rewrites image URLs to request a server-side crop. preprocessImageUrl first maps a null URL to
 * an empty string and moves listed old hosts to DOMAIN. GIFs and URLs on neither the legacy family
 * nor DOMAIN are returned unchanged. Other URLs get a width-by-height suffix. Hosts containing
 * DOMAIN get "_<w>c<h>" plus a .png or .jpg ending, and the rest get "@!<w>c<h>".
 */
package com.solletia.componentservice.helper;

/**
 * 类描述：加载图片的帮助类
 */

public class ImgLoadHelper {

    /**
     * Both the replacement host in checkUrlDomain and the marker isHbhCdn looks for.
     */
    private static final String DOMAIN = "img.photo-cdn.example"; //新域名的标识
    private static final String DOMAIN_9 = "9.legacy-img.example"; //需要替换的第一个域名
    private static final String DOMAIN_IMG = "img.legacy-img.example"; //需要替换的第二个域名

    /**
     * 根据传进来的枚举类，得到一个指定规则的拼接URL
     *
     * @param imgUrl   图片URL
     * @param cropRule 规则枚举类
     * @return 拼接后的URL
     */
    public static String loadImg(String imgUrl, ImgCropRuleEnum cropRule) {
        if (cropRule == null) {
            //规则为空，不处理直接返回
            return imgUrl;
        } else if (imgUrl == null) {
            //如果图片链接为空，返回空链接
            return "";
        }
        // Example with RULE_150: a new-domain URL ending a.PNG becomes a.PNG_150c0.png, since the
        // case check lowercases, while an old-domain a.jpg becomes a.jpg@!150c0.
        if (isHbhCdn(imgUrl)) {
            if (imgUrl.toLowerCase().endsWith(".png")) {
                return imgUrl + "_" + cropRule.getWidth() + "c0" + ".png";
            } else {
                return imgUrl + "_" + cropRule.getWidth() + "c0" + ".jpg";
            }
        } else {
            //符合条件，返回拼接的URL
            return imgUrl + "@!" + cropRule.getWidth() + "c0";
        }

    }

    /**
     * Callers pass (h, w) into (height, width). Width is capped at 2000 and height at 4000, so
     * width 2500 and height 300 give "_2000c300".
     */
    private static String loadImg(String imgUrl, ImgCropRuleEnum cropRule, int height, int width) {
        if (width > 2000) {
            width = 2000;
        }
        if (height > 4000) {
            height = 4000;
        }
        // Only when both are non-positive does the rule's width with height 0 apply; if just one
        // is positive the other is still written, so width 300 and height 0 give "_300c0".
        if (width <= 0 && height <= 0) {
            //如果传值为空，则使用默认规则
            return loadImg(imgUrl, cropRule);
        }
        if (isHbhCdn(imgUrl)) {
            //新域名
            if (imgUrl.toLowerCase().endsWith(".png")) {
                return imgUrl + "_" + width + "c" + height + ".png";
            } else {
                return imgUrl + "_" + width + "c" + height + ".jpg";
            }
        } else {
            //旧域名，返回拼接的URL
            return imgUrl + "@!" + width + "c" + height;
        }
    }

    /**
     * 判断是否为新域名
     */
    private static boolean isHbhCdn(String imgUrl) {
        return imgUrl.contains(DOMAIN);
    }

    public static String preprocessImageUrl(String imageUrl, ImgCropRuleEnum cutting) {
        imageUrl = checkUrlDomain(imageUrl);
        // Any ".gif" in the URL skips cropping; the legacy test matches every host ending in that
        // suffix, not only the two renamed in checkUrlDomain.
        if (!imageUrl.contains(".gif") && (imageUrl.contains(".legacy-img.example") || imageUrl.contains(DOMAIN))) {
            return loadImg(imageUrl, cutting);
        } else {
            return imageUrl;
        }
    }

    public static String preprocessImageUrl(String imageUrl, ImgCropRuleEnum cutting, int w, int h) {
        imageUrl = checkUrlDomain(imageUrl);
        if (!imageUrl.contains(".gif") && (imageUrl.contains(".legacy-img.example") || imageUrl.contains(DOMAIN))) {
            return loadImg(imageUrl, cutting, h, w);
        } else {
            return imageUrl;
        }
    }

    /**
     * 如果比较旧的域名还有使用，就换成新域名
     */
    private static String checkUrlDomain(String url) {
        if (url == null) {
            return "";
        }
        // Only the first matching host is replaced. The third host contains DOMAIN as a substring,
        // so it is matched by its full name, and replacing it drops the doubled prefix.
        if (url.contains(DOMAIN_IMG)) {
            return url.replace(DOMAIN_IMG, DOMAIN);
        } else if (url.contains(DOMAIN_9)) {
            //第一个域名替换成图片云
            return url.replace(DOMAIN_9, DOMAIN);
        } else if (url.contains("imgimg.photo-cdn.example")) {
            return url.replace("imgimg.photo-cdn.example", DOMAIN);
        } else {
            return url;
        }
    }

}
