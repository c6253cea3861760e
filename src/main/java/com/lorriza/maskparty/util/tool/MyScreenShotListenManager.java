/*
 * Detects screenshots by watching the media store, not the screen. startListen records the start
 * time and registers one MediaObserver on the internal and one on the external image store. Each
 * change they hear runs handleMediaContentChange on the main thread. That method reads only the
 * newest picture and passes its path to the listener when the picture is recent, not yet reported,
 * and has a screenshot keyword in its path. stopListen unregisters both observers, and a later
 * startListen begins again with a fresh start time.
 */
package com.lorriza.maskparty.util.tool;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new pictures while listening, and reports those whose path names a
 * screenshot and that were added after listening began.
 */
public class MyScreenShotListenManager {
    /**
     * Matched as substrings of the lower-cased path, so a keyword anywhere in a folder or file
     * name counts; the last keyword has no letter case, so lower-casing leaves it unchanged.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /**
     * Order matters: the handler reads the path at index 0 and the added time at index 1.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context mContext;
    /**
     * Observer callbacks arrive through this main-looper handler, so the query and the listener
     * call both run on the main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    /**
     * Wall-clock millis when listening began; pictures added earlier, less one second of slack,
     * are ignored.
     */
    private long mStartListenTime;
    private String mLastPath;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;

    private MyScreenShotListenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static MyScreenShotListenManager newInstance(Context context) {
        return new MyScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // When already listening, a second start neither registers the observers again nor moves
        // the start time.
        if (mExternalObserver != null) {
            return;
        }
        mStartListenTime = System.currentTimeMillis();
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
    }

    /** Reads the newest picture of the store and reports it when it is a new screenshot. */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorted newest first, so moveToFirst lands on the most recently added picture, and no
            // older row is looked at.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, so it is scaled to millis to compare with the start time.
            long dateAddedMillis = cursor.getLong(1) * 1000;
            // The slack covers the dropped fraction of a second: listening from 10,000,500 ms, a
            // picture stamped 10,000 s becomes 10,000,000 ms, which is not below 9,999,500, so it
            // passes.
            if (path == null || dateAddedMillis < mStartListenTime - 1000 || path.equals(mLastPath)) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // Set only on a match and before the callback, so repeated change notices for
                    // the same file report it once.
                    mLastPath = path;
                    if (mListener != null) {
                        mListener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // A failing query or cursor read is printed and dropped, and the finally block still
            // closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaObserver(Uri contentUri) {
            super(mUiHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
