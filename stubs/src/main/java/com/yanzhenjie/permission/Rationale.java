// 替身：代替 AndPermission 2.x（com.yanzhenjie.permission；仓库里的 2.0.x 要 AndroidX Fragment）。
// 请求前要向用户解释时调用；executor.execute() 继续请求，executor.cancel() 放弃（算作拒绝）。
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
