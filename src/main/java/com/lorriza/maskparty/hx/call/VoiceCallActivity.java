/*
 * Runs one voice call screen, outgoing or incoming, and lets the user send gifts and buy coins
 * without leaving the call. onCreate wires the views, starts dialing or ringing, arms a 50-second
 * timeout and registers an SDK call-state listener whose callbacks drive the UI. ACCEPTED starts
 * the timer and a monitor thread, and DISCONNECTED picks a closing state and finishes 200 ms
 * later. Meanwhile, network requests load the balance, gift list, charge list, H5 pay address and
 * the peer's profile into fields that the gift and charge dialogs read later. Payments go through
 * an embedded pay page with Alipay URL interception, the WeChat SDK through PayUtils, or the
 * Alipay SDK feeding mHandler, and each reported success refreshes the balance.
 */
package com.lorriza.maskparty.hx.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMCallSession;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.AlipayEntity;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.LiWuDesBean;
import com.lorriza.maskparty.entity.LiWuListBean;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.StoreBillEntity;
import com.lorriza.maskparty.entity.UserInfoByPhoneEntity;
import com.lorriza.maskparty.entity.WalletAccountEntity;
import com.lorriza.maskparty.entity.WxPlayEntity;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.hx.db.UserDao;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.GlideUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.lorriza.maskparty.view.dialog.VoiceCallDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One onClick switch handles the answer, refuse, hang-up, gift, mute and speaker buttons. Fields
 * such as handler, audioManager, username, isInComingCall, callingState and soundPool are not
 * declared here and come from CallActivity.
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener{

	/**
	 * The same id creates the IWXAPI and registers the app with WeChat. The PayReq sent later
	 * carries the appId returned by the server, not this constant.
	 */
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	
	private Button refuseBtn;
	private Button answerBtn;
	private Button hangupBtn;
	private ImageView muteImage;
	private ImageView handsFreeImage;
	/**
	 * Shared by the mute button and phoneStateCallback, so a voice resume after a phone-state
	 * change never undoes a mute the user chose.
	 */
	private boolean isMuteState;
	/**
	 * Read when the call is ACCEPTED: if the user already switched to the speaker, it stays on;
	 * otherwise closeSpeakerOn runs.
	 */
	private boolean isHandsfreeState;
	private TextView callStateTextView;
	private TextView nickTextView;
	private Chronometer chronometer;
	private LinearLayout voiceContronlLayout;
	private LinearLayout comingBtnContainer;
	private TextView netwrokStatusVeiw;
	/**
	 * Set only by the hang-up button. DISCONNECTED checks it so an answered call ended from this
	 * side keeps the "hanging up" text instead of showing that the other side hung up.
	 */
	private boolean endCallTriggerByMe = false;
	private ImageView imgs;
    /**
     * The gift button and its companion view stay hidden until the call is accepted or answered
     * locally.
     */
    private Button hangupBtnLiWu;
    private View hangupBtnView;
    private IWXAPI api;
    private WechatUtils wechat;
	private AgentWeb myAgentWeb;
	private LinearLayout chongzhi_web_layout;
    /**
     * Server id of the call peer, used as the gift recipient. It is filled by getMyHxUserList, or
     * lazily from the cached contact when a gift is sent.
     */
    private String myUsId;
    /**
     * Loading dialog for the embedded pay page. It is replaced on each page start and dismissed on
     * page finish.
     */
    private MyDialogLoading mydialog;
    /**
     * Holds this activity for bindToLife and as the dialog context of its requests.
     */
    private PayUtils payutils;

	/**
	 * state 0 resumes voice only when not muted, and state 2 pauses voice only when not muted. The
	 * callback is registered after ACCEPTED and removed when the screen closes.
	 */
	PhoneStateManager.PhoneStateCallback phoneStateCallback = new PhoneStateManager.PhoneStateCallback() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Checking isMuteState before resuming keeps a user's mute in force when the phone
			// state returns to 0.
			if (state == 0) {
				if (!isMuteState) {
					try {
						EMClient.getInstance().callManager().resumeVoiceTransfer();
					} catch (HyphenateException e) {
						e.printStackTrace();
					}
				}
			} else if (state == 2 && !isMuteState) {
				try {
					EMClient.getInstance().callManager().pauseVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance is closed at once instead of rebuilt. It returns before
		// setContentView, so none of the call setup below runs twice.
		if (savedInstanceState != null) {
			LogUtils.logd("关闭了");
			finish();
			return;
		}
		setContentView(R.layout.em_activity_voice_call);
		ImmersionBar.with(this).statusBarDarkFont(true).init();
		// The activity is passed twice: as the lifecycle owner for bindToLife and as the Context
		// for the request dialogs.
		payutils=new PayUtils(VoiceCallActivity.this,this);

		// The api object is later passed to PayUtils.getWxBill and is checked with
		// isWXAppInstalled before any WeChat payment starts.
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		// 将该app注册到微信
		api.registerApp(WX_APP_ID);
		wechat = WechatUtils.getInstance();

		// The balance and the charge list are requested up front so the gift and charge dialogs
		// usually have data by the time the user opens them. Both requests run without a blocking
		// dialog.
		getChatFgBlannce();
		getChargeList();
		// Stays true for the whole life of this screen and is cleared only in onDestroy.
		DemoHelper.getInstance().isVoiceCalling = true;
		callType = 0;
		 imgs = (ImageView) findViewById(R.id.swing_card);
        chongzhi_web_layout = (LinearLayout) findViewById(R.id.chongzhi_web_layout);
		comingBtnContainer = (LinearLayout) findViewById(R.id.ll_coming_call);
		refuseBtn = (Button) findViewById(R.id.btn_refuse_call);
		answerBtn = (Button) findViewById(R.id.btn_answer_call);
		hangupBtn = (Button) findViewById(R.id.btn_hangup_call);
		hangupBtnLiWu = (Button) findViewById(R.id.btn_hangup_call_gift);
        hangupBtnView = findViewById(R.id.btn_hangup_call_gift22);
		muteImage = (ImageView) findViewById(R.id.iv_mute);
		handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		callStateTextView = (TextView) findViewById(R.id.tv_call_state);
		nickTextView = (TextView) findViewById(R.id.tv_nick);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		voiceContronlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
		netwrokStatusVeiw = (TextView) findViewById(R.id.tv_network_status);

		// 获取礼物列表信息
        getCallLiWuInfo();
        getH5WebUrl();
		refuseBtn.setOnClickListener(this);
		answerBtn.setOnClickListener(this);
        hangupBtn.setOnClickListener(this);
        hangupBtnLiWu.setOnClickListener(this);
        muteImage.setOnClickListener(this);
        handsFreeImage.setOnClickListener(this);

		// Lets an incoming call show over the lock screen, wake the display and keep it on for the
		// whole call.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The listener stays registered until the delayed close step of DISCONNECTED removes it.
		addCallStateListener();
		// A fresh random id for every call screen, held in the inherited msgid field.
		msgid = UUID.randomUUID().toString();
		username = getIntent().getStringExtra("username");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", false);

		// The cached contact gives an avatar and nickname at once. getMyHxUserList later
		// overwrites both with the server's values if its request succeeds.
		EaseUser userInfo = DemoHelper.getInstance().getUserInfo(username);
		if (userInfo != null) {
			GlideUtils.loadCricleByUrl(this, imgs, userInfo.getAvatar() + "", 8, R.drawable.em_default_avatar);
			if (!TextUtils.isEmpty(userInfo.getNickname() + "")) {
				nickTextView.setText(userInfo.getNickname() + "");
			}
		}
		// Sends the stored own user name and the peer as a friend pair. The result is only logged
		// and errors are ignored, so the call goes on either way.
		addUserFrend(username);
		getMyHxUserList(username);
		// An outgoing call hides the answer and refuse row and shows hang-up. An incoming call
		// instead hides the voice controls until the user answers.
		if (!isInComingCall) {// outgoing call
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			outgoing = soundPool.load(this, R.raw.em_outgoing, 1);
			comingBtnContainer.setVisibility(View.INVISIBLE);
			hangupBtn.setVisibility(View.VISIBLE);
			st1 = getResources().getString(R.string.Are_connected_to_each_other);
			callStateTextView.setText(st1);
			// Hands step 1 to the inherited handler; the answer, refuse and hang-up buttons use
			// messages 2, 3 and 4 on the same handler.
			handler.sendEmptyMessage(1);
			// SoundPool.load is asynchronous, so playing at once could find the sample not yet
			// loaded. The 300 ms delay gives the load time to finish, and the returned streamID is
			// kept for soundPool.stop on ACCEPTED.
			handler.postDelayed(new Runnable() {
				public void run() {
					streamID = playMakeCallSounds();
				}
			}, 300);
		} else {
			voiceContronlLayout.setVisibility(View.INVISIBLE);
			Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			// The ringtone goes to the speaker. Answering calls closeSpeakerOn to switch back to
			// the earpiece.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, ringUri);
			ringtone.play();
		}

		// Removing first means only one timeout is ever pending. 50 * 1000 gives 50000 ms, and
		// both ACCEPTED and DISCONNECTED cancel it.
		handler.removeCallbacks(timeoutHangup);
		handler.postDelayed(timeoutHangup, 50 * 1000);
	}

	private void addUserFrend(String username) {
		TreeMap<String, String> params = new TreeMap<>();
		// The TreeMap keeps the keys sorted. Here the own name comes from shared preferences and
		// friendname is the call peer.
		params.put("username", ""+SharedPrefsUtils.getValue("hx_user_name30"));
		params.put("friendname", ""+ username);
		LogUtils.logd("添加环信好友："+params);
		RxManager mRxmanager = new RxManager();
		mRxmanager
				.add(Api
						.getDefault(1)
						.requestAddUser(Api.getCacheControl(), ""+ SharedPrefsUtils.getValue("User_Token30"), params)
						.compose(RxSchedulers.<BaseRespose> io_main())
						.subscribe(new MyRxSubscriber<BaseRespose>(this,"", false) {

							@Override
							protected void _onNext(BaseRespose respose) {
                                LogUtils.logd("添加环信好友结果："+respose.getMessage());
							}

							@Override
							protected void _onError(String message) {

							}
						}));

	}


	/**
	 * Set only on the outgoing path. For an incoming call it stays null, and setText(null) in
	 * CONNECTING shows empty text.
	 */
	String st1;

	/**
	 * Each branch that touches views wraps the change in runOnUiThread, because the SDK may call
	 * the listener off the main thread. The listener is stored in the inherited callStateListener
	 * field so removeCallStateListener can remove the same instance.
	 */
	void addCallStateListener() {
		callStateListener = new EMCallStateChangeListener() {

			@Override
			public void onCallStateChanged(CallState callState, final CallError error) {
				EMLog.d("EMCallManager", "onCallStateChanged:" + callState);
				switch (callState) {
				case CONNECTING: // 正在连接对方
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callStateTextView.setText(st1);
						}
					});
					break;
				case CONNECTED: // 双方已经建立连接
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String st3 = getResources().getString(R.string.have_connected_with);
							callStateTextView.setText(st3);
						}
					});
					break;

				case ACCEPTED: // 电话接通成功
					// Cancelled before any UI work so the 50-second timeout cannot hang up a call
					// that has just connected.
					handler.removeCallbacks(timeoutHangup);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Stops the outgoing tone. For an incoming call soundPool is null and
							// this is skipped; any exception from stop is swallowed so the rest of
							// the setup still runs.
							try {
								if (soundPool != null)
									soundPool.stop(streamID);
							} catch (Exception e) {
							}
							if (!isHandsfreeState)
								closeSpeakerOn();

							((TextView) findViewById(R.id.tv_is_p2p)).setText(EMClient.getInstance().callManager().isDirectCall() ? R.string.direct_call
									: R.string.relay_call);
							chronometer.setVisibility(View.VISIBLE);
                            hangupBtnLiWu.setVisibility(View.VISIBLE);
                            hangupBtnView.setVisibility(View.VISIBLE);
							// Resetting the base to elapsedRealtime makes the timer count from
							// acceptance, not from when the screen opened.
							chronometer.setBase(SystemClock.elapsedRealtime());
							// 开始计时
							chronometer.start();
							String s4 = getResources().getString(R.string.In_the_call);
							callStateTextView.setText(s4);
							// NORMAL marks the call as connected. The DISCONNECTED fallback for
							// outgoing calls uses this to choose "hang up" over "cancelled".
							callingState = CallingState.NORMAL;
							// startMonitor sets the tv_is_p2p label a second time, adding the
							// record flag and id to the direct or relay text set just above.
							startMonitor();
							// The phone-state callback is added only once the call is live, and it
							// is removed again in the delayed close step.
							PhoneStateManager.get(VoiceCallActivity.this).addStateCallback(phoneStateCallback);
						}
					});

					break;
				case NETWORK_UNSTABLE:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							netwrokStatusVeiw.setVisibility(View.VISIBLE);
							// ERROR_NO_DATA gets its own text; every other error reported with
							// NETWORK_UNSTABLE shows the generic unstable message.
							if (error == CallError.ERROR_NO_DATA) {
								netwrokStatusVeiw.setText(R.string.no_call_data);
							} else {
								netwrokStatusVeiw.setText(R.string.network_unstable);
							}
						}
					});
					break;
				case NETWORK_NORMAL:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							netwrokStatusVeiw.setVisibility(View.INVISIBLE);
						}
					});
					break;
				// VOICE_PAUSE and VOICE_RESUME are only logged; their posted runnables change
				// nothing.
				case VOICE_PAUSE:
					LogUtils.logd("电话PAUSE");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
					break;
				case VOICE_RESUME:
					LogUtils.logd("电话RESUME");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
					break;
				case DISCONNECTED: // 电话断了
					LogUtils.logd("电话断了");
					// Also removed here in case the call ends before it is accepted, so the
					// timeout cannot fire on a closing screen.
					handler.removeCallbacks(timeoutHangup);
					final CallError fError = error;
					runOnUiThread(new Runnable() {
						// Waits 200 ms, then on the UI thread removes both listeners, saves the
						// call record, starts an 800 ms fade on the root layout and calls finish.
						private void postDelayedCloseMsg() {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											LogUtils.logd("CALL DISCONNETED  关闭");
											// Listener removal comes before finish so no further
											// SDK or phone-state callback reaches a finished
											// activity.
											removeCallStateListener();
											PhoneStateManager.get(VoiceCallActivity.this).removeStateCallback(phoneStateCallback);

											saveCallRecord();
											Animation animation = new AlphaAnimation(1.0f, 0.0f);
											animation.setDuration(800);
											findViewById(R.id.root_layout).startAnimation(animation);
											finish();
										}
									});

								}

							}, 200);
						}

						@Override
						public void run() {
							// Stopping first freezes the text, so callDruationText holds the final
							// elapsed time, for example "01:25" after an 85-second call.
							chronometer.stop();
							callDruationText = chronometer.getText().toString();
							String s1 = getResources().getString(R.string.Refused);
							String s2 = getResources().getString(R.string.The_other_party_refused_to_accept);
							String s3 = getResources().getString(R.string.Connection_failure);
							String s4 = getResources().getString(R.string.The_other_party_is_not_online);
							String s5 = getResources().getString(R.string.The_other_is_on_the_phone_please);
							String s6 = getResources().getString(R.string.The_other_party_did_not_answer_new);
							String st7 = getResources().getString(R.string.hang_up);
							String s7 = getResources().getString(R.string.The_other_is_hang_up);
							String s8 = getResources().getString(R.string.did_not_answer);
							String s9 = getResources().getString(R.string.Has_been_cancelled);
							String s10 = getResources().getString(R.string.hang_up);
							
							// Known SDK errors are checked first and each sets its own state and
							// text. Only when none of them matches do the local flags decide.
							if (fError == CallError.REJECTED) {
								callingState = CallingState.BEREFUSED;
								callStateTextView.setText(s2);
							} else if (fError == CallError.ERROR_TRANSPORT) {
								callStateTextView.setText(s3);
							} else if (fError == CallError.ERROR_UNAVAILABLE) {
								callingState = CallingState.OFFLINE;
								callStateTextView.setText(s4);
								// Offline and busy callers also get a toast on top of the state
								// text.
								EToastUtils.show("对方不在线，请稍后再拨…");
							} else if (fError == CallError.ERROR_BUSY) {
								callingState = CallingState.BUSY;
								callStateTextView.setText(s5);
								EToastUtils.show("对方正在通话中，请稍后再拨…");
							} else if (fError == CallError.ERROR_NORESPONSE) {
								callingState = CallingState.NO_RESPONSE;
								callStateTextView.setText(s6);
							}else if (fError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED || fError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
								callingState = CallingState.VERSION_NOT_SAME;
								callStateTextView.setText(R.string.call_version_inconsistent);
							} else if (fError == CallError.ERROR_SERVICE_NOT_ENABLE) {
								callingState = CallingState.SERVICE_NOT_ENABLE;
								callStateTextView.setText("service not enable");
							} else if (fError == CallError.ERROR_SERVICE_ARREARAGES) {
								callingState = CallingState.SERVICE_ARREARAGES;
								callStateTextView.setText("service arrearages");
							} else if (fError == CallError.ERROR_SERVICE_FORBIDDEN) {
								callingState = CallingState.SERVICE_NOT_ENABLE;
								callStateTextView.setText("service forbidden");
							} else {
								// Fallback order: refused locally first, then answered, then never
								// answered. For example, an answered call the peer ends shows s7,
								// while one this side ends keeps the "hanging up" text because
								// endCallTriggerByMe is true.
								if (isRefused) {
									callingState = CallingState.REFUSED;
									callStateTextView.setText(s1);
								} else if (isAnswered) {
									callingState = CallingState.NORMAL;
									if (!endCallTriggerByMe) {
										callStateTextView.setText(s7);
									}
								} else {
									// An incoming call that was neither answered nor refused
									// counts as UNANSWERED.
									if (isInComingCall) {
										callingState = CallingState.UNANSWERED;
										callStateTextView.setText(s8);
									} else {
										// For an outgoing call, callingState is NORMAL only if
										// ACCEPTED ran. Otherwise the call is recorded as
										// CANCELLED with s9.
										if (callingState != CallingState.NORMAL) {
											callingState = CallingState.CANCELLED;
											callStateTextView.setText(s9);
										} else {
											callStateTextView.setText(s10);
										}
									}
								}
							}
							// Every branch reaches the delayed close, so the screen always
							// finishes after a disconnect.
							postDelayedCloseMsg();
						}
					});

					break;

				default:
					break;
				}

			}
		};
		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
	}

	void removeCallStateListener() {
		EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
	}

	@Override
	public void onClick(View view) {
		// The answer, refuse and hang-up buttons disable themselves before sending their message
		// to the inherited handler, so repeated taps cannot queue the same step twice.
		switch (view.getId()) {
		    case R.id.btn_answer_call:
			    answerBtn.setEnabled(false);
			    // Switches from the speaker used for ringing to the earpiece before the call
			    // connects.
			    closeSpeakerOn();
			    callStateTextView.setText("正在接听...");
			    comingBtnContainer.setVisibility(View.INVISIBLE);
			    hangupBtn.setVisibility(View.VISIBLE);

                hangupBtnLiWu.setVisibility(View.VISIBLE);
                hangupBtnView.setVisibility(View.VISIBLE);

			    voiceContronlLayout.setVisibility(View.VISIBLE);
			    handler.sendEmptyMessage(2);
			    break;
		    case R.id.btn_refuse_call:
			    // isRefused is set before message 3 so that DISCONNECTED picks REFUSED and the
			    // "Refused" text.
			    isRefused = true;
			    refuseBtn.setEnabled(false);
			    handler.sendEmptyMessage(3);
			    break;
            case R.id.btn_hangup_call_gift:
                // If the gift list has not arrived yet, the tap only retries the request and the
                // user must tap again once it has loaded.
                if (liWuData != null) {
                    getGift();
                } else {
                    getCallLiWuInfo();
                }
                break;
			case R.id.btn_hangup_call:
				hangupBtn.setEnabled(false);
				chronometer.stop();
				// Marks the hang-up as local before message 4, so the DISCONNECTED handler leaves
				// the hanging-up text in place.
				endCallTriggerByMe = true;
				callStateTextView.setText(getResources().getString(R.string.hanging_up));
				handler.sendEmptyMessage(4);
				break;
            case R.id.iv_mute:

			// Each tap flips the icon, the SDK voice transfer and isMuteState together. A
			// HyphenateException is only printed and the state is flipped anyway.
			if (isMuteState) {
				// 切换到非静音状态
				muteImage.setImageResource(R.drawable.em_icon_mute_normal);
				try {
					EMClient.getInstance().callManager().resumeVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				isMuteState = false;
			} else {
				// 切换到静音状态
				muteImage.setImageResource(R.drawable.em_icon_mute_on);
				try {
					EMClient.getInstance().callManager().pauseVoiceTransfer();
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
				isMuteState = true;
			}

			break;
            case R.id.iv_handsfree:
			// Toggles between the earpiece and the speaker. isHandsfreeState also decides what
			// ACCEPTED does with the speaker.
			if (isHandsfreeState) {
				// 切换到电话模式
				handsFreeImage.setImageResource(R.drawable.em_icon_speaker_normal);
				closeSpeakerOn();
				isHandsfreeState = false;
			} else {
				// 切换到免提模式
				handsFreeImage.setImageResource(R.drawable.em_icon_speaker_on);
				openSpeakerOn();
				isHandsfreeState = true;
			}
			break;

		}
	}

    /**
     * The open gift dialog, held so its confirm handler can dismiss it before the charge dialog
     * opens.
     */
    private VoiceCallDialog cdialog;
    /**
     * Null until the gift list request returns code 200, and replaced on every later successful
     * fetch.
     */
    private List<LiWuListBean.DataBean> liWuData;
    /**
     * Passes the gift list and the current balance as a string into a new VoiceCallDialog. Its
     * send handler posts the gift, and its confirm handler switches to the charge flow.
     */
    private void getGift() {
        UmUtils.onEventClick("News_Reward_Click");
        Bundle args = new Bundle();
        args.putBoolean("dialog_back", true);
        args.putBoolean("dialog_cancelable_touch_out_side", true);
        args.putSerializable("liwuList", (Serializable) liWuData);
        args.putString("userBalance", ""+userBalance);
        cdialog = (VoiceCallDialog) VoiceCallDialog.newInstance(VoiceCallDialog.class, args);
        cdialog.show(getSupportFragmentManager(), VoiceCallDialog.class.getName());
        cdialog.setNoOnclickListener(new VoiceCallDialog.onNoOnclickListener() {
            @Override
            public void onNoClick(LiWuListBean.DataBean dataBean, TextView gold) {
                // The server id from getMyHxUserList is used if it has arrived; otherwise the id
                // of the cached contact for this username is used.
                if (TextUtils.isEmpty(myUsId)){
                    EaseUser userInfo = DemoHelper.getInstance().getUserInfo(username);
                    if (userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getUserId())) {
                            myUsId = userInfo.getUserId() + "";
                        }
                    }
                }
                // The dialog's gold TextView is passed along so liWuSend can update the shown
                // balance after a successful send.
                liWuSend(dataBean.getId() + "", myUsId + "", dataBean.getAmount(), gold);
            }
        });
        cdialog.setYesOnclickListener(new VoiceCallDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
				if (cdialog != null)
					cdialog.dismiss();
                // If the charge list has not loaded, the tap only refetches it and the charge
                // dialog does not open.
                if (dataList != null) {
                    addMoney();
                } else {
                    getChargeList();
                }
            }
        });
    }

	/**
	 * Written on the UI thread and polled by the CallMonitor thread; volatile makes the stop
	 * visible to that thread.
	 */
	private volatile boolean monitor = false;

	@Override
	protected void onDestroy() {
		// Clearing the flag and stopping the monitor let the CallMonitor thread leave its loop.
		DemoHelper.getInstance().isVoiceCalling = false;
		stopMonitor();
		if (myAgentWeb != null) {
			myAgentWeb.getWebLifeCycle().onDestroy();
		}
		super.onDestroy();
        // Drops any pending Alipay result, so mHandler does not show a toast or refresh the
        // balance after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back does not leave the call screen. It only snapshots the
		// chronometer text.
		callDruationText = chronometer.getText().toString();
	}

	/**
	 * Reads the current call session on the calling thread. startMonitor is called from the
	 * ACCEPTED runnable, when a session exists.
	 */
	void startMonitor() {
		monitor = true;
		final EMCallSession callSession = EMClient.getInstance().callManager().getCurrentCallSession();
		final boolean isRecord = callSession.isRecordOnServer();
		final String serverRecordId = callSession.getServerRecordId();
		EMLog.e("CallActivity", "server record: " + isRecord);
		if(isRecord){
			EMLog.e("CallActivity","server record id: " + serverRecordId);
		}
		// The thread posts one label update to the UI thread and then only sleeps, waking every
		// 1.5 s until stopMonitor clears the flag.
		new Thread(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String str1 = getApplicationContext().getString(
								EMClient.getInstance().callManager().isDirectCall() ? R.string.direct_call : R.string.relay_call);
						String str2 = str1 + " record? " + isRecord;
						String str3 = str2 + " id: " + serverRecordId;
						((TextView) findViewById(R.id.tv_is_p2p)).setText(str3);
					}
				});
				while (monitor) {
					try {
						// An interrupt is swallowed and the loop simply checks the flag again.
						Thread.sleep(1500);
					} catch (InterruptedException e) {
					}
				}

			}
		}, "CallMonitor").start();
	}

	void stopMonitor() {
		monitor = false;
	}


    /**
     * 获取礼物列表
     */
    private void getCallLiWuInfo() {
        // Sends an empty parameter map. Only a code 200 reply replaces liWuData, and failures
        // leave it as it was.
        TreeMap<String, String> params = new TreeMap<>();
        RxManager mRxmanager = new RxManager();
        mRxmanager
                .add(Api
                        .getDefault(1)
                        .requestLiwuList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                        .compose(RxSchedulers.<LiWuListBean> io_main())
                        .subscribe(new MyRxSubscriber<LiWuListBean>(getApplicationContext(), "加载中", false) {

                            @Override
                            protected void _onNext(LiWuListBean liWuListBean) {
                                if (liWuListBean != null) {
                                    if (liWuListBean.getCode() == 200) {
                                        //有数据
                                        liWuData = liWuListBean.getData();
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }

    /**
     * 赠送礼物
     */
    private void liWuSend(String packageId, String giftTo, int mNum, TextView gold) {
        // On code 200 the balance is reduced locally, not fetched again. For example, a balance of
        // 100 and a gift of 30 show 70 in the dialog and leave userBalance at 70.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("package_id", "" + packageId);
        params.put("gift_to", "" + giftTo);
        LogUtils.logd("送礼物88：" + params + "   金币：" + mNum);
        RxManager mRxmanager = new RxManager();
        mRxmanager
                .add(Api
                        .getDefault(1)
                        .requestLiWuSend(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                        .compose(RxSchedulers.<BaseRespose> io_main())
                        .subscribe(new MyRxSubscriber<BaseRespose>(getApplicationContext(), "赠送中", false) {

                            @Override
                            protected void _onNext(BaseRespose baseRespose) {
                                if (baseRespose != null && baseRespose.getCode() == 200) {
                                    gold.setText("" + (userBalance - mNum));
                                    userBalance = userBalance - mNum;
                                    EToastUtils.showToastFree(getApplication());
                                    UmUtils.onEventClick("News_Reward_Send");
                                } else {
                                    // Any other code shows the server's message as a toast.
                                    EToastUtils.show("" + baseRespose.getMessage());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }

    /**
     * 礼物详情
     */
    private void liWuDes(String giftId) {
        // Asks for one gift's details by id and toasts the server message whatever the code.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gift_id", "" + giftId);
        RxManager mRxmanager = new RxManager();
        mRxmanager
                .add(Api
                        .getDefault(1)
                        .requestLiWuDes(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                        .compose(RxSchedulers.<LiWuDesBean> io_main())
                        .subscribe(new MyRxSubscriber<LiWuDesBean>(getApplicationContext(), "赠送中", false) {

                            @Override
                            protected void _onNext(LiWuDesBean liWuListBean) {
                                if (liWuListBean != null && liWuListBean.getCode() == 200) {
                                    EToastUtils.show("" + liWuListBean.getMessage());
                                } else {
                                    EToastUtils.show("" + liWuListBean.getMessage());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }


    /**
     * Starts at 0 and is set by getChatFgBlannce. liWuSend also lowers it locally after each gift.
     */
    private int userBalance = 0;
    /**
     * Tells an unknown balance apart from a real balance of 0, so the charge dialog can show a
     * blank instead.
     */
    private boolean balanceLoaded = false;

    /**
     * 获取余额
     */
    private void getChatFgBlannce() {
        // Called at start and again after every successful Alipay or WeChat payment, so the
        // balance shown in later dialogs follows the server.
        TreeMap<String, String> params = new TreeMap<>();

        RxManager mRxmanager = new RxManager();
        mRxmanager
                .add(Api
                        .getDefault(1)
                        .requestGetWallAccount(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                        .compose(RxSchedulers.<WalletAccountEntity> io_main())
                        .subscribe(new MyRxSubscriber<WalletAccountEntity>(this, "", false) {

                            @Override
                            protected void _onNext(WalletAccountEntity walletAccountEntity) {
                                if (walletAccountEntity != null) {
                                    if (walletAccountEntity.getCode() == 200) {
                                        // Only a code 200 reply updates the balance; any other
                                        // reply leaves the earlier value and the flag unchanged.
                                        userBalance = walletAccountEntity.getData().getBalance();
                                        balanceLoaded = true;
                                        LogUtils.logd("余额："+userBalance);
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                            }
                        }));
    }

	private void getMyHxUserList(String username) {
		// Looks up the peer by sending the call username as "mobile". On success it updates the
		// avatar, the nickname and myUsId, and caches the profile as a contact.
		TreeMap<String, String> params = new TreeMap<>();
		params.put("mobile", "" + username);
		LogUtils.logd("环信好友："+params);
		RxManager mRxmanager = new RxManager();
		mRxmanager
				.add(Api
						.getDefault(1)
						.requestUserInfoByPhone(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
						.compose(RxSchedulers.<UserInfoByPhoneEntity> io_main())
						.subscribe(new MyRxSubscriber<UserInfoByPhoneEntity>(this, "", false) {

							@Override
							protected void _onNext(UserInfoByPhoneEntity userInfoByPhoneEntity) {
								if (userInfoByPhoneEntity != null) {

									UserInfoByPhoneEntity.DataBean data = userInfoByPhoneEntity.getData();
									if (data != null) {

										// Once set here, the gift send handler uses this server id
										// instead of the cached contact.
										myUsId = data.getId() + "";
										GlideUtils.loadCricleByUrl(VoiceCallActivity.this, imgs, data.getAvatar() + "", 8, R.drawable.em_default_avatar);
										if (!TextUtils.isEmpty(data.getUsername())) {
											nickTextView.setText(data.getUsername() + "");
										}


										// 需要将查询得到的当前用户的用户信息存起来
										String s = data.getId() + "";
										// The contact is keyed by the server id, not by the call
										// username. An empty server username is stored as a single
										// space.
										EaseUser easeUser = new EaseUser(s);
										easeUser.setAvatar(data.getAvatar() + "");
										easeUser.setSex(data.getGender() + "");
										easeUser.setUserId(data.getId() + "");
										if (!TextUtils.isEmpty(data.getUsername())) {
											easeUser.setNickname(data.getUsername() + "");
										} else {
											easeUser.setNickname(" ");
										}
										// Stored both in the in-memory contact list and through
										// UserDao in the database.
										DemoHelper.getInstance().getContactList().put(s, easeUser);
										UserDao dao = new UserDao(MyAppliaction.mContext);
										List<EaseUser> mcontactss = new ArrayList<EaseUser>();
										mcontactss.add(easeUser);
										dao.saveContactList(mcontactss);
									}

								}
							}

							@Override
							protected void _onError(String message) {
							}
						}));
	}

	/**
	 * An ArrayList because it is passed with putSerializable into ChargeDialog. Null until the
	 * first successful fetch.
	 */
	private ArrayList<ChargeListEntity.DataBean> dataList;

	/**
	 * 获取充值列表
	 */
	private void getChargeList() {
		TreeMap<String, String> params = new TreeMap<>();
		RxManager mRxmanager = new RxManager();
		mRxmanager
				.add(Api
						.getDefault(1)
						.requestChargeList(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
						.compose(RxSchedulers.<ChargeListEntity> io_main())
						.subscribe(new MyRxSubscriber<ChargeListEntity>(this, "", false) {

							@Override
							protected void _onNext(ChargeListEntity chargeListEntity) {
								if (chargeListEntity != null) {
									if (chargeListEntity.getCode() == 200) {
										List<ChargeListEntity.DataBean> data = chargeListEntity.getData();
										if (data != null) {
											// A new list is built on each success, so a refetch
											// replaces the old entries instead of appending to
											// them.
											dataList = new ArrayList<>();
											for (int i = 0; i < data.size(); i++) {
												dataList.add(data.get(i));
											}
										}
									}
								}
							}

							@Override
							protected void _onError(String message) {
							}
						}));
	}

	/**
	 * 弹出充值框
	 */
	private void addMoney() {
		// Opens ChargeDialog. Choosing a package opens PayDialog with its price and package id,
		// and PayDialog's pay type then selects the H5 page (1) or WeChat (2). Other pay types do
		// nothing.
		Bundle args = new Bundle();
		// Blank until the balance has arrived, rather than a wrong 0.
		args.putString("userBalance", balanceLoaded ? "" + userBalance : "");
		args.putSerializable("dataList", dataList);
		args.putBoolean("dialog_back", true);
		args.putBoolean("dialog_cancelable_touch_out_side", true);
		final ChargeDialog chargeDialog = (ChargeDialog) ChargeDialog.newInstance(ChargeDialog.class, args);
		chargeDialog.show(getSupportFragmentManager(), ChargeDialog.class.getName());
		chargeDialog.setYesOnclickListener(new ChargeDialog.onYesOnclickListener() {
			@Override
			public void onYesClick(int payType, ChargeListEntity.DataBean dataBean) {
				// The charge dialog closes before PayDialog opens. PayDialog cannot be closed by
				// touching outside it.
				chargeDialog.dismiss();
				Bundle args = new Bundle();
				args.putString("mMoney", "" + dataBean.getPayment());
				args.putString("mTitle", "充值金币");
				args.putString("packId", "" + dataBean.getPackage_id());
				args.putBoolean("dialog_back", true);
				args.putBoolean("dialog_cancelable_touch_out_side", false);
				final PayDialog payDialog = (PayDialog) PayDialog.newInstance(PayDialog.class, args);
				payDialog.show(getSupportFragmentManager(), PayDialog.class.getName());
				payDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
					@Override
					public void onYesClick(int payType, String packId) {
						// Type 1 loads the H5 pay page in this screen's web layout. Type 2 first
						// checks that WeChat is installed and only then requests an order through
						// PayUtils.
						if (payType == 1) {
                            setUserNewZhiFu(packId);
						} else if (payType == 2) {
							// 微信支付
							if (!api.isWXAppInstalled()) {
								// 提醒用户没有安装微信
								EToastUtils.show("您手机尚未安装微信，请安装后重试");
							} else {
								payutils.getWxBill(api, packId);
							}
						}
					}
				});

			}
		});
	}

    // H5支付地址
    private String payUrl;

    private void getH5WebUrl(){
        // Fetches the H5 pay address once at start. payUrl is both the page loaded for H5 payment
        // and the origin that getUsToken compares against.
        TreeMap<String, String> params = new TreeMap<>();
        RxManager mRxmanager = new RxManager();

        mRxmanager
                .add(Api.getDefault(1)
                        .requestH5Url(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                        .compose(RxSchedulers.<H5UrlEntity> io_main())
                        .subscribe(new MyRxSubscriber<H5UrlEntity>(this, "", false) {

                            @Override
                            protected void _onNext(H5UrlEntity bean) {
                                if (bean != null) {
                                    if (bean.getCode() == 200) {
                                        // Only a code 200 reply sets payUrl; otherwise it stays
                                        // null.
                                        payUrl = bean.getData().getPay2()+"";
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message) {

                            }
                        }));

    }

    /**
     * The package id of the latest H5 payment, read by page script through getPackid.
     */
    private String myOrderids = "";

    // 当前H5页面地址
    private volatile String currentPageUrl;

    /**
     * Returns true only when both URLs are present and the scheme and host match ignoring case and
     * the ports are equal. Uri.getPort gives -1 when no port is written, so an explicit default
     * port does not match a URL without one.
     */
    private boolean isPayPageOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(payUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri pay = Uri.parse(payUrl);
        // For example, two URLs with the same scheme and host but different paths and queries
        // match, while the same host over a different scheme does not.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(pay.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(pay.getHost())
                && page.getPort() == pay.getPort();
    }
	/**
	 * H5支付
	 */
	private void setUserNewZhiFu(String packId) {
        // The package id is stored before the page loads, so getPackid can return it as soon as
        // page script asks.
        myOrderids = packId;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Each call destroys the previous AgentWeb and builds a new one inside chongzhi_web_layout
		// that loads payUrl. If payUrl was never fetched, the literal "null" is loaded.
		if (myAgentWeb != null) {
			myAgentWeb.getWebLifeCycle().onDestroy();
			chongzhi_web_layout.removeAllViews();
		}
		myAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(chongzhi_web_layout, params)
				.useDefaultIndicator(0, 0)
				.setWebViewClient(mWebViewClientst)
				.setWebChromeClient(new WebChromeClient())
				.setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
				.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
				.interceptUnkownUrl() //设置拦截未知链接
				.createAgentWeb()
				.ready()
				.go("" + payUrl);

		// Page script sees this object under the name "android". It is added after go(), so a new
		// AgentWeb gets a new interface each time.
		myAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(myAgentWeb, this));
	}

	public class AndroidInterface {

		private AgentWeb agent;
		private Context context;

		public AndroidInterface(AgentWeb agent, Context context) {
			this.agent = agent;
			this.context = context;
		}

		@JavascriptInterface
		public void showPayDialog(final String payInfo) {
		}

		@JavascriptInterface
		public void closeAct() {
		}

        @JavascriptInterface
        public String getPackid() {
            // Returns the package id set by the latest setUserNewZhiFu, or an empty string before
            // any H5 payment.
            return "" + myOrderids;
        }

        @JavascriptInterface
        public String getUsToken() {
            // The login token is handed to page script only while the loaded page has the same
            // origin as payUrl. Any other page gets an empty string.
            if (!isPayPageOrigin(currentPageUrl)) {
                return "";
            }
            return "" + SharedPrefsUtils.getValue("User_Token30");
        }

		@JavascriptInterface
		public void payVip(String user_id) {

			LogUtils.logd("支付：" + user_id);

		}
	}


	/**
	 * H5支付页面相关
	 */
	public WebViewClient mWebViewClientst = new WebViewClient() {
		// Replaces any loading dialog still open with a new one, so at most one is shown while a
		// page loads.
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
			// Recorded at the start only if the page being left has the pay origin (or none was
			// loaded yet), since its script can still run. Otherwise it stays empty until
			// onPageFinished.
			currentPageUrl = (currentPageUrl == null || isPayPageOrigin(currentPageUrl)) ? url : "";
			// 显示进度条
			if (mydialog != null) {
				mydialog.dismiss();
			}
			mydialog = new MyDialogLoading(VoiceCallActivity.this);
			mydialog.show();
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			// Once the page has finished, its real address is recorded even if onPageStarted
			// blanked it, so getUsToken's origin check follows the page now shown.
			currentPageUrl = url;
			// 隐藏进度条
			if (mydialog != null) {
				mydialog.dismiss();
			}
		}

		/**
		 * 启动第三方服务  支付宝支付
		 *
		 * @param webView
		 * @param request
		 * @return
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView webView, WebResourceRequest request) {
			// From LOLLIPOP on, the URL is taken from the request; the other branch uses the
			// request's toString.
			String url;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				url = request.getUrl().toString();
			} else {
				url = request.toString();
			}
			LogUtils.logd("dakai:" + url);

			boolean isIntercepted = false;

			// The Alipay SDK inspects every navigation. If it recognises a pay URL it takes over
			// and reports back through H5PayCallback.
			PayTask alipay = new PayTask(VoiceCallActivity.this);

			isIntercepted = alipay.payInterceptorWithUrl(url,
					true, new H5PayCallback() {
						@Override
						public void onPayResult(final H5PayResultModel result) {
							// 支付结果返回
							LogUtils.logd("22:" + result.getResultCode());
							// A non-empty return URL is loaded back into the same WebView on the
							// UI thread so the page can show its own result.
							final String returnUrl = result.getReturnUrl();
							if (!TextUtils.isEmpty(returnUrl)) {
								// 处理支付结果，使用webview 重新加载支付结果
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										webView.loadUrl(returnUrl);
									}
								});
							}
							// Only "9000" counts as success here. It shows a toast and refreshes
							// the balance; any other code shows the failure toast.
							if (TextUtils.equals(result.getResultCode(), "9000")) {
								// 处理支付成功的结果
								LogUtils.logd("支付成功返回：" + returnUrl + "    5:" + result.getReturnUrl());

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										LogUtils.logd("H5支付成功");
										EToastUtils.show("支付成功");
										getChatFgBlannce();
									}
								});
						} else {
							// 处理支付失败的结果
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										LogUtils.logd("H5支付 失败了");
										EToastUtils.show("支付失败");
									}
								});
						}
						}
					});


			// Any URL that does not start with "http" is blocked; "https" URLs also start with
			// "http" and pass this check.
			if (!(url.startsWith("http") || url.startsWith("https"))) {
				return true;
			}

			LogUtils.logd("mm:" + url);
			// A URL the SDK did not take is loaded into the same WebView, so the page never opens
			// another app or browser.
			if (!isIntercepted) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					webView.loadUrl(request.getUrl().toString());
				} else {
					webView.loadUrl(request.toString());
				}
			}
			// Always true, so the WebView never performs a navigation by itself; every load passes
			// through the code above.
			return true;

		}

	};

    /**
     * Must equal PayUtils.SDK_PAY_FLAG, since sendZfbPlay tags its result with that constant and
     * this handler matches on this one.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created during activity construction, so the Handler binds to the main looper and its toasts
     * and balance refresh run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.logd("");
                        EToastUtils.show("支付成功");
                        getChatFgBlannce();
                    } else {
                        EToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付相关
     */

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logd("执行了onresume");
        // The listener is set again on every resume on the shared WechatUtils instance. Codes 0,
        // -1 and -2 each get a toast, only 0 also refreshes the balance, and any other code is
        // ignored.
        wechat.setListener(new WechatResponseListener() {
            @Override
            public void response(BaseResp resp) {
                if (resp != null) {
                    switch (resp.errCode) {
                        case 0:
                            EToastUtils.show("支付成功");
                            getChatFgBlannce();
                            break;
                        case -1:
                            EToastUtils.show("支付错误");
                            break;
                        case -2:
                            EToastUtils.show("支付取消");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs two chains of requests. WeChat: getWxBill creates an order, getMyWxPlay fetches signed
     * pay parameters, and sendWxPlay hands them to the WeChat app. Alipay: getZfbBill creates an
     * order, getMyZfbPlay fetches the order string, and sendZfbPlay runs the SDK on a background
     * thread and posts the result to the given Handler.
     */
    public class PayUtils {

        /**
         * Has the same value as the outer SDK_PAY_FLAG, which is what lets mHandler recognise the
         * Alipay result message.
         */
        private static final int SDK_PAY_FLAG = 1;
        private static final int SDK_AUTH_FLAG = 2;
        private VoiceCallActivity activity;
        private Context context;

        public PayUtils(VoiceCallActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        /**
         * 获取微信支付订单
         * packId 套餐id
         * api   微信支付的Api
         */
        public void getWxBill(final IWXAPI api, String packId) {

            // The order is created with pay_type "a_wx_pay"; only a code 200 reply with a
            // non-empty order id goes on to the next step.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("package_id", "" + packId);
            params.put("pay_type", "a_wx_pay");
            LogUtils.logd("微信支付订单：" + params);

            Api
                    .getDefault(1)
                    .requestStoreBill(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                    .compose(RxSchedulers.<StoreBillEntity> io_main())
                    .compose(activity.<StoreBillEntity> bindToLife())
                    .subscribe(new MyRxSubscriber<StoreBillEntity>(context, "请求中", true) {
                        // Each step composes bindToLife from the activity and shows a blocking
                        // dialog, and errors end the chain without a message.
                        @Override
                        protected void _onNext(StoreBillEntity bean) {
                            if (bean != null) {
                                if (bean.getCode() == 200) {
                                    String order_id = bean.getData().getOrder_id();
                                    if (!TextUtils.isEmpty(order_id)) {
                                        getMyWxPlay(order_id, api);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void _onError(String errorMsg) {

                        }
                    });

        }


        /**
         * 微信支付
         *
         * @param order_id 订单id
         */
        private void getMyWxPlay(String order_id , final IWXAPI api) {

            // The server returns the signed fields for the WeChat request, and the client adds
            // nothing to the signature.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("order_id", "" + order_id);
            LogUtils.logd("微信支付：" + params);

            Api
                    .getDefault(1)
                    .requestWxPaly(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                    .compose(RxSchedulers.<WxPlayEntity> io_main())
                    .compose(activity.<WxPlayEntity> bindToLife())
                    .subscribe(new MyRxSubscriber<WxPlayEntity>(context, "请求中", true) {
                        @Override
                        protected void _onNext(WxPlayEntity bean) {
                            if (bean != null) {
                                if (bean.getCode() == 200) {
                                    // All seven fields are copied as they are; getPackageX
                                    // supplies the package value, whose name packageValue matches
                                    // the PayReq field.
                                    String appId = bean.getData().getAppid();
                                    String partnerId = bean.getData().getPartnerid();
                                    String prepayId = bean.getData().getPrepayid();
                                    String packageValue = bean.getData().getPackageX();
                                    String nonceStr = bean.getData().getNoncestr();
                                    String sign = bean.getData().getSign();
                                    String timeStamp = bean.getData().getTimestamp();
                                    sendWxPlay(appId, partnerId, prepayId, packageValue, nonceStr, sign, timeStamp, api);
                                }
                            }
                        }

                        @Override
                        protected void _onError(String errorMsg) {

                        }
                    });

        }


        /**
         * 调起微信支付的方法
         *
         * @param appId 应用对应的凭证
         * @param partnerId 商家id
         * @param prepayId 预支付订单
         * @param packageValue 扩展字段
         * @param nonceStr 随机字符串
         * @param sign 签名
         */
        private void sendWxPlay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String sign, String timeStamp, final IWXAPI api) {
            // Each field is turned into a string by concatenation before sendReq hands the request
            // to the WeChat app. The payment result comes back later through the listener set in
            // onResume.
            PayReq request = new PayReq();
            request.appId = "" + appId;
            request.partnerId = "" + partnerId;
            request.prepayId = "" + prepayId;
            request.packageValue = "" + packageValue;
            request.nonceStr = "" + nonceStr;
            request.timeStamp = "" + timeStamp;
            request.sign = "" + sign;
            api.sendReq(request);
        }


        /**
         * 调用支付宝支付
         * packId套餐id
         */
        public void getZfbBill(String packId, final Handler mHandler) {

            // Same order request as getWxBill but with pay_type "ali_pay". Unlike the WeChat
            // chain, a reply other than 200 shows the server message.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("package_id", "" + packId);
            params.put("pay_type", "ali_pay");
            LogUtils.logd("支付宝支付订单：" + params);

            Api
                    .getDefault(1)
                    .requestStoreBill(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                    .compose(RxSchedulers.<StoreBillEntity> io_main())
                    .compose(activity.<StoreBillEntity> bindToLife())
                    .subscribe(new MyRxSubscriber<StoreBillEntity>(context, "", true) {
                        @Override
                        protected void _onNext(StoreBillEntity bean) {
                            if (bean != null && bean.getCode() == 200) {
                                String order_id = bean.getData().getOrder_id();
                                if (!TextUtils.isEmpty(order_id)) {
                                    getMyZfbPlay(order_id, mHandler);
                                }
                            } else {
                                EToastUtils.show("" + bean.getMessage());
                            }
                        }

                        @Override
                        protected void _onError(String errorMsg) {

                        }
                    });

        }


        /**
         * 调起支付宝支付
         *
         * @param order_id
         */
        public void getMyZfbPlay(String order_id, final Handler mHandler) {

            // The order string in the reply's data goes straight to sendZfbPlay; a reply other
            // than 200 shows the server message.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("order_id", "" + order_id);
            LogUtils.logd("支付宝支付：" + params);

            Api
                    .getDefault(1)
                    .requestAliPaly(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), params)
                    .compose(RxSchedulers.<AlipayEntity> io_main())
                    .compose(activity.<AlipayEntity> bindToLife())
                    .subscribe(new MyRxSubscriber<AlipayEntity>(context, "获取订单信息", true) {
                        @Override
                        protected void _onNext(AlipayEntity bean) {
                            if (bean != null && bean.getCode() == 200) {
                                String orderInfo = bean.getData();
                                sendZfbPlay(orderInfo, mHandler);
                            } else {
                                EToastUtils.show("" + bean.getMessage());
                            }
                        }

                        @Override
                        protected void _onError(String errorMsg) {

                        }
                    });

        }

        /**
         * 调起支付宝支付
         *
         * @param orderInfo 订单信息
         */
        private void sendZfbPlay(final String orderInfo, final Handler mHandler) {

            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread rather
            // than the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    // The result map travels as msg.obj with what set to SDK_PAY_FLAG, and the
                    // receiving Handler turns it into a PayResult.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
        /**
         * Shorthand for the three-argument form with no dismiss listener.
         */
        public void showAlert(Context ctx, String info) {
            showAlert(ctx, info, null);
        }

        public void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
            // A message dialog whose confirm button only closes it; onDismiss runs when it closes
            // and may be null.
            new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
        }


    }


}
