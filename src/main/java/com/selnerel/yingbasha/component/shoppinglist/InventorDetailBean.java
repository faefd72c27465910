package com.selnerel.yingbasha.component.shoppinglist;

import java.io.Serializable;

public class InventorDetailBean implements Serializable {
}
