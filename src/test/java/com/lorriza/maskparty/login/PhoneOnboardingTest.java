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

    /** Opens the tag screen from the field, taps the tags at these places and confirms. */
    static void pickTags(Activity fill, int field, int... places) throws Exception {
        click(fill, field);
        Activity tags = next(fill);
        android.view.ViewGroup flow = tags.findViewById(R.id.id_flowlayout);
        await("tags", () -> flow.getChildCount() > 0);
        for (int p : places) {
            flow.getChildAt(p).performClick();
        }
        click(tags, R.id.select_lable_sumbit_tv);
        AppDriver.idle(20);
    }

    /** Picks a picture on the device through the picture screen the avatar row opens. */
    static void pickAvatar(Activity fill) throws Exception {
        java.io.File pic = new java.io.File(fill.getExternalFilesDir(null), "me.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", pic);
        click(fill, R.id.fill_info_top_layout);
        android.content.Intent ask = org.robolectric.Shadows.shadowOf(fill).getNextStartedActivity();
        Activity picker = AppDriver.start(com.luck.picture.lib.PictureSelectorActivity.class, ask);
        android.widget.GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        clickText(picker.getWindow().getDecorView(), "完成(1/1)");
        org.robolectric.shadows.ShadowActivity sp = org.robolectric.Shadows.shadowOf(picker);
        org.robolectric.Shadows.shadowOf(fill).receiveResult(ask, sp.getResultCode(), sp.getResultIntent());
    }

    static android.widget.GridView findGrid(android.view.View v) {
        if (v instanceof android.widget.GridView) {
            return (android.widget.GridView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.GridView g = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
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
        String mobile = "13800000001";
        type(phone, R.id.login_edit1, mobile);
        click(phone, R.id.login_btncode);
        await("sms", () -> server.store.smsCode(mobile) != null);
        type(phone, R.id.login_edit2, server.store.smsCode(mobile));
        ((android.widget.CheckBox) phone.findViewById(R.id.new_login_check_box)).setChecked(true);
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
        type(fill, R.id.fill_info_edit1, "小雨");
        click(fill, R.id.fill_info_tv2);
        confirmLatestDialog();
        click(fill, R.id.fill_info_tv3);
        confirmLatestDialog();
        click(fill, R.id.fill_info_tv4);
        clickIn(dialog(fill, WhellListDialog.class), R.id.whell_list_dialog_ok);
        pickTags(fill, R.id.fill_info_tv7, 0, 2);
        pickTags(fill, R.id.fill_info_tv77, 1);
        pickAvatar(fill);
        type(fill, R.id.edit_data_wei_chat_et, "xiaoyu_wx");
        await("the avatar upload", () -> !String.valueOf(field(fill, "shangChuanImg")).isEmpty());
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
