// 替身：代替 AndPermission 2.x（com.yanzhenjie.permission；仓库里的 2.0.x 要 AndroidX Fragment）。
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
