/*
 * Drives the mine tab's settings screens end to end under Robolectric. Each test signs in a
 * freshly created account and taps the real views, then checks both what the screen shows and what
 * the account holds on the test server, through Accounts.stored or Accounts.call. The first test
 * walks from the settings page through the push switch, the cache dialog, the about page's privacy
 * page and account security. The others cover privacy switches as seen by a second account,
 * feedback, and the customer-service dialog. Requests and screen changes finish asynchronously, so
 * each step polls with waitFor on a toast, a stored value or a view.
 */
package com.lorriza.maskparty.mine;

import static com.lorriza.maskparty.mine.Screens.click;
import static com.lorriza.maskparty.mine.Screens.dialog;
import static com.lorriza.maskparty.mine.Screens.in;
import static com.lorriza.maskparty.mine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.app.AlertDialog;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.login.XieYiActivity;
import com.lorriza.maskparty.ui.mine.AboutActivity;
import com.lorriza.maskparty.ui.mine.AccountSecurityActivity;
import com.lorriza.maskparty.ui.mine.FeedBackActivity;
import com.lorriza.maskparty.ui.mine.LogoutActivity;
import com.lorriza.maskparty.ui.mine.PrivacySettingActivity;
import com.lorriza.maskparty.ui.mine.SetUpActivity;
import com.lorriza.maskparty.view.SwitchButton;
import com.lorriza.maskparty.view.dialog.MyMsgDialog;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings, privacy settings, feedback, customer service. */
public class SettingsTest extends MineTestBase {

    @Test
    public void settingsSwitchPushClearCacheAndOpenAgreementsAndSecurity() throws Exception {
        Map<String, Object> her = Accounts.create("0", "设置者");
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_user_setup_img);
        SetUpActivity setup = Screens.next(main, SetUpActivity.class);
        TextView aboutLabel = setup.findViewById(R.id.setup_activivy_abouttv);
        // Checks that the label found by setup_activivy_abouttv sits inside the
        // set_up_yonghuxieyi_relayout row, so the row clicked further down is the one carrying
        // that label.
        assertEquals(setup.findViewById(R.id.set_up_yonghuxieyi_relayout), aboutLabel.getParent());
        // The text is gathered from the whole visible view tree, so the expected string must match
        // exactly, including the two spaces before the arrow.
        assertTrue(AppDriver.visibleText(setup).contains("账号与安全  ›"));
        assertFalse(setup.findViewById(R.id.set_up_layout2).isShown()); // its click opens nothing
        SwitchButton push = setup.findViewById(R.id.set_up_layout1_swh);
        assertTrue(push.isChecked());
        // The switch starts checked; after one click the test waits for the success toast and only
        // then reads is_push back from the server, so the request itself is checked and not just
        // the switch state.
        push.performClick();
        waitFor(() -> "设置成功".equals(Screens.toast()));
        assertEquals(1, Accounts.stored(her).get("is_push"));

        click(setup, R.id.set_up_layout3);
        // getLatestDialog returns the dialog shown most recently, which is the cache prompt the
        // click just opened.
        AlertDialog clear = (AlertDialog) ShadowDialog.getLatestDialog();
        clear.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
        // Once confirmed, the size label next to the row reads 0KB.
        assertEquals("0KB", ((TextView) setup.findViewById(R.id.set_up_layout3_tv)).getText().toString());

        click(setup, R.id.set_up_yonghuxieyi_relayout);
        AboutActivity about = Screens.next(setup, AboutActivity.class);
        click(about, R.id.about_relayout2);
        XieYiActivity privacy = Screens.next(about, XieYiActivity.class);
        // The web view is added to the window after the activity starts, so findWebView is polled
        // over the whole decor view until it finds one.
        waitFor(() -> findWebView(privacy.getWindow().getDecorView()) != null);
        android.webkit.WebView page = findWebView(privacy.getWindow().getDecorView());
        // Only the end of the URL is compared, so the server's base URL can be anything.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/doc?type=privacy"));

        // The next row is clicked on the earlier setup activity directly, without navigating back
        // first.
        click(setup, R.id.set_up_yinsixieyi_relayout);
        AccountSecurityActivity security = Screens.next(setup, AccountSecurityActivity.class);
        click(security, R.id.account_security_relayout);
        // Passes once the security screen starts LogoutActivity.
        Screens.waitForStart(security, LogoutActivity.class);
    }

    @Test
    public void privacySettingsChangeWhatOthersSee() throws Exception {
        Map<String, Object> her = Accounts.create("0", "隐私者");
        // her changes the settings and him later asks the server for her details as a visitor.
        Map<String, Object> him = Accounts.create("1", "访客");
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_bt_layout1);
        PrivacySettingActivity privacy = Screens.next(main, PrivacySettingActivity.class);
        SwitchButton album = privacy.findViewById(R.id.privacy_album_swh);
        SwitchButton voice = privacy.findViewById(R.id.privacy_lianmai_swh);
        assertFalse(album.isChecked());
        assertFalse(voice.isChecked());

        album.performClick();
        waitFor(() -> "设置成功".equals(Screens.toast()));
        voice.performClick();
        // Waiting on the same success toast again could pass at once on the album click's toast,
        // so the second click is confirmed by polling the stored is_lianmai value instead.
        waitFor(() -> Integer.valueOf(1).equals(Accounts.stored(her).get("is_lianmai")));

        // Fetches her details as him sees them, passing her id as a string through user_detail.
        Map<?, ?> seen = (Map<?, ?>) Accounts.call(him, "/api/home/user_detail", "target_id", "" + Accounts.id(her)).get("data");
        // The two values come back with different types, a Double 1.0 and the string "1", and the
        // assertions must keep those types for equals to hold.
        assertEquals(1.0, seen.get("is_show_album")); // album locked until unlocked
        assertEquals("1", seen.get("is_lm")); // voice chat closed
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Map<String, Object> him = Accounts.create("1", "反馈者");
        MainActivity main = Screens.openMine(him);
        click(main, R.id.mine_bt_layout4);
        FeedBackActivity feedback = Screens.next(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feed_back_content_et)).setText("希望增加夜间模式");
        click(feedback, R.id.feed_back_submit_tv);
        // Submitting finishes the activity, so isFinishing marks the point after which the store
        // is searched for an entry with the typed content and him's id.
        waitFor(feedback::isFinishing);
        assertTrue(store.feedback.stream().anyMatch(f -> "希望增加夜间模式".equals(f.get("content"))
                && Integer.valueOf(Accounts.id(him)).equals(f.get("user_id"))));
    }

    @Test
    public void customerServiceOpensAQqChat() throws Exception {
        // The package is installed in the shadow package manager before the screen opens, so the
        // app sees it as present when the dialog's OK button runs.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(Screens.app().getPackageManager()).installPackage(qq);
        Map<String, Object> him = Accounts.create("1", "求助者");
        MainActivity main = Screens.openMine(him);
        click(main, R.id.mine_bt_layout9);
        // The dialog is shown from the mine fragment, so it is looked up in that fragment's child
        // fragment manager, not the activity's.
        MyMsgDialog service = dialog(Screens.mine(main).getChildFragmentManager(), MyMsgDialog.class);
        assertEquals("12345678", ((TextView) in(service, R.id.my_info_tv)).getText().toString());
        in(service, R.id.my_info_ok).performClick();
        // Takes the intent started by the OK click; its data must be the chat URI built around the
        // number the dialog showed.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345678", chat.getDataString());
    }

    /**
     * Depth-first search of the view tree for the first WebView; returns null when there is none,
     * which lets callers poll it with waitFor.
     */
    private static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
