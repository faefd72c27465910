package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class ForgetPawdResult extends BaseResult implements Serializable {
}
