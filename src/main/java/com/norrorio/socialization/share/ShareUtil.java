/*
 * Builds and sends share requests to the QQ, Qzone, WeChat and Weibo SDKs, and can also open the
 * SMS composer or copy text to the clipboard. shareWeb and shareImage both go through share, which
 * calls onStart and then dispatches on the platform type. Each platform method either reports a
 * result right away or hands the SDK a listener that reports it later. Images are resolved by
 * bitmap and localImagePath, which use a given Bitmap or a local file and fall back to the
 * listener's exception image.
 */
package com.norrorio.socialization.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.norrorio.socialization.SocializationConfig;
import com.norrorio.socialization.share.callback.ShareListener;
import com.norrorio.socialization.share.model.ShareResult;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享到 QQ、QQ空间、微信、朋友圈、微博（type 见 SocializationConfig），以及短信、复制链接。
 * 每次分享先回调 onStart，最后把结果恰好一次交给 ShareListener.onShareResponse。
 */
public class ShareUtil {

    private ShareUtil() {
    }

    /**
     * 分享网页
     */
    public static void shareWeb(Context context, int type, ShareObject shareObject, ShareListener listener) {
        share(context, type, shareObject, false, listener);
    }

    /**
     * 分享图片
     */
    public static void shareImage(Context context, int type, ShareObject shareObject, ShareListener listener) {
        share(context, type, shareObject, true, listener);
    }

    /**
     * 打开短信编辑页
     */
    public static void sendSms(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", content);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 复制到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The previous primary clip is replaced.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private static void share(Context context, int type, ShareObject shareObject, boolean image, ShareListener listener) {
        // onStart is always called first, even when the type is unknown and a failure follows
        // straight after.
        listener.onStart();
        switch (type) {
            case SocializationConfig.TYPE_QQ:
            case SocializationConfig.TYPE_QZONE:
                shareToQQ(context, type, shareObject, image, listener);
                break;
            case SocializationConfig.TYPE_WEIXIN:
            case SocializationConfig.TYPE_WEIXIN_TIMELINE:
                shareToWeixin(context, type, shareObject, image, listener);
                break;
            case SocializationConfig.TYPE_WEIBO:
                shareToWeibo(context, shareObject, image, listener);
                break;
            default:
                // Unknown type codes end as failure.
                respond(listener, ShareResult.RESPONSE_SHARE_FAILURE);
                break;
        }
    }

    private static void respond(ShareListener listener, String response) {
        listener.onShareResponse(new ShareResult(response));
    }

    /**
     * QQ 的结果由 IUiListener 带回，这里不再另报
     */
    private static void shareToQQ(Context context, int type, ShareObject shareObject, boolean image, final ShareListener listener) {
        // A new Tencent instance is created on each share, using the app id from
        // SocializationConfig.
        Tencent tencent = Tencent.createInstance(SocializationConfig.QQ_APP_ID, context);
        // Installation is checked before the Activity requirement, so a non-Activity context with
        // QQ not installed reports not-installed.
        if (!tencent.isQQInstalled(context)) {
            respond(listener, ShareResult.RESPONSE_SHARE_NOT_INSTALL);
            return;
        }
        if (!(context instanceof Activity)) {
            // The QQ share calls need an Activity to launch from, so any other context fails right
            // away.
            respond(listener, ShareResult.RESPONSE_SHARE_FAILURE);
            return;
        }
        // Each SDK callback maps to one share result: completion to success, error to failure and
        // cancel to canceled.
        IUiListener uiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                respond(listener, ShareResult.RESPONSE_SHARE_SUCCESS);
            }

            @Override
            public void onError(UiError e) {
                respond(listener, ShareResult.RESPONSE_SHARE_FAILURE);
            }

