package com.lorriza.maskparty.hx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMCallSession;
import com.hyphenate.chat.EMClient;
import com.lorriza.maskparty.hx.call.VoiceCallActivity;
import com.lorriza.maskparty.util.myutils.LogUtils;

/**
 * Receives the chat kit's incoming-call broadcast (registered by DemoHelper and by MainActivity) and
 * opens the voice call screen for the caller ("from"), once per call.
 */
public class CallReceiver extends BroadcastReceiver {

    /** The call last opened: DemoHelper's and MainActivity's receivers both hear each ring. */
    private static EMCallSession opened;

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        LogUtils.logd("来电：" + from + " " + intent.getStringExtra("type"));
        EMCallSession call = EMClient.getInstance().callManager().getCurrentCallSession();
        if (call == null || call == opened) {
            return;
        }
        opened = call;
        if ("voice".equals(intent.getStringExtra("type"))) {
            context.startActivity(new Intent(context, VoiceCallActivity.class)
                    .putExtra("username", from)
                    .putExtra("isComingCall", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
