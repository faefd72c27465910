package com.solletia.mall.common.vo;

import lombok.Data;

/**
 * 商家云信账号（im/store/getAccId）
 */
@Data
public class AccIdVo {
    /** 商家云信账号 */
    private String accid;
    /** 群id */
    private String teamId;
    /** 欢迎语 */
    private String defaultInvitationMsg;
    /** 欢迎语延迟显示的秒数 */
    private int invitationTime;
}
