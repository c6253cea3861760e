package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.hx.hb.HoneResultActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.HongBaoDialog;
import com.lorriza.maskparty.view.dialog.HongBaoReceiveDialog;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Red packets in chat — sending debits the sender's wallet, opening credits the receiver. */
public class HongBaoTest extends TwoUsers {

    /** Fills in and sends the red-packet dialog of the chat's extend menu. */
    private void sendRedPacket(ChatActivity chat, String coins, String wish) throws Exception {
        Ui.tap(Ui.root(chat), "+");
        Ui.tap(Ui.root(chat), "红包");
        HongBaoDialog dialog = Ui.dialog(chat, HongBaoDialog.class);
        View root = Ui.root(dialog);
        ((EditText) root.findViewById(R.id.update_info_gx_text)).setText(coins);
        ((EditText) root.findViewById(R.id.update_info_gx_text66)).setText(wish);
        Ui.click(root.findViewById(R.id.hongbao_f_submit));
    }

    @Test
    public void sendAndOpenRedPackets() throws Exception {
        server.store.setCoins((Integer) alice.get("user_id"), 100, 0);
        server.store.setCoins((Integer) bob.user.get("user_id"), 50, 0);
        ChatActivity chat = openChat("在吗");

        // Alice sends 30 coins: her wallet is debited and Bob receives the red packet message
        sendRedPacket(chat, "30", "请你喝奶茶");
        assertTrue(Ui.until(5000, () -> bob.fetch().toString().contains("请你喝奶茶")));
        assertEquals(70, balance(alice));
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) bob.events.get(bob.events.size() - 1).get("message")).get("attrs");
        assertEquals("goods", sent.get("CHATTYPE"));
        // Bob opens it on his phone; Alice's bubble then learns it was taken
        assertEquals(200, ((Number) bob.api("api/hongbao/receive", "hongbao_id", (String) sent.get("goods_id")).get("code")).intValue());
        assertEquals(80, balance(bob.user));
        Ui.tap(Ui.root(chat), "[红包] 请你喝奶茶");
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(chat), "[红包] 请你喝奶茶  已领取") != null));

        // Bob sends 20 coins back; Alice opens it and sees the result
        String id = bobSends("20", "谢谢你");
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(chat), "[红包] 谢谢你") != null));
        Ui.tap(Ui.root(chat), "[红包] 谢谢你");
        assertTrue(Ui.until(3000, () -> Ui.dialog(chat, HongBaoReceiveDialog.class) != null));
        View open = Ui.root(Ui.dialog(chat, HongBaoReceiveDialog.class));
        assertNotNull(Ui.text(open, "Bob"));
        Ui.click(open.findViewById(R.id.hongbao_receivew_dg_chai));
        // On a device the draw pass hands the card's turn animation the UI thread's handler once it has started, so
        // its end is posted; Robolectric runs view animations without one, and the listener's cancel() would re-enter.
        open.findViewById(R.id.hongbao_view).getAnimation().setListenerHandler(new Handler(Looper.getMainLooper()));
        HoneResultActivity result = Ui.next(chat, HoneResultActivity.class, 5000);
        assertEquals("Bob的红包", ((android.widget.TextView) result.findViewById(R.id.hone_result_name_tv)).getText().toString());
        assertEquals("20金币", ((android.widget.TextView) result.findViewById(R.id.hone_result_money_tv)).getText().toString());
        assertEquals(90, balance(alice));
        assertEquals(1, server.store.hongbaos.get(Integer.parseInt(id)).status);
    }

    @Test
    public void aShortBalanceLeadsToRecharge() throws Exception {
        server.store.setCoins((Integer) alice.get("user_id"), 10, 0);
        ChatActivity chat = openChat("在吗");
        sendRedPacket(chat, "30", "");
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.until(3000, () -> Ui.dialog(chat, ChargeDialog.class) != null));
        View charge = Ui.root(Ui.dialog(chat, ChargeDialog.class));
        assertNotNull(Ui.text(charge, "10"));
        assertEquals(10, balance(alice));
        assertTrue(bob.fetch().isEmpty());
    }

    @Test
    public void aRedPacketAlreadyOpenedCannotBeOpenedAgain() throws Exception {
        server.store.setCoins((Integer) bob.user.get("user_id"), 50, 0);
        ChatActivity chat = openChat("在吗");
        String id = bobSends("20", "先到先得");
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(chat), "[红包] 先到先得") != null));
        // opened meanwhile on another device of Alice's
        assertEquals(200, ((Number) new Peer(server, alice).api("api/hongbao/receive", "hongbao_id", id).get("code")).intValue());
        Ui.tap(Ui.root(chat), "[红包] 先到先得");
        assertTrue(Ui.until(3000, () -> "红包已被领取".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Ui.dialog(chat, HongBaoReceiveDialog.class));
        assertTrue(Ui.until(3000, () -> Ui.text(Ui.root(chat), "[红包] 先到先得  已领取") != null));
        assertEquals(20, balance(alice));
    }

    /** Bob's phone stores a red packet for Alice and sends its message; returns the red packet's id. */
    private String bobSends(String coins, String wish) throws Exception {
        Map<String, Object> stored = bob.api("api/hongbao/store", "amount", coins, "hongbao_to", aliceHx);
        String id = String.valueOf(((Map<?, ?>) stored.get("data")).get("id"));
        bob.say(aliceHx, wish, "goods_id", id, "goods_name", wish, "goods_pic", "", "goods_is_revice", "0",
                "goods_price", coins, "CHATTYPE", "goods");
        return id;
    }
}
