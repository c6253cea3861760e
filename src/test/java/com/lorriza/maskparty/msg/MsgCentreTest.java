/*
 * Drives the messages tab of MainActivity as the signed-in Alice and checks what it shows. Notices
 * come from Bob's API calls over HTTP and from entries written straight into the server store. The
 * summary must show a total unread count and per-row red dots, each row must open a list screen
 * with its notice, and closing every list must clear the counts. The other tests check that no
 * feed ad is shown, that a banned account is sent back to login with the chat client signed out,
 * and that a type 4 system notice opens the certification screen. The server, alice and bob all
 * come from the @Before setup of TwoUsers.
 */
package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.msg.DzOrPlActivity;
import com.lorriza.maskparty.ui.msg.SquareDynamicActivity;
import com.lorriza.maskparty.ui.msg.SystemMsgActivity;
import com.lorriza.maskparty.ui.msg.WalletMsgActivity;
import com.lorriza.maskparty.ui.msg.XdNoticActivity;
import com.hyphenate.chat.EMClient;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The message centre — conversations, the notice summary with unread counts, and the notice lists. */
public class MsgCentreTest extends TwoUsers {

    /**
     * Starts MainActivity fresh and switches to the tab behind radio2. Each idle lets the main
     * looper run the start-up or the tab switch before callers query views.
     */
    private Activity messagesTab() throws Exception {
        Activity main = AppDriver.start(MainActivity.class, null);
        AppDriver.idle(300);
        Ui.click(main.findViewById(R.id.main_tabbar_radio2));
        AppDriver.idle(300);
        return main;
    }

