/*
 * Tests one-to-one chat between Alice on the device and Bob, a peer driven through the test
 * server. The first test follows Bob's message into the conversation list, opens it, replies, and
 * recalls the reply through the long-press context menu; back in the list, the unread count has
 * cleared. The second opens the chat from Bob's user page once chatting is unlocked for Alice. It
 * also opens the chat from the sign-up list of an event Alice publishes and Bob joins, checking
 * the chat intent's extras and the contact pair on the server.
 */
package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.hx.ui.ContextMenuActivity;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** One-to-one chat. */
public class ChatTest extends TwoUsers {

    @Test
    public void chatFromTheConversationList() throws Exception {
        // Bob's message is sent before the app starts, so it is waiting when the message tab
        // loads.
        bob.say(aliceHx, "你好 Alice");
        Activity main = AppDriver.start(MainActivity.class, null);
        AppDriver.idle(500);
        Ui.click(main.findViewById(R.id.main_tabbar_radio2));
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(main), "你好 Alice") != null));
        ListView list = Ui.find(main.findViewById(R.id.msg_fragment), ListView.class);
        // One unread message shows as 1 in the list, and the tab's dot is visible.
        assertNotNull("unread count", Ui.text(list, "1"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_rv_layout1_hongdian).getVisibility());
        // Opens the top row, the conversation holding Bob's message.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = Ui.next(main, ChatActivity.class, 5000);
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(chat), "Bob") != null && Ui.text(Ui.root(chat), "你好 Alice") != null));
        Ui.find(Ui.root(chat), EditText.class).setText("你好 Bob");
        Ui.tap(Ui.root(chat), "发送");
        assertTrue(Ui.until(5000, () -> bob.fetch().toString().contains("你好 Bob")));
        // the two are now chat contacts on the server
        assertTrue(server.store.contacts.get(alice.get("user_id")).contains(bob.user.get("user_id")));
        // Alice takes it back from the message's long-press menu
        Ui.press(Ui.root(chat), "你好 Bob");
        // The long press starts the context menu for result; the test opens that activity itself
        // from the captured intent.
        ShadowActivity.IntentForResult menu = shadowOf(chat).getNextStartedActivityForResult();
        Activity choice = Ui.open(ContextMenuActivity.class, menu.intent);
        ListView items = Ui.find(Ui.root(choice), ListView.class);
        // The menu's rows fill in later, so it waits for all four; the fourth is the recall entry.
        assertTrue(Ui.until(3000, () -> items.getChildCount() == 4));
        assertEquals("撤回", ((TextView) items.getChildAt(3)).getText().toString());
        items.performItemClick(items.getChildAt(3), 3, 3);
        // Hands the menu's result code back to the chat as if the menu had returned, with no data.
        shadowOf(chat).receiveResult(menu.intent, shadowOf(choice).getResultCode(), null);
        // The recall reaches Bob as an event of type recall, and Alice's bubble is replaced by the
        // recall notice.
        assertTrue(Ui.until(5000, () -> bob.fetch().toString().contains("type=recall")));
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(chat), "你撤回了一条消息") != null && Ui.text(Ui.root(chat), "你好 Bob") == null));
        // A fresh message after the recall, so the list can later be checked for it without an
        // unread count.
        bob.say(aliceHx, "晚上一起吃饭吗");
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(chat), "晚上一起吃饭吗") != null));

        // back in the list, the conversation was read
        Ui.close(chat);
        // Both must hold at once: the preview shows the newest message and no 1 remains, since the
        // message was read while the chat was open.
        assertTrue(Ui.until(3000, () -> Ui.text(list, "晚上一起吃饭吗") != null && Ui.text(list, "1") == null));
    }

    @Test
    public void chatOpensFromAUsersPageAndFromAnEventsSignUps() throws Exception {
        // The ids are boxed Integers in the user maps; bob.hx is the chat id that chat intents
        // carry as userId.
        int aliceId = (Integer) alice.get("user_id");
        int bobId = (Integer) bob.user.get("user_id");
        String bobHx = bob.hx;
        // a user's page, with chatting unlocked for Alice
        synchronized (server.store) {
            // The unlock key joins viewer id, target id and "chat" with colons, and it is written
            // under the store's lock.
            server.store.unlocks.add(aliceId + ":" + bobId + ":chat");
        }
        UserNewDetailsActivity page = Ui.open(UserNewDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserNewDetailsActivity.class).putExtra("myids", "" + bobId));
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(page), "Bob") != null));
        Ui.click(page.findViewById(R.id.user_new_details_bottom_layout2));
        ChatActivity chat = Ui.next(page, ChatActivity.class, 3000);
        // The chat opens with Bob's chat id as its userId extra.
        assertEquals(bobHx, chat.getIntent().getStringExtra("userId"));
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(chat), "Bob") != null));

        // the sign-ups of Alice's event: "约她" opens the chat with the one who signed up
        server.store.setCertified(aliceId, true);
        server.store.setVip(bobId, true);
        // Stores a file under due.jpg so that the sign-up's due_img names a file the server holds.
        server.store.files.put("due.jpg", new byte[] {1});
        Map<String, Object> published = new Peer(server, alice).api("api/activity/publish", "category_id", "2",
                "city", "北京", "activity_at", "2030-02-02", "des", "看电影");
        // The event id comes back as a number inside data and is turned into a string for the
        // sign-up call and the extra.
        String event = String.valueOf(((Number) ((Map<?, ?>) published.get("data")).get("activity_id")).intValue());
        // Bob signs up through the API; code 200 marks success.
        assertEquals(200, ((Number) bob.api("api/activity/due", "activity_id", event, "due_img", "due.jpg").get("code")).intValue());
        LookBaoMingActivity signUps = Ui.open(LookBaoMingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LookBaoMingActivity.class).putExtra("activity_id", event).putExtra("SexVal", "1"));
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(signUps), "约她") != null));
        Ui.tap(Ui.root(signUps), "约她");
        ChatActivity chat2 = Ui.next(signUps, ChatActivity.class, 3000);
        assertEquals(bobHx, chat2.getIntent().getStringExtra("userId"));
        // The chat opened from the sign-up list carries Bob's chat id and his name as title.
        assertEquals("Bob", chat2.getIntent().getStringExtra("userTitle"));
        assertTrue(server.store.contacts.get(aliceId).contains(bobId));
    }
}
