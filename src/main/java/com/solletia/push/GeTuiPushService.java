package com.solletia.push;

import com.igexin.sdk.PushService;

/**
 * 个推的推送服务（个推要求应用自带的 PushService 子类，在清单里声明）
 */
public class GeTuiPushService extends PushService {
}
