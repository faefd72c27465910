package com.solletia.componentservice.keyboard;

/**
 * 软键盘高度监听（页面只持有引用）
 */
public class KeyboardHeightProvider {
}
