/*
 * Reads a back-navigation instruction embedded in a page URL and passes its status and url to a
 * registered callback. doJsUiBack keeps the text from the first brace onward, URL-decodes it and
 * gives it to jsBack, which parses it with Gson into JsBackResult.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.selnerel.yingbasha.bean.JsBackResult;
import com.obrirex.hunbasha.utils.logger;

import java.net.URLDecoder;

public class JsUiBack {

    private JsUiBackCallBack mJsUiBackCallBack;
    private Context mContext;

    public JsUiBack(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * web端界面回退的方法
     * @param url 例如：http://……html/index.html?back={"status":"0","url":"跳转地址"}，优先级 status>url>默认值
     */
    public void doJsUiBack(String url){
        if (url!=null){
            // A null url, or one without a brace, is ignored.
            if (url.contains("{")){
                int size = url.indexOf("{");
                String sub = url.substring(size);
                try {
                    String result = URLDecoder.decode(sub);
                    jsBack(result);
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        }
    }

    /**
     * 执行界面返回
     */
    private void jsBack(String json){
        JsBackResult mJsBackResult=null;
        if (json!=null){
            try {
                Gson gson = new Gson();
                mJsBackResult = gson.fromJson(json, JsBackResult.class);
            } catch (Exception e) {
                logger.e(e);
            }
        }
        // Nothing happens when parsing fails or when no callback has been set through
        // setmJsUiBackCallBack.
        if (mJsBackResult!=null&&mJsUiBackCallBack!=null){
            mJsUiBackCallBack.setBack(mJsBackResult.getStatus(),mJsBackResult.getUrl());
        }
    }

    public interface JsUiBackCallBack{
        void setBack(String status,String url);
    }

    /**
     * 设置h5返回的结果--链接跳转
     */
    public void setmJsUiBackCallBack(JsUiBackCallBack mJsUiBackCallBack){
        this.mJsUiBackCallBack= mJsUiBackCallBack;
    }
}
