// 替身：代替 GlideBitmapPool（com.glidebitmappool，没有仓库提供）。只有应用调用的 initialize：记下位图池上限。
package com.glidebitmappool;

public class GlideBitmapPool {
    private static int maxSize;

    private GlideBitmapPool() {
    }

    public static void initialize(int maxSize) {
        GlideBitmapPool.maxSize = maxSize;
    }
}
