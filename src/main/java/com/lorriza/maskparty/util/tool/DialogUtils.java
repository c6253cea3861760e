package com.lorriza.maskparty.util.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lorriza.maskparty.ui.mine.ContificationActivity;
import com.lorriza.maskparty.ui.mine.VipCenterActivity;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.view.dialog.PromptDialog;

/**
 * Shared dialogs.
 */
public class DialogUtils {

    /**
     * The prompt for a 207 reply (posting or commenting not unlocked yet). A woman (User_Sex30 "0")
     * sees certText and is sent to certification, anyone else sees vipText and is sent to the VIP
     * centre.
     */
    public static void pinglunErrDialog(final Activity activity, FragmentManager fragmentManager, String certText, String vipText) {
        final boolean woman = "0".equals("" + SharedPrefsUtils.getValue("User_Sex30"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        bundle.putString("contentVal", "" + (woman ? certText : vipText));
        bundle.putString("bottomVal", woman ? "去认证" : "成为会员");
        PromptDialog dialog = (PromptDialog) PromptDialog.newInstance(PromptDialog.class, bundle);
        dialog.show(fragmentManager, PromptDialog.class.getName());
        dialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                activity.startActivity(new Intent(activity, woman ? ContificationActivity.class : VipCenterActivity.class));
            }
        });
    }
}
