package com.selnerel.yingbasha.component.setting.aboutus;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class AboutUsResult extends BaseResult implements Serializable {
}
