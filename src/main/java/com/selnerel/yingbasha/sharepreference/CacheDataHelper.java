/*
 * Caches raw JSON responses for the home and mine screens in the cache preference store, keyed per
 * city, and reads them back as parsed result objects paired with their etag. Each setter stores a
 * response only if it carries an etag field, writing the etag under the key plus _etag and then
 * the whole response under the key. Each getter rebuilds the same key from the current city id,
 * parses the stored text with Gson into that screen's result class, and returns a one-entry map
 * from etag to object, or null when either part is absent or unparseable. Because keys use the
 * city id at call time, switching cities reads a different entry.
 */
package com.selnerel.yingbasha.sharepreference;

import com.google.gson.Gson;
import com.selnerel.yingbasha.component.menu.hometab.result.HomeFragmentIndexResult;
import com.selnerel.yingbasha.component.menu.hometab.result.ListResult;
import com.selnerel.yingbasha.component.menu.minetab.result.MineLayoutDataResult;
import com.selnerel.yingbasha.component.menu.minetab.result.MineLayoutResult;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CacheDataHelper {
    /**
     * 保存首页控件数据
     */
    public static void setHomeIndexCache(String result){
        // A null response is ignored and leaves any earlier cache untouched.
        if(result==null)
            return;
        try {
            JSONObject object=new JSONObject(result);
            // optString with a null fallback yields null when the response has no etag key, and
            // then nothing is written.
            String etag=object.optString("etag",null);
            if(etag!=null){
                // The key is the prefix followed by the stored city id; city id 12 gives
                // home_fragment_index12 and home_fragment_index12_etag. Java string concatenation
                // turns a null city id into the text null.
                String key="home_fragment_index"+ UserInfoPreference.getIntence().getString("city_id");
                String etag_key=key+"_etag";
                // Each setString commits on its own, so the etag and the body are written as two
                // separate commits.
                CacheDataPreference.getIntence().setString(etag_key,etag);
                CacheDataPreference.getIntence().setString(key,result);
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * 保存首页楼层列表数据
     */
    public static void setHomeListCache(String result){
        if(result==null)
            return;
        try {
            JSONObject object=new JSONObject(result);
            String etag=object.optString("etag",null);
            if(etag!=null){
                // Same key scheme as the index cache, with the home_fragment_list prefix.
                String key="home_fragment_list"+ UserInfoPreference.getIntence().getString("city_id");
                String etag_key=key+"_etag";
                CacheDataPreference.getIntence().setString(etag_key,etag);
                CacheDataPreference.getIntence().setString(key,result);
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * 获取首页首页控件数据
     */
    public static Map<String,Object> getHomeIndexCache(){
        Map<String,Object> map=new HashMap<>();
        String key="home_fragment_index"+ UserInfoPreference.getIntence().getString("city_id");
        String etag_key=key+"_etag";
        String etag=CacheDataPreference.getIntence().getString(etag_key);
        String result=CacheDataPreference.getIntence().getString(key);
        // Gson returns null for a null string, so a missing body yields null here, and a parse
        // failure also comes back as null.
        Object data=getObjectFromJson(result,HomeFragmentIndexResult.class);
        if(etag!=null&&data!=null){
            // Callers read the etag from the map's only key and the parsed object from its value.
            map.put(etag,data);
        }else{
            // A missing etag and a missing or unreadable body both count as a cache miss.
            return null;
        }
        return map;
    }
    /**
     * 获取首页楼层列表数据
     */
    public static Map<String,Object> getHomeListCache(){
        Map<String,Object> map=new HashMap<>();
        String key="home_fragment_list"+ UserInfoPreference.getIntence().getString("city_id");
        String etag_key=key+"_etag";
        String etag=CacheDataPreference.getIntence().getString(etag_key);
        String result=CacheDataPreference.getIntence().getString(key);
        // Parsed into ListResult; otherwise the flow matches getHomeIndexCache.
        Object data=getObjectFromJson(result,ListResult.class);
        if(etag!=null&&data!=null){
            map.put(etag,data);
        }else{
            return null;
        }
        return map;
    }

    /**
     * 保存我的界面控件布局
     */
    public static void setMineLayoutCache(String result){
        if(result==null)
            return;
        try {
            JSONObject object=new JSONObject(result);
            String etag=object.optString("etag",null);
            if(etag!=null){
                // Same scheme with the mine_fragment_layout prefix.
                String key="mine_fragment_layout"+ UserInfoPreference.getIntence().getString("city_id");
                String etag_key=key+"_etag";
                CacheDataPreference.getIntence().setString(etag_key,etag);
                CacheDataPreference.getIntence().setString(key,result);
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }
    /**
     * 读取我的界面控件布局
     */
    public static Map<String,Object> getMineLayoutCache(){
        Map<String,Object> map=new HashMap<>();
        String key="mine_fragment_layout"+ UserInfoPreference.getIntence().getString("city_id");
        String etag_key=key+"_etag";
        String etag=CacheDataPreference.getIntence().getString(etag_key);
        String result=CacheDataPreference.getIntence().getString(key);
        // Parsed into MineLayoutResult; a null result here makes the method return null.
        Object data=getObjectFromJson(result,MineLayoutResult.class);
        if(etag!=null&&data!=null){
            map.put(etag,data);
        }else{
            return null;
        }
        return map;
    }

    /**
     * 保存消息列表数据
     */
    public static void setMineLayoutMessageCache(String result){
        if(result==null)
            return;
        try {
            JSONObject object=new JSONObject(result);
            String etag=object.optString("etag",null);
            if(etag!=null){
                // Same scheme with the mine_fragment_message prefix.
                String key="mine_fragment_message"+ UserInfoPreference.getIntence().getString("city_id");
                String etag_key=key+"_etag";
                CacheDataPreference.getIntence().setString(etag_key,etag);
                CacheDataPreference.getIntence().setString(key,result);
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }
    /**
     * 读取消息列表数据
     */
    public static Map<String,Object> getMineLayoutMessageCache(){
        Map<String,Object> map=new HashMap<>();
        String key="mine_fragment_message"+ UserInfoPreference.getIntence().getString("city_id");
        String etag_key=key+"_etag";
        String etag=CacheDataPreference.getIntence().getString(etag_key);
        String result=CacheDataPreference.getIntence().getString(key);
        // Parsed into MineLayoutDataResult, keyed by the message etag.
        Object data=getObjectFromJson(result,MineLayoutDataResult.class);
        if(etag!=null&&data!=null){
            map.put(etag,data);
        }else{
            return null;
        }
        return map;
    }

    /**
     * Serializes any object with a fresh Gson; an exception is swallowed and gives null.
     */
    public static String getJsonFromObject(Object obj){
        try {
            Gson gson=new Gson();
            return gson.toJson(obj);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null on a parse exception, which the getters treat the same as an absent entry.
     */
    private static Object getObjectFromJson(String json,Class<?> clzz){
        try {
            Gson gson=new Gson();
            return gson.fromJson(json,clzz);
        } catch (Exception e) {
            return null;
        }
    }
}
