/*
 * Wraps one private SharedPreferences file named cache_key behind a lazily created singleton,
 * keeping the preferences and a single editor in static fields shared by all instances. setString
 * commits at once, while setData only stages a value that the next commit on the same editor, from
 * setString or clear, persists.
 */
package com.selnerel.yingbasha.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.utils.logger;

public class CacheDataPreference {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor mEditor;
    private static final String key="cache_key";
    private static CacheDataPreference mCacheDataPreference;

    public static CacheDataPreference getIntence(){
        // The singleton is built from the application instance whenever the static preferences
        // field is still empty.
        if(sharedPreferences==null)
            mCacheDataPreference = new CacheDataPreference(BaseApplication.getInstance());
        return mCacheDataPreference;
    }

    /**
     * Public and writing static fields, so any direct construction replaces the preferences and
     * editor the singleton uses.
     */
    public CacheDataPreference(Context context){
        sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        mEditor = sharedPreferences.edit();
    }

    public void setData(String key,String value){
        mEditor.putString(key,value);
    }

    public void setString(String key,String value){
        mEditor.putString(key,value);
        mEditor.commit();
    }
    public String getString(String key){
        // Returns null for keys that were never stored.
        return sharedPreferences.getString(key,null);
    }
    public void clear(){
        // Removes every key in the cache_key file, including all cached responses and their etags.
        mEditor.clear();
        mEditor.commit();
        logger.e("cache -- clear");
    }
}
