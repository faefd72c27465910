/*
 * Keeps a string-to-string cache of network responses as one JSON map stored under a single
 * shared-preferences key. Every read and write first reloads the map from preferences through
 * getMap. A put or remove then rewrites the whole serialized map, so preferences hold the real
 * state and the in-memory map only mirrors the last load.
 */
package com.solletia.component.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.utils.AbSharedPreferencesUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NetCacheHelper {
    private static NetCacheHelper mNetcacheHelper;
    private Map<String, String> mCacheMap;
    private String NET_CACHE_KEY = "net_cache_key";
    private Gson mGson;

    private NetCacheHelper() {
        mCacheMap = new HashMap<>();
        mGson = new Gson();
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static NetCacheHelper getInstance() {
        if (mNetcacheHelper == null)
            mNetcacheHelper = new NetCacheHelper();
        return mNetcacheHelper;
    }

    public String getCache(String key) {
        mCacheMap = getMap();
        return mCacheMap.get(key);
    }

    /**
     * If nothing is stored, returns the current in-memory map. That is the empty HashMap from the
     * constructor unless an earlier load replaced it.
     */
    public Map<String, String> getMap() {
        String json = AbSharedPreferencesUtil.getString(NET_CACHE_KEY, null);
        if (json != null) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            mCacheMap = mGson.fromJson(json, type);
        }
        return mCacheMap;
    }


    public void cache(String key, String json) {
        mCacheMap = getMap();
        mCacheMap.put(key, json);
        AbSharedPreferencesUtil.putString(NET_CACHE_KEY, mGson.toJson(mCacheMap));
    }

    public void clearCacheWithKey(String key) {
        mCacheMap = getMap();
        mCacheMap.remove(key);
        AbSharedPreferencesUtil.putString(NET_CACHE_KEY, mGson.toJson(mCacheMap));
    }

    /**
     * Empties the map last loaded or written and stores null under the key. The next getMap then
     * finds no JSON and keeps this emptied map.
     */
    public void clear() {
        mCacheMap.clear();
        AbSharedPreferencesUtil.putString(NET_CACHE_KEY, null);
    }
}
