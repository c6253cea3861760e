/*
 * Subclasses run a call by sending the numbered messages to handler, which performs each action on
 * the main thread through the chat kit's call manager and closes the screen if the call manager
 * throws. Ringing comes from ringtone or a looped SoundPool stream, and stopRinging silences both
 * before answering, rejecting, hanging up and on destroy. When a call ends, callingState and
 * callDruationText decide the text that saveCallRecord stores in the local conversation. onDestroy
 * releases the sound, the state listener, pending messages and the audio mode, and ends every
 * stream wrapped with bindToLife.
 */
package com.lorriza.maskparty.hx.call;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.lorriza.maskparty.util.myutils.LogUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the call screen: the call actions (handler messages 1 dial, 2 answer, 3 reject, 4 hang
 * up; timeoutHangup hangs up), the ring sounds and speaker, the call record saved into the
 * conversation when the call ends, and bindToLife for the screen's requests.
 */
public class CallActivity extends AppCompatActivity {

    /**
     * These are the handler's msg.what codes; an unknown code falls through the switch and does
     * nothing.
     */
    protected static final int MSG_CALL_MAKE_VOICE = 1;
    protected static final int MSG_CALL_ANSWER = 2;
    protected static final int MSG_CALL_REJECT = 3;
    protected static final int MSG_CALL_END = 4;

    /**
     * saveCallRecord maps each state to the record's text; CANCELLED, the starting value, takes
     * the default branch.
     */
    enum CallingState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME,
        SERVICE_ARREARAGES, SERVICE_NOT_ENABLE
    }

    protected String username;
    protected boolean isInComingCall;
    protected boolean isRefused = false;
    protected boolean isAnswered = false;
    protected String callDruationText;
    protected String msgid;
    /** 0 voice, 1 video. */
    protected int callType = 0;
    protected CallingState callingState = CallingState.CANCELLED;
    protected EMCallStateChangeListener callStateListener;
    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    protected int outgoing;
    /**
     * A value of -1 means no ring-back stream has been started, so stopRinging leaves the
     * SoundPool alone.
     */
    protected int streamID = -1;
    /**
     * It emits once, in onDestroy; as a BehaviorSubject it replays that value, so a stream bound
     * after destroy ends at once.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    /**
     * All actions run on the main looper, so the call manager is used from one thread, and
     * onDestroy can drop queued ones.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_CALL_MAKE_VOICE:
                        EMClient.getInstance().callManager().makeVoiceCall(username);
                        break;
                    case MSG_CALL_ANSWER:
                        stopRinging();
                        // isAnswered is set before answerCall, so it is already true if answerCall
                        // throws and the screen closes.
                        isAnswered = true;
                        EMClient.getInstance().callManager().answerCall();
                        break;
                    case MSG_CALL_REJECT:
                        stopRinging();
                        EMClient.getInstance().callManager().rejectCall();
                        break;
                    case MSG_CALL_END:
                        stopRinging();
                        EMClient.getInstance().callManager().endCall();
                        break;
                }
            } catch (HyphenateException e) {
                // No call to end here, so no DISCONNECTED will close the screen.
                LogUtils.logd("通话失败：" + e.getMessage());
                // The "" prefix keeps the toast text a string even when the exception has no
                // message.
                Toast.makeText(CallActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    /** Hangs up a call nobody answered. */
    protected Runnable timeoutHangup = new Runnable() {
        @Override
        public void run() {
            // Hanging up goes through the handler, so a timed-out call stops ringing and ends like
            // a manual hang-up.
            handler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    /** Ends the request when this screen is destroyed. */
    public <T> Observable.Transformer<T, T> bindToLife() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // Example: a request wrapped with compose(bindToLife()) is unsubscribed when
                // destroyed emits, so its result never reaches a finished screen.
                return source.takeUntil(destroyed);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // This comes first, so pending requests stop before the sound and call listener are
        // released.
        destroyed.onNext(true);
        stopRinging();
        if (soundPool != null) {
            soundPool.release();
        }
        if (callStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        }
        // The null token removes every queued message and posted Runnable, including a
        // timeoutHangup still waiting.
        handler.removeCallbacksAndMessages(null);
        // These lines return the audio mode and microphone to normal, since the call changed them
        // for the whole device.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        super.onDestroy();
    }

    /** Plays the ring-back tone (looped) on the speaker; returns its stream id. */
    protected int playMakeCallSounds() {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        // The arguments are left and right volume 0.3, priority 1, loop -1 (endless) and rate 1.
        // soundPool and outgoing must already be set by the subclass, and the result goes into
        // streamID so stopRinging can stop it.
        return soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1);
    }

    protected void openSpeakerOn() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    protected void closeSpeakerOn() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }

    private void stopRinging() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // The stream id is checked, not the ringtone, because the ring-back tone plays through the
        // SoundPool.
        if (soundPool != null && streamID != -1) {
            soundPool.stop(streamID);
        }
    }

    /** Saves how the call went as a message in the conversation with the peer (not sent). */
    protected void saveCallRecord() {
        String content;
        // Example: an outgoing call whose peer declines ends with BEREFUSED, so the record reads
        // "对方已拒绝". Only NORMAL uses callDruationText.
        switch (callingState) {
            case NORMAL:
                content = "通话时长 " + callDruationText;
                break;
            case REFUSED:
                content = "已拒绝";
                break;
            case BEREFUSED:
                content = "对方已拒绝";
                break;
            case OFFLINE:
                content = "对方不在线";
                break;
            case BUSY:
                content = "对方正在通话中";
                break;
            case NO_RESPONSE:
                content = "对方未接听";
                break;
            case UNANSWERED:
                content = "未接听";
                break;
            case VERSION_NOT_SAME:
                content = "通话版本不一致";
                break;
            case SERVICE_ARREARAGES:
            case SERVICE_NOT_ENABLE:
                content = "通话服务不可用";
                break;
            default:
                content = "已取消";
                break;
        }
        EMMessage message;
        // An incoming call is stored as a read message from the peer; an outgoing one is stored as
        // a message sent to the peer.
        if (isInComingCall) {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(username);
            message.setUnread(false);
        } else {
            message = EMMessage.createTxtSendMessage(content, username);
        }
        message.addBody(new EMTextMessageBody(content));
        // The attribute key marks the message as a call record; EaseChatVoiceCallPresenter reads
        // "is_video_call" to pick its label.
        message.setAttribute(callType == 0 ? "is_voice_call" : "is_video_call", true);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(System.currentTimeMillis());
        // saveMessage stores the message only in the local conversation, so the peer receives
        // nothing.
        EMClient.getInstance().chatManager().saveMessage(message);
    }
}
