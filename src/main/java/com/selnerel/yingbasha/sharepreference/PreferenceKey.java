/*
 * Holds the key prefixes for cached home and mine screen data; CacheDataHelper builds its keys
 * from the same literal text followed by the city id.
 */
package com.selnerel.yingbasha.sharepreference;

public class PreferenceKey {

    /**
     * 首页接口
     */
    public static final String HOME_FRAGMENT_INDEX="home_fragment_index";

    /**
     * 首页楼层数据
     */
    public static final String HOME_FRAGMENT_LIST="home_fragment_list";

    /**
     * 我的界面接口key
     */
    public  static final String MINE_FRAGMENT_LAYOUT="mine_fragment_layout";
    /**
     * 我的消息布局
     */
    public  static final String MINE_FRAGMENT_MESSAGE="mine_fragment_message";

}
