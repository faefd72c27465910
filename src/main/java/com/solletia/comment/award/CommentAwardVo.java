/*
 * Holds a comment award's rule, process image and link details; Lombok generates the accessors.
 */
package com.solletia.comment.award;

import lombok.Data;

@Data
public class CommentAwardVo {
    private String face_id;
    private String rule_title;
    private RuleContentsVo rule_content;
    private String process_title;
    private String process_img_id;
    private String link;
    private ProcessImgInfo process_img_info;

    /**
     * As a non-static inner class, each instance belongs to an enclosing CommentAwardVo.
     */
    @Data
    public class ProcessImgInfo {
        private String width;
        private String height;
    }
}
