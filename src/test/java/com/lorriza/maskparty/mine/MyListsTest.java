/*
 * Opens four list screens from the Mine tab and checks the server's store after each action:
 * invited friends and sharing, my dynamics, my events, and an event the account signed up for.
 * Data is set up through the store and API calls, then Main is opened on Mine and a card entry is
 * clicked. Screens.next starts the activity that the click launched. Row actions go through row,
 * which waits for the first row to be bound, and menu, which opens that row's pop-up menu and taps
 * one of its entries. Every check polls, because replies and list reloads arrive on the main
 * looper.
 */
package com.lorriza.maskparty.mine;

import static com.lorriza.maskparty.mine.Screens.click;
import static com.lorriza.maskparty.mine.Screens.dialog;
import static com.lorriza.maskparty.mine.Screens.in;
import static com.lorriza.maskparty.mine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.mine.InvitationFriendActivity;
import com.lorriza.maskparty.ui.mine.MyDynamicActivity;
import com.lorriza.maskparty.ui.mine.MyMoveAboutActivity;
import com.lorriza.maskparty.ui.mine.MyParticipateActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.FenXiangDialog;
import com.lorriza.maskparty.view.dialog.InvitationRuleDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

/** Invite friends, my dynamics, my events (with likes), events I published or joined. */
public class MyListsTest extends MineTestBase {

    @Test
    public void invitationsListFriendsShareTheLinkAndGrantNoVip() throws Exception {
        Map<String, Object> him = Accounts.create("1", "邀请人");
        // Three new accounts are linked to him in the store as invitees; the screen must count all
        // three and list the last one.
        for (String name : new String[] {"朋友一", "朋友二", "朋友三"}) {
            store.invite(Accounts.id(him), Accounts.id(Accounts.create("0", name)));
        }
        MainActivity main = Screens.openMine(him);
        click(main, R.id.mine_bt_layout5);
        InvitationFriendActivity invite = Screens.next(main, InvitationFriendActivity.class);
        waitFor(() -> AppDriver.visibleText(invite).contains("您已邀请3位好友") && AppDriver.visibleText(invite).contains("朋友三"));

        click(invite, R.id.invitation_rule_rl);
        // Opens the rules dialog and closes it with its own button before the next tap on the
        // screen.
        in(dialog(invite.getSupportFragmentManager(), InvitationRuleDialog.class), R.id.dialog_invitation_rule_know_tv).performClick();

        click(invite, R.id.invitation_invitation_friend_tv);
        FenXiangDialog share = dialog(invite.getSupportFragmentManager(), FenXiangDialog.class);
        in(share, R.id.fx_layout1).performClick(); // WeChat friends: WeChat is absent here
        // The chat app is not installed under the test, so the share path ends in this toast, its
        // only visible result.
        waitFor(() -> "您手机尚未安装微信，请安装后再登录".equals(Screens.toast()));

        click(invite, R.id.invitation_man_tv); // the VIP trial is never handed out
        // There is no state to wait on for something that must not happen, so the check runs after
        // a fixed idle instead of waitFor.
        AppDriver.idle(300);
        assertEquals(null, invite.getSupportFragmentManager().findFragmentByTag(CloseDialog.class.getName()));
        // His stored vip flag stays false after the tap.
        assertEquals(false, Accounts.stored(him).get("vip"));
    }

