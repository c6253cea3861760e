package com.lorriza.maskparty.util.etoast.etoast2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorriza.maskparty.appconfig.MyAppliaction;

/**
 * Short toasts over the application context, from any thread; a new toast replaces the one shown.
 */
public class EToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void show(final String message) {
        showWith(MyAppliaction.getAppContext(), message);
    }

    /** The toast after a gift was sent successfully during a call (guess: "gift sent"). */
    public static void showToastFree(Application application) {
        showWith(application, "赠送成功");
    }

    private static void showWith(final Context context, final String message) {
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(context.getApplicationContext(), "" + message, Toast.LENGTH_SHORT);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
