/*
 * Drives the submit-report screen: it loads the trial product and saved report details, submits
 * the report, uploads images through the album service and uploads a video to Alibaba Cloud OSS,
 * reporting each outcome to the SubmitReportView. The network requests share one pattern: tag the
 * view's request dialog, attach it as the subscribe hook, dismiss it on the error or common path,
 * and forward the response data from onNext. Calls must come in order for video:
 * getVoucherByAppkey sets appkey and delivers an OssVoucherVo, an IConfig, which uploadOss then
 * reads together with appkey.
 */
package com.solletia.veigar.pta.submitreport.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.veigar.pta.api.ApiManager;
import com.solletia.veigar.pta.submitreport.model.TestReportEditVo;
import com.solletia.veigar.pta.submitreport.model.TrialProduct;
import com.solletia.veigar.pta.submitreport.oss.IConfig;
import com.solletia.veigar.pta.submitreport.oss.OssUploadManager;
import com.solletia.veigar.pta.submitreport.oss.OssVoucherVo;
import com.solletia.veigar.pta.submitreport.view.SubmitReportView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitReportPresenter {

    public static final String TAG_LOG = "SubmitReportPresenter";
    /**
     * Several methods cast this to Activity, Context or BaseActivity, so it must be an activity
     * that implements SubmitReportView.
     */
    private SubmitReportView view;
    private long videoId;
    /**
     * Only getVoucherByAppkey assigns this; uploadOss sends it as the x:appKey callback variable,
     * so it is null if the voucher request has not run first.
     */
    String appkey;

    public SubmitReportPresenter(SubmitReportView view) {
        this.view = view;
    }

    /**
     * Nothing happens if AlbumService is not registered. Only complete reaches the view (a failed
     * upload shows a toast), and type is passed back unchanged so the caller can tell the batches
     * apart.
     */
    public void uploadImg(final List<String> paths, final int type) {
        // The service is looked up by its simple class name, so the lookup key is "AlbumService".
        AlbumService albumService = (AlbumService) ComponentManager.getInstance().getService(AlbumService.class.getSimpleName());
        if (albumService != null) {
            albumService.doUploadImgList2((BaseActivity) view, BizCodeEnum.COMMENT, paths, new UploadImgListCallBack() {
                @Override
                public void success(Map<String, String> hashMap, int progress) {

                }

                @Override
                public void complete(Map<String, String> hashMap, final List<String> mFinalUrls, int progress) {
                    view.completeImg(hashMap, mFinalUrls, type);
                }

                @Override
                public void fail(List<String> mFailList, int progress) {
                    ((BaseActivity) view).showToast("图片上传失败");
                }

                @Override
                public void successData(List<String> mAliDatas) {


                }

                @Override
                public void onError(Throwable b, int progress) {
                    ((BaseActivity) view).showToast("图片上传失败");
                }
            });
        }
    }


    /**
     * 获取试用产品
     *
     * @param userApplyId
     */
    public void getTrialProduct(long userApplyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userApplyId", userApplyId);

        // The dialog is tagged with the view's hash code before the request starts.
        int tag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(tag);
        // doOnSubscribe runs the dialog as the hook when the subscription starts; the view's
        // destroy lifecycle is passed with the subscriber.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getTrialProduct(params).doOnSubscribe(requestDialog), view.getLifecycleDestroy(),
                new NetSubscriber<TrialProduct>() {
                    @Override
                    public void commonCall(Throwable e) {
                        // Runs the base NetSubscriber handling first, then closes the dialog
                        // opened at subscription.
                        super.commonCall(e);
                        view.dismissRequestDialog();
                    }

                    @Override
                    public void onNext(HttpResult<TrialProduct> result) {
                        view.getTrialProductSuccess(result.getData());
                    }
                });

    }

    /**
     * 测评报告
     */
    public void submitTestReport(HashMap<String,Object> params) {

        int tag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(tag);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().submitTestReport(params).doOnSubscribe(requestDialog), view.getLifecycleDestroy(),
                new NetSubscriber<String>() {
                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        view.dismissRequestDialog();
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // The report response carries a plain string, which the view receives
                        // unchanged.
                        view.submitSuccess(result.getData());
                    }
                });

    }
    /**
     * 获取测评编辑详情
     * @param reportId
     */
    public void getTestReportEditDetail(long reportId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reportId", reportId);

        int tag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(tag);
        // Same dialog and subscription pattern as getTrialProduct, keyed by reportId.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getTestReportEditDetail(params).doOnSubscribe(requestDialog), view.getLifecycleDestroy(),
                new NetSubscriber<TestReportEditVo>() {
                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        view.dismissRequestDialog();
                    }

                    @Override
                    public void onNext(HttpResult<TestReportEditVo> result) {
                        view.getTestReportEditDetailSuccess(result.getData());
                    }
                });

    }

    /**
     * 上传视频到阿里云
     *
     * @param iConfig
     * @param path
     * @param videoId
     */
    public void uploadOss(final IConfig iConfig, String path, final long videoId) {
        // Returns the cached client after the first call, so the endpoint and configuration of the
        // first IConfig stay in effect.
        OSS oss = OssUploadManager.init((Context) view, iConfig);
        // A fresh provider is built from this config and pushed into the client each time; without
        // it a later upload would sign with the first voucher's token.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(iConfig.getAccessKeyId(), iConfig.getSecretKeyId(), iConfig.getSecurityToken());
        oss.updateCredentialProvider(credentialProvider);

        Log.e(TAG_LOG,"begin上传视频");
        // For OssVoucherVo the object key is its path field, and path here is the local file to
        // upload.
        PutObjectRequest put = new PutObjectRequest(iConfig.getBucket(), iConfig.getObjectKey(), path);

        // 配置上传回调
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // Asks OSS to call back the server after the upload, using the URL, body and body
                // type from the config.
                put("callbackUrl", iConfig.getCallbackUrl());
                put("callbackBody", iConfig.getCallbackBody());
                put("callbackBodyType", iConfig.getCallbackBodyType());
            }
        });

        put.setCallbackVars(new HashMap<String, String>() {
            {
                // Custom callback variables use the x: prefix; a videoId of 42 becomes the string
                // "42".
                put("x:videoId", videoId + "");
                put("x:appKey", appkey);
            }
        });

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                //进度
                ((Activity) view).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // The upload runs asynchronously, so each view call below is posted to the UI thread
        // through runOnUiThread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(TAG_LOG,"end上传视频");
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The cast and the post sit inside the try, so an exception there, such as a view
                // that is not an Activity, is logged instead of leaving the callback.
                try {
                    ((Activity) view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.uploadVideoSuccess(videoId);

                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG_LOG, e.toString());

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Either exception may be null: the client exception covers local failures such as
                // the network, and the service exception carries the server's error code and
                // request id.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Whatever the cause, the view gets a single uploadVideoFail call with no error
                // details.
                try {
                    ((Activity) view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.uploadVideoFail();
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG_LOG, e.toString());

                }

            }
        });
    }

    /**
     * 获取oss 授权信息
     */
    public void getVoucherByAppkey() {

        HashMap<String, Object> params = new HashMap<>();
        // Both tests compare fixed literals, so as written only the last branch runs and the
        // release key is used.
        if("release".equals("debug")){
            //测试环境appKey
            appkey="YOUR_DEBUG_APP_KEY";
        }else if("release".equals("beta")){
            //预发环境
            appkey="YOUR_BETA_APP_KEY";
        }else {
            //正式环境
            appkey="YOUR_RELEASE_APP_KEY";
        }
        params.put("appKey", appkey);
        int tag = view.hashCode();
        // Unlike the other requests, the view itself rather than its request dialog is passed to
        // doOnSubscribe.
        view.getRequestDialog().setTag(tag);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getOssVoucher(params).doOnSubscribe(view), view.getLifecycleDestroy(), new NetSubscriber<OssVoucherVo>() {
            @Override

            public void onError(Throwable e) {
                // Here the dialog is dismissed only from onError, after the base error handling,
                // instead of from commonCall as in the other requests.
                super.onError(e);
                view.dismissRequestDialog();
            }

            @Override
            public void onNext(HttpResult<OssVoucherVo> result) {
                // The voucher implements IConfig, so the view can hand it directly to uploadOss
                // along with the local path and video id.
                view.getAppKeySuccess(result.getData());
            }
        });
    }
}
