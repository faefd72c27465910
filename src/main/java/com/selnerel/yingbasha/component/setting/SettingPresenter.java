/*
 * Runs the settings screen's non-UI work for a SettingActivity that acts as both context and view.
 * clearCache wipes preference data, the image cache and the app cache folders. initialData sends
 * the version label and the stored push flag to the view and applies that flag to the push
 * service. getData fetches the about-us payload and passes it to the view's shareToFriend.
 */
package com.selnerel.yingbasha.component.setting;

import android.content.Context;
import android.util.Log;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.setting.aboutus.AboutUsResult;
import com.selnerel.yingbasha.sharepreference.CacheDataPreference;
import com.selnerel.yingbasha.utils.CacheClearManager;
import com.igexin.sdk.PushManager;
import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.PackageMangerUtil;

public class SettingPresenter {
    private SettingView view;
    private Context mContext;
    private String ABOUT_US_TAG="ABOUT_US_TAG";
    /**
     * The activity must implement SettingView, so the one object fills both fields.
     */
    public SettingPresenter(SettingActivity context){
        this.mContext=context;
        this.view=context;
    }


    /**
     * 清理缓存
     */
    public void clearCache() {
        //清空Sf中的数据
        CacheDataPreference.getIntence().clear();
        //清空Fresco中的数据
        FImage.clearCaches();
        //清除APP缓存文件夹
        String cacheSize="0 K";
        // The size is measured before clearAllCache, so it reports what is about to be removed and
        // only reaches the log; if measuring throws, the logged value stays "0 K".
        try {
            cacheSize =CacheClearManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("wzg","缓存大小"+cacheSize);

        CacheClearManager.clearAllCache(mContext);
    }

    /**
     * 显示版本号，并且根据各项设置 改变switch状态
     */
    public void initialData(){
        //显示版本号
        view.showVersionNumber("V"+ PackageMangerUtil.getAppVersionName(BaseApplication.getInstance()));
        // The one stored flag drives both the push service state and the switch shown, keeping
        // them in step each time the screen initialises.
        boolean isOpen=UserInfoPreference.getIntence().geGeTui("getui_isopen");
        if(isOpen){
            PushManager.getInstance().turnOnPush(mContext);
        }else{
            PushManager.getInstance().turnOffPush(mContext);
        }
        view.initSwichStatus(isOpen);
    }




    /**
     * Only a successful response reaches the view; the background, failed and network-failure
     * callbacks do nothing, so on error shareToFriend is never called.
     */
    void getData(){
        GsonHttp<AboutUsResult> gsonHttp = new GsonHttp<AboutUsResult>(mContext, AboutUsResult.class) {

            @Override
            protected void doExecuteSuccess(AboutUsResult result) {
                SettingPresenter.this.view.shareToFriend(result);
            }

            @Override
            protected void doExecuteBackground(AboutUsResult result) {

            }

            @Override
            protected void doExecuteFailed(AboutUsResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean=new HttpBean();
        httpBean.setHttp_tag(ABOUT_US_TAG);
        httpBean.setBaseUrl(Api.ABOUT_US);
        new HttpTask(httpBean, gsonHttp, mContext);

    }


}
