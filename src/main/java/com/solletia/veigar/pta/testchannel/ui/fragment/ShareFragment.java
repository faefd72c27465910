/*
 * Bottom share sheet shown as a dialog fragment: it reads its share data from the arguments and
 * shows the page title. From there it sends a link or an image to a social platform, copies the
 * link, or opens SMS. A platform tap sets mClicked and calls switchShare, which builds a
 * ShareObject for ShareUtil, and ShareUtil reports back through mShareListener, which stores the
 * result and shows a toast. mRunnable then dismisses the sheet and forwards the stored result to
 * the listener given to setOutShareListener. It is posted with a delay on mTvWxCircle, from the
 * click handler or from onStop, and onDestroyView cancels it.
 */
package com.solletia.veigar.pta.testchannel.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.utils.TextUtils;
import com.solletia.componentservice.base.JHBaseDialogFragment;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.ShareListenerAdapter;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.norrorio.socialization.share.ShareObject;
import com.norrorio.socialization.share.ShareUtil;
import com.norrorio.socialization.share.callback.ShareListener;
import com.norrorio.socialization.share.model.ShareResult;

@Route(path = "/pta/ShareFragment")
public class ShareFragment extends JHBaseDialogFragment {
  //title的autowired就是外界传递过来的key

  @Autowired(name = "KEY_PAGE_TITLE")
  String mPageTitle;  //标题

  @Autowired(name = "KEY_IMAGE_RES")
  int mImageRes; //图标

  @Autowired(name = "KEY_IMAGE_URL")
  String mImageUrl; //图标

  @Autowired(name = "KEY_TITLE")
  String mTitle;  //内页title

  @Autowired(name = "KEY_CONTENT")
  String mContent; //内容

  @Autowired(name = "KEY_WEB_URL")
  String mWebUrl; //链接地址

  /**
   * 1:分享链接
   * 2:分享图片
   */
  @Autowired(name = "KEY_SHARE_TYPE")
  String mShareType;

  @BindView(R2.id.tv_title)
  TextView mTvTitle;

  @BindView(R2.id.cl_bg)
  ConstraintLayout mClBg;

  @BindView(R2.id.tv_wx)
  TextView mTvWx;

  @BindView(R2.id.tv_wx_circle)
  TextView mTvWxCircle;

  @BindView(R2.id.tv_qq)
  TextView mTvQq;

  @BindView(R2.id.tv_sina)
  TextView mTvSina;

  @BindView(R2.id.tv_copy)
  TextView mTvCopy;

  @BindView(R2.id.tv_sms)
  TextView mTvSms;
  @BindView(R2.id.tv_cancel)
  TextView mTvCancel;
  @BindView(R2.id.v_divide)
  View mVDivide;
  @BindView(R2.id.cl_root)
  ConstraintLayout mClRoot;

  /**
   * Optional caller callback. It receives mShareResult when mRunnable runs, or nothing if it was
   * never set.
   */
  private ShareListenerAdapter mOutShareListener;

  public void setOutShareListener(ShareListenerAdapter mOutShareListener) {
    this.mOutShareListener = mOutShareListener;
  }

  /**
   * Last response from ShareUtil, possibly null. It stays null if the sheet closes before any
   * response arrives.
   */
  private ShareResult mShareResult;

  @Override
  public int layoutId() {
    return R.layout.pta_share_fragment;
  }

  /**
   * Set only by the four platform buttons, so only a platform share makes onStop schedule the
   * dismissal.
   */
  private boolean mClicked;

