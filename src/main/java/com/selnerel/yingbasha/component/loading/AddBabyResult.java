package com.selnerel.yingbasha.component.loading;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class AddBabyResult extends BaseResult implements Serializable {
}
