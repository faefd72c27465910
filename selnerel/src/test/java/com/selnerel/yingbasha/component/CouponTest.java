/*
 * Walks the cash coupon flow: list, then detail, then a claim while logged out, which must open
 * the login page. The test backs out of login, logs in, claims again and lands on its own coupons,
 * then opens the code detail. The same detail activity object is reused after login, so the second
 * claim runs on the page the first attempt returned to.
 */
package com.selnerel.yingbasha.component;

import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.cashdetails.CashDetailActivity;
import com.selnerel.yingbasha.component.cashlist.CashListActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.MineCashActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.mycashdetail.MyCashDetailActivity;

import org.junit.Test;

/**
 * 现金券：券列表 → 券详情 → 领取（未登录先去登录，登录后领到并转到我的现金券）→ 券码详情。
 */
public class CouponTest extends YbsTestBase {

    @Test
    public void couponListDetailAndClaim() throws Exception {
        CashListActivity list = openLink("ybs://mall/coupon/lists/?cate_id=2", CashListActivity.class);
        clickText(list, "暖阳摄影满1500减300");
        CashDetailActivity detail = driver.followTo(CashDetailActivity.class, 10000);
        waitText(detail, "满1500可用");

        clickText(detail, "立即领取");
        driver.followTo(LoginActivity.class, 10000).onBackPressed();
        driver.followTo(CashDetailActivity.class, 10000);

        login();
        clickText(detail, "立即领取");
        MineCashActivity mine = driver.followTo(MineCashActivity.class, 10000);
        clickText(mine, "暖阳摄影满1500减300");
        MyCashDetailActivity code = driver.followTo(MyCashDetailActivity.class, 10000);
        // The whole text must be the YQ prefix, digits, a space and the unused marker in
        // parentheses.
        driver.until(() -> texts(code).stream().anyMatch(t -> t.matches("券号：YQ\\d+ \\(未使用\\)")), 10000);
    }
}
