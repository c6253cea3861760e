/*
 * Drives the Mine tab's album through its screens and checks the server's store after each action.
 * Picking photos uploads them, and the photo viewer sets burn-after-reading, then a paid price,
 * then deletes. A drag reorders the album, one tap clears the burn records, and a certified
 * account sees the privilege dialog only on its first visit. Each test builds its data through
 * Accounts and opens Main on the Mine tab through Screens. It then polls with waitFor, because
 * replies and reloads arrive on the main looper.
 */
package com.lorriza.maskparty.mine;

import static com.lorriza.maskparty.mine.Screens.click;
import static com.lorriza.maskparty.mine.Screens.dialog;
import static com.lorriza.maskparty.mine.Screens.in;
import static com.lorriza.maskparty.mine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.mine.MineFragment;
import com.lorriza.maskparty.view.dialog.PicImgLookDialog;
import com.lorriza.maskparty.view.dialog.TermDialog;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import java.util.Map;
import org.junit.Test;

/** My profile card and album on the Mine tab. */
public class MineAlbumTest extends MineTestBase {

    @Test
    public void uploadsPickedPhotosToTheAlbum() throws Exception {
        Map<String, Object> her = Accounts.create("0", "阿兰");
        // These are the files the picker will list; pick below taps two cells, so two uploads are
        // expected.
        Screens.media("a.jpg", new byte[] {1, 2, 3});
        Screens.media("b.jpg", new byte[] {4, 5, 6});
        MainActivity main = Screens.openMine(her);
        MineFragment mine = Screens.mine(main);
        // The counter shows the album count over 6; a new account starts at 0.
        assertTrue(AppDriver.visibleText(main).contains("(0/6)"));

        in(mine, R.id.mine_add_img_layout).performClick();
        // pick returns the request code the fragment started the picker with, so a picker opened
        // under a different code fails here.
        assertEquals(6913, Screens.pick(main, 0, 1));

        // The counter reaches 2 only after the uploads and the album reload, and the store is read
        // only after that.
        waitFor(() -> AppDriver.visibleText(main).contains("(2/6)"));
        // The count is filtered by owner, so photos of other accounts in the store don't change
        // it.
        assertEquals(2, store.photos.values().stream().filter(p -> p.userId == Accounts.id(her)).count());
    }

    @Test
    public void viewerSetsBurnAfterReadingThenPaidThenDeletes() throws Exception {
        Map<String, Object> her = Accounts.create("0", "贝拉");
        int id = Accounts.photo(her, "img/v1.jpg");
        MainActivity main = Screens.openMine(her);
        MineFragment mine = Screens.mine(main);
        // Reads the fragment's private dataPicMoney field by reflection, since nothing on screen
        // shows when it has loaded.
        java.lang.reflect.Field priceList = MineFragment.class.getDeclaredField("dataPicMoney");
        priceList.setAccessible(true);
        waitFor(() -> AppDriver.visibleText(main).contains("(1/6)") && priceList.get(mine) != null); // the price list has arrived
        clickItem(mine, 0);
        PicImgLookDialog viewer = dialog(mine.getChildFragmentManager(), PicImgLookDialog.class);

        // The first checkbox turns burn-after-reading on, which the store records as status 1.
        in(viewer, R.id.yuehoujifen_checkbox).performClick();
        waitFor(() -> store.photos.get(id).status == 1);

        // The price dialog is opened from inside the viewer, so it is looked up through the
        // viewer's child fragment manager.
        in(viewer, R.id.yuehoujifen_checkbox2_layout).performClick();
        TermDialog prices = dialog(viewer.getChildFragmentManager(), TermDialog.class);
        clickItem(prices.getView().findViewById(R.id.qixianlayout_rv), 1); // 10金币
        // isPay flips once the chosen price reaches the server. Only then are priceId and status
        // read, so choosing a price must also reset status.
        waitFor(() -> store.photos.get(id).isPay == 1);
        assertEquals(22, store.photos.get(id).priceId);
        assertEquals(0, store.photos.get(id).status); // a paid photo is not burned after reading

        in(viewer, R.id.pic_del_img).performClick();
        // dialog searches the fragment's manager and then each added fragment's child manager, so
        // the confirmation is found wherever it was added.
        in(dialog(mine.getChildFragmentManager(), CloseDialog.class), R.id.exit_info_ljgx).performClick();
        waitFor(() -> !store.photos.containsKey(id) && AppDriver.visibleText(main).contains("(0/6)"));
    }

