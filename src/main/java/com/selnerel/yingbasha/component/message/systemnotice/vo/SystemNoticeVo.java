package com.selnerel.yingbasha.component.message.systemnotice.vo;

import java.io.Serializable;

public class SystemNoticeVo implements Serializable {
}
