/*
 * Two int constants naming the single-pick and multiple-pick selection modes.
 */
package com.selnerel.yingbasha.component.album;

/**
 * 选图模式
 */
public class PickConfig {
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
}
