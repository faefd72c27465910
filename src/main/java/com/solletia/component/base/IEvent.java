package com.solletia.component.base;

import com.solletia.component.eventbus.BaseResponse;

/**
 * 页面间事件（EventBus）：post 发出带 cmd 的事件，onReceive 接收
 */
public interface IEvent {

    void post(int cmd);

    void onReceive(BaseResponse baseResponse);
}
