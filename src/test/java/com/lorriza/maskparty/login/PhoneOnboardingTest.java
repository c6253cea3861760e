package com.lorriza.maskparty.login;

import static com.lorriza.maskparty.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.SplashActivity;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.login.*;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.LoginResultDialog;
import com.lorriza.maskparty.view.dialog.XieYiDialog;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneOnboardingTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // Granting these first keeps the screens from asking for them at run time.
        allowPermissions();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a half-finished flow still has its activities closed.
        closeAll();
    }

    @Test
    public void womanRegistersByPhoneAndReachesMain() throws Exception {
        Activity login = next(next(start(SplashActivity.class, null))); // Splash, then the ad screen (no ad)
        assertEquals(NewLoginActivity.class, login.getClass());
        XieYiDialog agreement = dialog(login, XieYiDialog.class);
        clickIn(agreement, R.id.xieyi_dialog_yes);
        // The agreement button stores this flag value in prefs, and sign-out in AccountTest
        // expects it to remain.
        assertEquals("同意协议了", SharedPrefsUtils.getValue("IS_XIEYI"));

        click(login, R.id.new_login_phone_tv);
        Activity phone = next(login);
        String mobile = newMobile();
        // The helper removes any old code for the mobile, taps get-code, waits until the server
        // holds a code and the button is disabled, then types that code.
        typeMobileAndCode(phone, server, R.id.login_edit1, R.id.login_btncode, R.id.login_edit2, mobile);
        // Without the tick, submitting only shows the toast asking the user to accept the
        // agreement, as the next test checks.
        tick(phone, R.id.new_login_check_box);
        click(phone, R.id.login_sumbit_tv);
        Activity notify = next(phone);
        assertEquals(NotifyActivity.class, notify.getClass());
        click(notify, R.id.notify_over_tv);
        Activity sex = next(notify);
        assertEquals(SetSexActivity.class, sex.getClass());
        click(sex, R.id.set_sex_next_tv);
        // Submitting before a sex is chosen shows a toast and leaves the user on this screen.
        assertEquals("请选择您的性别", toast());
        // This choice is stored as sex "0", as checked against the server below.
        click(sex, R.id.set_sex_layout1);
        click(sex, R.id.set_sex_next_tv);
        Activity fill = next(sex);
        assertEquals(FillInfoActivity.class, fill.getClass());
        click(fill, R.id.fill_info_submit_tv);
        assertEquals("请输入昵称", toast());
        fillProfile(fill, "小雨");
        // fillProfile typed a WeChat id, so clearing it leaves no social account and the next
        // submit is refused.
        type(fill, R.id.edit_data_wei_chat_et, "");
        click(fill, R.id.fill_info_submit_tv);
        assertEquals("请填写一个社交账号", toast()); // a woman gives WeChat or QQ
        // A QQ number alone is enough for the form to go through.
        type(fill, R.id.edit_data_qq_et, "10001");
        click(fill, R.id.fill_info_submit_tv);
        assertEquals(MainActivity.class, next(fill).getClass());
        Map<String, Object> me = server.store.userByMobile(mobile);
        assertEquals("0", me.get("sex"));
        assertEquals("小雨", me.get("username"));
        // The city, career and expectation come from the pickers and tag screens that fillProfile
        // confirmed, and the server holds them as these values.
        assertEquals("北京市", me.get("city"));
        assertEquals("学生", me.get("career"));
        assertEquals("1,3", me.get("expectation"));
        assertEquals("10001", me.get("qq"));
        assertTrue(server.store.files.containsKey((String) me.get("avatar")));
    }

    @Test
    public void phoneLoginChecksWhatIsTyped() throws Exception {
        // Opens the phone login directly with no intent, without going through the splash.
        Activity phone = start(LoginActivity.class, null);
        click(phone, R.id.login_btncode);
        assertEquals("请输入手机号", toast());
        // Seven digits are not empty, so this reaches the format check instead of the empty check.
        type(phone, R.id.login_edit1, "1380000");
        click(phone, R.id.login_btncode);
        assertEquals("您输入的手机号格式不正确", toast());
        // On submit the agreement tick is checked before the code.
        click(phone, R.id.login_sumbit_tv);
        assertEquals("请阅读并勾选用户协议", toast());
        tick(phone, R.id.new_login_check_box);
        click(phone, R.id.login_sumbit_tv);
        assertEquals("请输入验证码", toast());

        String mobile = newMobile();
        typeMobileAndCode(phone, server, R.id.login_edit1, R.id.login_btncode, R.id.login_edit2, mobile);
        TextView codeButton = phone.findViewById(R.id.login_btncode);
        // Once the code is sent, the button counts down (digits, then the suffix) and stays
        // disabled.
        await("the countdown", () -> codeButton.getText().toString().matches("\\d+s后重新获取"));
        assertFalse(codeButton.isEnabled());
        type(phone, R.id.login_edit2, "wrong");
        click(phone, R.id.login_sumbit_tv);
        // The server rejects the code, so the loop idles the looper until the error toast appears.
        await("the answer", () -> "验证码错误".equals(toast()));
        assertNull(server.store.userByMobile(mobile));
        assertTrue(SharedPrefsUtils.getValue("UserId30").isEmpty());
        // closing the screen lets go of its WeChat receiver
        closeAll();
        // Asks the application's shadow for receivers that match the WeChat refresh action.
        assertTrue(shadowOf(phone.getApplication()).getReceiversForIntent(
                new android.content.Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")).isEmpty());
    }

    @Test
    public void bannedAccountIsToldSoAndStaysOut() throws Exception {
        String mobile = newMobile();
        // Registers through the endpoints instead of the screens, then bans the account by its
        // server id.
        register(server, mobile);
        server.store.setBanned((Integer) server.store.userByMobile(mobile).get("user_id"), true);
        Activity phone = start(LoginActivity.class, null);
        tick(phone, R.id.new_login_check_box);
        typeMobileAndCode(phone, server, R.id.login_edit1, R.id.login_btncode, R.id.login_edit2, mobile);
        click(phone, R.id.login_sumbit_tv);
        LoginResultDialog told = dialog(phone, LoginResultDialog.class);
        assertEquals("账号异常，已封禁", ((TextView) told.getDialog().findViewById(R.id.login_result_dialog)).getText().toString());
        assertTrue(SharedPrefsUtils.getValue("UserId30").isEmpty());
        // The ban keeps the login on its own screen, with no next activity started.
        assertNull(shadowOf(phone).getNextStartedActivity());
        // The dialog closes itself, after which getDialog returns null.
        await("the message to close itself", () -> told.getDialog() == null);
    }

    @Test
    public void returningManSeesTheCentrePageOnceThenThePayWall() throws Exception {
        String mobile = newMobile();
        String token = register(server, mobile);
        post(server, "api/user/user_detail", token, "gender=1&username=%E9%98%BF%E6%9D%B0&city=%E4%B8%8A%E6%B5%B7%E5%B8%82");
        // Because this flag is already stored, the login skips NotifyActivity.
        SharedPrefsUtils.putValue("is_notic", "通知走过了"); // this device has shown the notifications prompt
        // The order matters: the first login lands on the centre page and the second on the pay
        // wall.
        assertEquals(CenterAdverActivity.class, phoneLogin(mobile).getClass());
        assertEquals(PayVipActivity.class, phoneLogin(mobile).getClass());
        // Once the account is VIP, the same login reaches MainActivity.
        server.store.setVip((Integer) server.store.userByMobile(mobile).get("user_id"), true);
        assertEquals(MainActivity.class, phoneLogin(mobile).getClass());
    }

    @Test
    public void returningWomanOnANewDevicePassesThePromptToMain() throws Exception {
        String mobile = newMobile();
        // No notifications flag is stored in this test, so the login goes through NotifyActivity
        // first.
        post(server, "api/user/user_detail", register(server, mobile), "gender=0&username=%E5%B0%8F%E8%8A%B1&wx=xh");
        Activity notify = phoneLogin(mobile);
        assertEquals(NotifyActivity.class, notify.getClass());
        click(notify, R.id.notify_over_tv);
        assertEquals(MainActivity.class, next(notify).getClass());
    }

    /**
     * Each call opens a new LoginActivity, asks for a new SMS code and returns the screen the
     * login starts.
     */
    private Activity phoneLogin(String mobile) throws Exception {
        Activity phone = start(LoginActivity.class, null);
        tick(phone, R.id.new_login_check_box);
        typeMobileAndCode(phone, server, R.id.login_edit1, R.id.login_btncode, R.id.login_edit2, mobile);
        click(phone, R.id.login_sumbit_tv);
        return next(phone);
    }
}
