package com.selnerel.yingbasha.component.setting.aboutus;

import java.io.Serializable;

public class ShareContentVo implements Serializable {
}
