package com.selnerel.yingbasha.component.setting.personaldata;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MyBabyStatusInfoResult extends BaseResult implements Serializable {
}
