package com.selnerel.yingbasha.component;

import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.cashdetails.CashDetailActivity;
import com.selnerel.yingbasha.component.cashlist.CashListActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.MineCashActivity;

import org.junit.Test;

/**
 * 现金券：券列表 → 券详情 → 领取（未登录先去登录，登录后领到并转到我的现金券）。
 */
public class CouponTest extends YbsTestBase {

    @Test
    public void couponListDetailAndClaim() throws Exception {
        CashListActivity list = openLink("ybs://mall/coupon/lists/?cate_id=0", CashListActivity.class);
        clickText(list, "贝贝母婴满199减20");
        CashDetailActivity detail = driver.followTo(CashDetailActivity.class, 10000);
        waitText(detail, "满199可用");

        clickText(detail, "立即领取");
        driver.followTo(LoginActivity.class, 10000).onBackPressed();
        driver.followTo(CashDetailActivity.class, 10000);

        login();
        clickText(detail, "立即领取");
        MineCashActivity mine = driver.followTo(MineCashActivity.class, 10000);
        waitText(mine, "贝贝母婴满199减20");
    }
}
