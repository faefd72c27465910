package com.solletia.mine.ui.view;

/**
 * 消息
 */

public class MessageTypeView {
}
