package com.selnerel.yingbasha.component.setting.personaldata.addbaby;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MyBabyInfoResult extends BaseResult implements Serializable {
}
