/*
 * Loads home channel data for an INewChannelView and maps channel keys to display titles.
 * getHomeChannel reuses the default request method inherited from ChannelRepository. It passes the
 * view both as the lifecycle holder and as the target of a subscriber that shows the request
 * dialog on start and hides it after either a result or an error. getChannelTitle is a pure lookup
 * that touches no shared state.
 */
package com.solletia.channel.presenter.impl;

import android.text.TextUtils;

import com.solletia.channel.INewChannelView;
import com.solletia.mall.channel.model.entity.HomeChannelVo;
import com.solletia.channel.repository.ChannelRepository;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

public class NewChannelPresenter implements ChannelRepository {

    /**
     * Public type tags numbered 0 to 3, for album, goods, store and home-channel content.
     */
    public static final int TAG_ALBUM = 0;
    public static final int TAG_GOODS = 1;
    public static final int TAG_STORE = 2;
    public static final int TAG_HOME_CHANNEL = 3;
    private INewChannelView mView;

    public NewChannelPresenter(INewChannelView mView) {
        this.mView = mView;
    }

    public void getHomeChannel(HashMap<String, Object> map) {
        // The view is passed in as the IRequestDialogHandler, so the request is tied to the view's
        // destroy lifecycle.
        getHomeChannel(map, mView, new NetSubscriber<HomeChannelVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mView.showRequestDialog();
            }

            @Override
            public void onNext(HttpResult<HomeChannelVo> homeChannelVoHttpResult) {
                // The payload reaches the view before the dialog is dismissed; an error takes the
                // same path through onDataError.
                mView.onDataSuccess(homeChannelVoHttpResult.getData());
                mView.dismissRequestDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.onDataError(throwable);
                mView.dismissRequestDialog();
            }
        });
    }

    /**
     * 分类id转标题
     *
     * @param channel 分类id
     * @return 分类名
     */

    public String getChannelTitle(String channel) {
        // The empty string is returned for null or empty input and for any key that no case below
        // matches.
        String title = "";
        if(TextUtils.isEmpty(channel)){
            return title;
        }
        switch (channel) {
            case "hunjiashoushi":
                title = "珠宝首饰";
                break;
            case "jiehunbaihuo":
                title = "结婚百货";
                break;
            case "xinniangzaoxing":
                title = "新娘造型";
                break;
            case "hunshasheying":
                title = "婚纱摄影";
                break;
            case "sidajingang":
                title = "四大金刚";
                break;
            case "hunshalifu":
                title = "婚纱礼服";
                break;
            case "shishangxiezhen":
                title = "时尚写真";
                break;
            case "xiyanjiudian":
                title = "喜宴酒店";
                break;
            case "lvyou":
                title = "蜜月旅游";
                break;
            case "hunlifuwu":
                title = "婚庆服务";
                break;
            default:
                break;
        }
        return title;

    }
}
