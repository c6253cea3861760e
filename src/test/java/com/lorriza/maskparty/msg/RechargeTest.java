/*
 * Tests coin recharging from a chat screen, with Alice holding 10 coins. A 30-coin red packet
 * exceeds her balance, which opens the charge packages; choosing 60 opens the pay dialog.
 * Robolectric's WebView runs no page, so the H5 test plays the page's part by hand. It reads the
 * package id and token from the app's JavaScript object, creates an order over HTTP as the page
 * would, and hands the app the resulting navigation. It then checks that the bill is on record, no
 * coins were credited, and another origin gets an empty token. The second test checks that
 * choosing the other payment method without its app installed creates no bill.
 */
package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.HongBaoDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Recharging coins — package, payment method, and the H5 pay page; nothing is ever paid. */
public class RechargeTest extends TwoUsers {
    @Before
    public void setUp() throws Exception {
        // 10 coins is below the 30-coin packet used below, so submitting that packet leads to the
        // charge dialog.
        server.store.setCoins((Integer) alice.get("user_id"), 10, 0);
    }

    /** A red packet above the balance opens the recharge packages; the first one (60 coins, ¥6) opens the pay dialog. */
    private View payDialogFor60Coins(ChatActivity chat) throws Exception {
        // "+" opens the chat's extend menu, where the red packet entry is tapped.
        Ui.tap(Ui.root(chat), "+");
        Ui.tap(Ui.root(chat), "红包");
        View packet = Ui.root(Ui.dialog(chat, HongBaoDialog.class));
        ((EditText) packet.findViewById(R.id.update_info_gx_text)).setText("30");
        // The submit tap is what shows ChargeDialog when the amount exceeds the balance, so the
        // test polls for that dialog.
        Ui.click(packet.findViewById(R.id.hongbao_f_submit));
        assertTrue(Ui.until(3000, () -> Ui.dialog(chat, ChargeDialog.class) != null));
        // Tapping the "60" row replaces the packages with PayDialog, which must show the charge
        // title and the amount.
        Ui.tap(Ui.root(Ui.dialog(chat, ChargeDialog.class)), "60");
        View pay = Ui.root(Ui.dialog(chat, PayDialog.class));
        assertNotNull(Ui.text(pay, "充值金币"));
        assertNotNull(Ui.text(pay, "¥ 6"));
        return pay;
    }

    @Test
    public void rechargeThroughTheH5PayPageStaysUnpaid() throws Exception {
        ChatActivity chat = openChat("在吗");
        View pay = payDialogFor60Coins(chat);
        // Picks the relayout row of the ali-style payment, then taps the dialog's confirm text to
        // open the H5 page.
        Ui.click(pay.findViewById(R.id.pay_money_zhifub_relayout));
        Ui.click(pay.findViewById(R.id.pay_money_bottom_tv2));

        // the pay page opens over the chat with the app's JS object
        WebView page = Ui.find(Ui.root(chat), WebView.class);
        assertNotNull(page);
        ShadowWebView web = shadowOf(page);
        // The app must have loaded this page from the same base URL as the API server.
        String payUrl = server.getBaseUrl() + "h5/pay2";
        assertEquals(payUrl, web.getLastLoadedUrl());
        // This is the object the app registers for page script under the name "android"; call
        // invokes its getters.
        Object android = web.getJavascriptInterface("android");
        // Robolectric's WebView runs no page: the engine's callbacks and the page's script are played here
        WebViewClient client = web.getWebViewClient();
        // The pay URL's start and finish are reported first. The end of this test shows the token
        // handed out depends on the page that started last.
        client.onPageStarted(page, payUrl, null);
        client.onPageFinished(page, payUrl);
        String packId = call(android, "getPackid");
        String token = call(android, "getUsToken");
        // Package "1" is the one behind the 60-coin row. The token carries a "Bearer " prefix,
        // which substring(7) strips because post adds its own.
        assertEquals("1", packId);
        assertTrue(token.startsWith("Bearer "));
        Peer asPage = new Peer(server, alice);
        // The store call creates the bill and returns its order_id; ali_pay then returns the order
        // string as data.
        Map<String, Object> bill = asPage.post("api/pay/store", token.substring(7), "pay_type", "ali_pay", "package_id", packId);
        String orderId = (String) ((Map<?, ?>) bill.get("data")).get("order_id");
        String order = (String) asPage.post("api/pay/ali_pay", token.substring(7), "order_id", orderId).get("data");
        // The order string is URI-encoded into the scheme URL the page would navigate to. Only
        // getUrl of the request is answered. The test expects the app to end with a payment-failed
        // toast.
        client.shouldOverrideUrlLoading(page, request("alipays://platformapi/startapp?orderStr=" + Uri.encode(order)));
        assertTrue(Ui.until(3000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));

        // the bill is on record and unpaid: no coins came in
        Store.Bill recorded = server.store.bills.get(orderId);
        // The bill must name package 1 and Alice. The balance is read under the store's monitor
        // and must still be the 10 set in setUp.
        assertEquals("1", recorded.packageId);
        assertEquals(alice.get("user_id"), recorded.userId);
        synchronized (server.store) {
            assertEquals(10, ((Number) alice.get("balance")).intValue());
        }
        // a page of another origin in the same WebView gets no login token
        client.onPageStarted(page, "about:blank", null);
        assertEquals("", call(android, "getUsToken"));
    }

    @Test
    public void withoutWeChatOnThePhoneWeChatPayIsNotStarted() throws Exception {
        ChatActivity chat = openChat("在吗");
        View pay = payDialogFor60Coins(chat);
        // Same confirm flow as above but on the wx row. The expected toast must already be shown
        // right after the tap, and no bill may exist for Alice.
        Ui.click(pay.findViewById(R.id.pay_money_wx_relayout));
        Ui.click(pay.findViewById(R.id.pay_money_bottom_tv2));
        assertEquals("您手机尚未安装微信，请安装后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.bills.values().stream().noneMatch(b -> b.userId == (Integer) alice.get("user_id")));
    }

    /**
     * Invokes a public no-argument method by name through reflection and casts the result to
     * String.
     */
    private static String call(Object js, String method) throws Exception {
        Method m = js.getClass().getMethod(method);
        return (String) m.invoke(js);
    }

    /** The request of a navigation the page starts (only its URL is read). */
    private static WebResourceRequest request(String url) {
        // Builds a WebResourceRequest as a dynamic proxy. getUrl returns the parsed URL, and every
        // other method returns null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, m, args) -> "getUrl".equals(m.getName()) ? Uri.parse(url) : null);
    }
}
