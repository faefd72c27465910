package com.selnerel.yingbasha.component.message.zan.vo;

import java.io.Serializable;

public class ZanMessageListVo implements Serializable {
}
