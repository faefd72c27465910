/*
 * Groups a remark's title header with its content details.
 */
package com.solletia.comment.publish.model.entity;

import lombok.Data;

@Data
public class RemarkContentDetailResult {
    private TitleInfoVo title_info;
    private ContentInfoVo content_info;
}
