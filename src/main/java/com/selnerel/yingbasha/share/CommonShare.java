/*
 * Shows a bottom-sheet share dialog for one ShareContent (title, content, link, image URL), or
 * shares it straight to a target named by a string key: WeChat friend or timeline, Weibo, QQ,
 * Qzone, or copying the link. WeChat and Weibo first download the image on a background LoadTask
 * into shareimg.jpg in the cache directory, and LoadTask.onPostExecute then uses mFromType to pick
 * the share. Thumbnails are decoded from that file only when mIsSaveSuccess is set; otherwise the
 * app logo is used. QQ results arrive through ShareListener, other results as ShareResult events
 * over EventBus, and both are forwarded to the WebShareCallBack. Only the BaseActivity constructor
 * sets the activity and registers with EventBus, so the owner must use it and later call
 * onDestroy.
 */
package com.selnerel.yingbasha.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.WebViewActivity;
import com.selnerel.yingbasha.widget.CommonDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obrirex.hunbasha.View.MyToast;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.DirUtils;
import com.obrirex.hunbasha.utils.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonShare extends CommonDialog {
	/**
	 * Set only by the (BaseActivity, int) constructor; the other two constructors leave it null,
	 * yet every share, toast and loading-dialog call goes through it.
	 */
	private BaseActivity activity;
	private ShareContent sharecontent;
	/**
	 * Holds the running image download so the loading dialog's cancel listener can cancel it;
	 * stop() clears it.
	 */
	private LoadTask mLoadTask;
	private IWXAPI mWeixinApi;
	private String wx = "com.china.selnerel.wxapi.WXEntryActivity";

	/* 新浪分享 */
	private IWeiboShareAPI mWeiboShareAPI = null;

	/* 新浪分享_终端类型 */
	private int mShareType = SHARE_CLIENT;

	/* 分享类型 */
	private String mFromType;

	/**
	 * doShareToSina picks SHARE_CLIENT when the Weibo app is installed and SHARE_ALL_IN_ONE when
	 * it is not; sendMultiMessage then either sends to the app or attaches auth info and a stored
	 * token.
	 */
	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;

	/* QQ分享类型 */
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

	/* QQ空间附加功能 */
	private int mExtarFlag = 0x00;

	/* QQ分享实例 */
	private QQShare mQQShare = null;

	/* 是否保存成功， true ：保存成功或已存在SD卡上 */
	private boolean mIsSaveSuccess = false;

	/**
	 * One listener instance serves QQ, Qzone and onActivityResult, so every result it forwards
	 * carries whatever mFromType holds at callback time, which the QQ and Qzone paths do not set
	 * themselves.
	 */
	private ShareListener mBaseUiListener = new ShareListener();
	private Tencent tencent;
	private WebShareCallBack mWebShareCallBack;
	/**
	 * Captured at construction; onEventMainThread acts only while an activity of this exact class
	 * is at the top of the task.
	 */
	private String className;

	/**
	 * Leaves activity and className null and does not register with EventBus.
	 */
	public CommonShare(Activity activity) {
		super(activity);
	}

	public CommonShare(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@SuppressWarnings("deprecation")
	public CommonShare(BaseActivity con, int theme) {
		super(con, theme);

		this.activity = con;
		className = activity.getClass().getName();
		// This registration lasts until onDestroy unregisters it, so the owner must call onDestroy
		// or the dialog keeps receiving events.
		EventBus.getDefault().register(this);
	}

	public void setData(ShareContent sharecontent) {
		setData(sharecontent, null);
	}

	/**
	 * A non-empty FromType shares at once without showing the dialog; null or "" builds the share
	 * layout and shows it. Resetting mIsSaveSuccess makes new content download its own image
	 * instead of reusing an earlier file.
	 */
	public void setData(ShareContent sharecontent, String FromType) {
		this.sharecontent = sharecontent;
		this.mFromType = FromType;
		this.mIsSaveSuccess = false;
		// Example: setData(c, "qq") goes through doShareToTarget to doTagertToQQ, while an
		// unrecognised key such as "email" reaches the final else and shows the dialog.
		if (mFromType != null && !"".equals(mFromType)) {
			doShareToTarget();
		} else {
			setWindowParams(R.layout.dialog_share2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM, true, true);
			this.show();
		}

	}

	/**
	 * 直接分享到指定目标.
	 */
	private void doShareToTarget() {
		if (mFromType.equals("weixin_friend")) {
			doTagertToWXFriend();
		} else if (mFromType.equals("weixin_friends_circle")) {
			doTagertToWXCicle();
		} else if (mFromType.equals("sina_weibo")) {
			doTagetToSina();
		} else if (mFromType.equals("qq")) {
			doTagertToQQ();
		} else if (mFromType.equals("qq_space")) {
			doTagertToQQSpace();
		} else {
			// Passing null takes the show-dialog branch of setData, so this recursion ends after
			// one step; it also clears mFromType.
			setData(sharecontent, null);
		}

	}

	/**
	 * Validates the content, records the target, then either shares at once or downloads the image
	 * first. The dialog is dismissed right away while the share completes asynchronously.
	 */
	private void doTagertToWXFriend() {

		if (isNoLack()) {
			// Must be set before getBitmapTask, because LoadTask.onPostExecute reads mFromType to
			// decide where to send the share.
			mFromType = "weixin_friend";
			// Once a download has succeeded, mIsSaveSuccess stays true until setData is called
			// again, so later shares of the same content reuse the cached shareimg.jpg.
			if (mIsSaveSuccess) {
				doShareToWeixin(false);
			} else {
				getBitmapTask();
			}
			if (isShowing()) {
				dismiss();
			}
		}

	}

	/**
	 * Same flow as the friend share, but doShareToWeixin(true) posts to the timeline.
	 */
	private void doTagertToWXCicle() {

		if (isNoLack()) {

			mFromType = "weixin_friends_circle";
			if (mIsSaveSuccess) {
				doShareToWeixin(true);
			} else {
				getBitmapTask();
			}
			if (isShowing()) {
				dismiss();
			}
		}

	}

	/**
	 * QQ takes the remote image URL directly, so there is no download step and mFromType is left
	 * as it was.
	 */
	private void doTagertToQQ() {
		if (isNoLack()) {

			onQQShare();
			if (isShowing()) {
				dismiss();
			}
		}
	}

	private void doTagertToQQSpace() {
		if (isNoLack()) {

			onQQZoneShare();
			if (isShowing()) {
				dismiss();
			}
		}
	}

	/**
	 * Weibo also needs the image file, so it either shares at once or downloads first, like
	 * WeChat.
	 */
	private void doTagetToSina() {
		if (isNoLack()) {

			mFromType = "sina_weibo";
			if (mIsSaveSuccess) {
				doShareToSina();
			} else {
				getBitmapTask();
			}
			if (isShowing()) {
				dismiss();
			}
		}
	}

	@SuppressWarnings("null")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ShareResult result) {
		if (isForeground(activity, className) && result != null && result.getCode() == null) {
			// 0：成功，1：失败，2：取消
			switch (result.getStatus()) {
			case 0:
				if (activity instanceof WebViewActivity) {
				}
				if (mWebShareCallBack != null) {
					mWebShareCallBack.shareOk(mFromType);
				}

				break;
			case 1:

				if (mWebShareCallBack != null) {
					mWebShareCallBack.shareErr(mFromType);
				}
				break;
			case 2:
				if (mWebShareCallBack != null) {
					mWebShareCallBack.shareCancel(mFromType);
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 判断某个界面是否在前台
	 * 
	 * @param context
	 *            父类
	 * @param className
	 *            某个界面名称
	 */
	private boolean isForeground(Context context, String className) {
		// Compares the saved class name with the top activity of the most recent task; a null
		// context or empty name returns false.
		logger.e("className -- " + className);
		if (context == null || TextUtils.isEmpty(className))
			return false;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent, whose topActivity is the one on screen.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).topActivity;
			logger.e("cpn.name -- " + cpn.getClassName());
			if (className.equals(cpn.getClassName()))
				return true;
		}

		return false;
	}

	@Override
	public void setWindowParams(int layoutId, int width, int height, int gravity, boolean cancalable, boolean flag) {

		super.setWindowParams(R.layout.dialog_share2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM, true, true);

		ImageView wxBtn = (ImageView) findViewById(R.id.share_wx);
		ImageView wxCircleBtn = (ImageView) findViewById(R.id.share_wxcircle);
		ImageView qqBtn = (ImageView) findViewById(R.id.share_qq);
		ImageView sinaBtn = (ImageView) findViewById(R.id.share_weibo);

		ImageView qqspaceBtn = (ImageView) findViewById(R.id.share_qqspace);
		ImageView copyLinkBtn = (ImageView) findViewById(R.id.share_copylink);
		TextView cancelBtn = (TextView) findViewById(R.id.share_cancle);
		// One listener handles the six share buttons by view id; the cancel text only dismisses.
		ButtonListener mListener = new ButtonListener();
		wxBtn.setOnClickListener(mListener);
		wxCircleBtn.setOnClickListener(mListener);
		qqBtn.setOnClickListener(mListener);
		sinaBtn.setOnClickListener(mListener);
		qqspaceBtn.setOnClickListener(mListener);
		copyLinkBtn.setOnClickListener(mListener);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

	}

	/**
	 * 按钮点击事件监听器.
	 */
	class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {

			case R.id.share_wx:
				doTagertToWXFriend();
				break;
			case R.id.share_wxcircle:
				doTagertToWXCicle();

				break;

			case R.id.share_qq:

				doTagertToQQ();

				break;
			case R.id.share_weibo:
				doTagetToSina();
				break;
			case R.id.share_qqspace:
				doTagertToQQSpace();
				break;
			case R.id.share_copylink:
				// Copying the link needs content and link but, unlike the other targets, no title.
				if (isNoLack2()) {
					doShareToCopyLink();
					dismiss();

				}
			default:
				break;
			}

		}

	}

	/**
	 * Checks content, link and title in that order and toasts for the first missing one. Only null
	 * counts as missing, so empty strings pass; sharecontent must already be set by setData or
	 * this throws NullPointerException.
	 */
	private boolean isNoLack() {

		if (sharecontent.getContent() == null) {
			activity.showToast("缺少分享内容");
			return false;
		}
		if (sharecontent.getLink() == null) {
			activity.showToast("缺少分享链接");
			return false;
		}
		if (sharecontent.getTitle() == null) {
			activity.showToast("缺少分享标题");
			return false;
		}

		return true;

	}

	/**
	 * Same as isNoLack without the title check; used only by copy-link.
	 */
	private boolean isNoLack2() {

		if (sharecontent.getContent() == null) {
			activity.showToast("缺少分享内容");
			return false;
		}
		if (sharecontent.getLink() == null) {
			activity.showToast("缺少分享链接");
			return false;
		}
		return true;

	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。
	 */
	private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic,
			boolean hasVideo, boolean hasVoice) {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Only the text, image and webpage flags are read; the music, video and voice flags have
		// no effect here.
		if (hasText) {
			weiboMessage.textObject = getTextObj();
		}
		if (hasImage) {
			weiboMessage.imageObject = getImageObj();
		}

		if (hasWebpage) {
			weiboMessage.mediaObject = getWebpageObj();
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// 3. 发送请求消息到微博，唤起微博分享界面
		if (mShareType == SHARE_CLIENT) {
			// The installed Weibo app handles the request directly.
			mWeiboShareAPI.sendRequest(activity, request);
		} else if (mShareType == SHARE_ALL_IN_ONE) {
			// Without the app, the SDK gets auth info and the stored token so it can sign in and
			// share.
			AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
					"http://www.share-app.example/api/weibo/_grant",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
			// Stays "" when no token has been stored yet.
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}
			mWeiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {

				@Override
				public void onWeiboException(WeiboException e) {
				}

				@Override
				public void onComplete(Bundle bundle) {
					// Saves the token the SDK returns, so the next share in this mode can reuse
					// it.
					Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
					AccessTokenKeeper.writeAccessToken(activity, newToken);
					MyToast.makeText(activity, "onAuthorizeComplete token = " + newToken.getToken(), Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
				}
			});
		}
		// Closes the loading dialog that LoadTask showed before the download.
		loadingdismiss();
	}

	/**
	 * 第三方应用发送单条请求消息到微博，唤起微博分享界面。
	 * 
	 * @param hasText
	 *            分享的内容是否有文本
	 * @param hasImage
	 *            分享的内容是否有图片
	 * @param hasWebpage
	 *            分享的内容是否有网页
	 * @param hasMusic
	 *            分享的内容是否有音乐
	 * @param hasVideo
	 *            分享的内容是否有视频
	 */
	private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage, boolean hasMusic,
			boolean hasVideo) {

		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		// Only text is sent. doShareToSina uses this path for Weibo clients whose support level is
		// below the threshold.
		if (hasText) {
			weiboMessage.mediaObject = getTextObj();
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(activity, request);
		loadingdismiss();
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		// Uses the share content as the Weibo post text.
		TextObject textObject = new TextObject();
		textObject.text = sharecontent.getContent();
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = null;
		// getSmallBitmap decodes the downloaded shareimg.jpg, or the logo when the download
		// failed, scaled toward 80×80.
		bitmap = getSmallBitmap(new File(DirUtils.getInstance().getCacheUserAvatarPath() + "shareimg.jpg").getPath());
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID identifies each webpage object.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = sharecontent.getTitle();
		mediaObject.description = sharecontent.getContent();
		Bitmap bitmap = null;
		bitmap = getSmallBitmap(new File(DirUtils.getInstance().getCacheUserAvatarPath() + "shareimg.jpg").getPath());
		// 设置缩略图
		mediaObject.setThumbImage(bitmap);
		// The link opened from the Weibo card.
		mediaObject.actionUrl = sharecontent.getLink();
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	/***
	 * 
	 * QQ分享
	 */

	private void onQQShare() {
		// Creates a new QQAuth and QQShare for each share. The bundle carries title, link, summary
		// and the remote image URL, with the default share type and an extra flag of 0.
		QQAuth mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", activity);
		mQQShare = new QQShare(activity, mQQAuth.getQQToken());
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, sharecontent.getTitle());
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, sharecontent.getLink());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, sharecontent.getContent());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, sharecontent.getImg_url());
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "结婚攻略");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
		doShareToQQ(params);
		loadingdismiss();
	}

	/**
	 * QQ reports the outcome to the shared mBaseUiListener.
	 */
	private void doShareToQQ(final Bundle params) {
		mQQShare.shareToQQ(activity, params, mBaseUiListener);
	}

	/**
	 * A new task is created each time because an AsyncTask instance can be executed only once.
	 */
	private void getBitmapTask() {
		mLoadTask = new LoadTask();
		mLoadTask.execute();
	}

	/**
	 * Guarded so it is safe to call when no loading dialog exists or it is already hidden.
	 */
	private void loadingdismiss() {
		if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
			activity.mLoadingDialog.dismiss();
		}
	}

	/**
	 * email分享
	 */
	private void doShareToEmail() {
		// By using this method, Android will pop up all applications that have
		// email action
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// Builds an ACTION_SEND intent with the title as subject, the content and link as body,
		// and the cached image as attachment, then lets the user choose an app.
		String emailSubject = sharecontent.getTitle();
		String emailBody = sharecontent.getContent() + "\n" + sharecontent.getLink();
		emailIntent.setType("image/png");

		emailIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(DirUtils.getInstance().getCacheUserAvatarPath() + "shareimg.jpg")));
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);

		activity.startActivity(Intent.createChooser(emailIntent, "请选择邮件发送软件"));

		loadingdismiss();
	}

	/**
	 * Creates and registers the Weibo API on each call. Example: app installed with support level
	 * 10351 or more sends text, image and webpage; at 10350 only text goes through
	 * sendSingleMessage; with no app the all-in-one web path is used.
	 */
	private void doShareToSina() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		if (!mWeiboShareAPI.isWeiboAppInstalled()) {
			mShareType = SHARE_ALL_IN_ONE;
			sendMultiMessage(true, true, true, false, false, false);
		} else {
			mShareType = SHARE_CLIENT;
			if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351) {
				sendMultiMessage(true, true, true, false, false, false);
			} else {
				sendSingleMessage(true, false, false, false, false);
			}
		}
	}

	/**
	 * 下载.
	 * 
	 * @param url
	 *            图片地址
	 * @param savePath
	 *            保存路径
	 */
	private void download(String url, String savePath) throws Exception {
		// Copies the URL's stream into savePath until read returns -1, overwriting any existing
		// file. Both streams are closed in finally blocks, output before input, and any exception
		// reaches doInBackground.
		URL picUrl = new URL(url);
		InputStream is = picUrl.openConnection().getInputStream();
		try {
			byte[] bs = url.getBytes();
			OutputStream outStream = new FileOutputStream(savePath);
			try {
				int len;
				while ((len = is.read(bs)) != -1) {
					outStream.write(bs, 0, len);
				}
			} finally {
				outStream.close();
			}
		} finally {
			is.close();
		}
	}

	/**
	 * 执行异步加载图片任务.
	 */
	class LoadTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The cancel listener that stops this task is attached whenever the loading dialog is
			// shown.
			if (activity.mLoadingDialog != null) {
				activity.mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						stop();
					}
				});
				activity.mLoadingDialog.show();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			// 执行异步加载图片
			try {
				// A null or empty URL skips the download and leaves mIsSaveSuccess unchanged, so
				// the logo is used as the thumbnail.
				String imageURL = sharecontent.getImg_url();
				if (imageURL != null && imageURL.length() > 0) {
					download(imageURL, DirUtils.getInstance().getCacheUserAvatarPath() + "shareimg.jpg");
					mIsSaveSuccess = true;
				}
			} catch (Exception e) {
				mIsSaveSuccess = false;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// QQ and Qzone are absent because they never start a download.
			if ("email".equals(mFromType)) {
				doShareToEmail();
			} else if ("sina_weibo".equals(mFromType)) {
				doShareToSina();
			} else if ("weixin_friend".equals(mFromType)) {
				doShareToWeixin(false);
			} else if ("weixin_friends_circle".equals(mFromType)) {
				doShareToWeixin(true);
			}
		}

		/**
		 * cancel(true) interrupts the download, and a cancelled AsyncTask never runs
		 * onPostExecute, so no share is sent; clearing mLoadTask makes a second cancel a no-op.
		 */
		private void stop() {
			if (mLoadTask != null) {
				mLoadTask.cancel(true);
				mLoadTask = null;
			}
		}
	}

	/***
	 * 
	 * 微信分享
	 */

	private void doShareToWeixin(boolean isTimeline) {

		// Creates and registers the WeChat API on each share.
		mWeixinApi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
		mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");

		WXTextObject textObj = new WXTextObject();
		textObj.text = sharecontent.getTitle();

		WXWebpageObject webpageObject = new WXWebpageObject();
		// isNoLack already ensured the link is non-null; an empty link leaves webpageUrl unset.
		if (!sharecontent.getLink().equals("")) {

			webpageObject.webpageUrl = sharecontent.getLink();
		}
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = sharecontent.getTitle();
		msg.description = sharecontent.getContent();

		// 设置缩略图
		if (sharecontent.getImg_url() != null && !sharecontent.getImg_url().equals("")) {

			// Built only when an image URL exists; it is decoded from the downloaded file, or from
			// the logo if the download failed. A null decode result leaves the message without a
			// thumbnail.
			Bitmap thumb = getSmallBitmap(
					new File(DirUtils.getInstance().getCacheUserAvatarPath() + "shareimg.jpg").getPath());

			if (thumb != null) {
				msg.thumbData = WeixinUtil.bmpToByteArray(thumb, true);
			}

		}

		msg.mediaObject = webpageObject;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;

		System.out.println("微信 =--- " + mWeixinApi.getWXAppSupportAPI());

		// A support level of 0 makes this branch show the install prompt instead of sending.
		if (mWeixinApi.getWXAppSupportAPI() > 0) {

			if (isTimeline) {

				// The timeline needs a support level above this threshold; exactly 553779201 is
				// still rejected because of <=.
				if (mWeixinApi.getWXAppSupportAPI() <= 553779201) {

					activity.showToast("微信版本过低，请安装最新版本的微信");
					return;
				}
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			// Without a scene set, the request goes to a friend chat.
			mWeixinApi.sendReq(req);
			loadingdismiss();
		} else {
			activity.showToast("请安装微信");
		}

	}

	/**
	 * Two-pass decode: the first pass reads only the bounds to size inSampleSize for about 80×80,
	 * the second decodes pixels. mIsSaveSuccess picks the file or the logo resource, and filePath
	 * is ignored for the logo.
	 */
	private Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		if (mIsSaveSuccess) {
			BitmapFactory.decodeFile(filePath, options);
		} else {
			BitmapFactory.decodeResource(activity.getResources(), R.drawable.ybs_logo, options);
		}
		// 第二步 计算缩放比例
		options.inSampleSize = calculateInSampleSize(options, 80, 80);
		// 第三步 设置解码模式 打开图片
		options.inJustDecodeBounds = false;

		// Both passes must read the same source so the sample size fits the image actually
		// decoded.
		return mIsSaveSuccess ? BitmapFactory.decodeFile(filePath, options)
				: BitmapFactory.decodeResource(activity.getResources(), R.drawable.ybs_logo, options);
	}

	/***
	 * QQ分享回调
	 * 
	 */
	private class ShareListener implements IUiListener {

		/**
		 * Maps QQ SDK callbacks to the same cancel, ok and error callbacks as the EventBus path;
		 * nothing happens if no callback is set.
		 */
		@Override
		public void onCancel() {
			if (mWebShareCallBack != null) {
				mWebShareCallBack.shareCancel(mFromType);
			}
		}

		@Override
		public void onComplete(Object response) {

			if (mWebShareCallBack != null) {
				mWebShareCallBack.shareOk(mFromType);
			}
		}

		@Override
		public void onError(UiError e) {

			if (mWebShareCallBack != null) {
				mWebShareCallBack.shareErr(mFromType);
			}
		}
	}

	/**
	 * <p>
	 * Title: setWebShareCallBack
	 * </p>
	 * <p>
	 * Description:设置分享回调
	 * </p>
	 * 
	 * @param mWebShareCallBack
	 */
	public void setWebShareCallBack(WebShareCallBack mWebShareCallBack) {
		// May be null; every use checks for it first.
		this.mWebShareCallBack = mWebShareCallBack;
	}

	/**
	 * Returns the larger of the rounded height and width ratios, or 1 when both sides fit.
	 * Example: 400×300 gives round(3.75)=4 and round(5.0)=5, so 5; the decoder may round this down
	 * to a power of two.
	 */
	private int calculateInSampleSize(

			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// 计算出实际宽高和目标宽高的比率
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最大的比率作为inSampleSize的值
			inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	// 空间分享
	private void onQQZoneShare() {

		// Creates a Tencent instance for each share and posts an image-and-text entry whose image
		// list holds the one image URL, even when that URL is null.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		final Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, sharecontent.getTitle());
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, sharecontent.getContent());

		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, sharecontent.getLink());
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(sharecontent.getImg_url());
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);

		doShareToQzone(params);
		loadingdismiss();

	}

	/**
	 * Results go to the same mBaseUiListener as the QQ share.
	 */
	private void doShareToQzone(final Bundle params) {
		tencent.shareToQzone(activity, params, mBaseUiListener);

	}

	/**
	 * 
	 * <p>
	 * Title: doShareToCopyLink
	 * </p>
	 * <p>
	 * Description: 复制链接
	 * </p>
	 */
	public void doShareToCopyLink() {
		// Puts the link on the clipboard as plain text. It is public, so it can be called without
		// the dialog, but only after setData.
		String body = sharecontent.getLink();
		ClipboardManager clipManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipManager.setText(body);
		activity.showToast("复制成功");
	}

	/**
	 * The owner must call this from its own teardown: it closes the dialog and ends the EventBus
	 * registration made in the constructor.
	 */
	public void onDestroy() {
		if (isShowing()) {
			dismiss();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The owner must forward its activity results here so the Tencent SDK can deliver QQ and Qzone
	 * outcomes to mBaseUiListener; results other than RESULT_OK are dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
		}
	}

}
