package com.selnerel.yingbasha.component.goodslist;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class GoodsListResult extends BaseResult implements Serializable {

    public static class Scates implements Serializable {
    }

    public static class DataList implements Serializable {
    }

    public static class Data implements Serializable {
    }
}
