/*
 * Exercises the wallet and VIP screens with accounts created on the test server, checking screen
 * text, dialog contents, the server store and shared preferences. Buying VIP goes through the
 * JavaScript bridge the pay page registers as "android" and then through the pay dialog; it ends
 * in a failed payment that leaves a bill but no VIP. The wallet tests seed coins with
 * store.setCoins and gifts with /api/gift/store before opening the wallet. They then read the
 * transaction list through ledger, which formats each adapter row as its text and amount. webView
 * waits for the page that an activity adds to a holder layout after it starts.
 */
package com.lorriza.maskparty.mine;

import static com.lorriza.maskparty.mine.Screens.click;
import static com.lorriza.maskparty.mine.Screens.dialog;
import static com.lorriza.maskparty.mine.Screens.in;
import static com.lorriza.maskparty.mine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.mine.MyPurseActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.ApliayPayDialog;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.NewPayDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.TiXianDialog;
import java.util.Map;
import org.junit.Test;

/** Buying VIP, the wallet. */
public class VipAndWalletTest extends MineTestBase {

    @Test
    public void vipPurchaseStaysUnpaid() throws Exception {
        Map<String, Object> him = Accounts.create("1", "阿强");
        MainActivity main = Screens.openMine(him);
        click(main, R.id.mine_user_rz_layout);
        VipCenterActivity vip = Screens.next(main, VipCenterActivity.class);
        // The page is added to pay_center_vip_layout after start, so webView waits for it before
        // the URL is checked.
        WebView page = webView(vip, R.id.pay_center_vip_layout);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/pay"));

        // the page's "开通" button of the 季卡 package
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // The bridge's class isn't known to the test, so payVip is looked up by name with one
        // String parameter and invoked with the JSON the page would send for package 12 at price
        // 168.
        bridge.getClass().getMethod("payVip", String.class).invoke(bridge, "{\"packid\":\"12\",\"price\":\"168\"}");
        NewPayDialog pay = dialog(vip.getSupportFragmentManager(), NewPayDialog.class);
        // The pay dialog's button shows the price taken from that JSON.
        assertEquals("立即支付168元", ((android.widget.TextView) in(pay, R.id.pay_money_bottom_tv2)).getText().toString());
        in(pay, R.id.pay_money_zhifub_relayout).performClick();
        in(pay, R.id.pay_money_bottom_tv2).performClick();

        // The flow must end in the failure toast; the checks below show a bill was still created
        // for package 12 while the stored vip flag stays false and the UserIsVip30 preference
        // reads false.
        waitFor(() -> "支付失败".equals(Screens.toast()));
        // bills is a map, so its values are scanned for one with this user and package.
        assertTrue(store.bills.values().stream().anyMatch(b -> b.userId == Accounts.id(him) && b.packageId.equals("12")));
        assertEquals(false, Accounts.stored(him).get("vip"));
        assertFalse(SharedPrefsUtils.getValue("UserIsVip30", false));
    }

    @Test
    public void walletShowsEarningsBindsAlipayAndWithdraws() throws Exception {
        Map<String, Object> her = Accounts.create("0", "小美");
        Map<String, Object> him = Accounts.create("1", "小帅");
        // him gets 100 coins and sends her gift package 33 through the API before she opens the
        // app, so her wallet starts with the gift already recorded.
        store.setCoins(Accounts.id(him), 100, 0);
        Accounts.post(AppDriver.server(), "/api/gift/store", (String) him.get("token"), "package_id", "33", "gift_to", "" + Accounts.id(her));
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_user_qb_layout);
        MyPurseActivity purse = Screens.next(main, MyPurseActivity.class);
        // Both the ledger row and the visible total must show 52, the amount the gift credits her.
        waitFor(() -> ledger(purse).contains("收到礼物：蛋糕 +52") && AppDriver.visibleText(purse).contains("52"));

        click(purse, R.id.my_purse_bottom_tixian_tv);
        // Without a bound payment account the withdraw button only shows a toast, which is read
        // straight after the click without waiting.
        assertEquals("请先绑定支付宝账号", Screens.toast());
        click(purse, R.id.my_purse_tx_zfb_relayout);
        ApliayPayDialog bind = dialog(purse.getSupportFragmentManager(), ApliayPayDialog.class);
        ((EditText) in(bind, R.id.dialog_privacy_set_look_money_et)).setText("mei@example.com");
        ((EditText) in(bind, R.id.dialog_privacy_set_look_money_et2)).setText("王小美");
        // Confirming saves the account and holder name on the server; the account then shows on
        // the wallet screen and the name is read back from the stored account.
        in(bind, R.id.dialog_privacy_set_confirm_tv).performClick();
        waitFor(() -> AppDriver.visibleText(purse).contains("mei@example.com"));
        assertEquals("王小美", Accounts.stored(her).get("zhifubao_name"));

