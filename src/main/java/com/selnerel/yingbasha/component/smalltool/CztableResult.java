package com.selnerel.yingbasha.component.smalltool;

import java.io.Serializable;

public class CztableResult implements Serializable {
}
