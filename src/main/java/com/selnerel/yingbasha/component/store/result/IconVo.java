package com.selnerel.yingbasha.component.store.result;

import java.io.Serializable;

public class IconVo implements Serializable {
}
