package com.lorriza.maskparty.social;

import static com.lorriza.maskparty.social.UserDetailTest.open;
import static com.lorriza.maskparty.social.UserDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.entity.BlackEntity;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.social.Accounts.Account;
import com.luck.picture.lib.PictureSelectorActivity;
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.ui.dynamic.UserDtDetialsListActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewDtDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.UserHdMoveAboutActivity;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.mine.BeHeartBeatActivty;
import com.lorriza.maskparty.ui.mine.BlackListActivity;
import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.HeartBeatActivty;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.LookUserNumDialog;
import com.lorriza.maskparty.view.dialog.MyPingJiaDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.lorriza.maskparty.view.dialog.ResultDialog;
import com.lorriza.maskparty.view.dialog.TermDialog;
import com.lorriza.maskparty.view.dialog.UserPingJiaDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A user's dynamics and events, follows, evaluations, reports and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * The running server's data; tests both seed it and assert on it.
     */
    private Store store;

    @Before
    public void server() throws Exception {
        store = Accounts.store();
        Accounts.fresh();
    }

    /** Her profile, opened by a man, with the day's quota dialog closed. */
    private static UserNewDetailsActivity profile(Account her) throws Exception {
        // open comes from UserDetailTest; the page is ready once the quota dialog shows and her
        // name is bound, and the dialog is dismissed so it cannot cover later taps.
        UserNewDetailsActivity page = open(her);
        Accounts.until(() -> Accounts.dialog(page.getSupportFragmentManager(), LookUserNumDialog.class) != null
                && her.name.equals(text(page.getWindow().getDecorView(), R.id.user_details_name)));
        Accounts.dialog(page.getSupportFragmentManager(), LookUserNumDialog.class).dismiss();
        return page;
    }

    /** Clicks a row's view once the list has its rows laid out. */
    private static void clickRow(RecyclerView rv, int position, int id) throws Exception {
        // Rows are laid out after the adapter gets data; until then the holder is null and the
        // click would fail.
        Accounts.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /**
     * Unlike HomeListTest.names this reads the laid-out child views, so only rows on screen count
     * and children without the id, such as a footer, are skipped.
     */
    private static List<String> names(RecyclerView rv, int nameId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View name = rv.getChildAt(i).findViewById(nameId);
            if (name != null) {
                out.add(text(rv.getChildAt(i), nameId));
            }
        }
        return out;
    }

    /** Picks the first entry of a TermDialog menu whose text is {@code entry}. */
    private static void menu(FragmentManager fm, String entry) throws Exception {
        // Waits for the menu dialog before reading its adapter data.
        Accounts.until(() -> Accounts.dialog(fm, TermDialog.class) != null);
        RecyclerView list = Accounts.dialog(fm, TermDialog.class).getView().findViewById(R.id.qixianlayout_rv);
        List<?> entries = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // indexOf gives -1 for a missing entry, and clickRow then waits on that position until the
        // 10 s timeout fails the test.
        clickRow(list, entries.indexOf(entry), 0);
    }

    @Test
    public void herDynamicsAndEventsOpenFromHerProfileAndCommentingNeedsVip() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        // Certification is set straight in the Store rather than through a screen.
        store.setCertified(her.id, true);
        Accounts.call("POST", "api/updates/publish", her, "des", "今天去爬山了");
        Accounts.call("POST", "api/activity/publish", her, "category_id", "1", "city", "上海市",
                "activity_at", "2030-05-01", "des", "一起吃火锅");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        UserNewDetailsActivity page = profile(her);
        View root = page.getWindow().getDecorView();
        // Her one published dynamic shows as this count line on the profile.
        assertEquals("1条动态，点击查看", text(root, R.id.user_new_details_name_cc_num));

        root.findViewById(R.id.user_details_huodong_relayout).performClick();
        UserDtDetialsListActivity dynamics = Accounts.next(page, UserDtDetialsListActivity.class);
        RecyclerView rv = dynamics.findViewById(R.id.user_details_dt_rv);
        // Waits for a row and for its text to be visible, so the taps below hit a bound row.
        Accounts.until(() -> rv.getAdapter().getItemCount() > 0 && AppDriver.visibleText(dynamics).contains("今天去爬山了"));
        clickRow(rv, 0, R.id.dy_item1_zan_bm_layout);
        // Her post is found in the Store by user id; its thumbs map is keyed by the liker's id.
        Store.Post post = store.dynamics.values().stream().filter(p -> p.userId == her.id).findFirst().get();
        Accounts.until(() -> post.thumbs.containsKey(me.id));
        clickRow(rv, 0, R.id.dynamic_rv_dt_pinglun_layout);
        // He is not VIP, so sending the comment brings up the VIP prompt instead.
        commentAndExpectVipPrompt(dynamics, "成为会员后可评论喔");
        // The refused comment must not reach the server.
        assertTrue(post.comments.isEmpty());

        root.findViewById(R.id.user_new_details_is_f_huodong_layout).performClick();
        UserHdMoveAboutActivity events = Accounts.next(page, UserHdMoveAboutActivity.class);
        RecyclerView erv = events.findViewById(R.id.my_move_about_rv);
        Accounts.until(() -> AppDriver.visibleText(events).contains("一起吃火锅"));
        // Sign-up on her event is also gated for him as a non-VIP man.
        clickRow(erv, 0, R.id.dy_item2_bm_layout);
        Accounts.until(() -> Accounts.dialog(events.getSupportFragmentManager(), PromptDialog.class) != null);
        View prompt = Accounts.dialog(events.getSupportFragmentManager(), PromptDialog.class).getView();
        assertEquals("成为会员后可报名活动喔", text(prompt, R.id.c_info_gx_text));
        assertEquals("成为会员", text(prompt, R.id.exit_info_zbgx));
        // The prompt's button leads to the VIP center.
        prompt.findViewById(R.id.exit_info_zbgx).performClick();
        assertEquals(VipCenterActivity.class, Accounts.started(events));
    }

    @Test
    public void uncertifiedWomanIsSentToCertificationToSignUpForHisEvent() throws Exception {
        Account him = Accounts.create("1", "阿杰", "北京市");
        // He is made VIP in the Store; the gate under test here is hers as an uncertified woman.
        store.setVip(him.id, true);
        Accounts.call("POST", "api/activity/publish", him, "category_id", "2", "city", "北京市",
                "activity_at", "2030-06-01", "des", "周末看电影");
        Account me = Accounts.create("0", "小雨", "上海市");
        Accounts.signIn(me);
        UserNewDetailsActivity page = profile(him);
        page.findViewById(R.id.user_new_details_is_f_huodong_layout).performClick();
        UserHdMoveAboutActivity events = Accounts.next(page, UserHdMoveAboutActivity.class);
        Accounts.until(() -> AppDriver.visibleText(events).contains("周末看电影"));
        clickRow(events.findViewById(R.id.my_move_about_rv), 0, R.id.dy_item2_bm_layout);
        Accounts.until(() -> Accounts.dialog(events.getSupportFragmentManager(), PromptDialog.class) != null);
        View prompt = Accounts.dialog(events.getSupportFragmentManager(), PromptDialog.class).getView();
        // Her prompt asks for certification, not VIP.
        assertEquals("认证后可报名活动喔", text(prompt, R.id.c_info_gx_text));
        prompt.findViewById(R.id.exit_info_zbgx).performClick();
        assertEquals(ContificationActivity.class, Accounts.started(events));
        // No event may list her in its dues, so the refused sign-up left no trace on the server.
        assertTrue(store.events.values().stream().allMatch(p -> !p.dues.containsKey(me.id)));
    }

    /**
     * Sends a comment through the comment dialog and checks the text of the prompt that follows.
     */
    private static void commentAndExpectVipPrompt(AppCompatActivity screen, String prompt) throws Exception {
        FragmentManager fm = screen.getSupportFragmentManager();
        Accounts.until(() -> Accounts.dialog(fm, PingLunDialog.class) != null);
        View dialog = Accounts.dialog(fm, PingLunDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.update_info_gx_text)).setText("真好看");
        dialog.findViewById(R.id.exit_info_ljgx).performClick();
        Accounts.until(() -> Accounts.dialog(fm, PromptDialog.class) != null);
        assertEquals(prompt, text(Accounts.dialog(fm, PromptDialog.class).getView(), R.id.c_info_gx_text));
    }

    @Test
    public void followShowsInBothListsUntilUnfollowed() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        UserNewDetailsActivity page = profile(her);
        // The heart button toggles the follow; its label turning to 取消心动 shows the follow took
        // effect.
        page.findViewById(R.id.user_new_details_bottom_layout3).performClick();
        Accounts.until(() -> "取消心动".equals(text(page.getWindow().getDecorView(), R.id.user_new_details_bottom_xindong_tv)));

        // my "I like" list, from the mine tab
        MainActivity main = AppDriver.start(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        main.findViewById(R.id.main_tabbar_radio4).performClick();
        AppDriver.idle(100);
        // The first heart entry on the mine tab opens his list of people he likes.
        main.findViewById(R.id.mine_hdd_layout1).performClick();
        HeartBeatActivty liked = Accounts.next(main, HeartBeatActivty.class);
        RecyclerView likedRv = liked.findViewById(R.id.heart_beat_rv);
        Accounts.until(() -> names(likedRv, R.id.item_heart_beat_name_tv).equals(List.of("小雨")));

        // her "likes me" list: an uncertified woman sees the first rows and the way to certification
        Accounts.signIn(her);
        // Signing in as her overwrites the same preferences, so this new MainActivity runs as her.
        MainActivity hers = AppDriver.start(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        hers.findViewById(R.id.main_tabbar_radio4).performClick();
        AppDriver.idle(100);
        hers.findViewById(R.id.mine_hdd_layout2).performClick();
        BeHeartBeatActivty likesMe = Accounts.next(hers, BeHeartBeatActivty.class);
        RecyclerView likesRv = likesMe.findViewById(R.id.heart_beat_rv);
        Accounts.until(() -> names(likesRv, R.id.item_heart_beat_name_tv).equals(List.of("阿明")));
        // She has not followed him back, so his row offers 关注.
        assertEquals("关注", text(likesRv.getChildAt(0), R.id.item_heart_beat_follow_tv));
        // Child 1 is the footer after her single row, offering certification to an uncertified
        // woman.
        View footer = likesRv.getChildAt(1);
        assertEquals("去认证", text(footer, R.id.item_back_list_foot_open_tv));
        footer.findViewById(R.id.item_back_list_foot_open_tv).performClick();
        assertEquals(ContificationActivity.class, Accounts.started(likesMe));

        // I unfollow from my list: both lists are empty
        Accounts.signIn(me);
        // His sign-in is restored before tapping in his own list, which is still open from
        // earlier.
        clickRow(likedRv, 0, R.id.item_heart_beat_follow_tv);
        Accounts.until(() -> liked.findViewById(R.id.system_msg_no_layout).getVisibility() == View.VISIBLE);
        // follows must hold an entry for him, made by the earlier follow, or this line throws.
        assertFalse(store.follows.get(me.id).containsKey(her.id));
    }

    @Test
    public void evaluationOfHerShowsInHerOwnEvaluations() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        UserNewDetailsActivity page = profile(her);
        FragmentManager fm = page.getSupportFragmentManager();
        page.findViewById(R.id.user_new_details_bottom_layout1).performClick();
        Accounts.until(() -> Accounts.dialog(fm, UserPingJiaDialog.class) != null);
        View dialog = Accounts.dialog(fm, UserPingJiaDialog.class).getView();
        RecyclerView tags = dialog.findViewById(R.id.user_pingjia_rv);
        // The dialog shows one row per evaluation tag in the Store.
        assertEquals(store.evalTags.size(), tags.getAdapter().getItemCount());
        // Tags at positions 0 and 2 are picked; the Store records them one-based, as 1 and 3.
        clickRow(tags, 0, 0);
        clickRow(tags, 2, 0);
        // A picked tag's counter reads 1.
        assertEquals("1", text(tags.findViewHolderForAdapterPosition(0).itemView, R.id.my_pj_tv1));
        dialog.findViewById(R.id.my_pj_submit).performClick();
        Accounts.until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // Evaluations are keyed first by the evaluator, then by the evaluated user.
        assertEquals(List.of(1, 3), store.evaluations.get(me.id).get(her.id));

        // she sees them under "my evaluations" in the mine tab
        Accounts.signIn(her);
        MainActivity main = AppDriver.start(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        main.findViewById(R.id.main_tabbar_radio4).performClick();
        AppDriver.idle(100);
        // The click is repeated on each poll until the dialog is found in the mine fragment's
        // child manager.
        Accounts.until(() -> {
            main.findViewById(R.id.mine_bt_layout8).performClick();
            return Accounts.dialog(mineFragment(main).getChildFragmentManager(), MyPingJiaDialog.class) != null;
        });
        RecyclerView mineTags = Accounts.dialog(mineFragment(main).getChildFragmentManager(), MyPingJiaDialog.class)
                .getView().findViewById(R.id.my_pingjia_rv);
        // She sees the two picked tags by their text, in tag order.
        Accounts.until(() -> names(mineTags, R.id.my_pj_tv11).equals(List.of(store.evalTags.get(0), store.evalTags.get(2))));
        assertEquals("1", text(mineTags.getChildAt(0), R.id.my_pj_tv1));
    }

    /**
     * Returns the mine tab's fragment, failing if the activity holds none.
     */
    private static androidx.fragment.app.Fragment mineFragment(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lorriza.maskparty.ui.mine.MineFragment) {
                return f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    @Test
    public void blockFromProfileHidesHerUntilUnblockedFromTheBlacklist() throws Exception {
        Account her = Accounts.create("0", "拉黑的她", "上海市");
        Account me = Accounts.create("1", "阿明", "北京市");
        // He follows her first, so the follow list can later show she was dropped from it.
        Accounts.call("POST", "api/user/follow", me, "target_id", "" + her.id);
        Accounts.signIn(me);
        MainActivity main = AppDriver.start(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class));
        RecyclerView home = main.findViewById(R.id.main_fg_rv);
        main.findViewById(R.id.main_fg_radio2).performClick();
        // She is the newest woman, so she heads the newcomers tab.
        Accounts.until(() -> HomeListTest.names(home).indexOf("拉黑的她") == 0);
        clickRow(home, 0, R.id.main_new_rv_layout);
        UserNewDetailsActivity page = Accounts.next(main, UserNewDetailsActivity.class);
        Accounts.until(() -> Accounts.dialog(page.getSupportFragmentManager(), LookUserNumDialog.class) != null);
        Accounts.dialog(page.getSupportFragmentManager(), LookUserNumDialog.class).dismiss();
        // The profile's top-right button opens the menu holding 拉黑.
        page.findViewById(R.id.user_datails_fanhui2).performClick();
        menu(page.getSupportFragmentManager(), "拉黑");
        Accounts.until(() -> Accounts.dialog(page.getSupportFragmentManager(), CloseDialog.class) != null);
        // Confirms the block in the confirmation dialog.
        Accounts.dialog(page.getSupportFragmentManager(), CloseDialog.class).getView().findViewById(R.id.exit_info_ljgx).performClick();
        Accounts.until(page::isFinishing);
        // blacklist must already hold an entry for him, or this line throws.
        assertTrue(store.blacklist.get(me.id).contains(her.id));
        // the home list reloads without her; she is gone from my lists, and I from hers
        Accounts.until(() -> !HomeListTest.names(home).contains("拉黑的她"));
        // The block works both ways: her home list, fetched as her, must not list him.
        assertFalse(listed(Accounts.call("GET", "api/home/user_list3", her), me.id));
        // Blocking also removes her from his follow list.
        assertFalse(listed(Accounts.call("GET", "api/user/follow/list", me), her.id));

        main.findViewById(R.id.main_tabbar_radio4).performClick();
        AppDriver.idle(100);
        // This mine-tab entry opens his blacklist.
        main.findViewById(R.id.mine_bt_layout2).performClick();
        BlackListActivity blacklist = Accounts.next(main, BlackListActivity.class);
        RecyclerView rv = blacklist.findViewById(R.id.heart_beat_rv);
        Accounts.until(() -> names(rv, R.id.item_black_list_name_tv).equals(List.of("拉黑的她")));
        // The row's button unblocks her; the empty-state layout then shows.
        clickRow(rv, 0, R.id.item_back_list_follow_tv);
        Accounts.until(() -> blacklist.findViewById(R.id.black_list_no_layout).getVisibility() == View.VISIBLE);
        assertFalse(store.blacklist.get(me.id).contains(her.id));
        // After unblocking, his home list lists her again.
        assertTrue(listed(Accounts.call("GET", "api/home/user_list3", me), her.id));
    }

    @Test
    public void blacklistComesTenAPage() throws Exception {
        Account me = Accounts.create("1", "阿明", "北京市");
        for (int i = 0; i < 11; i++) {
            // Eleven women go straight into his blacklist set; a LinkedHashSet keeps their
            // insertion order.
            store.blacklist.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>()).add(Accounts.create("0", "黑" + i, "上海市").id);
        }
        Accounts.signIn(me);
        BlackListActivity blacklist = AppDriver.start(BlackListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), BlackListActivity.class));
        RecyclerView rv = blacklist.findViewById(R.id.heart_beat_rv);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page holds ten of the eleven.
        Accounts.until(() -> rows.getData().size() == 10);
        // Scrolling to the tenth row, position 9, reaches the end and loads page two, which adds
        // the eleventh.
        rv.scrollToPosition(9);
        Accounts.until(() -> rows.getData().size() == 11);
        // Extra idling lets any further load land, so rows appended twice would show up in the
        // distinct count.
        AppDriver.idle(300);
        // Eleven distinct ids means no row was loaded twice.
        assertEquals(11, rows.getData().stream().map(b -> ((BlackEntity.DataBean) b).getId()).distinct().count());
    }

    /** Whether a list reply of the server holds the user. */
    private static boolean listed(com.google.gson.JsonObject reply, int userId) {
        for (com.google.gson.JsonElement e : reply.getAsJsonArray("data")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if ((o.has("user_id") ? o.get("user_id") : o.get("id")).getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void reportsOfHerWithScreenshotOfHerDynamicAndOfHerEvent() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市");
        store.setCertified(her.id, true);
        Accounts.call("POST", "api/updates/publish", her, "des", "举报我试试");
        Accounts.call("POST", "api/activity/publish", her, "category_id", "3", "city", "上海市",
                "activity_at", "2030-07-01", "des", "举报这个活动");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        Application app = ApplicationProvider.getApplicationContext();
        // Storage and camera permissions are granted so the picture picker can be reached.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        UserNewDetailsActivity page = profile(her);
        page.findViewById(R.id.user_datails_fanhui2).performClick();
        menu(page.getSupportFragmentManager(), "举报");
        JuBaoActivity report = Accounts.next(page, JuBaoActivity.class);
        // The title shows this report is about a user.
        assertEquals("举报用户", text(report.getWindow().getDecorView(), R.id.unified_head_title_tx));
        RadioGroup reasons = report.findViewById(R.id.jubao_radio_group);
        // One radio button per reason in the Store.
        Accounts.until(() -> reasons.getChildCount() == store.reportReasons.size());
        View submit = report.findViewById(R.id.jubao_info_submit_tv);
        // With no reason picked, submit is refused.
        submitRefused(submit, "请选择举报原因");
        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        ((EditText) report.findViewById(R.id.jubao_miaoshu_edit)).setText("照片不是本人");
        // Reason and description are still refused without a picture.
        submitRefused(submit, "请上传相关截图");

        // a screenshot from the picker is uploaded, then the report goes with it; a second picture,
        // gone before its upload, is deleted from the grid
        File shot = new File(app.getExternalFilesDir(null), "shot.png");
        // Both files hold the same 1x1 PNG in the app's external files directory, where the picker
        // grid finds them.
        Files.write(shot.toPath(), Base64.getDecoder().decode(Accounts.PNG));
        File lost = new File(app.getExternalFilesDir(null), "lost.png");
        Files.write(lost.toPath(), Base64.getDecoder().decode(Accounts.PNG));
        // Accounts.tap idles first, so the debounced click is taken.
        Accounts.tap(report.findViewById(R.id.jubao_add_img));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Activities started for result are read one per poll until the picker's intent is
        // reached.
        Accounts.until(() -> (started[0] = shadowOf(report).getNextStartedActivityForResult()) != null
                && PictureSelectorActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult pick = started[0];
        // The picker runs as its own activity with that intent, so its result can be handed back
        // below.
        PictureSelectorActivity picker = AppDriver.start(PictureSelectorActivity.class, pick.intent);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Both files are selected in the grid, matched by file name.
        for (String name : List.of("shot.png", "lost.png")) {
            for (int i = 0; i < grid.getCount(); i++) {
                if (((File) grid.getItemAtPosition(i)).getName().equals(name)) {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                }
            }
        }
        // The confirm button is found by its text prefix, so any text after 完成 is ignored.
        for (TextView t : findAll(picker.getWindow().getDecorView())) {
            if (t.getText().toString().startsWith("完成")) {
                t.performClick();
            }
        }
        // lost.png is deleted after picking but before the report screen gets the result;
        // assertTrue also proves it existed.
        assertTrue(lost.delete());
        // Hands the picker's result back to the report screen, as Android would on return.
        shadowOf(report).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView thumbs = report.findViewById(R.id.jubao_add_rv);
        // Position 1 is the second picture's thumbnail.
        Accounts.until(() -> thumbs.findViewHolderForAdapterPosition(1) != null);
        thumbs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_image_item_del).performClick();
        // Report count before submitting, so the new report can be told apart.
        int reports = store.reports.size();
        // The upload runs in the background, so submit is retried with a fresh toast until it is
        // no longer refused for a missing screenshot or 10 s pass.
        long end = System.currentTimeMillis() + 10_000;
        do { // until the upload has finished
            ShadowToast.reset();
            Accounts.tap(submit);
        } while ("请上传相关截图".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end);
        Accounts.until(() -> store.reports.size() > reports
                && Accounts.dialog(report.getSupportFragmentManager(), ResultDialog.class) != null);
        // The newest report is the one just filed.
        Map<String, Object> filed = store.reports.get(store.reports.size() - 1);
        assertEquals("user", filed.get("kind"));
        assertEquals(her.id, filed.get("target"));
        assertEquals(store.reportReasons.get(1), filed.get("reason"));
        assertEquals("照片不是本人", filed.get("des"));
        // Only the remaining picture was uploaded, and its key is in the Store's files.
        List<?> imgs = (List<?>) filed.get("img");
        assertEquals(1, imgs.size());
        assertTrue(store.files.containsKey(imgs.get(0)));

        // her dynamic and her event, from their detail pages' menus
        page.findViewById(R.id.user_details_huodong_relayout).performClick();
        UserDtDetialsListActivity dynamics = Accounts.next(page, UserDtDetialsListActivity.class);
        // An id of 0 makes clickRow tap the whole row, opening the dynamic's detail page.
        clickRow(dynamics.findViewById(R.id.user_details_dt_rv), 0, 0);
        NewDtDetailsActivity dynamic = Accounts.next(dynamics, NewDtDetailsActivity.class);
        Accounts.until(() -> AppDriver.visibleText(dynamic).contains("举报我试试"));
        JuBaoActivity quick = reportFromMenu(dynamic, R.id.dt_details_item1_more_img);
        // The quick report is filed against the dynamic.
        assertEquals("dynamic", store.reports.get(store.reports.size() - 1).get("kind"));

        page.findViewById(R.id.user_new_details_is_f_huodong_layout).performClick();
        UserHdMoveAboutActivity events = Accounts.next(page, UserHdMoveAboutActivity.class);
        // The first event row opens its detail page.
        clickRow(events.findViewById(R.id.my_move_about_rv), 0, 0);
        NewHdDetailsActivity event = Accounts.next(events, NewHdDetailsActivity.class);
        Accounts.until(() -> AppDriver.visibleText(event).contains("举报这个活动"));
        JuBaoActivity quick2 = reportFromMenu(event, R.id.dh_details_item1_more_img);
        filed = store.reports.get(store.reports.size() - 1);
        assertEquals("event", filed.get("kind"));
        // reportFromMenu picks the first reason.
        assertEquals(store.reportReasons.get(0), filed.get("reason"));
        // the result shows for two seconds, then the report screens close
        Accounts.until(() -> report.isFinishing() && quick.isFinishing() && quick2.isFinishing());
    }

    /** Taps submit, which the screen refuses with the toast. */
    private static void submitRefused(View submit, String toast) throws Exception {
        // The toast is reset first so a stale one cannot pass the assertion.
        ShadowToast.reset();
        Accounts.tap(submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Reports a dynamic or event from its detail page's "more" menu with the first reason. */
    private static JuBaoActivity reportFromMenu(AppCompatActivity detail, int more) throws Exception {
        // The more button opens a pop-up menu whose first entry starts a report.
        detail.findViewById(more).performClick();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.jb_menu_pop_layout1).performClick();
        JuBaoActivity quick = Accounts.next(detail, JuBaoActivity.class);
        RadioGroup reasons = quick.findViewById(R.id.jubao_radio_group);
        Accounts.until(() -> reasons.getChildCount() > 0);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        quick.findViewById(R.id.jubao_info_submit_tv).performClick();
        Accounts.until(() -> Accounts.dialog(quick.getSupportFragmentManager(), ResultDialog.class) != null);
        return quick;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every TextView under the root, the root included, in depth-first order.
     */
    private static List<TextView> findAll(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
