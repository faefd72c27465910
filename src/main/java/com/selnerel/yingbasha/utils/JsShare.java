/*
 * Lets a web page open a native share dialog and reports the result back to it. doShare(String,
 * String) takes the JSON object out of the incoming string, decodes and parses it, and passes the
 * result to doShare(WebShareResult). That method stores the callback settings in fields and opens
 * the CommonShare dialog. CommonShare's ok, error and cancel callbacks all lead to
 * requestShareStatus, which reads those fields. With a JS function name it reports through
 * jsShareStatus; otherwise it builds a callback URL and either loads it in a hidden WebView or
 * passes it to ybsShareCallBack.
 */
package com.selnerel.yingbasha.utils;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.share.CommonShare;
import com.selnerel.yingbasha.share.ShareContent;
import com.selnerel.yingbasha.share.WebShareCallBack;
import com.selnerel.yingbasha.share.WebShareResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.logger;

import java.net.URLDecoder;

/**
 *web分享功能的实现
 */
public class JsShare {

    /**
     * Created once in the constructor with the dimmed dialog style, and set to null by onDestroy.
     */
    private CommonShare commonShare;
    private BaseActivity mBaseActivity;
    /**
     * Callback address from the latest share; when it is null and no JS function name is set, a
     * finished share reports nothing.
     */
    private String mShareCallBackUrl;

    private String is_ajax;//是否是请求另一个地址 0-否 1-是
    private String target;//平台名称
    private String mShareContent;//分享内容
    private String linkUrl;//分享的网址

    private JsShareCallBack mJsShareCallBack;
    /**
     * Created on first use for is_ajax "1" callbacks and reused after that; onDestroy destroys it.
     */
    private WebView mCallBackWebView;
    /**
     * html5分享之后再调用js方法的回调方法
     */
    private String jsCallBackFunction;

    public JsShare(BaseActivity mBaseActivity) {
        this.mBaseActivity= mBaseActivity;
        commonShare=new CommonShare(this.mBaseActivity, R.style.dim_dialog);
        // The listener is registered once, so every share from this instance reports through
        // requestShareStatus.
        setShareCallBack();
    }

    private void setShareCallBack(){
        commonShare.setWebShareCallBack(new WebShareCallBack() {
            @Override
            public void shareOk(String text) {
                //分享成功的回调操作
                shareOKRequest(text);
            }

            @Override
            public void shareErr(String text) {
                //分享失败的回调操作
                shareErrRequest(text);
            }

            @Override
            public void shareCancel(String text) {
                //分享取消的回调操作
                shareCancelRequest(text);
            }
        });
    }

    /**
     * 分享成功
     */
    private void shareOKRequest(String text) {
        logger.e(text + "-- OK");
        if (text != null){
            // A non-null platform string from the share result replaces the target the page sent,
            // so the callback names the platform actually used.
            target= text;
        }
        requestShareStatus("1");
    }

    /**
     * 友盟统计添加的地方
     */
    private void addUmengCollection(String text){
        if (null!=text){
            if (text.contains("weixin")){
                //分享到了微信好友
            }else if (text.contains("qq")){
                //分享到了qq好友
            }else if (text.contains("sina")){
                //分享到了新浪微博
            }
        }
    }

    /**
     * 分享失败
     */
    private void shareErrRequest(String text) {
        logger.e(text + "-- Err");
        if (text != null){
            target= text;
        }
        requestShareStatus("0");
    }

    /**
     * 分享取消
     */
    private void shareCancelRequest(String text) {
        if (text != null){
            target= text;
        }
        requestShareStatus("2");
    }

    /**
     * 请求分享的状态
     * @param status 1-成功 0-失败 2-取消
     */
    private void requestShareStatus(String status){
        // Picks the reporting path: a JS function name set by the last doShare(String, String)
        // takes priority over the callback URL.
        if (null==jsCallBackFunction){
            //原生与js约定好的格式
            if (mShareCallBackUrl!=null){//分享成功的接口调用
                String call_back_url;
                if (mShareCallBackUrl.contains("?")) {
                    call_back_url = mShareCallBackUrl + "&platform=" + "Android" + "&status=" + status + "&target=" + target;
                } else {
                    call_back_url = mShareCallBackUrl + "?platform=" + "Android" + "&status=" + status + "&target=" + target;
                }
                logger.e("call_back_url -- " + call_back_url);
                // With is_ajax "1" the URL is only requested in the background WebView. Any other
                // value, including null, sends the URL to ybsShareCallBack instead, and nothing
                // happens if no callback is set.
                if ("1".equals(is_ajax)){
                    //是另一个地址的请求，请求就行了
                    if (mCallBackWebView==null){
                        mCallBackWebView=new WebView(mBaseActivity);
                    }
                    System.out.println("call_back_url -- " + call_back_url);
                    mCallBackWebView.loadUrl(call_back_url);
                }else{
                    if (mJsShareCallBack!=null){
                        mJsShareCallBack.ybsShareCallBack(call_back_url);
                    }
                }
            }
        }else{
            //h5页面提供的回调方式
            if (mJsShareCallBack!=null&&jsCallBackFunction!=null){
                logger.e("ok");
                //js回调方法的调用
                mJsShareCallBack.jsShareStatus(status,jsCallBackFunction);
            }
        }
    }


