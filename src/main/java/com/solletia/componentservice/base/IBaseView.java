package com.solletia.componentservice.base;

import com.solletia.component.base.IRequestDialogHandler;

/**
 * presenter 持有的页面：请求加载框与生命周期
 */
public interface IBaseView extends IRequestDialogHandler {
}