            @Override
            public void onCancel() {
                respond(listener, ShareResult.RESPONSE_SHARE_HAS_CANCEL);
            }
        };
        String imageUrl = shareObject.getImageUrlOrPath();
        // Non-network images are turned into a local path, which may mean writing the bitmap to
        // the cache file.
        if (!isNetUrl(imageUrl)) {
            imageUrl = localImagePath(context, shareObject, listener);
        }
        Bundle params = new Bundle();
        if (type == SocializationConfig.TYPE_QZONE) {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareObject.getTitle());
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareObject.getDescription());
            // For an image share to Qzone, the image URL also serves as the target URL.
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, image ? imageUrl : shareObject.getTargetUrl());
            params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            tencent.shareToQzone((Activity) context, params, uiListener);
            return;
        }
        if (image) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            // This resolves the path again through localImagePath, so a network URL is not used
            // here; the given bitmap or the exception image is saved to the cache file instead.
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localImagePath(context, shareObject, listener));
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, shareObject.getTitle());
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareObject.getDescription());
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareObject.getTargetUrl());
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }
        // The plain QQ share goes through QQShare with a token from QQAuth, while Qzone uses the
        // Tencent instance directly.
        QQAuth qqAuth = QQAuth.createInstance(SocializationConfig.QQ_APP_ID, context);
        new QQShare(context, qqAuth.getQQToken()).shareToQQ((Activity) context, params, uiListener);
    }

    /**
     * 微信：请求交给微信即算分享成功（微信不再回报用户是否真的发出）
     */
    private static void shareToWeixin(Context context, int type, ShareObject shareObject, boolean image, ShareListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, SocializationConfig.WEIXIN_APP_ID);
        // A value of zero or less from getWXAppSupportAPI is taken to mean WeChat is not
        // available.
        if (api.getWXAppSupportAPI() <= 0) {
            respond(listener, ShareResult.RESPONSE_SHARE_NOT_INSTALL);
            return;
        }
        api.registerApp(SocializationConfig.WEIXIN_APP_ID);
        // The same bitmap feeds both the image object and the thumbnail, so when no image is found
        // both fall back to the listener's exception image.
        Bitmap bitmap = bitmap(context, shareObject, listener);
        WXMediaMessage message = new WXMediaMessage();
        if (image) {
            message.mediaObject = new WXImageObject(bitmap);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareObject.getTargetUrl();
            message.mediaObject = webpage;
            message.title = shareObject.getTitle();
            message.description = shareObject.getDescription();
        }
        message.thumbData = thumbData(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds, giving each request a distinct tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // TYPE_WEIXIN_TIMELINE posts to the timeline scene; TYPE_WEIXIN goes to a chat.
        req.scene = type == SocializationConfig.TYPE_WEIXIN_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Success here means only that sendReq accepted the request.
        respond(listener, api.sendReq(req) ? ShareResult.RESPONSE_SHARE_SUCCESS : ShareResult.RESPONSE_SHARE_FAILURE);
    }

    /**
     * 微博：装了客户端时交给客户端；没装时走网页授权分享，结果由 WeiboAuthListener 带回
     */
    private static void shareToWeibo(Context context, ShareObject shareObject, boolean image, final ShareListener listener) {
        if (!(context instanceof Activity)) {
            // Weibo sharing needs an Activity for both the app path and the web path.
            respond(listener, ShareResult.RESPONSE_SHARE_FAILURE);
            return;
        }
        Activity activity = (Activity) context;
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(context, SocializationConfig.WEIBO_APP_KEY);
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // An image is attached to both web and image shares; a web share adds the joined text on
        // top.
        imageObject.setImageObject(bitmap(context, shareObject, listener));
        message.imageObject = imageObject;
        if (!image) {
            TextObject textObject = new TextObject();
            // The parts are joined with no separator, so a title T, no description and a link L
            // give TL.
            textObject.text = join(shareObject.getTitle(), shareObject.getDescription(), shareObject.getTargetUrl());
            message.textObject = textObject;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        if (api.isWeiboAppInstalled()) {
            // With the app installed, the result is known as soon as sendRequest returns and no
            // callback is used.
            api.registerApp();
            respond(listener, api.sendRequest(activity, request) ? ShareResult.RESPONSE_SHARE_SUCCESS : ShareResult.RESPONSE_SHARE_FAILURE);
            return;
        }
        AuthInfo authInfo = new AuthInfo(context, SocializationConfig.WEIBO_APP_KEY, SocializationConfig.WEIBO_REDIRECT_URL, SocializationConfig.WEIBO_SCOPE);
        // Without the app, the request goes through web authorization and the outcome arrives
        // through this listener instead.
        api.sendRequest(activity, request, authInfo, "", new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                respond(listener, ShareResult.RESPONSE_SHARE_SUCCESS);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                respond(listener, ShareResult.RESPONSE_SHARE_FAILURE);
            }

            @Override
            public void onCancel() {
                respond(listener, ShareResult.RESPONSE_SHARE_HAS_CANCEL);
            }
        });
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static boolean isNetUrl(String path) {
        // The prefix check is case-sensitive, and null counts as not a network URL.
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * 分享用的图：给定的 Bitmap，或本地图片；网络图片这里不下载，与读不出的图一样用 getExceptionImage
     */
    private static Bitmap bitmap(Context context, ShareObject shareObject, ShareListener listener) {
        // A supplied bitmap always wins here, even when a path is also set.
        if (shareObject.getImageBitmap() != null) {
            return shareObject.getImageBitmap();
        }
        Bitmap bitmap = null;
        String path = shareObject.getImageUrlOrPath();
        if (path != null && !isNetUrl(path)) {
            // The listener may rewrite the path; a null from imageLocalPathWrap keeps the original
            // path.
            String wrapped = listener.imageLocalPathWrap(path);
            // decodeFile returns null for an unreadable or non-image file, which leads to the
            // fallback below.
            bitmap = BitmapFactory.decodeFile(wrapped != null ? wrapped : path);
        }
        return bitmap != null ? bitmap : listener.getExceptionImage();
    }

    /**
     * 本地图片路径：本地路径经 imageLocalPathWrap 包装；只有 Bitmap 时先存到缓存目录
     */
    private static String localImagePath(Context context, ShareObject shareObject, ShareListener listener) {
        String path = shareObject.getImageUrlOrPath();
        // A local path is returned without checking that the file exists.
        if (path != null && !isNetUrl(path)) {
            String wrapped = listener.imageLocalPathWrap(path);
            return wrapped != null ? wrapped : path;
        }
        // Here the path is null or a network URL, so the image comes from the given bitmap or the
        // exception image.
        Bitmap bitmap = bitmap(context, shareObject, listener);
        if (bitmap == null) {
            return null;
        }
        // Every call writes the same cache file name, so each share overwrites the previous image.
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A write failure returns null instead of a path.
            return null;
        }
    }

    /**
     * 微信缩略图：缩到 150px 以内的 JPEG
     */
    private static byte[] thumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The longer side is scaled down to 150 pixels at most, and smaller images keep their
        // size: 600x300 gives scale 0.25 and a 150x75 thumbnail, while 100x80 stays 100x80.
        float scale = Math.min(1f, 150f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, …) keeps a very thin image from scaling to zero: 3000x10 would give 150x0,
        // so the height becomes 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