    //<editor-fold desc="分享时候的不同解析方法">
    /**
     * web分享--设置回调
     * @param argsJson 参数json
     * @param jsBackFunction js回调函数名称
     */
    public void doShare(String argsJson,String jsBackFunction){
        if (argsJson==null){
            return;
        }
        // Stored before parsing, so even a failed parse replaces the earlier function name, and a
        // null argument switches reporting back to the callback URL.
        jsCallBackFunction=jsBackFunction;
        // Everything before the first brace is dropped, and input with no brace is ignored.
        if (argsJson.contains("{")){
            int size = argsJson.indexOf("{");
            String sub = argsJson.substring(size);
            try {
                // Each % not followed by two hex digits, and each +, is escaped first, so the
                // decode keeps them literal instead of throwing or turning + into a space.
                // Example: a%zz+b becomes a%25zz%2Bb, which decodes back to a%zz+b, while %7B
                // still decodes to {.
                String result = URLDecoder.decode(sub.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
                // getResult returns null for malformed JSON, and doShare(WebShareResult) then
                // returns without sharing.
                WebShareResult webShareResult=getResult(result);
                doShare(webShareResult);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    /**
     * 分享方法的执行
     * @param mWebShareResult 分享的实体类
     */
    public void doShare(WebShareResult mWebShareResult){
        if (mWebShareResult==null){
            return;
        }
        // requestShareStatus reads these fields later, when CommonShare reports the result.
        is_ajax=mWebShareResult.getIs_ajax();
        target=mWebShareResult.getTarget();
        mShareContent =mWebShareResult.getContent();
        linkUrl=mWebShareResult.getUrl();
        mShareCallBackUrl =mWebShareResult.getCallback();
        ShareContent shareContent = new ShareContent();
        // A title that is empty after trimming is replaced by the content text.
        if (mWebShareResult.getTitle()!=null&&mWebShareResult.getTitle().trim().length()>0){//当title不为null时，title=title
            shareContent.setTitle(mWebShareResult.getTitle());
        }else{//当title为null时，title=content
            shareContent.setTitle(mShareContent);
        }
        shareContent.setContent(mShareContent);
        shareContent.setLink(linkUrl);
        shareContent.setImg_url(mWebShareResult.getImg_url());
        // A non-empty target passes the platform to CommonShare; a null or empty target uses the
        // setData variant without it.
        if (target!=null&&!"".equals(target)){
            //带有图标的分享
            commonShare.setData(shareContent,target);
        }else{
            //不带图标的分享
            commonShare.setData(shareContent);
        }
    }

    /**
     * 将json字符串解析分享的实体类
     * @param result json格式的字符串
     * @return 分享的实体类
     */
    private WebShareResult getResult(String result) {
        WebShareResult webShareResult = null;
        try {
            Gson gson = new Gson();
            webShareResult = gson.fromJson(result, WebShareResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            webShareResult = null;
        }
        return webShareResult;
    }
    //</editor-fold>

    /**
     * js分享状态回调接口--layout跳转回调
     */
    public interface JsShareCallBack{
        /**
         * 原来的分享回调
         */
        void ybsShareCallBack(String callBackUrl);

        /**
         * h5分享后回调js提供的方法
         * @param status 0-失败 1-成功 2-取消
         */
        void jsShareStatus(String status, String jsFunction);
    }

    /**
     * 分享回调--各部分逻辑分开
     * @param mJsShareCallBack 接口对象
     */
    public void setJsShareCallBack(JsShareCallBack mJsShareCallBack){
        this.mJsShareCallBack= mJsShareCallBack;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results so CommonShare can deliver its share callbacks.
        commonShare.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy(){
        // The null checks let onDestroy be called more than once.
        if (commonShare!=null){
            commonShare.onDestroy();
            commonShare=null;
        }
        if (mCallBackWebView!=null){
            mCallBackWebView.destroy();
            mCallBackWebView=null;
        }
    }
}
