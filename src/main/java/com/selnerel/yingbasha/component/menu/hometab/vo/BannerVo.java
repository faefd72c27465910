package com.selnerel.yingbasha.component.menu.hometab.vo;

import java.io.Serializable;

public class BannerVo implements Serializable {
}
