/*
 * Creates a comment list JHBaseFragment for a target type and ID, a feed type and the hisAll flag.
 */
package com.solletia.componentservice.service;

import android.content.Context;

import com.solletia.componentservice.base.JHBaseFragment;

public interface CommentService {

    JHBaseFragment getCommentListFramgent(Context context,String targetType,String targetId,String typeFeed,boolean hisAll);
}
