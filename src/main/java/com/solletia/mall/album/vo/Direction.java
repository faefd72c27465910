package com.solletia.mall.album.vo;

/**
 * 商家套图翻页方向：NON 首次请求（不带方向），LEFT 向前取，RIGHT 向后取
 */
public enum Direction {
    NON(""),
    LEFT("left"),
    RIGHT("right");

    private final String value;

    Direction(String value) {
        this.value = value;
    }

    /**
     * 请求参数 direction 的值
     */
    public String getValue() {
        return value;
    }
}
