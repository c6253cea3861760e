/*
 * Walks third-party sign-in from NewLoginActivity. WeChat is simulated by starting WXEntryActivity
 * with the intent that wechatAnswer builds around an auth code the server issues for an openid. QQ
 * is enabled by installing a PackageInfo for com.tencent.mobileqq. The tests follow the onboarding
 * chain from NotifyActivity or SetSexActivity to phone binding on RegistActivity, or to
 * CenterAdverActivity and the PayVipActivity wall. They finish by checking the server's user
 * records and prefs. setUp stores IS_XIEYI, so the agreement dialog does not open on the login
 * screen.
 */
package com.lorriza.maskparty.login;

import static com.lorriza.maskparty.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.login.*;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.NnDialog;
import com.lorriza.maskparty.view.dialog.XieYiDialog;
import com.lorriza.maskparty.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OAuthLoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        allowPermissions();
        SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** What WeChat sends back to WXEntryActivity when the user authorizes the login (as its handleIntent reads it). */
    static Intent wechatAnswer(String code) {
        // errCode 0 marks success; code is the one-time code the server issued through
        // wxAuthorize.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_sdk_shejiao_app";
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras that WXEntryActivity reads back.
        resp.toBundle(extras);
        int sdkVersion = 0x26080000; // the WeChat version answering
        // The extras after the response form the message envelope the WeChat SDK checks. The
        // checksum call is passed the same sdkVersion and package as the extras beside it, so a
        // change to either must reach both places.
        return new Intent(ApplicationProvider.getApplicationContext(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void newWechatUserFillsProfileBindsPhoneAndReachesMain() throws Exception {
        Activity login = start(NewLoginActivity.class, null);
        click(login, R.id.new_login_wx_layout);
        // Without the box ticked, the WeChat button only shows this toast.
        assertEquals("请同意并勾选MaskParty用户协议", toast());
        tick(login, R.id.new_login_check_box);
        click(login, R.id.new_login_wx_layout);
        // No WeChat is installed under Robolectric, so the button stops here and the flow goes on
        // by starting WXEntryActivity directly.
        assertEquals("您手机尚未安装微信，请安装后再登录", toast());

        // newMobile supplies a fresh number, which makes the openid unique for this run.
        String openid = "wx-" + newMobile();
        Activity entry = start(WXEntryActivity.class, wechatAnswer(server.store.wxAuthorize(openid, "union-" + openid)));
        Activity notify = next(entry);
        assertEquals(NotifyActivity.class, notify.getClass());
        click(notify, R.id.notify_over_tv);
        Activity sex = next(notify);
        click(sex, R.id.set_sex_layout1);
        click(sex, R.id.set_sex_next_tv);
        Activity fill = next(sex);
        fillProfile(fill, "阿青");
        click(fill, R.id.fill_info_submit_tv);
        Activity bind = next(fill);
        assertEquals(RegistActivity.class, bind.getClass());

        String mobile = newMobile();
        // Types the number, requests a code from the server and enters it.
        typeMobileAndCode(bind, server, R.id.register_edit1, R.id.reg_btncode, R.id.register_edit2, mobile);
        click(bind, R.id.regist_submit_tv);
        // the phone has not accepted the agreement yet: the dialog asks first
        clickIn(dialog(bind, XieYiDialog.class), R.id.xieyi_dialog_yes);
        assertEquals(MainActivity.class, next(bind).getClass());
        // The account found by the new phone carries the WeChat openid and the profile name, so
        // binding joined them in one user.
        Map<String, Object> me = server.store.userByMobile(mobile);
        assertEquals(openid, me.get("wx_openid"));
        assertEquals("阿青", me.get("username"));
    }

    @Test
    public void newQqUserPicksManAndMeetsThePayWall() throws Exception {
        Activity login = start(NewLoginActivity.class, null);
        tick(login, R.id.new_login_check_box);
        click(login, R.id.new_login_qq_layout);
        // The QQ button first opens an NnDialog, and its exit_info_ljgx button continues.
        clickIn(dialog(login, NnDialog.class), R.id.exit_info_ljgx);
        assertEquals("请先安装QQ客户端", toast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // With this package installed, the second attempt gets past the install check.
        shadowOf(login.getPackageManager()).installPackage(qq);
        click(login, R.id.new_login_qq_layout);
        clickIn(dialog(login, NnDialog.class), R.id.exit_info_ljgx);
        Activity notify = next(login);
        assertEquals(NotifyActivity.class, notify.getClass());
        // The pref records which provider started this login.
        assertEquals("qq", SharedPrefsUtils.getValue("is_wx_or_qq"));
        click(notify, R.id.notify_over_tv);
        Activity sex = next(notify);
        click(sex, R.id.set_sex_layout2);
        click(sex, R.id.set_sex_next_tv);
        Activity centre = next(sex);
        assertEquals(CenterAdverActivity.class, centre.getClass());
        Activity payWall = next(centre);
        assertEquals(PayVipActivity.class, payWall.getClass());
        // The wall is reached with UserIsVip30 still false.
        assertFalse(SharedPrefsUtils.getValue("UserIsVip30", false));
    }

    @Test
    public void bindingAPhoneOfAnotherAccountSendsBackToLogin() throws Exception {
        SharedPrefsUtils.putValue("is_notic", "通知走过了"); // this device has shown the notifications prompt
        String openid = "wx-" + newMobile();
        Activity first = start(WXEntryActivity.class, wechatAnswer(server.store.wxAuthorize(openid, "")));
        // With is_notic already set, the answer skips NotifyActivity and lands on SetSexActivity.
        assertEquals(SetSexActivity.class, next(first).getClass());
        // the profile is filled (as FillInfoActivity sends it) but no phone is bound yet
        String token = SharedPrefsUtils.getValue("User_Token30").replace("Bearer ", "");
        post(server, "api/user/user_detail", token, "gender=0&username=%E5%B0%8F%E8%8A%B1&wx=xh");
        // The same openid signs in again, now with a profile but no phone, and the app asks to
        // bind one.
        Activity again = start(WXEntryActivity.class, wechatAnswer(server.store.wxAuthorize(openid, "")));
        Activity bind = next(again);
        assertEquals(RegistActivity.class, bind.getClass());

        String taken = newMobile();
        // The number is registered to another account first, so binding it conflicts.
        register(server, taken);
        typeMobileAndCode(bind, server, R.id.register_edit1, R.id.reg_btncode, R.id.register_edit2, taken);
        click(bind, R.id.regist_submit_tv);
        assertEquals(NewLoginActivity.class, next(bind).getClass());
        assertEquals("此手机号已经注册过了，请直接用手机号登录。", toast());
        // The conflict also clears the stored user id, leaving no one logged in.
        assertTrue(SharedPrefsUtils.getValue("UserId30").isEmpty());
        // The WeChat account stays on the server with an empty mobile; the conflict neither binds
        // nor removes it.
        assertTrue(server.store.users.values().stream().anyMatch(u -> openid.equals(u.get("wx_openid")) && "".equals(u.get("mobile"))));
    }
}
