// 替身：代替 AndroidAutoSize（me.jessyan.autosize，没有仓库提供）的标记接口：实现它的页面不做适配。
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
