package com.selnerel.yingbasha.component.loading;

import java.io.Serializable;

public class BabySectionResult implements Serializable {
}
