package com.selnerel.yingbasha.component.menu.minetab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MineLayoutDataResult extends BaseResult implements Serializable {
}