    @Test
    public void noticesFromElsewhereAreListedAndCountedUntilRead() throws Exception {
        // what others did elsewhere: Bob follows Alice, likes and comments her dynamic, signs up for her event, sends a gift
        server.store.setCertified((Integer) alice.get("user_id"), true);
        // Bob's account is made VIP and given coins before he acts. The gift call below draws on
        // these 100 coins.
        server.store.setVip((Integer) bob.user.get("user_id"), true);
        server.store.setCoins((Integer) bob.user.get("user_id"), 100, 0);
        // Alice's own API calls go through a Peer built on her account, separate from the app
        // under test. Her dynamic and her event therefore exist on the server before Bob responds
        // to them.
        Peer asAlice = new Peer(server, alice);
        String dynamic = id(asAlice.api("api/updates/publish", "des", "周末去爬山"), "updates_id");
        String event = id(asAlice.api("api/activity/publish", "category_id", "1", "city", "上海", "activity_at", "2030-01-01",
                "des", "一起吃火锅"), "activity_id");
        // The sign-up call below names "due.jpg" as its image, so a file under that name is put in
        // the store first.
        server.store.files.put("due.jpg", new byte[] {1});
        String aliceId = String.valueOf(alice.get("user_id"));
        // Each of Bob's calls must return code 200. On failure, the assertion message carries the
        // whole reply.
        assertOk(bob.api("api/user/follow", "target_id", aliceId));
        assertOk(bob.api("api/updates/comment", "updates_id", dynamic, "contents", "风景真好"));
        assertOk(bob.api("api/activity/due", "activity_id", event, "due_img", "due.jpg"));
        assertOk(bob.api("api/gift/store", "package_id", "32", "gift_to", aliceId));
        // Direct store writes are made under the store's monitor, as the other direct store
        // accesses in these tests are.
        synchronized (server.store) {
            Store.Notice n = new Store.Notice();
            n.to = (Integer) alice.get("user_id");
            n.kind = "system";
            n.title = "系统通知";
            n.content = "欢迎来到这里";
            server.store.notices.add(n);
        }

        Activity main = messagesTab();
        Ui.tap(Ui.root(main), "通知");
        // Five notices are expected: the follow, comment, sign-up, gift and system notice. The
        // count arrives through the app's requests, so it is polled rather than read once.
        assertTrue(Ui.until(5000, () -> "5".equals(text(main, R.id.my_msg_weidu_count_tv))));
        assertEquals("Bob对你心动了", text(main, R.id.msg_top_relayout4_tv1));
        // The fourth row's red dot counts only the single follow.
        assertEquals("1", text(main, R.id.msg_fg_hongdian_img4));

        // Each summary row opens its own list screen. read waits for the expected text there and
        // closes the screen, which resumes MainActivity for the next row.
        read(main, R.id.msg_top_relayout1, SystemMsgActivity.class, "欢迎来到这里");
        read(main, R.id.msg_top_relayout2, SquareDynamicActivity.class, "Bob报名了你的活动");
        read(main, R.id.msg_top_relayout3, DzOrPlActivity.class, "风景真好");
        read(main, R.id.msg_top_relayout4, XdNoticActivity.class, "Bob");
        read(main, R.id.msg_top_relayout5, WalletMsgActivity.class, "Bob送给你咖啡");
        // read lists count no more; the summary follows when each list closes
        assertTrue(Ui.until(5000, () -> main.findViewById(R.id.my_msg_weidu_count_tv).getVisibility() != View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.msg_fg_hongdian_img4).getVisibility());
        // a chat closing meanwhile refreshes the counts and leaves the notices shown
        EventBus.getDefault().post(new EventMessage<>("uppMsgInfo", "1"));
        AppDriver.idle(50);
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_fg_layout_xt_msg).getVisibility());
    }

    @Test
    public void theFeedAdFindsNoAdAndABannedAccountIsSignedOut() throws Exception {
        Activity main = messagesTab();
        // Polls until the banner container is hidden, then checks that it holds no child views, so
        // no ad was inserted.
        assertTrue(Ui.until(3000, () -> main.findViewById(R.id.express_banner_container).getVisibility() == View.GONE));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.express_banner_container)).getChildCount());

        // The ban is set after the tab has already loaded. The request made by tapping the notices
        // tab is the first one that meets the ban.
        server.store.setBanned((Integer) alice.get("user_id"), true);
        Ui.tap(Ui.root(main), "通知");
        assertTrue(Ui.until(5000, () -> "您的账号异常，已封禁。".equals(ShadowToast.getTextOfLatestToast())));
        // The login screen must be started, and the chat client must no longer report a current
        // user.
        Ui.next(main, NewLoginActivity.class, 5000);
        assertEquals(null, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aCertificationNoticeLeadsAWomanToCertify() throws Exception {
        // Adds a system notice with type 4. The test expects tapping this notice in the system
        // list to start ContificationActivity.
        synchronized (server.store) {
            Store.Notice n = new Store.Notice();
            n.to = (Integer) alice.get("user_id");
            n.kind = "system";
            n.type = 4;
            n.title = "真人认证";
            n.content = "完成真人认证后即可发布动态";
            server.store.notices.add(n);
        }
        Activity main = messagesTab();
        Ui.tap(Ui.root(main), "通知");
        Ui.click(main.findViewById(R.id.msg_top_relayout1));
        SystemMsgActivity list = Ui.next(main, SystemMsgActivity.class, 3000);
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(list), "真人认证") != null));
        Ui.tap(Ui.root(list), "真人认证");
        Ui.next(list, ContificationActivity.class, 3000);
    }

    /**
     * Clicks a summary row, waits up to 3 s for the list activity of the given type, then waits up
     * to 3 s for the text to be shown. The failure message names the screen and lists every text
     * on it. Closing the list at the end is what resumes MainActivity.
     */
    private void read(Activity main, int row, Class<? extends Activity> type, String shown) throws Exception {
        Ui.click(main.findViewById(row));
        Activity list = Ui.next(main, type, 3000);
        assertTrue(type.getSimpleName() + " " + Ui.texts(Ui.root(list)),
                Ui.until(3000, () -> Ui.text(Ui.root(list), shown) != null));
        Ui.close(list);
    }

    /**
     * Reads a view's text as a String. The id must belong to a TextView shown by this activity.
     */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks the reply for code 200, then reads data.key as a number and renders its int value.
     * Gson parses untyped JSON numbers as doubles, so an id of 7.0 becomes "7", not "7.0".
     */
    private static String id(Map<String, Object> reply, String key) {
        assertOk(reply);
        return String.valueOf(((Number) ((Map<?, ?>) reply.get("data")).get(key)).intValue());
    }

    /**
     * The code is compared as an int because Gson gives 200.0. The failure message is the whole
     * reply.
     */
    private static void assertOk(Map<String, Object> reply) {
        assertEquals(String.valueOf(reply), 200, ((Number) reply.get("code")).intValue());
    }
}
