/*
 * Supplies the comment list screen to the comment service: it returns a new store comment fragment
 * built from type, typeId and the two title-bar flags. The context argument is not used.
 */
package com.solletia.comment.implService;

import android.content.Context;

import com.solletia.comment.list.view.StoreCommentFragment;
import com.solletia.componentservice.base.JHBaseFragment;
import com.solletia.componentservice.service.CommentService;

public class CommentServiceImpl implements CommentService {
    @Override
    public JHBaseFragment getCommentListFramgent(Context context, String type, String typeId, String isHideTitleBar,
                                                 boolean isHiddenBack) {
        return StoreCommentFragment.newInstance(type, typeId,isHideTitleBar,isHiddenBack);
    }
}
