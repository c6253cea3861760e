/*
 * Tests voice calls between Alice, driven in the app, and Bob, played over the relay. Outgoing
 * calls start from a chat's extend menu or a user's page, and incoming calls come from Bob
 * dialling Alice. Each test waits for the screen's state text and for Bob's call signals, fetched
 * through bobGets. Bob's inbox is drained before each dial so only new signals are matched. One
 * test lowers ChatRelay's static ring timeout, which tearDown restores. A finished call screen is
 * handed to Ui.finished, and the tests expect a call record in the chat afterwards.
 */
package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.hx.call.VoiceCallActivity;
import com.lorriza.maskparty.server.ChatRelay;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.NewMsgDialog;
import com.lorriza.maskparty.view.dialog.VoiceCallDialog;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Voice calls — dialling, ringing, answering, gifts during the call, hanging up, and the calls that fail. */
public class VoiceCallTest extends TwoUsers {
    /**
     * ChatRelay.ringTimeoutMs is static and outlives this instance, so its value is saved here for
     * tearDown to restore.
     */
    private final long ringTimeout = ChatRelay.ringTimeoutMs;

    /**
     * Every media source reports a 3000 ms duration with no preparation delay, so the ringtone can
     * be prepared and played.
     */
    @Before
    public void setUp() throws Exception {
        // the phone has a ringtone and can play it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        ChatRelay.ringTimeoutMs = ringTimeout;
    }

    /** Dials Bob from the chat's extend menu; returns the call screen. */
    private VoiceCallActivity dial(ChatActivity chat) throws Exception {
        // Drains Bob's queued events so that bobGets, which looks only at newly fetched events,
        // matches signals from this dial. The fetch is skipped once Bob is logged out.
        if (bob.session != null) {
            bob.fetch(); // Bob's phone fetches its inbox every half second while he is logged in
        }
        Ui.tap(Ui.root(chat), "+");
        Ui.tap(Ui.root(chat), "连麦");
        return Ui.next(chat, VoiceCallActivity.class, 3000);
    }

    /**
     * Reads the call screen's status text.
     */
    private static String state(Activity call) {
        return ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString();
    }

    /** Waits for Bob's phone to get a call signal; returns it. */
    private Map<String, Object> bobGets(String op) throws Exception {
        // The one-slot array lets the lambda record a match. If one batch holds several matches,
        // the last one is kept.
        final Map<?, ?>[] got = new Map<?, ?>[1];
        assertTrue("Bob gets " + op, Ui.until(5000, () -> {
            for (Map<String, Object> e : bob.fetch()) {
                if ("call".equals(e.get("type")) && op.equals(e.get("op"))) {
                    got[0] = e;
                }
            }
            return got[0] != null;
        }));
        @SuppressWarnings("unchecked")
        Map<String, Object> e = (Map<String, Object>) got[0];
        return e;
    }

    @Test
    public void dialAnswerSendAGiftAndHangUp() throws Exception {
        // 100 coins lets the gift panel show 100, and one 10-coin gift leaves 90.
        server.store.setCoins((Integer) alice.get("user_id"), 100, 0);
        ChatActivity chat = openChat("聊聊吗");
        VoiceCallActivity call = dial(chat);
        assertEquals("Bob", ((TextView) call.findViewById(R.id.tv_nick)).getText().toString());
        // Bob answers with the call_id taken from his ring signal.
        String callId = (String) bobGets("ring").get("call_id");
        assertTrue(Ui.until(3000, () -> "已接通，等待对方接听…".equals(state(call))));

        bob.relay("im/call", "session", bob.session, "op", "answer", "call_id", callId);
        assertTrue(Ui.until(5000, () -> "通话中".equals(state(call))));

        // a gift during the call: 10 coins go from Alice to Bob
        Ui.click(call.findViewById(R.id.btn_hangup_call_gift));
        VoiceCallDialog gifts = Ui.dialog(call, VoiceCallDialog.class);
        assertNotNull(gifts);
        View panel = Ui.root(gifts);
        assertEquals("100", ((TextView) panel.findViewById(R.id.voice_call_dialog_balance)).getText().toString());
        RecyclerView list = panel.findViewById(R.id.voice_call_dialog_rv);
        // The idle lets the RecyclerView lay out its gift rows before one is tapped.
        AppDriver.idle(100);
        Ui.tap(list, "咖啡");
        Ui.click(panel.findViewById(R.id.voice_call_dialog_send));
        assertTrue(Ui.until(3000, () -> "90".equals(((TextView) panel.findViewById(R.id.voice_call_dialog_balance)).getText().toString())));
        // Both balances are read under the store's monitor: Alice must have 90 and Bob 10.
        synchronized (server.store) {
            assertEquals(90, ((Number) alice.get("balance")).intValue());
            assertEquals(10, ((Number) bob.user.get("balance")).intValue());
        }
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        gifts.dismiss();

        // After hanging up, Bob must get the hangup signal, the screen must finish itself, and the
        // chat must show a call record with its duration.
        Ui.click(call.findViewById(R.id.btn_hangup_call));
        bobGets("hangup");
        Ui.finished(call);
        assertTrue(Ui.until(3000, () -> Ui.texts(Ui.root(chat)).toString().contains("[语音通话] 通话时长")));
    }

