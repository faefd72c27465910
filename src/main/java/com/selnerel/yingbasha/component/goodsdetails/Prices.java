package com.selnerel.yingbasha.component.goodsdetails;

import java.io.Serializable;

public class Prices implements Serializable {
}