        click(purse, R.id.my_purse_bottom_tixian_tv);
        // Now that an account is bound, the same button opens the withdraw dialog.
        TiXianDialog withdraw = dialog(purse.getSupportFragmentManager(), TiXianDialog.class);
        ((EditText) in(withdraw, R.id.dialog_privacy_set_look_money_et2)).setText("30");
        in(withdraw, R.id.dialog_privacy_set_confirm_tv).performClick();
        // Withdrawing 30 from 52 leaves 22: the ledger gains a -30 row, and both the screen and
        // the stored balance show 22.
        waitFor(() -> ledger(purse).contains("提现 -30") && AppDriver.visibleText(purse).contains("22"));
        assertEquals(22, Accounts.stored(her).get("balance"));
    }

    @Test
    public void recordOfAnotherWomanOpensNoDetailsForHer() throws Exception {
        Map<String, Object> her = Accounts.create("0", "小美");
        // The sender is a second account created with the same first argument as her, so the gift
        // row in her ledger points at that account.
        Map<String, Object> friend = Accounts.create("0", "小丽");
        store.setCoins(Accounts.id(friend), 100, 0);
        Accounts.post(AppDriver.server(), "/api/gift/store", (String) friend.get("token"), "package_id", "33", "gift_to", "" + Accounts.id(her));
        Accounts.signIn(her);
        // Opens the wallet directly after signIn instead of through the mine tab.
        MyPurseActivity purse = AppDriver.start(MyPurseActivity.class, new android.content.Intent(Screens.app(), MyPurseActivity.class));
        RecyclerView rv = purse.findViewById(R.id.my_purse_rv);
        waitFor(() -> ledger(purse).contains("收到礼物：蛋糕 +52"));
        // Scrolls to the last row so that a row with an avatar is laid out before it is looked up
        // and clicked.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rv.findViewById(R.id.my_purse_rv_item_img) != null);
        rv.findViewById(R.id.my_purse_rv_item_img).performClick();
        // The toast is read straight after the click, so it must be shown synchronously.
        assertEquals("女士无法查看其她女士详情~", Screens.toast());
    }

    @Test
    public void withdrawalBeyondTheWithdrawableCoinsFails() throws Exception {
        Map<String, Object> her = Accounts.create("0", "小雨");
        // Balance 50 and earned 20, as the last two assertions read them back; asking for 21
        // exceeds the 20 earned, so the withdrawal is refused even though the balance is larger.
        store.setCoins(Accounts.id(her), 50, 20);
        // The payment account is bound through the API, so the withdraw button opens the dialog at
        // once.
        Accounts.post(AppDriver.server(), "/api/user/pay_info/store", (String) her.get("token"), "account", "yu@example.com", "name", "小雨");
        Accounts.signIn(her);
        MyPurseActivity purse = AppDriver.start(MyPurseActivity.class, new android.content.Intent(Screens.app(), MyPurseActivity.class));
        waitFor(() -> AppDriver.visibleText(purse).contains("yu@example.com"));
        click(purse, R.id.my_purse_bottom_tixian_tv);
        TiXianDialog withdraw = dialog(purse.getSupportFragmentManager(), TiXianDialog.class);
        ((EditText) in(withdraw, R.id.dialog_privacy_set_look_money_et2)).setText("21");
        in(withdraw, R.id.dialog_privacy_set_confirm_tv).performClick();
        waitFor(() -> "可提现金币不足".equals(Screens.toast()));
        // Neither value changes after the refusal.
        assertEquals(50, Accounts.stored(her).get("balance"));
        assertEquals(20, Accounts.stored(her).get("earned"));
    }

    @Test
    public void rechargeOpensThePayPageAndAddsNoCoins() throws Exception {
        Map<String, Object> him = Accounts.create("1", "小刚");
        Accounts.signIn(him);
        MyPurseActivity purse = AppDriver.start(MyPurseActivity.class, new android.content.Intent(Screens.app(), MyPurseActivity.class));
        // the button does nothing until the packages have arrived: tap again until the list opens
        waitFor(() -> {
            // Checking for the dialog before clicking means each poll clicks at most once and
            // polling stops as soon as ChargeDialog is shown under its class-name tag.
            if (purse.getSupportFragmentManager().findFragmentByTag(ChargeDialog.class.getName()) != null) {
                return true;
            }
            click(purse, R.id.my_purse_bottom_chongzhi_tv);
            return false;
        });
        ChargeDialog charge = dialog(purse.getSupportFragmentManager(), ChargeDialog.class);
        RecyclerView packs = (RecyclerView) in(charge, R.id.charge_list_rv);
        // Rows bind after the package list loads, so the row at position 1 is awaited before it is
        // tapped.
        waitFor(() -> packs.findViewHolderForAdapterPosition(1) != null);
        packs.findViewHolderForAdapterPosition(1).itemView.performClick(); // 300 coins for 30 yuan
        PayDialog pay = dialog(purse.getSupportFragmentManager(), PayDialog.class);
        in(pay, R.id.pay_money_zhifub_relayout).performClick();
        in(pay, R.id.pay_money_bottom_tv2).performClick();

        // Submitting the pay dialog loads the pay page into my_purse_activity_payweb.
        WebView page = webView(purse, R.id.my_purse_activity_payweb);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/pay2"));
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // The page's bridge reports the tapped package's id, "2", and the stored balance stays 0
        // because nothing was paid.
        assertEquals("2", bridge.getClass().getMethod("getPackid").invoke(bridge));
        assertEquals(0, Accounts.stored(him).get("balance"));
    }

    /** The transactions the wallet lists, "text amount" each. */
    private static java.util.List<String> ledger(MyPurseActivity purse) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView rv = purse.findViewById(R.id.my_purse_rv);
        for (com.lorriza.maskparty.entity.AccountListEntity.DataBean row
                : ((com.lorriza.maskparty.adapter.MyPurseRvAdapter) rv.getAdapter()).getData()) {
            // Each entry joins the action text and the amount with one space, the form the tests
            // search for, such as "提现 -30".
            out.add(row.getAction_text() + " " + row.getAmount_text());
        }
        return out;
    }

    private static WebView webView(android.app.Activity a, int parent) throws Exception {
        ViewGroup holder = a.findViewById(parent);
        // Only child 0 is checked, and it must already be a WebView; until then the wait keeps
        // polling.
        waitFor(() -> holder.getChildCount() > 0 && holder.getChildAt(0) instanceof WebView);
        return (WebView) holder.getChildAt(0);
    }
}
