/*
 * Offers two search helpers that report results over the default EventBus instead of updating
 * views. addNoResultView fills a tag layout with hot recommendations read as JSON from shared
 * preferences; a tapped tag starts doSearch with its title and also posts that title as a String.
 * doSearch queries the all-search API and posts the returned SearchVo, which SearchResultActivity
 * receives in onSearchEvent, while the String reaches its onKeywordsEvent.
 */
package com.solletia.common.search.searchresult;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solletia.api.ApiManager;
import com.solletia.common.search.searchbefore.HotTagAdapter;
import com.solletia.common.search.searchbefore.model.HotRecommendVo;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：组装一些公用的方法
 */
public class SearchCommonView {
    public void addNoResultView(final JHBaseActivity context, TagFlowLayout mPreTagFlowALayout) {
        // Each getHotRecommend call reparses the stored JSON, so the click handler looks up the
        // tapped position in a fresh list built from the same preference value.
        mPreTagFlowALayout.setAdapter(new HotTagAdapter(getHotRecommend(), mPreTagFlowALayout));
        mPreTagFlowALayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                doSearch(getHotRecommend().get(position).getTitle(), context);
                EventBus.getDefault().post(getHotRecommend().get(position).getTitle());
                return false;
            }
        });
    }

    private List<HotRecommendVo> getHotRecommend() {
        String data = AbSharedPreferencesUtil.getString("HOT_RECOMMEND", "");
        Log.e("hou", data);
        // The TypeToken subclass lets Gson build a List of HotRecommendVo rather than a list of
        // untyped maps.
        List<HotRecommendVo> hotTagList = new Gson().fromJson(data, new TypeToken<List<HotRecommendVo>>() {
        }.getType());
        return hotTagList;
    }

    /**
     * 公共跳转查询调用接口
     */
    public void doSearch(String keywords, JHBaseActivity context) {
        // Unlike SearchResultActivity.doSearch, this request sends the user's current city id and
        // name and no industry fields; it asks for page 1 with 40 results.
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", "");
        param.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());
        param.put("cityName", UserInfoPreference.getInstance().getCityName());
        param.put("keywords", keywords);
        param.put("pageNum", 1);
        param.put("pageSize", 40);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAllSearchList(param)
                .doOnSubscribe(context)
                , context.bindToLifecycleDestroy(), new NetSubscriber<SearchVo>(context.mRequestDialog) {
                    @Override
                    public void onNext(HttpResult<SearchVo> result) {
                        // A null payload posts nothing.
                        if (result.getData() != null) {
                            EventBus.getDefault().post(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("hou", "失败");
                    }
                });
    }
}
