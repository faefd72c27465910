package com.selnerel.yingbasha.component.menu.minetab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MineLayoutResult extends BaseResult implements Serializable {
}
