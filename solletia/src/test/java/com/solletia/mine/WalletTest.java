/*
 * Robolectric tests of the wallet pages: the balance and allowance view, the balance detail list,
 * the bound-Alipay view, binding Alipay with an SMS code, withdrawal and the amount field's input
 * rule. Each test starts a BackendServer and signs in PHONE. Code-based flows ask the server to
 * send a code, then read it back with Store.codeFor. alipayBound seeds a bound account for the
 * tests that need one, and shown finds a particular dialog among all the dialogs on screen.
 */
package com.solletia.mine;

import static com.solletia.mine.MineTestSupport.open;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.mine.ui.activity.AlipayInfoActivity;
import com.solletia.mine.ui.activity.BindAlipayActivity;
import com.solletia.mine.ui.activity.IncomeAndExpenditureDetailsActivity;
import com.solletia.mine.ui.activity.MyWalletActivity;
import com.solletia.mine.ui.activity.WithdrawActivity;
import com.solletia.mine.ui.dialog.WithdrawCheckDialog;
import com.solletia.mine.ui.dialog.WithdrawConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 钱包：余额与津贴；余额收支明细；已绑定的支付宝信息；凭短信验证码绑定支付宝；提现先校验验证码再确认，后台替身记下提现申请。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class WalletTest {

    /**
     * The same number is used to sign in and to read back the SMS code the server issued for it.
     */
    private static final String PHONE = "13800000000";
    /**
     * A fresh server per test, so binding and withdrawal rows do not carry over.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        MineTestSupport.signIn(backend, PHONE);
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private String text(FragmentActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Replaces an EditText's whole content.
     */
    private void type(FragmentActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void walletShowsBalanceAndAllowance() {
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        // The balance arrives asynchronously; once it shows, the allowance and the withdrawal
        // threshold come from the same response.
        waitFor(() -> "30.00".equals(text(wallet, R.id.tv_money)));
        assertEquals("50.00元", text(wallet, R.id.tv_shop_allowance));
        assertEquals("满10.00元可提现", text(wallet, R.id.tv_withdraw_deposit_hint));
    }

    @Test
    public void balanceDetailsListOnlyBalanceRecords() {
        IncomeAndExpenditureDetailsActivity page = open(IncomeAndExpenditureDetailsActivity.class, null);
        RecyclerView rows = page.findViewById(R.id.rv_data);
        // The page lists balance records only; the allowance record in the seed data is filtered
        // out, as the last check shows.
        waitFor(() -> MineTestSupport.shows(rows, "点评奖励"));
        assertTrue(MineTestSupport.shows(rows, "邀请好友奖励"));
        // 购物津贴的记录不在余额明细里
        assertFalse(MineTestSupport.shows(rows, "博览会购物补贴"));
    }

    @Test
    public void alipayIsBoundAfterSmsCheck() {
        Intent extras = new Intent();
        extras.putExtra("KEY_TYPE", 0);
        BindAlipayActivity page = open(BindAlipayActivity.class, extras);
        type(page, R.id.et_name, "李小雨");
        type(page, R.id.et_id_card, "110105199001011234");
        type(page, R.id.et_alipay_account, "xiaoyu@pay.example");
        TextView getCode = page.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The button is disabled once the code request has gone out, so the code is readable from
        // the store only after this.
        waitFor(() -> !getCode.isEnabled());
        type(page, R.id.et_verification_code, Store.codeFor(PHONE));
        TextView bind = page.findViewById(R.id.tv_bind_immediately);
        // The bind button stays disabled until the agreement box is checked, even with every field
        // filled.
        assertFalse("要先同意协议", bind.isEnabled());
        page.findViewById(R.id.iv_protocol_check).performClick();
        waitFor(bind::isEnabled);
        bind.performClick();

        // Binding writes a row keyed by the signed-in user's uid, 10001, the uid the other seeded
        // rows for this user use.
        waitFor(() -> backend.store().find("alipay", "uid", "10001") != null);
        // Reads back the row the wait found and checks that the account and name came from the
        // form.
        JsonObject alipay = backend.store().find("alipay", "uid", "10001");
        assertEquals("xiaoyu@pay.example", Store.text(alipay, "bindAlipayAccount"));
        assertEquals("李小雨", Store.text(alipay, "legalizeName"));
    }

    /** 后台替身里已绑定的支付宝 */
    private void alipayBound() {
        // Writes the same fields a successful binding stores, so pages see an account that is
        // already bound.
        JsonObject alipay = new JsonObject();
        alipay.addProperty("uid", 10001);
        alipay.addProperty("userLegalizeId", 1);
        alipay.addProperty("bindAlipayAccount", "xiaoyu@pay.example");
        alipay.addProperty("legalizeName", "李小雨");
        alipay.addProperty("legalizeIdcard", "110105199001011234");
        alipay.addProperty("legalizeSign", 1);
        backend.store().table("alipay").add(alipay);
    }

    @Test
    public void boundAlipayIsShown() {
        alipayBound();
        AlipayInfoActivity page = open(AlipayInfoActivity.class, null);
        waitFor(() -> MineTestSupport.shows(page.findViewById(R.id.ll_data), "xiaoyu@pay.example"));
        assertEquals("李小雨", text(page, R.id.tv_name));
        // The real-name tag is visible for the seeded account.
        assertTrue(page.findViewById(R.id.tv_real_name_tag).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void withdrawalIsCheckedThenConfirmed() {
        // The confirm dialog shows the bound account, so one must exist before the withdrawal
        // starts.
        alipayBound();

        Intent extras = new Intent();
        // KEY_AMOUNT passes the available balance of 30.00, so the 20 entered below stays within
        // it.
        extras.putExtra("KEY_AMOUNT", "30.00");
        WithdrawActivity page = open(WithdrawActivity.class, extras);
        type(page, R.id.tv_amount, "20");
        page.findViewById(R.id.tv_confirm_cash_withdrawal).performClick();

        // shown is used because a loading dialog can sit above the check dialog, which makes the
        // latest dialog the wrong one.
        waitFor(() -> shown(WithdrawCheckDialog.class) != null);
        Dialog check = shown(WithdrawCheckDialog.class);
        // 验证码发出后才能校验
        waitFor(() -> !check.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) check.findViewById(R.id.fill_blank_view)).setText(Store.codeFor(PHONE));
        // Entering the code is enough; the check runs without a button press, and the confirm
        // dialog appears once it passes.
        waitFor(() -> shown(WithdrawConfirmDialog.class) != null);
        Dialog confirm = shown(WithdrawConfirmDialog.class);
        assertEquals("支付宝账号：xiaoyu@pay.example", ((TextView) confirm.findViewById(R.id.tv_account)).getText().toString());
        confirm.findViewById(R.id.tv_confirm_cash_withdrawal).performClick();

        waitFor(() -> !backend.store().table("withdrawals").isEmpty());
        JsonObject withdrawal = backend.store().table("withdrawals").get(0);
        // The money is compared as a number within 0.001, so "20" and "20.00" both pass.
        assertEquals(20.0, Double.parseDouble(Store.text(withdrawal, "money")), 0.001);
        // The confirm dialog closes after the request succeeds.
        waitFor(() -> !confirm.isShowing());
    }

    /** 提现页的头像是圆形的（只设了圆形，没设占位图） */
    @Test
    public void withdrawAvatarIsRound() {
        Intent extras = new Intent();
        extras.putExtra("KEY_AMOUNT", "30.00");
        WithdrawActivity page = open(WithdrawActivity.class, extras);
        RoundingParams rounding = ((SimpleDraweeView) page.findViewById(R.id.iv_header)).getHierarchy().getRoundingParams();
        // Both a non-null RoundingParams and round-as-circle are required.
        assertTrue(rounding != null && rounding.getRoundAsCircle());
    }

    /** 提现金额最多两位小数：小数位满了仍能改整数部分；粘贴进多余的小数后再输入也不崩溃 */
    @Test
    public void withdrawAmountKeepsTwoDecimals() {
        Intent extras = new Intent();
        extras.putExtra("KEY_AMOUNT", "30.00");
        WithdrawActivity page = open(WithdrawActivity.class, extras);
        EditText amount = page.findViewById(R.id.tv_amount);
        amount.setText("2.55");
        // With "2.55" already holding two decimals, appending "9" is rejected and the text stays
        // "2.55".
        amount.getText().append("9");
        assertEquals("2.55", amount.getText().toString());
        // Inserting at the front still works: "1" before "2.55" gives "12.55".
        amount.getText().insert(0, "1");
        assertEquals("12.55", amount.getText().toString());

        amount.setText("");
        // A pasted "0.125" keeps its three decimals; the next appended "9" is rejected, leaving
        // "0.125" without an exception.
        amount.getText().append("0.125");
        amount.getText().append("9");
        assertEquals("0.125", amount.getText().toString());
    }

    /** 正在显示的这种弹窗（加载框也会在它之上弹出） */
    private static Dialog shown(Class<? extends Dialog> type) {
        // Returns the first dialog of the given type that is still showing, or null if there is
        // none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
