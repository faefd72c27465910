// 替身：代替曝光统计库（com.wh.stat，没有仓库提供）。Application 实现的标记接口。
package com.wh.stat.lifecycle;

public interface IContext {
}
