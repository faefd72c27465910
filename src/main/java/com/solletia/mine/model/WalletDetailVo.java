package com.solletia.mine.model;

import com.solletia.componentservice.base.page.PageVo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * user_money	string	用户现金总收益
 * user_show_money		用户待结算收益
 * current_page	int	当前页
 * total_rows	int	总记录数
 * total_page	int	总页数
 * list	array	补贴明细内容
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class WalletDetailVo extends PageVo<AllowanceVo> {
    /**
     * Amounts are strings. equals and hashCode compare only these two fields and ignore the
     * inherited page data.
     */
    private String userMoney;
    private String userShowMoney;
}
