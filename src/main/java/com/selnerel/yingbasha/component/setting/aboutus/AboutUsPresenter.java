/*
 * Fetches the about-us payload for an AboutUsActivity and feeds each part to the activity's show
 * methods. getData builds a GsonHttp parser for AboutUsResult and a request tagged ABOUT_US_TAG at
 * Api.ABOUT_US, then hands both to HttpTask. Only the success callback does anything.
 */
package com.selnerel.yingbasha.component.setting.aboutus;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.widget.timeselector.Utils.TextUtil;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

public class AboutUsPresenter {
    private AboutUsActivity mContext;
    private String ABOUT_US_TAG="ABOUT_US_TAG";
    public AboutUsPresenter(AboutUsActivity context){
        this.mContext=context;
    }

     void getData(){
        GsonHttp<AboutUsResult> gsonHttp = new GsonHttp<AboutUsResult>(mContext, AboutUsResult.class) {

            @Override
            protected void doExecuteSuccess(AboutUsResult result) {
                // A null data block leaves the screen as laid out, the share button included. An
                // empty link or title skips just the QR code or the tips line, while share content
                // is always passed on, even when null, so the activity can hide the button.
                AboutUsResult.DataBean data= result.getData();
                if(data!=null){
                    if(data.getAbout_us()!=null){
                        if(!TextUtil.isEmpty(data.getAbout_us().getLink())){
                            AboutUsPresenter.this.mContext.showQRCode(data.getAbout_us().getLink());
                        }
                        if(!TextUtil.isEmpty(data.getAbout_us().getTitle())){
                            AboutUsPresenter.this.mContext.showTips(data.getAbout_us().getTitle());
                        }
                    }
                    AboutUsPresenter.this.mContext.shareToFriend(data.getShare_content());
                }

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
