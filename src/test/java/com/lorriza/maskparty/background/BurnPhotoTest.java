/*
 * Exercises ImgLookActivity end to end against StandInServer. It first builds, through real
 * endpoints, an owner with one photo set to burn after reading, then logs in a second user as the
 * viewer. It starts the activity with the extras its caller would put, long-presses the cover, and
 * lifts the finger. The server must then record the burn. A media store change notification makes
 * the app query the Screenshots provider, which reports a fresh image, and the test expects both a
 * screen-capture record on the server and a toast. await polls until each server-side effect
 * appears.
 */
package com.lorriza.maskparty.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.StandInServer;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.ui.dynamic.ImgLookActivity;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** ImgLookActivity (no screen starts it) shows a burn-after-reading photo once and punishes a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class BurnPhotoTest {

    /** The phone's media store, holding the screenshot the system has just saved. */
    public static class Screenshots extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow whatever projection the app asks for. The row has two values, so
            // MatrixCursor.addRow throws unless the query requests exactly two columns: a path,
            // then a time.
            MatrixCursor c = new MatrixCursor(projection);
            // The time is in seconds since the epoch and equals the current time, so the image
            // reads as just saved.
            c.addRow(new Object[] {"/storage/emulated/0/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return c;
        }

        /**
         * The remaining operations do nothing, because the test only ever queries this provider.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs the main looper in 20 ms steps for up to 5 s until the condition holds. The final
     * assert fails if it never does.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            AppDriver.idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void burnPhotoIsSeenOnceAndAScreenshotIsReported() throws Exception {
        StandInServer server = AppDriver.server();
        Application app = ApplicationProvider.getApplicationContext();
        // a woman's album photo set to burn after reading
        Accounts owner = Accounts.signUp(server, "0");
        // The owner's id is in the file name, so repeated runs against the same server store
        // separate files.
        String key = "burn-" + owner.id + ".jpg";
        // The bytes go straight into the server's file store, so the ImgUrl built below can be
        // fetched.
        server.store.files.put(key, "photo".getBytes(StandardCharsets.UTF_8));
        Accounts.call(server, "api/user/user_photo/store", owner.token, "photo", key);
        // The owner has just stored one photo, so entry 0 of the list is it. The id comes back as
        // a string.
        String photoId = (String) ((Map<?, ?>) ((List<?>) Accounts.call(server, "api/user/user_photo/list", owner.token)
                .get("data")).get(0)).get("id");
        // Status "1" is the burn-after-reading setting.
        Accounts.call(server, "api/user/user_photo/set_status", owner.token, "photo_id", photoId, "status", "1");
        // Kept so burnedBy can be checked after the photo is viewed.
        Store.Photo photo = server.store.photos.get(Integer.parseInt(photoId));
        // The viewer logs in last, so the stored session is the man's and not the owner's.
        Accounts me = Accounts.signUp(server, "1").logIn();

        // Robolectric reports permissions as denied until they are granted, so storage access is
        // granted here.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to
        // Screenshots.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Screenshots());
        // what the old profile screen put for a photo not yet seen, for a man without VIP
        Intent intent = new Intent(app, ImgLookActivity.class).putExtra("ImgStatus", "0")
                .putExtra("ImgUrl", server.getBaseUrl() + "files/" + key).putExtra("ImgId", photoId)
                .putExtra("target_id", "" + owner.id).putExtra("isImgDel", "0");
        Activity look = AppDriver.start(ImgLookActivity.class, intent);
        assertTrue(AppDriver.visibleText(look).contains("长按查看照片"));

        // a long press shows the photo with its countdown; lifting the finger burns it
        View cover = look.findViewById(R.id.img_look_pic1);
        // A long press shows the second image view. The visible "2" is checked as the countdown
        // text.
        cover.performLongClick();
        assertEquals(View.VISIBLE, look.findViewById(R.id.img_look_pic2).getVisibility());
        assertTrue(AppDriver.visibleText(look).contains("2"));
        long t = SystemClock.uptimeMillis();
        // performLongClick sends no touch events, so an ACTION_UP at (0,0) is dispatched directly
        // to end the press.
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits until the server lists the viewer among those who burned this photo.
        await(() -> photo.burnedBy.contains(me.id));
        assertTrue(AppDriver.visibleText(look).contains("照片已焚毁"));
        assertTrue(AppDriver.visibleText(look).contains("去开通"));

        // a screenshot of the page is warned about and reported
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Waits for a screen-capture record whose "user_id" is the viewer, then checks the exact
        // text of the latest toast.
        await(() -> server.store.screenCaptures.stream().anyMatch(c -> c.get("user_id").equals(me.id)));
        assertEquals("不可以对其他用户的图片进行截屏，如果再有违反，将无法查看图片", ShadowToast.getTextOfLatestToast());
    }
}
