/*
 * String constants naming click actions (tabs, items, confirm and cancel, clipboard prompt, popup
 * ad, order dialog); as interface fields each is implicitly public, static and final.
 */
package com.solletia.componentservice.analysis;

public interface Action {
    // 主tab
    String ACTION_TAB = "tagview";
    // 点击任意一innerItem
    String ACTION_ITEM = "item";
    // 确定点击
    String ACTION_CONFIRM = "confirm";
    // 取消点击
    String ACTION_CANCEL = "cancel";
    // ciw的url点击
    String CIW_URL = "ciw_url";

    String VIEW_CLIPBOARD_CLOSE = "clipboard_close";
    String VIEW_CLIPBOARD_GO = "clipboard_go";

    // 闪屏广告关闭按钮
    String VIEW_AD_POPUP_CLOSE = "home_pop_close";
    // 闪屏广告跳过
    String VIEW_AD_POPUP_SKIP = "home_pop_ad";

    // 横幅、小尺寸弹窗
    String ORDER_DIALOG_X = "order_dialog_x";
    // 横幅、小尺寸弹窗
    String ORDER_DIALOG_UPLOAD = "order_dialog_upload";
}
