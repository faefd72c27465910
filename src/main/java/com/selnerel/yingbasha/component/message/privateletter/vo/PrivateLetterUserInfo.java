package com.selnerel.yingbasha.component.message.privateletter.vo;

import java.io.Serializable;

public class PrivateLetterUserInfo implements Serializable {
}
