package com.selnerel.yingbasha.component.cashdetails;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class CheckResult extends BaseResult implements Serializable {
}
