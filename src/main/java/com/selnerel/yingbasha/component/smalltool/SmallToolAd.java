/*
 * Loads an advertising carousel for a tool screen. A caller passes its activity, a BGABanner and
 * an ad slot number to getAdRequestData. That method stores the activity and banner in fields and
 * starts a request with the shared gsonHttp callback. On success the returned ad list goes to
 * initBanner, which fills the banner with the ads that have an image URL and opens the matching
 * ad's link on click. On a network failure, or on an empty or imageless list, the banner is
 * hidden. The callbacks read the stored fields, so getAdRequestData must run before any of them
 * fires.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.image.FImage;

import java.util.ArrayList;
import java.util.List;

public class SmallToolAd {
          BGABanner banner;
          BaseActivity mContext;
          /**
           * Callback shared by every request this instance makes. Its success handler passes the
           * ad list on, but a null result, data or ad list leaves the banner untouched, because
           * only the network failure path hides it.
           */
          private GsonHttp<AdResult> gsonHttp = new GsonHttp<AdResult>(mContext, AdResult.class) {

                    @Override
                    protected void doExecuteBackground(AdResult result) {

                    }

                    @Override
                    protected void doExecuteFailed(AdResult result) {

                    }

                    @Override
                    protected void doExecuteSuccess(final AdResult result) {
                              if (result != null && result.getData() != null && result.getData().getAd() != null) {
                                        initBanner(result.getData().getAd(), banner);
                              }
                    }

                    @Override
                    protected void doNetFailed() {
                              banner.setVisibility(View.GONE);
                    }
          };

          public void getAdRequestData(BaseActivity context, BGABanner banner, int num) {
                    this.banner = banner;
                    this.mContext = context;
                    HttpBean httpBean = new HttpBean();
                    // The slot number picks which ad set the server returns; the screens in this
                    // document pass 4 and 6.
                    httpBean.getmPostData().put("ad_id", num);
                    httpBean.setBaseUrl(Api.YBS_TOOL_AD_INFO);
                    httpBean.setHttp_tag("YBS_TOOL_AD_INFO");

                    // No reference to the task is kept; replies arrive only through gsonHttp.
                    new HttpTask(httpBean, gsonHttp, context);
          }

          /**
           * 更新轮播
           */
          private void initBanner(final List<AdResult.Data.AdBean> bannerList, BGABanner bdbanner) {
                    // An empty list hides the banner rather than leaving a blank carousel on
                    // screen.
                    if (bannerList == null || bannerList.size() <= 0) {
                              bdbanner.setVisibility(View.GONE);
                              return;
                    }

                    bdbanner.setAdapter(new BGABanner.Adapter() {
                              @Override
                              public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                                        // Each model is one entry of listBanner, so String.valueOf
                                        // yields the image URL to display.
                                        FImage.displayImage(((SimpleDraweeView) itemView), String.valueOf(model));
                              }
                    });

                    List<String> listBanner = new ArrayList<>();
                    // 与显示的图片一一对应的广告，点击位置按此列表取
                    final List<AdResult.Data.AdBean> shownAds = new ArrayList<>();
                    // Ads without an image are dropped from both lists together. For example, ads
                    // [a(url), b(empty), c(url)] give images [a, c] and shownAds [a, c], so a
                    // click at position 1 opens c, not b.
                    for (int i = 0; i < bannerList.size(); i++) {
                              if (!TextUtils.isEmpty(bannerList.get(i).getImg_url())) {
                                        listBanner.add(bannerList.get(i).getImg_url());
                                        shownAds.add(bannerList.get(i));
                              }
                    }

                    if (listBanner.isEmpty()) {
                              bdbanner.setVisibility(View.GONE);
                              return;
                    }
                    bdbanner.setVisibility(View.VISIBLE);
                    // A single image gets no auto-play, since there is nothing to rotate to.
                    if (listBanner.size() == 1) {
                              bdbanner.setAutoPlayAble(false);
                    } else {
                              bdbanner.setAutoPlayAble(true);
                    }

                    // The tips list is passed as null; only the image URLs are shown.
                    bdbanner.setData(R.layout.bga_banner_item_simpledraweeview, listBanner, null);
                    bdbanner.setDelegate(new BGABanner.Delegate() {
                              @Override
                              public void onBannerItemClick(
                                      BGABanner banner,
                                      View itemView,
                                      Object model,
                                      int position
                              ) {


                                        // position indexes the displayed images, which line up
                                        // with shownAds one to one, so it must not be used on
                                        // bannerList.
                                        YbsJumpToOther
                                                .jumpToOtherPage(mContext,
                                                                 shownAds.get(position).getLink(),
                                                                 shownAds.get(position).getTitle());
                              }
                    });
          }
}
