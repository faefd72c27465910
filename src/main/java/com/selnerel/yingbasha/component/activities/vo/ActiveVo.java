package com.selnerel.yingbasha.component.activities.vo;

import java.io.Serializable;

public class ActiveVo implements Serializable {
}
