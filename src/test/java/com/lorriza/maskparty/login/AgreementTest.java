/*
 * Tests the XieYiDialog shown on NewLoginActivity before the agreement is accepted. One link opens
 * XieYiActivity, which loads the privacy page from the server. The yes button stores the IS_XIEYI
 * pref, and the dialog is then absent on the next start. The no button finishes the login screen
 * and stores nothing. The Screens helpers drive the UI, and closeAll closes what they opened after
 * each test.
 */
package com.lorriza.maskparty.login;

import static com.lorriza.maskparty.login.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.ui.login.XieYiActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.XieYiDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        allowPermissions();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void agreementPagesOpenAndAgreeingIsRemembered() throws Exception {
        Activity login = start(NewLoginActivity.class, null);
        XieYiDialog agreement = dialog(login, XieYiDialog.class);
        clickIn(agreement, R.id.xieyi_dialog_link2);
        Activity page = next(login);
        assertEquals(XieYiActivity.class, page.getClass());
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.unified_head_title_tx)).getText().toString());
        // The URL the page's WebView was told to load.
        String url = loadedUrl(page);
        assertEquals(server.getBaseUrl() + "h5/doc?type=privacy", url);
        // Fetches the URL over HTTP to check that the server really serves the privacy text, not
        // only that the WebView was pointed there.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("隐私政策"));
        }
        // Opening a link does not record consent; the pref stays empty.
        assertTrue(SharedPrefsUtils.getValue("IS_XIEYI").isEmpty());

        clickIn(agreement, R.id.xieyi_dialog_yes);
        assertFalse(agreement.isAdded());
        assertFalse(login.isFinishing());
        assertEquals("同意协议了", SharedPrefsUtils.getValue("IS_XIEYI"));
        Activity again = start(NewLoginActivity.class, null);
        AppDriver.idle(50);
        // The dialog fragment is looked up by its class name as tag; null means the second start
        // did not show it.
        assertNull(((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager()
                .findFragmentByTag(XieYiDialog.class.getName()));
    }

    @Test
    public void refusingTheAgreementLeavesTheApp() throws Exception {
        Activity login = start(NewLoginActivity.class, null);
        clickIn(dialog(login, XieYiDialog.class), R.id.xieyi_dialog_no);
        // Refusing finishes the login screen itself, and nothing is stored.
        assertTrue(login.isFinishing());
        assertTrue(SharedPrefsUtils.getValue("IS_XIEYI").isEmpty());
    }
}
