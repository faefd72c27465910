/*
 * Callback through which the service selection dialog returns the chosen entry's content.
 */
package com.solletia.comment.dialog;

import com.solletia.comment.publish.model.entity.ContentVo;

public interface OnSelectServiceListener {
    void getPhaseType(ContentVo phase);
}