    @Test
    public void dragReordersTheAlbum() throws Exception {
        Map<String, Object> her = Accounts.create("0", "卡拉");
        int a = Accounts.photo(her, "img/d1.jpg");
        int b = Accounts.photo(her, "img/d2.jpg");
        int c = Accounts.photo(her, "img/d3.jpg");
        MainActivity main = Screens.openMine(her);
        RecyclerView rv = (RecyclerView) in(Screens.mine(main), R.id.mine_img_rv);
        waitFor(() -> rv.findViewHolderForAdapterPosition(3) != null); // three photos and the add tile

        // long press on the first photo, move the finger past the second, lift it
        android.view.View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // Drag path: from the centre of the first cell to the right edge of the second, at the
        // same height. Say the cells are 100 wide at left 0 and 100: x0 is 50 and x1 is 200, past
        // the second cell's midpoint.
        android.view.View second = rv.findViewHolderForAdapterPosition(1).itemView;
        float x0 = first.getLeft() + first.getWidth() / 2f, y0 = first.getTop() + first.getHeight() / 2f;
        float x1 = second.getRight(), y1 = y0;
        // The down event comes first, so the list has a gesture in progress when the long click
        // starts the drag.
        touch(rv, android.view.MotionEvent.ACTION_DOWN, x0, y0);
        first.findViewById(R.id.mine_rv_one_item1_pic_img1).performLongClick();
        // Five equal steps with a 20 ms idle between them. Step k sits at x0 + (x1 - x0) * k / 5;
        // with x0 50 and x1 200 that is 80, 110, 140, 170, 200.
        for (int k = 1; k <= 5; k++) {
            touch(rv, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 5, y0 + (y1 - y0) * k / 5);
            AppDriver.idle(20);
        }
        touch(rv, android.view.MotionEvent.ACTION_UP, x1, y1);

        // Orders count from 1: after the drag a is second, b moves up to first, and c stays third.
        waitFor(() -> store.photos.get(a).order == 2);
        assertEquals(1, store.photos.get(b).order);
        assertEquals(3, store.photos.get(c).order);
        waitFor(() -> rv.getAdapter().getItemCount() == 4); // the add tile is back after the reload
    }

    @Test
    public void oneClickRestoresBurnedPhotos() throws Exception {
        Map<String, Object> her = Accounts.create("0", "黛西");
        Map<String, Object> him = Accounts.create("1", "大卫");
        // The setup goes through the API, not the UI. Her account marks the photo
        // burn-after-reading and unpaid, then his account burns it, so the banner opens with a
        // count of 1.
        int id = Accounts.photo(her, "img/b1.jpg");
        Accounts.post(AppDriver.server(), "/api/user/user_photo/set_status", (String) her.get("token"),
                "photo_id", "" + id, "status", "1", "is_pay", "0", "price_id", "0");
        Accounts.post(AppDriver.server(), "/api/home/img/burn", (String) him.get("token"), "img_id", "" + id);
        MainActivity main = Screens.openMine(her);
        waitFor(() -> AppDriver.visibleText(main).contains("已有1个人焚毁了您的照片"));

        // The restore button opens a confirmation dialog. Confirming empties burnedBy in the store
        // first, and the banner shows 0 only after the card refreshes.
        click(main, R.id.mine_bt_layout3_tv2);
        MineFragment mine = Screens.mine(main);
        in(dialog(mine.getChildFragmentManager(), com.lorriza.maskparty.view.dialog.YiJianDialog.class), R.id.yijian_dialog_ok).performClick();

        waitFor(() -> store.photos.get(id).burnedBy.isEmpty());
        waitFor(() -> AppDriver.visibleText(main).contains("已有0个人焚毁了您的照片"));
    }

    @Test
    public void certifiedWomanIsShownHerPrivilegesOnce() throws Exception {
        Map<String, Object> her = Accounts.create("0", "艾拉");
        // Certification is set straight in the store, so the privilege dialog appears on the first
        // Mine visit.
        store.setCertified(Accounts.id(her), true);
        MainActivity main = Screens.openMine(her);
        MineFragment mine = Screens.mine(main);
        com.lorriza.maskparty.view.dialog.PrivilegeDialog privileges =
                dialog(mine.getChildFragmentManager(), com.lorriza.maskparty.view.dialog.PrivilegeDialog.class);
        // The second option starts the event-publishing screen; waitForStart looks at both Main's
        // and the application's started activities.
        in(privileges, R.id.privilege_tv2).performClick();
        Screens.waitForStart(main, com.lorriza.maskparty.ui.dynamic.ReleaseEventActivity.class);

        // A second Main for the same account idles 300 ms and must have no privilege dialog under
        // its class-name tag. So the shown-once state has to outlive the first activity.
        MainActivity again = Screens.openMine(her);
        AppDriver.idle(300);
        assertTrue(Screens.mine(again).getChildFragmentManager().findFragmentByTag(
                com.lorriza.maskparty.view.dialog.PrivilegeDialog.class.getName()) == null);
    }

    /**
     * Builds a one-pointer event whose down time and event time are both now, sends it straight to
     * the view, and recycles it, since MotionEvent objects come from a pool.
     */
    private static void touch(android.view.View v, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void clickItem(MineFragment mine, int position) throws Exception {
        clickItem(in(mine, R.id.mine_img_rv), position);
    }

    /**
     * Waits until the row is bound. It then clicks the row's photo image, or the row itself when
     * the row has no view with that id.
     */
    private static void clickItem(android.view.View list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        android.view.View item = rv.findViewHolderForAdapterPosition(position).itemView;
        android.view.View img = item.findViewById(R.id.mine_rv_one_item1_pic_img1);
        (img != null ? img : item).performClick();
    }
}
