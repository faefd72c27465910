package com.solletia.mine.model;

import lombok.Data;

@Data
public class AllowanceVo {
    public static final int WALLET_TYPE_ALLOWANCE = 0;// 钱包类型：0：津贴 1：余额
    public static final int WALLET_TYPE_BALANCE = 1;

    private long createdAt;//创建时间
    private String walletContent;//备注
    private String walletMoney;//金额变化
    /**
     * Compare with WALLET_TYPE_ALLOWANCE (0) or WALLET_TYPE_BALANCE (1).
     */
    private int walletMoneyType;//钱包类型：0：津贴 1：余额

}
