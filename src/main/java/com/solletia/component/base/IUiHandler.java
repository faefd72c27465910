package com.solletia.component.base;

/**
 * 能处理界面的对象（页面、弹窗、自定义 View）的标记接口
 */
public interface IUiHandler {
}
