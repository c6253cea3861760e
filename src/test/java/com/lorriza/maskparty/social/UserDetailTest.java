/*
 * Robolectric scenario tests for the user-profile page: each test builds accounts and server state
 * through Accounts and the shared Store, signs one account in, opens UserNewDetailsActivity on
 * another, and drives its dialogs by clicking views found by id. The checks then compare on-screen
 * text, started intents and Store contents such as coin balances, unlock keys and follows. Most
 * steps hand Accounts.until a condition on a dialog or view, so later clicks act on views the page
 * has already loaded. Tests that change Store switches restore them in finally blocks.
 */
package com.lorriza.maskparty.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.hx.call.VoiceCallActivity;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.social.Accounts.Account;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.CamerLookDialog;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.FuFeiNumDialog;
import com.lorriza.maskparty.view.dialog.MyInfoDialog;
import com.lorriza.maskparty.view.dialog.NewMsg2Dialog;
import com.lorriza.maskparty.view.dialog.NewMsgDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.PayHongBaoDialog;
import com.lorriza.maskparty.view.dialog.FuFeiDialog;
import com.lorriza.maskparty.view.dialog.LookUserNumDialog;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
    /**
     * Handle to the server-side state; tests seed it (coins, VIP, quotas) and read back unlocks,
     * follows, photos and daily uses from it.
     */
    private Store store;

    /**
     * Runs before each test: takes the Store handle first, then calls Accounts.fresh(), so every
     * test starts from whatever state fresh() sets up.
     */
    @Before
    public void server() throws Exception {
        store = Accounts.store();
        Accounts.fresh();
    }

    /**
     * Opens the profile of who; the page gets the account id as a decimal string in the "myids"
     * extra, for example id 7 becomes "7".
     */
    static UserNewDetailsActivity open(Account who) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserNewDetailsActivity.class)
                .putExtra("myids", "" + who.id);
        return AppDriver.start(UserNewDetailsActivity.class, intent);
    }

    /**
     * Reads the text of the view with the given id under root as a String; the cast means the id
     * must point to a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void manSeesHerProfileUnlocksHerAlbumWithCoinsAndFollowsHer() throws Exception {
        // Her name, city and intro given here are the values the page must show; the later contact
        // test passes the "wx" and "rain_wx" pair the same way.
        Account her = Accounts.create("0", "小雨", "上海市", "des", "喜欢旅行", "wx", "rain_wx");
        Accounts.photo(her, "rain1.png");
        Accounts.photo(her, "rain2.png");
        // Setting is_show_album to "1" is what puts the album lock and its coin price on this
        // profile.
        Accounts.call("POST", "api/me/privacy/setting", her, "is_show_album", "1");
        Account me = Accounts.create("1", "阿明", "北京市");
        // A 100-coin balance, so the 20-coin unlock later leaves exactly 80.
        store.setCoins(me.id, 100, 0);
        Accounts.signIn(me);

        UserNewDetailsActivity page = open(her);
        FragmentManager fm = page.getSupportFragmentManager();
        View root = page.getWindow().getDecorView();
        // Both the loaded name and the quota dialog are required, because the next assertions read
        // the header and the dialog together.
        Accounts.until(() -> "小雨".equals(text(root, R.id.user_details_name))
                && Accounts.dialog(fm, LookUserNumDialog.class) != null);
        assertEquals("上海市", text(root, R.id.user_details_address));
        assertEquals("喜欢旅行", text(root, R.id.user_details_jieshao_tv));
        // with no height or weight given, her details section still shows for the rest
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_new_details_ziliao_layout).getVisibility());
        // the day's view quota: this profile is the first of ten
        View quota = Accounts.dialog(fm, LookUserNumDialog.class).getView();
        assertEquals("亲，您今日还能查看10位用户", text(quota, R.id.look_usernum_money));
        // Closing the quota dialog through its first button leaves the profile open for the album
        // steps.
        quota.findViewById(R.id.look_usernum_bottom_tv1).performClick();

        // her album is locked: pay coins for it
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_details_zhifu_layout).getVisibility());
        assertEquals("TA设置了相册锁 支付(20金币)查看", text(root, R.id.user_details_jinbi_zf));
        root.findViewById(R.id.user_details_zhifu_tv).performClick();
        Accounts.until(() -> Accounts.dialog(fm, FuFeiDialog.class) != null);
        View pay = Accounts.dialog(fm, FuFeiDialog.class).getView();
        assertEquals("20金币1次", text(pay, R.id.fufei_money_jinbi_val));
        pay.findViewById(R.id.fufei_money).performClick();
        // The balance is read from this record after the album becomes visible, which happens only
        // once the payment has gone through.
        Map<String, Object> mine = Accounts.record(me);
        Accounts.until(() -> root.findViewById(R.id.user_details_pic_rv).getVisibility() == View.VISIBLE);
        // 100 coins minus the 20-coin album price shown in the lock text gives 80.
        assertEquals(80, ((Number) mine.get("balance")).intValue());
        assertEquals(View.GONE, root.findViewById(R.id.user_details_zhifu_layout).getVisibility());

        // an album photo opens in the viewer
        RecyclerView album = root.findViewById(R.id.user_details_pic_rv);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet, so the
        // driver idles first.
        AppDriver.idle(50);
        album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_pic_item_img).performClick();
        Accounts.until(() -> Accounts.dialog(fm, CamerLookDialog.class) != null);
        // Row 1 of a two-photo album opens as "2/2", so the viewer title is the 1-based index over
        // the album size.
        assertEquals("2/2", text(Accounts.dialog(fm, CamerLookDialog.class).getView(), R.id.pic_del_title_tv));

        // follow her ("心动")
        Accounts.dialog(fm, CamerLookDialog.class).dismiss();
        // The button text flipping to its cancel form is the visible sign, and the follows map in
        // Store keyed by follower then followed account is the stored one.
        root.findViewById(R.id.user_new_details_bottom_layout3).performClick();
        Accounts.until(() -> "取消心动".equals(text(root, R.id.user_new_details_bottom_xindong_tv)));
        assertTrue(store.follows.get(me.id).containsKey(her.id));
    }

    @Test
    public void usedUpViewQuotaSendsManToMembershipAndWomanBack() throws Exception {
        Account seen = Accounts.create("0", "看过的她", "北京市");
        Account her = Accounts.create("0", "小青", "北京市");
        Account me = Accounts.create("1", "阿明", "北京市");
        Account him = Accounts.create("1", "阿杰", "北京市");
        Account she = Accounts.create("0", "小红", "北京市");
        // A quota of one view per day; the view_times call below uses it up on seen before the
        // profile is opened.
        store.viewQuota = 1;
        try {
            Accounts.call("GET", "api/user/view_times", me, "target_id", "" + seen.id);
            Accounts.signIn(me);
            UserNewDetailsActivity page = open(her);
            Accounts.until(() -> Accounts.dialog(page.getSupportFragmentManager(), LookUserNumDialog.class) != null);
            View quota = Accounts.dialog(page.getSupportFragmentManager(), LookUserNumDialog.class).getView();
            // With the quota spent, the dialog shows the limit text and switches its buttons to
            // close and membership.
            assertEquals("亲，您今日的查看已达到上限", text(quota, R.id.look_usernum_money));
            assertEquals("关闭", text(quota, R.id.look_usernum_bottom_tv1));
            assertEquals("开通会员", text(quota, R.id.look_usernum_bottom_tv2));
            quota.findViewById(R.id.look_usernum_bottom_tv2).performClick();
            // The membership button both starts VipCenterActivity and finishes the profile page.
            assertEquals(VipCenterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertTrue(page.isFinishing());

            // an uncertified woman: her first profile of the day is allowed, the next is not
            Accounts.signIn(she);
            UserNewDetailsActivity first = open(him);
            Accounts.until(() -> Accounts.dialog(first.getSupportFragmentManager(), LookUserNumDialog.class) != null);
            assertEquals("去认证", text(Accounts.dialog(first.getSupportFragmentManager(), LookUserNumDialog.class).getView(),
                    R.id.look_usernum_bottom_tv2));
            // Opening a second profile exceeds her quota, and the dialog's first button then
            // closes the page.
            UserNewDetailsActivity second = open(me);
            Accounts.until(() -> Accounts.dialog(second.getSupportFragmentManager(), LookUserNumDialog.class) != null);
            Accounts.dialog(second.getSupportFragmentManager(), LookUserNumDialog.class).getView()
                    .findViewById(R.id.look_usernum_bottom_tv1).performClick();
            assertTrue(second.isFinishing());
        } finally {
            // Puts the quota back to 10, the count the first test's dialog text expects, even when
            // an assertion above fails.
            store.viewQuota = 10;
        }
    }

    @Test
    public void shortBalanceOffersRechargeThatStaysUnpaid() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        Accounts.photo(her, "short1.png");
        Accounts.call("POST", "api/me/privacy/setting", her, "is_show_album", "1");
        Account me = Accounts.create("1", "阿明", "北京市");
        // Five coins is below the album price, so paying must divert to recharge.
        store.setCoins(me.id, 5, 0);
        Accounts.signIn(me);
        UserNewDetailsActivity page = open(her);
        FragmentManager fm = page.getSupportFragmentManager();
        View root = page.getWindow().getDecorView();
        Accounts.until(() -> Accounts.dialog(fm, LookUserNumDialog.class) != null);
        // The quota dialog is dismissed so it does not stay over the album lock that is clicked
        // next.
        Accounts.dialog(fm, LookUserNumDialog.class).dismiss();

        root.findViewById(R.id.user_details_zhifu_tv).performClick();
        Accounts.until(() -> Accounts.dialog(fm, FuFeiDialog.class) != null);
        Accounts.dialog(fm, FuFeiDialog.class).getView().findViewById(R.id.fufei_money).performClick();
        Accounts.until(() -> Accounts.dialog(fm, ChargeDialog.class) != null);
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        View charge = Accounts.dialog(fm, ChargeDialog.class).getView();
        // The recharge dialog shows the current balance of 5, and lists one row per entry in
        // store.chargePackages.
        assertEquals("5", text(charge, R.id.charge_list_num));
        RecyclerView packages = charge.findViewById(R.id.charge_list_rv);
        assertEquals(store.chargePackages.size(), packages.getAdapter().getItemCount());
        AppDriver.idle(50);
        // Row 0 is the first charge package; the pay dialog that follows shows its price as "¥ 6".
        packages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Accounts.until(() -> Accounts.dialog(fm, PayDialog.class) != null);
        View pay = Accounts.dialog(fm, PayDialog.class).getView();
        assertEquals("¥ 6", text(pay, R.id.pay_money_tv1));
        // Choosing the WeChat option and pressing pay ends in the not-installed toast, so no
        // payment completes.
        pay.findViewById(R.id.pay_money_wx_relayout).performClick();
        pay.findViewById(R.id.pay_money_bottom_tv2).performClick();
        AppDriver.idle(100);
        assertEquals("您手机尚未安装微信，请安装后重试", ShadowToast.getTextOfLatestToast());

        // nothing was bought or unlocked
        assertEquals(5, ((Number) Accounts.record(me).get("balance")).intValue());
        assertFalse(store.unlocks.contains(me.id + ":" + her.id + ":album"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_details_zhifu_layout).getVisibility());
    }

    @Test
    public void memberUsesFreeUnlockForChatThenPaysForContactWhenTheyRunOut() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市", "wx", "rain_wx");
        Account me = Accounts.create("1", "阿明", "北京市");
        // A member with 100 coins: free daily uses cover the chat unlock, coins cover the later
        // paid contact.
        store.setVip(me.id, true);
        store.setCoins(me.id, 100, 0);
        Accounts.signIn(me);
        UserNewDetailsActivity page = open(her);
        FragmentManager fm = page.getSupportFragmentManager();
        View root = page.getWindow().getDecorView();
        Accounts.until(() -> "小雨".equals(text(root, R.id.user_details_name)));
        AppDriver.idle(200);
        // A member sees no quota dialog; idling 200 ms first gives it time to appear if it were
        // going to.
        assertEquals("members have no view quota", null, Accounts.dialog(fm, LookUserNumDialog.class));

        root.findViewById(R.id.user_new_details_bottom_layout2).performClick();
        Accounts.until(() -> Accounts.dialog(fm, FuFeiNumDialog.class) != null);
        View free = Accounts.dialog(fm, FuFeiNumDialog.class).getView();
        // The dialog offers the member's free uses ("3次") instead of a coin price.
        assertEquals("3次", text(free, R.id.fufei_num_mianfei_tv2));
        free.findViewById(R.id.fufeiinfo_ljgx).performClick();
        Accounts.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with her mobile number as userId, and Store records the "me:her:chat"
        // unlock.
        assertEquals(her.mobile, chat.getStringExtra("userId"));
        assertTrue(store.unlocks.contains(me.id + ":" + her.id + ":chat"));

        // the contact's free times are used up: coins pay for it
        store.dailyUses.put(me.id + ":" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + ":sns",
                store.memberTimes);
        // A fresh page is opened so the spent uses are read anew.
        UserNewDetailsActivity again = open(her);
        FragmentManager fm2 = again.getSupportFragmentManager();
        View root2 = again.getWindow().getDecorView();
        Accounts.until(() -> "小雨".equals(text(root2, R.id.user_details_name)));
        AppDriver.idle(200);
        root2.findViewById(R.id.user_details_wx_tv).performClick();
        Accounts.until(() -> Accounts.dialog(fm2, FuFeiNumDialog.class) != null);
        View paid = Accounts.dialog(fm2, FuFeiNumDialog.class).getView();
        // With no free uses left, the same dialog shows a 30-coin price instead.
        assertEquals("付费(30金币)", text(paid, R.id.fufei_num_mianfei_tv));
        paid.findViewById(R.id.fufeiinfo_ljgx).performClick();
        Accounts.until(() -> Accounts.dialog(fm2, MyInfoDialog.class) != null);
        // Paying reveals the WeChat account given at creation, and the balance drops from 100 to
        // 70.
        assertEquals("微信账号：rain_wx", text(Accounts.dialog(fm2, MyInfoDialog.class).getView(), R.id.my_info_tv));
        assertEquals(70, ((Number) Accounts.record(me).get("balance")).intValue());
    }

    @Test
    public void adUnlockFindsNoAdAndUnlocksNothing() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        Accounts.photo(her, "ad1.png");
        Accounts.call("POST", "api/me/privacy/setting", her, "is_show_album", "1");
        Account me = Accounts.create("1", "阿明", "北京市");
        store.setCoins(me.id, 100, 0);
        Accounts.signIn(me);
        // Turns on every ad switch in the Store so the page offers an ad-based unlock.
        for (String k : store.adSwitch.keySet()) {
            store.adSwitch.put(k, true);
        }
        try {
            UserNewDetailsActivity page = open(her);
            FragmentManager fm = page.getSupportFragmentManager();
            View root = page.getWindow().getDecorView();
            // The "IS_Type" preference reading "true" shows the page has taken up the ad switches
            // before the lock is clicked.
            Accounts.until(() -> Accounts.dialog(fm, LookUserNumDialog.class) != null
                    && "true".equals(SharedPrefsUtils.getValue("IS_Type")));
            Accounts.dialog(fm, LookUserNumDialog.class).dismiss();
            root.findViewById(R.id.user_details_zhifu_tv).performClick();
            Accounts.until(() -> Accounts.dialog(fm, FuFeiDialog.class) != null);
            View pay = Accounts.dialog(fm, FuFeiDialog.class).getView();
            // The pay button now reads as a watch-and-unlock button instead of a coin price.
            assertEquals("观看并解锁", text(pay, R.id.fufei_money));
            pay.findViewById(R.id.fufei_money).performClick();
            // No ad plays here; the driver idles 300 ms so any unlock would have time to show.
            AppDriver.idle(300);
        } finally {
            // Resets every ad switch to false even if a step above failed.
            for (String k : store.adSwitch.keySet()) {
                store.adSwitch.put(k, false);
            }
        }
        // Balance still 100 and no album unlock key: the ad path charged and unlocked nothing.
        assertEquals(100, ((Number) Accounts.record(me).get("balance")).intValue());
        assertFalse(store.unlocks.contains(me.id + ":" + her.id + ":album"));
    }

    @Test
    public void sameSexProfileIsRefused() throws Exception {
        // Both accounts share the same first create argument, which the page refuses with the text
        // checked below.
        Account him = Accounts.create("1", "阿杰", "北京市");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        UserNewDetailsActivity page = open(him);
        Accounts.until(() -> Accounts.dialog(page.getSupportFragmentManager(), NewMsg2Dialog.class) != null);
        View refused = Accounts.dialog(page.getSupportFragmentManager(), NewMsg2Dialog.class).getView();
        assertEquals("男士无法查看其他男士详情~", text(refused, R.id.my_msg_dialog_center_tv));
        // The refusal dialog's only button closes the profile page.
        refused.findViewById(R.id.my_msg_dialog_btn_tv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void burnAfterReadingPhotoBurnsAndRedPacketPhotoIsPaidWithCoins() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        int burn = Accounts.photo(her, "burn1.png");
        int packet = Accounts.photo(her, "packet1.png");
        // Status "1" on the first photo makes it burn-after-reading; the second gets is_pay "1"
        // and price_id "22", which the viewer later shows as a 10-coin price.
        Accounts.call("POST", "api/user/user_photo/set_status", her, "photo_id", "" + burn, "status", "1");
        Accounts.call("POST", "api/user/user_photo/set_status", her, "photo_id", "" + packet, "is_pay", "1",
                "price_id", "22");
        Account me = Accounts.create("1", "阿明", "北京市");
        // 50 coins, so the 10-coin red-packet photo leaves 40.
        store.setCoins(me.id, 50, 0);
        Accounts.signIn(me);
        UserNewDetailsActivity page = open(her);
        FragmentManager fm = page.getSupportFragmentManager();
        RecyclerView album = page.findViewById(R.id.user_details_pic_rv);
        // Both photos in the adapter and the quota dialog are required before the labels are read.
        Accounts.until(() -> album.getAdapter().getItemCount() == 2 && Accounts.dialog(fm, LookUserNumDialog.class) != null);
        Accounts.dialog(fm, LookUserNumDialog.class).dismiss();
        AppDriver.idle(50);
        assertEquals("阅后即焚", text(album.findViewHolderForAdapterPosition(0).itemView, R.id.user_pic_is_fenhui_tv));
        assertEquals("红包照片", text(album.findViewHolderForAdapterPosition(1).itemView, R.id.user_pic_is_fenhui_tv));

        // hold to view, release: the photo is burned for me
        album.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_pic_item_img).performClick();
        Accounts.until(() -> Accounts.dialog(fm, CamerLookDialog.class) != null);
        AppDriver.idle(100);
        View hold = page(Accounts.dialog(fm, CamerLookDialog.class), R.id.img_look_fg).findViewById(R.id.img_look_pic1);
        // A down event at time 0 then an up event at 10 ms on the same point act as hold and
        // release on the burn photo.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // Store records the burn by adding me.id to that photo's burnedBy set.
        Accounts.until(() -> store.photos.get(burn).burnedBy.contains(me.id));
        Accounts.dialog(fm, CamerLookDialog.class).dismiss();
        // The ViewHolder is fetched again on each check and may be null, since the row is rebound
        // after the viewer closes.
        Accounts.until(() -> {
            RecyclerView.ViewHolder row = album.findViewHolderForAdapterPosition(0);
            return row != null && "已焚毁".equals(text(row.itemView, R.id.user_pic_is_fenhui_tv));
        });

        // the red-packet photo costs its price in coins, which go to her
        album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_pic_item_img).performClick();
        Accounts.until(() -> Accounts.dialog(fm, CamerLookDialog.class) != null);
        CamerLookDialog viewer = Accounts.dialog(fm, CamerLookDialog.class);
        AppDriver.idle(100);
        // Picks the viewer page whose red-packet layer is showing, not whichever page the pager
        // holds first.
        View redPage = page(viewer, R.id.hongbao_xiangce_layout);
        assertEquals("10金币", text(redPage, R.id.hongbao_item_money_tv));
        redPage.findViewById(R.id.hongbao_item_submit_layout).performClick();
        // The payment dialog is a child of the viewer, so it is looked up in the viewer's child
        // FragmentManager.
        Accounts.until(() -> Accounts.dialog(viewer.getChildFragmentManager(), PayHongBaoDialog.class) != null);
        Accounts.dialog(viewer.getChildFragmentManager(), PayHongBaoDialog.class).getView()
                .findViewById(R.id.pay_hongbao_tv2).performClick();
        Accounts.until(() -> redPage.findViewById(R.id.hongbao_hb_layout).getVisibility() == View.GONE);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // 50 minus the 10-coin price gives 40 for me, and the same 10 coins land on her balance,
        // which started from none set.
        assertEquals(40, ((Number) Accounts.record(me).get("balance")).intValue());
        assertEquals(10, ((Number) Accounts.record(her).get("balance")).intValue());
    }

    @Test
    public void voiceCallStartsWhenSheTakesCallsAndIsRefusedWhenSheTurnedThemOff() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        Account quiet = Accounts.create("0", "安静", "上海市");
        // Setting is_lianmai to "1" on quiet is what makes her calls refused; her keeps the
        // default and accepts.
        Accounts.call("POST", "api/user/lianmai", quiet, "is_lianmai", "1");
        Account me = Accounts.create("1", "阿明", "北京市");
        store.setVip(me.id, true);
        Accounts.signIn(me);

        UserNewDetailsActivity page = open(her);
        FragmentManager fm = page.getSupportFragmentManager();
        Accounts.until(() -> "小雨".equals(text(page.getWindow().getDecorView(), R.id.user_details_name)));
        AppDriver.idle(200);
        page.findViewById(R.id.user_new_details_bottom_layout4).performClick();
        Accounts.until(() -> Accounts.dialog(fm, FuFeiNumDialog.class) != null);
        Accounts.dialog(fm, FuFeiNumDialog.class).getView().findViewById(R.id.fufeiinfo_ljgx).performClick();
        Accounts.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(her.mobile, call.getStringExtra("username"));
        // The default passed here is true, so this only passes when the intent carries
        // isComingCall set to false, marking an outgoing call.
        assertFalse(call.getBooleanExtra("isComingCall", true));

        UserNewDetailsActivity other = open(quiet);
        FragmentManager fm2 = other.getSupportFragmentManager();
        Accounts.until(() -> "安静".equals(text(other.getWindow().getDecorView(), R.id.user_details_name)));
        AppDriver.idle(200);
        other.findViewById(R.id.user_new_details_bottom_layout4).performClick();
        Accounts.until(() -> Accounts.dialog(fm2, FuFeiNumDialog.class) != null);
        Accounts.dialog(fm2, FuFeiNumDialog.class).getView().findViewById(R.id.fufeiinfo_ljgx).performClick();
        Accounts.until(() -> Accounts.dialog(fm2, NewMsgDialog.class) != null);
        // Calling quiet shows the rest message in a dialog and starts no activity.
        assertEquals("对方正在休息，已关闭连麦", text(Accounts.dialog(fm2, NewMsgDialog.class).getView(), R.id.my_msg_dialog_center_tv));
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    /** The viewer's page whose layer {@code shown} is visible (the burn or the red-packet layer). */
    private static View page(CamerLookDialog viewer, int shown) {
        ViewPager pager = viewer.getView().findViewById(R.id.pic_del_viewpage);
        // Scans the pager's attached children and returns the first whose view with id shown is
        // visible; if none is, the test fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(shown).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no such page");
    }
}
