/*
 * A share sheet screen. It reads share parameters from its launch intent, animates the channel
 * buttons into view, and on a tap either hands the content to a channel through ShareUtil, sends
 * an SMS, or copies a link. initViews injects the extras, replaces a null title or content with an
 * empty string, binds all buttons to one debouncing listener and starts a staggered entrance
 * animation. switchShare picks web or image sharing from mShareType and the image source from
 * mImageUrl or mImageRes, and results come back to mShareListener, which stores them in
 * mShareResult. performFinish returns that result as JSON before finishing. After a channel tap,
 * onStop schedules that finish 500 ms later.
 */
package com.solletia.socialization;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.norrorio.socialization.share.ShareObject;
import com.norrorio.socialization.share.ShareUtil;
import com.norrorio.socialization.share.callback.ShareListener;
import com.norrorio.socialization.share.model.ShareResult;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/socialization/ShareActivity")
public class ShareActivity extends JHBaseActivity {
    TextView mTvShareWechat;
    private TextView mTvShareWechatCircle;
    TextView mTvShareSign;
    TextView mTvShareQq;
    private TextView mTvShareQqZone;
    TextView mTvShareSms;
    TextView mTvShareLink;
    ImageView mIvShareClose;

    /**
     * These fields are filled from the launch intent extras under the named keys. mImageRes stays
     * 0 when its key is absent, and the strings become null.
     */
    @Autowired(name = "KEY_IMAGE_RES")
    int mImageRes;
    @Autowired(name = "KEY_IMAGE_URL")
    String mImageUrl;
    @Autowired(name = "KEY_TITLE")
    String mTitle;
    @Autowired(name = "KEY_CONTENT")
    String mContent;
    @Autowired(name = "KEY_WEB_URL")
    String mWebUrl;
    /**
     * A value of "1" or empty selects web sharing and "2" selects image sharing in switchShare.
     * Any other value, such as "3", sends nothing through switchShare.
     */
    @Autowired(name = "KEY_SHARE_TYPE")
    String mShareType;
    /**
     * Holds the last value passed to onShareResponse, and stays null until a callback arrives.
     * performFinish sets an activity result only when it is non-null.
     */
    private ShareResult mShareResult;
    /**
     * Set by every channel button except copy link and close. When true, onStop schedules the
     * delayed finish.
     */
    private boolean mClicked;

