/*
 * Looks up image width-to-height ratios for each industry and display slot, using a JSON config
 * kept in the app's internal storage. initialize reads that JSON through FileUtil, parses it with
 * Gson into ImgSizeBean entries, and fills the static imgMap keyed by industry_id. updateMap saves
 * new JSON and then reloads. getWidthHeightScale picks the bean for an industry, getScale picks
 * that bean's ratio string for the slot type, and scale turns "w:h" into a float; 1 is returned
 * whenever a step has nothing to give. The private read/write pair does its own file access and
 * fills a missing file with defaultData; initialize must run before any lookup, because imgMap is
 * only created there.
 */
package com.solletia.componentservice.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.utils.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DESC:图片尺寸
 */
public class ImgSizeHelper {

    /**
     * Each type value below is the exact JSON field name used in the config objects. getScale
     * matches the caller's type against these with equals, so adding a slot means adding a
     * constant here and a branch in getScale.
     */
    public static final String STORE_MANTLE = "store_mantle";//商家详情条图
    public static final String STORE_ALBUM_LIST = "store_album_list";//商家详情套系列表
    public static final String COUPON_PRODUCT_LIST = "coupon_product_list";//优惠券使用范围
    public static final String PRODUCT_SEARCH = "product_search";//套系 全站/门市搜索结果
    public static final String PRODUCT_LIST = "product_list";//套系列表
    public static final String PRODUCT_MANTLE = "product_mantle";//套系详情图
    public static final String PRODUCT_RECOMMEN_LIST = "product_recommen_list";//套系详情 为你推荐套系
    public static final String CASE_LIST = "case_list";//案例列表
    public static final String SYSTEM_LIST = "system_list";//首页 系统消息
    public static final String ALBUM_LIST = "album_list";
    public static final String STORE_LIST = "store_list";
    public static final String TRIP_BASE = "trip_base";//首页 游记等
    /**
     * Name of the config file in the app's internal files directory, used both for the existence
     * check and as the openFileInput/openFileOutput name.
     */
    private static final String imgSizeFileName = "imageScaleConfig";
    /**
     * Shared static cache keyed by the industry_id string; it stays null until initialize first
     * runs, then is cleared and refilled in place on each later initialize.
     */
    private static Map<String, ImgSizeBean> imgMap;
    /**
     * Fallback config as a JSON array with one object per industry_id, each mapping slot keys to
     * "w:h" strings. The "0" entry is an ordinary key, matched only when a caller passes "0". Only
     * the 2071 entry has trip_base, so for other industries that slot, like any unknown type,
     * yields null and thus 1.
     */
    private static String defaultData = "[{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"1000\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"1040\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"1:1\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"1100\"," +
            "\"product_list\":\"1:1\"," +
            "\"product_mantle\":\"1:1\"," +
            "\"product_recommen_list\":\"1:1\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"1:1\"" +
            "}," +
            "{" +
            "\"album_list\":\"3:4\"," +
            "\"case_list\":\"3:4\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"1080\"," +
            "\"product_list\":\"3:4\"," +
            "\"product_mantle\":\"3:4\"," +
            "\"product_recommen_list\":\"3:4\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"3:4\"," +
            "\"store_list\":\"4:3\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"3:4\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"1:1\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"1060\"," +
            "\"product_list\":\"1:1\"," +
            "\"product_mantle\":\"1:1\"," +
            "\"product_recommen_list\":\"1:1\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"1:1\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"1160\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2065\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2084\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "}," +
            "{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2071\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"," +
            "\"trip_base\":\"4:3\"" +
            "},{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2073\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "},{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2100\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "},{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2110\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "},{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"4:3\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"2182\"," +
            "\"product_list\":\"4:3\"," +
            "\"product_mantle\":\"4:3\"," +
            "\"product_recommen_list\":\"4:3\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"4:3\"" +
            "},{" +
            "\"album_list\":\"4:3\"," +
            "\"case_list\":\"1:1\"," +
            "\"coupon_product_list\":\"1:1\"," +
            "\"industry_id\":\"0\"," +
            "\"product_list\":\"1:1\"," +
            "\"product_mantle\":\"1:1\"," +
            "\"product_recommen_list\":\"1:1\"," +
            "\"product_search\":\"1:1\"," +
            "\"store_album_list\":\"4:3\"," +
            "\"store_list\":\"1:1\"," +
            "\"store_mantle\":\"4:3\"," +
            "\"system_list\":\"1:1\"" +
            "}]";


    /**
     * 启动初始化
     *
     * @param context
     */
    public static void initialize(Context context) {
        // Creates the map on the first call; later calls clear it so that entries dropped from a
        // new config do not linger.
        if (imgMap == null) {
            imgMap = new HashMap<>();
        } else {
            imgMap.clear();
        }
        // The read goes through FileUtil, not the private getScaleData below; an empty result
        // leaves the map empty, and every lookup then returns 1.
        String json = FileUtil.getScaleData(context, imgSizeFileName);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The TypeToken carries the generic List<ImgSizeBean> type, which a plain class
            // literal would lose to erasure.
            List<ImgSizeBean> list = gson.fromJson(json, new TypeToken<List<ImgSizeBean>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                ImgSizeBean value = list.get(i);
                String key = value.getIndustry_id();
                // Entries without an industry_id are skipped, and when two entries share an id,
                // the later one in the array replaces the earlier.
                if (key != null) {
                    imgMap.put(key, value);
                }
            }
        }
    }

    /**
     * 获取到json更新map
     *
     * @param context
     * @param config
     */
    public static void updateMap(Context context, String config) {
        // Writes first and then reloads, so the map reflects what was saved to the file rather
        // than reading config directly.
        FileUtil.saveScaleData(context, config, imgSizeFileName);
        initialize(context);
    }

    /**
     * 获取图片宽高比
     *
     * @param industryId
     * @param type       套系详情图alubm{PRODUCT_MANTLE}   商家详情套系列表alubm{STORE_ALBUM_LIST}   商家详情条图{STORE_MANTLE}  优惠券使用范围{COUPON_PRODUCT_LIST}
     *                   套系 全站/门市搜索结果{PRODUCT_SEARCH}  套系列表{PRODUCT_LIST} 套系详情 为你推荐套系{PRODUCT_RECOMMEN_LIST} 案例列表{CASE_LIST}
     *                   首页 系统消息{SYSTEM_LIST}
     * @return default is 1:1
     */
    public static float getWidthHeightScale(String industryId, String type) {
        // Requires initialize to have run, since imgMap is only created there; an empty map, as
        // after an empty config, goes straight to 1.
        if (TextUtils.isEmpty(industryId) || imgMap.isEmpty()) {
            ARouter.logger.debug("bug", "行业id或者map为空");
            return 1;
        }
        // Lookup is by exact string, so "1080" matches but " 1080" or "01080" does not, and an
        // unknown id gives 1.
        ImgSizeBean imgBean = imgMap.get(industryId);
        if (imgBean == null) {
            return 1;
        }
        // With the default config, industryId "1080" and PRODUCT_LIST find "3:4" here, and the
        // result is 0.75.
        return getScale(type, imgBean);
    }


    /**
     * Maps a slot type to the matching getter on the bean by comparing it with equals against the
     * constants, so a null type falls through every branch to the last one.
     */
    private static float getScale(String type, ImgSizeBean imgBean) {
        String scale;
        if (STORE_MANTLE.equals(type)) {
            scale = imgBean.getStore_mantle();
        } else if (STORE_ALBUM_LIST.equals(type)) {
            scale = imgBean.getStore_album_list();
        } else if (PRODUCT_LIST.equals(type)) {
            scale = imgBean.getProduct_list();
        } else if (CASE_LIST.equals(type)) {
            scale = imgBean.getCase_list();
        } else if (SYSTEM_LIST.equals(type)) {
            scale = imgBean.getSystem_list();
        } else if (PRODUCT_MANTLE.equals(type)) {
            scale = imgBean.getProduct_mantle();
        } else if (PRODUCT_RECOMMEN_LIST.equals(type)) {
            scale = imgBean.getProduct_recommen_list();
        } else if (ALBUM_LIST.equals(type)) {
            scale = imgBean.getAlbum_list();
        } else if (PRODUCT_SEARCH.equals(type)) {
            scale = imgBean.getProduct_search();
        } else if (COUPON_PRODUCT_LIST.equals(type)) {
            scale = imgBean.getCoupon_product_list();
        } else if (STORE_LIST.equals(type)) {
            scale = imgBean.getStore_list();
        } else if (TRIP_BASE.equals(type)) {
            scale = imgBean.getTrip_base();
        } else {
            // Unknown types, including null, also read trip_base, so they get that slot's ratio,
            // or 1 when the bean has none.
            scale = imgBean.getTrip_base();

        }
        // A missing ratio for the slot gives 1, a square, instead of failing.
        return scale != null ? scale(scale) : 1;
    }


    /**
     * Parses "w:h" into w divided by h: "4:3" gives about 1.333, "3:4" gives 0.75 and "1:1" gives
     * 1.
     */
    private static float scale(String ratio) {
        String[] splits = ratio.split(":");
        // A string with no colon gives 1; parts after the second, as in "4:3:2", are ignored.
        if (splits.length >= 2) {
            // Each side is parsed with 1.0f passed to ParseUtil as the default value.
            float x = ParseUtil.parseFloat(splits[0], 1.0f);
            float y = ParseUtil.parseFloat(splits[1], 1.0f);
            // A zero height returns 1 instead of dividing, which in float arithmetic would give
            // Infinity or NaN.
            return y != 0 ? (x / y) : 1;
        }
        return 1;
    }

    /**
     * 读取配置文件，不存在时先写入默认配置
     *
     * @param context
     * @param fileName
     */
    private static String getScaleData(Context context, String fileName) {
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            // The existence check builds its path from imgSizeFileName while the open below uses
            // the fileName argument, so the two refer to the same file only when fileName equals
            // imgSizeFileName.
            File file = new File(context.getFilesDir().getPath() + "/" + imgSizeFileName);
            if (!file.exists()) {
                // Fills a missing file with defaultData so that the read below has content on
                // first launch.
                saveScaleData(context, defaultData, imgSizeFileName);
            }
            FileInputStream in = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // Lines are joined without separators, which keeps the JSON valid because newlines are
            // only whitespace between its tokens.
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            // After an IOException the method still returns whatever was read before it, which may
            // be an empty string.
            e.printStackTrace();
        } finally {
            // reader is still null if openFileInput threw, so only a reader that was actually
            // opened gets closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }

    /**
     * 创建json
     *
     * @param data
     */
    private static void saveScaleData(Context context, String data, String fileName) {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE truncates any existing file, so each call replaces the whole config
            // instead of appending to it.
            FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing the BufferedWriter flushes its buffer to the file; without the
                    // close, the buffered data would not be written out.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
