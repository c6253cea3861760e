// Stand-in for XUpdate. newBuild(ctx).updateUrl(url).updateParser(parser).update() fetches the URL
// (HTTP GET) on a background thread, hands the body to the app's parser and, when the parsed entity
// says there is a newer version, shows a dialog offering it. Accepting opens the download URL with
// ACTION_VIEW; no APK is downloaded or installed by the stand-in.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XUpdate {
    private static final String TAG = "XUpdate";
    private static final XUpdate INSTANCE = new XUpdate();

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Nothing to set up in the stand-in. */
    public void init(Application application) {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.updateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        /**
         * The request here is a plain HttpURLConnection GET built into this stub, whereas XUpdate
         * itself sends the check through the IUpdateHttpService that the app registers at setup.
         */
        public void update() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String body = fetch(updateUrl);
                        if (parser.isAsyncParser()) {
                            parser.parseJson(body, new IUpdateParseCallback() {
                                @Override
                                public void onParseResult(UpdateEntity entity) {
                                    offer(entity);
                                }
                            });
                        } else {
                            offer(parser.parseJson(body));
                        }
                    } catch (Exception e) {
                        // Any failure to fetch or parse is only logged in this stub, unlike
                        // XUpdate, which reports update errors to its update-failure listener.
                        Log.w(TAG, "update check failed: " + e);
                    }
                }
            }, "XUpdate").start();
        }

        private static String fetch(String url) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        }

        private void offer(final UpdateEntity entity) {
            if (entity == null || !entity.isHasUpdate()) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    // This stub uses a plain system AlertDialog, unlike XUpdate, whose own update
                    // prompt also downloads the package and shows its progress.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                            .setTitle("发现新版本 " + (entity.getVersionName() == null ? "" : entity.getVersionName()))
                            .setMessage(entity.getUpdateContent())
                            .setCancelable(!entity.isForce())
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    try {
                                        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                                        if (!(context instanceof Activity)) {
                                            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        context.startActivity(view);
                                    } catch (ActivityNotFoundException e) {
                                        Log.w(TAG, "no app to open " + entity.getDownloadUrl());
                                    }
                                }
                            });
                    if (!entity.isForce()) {
                        dialog.setNegativeButton("以后再说", null);
                    }
                    dialog.show();
                }
            });
        }
    }
}
