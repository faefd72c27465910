/*
 * Exposes a bridge object to page JavaScript through two @JavascriptInterface methods, getTitle
 * and android, which route page requests to helper objects for upload, share, back handling and
 * offline codes, or to a scanner activity. The constructor builds those helpers and hooks their
 * callbacks so results flow out through one JsCallBack that the host sets later; while it is
 * unset, those results are dropped. JavaScript calls arrive on a WebView background thread, so
 * steps that touch the UI or the callback are posted with runOnUiThread. The host must forward
 * onActivityResult and onDestroy for the upload and share helpers to receive them.
 */
package com.selnerel.yingbasha.utils;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.selnerel.yingbasha.bean.JsLightScreen;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.logger;

import zxing.MipcaActivityCapture;

public class InJsObject {
    private BaseActivity mContext;
    private JsCallBack mJsCallBack;

    /**
     * 初始化文件上传
     */
    private JsUploadImg jsUploadImg;
    /**
     * 初始化分享功能
     */
    private JsShare jsShare;
    /**
     * 判断是否支持当前返回
     */
    private JsUiBack jsUiBack;

    /**
     * 线下码获取
     */
    private JsShowOffQrcode jsShowOffQrcode;


    /**
     * Helpers are created before any callback is set; their callbacks read mJsCallBack each time
     * they fire, so setting it later still takes effect.
     */
    public InJsObject(BaseActivity mContext) {
        this.mContext=mContext;
        initJsUploadImg();
        initJsShare();
        initJsUiBack();
        initJsShowOffQrcode();
    }

    @JavascriptInterface
    public void getTitle(final String title){
        // Posted to the UI thread because JavaScript interface calls do not run on it.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mJsCallBack!=null)
                    mJsCallBack.jsTitle(title);
            }
        });
    }

    /**
     * handler selects the action, args carries its payload and callback names the page function to
     * answer; a null or unknown handler does nothing. For example, handler upload goes to
     * doUpload, which posts to the UI thread.
     */
    @JavascriptInterface
    public void android(String handler,String args, String callback){
        logger.e("handler --> "+handler);
        logger.e("args --> "+args);
        logger.e("callback --> "+callback);
        if(handler!=null){
            if(handler.equals("upload")){//文件上传
                doUpload(args, callback);
            }else if(handler.equals("sys_shake")){//摇一摇
            }else if(handler.equals("ui_share")){//UI分享
                doShare(args,callback);
            }else if(handler.equals("ui_back")){//是否允许返回
                // Runs directly on the calling JavaScript thread, unlike upload and share.
                jsUiBack.doJsUiBack(args);
            }else if(handler.equals("qrcode_scan")) {//扫描二维码
                doScanQrcode(callback);
            }else if(handler.equals("offlineExpoGift")){//获取线下码
                // Also handed to its helper directly on the calling thread.
                cacheOffQrcode(args);
            }else if(handler.equals("lightScreen")){
                openLight(args);
            }else if(handler.equals("lon_lat")){
                doUploadLonLan(callback);
            }
        }
    }

    private void doUploadLonLan(final String callback){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mJsCallBack!=null)
                    mJsCallBack.uploadLonLan(callback);
            }
        });
    }

    private void openLight(String args) {
        if(args!=null){
            try {
                // GsonUtil returns null for bad JSON, which skips the post below.
                final JsLightScreen jsLightScreen=(JsLightScreen) GsonUtil.getObject(args,JsLightScreen.class);
                if(jsLightScreen!=null&&mJsCallBack!=null){
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getOpen of 1 turns the light on; any other value, such as 0, passes
                            // false.
                            if(jsLightScreen.getOpen()==1){
                                mJsCallBack.jsLight(true);
                            }else{
                                mJsCallBack.jsLight(false);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    private void cacheOffQrcode(String args){
        jsShowOffQrcode.showOffQrcode(args);
    }

    private void doScanQrcode(String callback){//扫描二维码
        Intent intent=new Intent(mContext, MipcaActivityCapture.class);
        intent.putExtra("callback",callback);
        // The scanner starts with request code 55, carrying the callback name in its callback
        // extra.
        mContext.startActivityForResult(intent, 55);
    }

    private void doUpload(final String args, final String callback) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsUploadImg.setUpload(args, callback);
            }
        });
    }

    private void doShare(final String args,final String callBack) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsShare.doShare(args,callBack);
            }
        });
    }
    /**
     * The constructor runs the inits in order upload, share, back handling, then offline code.
     */
    private void initJsUploadImg(){
        jsUploadImg=new JsUploadImg(mContext);
        addJsUploadImgCallBack();
    }
    private void initJsShare(){
        jsShare=new JsShare(mContext);
        addShareCallBack();
    }

    public JsShare getJsShare() {
        return jsShare;
    }

    private void initJsShowOffQrcode(){
        jsShowOffQrcode=new JsShowOffQrcode(mContext);
    }

    public JsShowOffQrcode getJsShowOffQrcode(){
        return jsShowOffQrcode;
    }

    private void initJsUiBack(){
        jsUiBack=new JsUiBack(mContext);
        addJsUiBackCallBack();
    }

    public JsUiBack getJsUiBack() {
        return jsUiBack;
    }

    private void addJsUploadImgCallBack(){
        jsUploadImg.setmJsUploadCallBack(new JsUploadImg.JsUploadCallBack() {
            @Override
            public void getImgId(String url, String err, String errorDetail, String params, String bridgeNumber) {
                if(mJsCallBack!=null)
                    mJsCallBack.getImgId(url,err,errorDetail,params,bridgeNumber);
            }
        });
    }
    private void addShareCallBack(){
        jsShare.setJsShareCallBack(new JsShare.JsShareCallBack() {
            @Override
            public void jsShareStatus(String status,String callback) {
                logger.e("status -- "+ status);
                // A status without a callback name is only logged, not forwarded.
                if (mJsCallBack != null&&callback!=null) {
                    logger.e("status -- "+ status+",callback -- "+callback);
                    mJsCallBack.jsShare(status,callback);
                }
            }
            @Override
            public void ybsShareCallBack(String data){
                // Share data is forwarded to ciwShare only when it is non-null.
                if (mJsCallBack != null&&data!=null) {
                    mJsCallBack.ciwShare(data);
                }

            }
        });
    }

    private void addJsUiBackCallBack(){
        jsUiBack.setmJsUiBackCallBack(new JsUiBack.JsUiBackCallBack() {
            @Override
            public void setBack(String cbType,String callback) {
                if(mJsCallBack!=null){
                    mJsCallBack.jsBack(cbType,callback);
                }
            }
        });
    }
    /**
     * Only the upload helper receives activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(jsUploadImg!=null)
            jsUploadImg.onActivityResult(requestCode,resultCode,intent);
    }

    public void setJsCallBack(JsCallBack JsCallBack) {
        mJsCallBack = JsCallBack;
    }

    public interface JsCallBack {
        void getImgId(String url, String err, String errorDetail,String params,String bridgeNumber);
        void jsTitle(String pageTitle);
        void jsShare(String type,String callback);
        void ciwShare(String data);
        void shake(String tag);
        void jsBack(String action,String callback);
        void jsLight(boolean isOpen);
        void uploadLonLan(String callback);
    }

    /**
     * Only the upload and share helpers are released here; the back and offline-code helpers have
     * no teardown in this method.
     */
    public void onDestroy() {
        if(jsUploadImg!=null)
            jsUploadImg.onDestroy();
        if(jsShare!=null)
            jsShare.onDestroy();
    }
}
