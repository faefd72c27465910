package com.selnerel.yingbasha.component.menu.minetab.vo;

import java.io.Serializable;

public class LayoutItmDataVo implements Serializable {
}
