package com.lorriza.maskparty.appconfig;

import android.app.Application;
import android.content.Context;

import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.ui.ad.TTAdManagerHolder;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

/**
 * The application: keeps the app context for code without one, opens the preferences store
 * that every screen reads through SharedPrefsUtils, and starts the chat kit and the ad SDK.
 */
public class MyAppliaction extends Application {

    public static Context mContext;

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        new SharedPrefsUtils(mContext);
        DemoHelper.getInstance().init(this);
        TTAdManagerHolder.init(this);
    }
}
