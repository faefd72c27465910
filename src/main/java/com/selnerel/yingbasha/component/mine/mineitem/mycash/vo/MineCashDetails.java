package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

import java.io.Serializable;

public class MineCashDetails implements Serializable {

    public static class Rule implements Serializable {
    }
}
