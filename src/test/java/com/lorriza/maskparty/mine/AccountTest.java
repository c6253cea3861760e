package com.lorriza.maskparty.mine;

import static com.lorriza.maskparty.mine.Screens.click;
import static com.lorriza.maskparty.mine.Screens.dialog;
import static com.lorriza.maskparty.mine.Screens.in;
import static com.lorriza.maskparty.mine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.login.LoginActivity;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.ui.login.SetSexActivity;
import com.lorriza.maskparty.ui.mine.AccountSecurityActivity;
import com.lorriza.maskparty.ui.mine.LogoutActivity;
import com.lorriza.maskparty.ui.mine.SetUpActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.CloseLgDialog;
import com.lorriza.maskparty.view.dialog.MyDialog;
import com.lorriza.maskparty.view.dialog.NewMsg2Dialog;
import java.util.Map;
import org.junit.Test;

/** Log out, forced logout (banned, logged in elsewhere), delete the account. */
public class AccountTest extends MineTestBase {

    @Test
    public void logOutFromSettings() throws Exception {
        Map<String, Object> her = Accounts.create("0", "退出者");
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_user_setup_img);
        SetUpActivity setup = Screens.next(main, SetUpActivity.class);
        click(setup, R.id.set_up_clost_login_tv);
        // exit_info_ljgx is the dialog's confirm button.
        in(dialog(setup.getSupportFragmentManager(), CloseLgDialog.class), R.id.exit_info_ljgx).performClick();

        Screens.waitForStart(setup, NewLoginActivity.class);
        assertSignedOut();
        // After the logout the server marks the account offline.
        assertEquals(false, Accounts.stored(her).get("online"));
    }

    @Test
    public void bannedAccountIsSignedOutWhenTheMineTabReloads() throws Exception {
        Map<String, Object> him = Accounts.create("1", "被封者");
        MainActivity main = Screens.openMine(him);
        // The ban is set after the tab has loaded, so only the reload from backToMain can notice
        // it.
        store.setBanned(Accounts.id(him), true);
        Screens.backToMain();
        Screens.waitForStart(main, NewLoginActivity.class);
        assertTrue(Screens.toast().contains("封禁"));
        assertSignedOut();
    }

    @Test
    public void loginOnAnotherDeviceSignsThisOneOut() throws Exception {
        Map<String, Object> him = Accounts.create("1", "双登者");
        MainActivity main = Screens.openMine(him);
        // The client must be connected to IM before the second login, or there is no session to
        // end.
        waitFor(() -> EMClient.getInstance().isConnected());
        // Logging the same IM user in through the server's /im/login endpoint plays the other
        // device; Accounts.post drops the leading slash.
        Accounts.post(AppDriver.server(), "/im/login", null,
                "username", "" + him.get("user_name"), "password", "" + him.get("user_password"));

        MyDialog notice = dialog(main.getSupportFragmentManager(), MyDialog.class);
        assertEquals("下线通知", ((TextView) in(notice, R.id.c_info_gx_title_tv)).getText().toString());
        // The button ends this session and returns to login.
        in(notice, R.id.exit_info_ljgx).performClick(); // 重新登陆
        Screens.waitForStart(main, NewLoginActivity.class);
        assertSignedOut();
    }

    @Test
    public void deletedAccountIsGoneAndItsPhoneStartsAfresh() throws Exception {
        Map<String, Object> her = Accounts.create("0", "注销者");
        String mobile = "" + her.get("mobile");
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_user_setup_img);
        SetUpActivity setup = Screens.next(main, SetUpActivity.class);
        click(setup, R.id.set_up_yinsixieyi_relayout);
        AccountSecurityActivity security = Screens.next(setup, AccountSecurityActivity.class);
        click(security, R.id.account_security_relayout);
        LogoutActivity logout = Screens.next(security, LogoutActivity.class);
        click(logout, R.id.logout_tv2);
        // Confirming this dialog deletes the account.
        in(dialog(logout.getSupportFragmentManager(), NewMsg2Dialog.class), R.id.my_msg_dialog_btn_tv).performClick();

        Screens.waitForStart(logout, NewLoginActivity.class);
        assertSignedOut();
        assertEquals(true, Accounts.stored(her).get("deleted"));
        // Gson reads JSON numbers as Double, so the old token's 401 code compares as 401.0.
        assertEquals(401.0, Accounts.call(her, "/api/me/user/detail").get("code"));

        // the same phone logs in again: a new account, which has to choose its sex first
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent(Screens.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_edit1)).setText(mobile);
        // The steps are typed out here, and the wait is only for the code, not for the button to
        // be disabled as typeMobileAndCode does.
        click(login, R.id.login_btncode);
        waitFor(() -> store.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.login_edit2)).setText(store.smsCode(mobile));
        ((android.widget.CheckBox) login.findViewById(R.id.new_login_check_box)).setChecked(true);
        click(login, R.id.login_sumbit_tv);
        // The login treats the mobile as a new account, which goes to SetSexActivity.
        Screens.waitForStart(login, SetSexActivity.class);
        // The stored id must differ from the deleted account's id while still belonging to the
        // same mobile on the server.
        assertNotEquals("" + Accounts.id(her), SharedPrefsUtils.getValue("UserId30"));
        assertEquals(mobile, store.users.get(Integer.parseInt(SharedPrefsUtils.getValue("UserId30"))).get("mobile"));
    }

    /**
     * A cleared key reads back as an empty string. The agreement flag must still hold the value
     * the agreement dialog stores, and EMClient must have no current user.
     */
    private static void assertSignedOut() {
        assertEquals("", SharedPrefsUtils.getValue("UserId30"));
        assertEquals("", SharedPrefsUtils.getValue("User_Token30"));
        assertEquals("同意协议了", SharedPrefsUtils.getValue("IS_XIEYI"));
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
