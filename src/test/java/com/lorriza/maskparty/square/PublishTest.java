package com.lorriza.maskparty.square;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.dynamic.ReleaseDynamicActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Publishing a dynamic and an event from the square, the image check and the 207 gate. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private File media;

    @Before
    public void pictures() throws Exception {
        // Each test gets a fresh temp folder holding ok1.png, ok2.png and bad.png, so the gone.png
        // copied in later never clashes with an earlier run.
        media = Square.media();
    }

    /** Opens the square's "发布" menu and the screen of the given item. */
    private static Activity release(MainActivity main, int item) throws Exception {
        // The top-right image opens the 发布 pop-up; the chosen item starts a screen, which
        // awaitStarted catches and open() builds and sets up.
        Square.tap(main.findViewById(R.id.square_top_right_img));
        Square.clickInPopup(item);
        return Square.open(Square.awaitStarted(main));
    }

    @Test
    public void certifiedWomanPublishesDynamicAndRejectedImageIsDropped() throws Exception {
        Square.User alice = Square.user("0", "Alice", true);
        MainActivity main = Square.square(alice);
        Activity release = release(main, R.id.menu_pop_layout2);
        assertTrue(release instanceof ReleaseDynamicActivity);
        ((EditText) release.findViewById(R.id.release_dy_edit)).setText("sunny day at the lake");
        Square.tap(release.findViewById(R.id.release_dy_add_img));
        // gone.png is a copy of ok2.png, so the picker lists it; pickLosing deletes it after 完成,
        // so its upload fails.
        Files.copy(new File(media, "ok2.png").toPath(), new File(media, "gone.png").toPath());
        // Picks are made in the order bad.png, ok1.png, gone.png, so the screen gets one picture
        // for each outcome: rejected by the check, accepted, and failed upload.
        Square.pickLosing(release, "gone.png", "bad.png", "ok1.png", "gone.png");
        Square.awaitToast("您上传的图片含有非法裸露色情");
        // the loading dialog closes once each picture has failed to upload or been checked
        android.app.Dialog loading = ReflectionHelpers.getField(release, "dialogLoading");
        Square.await("the uploads and checks", 8000, () -> !loading.isShowing());
        List<?> kept = ReflectionHelpers.getField(release, "myls");
        // Only ok1.png survives in myls: bad.png was rejected by the check and gone.png never
        // uploaded.
        assertEquals(1, kept.size());
        // the rejected picture has left the grid; deleting the one that failed keeps the good one
        androidx.recyclerview.widget.RecyclerView grid = release.findViewById(R.id.release_dy_rv);
        // The grid settles at three cells; position 1 is the failed gone.png, and deleting it must
        // not touch myls.
        Square.await("the grid", 8000, () -> grid.getChildCount() == 3);
        Square.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_image_item_del));
        assertEquals(1, kept.size());

        Square.tap(release.findViewById(R.id.release_dy_next_tv));
        Square.awaitToast("发布成功");
        Square.awaitClosed(release);
        // The post is found by its text, because the store may hold dynamics from other tests.
        Store.Post post = AppDriver.server().store.dynamics.values().stream()
                .filter(p -> p.des.equals("sunny day at the lake")).findFirst().get();
        assertEquals(1, post.imgs.size());
        // The stored bytes equal ok1.png, so neither the rejected picture nor the failed one
        // reached the post.
        assertArrayEquals(Files.readAllBytes(new File(media, "ok1.png").toPath()),
                AppDriver.server().store.files.get(post.imgs.get(0)));
        // the square hears Status_HD_Upp and reloads
        Square.awaitRow(Square.feed(main), "sunny day at the lake");
    }

    @Test
    public void uncertifiedWomanIsSentToCertificationAndManWithoutVipToVip() throws Exception {
        // member is false, so Eve is neither certified nor VIP.
        Square.User eve = Square.user("0", "Eve", false);
        Activity release = release(Square.square(eve), R.id.menu_pop_layout2);
        ((EditText) release.findViewById(R.id.release_dy_edit)).setText("may I post?");
        Square.tap(release.findViewById(R.id.release_dy_next_tv));
        PromptDialog prompt = Square.awaitDialog(release, PromptDialog.class);
        assertTrue(Square.contains(release, "认证后可发布动态喔"));
        Square.click(prompt, R.id.exit_info_zbgx);
        // Confirming the prompt leads to the certification screen instead of publishing.
        assertEquals(ContificationActivity.class.getName(), Square.awaitStarted(release).getComponent().getClassName());

        Square.User frank = Square.user("1", "Frank", false);
        release = release(Square.square(frank), R.id.menu_pop_layout1);
        fillEvent(release);
        Square.tap(release.findViewById(R.id.release_event_next_tv));
        prompt = Square.awaitDialog(release, PromptDialog.class);
        assertTrue(Square.contains(release, "成为会员后可发布活动喔"));
        Square.click(prompt, R.id.exit_info_zbgx);
        assertEquals(VipCenterActivity.class.getName(), Square.awaitStarted(release).getComponent().getClassName());
        // Confirming sent Frank to the VIP centre, and no event under his id was stored.
        assertTrue(AppDriver.server().store.events.values().stream().noneMatch(p -> p.userId == frank.id));
    }

    @Test
    public void certifiedWomanPublishesEvent() throws Exception {
        Square.User alice = Square.user("0", "Alice", true);
        MainActivity main = Square.square(alice);
        Activity release = release(main, R.id.menu_pop_layout1);
        ((EditText) release.findViewById(R.id.release_event_edit)).setText("hotpot tonight");
        Square.tap(release.findViewById(R.id.release_event_add_img));
        Square.pick(release, "ok2.png");
        // The upload of ok2.png must land in myls before the form is filled, or the event would go
        // out without its picture.
        Square.await("the upload", 8000, () -> ((List<?>) ReflectionHelpers.getField(release, "myls")).size() == 1);
        fillEvent(release);
        Square.tap(release.findViewById(R.id.release_event_next_tv));
        Square.awaitToast("发布成功");

        Store.Post event = AppDriver.server().store.events.values().stream()
                .filter(p -> p.des.equals("hotpot tonight")).findFirst().get();
        assertEquals("唱歌", event.category);
        assertEquals("上海市", event.city);
        assertEquals("晚上", event.period);
        // The date dialog is confirmed without change, so the event date is today in yyyy-MM-dd.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), event.activityAt);
        assertEquals(1, event.imgs.size());
        android.view.View row = Square.awaitRow(Square.feed(main), "hotpot tonight");
        assertEquals("唱歌", Square.text(row, R.id.square_top_rv2_item_center_tv1));
        // The two labels picked at positions 0 and 1 of the label screen come back joined by "/".
        assertEquals("高大/阳光", Square.text(row, R.id.square_top_rv2_item_center_tv4));
        // On her own event Alice sees 结束报名, not the 我要报名 that other users see.
        assertEquals("结束报名", Square.text(row, R.id.square_top_rv2_item_bm_layout123));
    }

    /** Theme 唱歌, today, 晚上, and two expectations picked on the label screen. */
    private static void fillEvent(Activity release) throws Exception {
        // The theme wheel can only offer 唱歌 once dataZhuti has loaded from the server.
        Square.await("the themes", 8000, () -> !((List<?>) ReflectionHelpers.getField(release, "dataZhuti")).isEmpty());
        Square.tap(release.findViewById(R.id.release_event_tv1));
        wheel(release, "唱歌");
        Square.tap(release.findViewById(R.id.release_event_tv3));
        // The date chooser is reached through Robolectric's latest-dialog record and confirmed by
        // its 确定 text.
        Square.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Square.tap(release.findViewById(R.id.release_event_tv4));
        wheel(release, "晚上");
        Square.tap(release.findViewById(R.id.release_event_tv5));
        // The expectation labels are chosen on a separate screen started from tv5.
        Activity labels = Square.open(Square.awaitStarted(release));
        com.zhy.view.flowlayout.TagFlowLayout tags = labels.findViewById(R.id.id_flowlayout);
        // At least two tags must be laid out, because the next two lines click children 0 and 1.
        Square.await("the labels", 8000, () -> tags.getChildCount() > 1);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        Square.tap(labels.findViewById(R.id.select_lable_sumbit_tv));
        // tv5 fills only once the label screen's result has come back.
        Square.await("the expectations", 8000,
                () -> ((TextView) release.findViewById(R.id.release_event_tv5)).getText().length() > 0);
    }

    /** Turns the shown wheel to the value and confirms. */
    private static void wheel(Activity a, String value) throws Exception {
        com.lorriza.maskparty.view.dialog.WhellListDialog d =
                Square.awaitDialog(a, com.lorriza.maskparty.view.dialog.WhellListDialog.class);
        android.widget.NumberPicker wheel = d.getDialog().findViewById(R.id.whell_list_dialog_wheel);
        // Sets the picker's value to the position of the label in its displayed values.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        Square.click(d, R.id.whell_list_dialog_ok);
    }
}
