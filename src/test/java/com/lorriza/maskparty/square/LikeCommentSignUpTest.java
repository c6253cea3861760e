/*
 * Acts on the square feed rows themselves, without opening detail pages: liking and commenting on
 * a dynamic, the author turning comments off, signing up for an event with a photo, and the gates
 * for an ended event, a non-VIP commenter and an uncertified sign-up. Each test checks the row's
 * text or a dialog, and then the records in the server Store.
 */
package com.lorriza.maskparty.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the square's rows: like, comment (and the owner turning comments off), sign up with a photo. */
@RunWith(RobolectricTestRunner.class)
public class LikeCommentSignUpTest {

    /**
     * Assertions read the Store's post records directly, to confirm that the row actions reached
     * the server.
     */
    private static Store store() throws Exception {
        return AppDriver.server().store;
    }

    @Test
    public void vipManLikesAndCommentsOnADynamic() throws Exception {
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        Store.Post post = store().dynamics.get(Integer.valueOf(Square.dynamic(alice, "likes and words welcome")));
        MainActivity main = Square.square(bob);
        RecyclerView feed = Square.feed(main);

        // A dynamic row's like control is square_item1_zan_bm_layout; after the toast, the row's
        // counter reads "1" and Bob's id is in thumbs.
        Square.tap(Square.awaitRow(feed, "likes and words welcome").findViewById(R.id.square_item1_zan_bm_layout));
        Square.awaitToast("点赞成功");
        assertEquals("1", Square.text(Square.row(feed, "likes and words welcome"), R.id.square_top_rv_item_dianzan_tv));
        assertTrue(post.thumbs.containsKey(bob.id));

        // Each check looks the row up again by its text instead of reusing the view found earlier.
        Square.tap(Square.row(feed, "likes and words welcome").findViewById(R.id.square_rv_dt_pinglun_layout));
        PingLunDialog dialog = Square.awaitDialog(main, PingLunDialog.class);
        Square.type(dialog, R.id.update_info_gx_text, "lovely view");
        Square.click(dialog, R.id.exit_info_ljgx);
        Square.awaitToast("评论成功");
        assertEquals("1", Square.text(Square.row(feed, "likes and words welcome"), R.id.square_top_rv_item_pinglun_tv));
        // Each comments entry is an array whose element 1 holds the comment text.
        assertEquals("lovely view", post.comments.get(0)[1]);
    }

    @Test
    public void commentsAreGatedAndTheOwnerTurnsThemOff() throws Exception {
        Square.User alice = Square.user("0", "Alice", true);
        Store.Post post = store().dynamics.get(Integer.valueOf(Square.dynamic(alice, "quiet please")));
        // the owner turns comments off from her row's menu
        MainActivity main = Square.square(alice);
        // Only the author's own row offers the jb_menu_pop5 menu, whose layout2 entry turns
        // comments off.
        Square.tap(Square.awaitRow(Square.feed(main), "quiet please").findViewById(R.id.square_top_rv_item_more_img));
        Square.clickInPopup(R.id.jb_menu_pop5_layout2);
        Square.await("comments off", 8000, () -> post.noComment);

        Square.User bob = Square.user("1", "Bob", true);
        main = Square.square(bob);
        // With comments off, tapping the comment control gives Bob a refusal toast and no dialog.
        Square.tap(Square.awaitRow(Square.feed(main), "quiet please").findViewById(R.id.square_rv_dt_pinglun_layout));
        Square.awaitToast("此动态禁止评论");

        // a man who is not VIP gets 207 and is sent to the VIP centre
        Square.dynamic(alice, "open for words");
        Square.User carl = Square.user("1", "Carl", false);
        main = Square.square(carl);
        Square.tap(Square.awaitRow(Square.feed(main), "open for words").findViewById(R.id.square_rv_dt_pinglun_layout));
        PingLunDialog dialog = Square.awaitDialog(main, PingLunDialog.class);
        Square.type(dialog, R.id.update_info_gx_text, "hello?");
        Square.click(dialog, R.id.exit_info_ljgx);
        // Carl's comment is refused with a PromptDialog carrying the membership text; its
        // exit_info_zbgx button starts VipCenterActivity.
        PromptDialog prompt = Square.awaitDialog(main, PromptDialog.class);
        assertTrue(Square.contains(main, "成为会员后可评论噢"));
        Square.click(prompt, R.id.exit_info_zbgx);
        assertEquals(VipCenterActivity.class.getName(), Square.awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void vipManSignsUpForAnEventWithAPhoto() throws Exception {
        // Square.media() returns the folder that the picked image is read from, so the uploaded
        // bytes can be compared with it afterwards.
        File media = Square.media();
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        Store.Post event = store().events.get(Integer.valueOf(Square.event(alice, "picnic in the park")));
        MainActivity main = Square.square(bob);
        RecyclerView feed = Square.feed(main);

        // Signing up from the row needs the PhoneDialog confirmation and then "ok2.png"; the row's
        // count then shows one applicant.
        Square.tap(Square.awaitRow(feed, "picnic in the park").findViewById(R.id.square_top_rv2_item_bm_layout));
        Square.click(Square.awaitDialog(main, PhoneDialog.class), R.id.exit_info_ljgx);
        Square.pick(main, "ok2.png");
        Square.awaitToast("报名成功");
        View row = Square.row(feed, "picnic in the park");
        assertEquals("报名人数(1)", Square.text(row, R.id.square_top_rv2_item_bm_num_tv));
        // Element 0 of Bob's dues entry is a key into the Store's files, and the bytes stored
        // under it must equal the picked file exactly.
        Object[] due = event.dues.get(bob.id);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(media, "ok2.png").toPath()),
                store().files.get((String) due[0])));
    }

    @Test
    public void endedEventTakesNoSignUpAndUncertifiedWomanIsGated() throws Exception {
        Square.User dan = Square.user("1", "Dan", true);
        String ended = Square.event(dan, "finished karaoke");
        Square.event(dan, "open karaoke");
        // Dan creates two events and stops one through stop_due, so both an ended and an open
        // event are in the feed.
        Square.call("POST", "/api/activity/stop_due", dan, "activity_id", ended);

        Square.User alice = Square.user("0", "Alice", true);
        MainActivity main = Square.square(alice);
        View row = Square.awaitRow(Square.feed(main), "finished karaoke");
        // An ended event's row shows the ended label in square_top_rv2_item_bm_layout123; tapping
        // sign-up gives a toast and records no due.
        assertEquals("已结束", Square.text(row, R.id.square_top_rv2_item_bm_layout123));
        Square.tap(row.findViewById(R.id.square_top_rv2_item_bm_layout));
        Square.awaitToast("活动已结束");
        assertTrue(store().events.get(Integer.valueOf(ended)).dues.isEmpty());

        Square.User eve = Square.user("0", "Eve", false);
        main = Square.square(eve);
        Square.tap(Square.awaitRow(Square.feed(main), "open karaoke").findViewById(R.id.square_top_rv2_item_bm_layout));
        // Eve, created with false, gets a PromptDialog carrying the certification text, and its
        // exit_info_zbgx button starts ContificationActivity.
        PromptDialog prompt = Square.awaitDialog(main, PromptDialog.class);
        assertTrue(Square.contains(main, "认证后可报名活动噢"));
        Square.click(prompt, R.id.exit_info_zbgx);
        assertEquals(ContificationActivity.class.getName(), Square.awaitStarted(main).getComponent().getClassName());
    }
}