    @Test
    public void anIncomingCallRingsAndIsAnswered() throws Exception {
        Activity main = AppDriver.start(MainActivity.class, null);
        // Bob dials only after the app's chat client is connected, since the ring has to reach it.
        assertTrue(Ui.until(5000, () -> EMClient.getInstance().isConnected()));
        AppDriver.idle(200);
        Map<?, ?> dialled = (Map<?, ?>) bob.relay("im/call", "session", bob.session, "op", "dial", "to", aliceHx);
        assertEquals("ringing", dialled.get("result"));
        VoiceCallActivity call = Ui.next(main, VoiceCallActivity.class, 5000);
        AppDriver.idle(100);
        // Exactly one call screen may be started per ring.
        assertNull("one call screen per ring", shadowOf(main.getApplication()).getNextStartedActivity());
        assertTrue(call.getIntent().getBooleanExtra("isComingCall", false));
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_coming_call).getVisibility());
        assertTrue(Ui.until(3000, () -> "Bob".equals(((TextView) call.findViewById(R.id.tv_nick)).getText().toString())));

        Ui.click(call.findViewById(R.id.btn_answer_call));
        bobGets("answer");
        assertTrue(Ui.until(3000, () -> "通话中".equals(state(call))));
        bob.relay("im/call", "session", bob.session, "op", "hangup", "call_id", (String) dialled.get("call_id"));
        assertTrue(Ui.until(5000, () -> "对方已挂断".equals(state(call))));
        Ui.finished(call);
    }

    @Test
    public void fromAUsersPageUnlessTheyClosedVoiceChat() throws Exception {
        int bobId = (Integer) bob.user.get("user_id");
        synchronized (server.store) {
            // Sets an unlock entry keyed by both ids and marks Bob with is_lianmai 1. With that
            // flag, the page's call button must show NewMsgDialog instead of dialling.
            server.store.unlocks.add(alice.get("user_id") + ":" + bobId + ":new");
            bob.user.put("is_lianmai", 1);
        }
        AppDriver.start(MainActivity.class, null);
        assertTrue(Ui.until(5000, () -> EMClient.getInstance().isConnected()));
        Intent toBob = new Intent(RuntimeEnvironment.getApplication(), UserNewDetailsActivity.class).putExtra("myids", "" + bobId);
        UserNewDetailsActivity page = Ui.open(UserNewDetailsActivity.class, toBob);
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(page), "Bob") != null));
        Ui.click(page.findViewById(R.id.user_new_details_bottom_layout4));
        NewMsgDialog closed = Ui.dialog(page, NewMsgDialog.class);
        assertNotNull(closed);
        assertNotNull(Ui.text(Ui.root(closed), "对方正在休息，已关闭连麦"));
        closed.dismiss();

        synchronized (server.store) {
            // With is_lianmai cleared, a fresh page for Bob must start the call screen addressed
            // to his chat name. Bob's inbox is drained first so his ring signal is the next one
            // matched.
            bob.user.put("is_lianmai", 0);
        }
        UserNewDetailsActivity again = Ui.open(UserNewDetailsActivity.class, toBob);
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(again), "Bob") != null));
        AppDriver.idle(300);
        bob.fetch();
        Ui.click(again.findViewById(R.id.user_new_details_bottom_layout4));
        VoiceCallActivity call = Ui.next(again, VoiceCallActivity.class, 3000);
        assertEquals(bob.hx, call.getIntent().getStringExtra("username"));
        bobGets("ring");
    }

    @Test
    public void afterTheAppStartsAgainIncomingCallsStillRing() throws Exception {
        // an earlier run logged in to the chat, which the chat SDK keeps, and the app noted it
        final boolean[] done = new boolean[1];
        // Logs the chat SDK in directly and records the login flag, matching what signIn leaves
        // false.
        EMClient.getInstance().login(aliceHx, String.valueOf(alice.get("hx_user_pwd")), new EMCallBack() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(Ui.until(5000, () -> done[0]));
        SharedPrefsUtils.putValue("IS_LOGIN_HX", true);
        // the app starts again: the chat logs in by itself
        RuntimeEnvironment.getApplication().onCreate();
        Activity main = AppDriver.start(MainActivity.class, null);
        assertTrue(Ui.until(5000, () -> EMClient.getInstance().isConnected()));
        AppDriver.idle(200);
        bob.relay("im/call", "session", bob.session, "op", "dial", "to", aliceHx);
        VoiceCallActivity call = Ui.next(main, VoiceCallActivity.class, 5000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_coming_call).getVisibility());
        // Refusing must send Bob a reject signal and make the screen finish itself.
        Ui.click(call.findViewById(R.id.btn_refuse_call));
        bobGets("reject");
        Ui.finished(call);
    }

    @Test
    public void callsThatAreRefusedBusyUnansweredOrToAnOfflineUser() throws Exception {
        ChatActivity chat = openChat("聊聊吗");

        VoiceCallActivity refused = dial(chat);
        String callId = (String) bobGets("ring").get("call_id");
        bob.relay("im/call", "session", bob.session, "op", "reject", "call_id", callId);
        assertTrue(Ui.until(5000, () -> "对方拒绝了通话".equals(state(refused))));
        Ui.finished(refused);

        // Bob is in a call with Carol
        Peer carol = new Peer(server, user(server, "0", "Carol")).login();
        // Bob dials Carol and stays in that call, so Alice's next dial finds him busy; he hangs up
        // afterwards to free the line.
        Map<?, ?> other = (Map<?, ?>) bob.relay("im/call", "session", bob.session, "op", "dial", "to", carol.hx);
        VoiceCallActivity busy = dial(chat);
        assertTrue(Ui.until(5000, () -> "对方正在通话中，请稍后再拨".equals(state(busy))));
        assertEquals("对方正在通话中，请稍后再拨…", ShadowToast.getTextOfLatestToast());
        Ui.finished(busy);
        bob.relay("im/call", "session", bob.session, "op", "hangup", "call_id", (String) other.get("call_id"));

        // A 500 ms ring timeout lets the unanswered case end quickly; tearDown puts the saved
        // value back.
        ChatRelay.ringTimeoutMs = 500;
        VoiceCallActivity unanswered = dial(chat);
        bobGets("ring");
        assertTrue(Ui.until(5000, () -> "对方暂时无人接听".equals(state(unanswered))));
        Ui.finished(unanswered);

        // Logging Bob out on the relay makes the next dial find him offline. Clearing session also
        // makes dial skip its fetch.
        bob.relay("im/logout", "session", bob.session);
        bob.session = null;
        VoiceCallActivity offline = dial(chat);
        assertTrue(Ui.until(5000, () -> "对方不在线，请稍后再拨".equals(state(offline))));
        assertEquals("对方不在线，请稍后再拨…", ShadowToast.getTextOfLatestToast());
        Ui.finished(offline);

        // each call left its record in the chat
        List<String> shown = Ui.texts(Ui.root(chat));
        // Each of the four failed calls must have left its own record in the chat.
        for (String record : new String[] {"对方已拒绝", "对方正在通话中", "对方未接听", "对方不在线"}) {
            assertTrue(shown.toString(), shown.contains("[语音通话] " + record));
        }
    }
}