  @Override
  public void initViews(Bundle savedInstanceState) {
    ARouter.getInstance().inject(this);
    // Null-safe defaults: empty title and content, and share type "1" (link) when none was passed.
    mTitle = mTitle == null ? "" : mTitle;
    mContent = mContent == null ? "" : mContent;
    mShareType = mShareType == null ? "1" : mShareType;
    TextUtils.setTextWithVisibility(mTvTitle, mPageTitle);

    float[] radius = {20.0F, 20.0F, 20.0F, 20.0F, 0, 0, 0, 0};
    mClBg.setBackground(SkinManagerHelper.getInstance().getCornerBg(getContext(), radius,
        R.color.white));

    // One debounced listener serves every button and branches on the view id. The numbers passed
    // to switchShare are platform codes for ShareUtil.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (v.getId() == R.id.tv_wx_circle) {
          mClicked = true;
          switchShare(4);
        } else if (v.getId() == R.id.tv_wx) {
          mClicked = true;
          switchShare(3);
        } else if (v.getId() == R.id.tv_qq) {
          mClicked = true;
          switchShare(1);
        } else if (v.getId() == R.id.tv_sina) {
          mClicked = true;
          // Sina also schedules the dismissal directly, so the sheet closes after 500 ms even if
          // onStop is never reached.
          mTvWxCircle.postDelayed(mRunnable, 500);
          switchShare(5);
        } else if (v.getId() == R.id.tv_copy) {
          showLongToast("成功复制链接");
          // Copy and SMS close the sheet after 200 ms without setting mClicked. mOutShareListener
          // then gets whatever mShareResult already holds, or null.
          mTvWxCircle.postDelayed(mRunnable, 200);
          ShareUtil.copyText(mContext, mWebUrl);
        } else if (v.getId() == R.id.tv_sms) {
          mTvWxCircle.postDelayed(mRunnable, 200);
          // Image-type shares send only the image URL. Every other type sends title, content and
          // link joined with no separator, e.g. "A", "B" and "u" give "ABu".
          if (!TextUtils.isEmpty(mShareType) && mShareType.equals("2")) {
            ShareUtil.sendSms(mContext, "", mImageUrl);
          } else {
            ShareUtil.sendSms(mContext, "", mTitle + mContent + mWebUrl);
          }
        } else if (v.getId() == R.id.tv_cancel || v.getId() == R.id.cl_root) {
          // Cancel and taps on the root layout close the sheet without notifying
          // mOutShareListener.
          dismissAllowingStateLoss();
        }
      }
    };
    mClRoot.setOnClickListener(listener);
    mTvWxCircle.setOnClickListener(listener);
    mTvWx.setOnClickListener(listener);
    mTvQq.setOnClickListener(listener);
    mTvSina.setOnClickListener(listener);
    mTvCopy.setOnClickListener(listener);
    mTvSms.setOnClickListener(listener);
    mTvCancel.setOnClickListener(listener);
  }

  @Override
  public void onStop() {
    super.onStop();
    // After a platform share has started, stopping the fragment schedules mRunnable for 500 ms,
    // which closes the sheet and reports mShareResult.
    if (mClicked) {
      mTvWxCircle.postDelayed(mRunnable, 500);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Every delayed dismissal was posted on mTvWxCircle, so removing callbacks here keeps
    // mRunnable from running after the view is gone.
    mTvWxCircle.removeCallbacks(mRunnable);
  }

  @Override
  public void initData() {
  }

  /**
   * Returns the application's icon resource id, or 0 when there is no activity or application.
   */
  private int getDefaultImg() {
    return getActivity() == null || getActivity().getApplication() == null ? 0 :
        (getActivity().getApplication() == null ? 0 :
            getActivity().getApplication().getApplicationInfo().icon);
  }

  private void switchShare(int platform) {
    String title;
    String content;
    // An empty type or "1" shares a web link, and the title and content are the same for every
    // platform.
    if (TextUtils.isEmpty(mShareType) || mShareType.equals("1")) {
      if (platform == 5) {
        title = mTitle;
        content = mContent;
      } else if (platform == 4) {
        title = mTitle;
        content = mContent;
      } else {
        title = mTitle;
        content = mContent;
      }

      // Image choice: with neither a URL nor a resource, mImageRes becomes the app icon and keeps
      // that value for later calls. A URL wins over a resource, and otherwise the given resource
      // is decoded.
      if (TextUtils.isEmpty(mImageUrl) && mImageRes == 0) {
        mImageRes = getDefaultImg();
        ShareObject shareObject = new ShareObject();
        shareObject.setTitle(title);
        shareObject.setDescription(content);
        shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));
        shareObject.setTargetUrl(mWebUrl);
        ShareUtil.shareWeb(mContext, platform, shareObject, mShareListener);
      } else if (!TextUtils.isEmpty(mImageUrl)) {
        ShareObject shareObject = new ShareObject();
        shareObject.setTitle(title);
        shareObject.setDescription(content);
        shareObject.setImageUrlOrPath(mImageUrl);
        shareObject.setTargetUrl(mWebUrl);
        ShareUtil.shareWeb(mContext, platform, shareObject, mShareListener);
      } else {
        ShareObject shareObject = new ShareObject();
        shareObject.setTitle(title);
        shareObject.setDescription(content);
        shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));
        shareObject.setTargetUrl(mWebUrl);
        ShareUtil.shareWeb(mContext, platform, shareObject, mShareListener);
      }
    } else if (mShareType.equals("2")) {
      if (TextUtils.isEmpty(mImageUrl) && mImageRes == 0) {
        mImageRes = com.solletia.socialization.R.drawable.ic_hbs_logo;
        ShareObject shareObject = new ShareObject();
        shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));
        ShareUtil.shareImage(mContext, platform, shareObject, mShareListener);
      } else if (!TextUtils.isEmpty(mImageUrl)) {
        ShareObject shareObject = new ShareObject();
        shareObject.setImageUrlOrPath(mImageUrl);
        ShareUtil.shareImage(mContext, platform, shareObject, mShareListener);
      } else {
        ShareObject shareObject = new ShareObject();
        shareObject.setImageBitmap(BitmapFactory.decodeResource(getResources(), mImageRes));
        ShareUtil.shareImage(mContext, platform, shareObject, mShareListener);
      }

    } else if (mShareType.equals("3")) {
    }
  }

  private ShareListener mShareListener = new ShareListener() {
    @Override
    public void onShareResponse(ShareResult response) {
      // Stored before the null check, so a null response is later forwarded as null.
      mShareResult = response;
      if (response == null) {
        return;
      }
      // Response codes other than these five show no toast, but mRunnable still forwards them.
      switch (mShareResult.getResponse()) {
        case "RESPONSE_SHARE_NOT_INSTALL":
          showLongToast("应用未安装");
          break;
        case "RESPONSE_SHARE_AUTH_DENIED":
          showLongToast("分享被拒绝");
          break;
        case "RESPONSE_SHARE_HAS_CANCEL":
          showLongToast("分享已取消");
          break;
        case "RESPONSE_SHARE_FAILURE":
          showLongToast("分享失败");
          break;
        case "RESPONSE_SHARE_SUCCESS":
          showLongToast("分享成功");
          break;
        default:
          break;
      }
    }

    @Override
    public Bitmap getExceptionImage() {
      return BitmapFactory.decodeResource(ShareFragment.this.getResources(), getDefaultImg());
    }

    @Override
    public String imageLocalPathWrap(String imageLocalPath) {
      return null;
    }
  };

  private Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      // Dismisses first, then forwards the stored result. When several delays were posted it runs
      // once per post, and calls the outer listener each time.
      dismissAllowingStateLoss();
      if (mOutShareListener != null) {
        mOutShareListener.onShareResponse(mShareResult);
      }
    }
  };
}
