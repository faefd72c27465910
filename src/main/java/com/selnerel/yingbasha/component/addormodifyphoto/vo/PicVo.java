package com.selnerel.yingbasha.component.addormodifyphoto.vo;

import java.io.Serializable;

public class PicVo implements Serializable {
}
