package com.selnerel.yingbasha.component.comment.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class CommentListResult extends BaseResult implements Serializable {

    public static class Data implements Serializable {
    }

    public static class Search_TagsItem implements Serializable {
    }
}
