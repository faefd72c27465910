package com.selnerel.yingbasha.component.mine.login_regist.regist;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class RegistResult extends BaseResult implements Serializable {
}
