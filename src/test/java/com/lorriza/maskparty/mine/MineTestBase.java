package com.lorriza.maskparty.mine;

import com.hyphenate.chat.EMClient;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.server.Store;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the Mine tab tests: the stand-in server, and the chat session Main opens ended after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTestBase {
    protected Store store;

    @Before
    public void server() throws Exception {
        store = AppDriver.server().store;
        // The bound click handlers ignore a tap until the main looper has run once after the previous tap; a test
        // that ended right after a tap leaves them waiting for a message the next test's looper never runs.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void leaveChat() {
        EMClient.getInstance().logout(true);
    }
}
