/*
 * Drives a logged-in user from the home page to the personal data page and checks that both show
 * the same baby stage text. It then goes through the baby list to the add page, fills in the
 * nickname, sex and birthday through dialogs, and submits. It expects the success toast and the
 * new name in the list. Each step waits for the next activity before touching it, so the order of
 * clicks follows the order of pages.
 */
package com.selnerel.yingbasha.component;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.MyBabyListActivity;
import com.selnerel.yingbasha.utils.YbsJumpToOther;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 宝宝信息：首页与个人资料的宝宝阶段一致；个人资料 → 我的宝宝 → 添加宝宝（昵称、性别、生日），回到列表看到新宝宝。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyInfoTest extends YbsTestBase {

    @Test
    public void addBornBaby() throws Exception {
        login();
        // 演示账号的宝宝有生日、没写阶段：首页与个人资料都是“宝宝已出生”
        HomeActivity home = openHome();
        waitText(home, "宝宝已出生");
        // The personal data page is reached through the app's own link jump from the home
        // activity, not through a click.
        YbsJumpToOther.jumpToOtherPage(home, "ybs://my/account/info/");
        PersonalDataActivity data = driver.followTo(PersonalDataActivity.class, 10000);
        waitText(data, "宝宝已出生");
        click(data, R.id.my_baby);
        MyBabyListActivity babies = driver.followTo(MyBabyListActivity.class, 10000);
        click(babies, R.id.add_baby_btn);
        AddBabyActivity add = driver.followTo(AddBabyActivity.class, 10000);

        type(add, R.id.baby_name, "小豆子");
        click(add, R.id.baby_sex_layout);
        clickInDialog("男宝");
        // Opens the birthday picker; the default date in the dialog is confirmed without choosing
        // another one.
        click(add, R.id.baby_brithday);
        assertReadableInDialog("确定"); // 日期框有自己的浅色底，不是直接落在变暗的页面上
        clickInDialog("确定");
        click(add, R.id.updata_baby_info);
        // The toast is the signal that the add succeeded; the list is checked only after it
        // appears.
        driver.until(() -> "添加成功".equals(lastToast()), 10000);
        waitText(driver.followTo(MyBabyListActivity.class, 10000), "小豆子");
    }
}
