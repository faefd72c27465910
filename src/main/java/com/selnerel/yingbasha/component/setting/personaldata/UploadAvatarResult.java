package com.selnerel.yingbasha.component.setting.personaldata;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class UploadAvatarResult extends BaseResult implements Serializable {
}
