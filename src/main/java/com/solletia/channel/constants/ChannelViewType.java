/*
 * String keys that identify each kind of channel module, one constant per kind. All values are
 * lowercase and use underscores between words.
 */
package com.solletia.channel.constants;

public interface ChannelViewType {

    /**
     * 公共配置
     */
    String TYPE_GLOBAL = "global";

    /**
     * 行业范围和app首页中一样
     */
    String TYPE_INDUSTRY = "industry_cate";

    /**
     * 商家配置
     */
    String TYPE_STORE_CONFIG = "store_config";

    /**
     * 频道优化
     */
    String TYPE_HOT_CONFIG = "hot_config";

    /**
     * banner位可配
     */
    String TYPE_BANNER = "banner";

    /**
     * 独立聚合页
     */
    String TYPE_ACTIVITY_COLUMN = "activity_column";

    /**
     * 灵感案例默认范围同app灵感案例，筛选内容可配置
     */
    String TYPE_STRATEGY = "strategy";
}
