package com.selnerel.yingbasha.component.comment.vo;

import java.io.Serializable;

public class CommentItemVo implements Serializable {

    public static class ImgItem implements Serializable {
    }
}
