/*
 * Carries the home page counters for cart, diary and message center, plus a list of service menu
 * entries. Lombok @Data supplies the accessors, and the field names keep their snake_case form.
 */
package com.solletia.mine.model;

import java.util.List;

import lombok.Data;

@Data
public class HomePageNumVo {

    /**
     * cart_num : 0
     * comment_num : 0
     * notice_num : 0
     */
    private int cart_num; // 购物车
    private int comment_num; // 我的日记
    private int notice_num; // 消息中心
    private List<HeaderMenu> header_lists; // 我的服务

    @Data
    public static class HeaderMenu {
        private String title;
        private int num;
        private String showNum;
        private String link;
        private String need_login;
        private String position_id;
        private String type;
    }
}
