/*
 * Checks burn-after-reading photos in chat between Alice, on the device, and Bob, a peer that
 * fetches and sends messages through the test server. The first test answers the gallery pick with
 * a local file and waits until the uploaded photo's message reaches Bob and its bytes are in the
 * server store. It then shows that the sender's own bubble opens nothing, while Bob's photo opens
 * on a press and stays closed after the finger lifts. The second test turns the store's review
 * flag on and finds the extend menu without the entry, turning the flag off again in finally.
 */
package com.lorriza.maskparty.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.view.dialog.AfterPicDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Burn-after-reading photos in chat, offered while the review switch (check's flag) is off. */
public class AfterPicTest extends TwoUsers {

    @Test
    public void sendAPhotoAndViewOneOnce() throws Exception {
        // The flag is cleared first because the menu offers the entry only while it is off.
        server.store.reviewFlag = false;
        ChatActivity chat = openChat("发张照片看看");
        Ui.tap(Ui.root(chat), "+");
        Ui.tap(Ui.root(chat), "阅后即焚");
        // the gallery picks a photo on the phone
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File photo = new File(chat.getFilesDir(), "me.jpg");
        // Plain bytes are enough, since the upload is later compared byte for byte with what the
        // server stored.
        Files.write(photo.toPath(), "JPEG-bytes".getBytes("UTF-8"));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // uploaded, then sent: Bob gets a burn-after-reading message whose photo is on the server
        final Map<?, ?>[] attrs = new Map<?, ?>[1];
        assertTrue(Ui.until(8000, () -> {
            for (Map<String, Object> e : bob.fetch()) {
                attrs[0] = (Map<?, ?>) ((Map<?, ?>) e.get("message")).get("attrs");
            }
            return attrs[0] != null;
        }));
        assertEquals("after", attrs[0].get("AFTER_CHAT_TYPE"));
        assertEquals("0", attrs[0].get("after_status"));
        String url = (String) attrs[0].get("after_pic");
        // The URL must start with the test server's base URL; the rest of it is the key into
        // store.files.
        assertTrue(url, url.startsWith(server.getBaseUrl()));
        assertEquals("JPEG-bytes", new String(server.store.files.get(url.substring(server.getBaseUrl().length())), "UTF-8"));
        // the sender can't open it
        Ui.press(Ui.root(chat), "[阅后即焚照片] ");
        // Pressing the sender's own bubble shows no dialog.
        assertNull(Ui.dialog(chat, AfterPicDialog.class));

        // Bob's photo: held open while the finger is down, then burnt
        bob.say(aliceHx, "阅后即焚照片", "after_name", "阅后即焚照片", "after_pic", url, "after_status", "0",
                "AFTER_CHAT_TYPE", "after");
        assertTrue(Ui.until(5000, () -> Ui.text(Ui.root(chat), "[阅后即焚照片] 长按查看") != null));
        Ui.press(Ui.root(chat), "[阅后即焚照片] 长按查看");
        AfterPicDialog shown = Ui.dialog(chat, AfterPicDialog.class);
        assertNotNull(shown);
        long now = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP stands for lifting the finger; after the looper idles the dialog
        // must be gone.
        chat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.idle(100);
        assertNull(Ui.dialog(chat, AfterPicDialog.class));
        // The bubble now reads as viewed, and pressing it again opens nothing.
        Ui.press(Ui.root(chat), "[阅后即焚照片] 已查看");
        assertNull(Ui.dialog(chat, AfterPicDialog.class));
    }

    @Test
    public void underReviewTheMenuHasNoBurnAfterReading() throws Exception {
        server.store.reviewFlag = true;
        // The flag is reset in finally so that it is off again after this test even when an
        // assertion fails.
        try {
            ChatActivity chat = openChat("你好");
            Ui.tap(Ui.root(chat), "+");
            // The red packet entry shows the menu did open, so the missing entry isn't just a
            // closed menu.
            assertNotNull(Ui.text(Ui.root(chat), "红包"));
            assertNull(Ui.text(Ui.root(chat), "阅后即焚"));
        } finally {
            server.store.reviewFlag = false;
        }
    }
}
