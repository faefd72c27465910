/*
 * Drives the home tab: start() first paints the header from the cached index response, then asks
 * for pregnancy status and the fresh index. Other public methods fetch the birthday pop-up text,
 * register the device for a client id, check for a newer version, load the tab bar and re-send an
 * offline-saved baby stage. Each request pairs a HttpBean (path, tag, parameters, GET or POST)
 * with a GsonHttp subclass whose callbacks push results to the HomeFragmentView, and builds a
 * HttpTask from both. The cached entry's key doubles as the etag of the index request, and whether
 * it is set decides if index failures show an error screen.
 */
package com.selnerel.yingbasha.component.menu.hometab;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.bean.TabbarResult;
import com.selnerel.yingbasha.component.loading.AddBabyResult;
import com.selnerel.yingbasha.component.loading.BabySectionResult;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.result.AppInstallResult;
import com.selnerel.yingbasha.component.menu.hometab.result.BrithDayPoplayerInfoResult;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.menu.hometab.result.IncubationInfoResult;
import com.selnerel.yingbasha.component.menu.hometab.result.ListResult;
import com.selnerel.yingbasha.component.menu.hometab.result.NewestVersionResult;
import com.selnerel.yingbasha.sharepreference.CacheDataHelper;
import com.selnerel.yingbasha.utils.GsonUtil;
import com.selnerel.yingbasha.utils.Md;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HomeFragmentPresenter {

    /**
     * Tags passed to setHttp_tag, one per request kind, so each request is labelled separately;
     * ADD_BABY_SECTION labels the offline re-upload.
     */
    private String       Home_Index  = "HOME_INDEX";
    private String       Active_List = "ACTIVE_LISTS";
    private String       Get_Client_Id = "Get_Client_Guid";
    private String       Newest_Version = "Newest_Version";
    private String       Home_Tabbar = "home_tabbar";
    private String       ADD_BABY_SECTION = "add_baby_section";
    /**
     * Key of the cached index entry. It is sent as the etag of the index request, and while it is
     * null, index failures show an error view because nothing cached is on screen.
     */
    private String       index_etag;
    private String       list_etag;

    private ListResult            localList;
    /**
     * Last cached index result read by loadLocalData.
     */
    private HomeFragmentIndexResult localHomeIndex;

    private HomeFragmentView mHomeFragment;
    private BaseActivity     mContext;

    /**
     * The fragment must already be attached, since its activity is cast to BaseActivity. mContext
     * is set before createHomeData because the GsonHttp it builds takes mContext.
     */
    public HomeFragmentPresenter(HomeFragment homeFragment){
        this.mHomeFragment = homeFragment;
        this.mContext = (BaseActivity)homeFragment.getActivity();
        this.homeData = createHomeData();
    }

    /**
     * Order matters: the cache is read first so index_etag is known when getHomeRequestData builds
     * its request.
     */
    public void start(){
        //加载本地数据
        doLoadLocal();
        incubationInfoQust();
        getHomeRequestData();
    }

    //加载本地数据
    private void doLoadLocal(){
        // Any failure while reading or casting the cache clears index_etag. The index request then
        // goes without an etag, and a later failure shows the error view instead of leaving the
        // screen blank.
        try{
            loadLocalData();
        }catch (Exception e){
            logger.e(e);
            index_etag = null;
        }
    }

    private void loadLocalData(){
        // The cache is a map from etag to parsed result. Each entry read shows its header, and
        // index_etag keeps the key of the last one iterated.
        Map<String, Object> indexMap = CacheDataHelper.getHomeIndexCache();
        if (indexMap == null) return;
        for (Iterator<String> it = indexMap.keySet().iterator(); it.hasNext(); ) {
            index_etag = it.next();
            logger.e("indext -- etag -- " + index_etag);
            //初始化数据
            localHomeIndex = (HomeFragmentIndexResult) indexMap.get(index_etag);
            mHomeFragment.initHead(localHomeIndex.getData());
        }
    }

    //网络请求
    public void getHomeRequestData(){
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl("/ybs/home/v3/index");
        httpBean.setHttp_tag(Home_Index);
        // With a null etag (nothing cached), the request is sent without one.
        httpBean.set_etag(index_etag);

        // No method is called on the task, so building it is the step that sends the request;
        // homeData handles the reply.
        HttpTask httpTask = new HttpTask(httpBean,homeData,mContext);

    }

    //首页数据实体
    private GsonHttp<HomeFragmentIndexResult> homeData;

    private GsonHttp<HomeFragmentIndexResult> createHomeData() {
        return new GsonHttp<HomeFragmentIndexResult>(mContext,HomeFragmentIndexResult.class) {
        @Override
        protected void doExecuteBackground(HomeFragmentIndexResult result) {
        }

        @Override
        protected void doExecuteBackgroundJson(String json) {
            // The raw JSON is stored after the base handling so the next start() can show it
            // before the network replies; its cache key becomes the next etag.
            super.doExecuteBackgroundJson(json);
            CacheDataHelper.setHomeIndexCache(json);
        }

        @Override
        protected void doExecuteSuccess(HomeFragmentIndexResult result) {
            // refreshComplete runs first on every path, so the pull-to-refresh indicator stops
            // even when the reply is rejected below.
            mHomeFragment.refreshComplete();
            logger.e("success");
            if (result == null)return;
            // Only replies whose err equals "hapn.ok" and that carry data redraw the header;
            // others leave the cached header in place.
            if (!"hapn.ok".equals(result.getErr()))return;
            if (result.getData() == null)return;
            //初始化数据
            mHomeFragment.initHead(result.getData());
        }

        @Override
        protected void doExecuteFailed(HomeFragmentIndexResult result) {
            mHomeFragment.refreshComplete();

            // An error view appears only when no cached index was loaded; with cached data the old
            // header stays visible.
            if (index_etag == null) {
                mHomeFragment.showDataErr();
            }
            logger.e("failure");
        }

        @Override
        protected void doNetFailed() {
            mHomeFragment.refreshComplete();
            if (index_etag == null) {
                mHomeFragment.showNetErr();
            }
            logger.e("net");
        }
    };
    }

    private String GET_INCUBATION_INOF_HTTP_TAG = "get_incubation_inof_http_tag ";

    //孕期信息信情况
    public void incubationInfoQust(){
        // Both values come from the user preferences; a uid stored as the literal text "null" is
        // treated as absent.
        String uid = UserInfoPreference.getIntence().getString("uid");
        String present_baby_id = UserInfoPreference.getIntence().getString("present_follow_baby_id");

        GsonHttp<IncubationInfoResult> incubationInofGsonHttp = new GsonHttp<IncubationInfoResult>(mContext, IncubationInfoResult.class) {
            @Override
            protected void doExecuteSuccess(IncubationInfoResult result) {
                // Only a non-null result with data updates the pregnancy layout. All failure
                // callbacks are empty, so errors leave the layout as it was.
                if(result != null && result.getData() != null){
                    mHomeFragment.initIncubationInfoLayout(result.getData());
                }
            }

            @Override
            protected void doExecuteBackground(IncubationInfoResult result) {

            }

            @Override
            protected void doExecuteFailed(IncubationInfoResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };

        HttpBean requestBean = new HttpBean();
        Map<String, Object> params = new HashMap<>();
        // Parameters are added only when present, so a request without uid or baby_id still goes
        // out with an empty map.
        if(uid != null && !uid.equals("null"))
            params.put("uid", UserInfoPreference.getIntence().getString("uid"));
        if(present_baby_id != null)
            params.put("baby_id",present_baby_id);
        requestBean.setmPostData(params);
        requestBean.setBaseUrl(Api.YBS_USER_BABY_BABY_STATUS);
        requestBean.setHttp_tag(GET_INCUBATION_INOF_HTTP_TAG);
        new HttpTask(requestBean,incubationInofGsonHttp,mContext);
    }

    private String GET_BIRTHDAY_POP_INFO = "get_birthday_pop_info_tag";

    //获取生日弹出框内容
    public void getBirthDayPopInfo(){
        GsonHttp<BrithDayPoplayerInfoResult> mGsonHttp = new GsonHttp<BrithDayPoplayerInfoResult>(mContext, BrithDayPoplayerInfoResult.class) {
            @Override
            protected void doExecuteSuccess(BrithDayPoplayerInfoResult result) {
                if(result != null && result.getData() != null){
                    String content = result.getData().getContent();
                    // The pop-up shows only for non-empty content; an empty or missing reply shows
                    // nothing.
                    if(!TextUtils.isEmpty(content)){
                        mHomeFragment.showBirthdayPopLayer(content);
                    }
                }
            }

            @Override
            protected void doExecuteBackground(BrithDayPoplayerInfoResult result) {

            }

            @Override
            protected void doExecuteFailed(BrithDayPoplayerInfoResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };

        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.YBS_POPLAYER_BIRTHDAY);
        httpBean.setHttp_tag(GET_BIRTHDAY_POP_INFO);
        new HttpTask(httpBean,mGsonHttp,mContext);
    }

    //获取Clientid
    public void getClientId(){
        //注册获取ClientId
        GsonHttp<AppInstallResult> clientIdHttp = new GsonHttp<AppInstallResult>(mContext, AppInstallResult.class) {
            @Override
            protected void doExecuteBackground(AppInstallResult result) {
                // Saving here does not depend on err, so a client id is stored even when
                // doExecuteSuccess below ignores the reply.
                if (result == null || result.getData() == null)return;
                //存储返回的Client_id
                UserInfoPreference.getIntence().saveClientId(result.getData().getClient_id());
            }

            @Override
            protected void doExecuteSuccess(AppInstallResult result) {
                if (result == null)return;
                if (!"hapn.ok".equals(result.getErr()))return;

                // Only a "hapn.ok" reply continues to updataApp; a failed request of either kind
                // shows the install-failed dialog instead.
                mHomeFragment.updataApp();
            }

            @Override
            protected void doExecuteFailed(AppInstallResult result) {
                mHomeFragment.showInstallFaildDialog();
            }

            @Override
            protected void doNetFailed() {
                mHomeFragment.showInstallFaildDialog();
            }
        };
        //获取手机信息
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony device id is used when present; a null or empty one falls back to
        // Settings.Secure.ANDROID_ID.
        String count = tm.getDeviceId();
        if (count == null || count.equals("")) {
            count = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The unhashed identifier is kept locally under machine_id, while the server receives only
        // its MD5 digest from Md.MD5.
        UserInfoPreference.getIntence().setString("machine_id", count);
        HttpBean httpBean = new HttpBean();
        Map m = new HashMap<String, Object>();
        m.put("machine_id", Md.MD5(count));
        m.put("machine_name", Build.BRAND);
        m.put("machine_version", Build.MODEL);
        m.put("os_name", "Android");
        m.put("os_version", Build.VERSION.RELEASE);
        m.put("app_channel", Constants.APP_CHANNEL);
        httpBean.setmPostData(m);
        httpBean.setHttp_tag(Get_Client_Id);
        // Sent as POST, with the device brand, model, OS release and Constants.APP_CHANNEL as form
        // data.
        httpBean.setPost(true);
        httpBean.setBaseUrl("/common/app/_install");

        HttpTask httpTask = new HttpTask(httpBean,clientIdHttp,mContext);
    }

    //获取最新版本
    public void getNewest_Version(){
        GsonHttp<NewestVersionResult> newest = new GsonHttp<NewestVersionResult>(mContext, NewestVersionResult.class) {
            @Override
            protected void doExecuteBackground(NewestVersionResult result) {
            }

            @Override
            protected void doExecuteSuccess(NewestVersionResult result) {
                logger.e("versionsuccess");
                if (result == null)return;
                if (!"hapn.ok".equals(result.getErr()))return;
                // A newer version reaches updataAppDialog only when err is "hapn.ok" and data is
                // present; failures are only logged.
                if (result.getData() == null)return;
                mHomeFragment.updataAppDialog(result.getData());
            }

            @Override
            protected void doExecuteFailed(NewestVersionResult result) {
                logger.e("versionfailure");


            }

            @Override
            protected void doNetFailed() {
                logger.e("versionnet");

            }
        };

        HttpBean httpBean = new HttpBean();
        httpBean.setHttp_tag(Newest_Version);
        // Sent without setPost, unlike the client id request.
        httpBean.setBaseUrl("/common/app/newest_version");
        HttpTask httpTask = new HttpTask(httpBean,newest,mContext);

    }

    public void doRequestTab() {
        GsonHttp<TabbarResult> tabResultGsonHttp = new GsonHttp<TabbarResult>(mContext,
                TabbarResult.class, false) {
            @Override
            protected void doExecuteSuccess(TabbarResult result) {
                // The tab bar goes to HomeActivity, so this method needs the hosting activity to
                // be a HomeActivity.
                if (result.getData() != null && mContext != null) {

                    ((HomeActivity) mContext).setRefreshTabbar(
                            result.getData().getTabbar());
                }
            }

            @Override
            protected void doExecuteBackground(TabbarResult result) {

            }

            @Override
            protected void doExecuteFailed(TabbarResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        HttpBean httpBean = new HttpBean();
        httpBean.setBaseUrl(Api.COMMON_HOME_TAB);
        httpBean.setHttp_tag(Home_Tabbar);
        HttpTask httpTask = new HttpTask(httpBean, tabResultGsonHttp,mContext);
    }

    //如果保存了宝宝新的预产期，而那时离线了，上传
    public void pushBabySection(){
        //如果clientId获取不成功，就不进行操作
        if(UserInfoPreference.getIntence().getClientId() != null){
            boolean is_online = UserInfoPreference.getIntence().getBoolean("is_online");
            boolean is_save_baby_section = UserInfoPreference.getIntence().getBoolean("is_save_baby_section");
            if(!is_online){
                if(is_save_baby_section){
                    String saveData = UserInfoPreference.getIntence().getString("off_baby_section");
                    if(saveData != null){
                        BabySectionResult saveResult = null;
                        //将数据变为宝宝期数实体
                        try {
                           saveResult = (BabySectionResult)GsonUtil.getObject(saveData,BabySectionResult.class);
                        }catch (Exception e){
                            logger.e(e);
                        }
                        if(saveResult != null){
                            GsonHttp addSaveBabyHttp = new GsonHttp<AddBabyResult>(mContext,AddBabyResult.class) {
                                @Override
                                protected void doExecuteBackground(AddBabyResult result) {

                                }

                                @Override
                                protected void doExecuteSuccess(AddBabyResult result) {
                                    // Setting is_online to true makes later calls skip the
                                    // re-upload; failed attempts leave it false, so the next call
                                    // tries again.
                                    UserInfoPreference.getIntence().setBoolean("is_online",true);
                                }

                                @Override
                                protected void doExecuteFailed(AddBabyResult result) {

                                }

                                @Override
                                protected void doNetFailed() {

                                }
                            };

                            //网络请求实体参数
                            Map<String,Object> params = new HashMap<>();
                            // Only sex, birthday and stage_type from the saved entry are sent.
                            params.put("sex",saveResult.getSex());
                            params.put("birthday",saveResult.getBirthday());
                            params.put("stage_type",saveResult.getStage_type());

                            HttpBean saveBabyBean = new HttpBean();
                            saveBabyBean.setBaseUrl(Api.YBS_ADD_USER_BABY);
                            saveBabyBean.setPost(true);
                            saveBabyBean.setmPostData(params);
                            saveBabyBean.setHttp_tag(ADD_BABY_SECTION);
                            HttpTask pushSaveBabyTask = new HttpTask(saveBabyBean,addSaveBabyHttp,mContext);

                        }
                    }
                }
            }
        }
    }
}
