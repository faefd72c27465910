package com.selnerel.yingbasha.component.menu.bolanhuitab;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class ExpoResult extends BaseResult implements Serializable {
}
