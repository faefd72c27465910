/*
 * One comment row as the adapter binds it: product or store for display, remark_id and link for
 * taps, optional buttons, status chips and reward text.
 */
package com.solletia.comment.mylist.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class CommentListVo {

    private ProductVo product;
    private String store_id;
    private StoreVo store;
    private String remark_id;
    private String link;
    //评价详情
    private BtnItem btn_detail;
    private BtnItem btn_phase;
    private BtnItem btn_gift;
    private List<ApprovalStatusVo> contents;
    private String award_desc;

    /**
     * A button's label and target link; a null BtnItem hides that button.
     */
    @Data
    public class BtnItem {
        private String name;
        private String link;
    }

    /**
     * One status chip; a non-empty check_remark makes it clickable.
     */
    @Data
    public class ApprovalStatusVo {
        String check_remark;//1 审核失败原因 2没设置不显示
        String award_status_name;
        String status_link;
    }

}