    @Override
    public int layoutId() {
        return R.layout.social_activity_share;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // This must run before the null defaults below, because injection overwrites mTitle and
        // mContent.
        JHRoute.inject(this);

        // 防止空指针
        mTitle = mTitle == null ? "" : mTitle;
        mContent = mContent == null ? "" : mContent;

        mTvShareWechat = findViewById(R.id.tv_share_wechat);
        mTvShareWechatCircle = findViewById(R.id.tv_share_wechat_circle);
        mTvShareSign = findViewById(R.id.tv_share_sign);
        mTvShareQq = findViewById(R.id.tv_share_qq);
        mTvShareQqZone = findViewById(R.id.tv_share_qq_zone);
        mTvShareSms = findViewById(R.id.tv_share_sms);
        mTvShareLink = findViewById(R.id.tv_share_link);
        mIvShareClose = findViewById(R.id.iv_share_close);

        // All eight views share one debouncing listener, which tells them apart by view id in
        // doClick.
        mTvShareWechat.setOnClickListener(mOnClickListener);
        mTvShareWechatCircle.setOnClickListener(mOnClickListener);
        mTvShareSign.setOnClickListener(mOnClickListener);
        mTvShareQq.setOnClickListener(mOnClickListener);
        mTvShareQqZone.setOnClickListener(mOnClickListener);
        mTvShareSms.setOnClickListener(mOnClickListener);
        mTvShareLink.setOnClickListener(mOnClickListener);
        mIvShareClose.setOnClickListener(mOnClickListener);

        // Waits 100 ms before animating. The indexes 0 to 6 give the buttons start delays of 0,
        // 40, … 240 ms, so they rise in sequence.
        mTvShareWechat.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation(mTvShareWechat, 0);
                animation(mTvShareWechatCircle, 1);
                animation(mTvShareSign, 2);
                animation(mTvShareQq, 3);
                animation(mTvShareQqZone, 4);
                animation(mTvShareSms, 5);
                animation(mTvShareLink, 6);
            }
        }, 100);
    }

    /**
     * 视图动画
     *
     * @param view  视图
     * @param index 动画顺序
     */
    private void animation(View view, int index) {
        // Each view slides up from 500 px below its resting place while fading in. The fade ends
        // after 100 ms, and the slide ends after 300 ms with an overshoot tension of 1.6, so it
        // passes its place and settles back. The start delay is index * 40, so index 3 starts at
        // 120 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 500, 0);
        translationY.setDuration(300);
        translationY.setInterpolator(new OvershootInterpolator(1.6f));

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alpha.setDuration(100);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY, alpha);
        animatorSet.setStartDelay(index * 40);

        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the request dialog that mShareListener.onStart shows, for cases where the screen
        // resumes without onShareResponse having dismissed it.
        dismissRequestDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only after a channel tap does leaving this screen post mRunnable. Its onBackPressed call
        // then finishes the screen 500 ms later, returning any stored result.
        if (mClicked) {
            mTvShareWechat.postDelayed(mRunnable, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending mRunnable so that no finish runs after the activity is destroyed.
        mTvShareWechat.removeCallbacks(mRunnable);
    }

    @Override
    public void onBackPressed() {
        // Back presses, the close button, copy link and the delayed runnable all end here, so a
        // stored share result always reaches the caller.
        performFinish();
    }

    private void performFinish() {
        if (mShareResult != null) {
            Intent intent = new Intent();
            intent.putExtra("share_result", new Gson().toJson(mShareResult));
            // The caller has to match result code 123456 and parse the "share_result" extra, which
            // holds mShareResult serialized by Gson.
            setResult(123456, intent);
        }

        finish();
    }

    /**
     * 公共的分享listener
     */
    private ShareListener mShareListener = new ShareListener() {
        @Override
        public void onShareResponse(ShareResult shareResult) {
            // This is stored before the null check, so a null response clears any earlier result
            // and performFinish then sets none.
            mShareResult = shareResult;

            dismissRequestDialog();
            if (shareResult == null) {
                return;
            }

            // Any response string not listed here shows no toast but is still kept in
            // mShareResult.
            switch (shareResult.getResponse()) {
                case "RESPONSE_SHARE_NOT_INSTALL":
                    showLongToast("应用未安装");
                    break;
                case "RESPONSE_SHARE_SUCCESS":
                    showLongToast("分享成功");
                    break;
                case "RESPONSE_SHARE_FAILURE":
                    showLongToast("分享失败");
                    break;
                case "RESPONSE_SHARE_HAS_CANCEL":
                    showLongToast("分享已取消");
                    break;
                case "RESPONSE_SHARE_AUTH_DENIED":
                    showLongToast("分享被拒绝");
                    break;
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // The dialog stays visible until onShareResponse or onResume dismisses it.
            showRequestDialog();
        }

        @Override
        public String imageLocalPathWrap(String imageUrl) {
            return null;
        }

        @Override
        public Bitmap getExceptionImage() {
            // 当图片获取失败(imageUlr,imageLocalPath)时调用此方法获取一张bitmap显示
            return BitmapFactory.decodeResource(getResources(), getDefaultImageRes());
        }
    };

    /**
     * 视图监听
     */
    private DebouncingOnClickListener mOnClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // Collects the analytics fields for this tap, the channel label and the shared link.
            // It is sent at the end for every tap except close.
            Map<String, String> map = new HashMap<>();

            if (v.getId() == R.id.tv_share_wechat) {
                map.put("share_channel", "微信");
                // For share type "2" the logged link is the image URL; for any other or empty type
                // it is the web URL. The same rule repeats for each button below.
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                }

                // Each channel button passes its own channel code to switchShare: 3 here, 4 for
                // moments, 5 for Weibo, 1 for QQ and 2 for QQ Zone.
                switchShare(3);
                mClicked = true;
            } else if (v.getId() == R.id.tv_share_wechat_circle) {
                map.put("share_channel", "朋友圈");
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                }

                switchShare(4);
                mClicked = true;
            } else if (v.getId() == R.id.tv_share_sign) {
                map.put("share_channel", "微博");
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                }

                switchShare(5);
                mClicked = true;
            } else if (v.getId() == R.id.tv_share_qq) {
                map.put("share_channel", "QQ");
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                }

                switchShare(1);
                mClicked = true;
            } else if (v.getId() == R.id.tv_share_qq_zone) {
                map.put("share_channel", "QQ空间");
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                }

                switchShare(2);
                mClicked = true;
            } else if (v.getId() == R.id.tv_share_sms) {
                map.put("share_channel", "短信");
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                    // SMS bypasses switchShare. For image type the body is just the image URL.
                    // Otherwise title, content and web URL are joined with no separator, so "A",
                    // "B" and "u" give "ABu".
                    ShareUtil.sendSms(mContext, "", mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                    ShareUtil.sendSms(mContext, "", mTitle + mContent + mWebUrl);
                }

                mClicked = true;
            } else if (v.getId() == R.id.tv_share_link) {
                map.put("share_channel", "复制链接");
                if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
                    map.put("link", mImageUrl);
                    ShareUtil.copyText(mContext, mImageUrl);
                } else {
                    map.put("link", mWebUrl);
                    ShareUtil.copyText(mContext, mWebUrl);
                }

                // Copy link finishes at once through onBackPressed, so it does not set mClicked.
                // No listener callback runs, so no share result is returned.
                showLongToast("成功复制链接");
                onBackPressed();
            } else if (v.getId() == R.id.iv_share_close) {
                onBackPressed();
            }

            // Only the seven channel buttons are reported to analytics. Close is excluded, even
            // though it may end the screen.
            if (v.getId() != R.id.iv_share_close) {
                AnalysisUtils.getInstance().setBuryingPoint(v, "share", map);
            }
        }
    };

    /**
     * Posted by onStop after a channel tap and removed in onDestroy.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            onBackPressed();
        }
    };

    /**
     * 获取默认drawable资源图片,即应用图标
     */
    private int getDefaultImageRes() {
        // Returns 0 when there is no Application object. Otherwise it returns the resource id of
        // the application's icon.
        if (getApplication() == null) {
            return 0;
        }
        return getApplication().getApplicationInfo().icon;
    }

    /**
     * 分享方式切换
     */
    private void switchShare(int type) {
        // All three branches of the type test pick mTitle and mContent, so every channel receives
        // the same text.
        if (TextUtils.isEmpty(mShareType) || mShareType.equals("1")) {
            // 分享网页
            String title, content;
            if (type == 5) {
                title = mTitle;
                content = mContent;
            } else if (type == 4) {
                title = mTitle;
                content = mContent;
            } else {
                title = mTitle;
                content = mContent;
            }

            // Image choice: with no URL and no resource, it falls back to the app icon and stores
            // it in mImageRes so later taps reuse it. A non-empty URL wins even when a resource is
            // also set. Otherwise it decodes mImageRes.
            if (TextUtils.isEmpty(mImageUrl) && mImageRes == 0) {
                mImageRes = getDefaultImageRes();

                ShareObject shareObject = new ShareObject();
                shareObject.setTitle(title);
                shareObject.setDescription(content);
                shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));
                shareObject.setTargetUrl(mWebUrl);

                ShareUtil.shareWeb(mContext, type, shareObject, mShareListener);
            } else if (!TextUtils.isEmpty(mImageUrl)) {
                ShareObject shareObject = new ShareObject();
                shareObject.setTitle(title);
                shareObject.setDescription(content);
                shareObject.setImageUrlOrPath(mImageUrl);
                shareObject.setTargetUrl(mWebUrl);

                ShareUtil.shareWeb(mContext, type, shareObject, mShareListener);
            } else {
                ShareObject shareObject = new ShareObject();
                shareObject.setTitle(title);
                shareObject.setDescription(content);
                shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));
                shareObject.setTargetUrl(mWebUrl);

                ShareUtil.shareWeb(mContext, type, shareObject, mShareListener);
            }
        } else if (mShareType.equals("2")) {
            // 分享图片
            if (TextUtils.isEmpty(mImageUrl) && mImageRes == 0) {
                mImageRes = getDefaultImageRes();

                ShareObject shareObject = new ShareObject();
                shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));

                ShareUtil.shareImage(mContext, type, shareObject, mShareListener);
            } else if (!TextUtils.isEmpty(mImageUrl)) {
                ShareObject shareObject = new ShareObject();
                shareObject.setImageUrlOrPath(mImageUrl);

                ShareUtil.shareImage(mContext, type, shareObject, mShareListener);
            } else {
                ShareObject shareObject = new ShareObject();
                shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));

                ShareUtil.shareImage(mContext, type, shareObject, mShareListener);
            }
        } else if (mShareType.equals("3")) {
            // 分享文本
        }
    }
}
