/*
 * Models membership levels as a list of ItemVo rows plus internal configuration ids. Per the
 * sample data, the rows' level strings use the same keys as the Level enum. Level maps each key to
 * a display name, a numeric id and a drawable background, and keyOf or nameOf turns a string back
 * into a constant. Lombok generates the data classes' accessors.
 */
package com.solletia.mine.model;

import com.solletia.R;

import java.util.List;

import lombok.Data;

@Data
public class LevelVo {
    /**
     * list : [{'level':'new', 'desc': '普通会员',  'tequan': '新手特权描述',select: false},{'level':'old', 'desc': '普通会员',  'tequan': '老手特权描述',select: false},{'level':'vip', 'desc': '普通会员',  'tequan': 'vip特权描述',select: false},{'level':'gold', 'desc': '普通会员',  'tequan': '金卡特权描述',select: true}]
     * conf_id : 会员配置id（内部使用）
     * city_id : 会员城市标识（内部使用）
     * cate_id : 会员品类标识（内部使用）
     * store_id : 店铺id（内部使用）
     */

    private List<ItemVo> list;
    private String conf_id;
    private int city_id;
    private int cate_id;
    private int store_id;

    /**
     * One level row; select marks the entry flagged in the data, such as gold in the sample.
     */
    @Data
    public static class ItemVo{
        /**
         * level : new
         * desc : 普通会员
         * tequan : 新手特权描述
         * select : false
         */

        private String level;
        private String desc;
        private String tequan;
        private boolean select;
    }

    /**
     * The setters change the single shared constant, so a changed key or name alters later keyOf
     * and nameOf results for every caller.
     */
    public enum Level {
        NEW("new", "新会员", 0, R.drawable.ic_member_new),
        OLD("old", "老会员", 1, R.drawable.ic_member_old),
        VIP("vip", "VIP会员", 2, R.drawable.ic_member_vip),
        GOLD("gold", "金卡会员", 3, R.drawable.ic_member_gold);
        private String key;
        private String name;
        private int id;
        private int resBgId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResBgId() {
            return resBgId;
        }

        public void setResBgId(int resBgId) {
            this.resBgId = resBgId;
        }

        Level(String key, String name, int id, int resBgId) {
            this.key = key;
            this.name = name;
            this.id = id;
            this.resBgId = resBgId;
        }

        /**
         * Compares against the display name field, not Enum.name(), so nameOf("VIP会员") returns VIP
         * but nameOf("VIP") returns null; null or unmatched input also gives null.
         */
        public static Level nameOf(String name) {
            if (name == null) return null;
            for (Level level : values()) {
                if (name.equals(level.name)) {
                    return level;
                }
            }
            return null;
        }


        /**
         * Maps a data string such as "gold" to GOLD by a linear scan; matching is case-sensitive,
         * so "Gold" returns null.
         */
        public static Level keyOf(String key) {
            if (key == null) return null;
            for (Level level : values()) {
                if (key.equals(level.key)) {
                    return level;
                }
            }
            return null;
        }

    }
}
