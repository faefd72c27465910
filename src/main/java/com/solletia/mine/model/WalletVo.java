package com.solletia.mine.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * uid	int	用户标识
 * user_cash	float	余额
 * user_subsidy	float	补贴
 * user_coupon_num	int	现金券个数
 * user_voucher_num	int	服务券个数
 * transfer_status      int 1 体现中
 * transfer_usable      int 是否可提现
 */
@Data
@EqualsAndHashCode
public class WalletVo {
    private long uid;
    /**
     * Amounts are strings and must be parsed before arithmetic.
     */
    private String userCash;
    private String userSubsidy;
    private int userCouponNum;
    private int userVoucherNum;
    private String withdrawalsMoney;
    /**
     * Lombok names these accessors isTransferStatus and isTransferUsable; unset, both read false.
     */
    private boolean transferStatus;
    private boolean transferUsable;
}
