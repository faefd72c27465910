/*
 * Holds the personal center response: the user, the service phone number, and tool menus grouped
 * into lists. Each menu item has a title, image, link, position id and login flag.
 */
package com.solletia.mine.model;

import com.solletia.componentservice.userinfo.UserInfoVo;

import java.util.List;

import lombok.Data;

/**
 * 个人中心聚合信息
 * user	object	用户信息
 * server_tel	string	客服电话
 * new_menus	array	工具菜单分组
 */
@Data
public class HomePageVo {
    private UserInfoVo user;
    private String server_tel;
    private List<NewMenuVo> new_menus;

    /**
     * 一组工具菜单
     */
    @Data
    public static class NewMenuVo {
        /**
         * Each group is a list of items, so the menu has two levels: groups, then items.
         */
        private List<ToolsMenuVo> lists;
    }

    /**
     * 工具菜单项
     */
    @Data
    public static class ToolsMenuVo {
        private String title;
        private String image;
        private String link;
        private String position_id;
        /**
         * "yes" 需要登录
         */
        private String need_login;
    }

    /**
     * 签到入口
     */
    @Data
    public static class ActivityVo {
    }
}
