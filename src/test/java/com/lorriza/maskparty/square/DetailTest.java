/*
 * Drives the detail pages of dynamics and events end to end under Robolectric, reaching them from
 * the square feed, from the owner's own list, or by building the Intent directly. Each test
 * creates users and posts through Square, acts through taps, dialogs, popups and toasts, then
 * checks both the screen and the records in the server Store. Dynamics and events diverge: a
 * dynamic opens NewDtDetailsActivity in both roles, with isMyDt marking the owner, while an event
 * opens MyHdDetailsActivity for its owner. Pages opened from the feed are closed with back() so
 * the feed row can be re-read afterwards.
 */
package com.lorriza.maskparty.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.ui.dynamic.LookBaoMingActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.MyHdDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.mine.MyDynamicActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.view.dialog.AlbumLookDialog;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.PhoneDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail pages of a dynamic and an event, for a visitor and for the owner, and the sign-up list. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Assertions read the Store's maps and post flags directly, so each test can confirm that a UI
     * action reached the server, beyond the toast shown.
     */
    private static Store store() throws Exception {
        return AppDriver.server().store;
    }

    /** Opens the detail page of the feed row holding the text (the row's body is its tap target). */
    private static Activity openFromFeed(MainActivity main, String text, int body) throws Exception {
        // The row is awaited by its text before the tap; the body id differs by row type:
        // dy_namic_rv_item_layout99 for dynamics, dy_namic_rv_item2_layout91 for events.
        Square.tap(Square.awaitRow(Square.feed(main), text).findViewById(body));
        // The Intent the tap started is opened as an activity, so the caller receives the detail
        // page itself rather than the Intent.
        return Square.open(Square.awaitStarted(main));
    }

    /**
     * Callers must first tap the page's comment control, because this waits for a PingLunDialog
     * already shown on that activity.
     */
    private static void comment(Activity a, String words) throws Exception {
        PingLunDialog dialog = Square.awaitDialog(a, PingLunDialog.class);
        Square.type(dialog, R.id.update_info_gx_text, words);
        Square.click(dialog, R.id.exit_info_ljgx);
        Square.awaitToast("评论成功");
    }

    /**
     * Waiting for the page to close before returning lets the caller read the feed row as it
     * stands after the detail page has finished.
     */
    private static void back(Activity a) throws Exception {
        Square.tap(a.findViewById(R.id.unified_head_back_layout));
        Square.awaitClosed(a);
    }

    @Test
    public void visitorLikesCommentsAndViewsPicturesOfADynamic() throws Exception {
        // The dynamic names this key as its picture, so the key must hold content when the page's
        // image list loads it.
        store().files.put("img/detail-pic.jpg", new byte[] {1, 2, 3});
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        // Square.dynamic returns the new id as a String, while the Store's maps are keyed by
        // Integer.
        Store.Post post = store().dynamics.get(Integer.valueOf(
                Square.dynamic(alice, "a dynamic in detail", "img", "img/detail-pic.jpg")));
        MainActivity main = Square.square(bob);
        Activity detail = openFromFeed(main, "a dynamic in detail", R.id.dy_namic_rv_item_layout99);
        // Bob is not the author, so the visitor page class must open; awaiting the author's name
        // confirms that its data has loaded.
        assertTrue(detail instanceof NewDtDetailsActivity);
        Square.awaitText(detail, "Alice");

        Square.tap(detail.findViewById(R.id.dt_dianzan_reac));
        Square.awaitToast("点赞成功");
        // The like is checked twice: by its toast, and by Bob's id appearing as a key in the
        // post's thumbs map.
        assertTrue(post.thumbs.containsKey(bob.id));
        Square.tap(detail.findViewById(R.id.dt_details_item1_pinlun_layout));
        comment(detail, "so nice");
        // After one comment the page's counter reads "1"; the lookup starts from the activity's
        // content root.
        assertEquals("1", Square.text(detail.findViewById(android.R.id.content), R.id.dt_details_item1_pinglun_tv));
        assertEquals(1, post.comments.size());

        RecyclerView pictures = detail.findViewById(R.id.dt_details_item_img_rv);
        // The picture list is awaited until it has a child; tapping the first one must open
        // AlbumLookDialog.
        Square.tap(Square.await(pictures).getChildAt(0));
        Square.awaitDialog(detail, AlbumLookDialog.class);

        // back in the square, the row shows the counts the page sent (is_zan_or_info / is_pl_or_info)
        back(detail);
        View row = Square.row(Square.feed(main), "a dynamic in detail");
        assertEquals("1", Square.text(row, R.id.square_top_rv_item_dianzan_tv));
        assertEquals("1", Square.text(row, R.id.square_top_rv_item_pinglun_tv));
    }

    @Test
    public void visitorReportsAndBlocksTheAuthorOfADynamic() throws Exception {
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        // The id is kept so that it can be compared with the hdOrDtId extra of the report Intent.
        String id = Square.dynamic(alice, "block me if you must");
        MainActivity main = Square.square(bob);
        Activity detail = openFromFeed(main, "block me if you must", R.id.dy_namic_rv_item_layout99);
        Square.awaitText(detail, "Alice");

        Square.tap(detail.findViewById(R.id.dt_details_item1_more_img));
        Square.clickInPopup(R.id.jb_menu_pop_layout1);
        // The first popup entry starts JuBaoActivity; reportFlag is "0" from a dynamic page, and
        // "1" from an event page further down.
        Intent report = Square.awaitStarted(detail);
        assertEquals(JuBaoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("0", report.getStringExtra("reportFlag"));
        assertEquals(id, report.getStringExtra("hdOrDtId"));

        Square.tap(detail.findViewById(R.id.dt_details_item1_more_img));
        Square.clickInPopup(R.id.jb_menu_pop_layout2);
        // The second entry asks for confirmation in CloseDialog before blocking; afterwards the
        // Store's blacklist for Bob contains Alice's id.
        Square.click(Square.awaitDialog(detail, CloseDialog.class), R.id.exit_info_ljgx);
        Square.awaitToast("拉黑成功");
        assertTrue(store().blacklist.get(bob.id).contains(alice.id));
        // the square hears Status_HD_Upp and drops the blocked author's post
        Square.await("the blocked post gone", 8000, () -> Square.row(Square.feed(main), "block me if you must") == null);
    }

    @Test
    public void ownerSeesWhoLikedAndCommentedTurnsCommentsOffAndDeletes() throws Exception {
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        String id = Square.dynamic(alice, "my own dynamic");
        Store.Post post = store().dynamics.get(Integer.valueOf(id));
        // Bob's like and comment go straight through the API, so the owner's page already has
        // names and text to list when it opens.
        Square.call("POST", "/api/updates/thumb", bob, "updates_id", id);
        Square.call("POST", "/api/updates/comment", bob, "updates_id", id, "contents", "first!");

        // from the square her own post opens the same page in owner mode
        MainActivity main = Square.square(alice);
        Activity own = openFromFeed(main, "my own dynamic", R.id.dy_namic_rv_item_layout99);
        // Opened from the feed by its author, the page receives isMyDt "yes" and is still the
        // visitor page class, now in owner mode.
        assertEquals("yes", own.getIntent().getStringExtra("isMyDt"));
        Square.awaitText(own, "Bob");                                   // the likes list
        Square.tap(own.findViewById(R.id.dt_details_item1_pinlun_layout));
        Square.awaitText(own, "first!");                                // the comments list
        Square.tap(own.findViewById(R.id.dt_details_item1_more_img));
        // Owner menus use the jb_menu_pop5 entries, where layout2 turns comments off; the flag is
        // awaited rather than asserted at once.
        Square.clickInPopup(R.id.jb_menu_pop5_layout2);
        Square.await("comments off", 8000, () -> post.noComment);

        // from "my dynamics" it opens MyDtDetailsActivity, where she deletes it
        Activity mine = Square.open(new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class));
        RecyclerView list = mine.findViewById(R.id.my_dynamic_rv);
        Square.tap(Square.awaitRow(list, "my own dynamic"));
        Activity detail = Square.open(Square.awaitStarted(mine));
        // Reached from MyDynamicActivity, the same dynamic opens MyDtDetailsActivity, which also
        // lists likes and comments.
        assertTrue(detail instanceof MyDtDetailsActivity);
        Square.awaitText(detail, "Bob");
        Square.tap(detail.findViewById(R.id.dt_details_item1_pinlun_layout));
        Square.awaitText(detail, "first!");
        Square.tap(detail.findViewById(R.id.dt_details_item1_more_img));
        // In the owner menu, layout1 deletes: the page closes, the post is marked deleted, and its
        // row leaves the feed.
        Square.clickInPopup(R.id.jb_menu_pop5_layout1);
        Square.awaitClosed(detail);
        assertTrue(post.deleted);
        Square.await("the deleted post gone", 8000, () -> Square.row(Square.feed(main), "my own dynamic") == null);

        // a link to it (a notice) now says it was deleted
        Activity gone = Square.open(new Intent(RuntimeEnvironment.getApplication(), NewDtDetailsActivity.class)
                .putExtra("updates_id", id).putExtra("u_id", "" + alice.id).putExtra("isMyDt", "no"));
        // The page still opens for a deleted id and shows the deleted-dynamic text instead of the
        // post.
        Square.awaitText(gone, "该动态已被删除");
    }

    @Test
    public void visitorLikesCommentsAndSignsUpInEventDetail() throws Exception {
        // The media folder must be set up before the sign-up below picks "ok1.png" from it.
        Square.media();
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        Store.Post event = store().events.get(Integer.valueOf(Square.event(alice, "an event in detail")));
        MainActivity main = Square.square(bob);
        Activity detail = openFromFeed(main, "an event in detail", R.id.dy_namic_rv_item2_layout91);
        // Bob is not the author, so the event row opens NewHdDetailsActivity, with the sign-up
        // label visible.
        assertTrue(detail instanceof NewHdDetailsActivity);
        Square.awaitText(detail, "我要报名");

        Square.tap(detail.findViewById(R.id.dynamic_rv_zan_layout));
        Square.awaitToast("点赞成功");
        Square.tap(detail.findViewById(R.id.dh_details_item2_pinglun_layout));
        comment(detail, "count me in");
        // Signing up needs the PhoneDialog confirmation and then a picked image; only then do the
        // success toast, the signed-up label and the count of one appear.
        Square.tap(detail.findViewById(R.id.dh_details_bm_layout));
        Square.click(Square.awaitDialog(detail, PhoneDialog.class), R.id.exit_info_ljgx);
        Square.pick(detail, "ok1.png");
        Square.awaitToast("报名成功");
        Square.awaitText(detail, "已报名");
        Square.awaitText(detail, "报名人数(1)");
        // A single assertion confirms that the like, the sign-up and the one comment all reached
        // the server's event record.
        assertTrue(event.thumbs.containsKey(bob.id) && event.dues.containsKey(bob.id) && event.comments.size() == 1);
        Square.tap(detail.findViewById(R.id.dh_details_bm_layout));
        // A second sign-up tap is refused with a toast, and tapping the count gives a visitor a
        // toast instead of the applicant list that the owner gets.
        Square.awaitToast("您已报名,不可重复报名.");
        Square.tap(detail.findViewById(R.id.dh_details_bm_num_tv));
        Square.awaitToast("无法查看TA人活动的报名人数");

        back(detail);
        View row = Square.row(Square.feed(main), "an event in detail");
        // Event rows carry their counters in the square_rv_item2_* views, not the
        // square_top_rv_item_* views used by dynamic rows.
        assertEquals("1", Square.text(row, R.id.square_rv_item2_dianzan_tv));
        assertEquals("1", Square.text(row, R.id.square_rv_item2_pinglun_tv));

        // report and block from the page's menu
        detail = openFromFeed(main, "an event in detail", R.id.dy_namic_rv_item2_layout91);
        // The page is reopened from the feed, since back() closed the earlier one.
        Square.tap(detail.findViewById(R.id.dh_details_item1_more_img));
        Square.clickInPopup(R.id.jb_menu_pop_layout1);
        Intent report = Square.awaitStarted(detail);
        assertEquals(JuBaoActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("reportFlag"));
        Square.tap(detail.findViewById(R.id.dh_details_item1_more_img));
        Square.clickInPopup(R.id.jb_menu_pop_layout2);
        Square.click(Square.awaitDialog(detail, CloseDialog.class), R.id.exit_info_ljgx);
        Square.awaitToast("拉黑成功");
        // After blocking, the event page closes itself, whereas the dynamic test waits for the row
        // to leave the feed.
        Square.awaitClosed(detail);
        assertTrue(store().blacklist.get(bob.id).contains(alice.id));
    }

    @Test
    public void ownerSeesSignUpsChatsWithAnApplicantEndsAndDeletesTheEvent() throws Exception {
        // The sign-up image key must hold content, because Bob's sign-up below refers to it.
        store().files.put("img/due-pic.jpg", new byte[] {4, 5, 6});
        Square.User alice = Square.user("0", "Alice", true);
        Square.User bob = Square.user("1", "Bob", true);
        String id = Square.event(alice, "my own event");
        Store.Post event = store().events.get(Integer.valueOf(id));
        // Bob signs up through the API, so the owner's page opens with one applicant.
        Square.call("POST", "/api/activity/due", bob, "activity_id", id, "due_img", "img/due-pic.jpg");

        MainActivity main = Square.square(alice);
        Activity detail = openFromFeed(main, "my own event", R.id.dy_namic_rv_item2_layout91);
        // For an event, the author's feed tap opens MyHdDetailsActivity, a separate class, rather
        // than a flag on the visitor page.
        assertTrue(detail instanceof MyHdDetailsActivity);
        Square.awaitText(detail, "报名人数(1)");

        // the sign-up list, and a chat with the applicant
        Square.tap(detail.findViewById(R.id.dh_details_bm_num_tv));
        // For the owner, tapping the count opens LookBaoMingActivity, where each applicant's row
        // carries a chat button.
        Activity list = Square.open(Square.awaitStarted(detail));
        assertTrue(list instanceof LookBaoMingActivity);
        View applicant = Square.awaitRow(list.findViewById(R.id.look_baoming_rv), "Bob");
        assertEquals("约她", Square.text(applicant, R.id.look_baoming_yue_tv));
        Square.tap(applicant.findViewById(R.id.look_baoming_yue_tv));
        Intent chat = Square.awaitStarted(list);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent's userId extra is the hx_user_name stored for Bob, and the tap sets
        // element 2 of Bob's dues entry to TRUE.
        assertEquals(store().users.get(bob.id).get("hx_user_name"), chat.getStringExtra("userId"));
        assertEquals(Boolean.TRUE, event.dues.get(bob.id)[2]);
        Square.awaitText(Square.open(chat), "Bob");

        // she ends the sign-up, then deletes the event
        Square.tap(detail.findViewById(R.id.dh_details_bm_layout));
        // For the owner, the sign-up control ends sign-ups after a CloseDialog confirmation; the
        // page then closes and the event is marked stopped.
        Square.click(Square.awaitDialog(detail, CloseDialog.class), R.id.exit_info_ljgx);
        Square.awaitClosed(detail);
        assertTrue(event.stopped);
        // Opened with isMyHd false, the page of a stopped event shows the ended label.
        Square.awaitText(Square.open(new Intent(RuntimeEnvironment.getApplication(), NewHdDetailsActivity.class)
                .putExtra("activity_id", id).putExtra("u_id", "" + alice.id).putExtra("isMyHd", false)), "已结束");
        // opened as hers (as her own lists do), the page shows her menu, which turns comments off
        Activity own = Square.open(new Intent(RuntimeEnvironment.getApplication(), NewHdDetailsActivity.class)
                .putExtra("activity_id", id).putExtra("u_id", "" + alice.id).putExtra("isMyHd", true));
        Square.awaitText(own, "已结束");
        // With isMyHd true, the more button is visible, and its owner menu turns comments off.
        assertEquals(View.VISIBLE, own.findViewById(R.id.dh_details_item1_more_img).getVisibility());
        Square.tap(own.findViewById(R.id.dh_details_item1_more_img));
        Square.clickInPopup(R.id.jb_menu_pop5_layout2);
        Square.await("comments turned off", 8000, () -> event.noComment);

        // Reopened from the feed, the ended event can still be deleted with the owner menu's
        // layout1 entry, which closes the page and removes the row.
        detail = openFromFeed(main, "my own event", R.id.dy_namic_rv_item2_layout91);
        Square.awaitText(detail, "已结束");
        Square.tap(detail.findViewById(R.id.dh_details_item1_more_img));
        Square.clickInPopup(R.id.jb_menu_pop5_layout1);
        Square.awaitClosed(detail);
        assertTrue(event.deleted);
        Square.await("the deleted event gone", 8000, () -> Square.row(Square.feed(main), "my own event") == null);
    }
}
