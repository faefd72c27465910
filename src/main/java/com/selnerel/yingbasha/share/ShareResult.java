package com.selnerel.yingbasha.share;

import java.io.Serializable;

public class ShareResult implements Serializable {
}
