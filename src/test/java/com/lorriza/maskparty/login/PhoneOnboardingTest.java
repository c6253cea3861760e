package com.lorriza.maskparty.login;

import static com.lorriza.maskparty.login.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.SplashActivity;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.login.*;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.WhellListDialog;
import com.lorriza.maskparty.view.dialog.XieYiDialog;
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
        allowPermissions();
    }

    @Test
    public void womanRegistersByPhoneAndReachesMain() throws Exception {
        Activity login = AppDriver.follow(SplashActivity.class, null, 1000, 20000);
        assertEquals(NewLoginActivity.class, login.getClass());
        XieYiDialog agreement = dialog(login, XieYiDialog.class);
        clickIn(agreement, R.id.xieyi_dialog_yes);
        assertEquals("同意协议了", SharedPrefsUtils.getValue("IS_XIEYI"));

        click(login, R.id.new_login_phone_tv);
        Activity phone = next(login);
        String mobile = newMobile();
        type(phone, R.id.login_edit1, mobile);
        click(phone, R.id.login_btncode);
        await("sms", () -> server.store.smsCode(mobile) != null);
        type(phone, R.id.login_edit2, server.store.smsCode(mobile));
        tick(phone, R.id.new_login_check_box);
        click(phone, R.id.login_sumbit_tv);
        Activity notify = next(phone);
        assertEquals(NotifyActivity.class, notify.getClass());
        click(notify, R.id.notify_over_tv);
        Activity sex = next(notify);
        assertEquals(SetSexActivity.class, sex.getClass());
        click(sex, R.id.set_sex_layout1);
        click(sex, R.id.set_sex_next_tv);
        Activity fill = next(sex);
        assertEquals(FillInfoActivity.class, fill.getClass());
        fillProfile(fill, "小雨");
        click(fill, R.id.fill_info_submit_tv);
        assertEquals(MainActivity.class, next(fill).getClass());
        java.util.Map<String, Object> me = server.store.userByMobile(mobile);
        assertEquals("0", me.get("sex"));
        assertEquals("小雨", me.get("username"));
        assertEquals("北京市", me.get("city"));
        assertEquals("1,3", me.get("expectation"));
        assertTrue(server.store.files.containsKey((String) me.get("avatar")));
    }
}
