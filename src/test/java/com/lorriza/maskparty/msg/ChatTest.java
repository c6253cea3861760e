package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C2: one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private StandInServer server;
    private Map<String, Object> alice;
    private ChatUsers.Peer bob;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        alice = ChatUsers.user(server, "0", "Alice");
        bob = new ChatUsers.Peer(server, ChatUsers.user(server, "1", "Bob")).login();
        ChatUsers.signIn(server, alice);
    }

    @Test
    public void chatFromTheConversationList() throws Exception {
        long t0 = System.currentTimeMillis();
        String aliceHx = String.valueOf(alice.get("hx_user_name"));
        bob.say(aliceHx, "你好 Alice");
        Activity main = AppDriver.start(MainActivity.class, null);
        System.out.println("T started " + (System.currentTimeMillis() - t0));
        AppDriver.idle(500);
        System.out.println("T idled " + (System.currentTimeMillis() - t0));
        Ui.click(main.findViewById(R.id.main_tabbar_radio2));
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(main), "你好 Alice") != null));
        ListView list = Ui.find(main.findViewById(R.id.msg_fragment), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);

        System.out.println("T list " + (System.currentTimeMillis() - t0));
        ChatActivity chat = Ui.next(main, ChatActivity.class, 5000);
        System.out.println("T chat " + (System.currentTimeMillis() - t0));
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(chat), "Bob") != null && Ui.text(Ui.root(chat), "你好 Alice") != null));
        Ui.find(Ui.root(chat), EditText.class).setText("你好 Bob");
        Ui.tap(Ui.root(chat), "发送");
        assertTrue(Ui.until(5000, () -> bob.fetch().toString().contains("你好 Bob")));
        // the two are now chat contacts on the server
        assertTrue(server.store.contacts.get(alice.get("user_id")).contains(bob.user.get("user_id")));

        System.out.println("T sent " + (System.currentTimeMillis() - t0));
        bob.say(aliceHx, "晚上一起吃饭吗");
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(chat), "晚上一起吃饭吗") != null));
    }
}
