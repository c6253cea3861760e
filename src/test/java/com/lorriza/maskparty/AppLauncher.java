package com.lorriza.maskparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's body (not in the test suite: RunApp runs it with JUnitCore). Starts the stand-in server,
 * boots the app under Robolectric from the launcher (or the activity named by -Dapp.activity), follows the screens
 * it opens until they settle, prints the activity reached and its visible text, and saves a PNG screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        PrintStream out = System.out;
        out.println("Stand-in server: " + AppDriver.server().getBaseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("app.activity", "");
        if (!name.isEmpty()) {
            launch = new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        }
        out.println("Application: " + context.getClass().getName());
        out.println("Started: " + launch.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = AppDriver.follow(type, launch, 3000, 30000);
        out.println("Activity reached: " + activity.getClass().getName());
        out.println("Visible text:");
        for (String text : AppDriver.visibleText(activity)) {
            out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        File png = new File(System.getProperty("app.screenshot", "target/screenshots/launcher.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("Screenshot: " + png.getAbsolutePath());
    }
}