    @Test
    public void myDynamicsForbidCommentsAndDelete() throws Exception {
        Map<String, Object> her = Accounts.create("0", "动态主");
        // Publishing needs certification (ProfileTest sees code 207 without it and 200 with it),
        // so the store is set first. postId takes the new dynamic's id from the reply.
        store.setCertified(Accounts.id(her), true);
        String id = Accounts.postId(Accounts.call(her, "/api/updates/publish", "des", "今天天气真好"));
        MainActivity main = Screens.openMine(her);
        // The card's dynamics counter must read 1 before the entry is tapped, so the list opens
        // after the publish is visible.
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.mine_user_xd_tv4)).getText().toString()));
        click(main, R.id.mine_hdd_layout4);
        MyDynamicActivity mine = Screens.next(main, MyDynamicActivity.class);
        RecyclerView rv = mine.findViewById(R.id.my_dynamic_rv);
        waitFor(() -> AppDriver.visibleText(mine).contains("今天天气真好"));

        menu(rv, R.id.dy_rv_item1_more_img, R.id.jb_menu_pop5_layout2); // 禁止评论
        // noComment and deleted are flags on the stored dynamic. After the delete, the list is
        // empty.
        waitFor(() -> store.dynamics.get(Integer.parseInt(id)).noComment);
        menu(rv, R.id.dy_rv_item1_more_img, R.id.jb_menu_pop5_layout1); // 删除
        waitFor(() -> store.dynamics.get(Integer.parseInt(id)).deleted && rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void myEventsLikeForbidCommentsAndDelete() throws Exception {
        Map<String, Object> her = Accounts.create("0", "活动主");
        store.setCertified(Accounts.id(her), true);
        // The hike is published first and the film second. The first row is the film, the later
        // one published and the one with the earlier date.
        int hike = Integer.parseInt(Accounts.postId(Accounts.call(her, "/api/activity/publish", "category_id", "1",
                "city", "杭州", "activity_at", "2030-01-02", "des", "周日爬山")));
        String id = Accounts.postId(Accounts.call(her, "/api/activity/publish", "category_id", "2", "city", "杭州",
                "activity_at", "2030-01-01", "des", "周末看电影"));
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_hdd_layout3);
        MyMoveAboutActivity mine = Screens.next(main, MyMoveAboutActivity.class);
        RecyclerView rv = mine.findViewById(R.id.my_move_about_rv);
        waitFor(() -> AppDriver.visibleText(mine).contains("周末看电影"));

        // 赞 on the first row (周末看电影): stored for it alone, shown after the reload, refused a second time
        row(rv).findViewById(R.id.dynamic_rv_zan_layout).performClick();
        waitFor(() -> "点赞成功".equals(Screens.toast()));
        // The like lands on the film alone and not on the hike, which shows that the row maps to
        // the right event id.
        assertTrue(store.events.get(Integer.parseInt(id)).thumbs.containsKey(Accounts.id(her)));
        assertTrue(store.events.get(hike).thumbs.isEmpty());
        // The row's like count changes only after the list reloads.
        waitFor(() -> "1".equals(((TextView) row(rv).findViewById(R.id.dy_rv_item2_dianzan_tv)).getText().toString()));
        row(rv).findViewById(R.id.dynamic_rv_zan_layout).performClick();
        // A second like from the same account is refused with a toast.
        waitFor(() -> "已经点过赞了".equals(Screens.toast()));

        menu(rv, R.id.dy_rv_item2_more_img, R.id.jb_menu_pop5_layout2); // 禁止评论
        waitFor(() -> store.events.get(Integer.parseInt(id)).noComment);
        menu(rv, R.id.dy_rv_item2_more_img, R.id.jb_menu_pop5_layout1); // 删除
        // One row is left, the hike, so the next menu call acts on it.
        waitFor(() -> store.events.get(Integer.parseInt(id)).deleted && rv.getAdapter().getItemCount() == 1);
        // deleting the last one shows the empty page
        menu(rv, R.id.dy_rv_item2_more_img, R.id.jb_menu_pop5_layout1);
        // Once the last event is deleted, the list is replaced by the empty-page layout.
        waitFor(() -> store.events.get(hike).deleted
                && mine.findViewById(R.id.move_about_no_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joinedEventIsListedLikedAndCommentedUntilVipLapses() throws Exception {
        Map<String, Object> her = Accounts.create("0", "发起人");
        Map<String, Object> him = Accounts.create("1", "报名者");
        // She must be certified to publish. He starts as VIP, which his first comment depends on.
        store.setCertified(Accounts.id(her), true);
        store.setVip(Accounts.id(him), true);
        int event = Integer.parseInt(Accounts.postId(Accounts.call(her, "/api/activity/publish", "category_id", "1",
                "city", "杭州", "activity_at", "2030-02-02", "des", "一起吃火锅")));
        // The sign-up image is put into the store's files first, so the due call can name its
        // path.
        store.files.put("img/due.jpg", new byte[] {1});
        Accounts.call(him, "/api/activity/due", "activity_id", "" + event, "due_img", "img/due.jpg");
        MainActivity main = Screens.openMine(him);
        click(main, R.id.mine_bt_layout6);
        MyParticipateActivity joined = Screens.next(main, MyParticipateActivity.class);
        RecyclerView rv = joined.findViewById(R.id.my_move_about_rv);
        waitFor(() -> AppDriver.visibleText(joined).contains("一起吃火锅"));

        row(rv).findViewById(R.id.dynamic_rv_zan_layout).performClick();
        waitFor(() -> "点赞成功".equals(Screens.toast()));
        assertTrue(store.events.get(event).thumbs.containsKey(Accounts.id(him)));
        comment(joined, rv, "我带饮料");
        waitFor(() -> "评论成功".equals(Screens.toast()));
        // Exactly one comment is stored for the event.
        assertEquals(1, store.events.get(event).comments.size());

        // VIP is taken away in the store only. His next comment brings up a prompt dialog instead
        // of a toast, and its button reads as shown.
        store.setVip(Accounts.id(him), false);
        comment(joined, rv, "还有位置吗");
        PromptDialog prompt = dialog(joined.getSupportFragmentManager(), PromptDialog.class);
        TextView become = (TextView) in(prompt, R.id.exit_info_zbgx);
        assertEquals("成为会员", become.getText().toString());
        become.performClick();
        // The prompt's button starts the VIP center screen.
        Screens.waitForStart(joined, VipCenterActivity.class);
        // The refused comment is not stored, so the count is still one.
        assertEquals(1, store.events.get(event).comments.size());
    }

    /**
     * Every row action targets position 0; it waits until that row is bound, since lists fill only
     * after a reply.
     */
    private static View row(RecyclerView rv) throws Exception {
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the row's "more" button and then an entry of the menu it pops up. */
    private static void menu(RecyclerView rv, int more, int entry) throws Exception {
        row(rv).findViewById(more).performClick();
        ShadowApplication app = shadowOf(Screens.app());
        // The menu is a PopupWindow, not a dialog fragment. So it is found as the application's
        // latest popup window and must be showing before its content is searched.
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        app.getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static void comment(MyParticipateActivity joined, RecyclerView rv, String text) throws Exception {
        // Opens the comment dialog from the first row, types into its edit field and taps send.
        // The caller reads the outcome from a toast or a dialog.
        row(rv).findViewById(R.id.huodong_pinglun_layout).performClick();
        PingLunDialog box = dialog(joined.getSupportFragmentManager(), PingLunDialog.class);
        ((EditText) in(box, R.id.update_info_gx_text)).setText(text);
        in(box, R.id.exit_info_ljgx).performClick();
    }
}
