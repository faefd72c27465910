package com.selnerel.yingbasha.component.menu.hometab.result;

import java.io.Serializable;

public class HomeTag implements Serializable {
}
