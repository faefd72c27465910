package com.selnerel.yingbasha.component.menu.hometab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class AppInstallResult extends BaseResult implements Serializable {
}
