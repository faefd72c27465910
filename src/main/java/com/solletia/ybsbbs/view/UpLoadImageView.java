/*
 * View contract that adds a publish-success callback to the request-dialog handler.
 */
package com.solletia.ybsbbs.view;

import com.solletia.component.base.IRequestDialogHandler;

public interface UpLoadImageView extends IRequestDialogHandler{

    //发帖成功
    void publishImageSuccess();
}
