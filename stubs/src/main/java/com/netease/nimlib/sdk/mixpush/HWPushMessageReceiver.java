// 替身：代替网易云信厂商推送适配（com.netease.nimlib.sdk.mixpush，没有仓库提供）。本机没有厂商推送：只含应用覆写的成员，不会被回调。
package com.netease.nimlib.sdk.mixpush;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * Adds nothing to the empty PushReceiver here, so no token or message is handled.
 */
public class HWPushMessageReceiver extends PushReceiver {
}
