/*
 * Drives a chat screen built on EaseChatFragment and adds red packets, burn-after-reading photos
 * and in-chat top-up to it. Red packets travel as plain text messages with goods attributes:
 * postHongBao creates one on the server and sendGoodsMessage posts it, while bubble clicks ask the
 * server for its status and either open a receive dialog or rewrite the message's received flag.
 * Burn-after-reading photos are picked, uploaded to Qiniu by uploadImgInService, sent by
 * sendAfterMessage, and shown on long press until the finger lifts. Top-up runs getChargeList, a
 * charge dialog and a pay dialog, then either WeChat or an H5 page in AgentWeb whose Alipay
 * interception and JS bridge depend on payUrl and webPageUrl. The wallet balance in userBalance
 * and balanceLoaded is fetched when the view is created and again after every successful payment.
 */
package com.lorriza.maskparty.hx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.ImageGridActivity;
import com.hyphenate.easeui.utils.AfterMessageHelper;
import com.hyphenate.easeui.utils.GoodsMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.AppConfig;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.HongBaoDesBean;
import com.lorriza.maskparty.entity.HongBaoStoreBean;
import com.lorriza.maskparty.entity.PayResult;
import com.lorriza.maskparty.entity.UserInfoByPhoneEntity;
import com.lorriza.maskparty.entity.WalletAccountEntity;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.hx.RobotUser;
import com.lorriza.maskparty.hx.call.VoiceCallActivity;
import com.lorriza.maskparty.hx.hb.HoneResultActivity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.MyTwoRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.msg.ChatActivity;
import com.lorriza.maskparty.util.WechatResponseListener;
import com.lorriza.maskparty.util.WechatUtils;
import com.lorriza.maskparty.util.etoast.etoast2.EToastUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.pay.PayUtils;
import com.lorriza.maskparty.util.qiniu.QiNiuPicUtils;
import com.lorriza.maskparty.view.MyDialogLoading;
import com.lorriza.maskparty.view.dialog.AfterPicDialog;
import com.lorriza.maskparty.view.dialog.ChargeDialog;
import com.lorriza.maskparty.view.dialog.HongBaoDialog;
import com.lorriza.maskparty.view.dialog.HongBaoReceiveDialog;
import com.lorriza.maskparty.view.dialog.PayDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 聊天页面，包含红包、阅后即焚和充值功能
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Ids for the extend-menu grid: registerExtendMenuItem passes them in and
     * onExtendMenuItemClick switches on them, so each id must differ from every other id that
     * switch handles.
     */
    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_CONFERENCE_CALL = 15;
    private static final int ITEM_LIVE = 16;
    private static final int ITEM_HongBao = 17;
    private static final int ITEM_YHJF = 18;
    /**
     * Request codes for startActivityForResult, matched only in onActivityResult; they reuse the
     * numbers of the ITEM ids but are a separate space. REQUEST_CODE_CONTEXT_MENU is told apart by
     * resultCode 1 to 4 rather than by RESULT_OK.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    /**
     * 0X141 is 321, so it cannot collide with the codes 11 to 15 above; onActivityResult handles
     * it in its first switch and passes the picked image to sendMyPicByUri.
     */
    protected static final int REQUEST_CODE_MY_PIC = 0X141;

    /**
     * 消息类型描述 - 语音通话
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    /**
     * Row types returned by CustomChatRowProvider.getCustomChatRowType, where the message
     * direction picks SENT or RECV; all of them stay below the 14 reported by
     * getCustomChatRowTypeCount.
     */
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;

    /**
     * 消息类型描述 - 视频通话
     */
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;

    /**
     * 消息扩展类型描述 - 通话会议邀请
     */
    private static final int MESSAGE_TYPE_CONFERENCE_INVITE = 5;
    private static final int MESSAGE_TYPE_LIVE_INVITE = 6;

    /**
     * 消息类型描述 - 撤回消息
     */
    private static final int MESSAGE_TYPE_RECALL = 9;

    /**
     * Set in setUpView when the peer is in the robot list; onSetMessageAttributes reads it to tag
     * outgoing messages.
     */
    private boolean isRobot;
    private AgentWeb myAgentWeb;
    /**
     * Loading dialog tied to WebView page loads: onPageStarted replaces it and onPageFinished
     * dismisses it. dialogLoading below covers only the Qiniu upload.
     */
    private MyDialogLoading mydialog;
    private MyDialogLoading dialogLoading;
    /**
     * Order id chosen in the pay dialog; setUserNewZhiFu stores it before the H5 page loads and
     * the page reads it back through getPackid.
     */
    private String myOrderids = "";//订单id
    private IWXAPI api;
    /**
     * Phone number handed in by setMyUserName, sent as the mobile parameter of getCharInfo.
     */
    private String myUserName;
    private PayUtils payutils;
    /**
     * Receive dialog kept so postReceiveHongBao can dismiss it once its request returns, on
     * success and on error alike.
     */
    private HongBaoReceiveDialog hialog;
    /**
     * Photo dialog from ShowMyPic; it cannot be cancelled by the user and is closed by the touch
     * listener on finger-up.
     */
    private AfterPicDialog termDialog;
    //用户余额
    private int userBalance = 0;
    /**
     * Flips to true on the first successful wallet fetch and never back, letting addMoney tell a
     * real zero from a balance not yet loaded; HongBaoDialog still gets the raw userBalance, which
     * is 0 until then.
     */
    private boolean balanceLoaded = false;
    /**
     * Server id of the chat partner from getCharInfo; when set it overrides the id looked up from
     * local user info in the red-packet flow.
     */
    private String toChatUserId;
    private String myuserId = "";
    /**
     * Filled by getH5WebUrl and null until that request succeeds; in that case setUserNewZhiFu
     * loads the text "null" and isPayPage never matches.
     */
    private String payUrl;//充值支付的h5
    /**
     * Volatile because WebView callbacks write it on the UI thread while getUsToken reads it on
     * the thread that runs JavaScript bridge calls.
     */
    private volatile String webPageUrl;//WebView当前加载的页面
    /**
     * Kept as an ArrayList so addMoney can put it in a Bundle as Serializable.
     */
    private ArrayList<ChargeListEntity.DataBean> dataList;
    /**
     * Value of msg.what that mHandler treats as an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private WechatUtils wechat;
    private boolean isUpAfter;
    /**
     * Listener last registered with ChatActivity; onDestroy unregisters it.
     */
    private ChatActivity.MyOnTouchListener myOnTouchListener;

    //支付宝支付结果处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // msg.obj must be a Map of Alipay result fields that PayResult reads; messages with any
        // other what are ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                // Only result status "9000" counts as success and triggers a balance refresh;
                // every other status shows the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    LogUtils.logd("");
                    EToastUtils.show("支付成功");
                    getChatFgBlannce();
                } else {
                    EToastUtils.show("支付失败");
                }
            }
        }
    };


    /**
     * Sets the status bar before the view is built, creates the payment helpers that addMoney and
     * onResume use, and starts the balance and H5 pay URL requests in the background so they can
     * arrive before the user opens the red-packet or top-up flows. Message roaming follows the
     * settings model except for chatType 3, which the context menu reports as a chat room.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置沉浸状态栏
        setinitbar();
        payutils = new PayUtils((BaseActivity) getActivity(), getActivity());
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        wechat = WechatUtils.getInstance();
        getChatFgBlannce();
        getH5WebUrl();
        return super.onCreateView(inflater, container, savedInstanceState, DemoHelper.getInstance().getModel().isMsgRoaming()
                && ((chatType != 3)));
    }

    /**
     * The typing indicator follows the user's setting in the DemoHelper model.
     */
    @Override
    protected boolean turnOnTyping() {
        return DemoHelper.getInstance().getModel().isShowMsgTyping();
    }

    @Override
    protected void setUpView() {
        // The helper is registered and isRobot resolved before super.setUpView, so callbacks and
        // the robot flag are in place when the base view setup runs.
        setChatFragmentHelper(this);
        if (chatType == 1) {
            Map<String, RobotUser> robotMap = DemoHelper.getInstance().getRobotList();
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobot = true;
            }
        }
        super.setUpView();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When EasyUtils reports this is the only activity, MainActivity is started before
                // going back, so backing out lands on it rather than leaving nothing behind.
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(EmojiconExampleGroupData.getData());
        // Group chats only: typing "@" opens the member picker for this group.
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was inserted. Typing "hi @" reports
                    // start 3 and count 1, the character there is '@', and PickAtUserActivity
                    // starts; pasting "@ann" reports count 4 and does not trigger it. The chosen
                    // name comes back under REQUEST_CODE_SELECT_AT_USER.
                    if (count == 1) {
                        String str = String.valueOf(s.charAt(start));
                        if ("@".equals(str)) {
                            startActivityForResult(new Intent(getActivity(), PickAtUserActivity.class).
                                    putExtra("groupId", toChatUsername), REQUEST_CODE_SELECT_AT_USER);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * 检查渠道，未通过时添加阅后即焚菜单
     */
    private void getAPPCheck() {
        // Sends an empty parameter map with the stored token. The call is asynchronous, so the
        // burn-after-reading item is appended after whatever was registered when the response
        // arrives; on error or a true flag nothing is added.
        TreeMap<String, String> treeMap = new TreeMap<>();
        LogUtils.logd("渠道：" + AppConfig.CHANNEL_ID);
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestCheck(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30"),treeMap)
                .compose(RxSchedulers.<CheckAppEntity>io_main())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(CheckAppEntity baseRespose) {
                        if(baseRespose!=null){
                            if(baseRespose.getCode()==200){
                                boolean flag = baseRespose.getData().isFlag();
                                LogUtils.logd("渠道flag："+flag);
                                // Only a false flag adds the item, whose clicks reach
                                // selectPicMyFromLocal through ITEM_YHJF.
                                if(flag==false){
                                    //阅后即焚
                                    inputMenu.registerExtendMenuItem("阅后即焚", R.drawable.hongbao_m_pic22, ITEM_YHJF, extendMenuItemClickListener);
                                }

                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("huanxin:"+message);
                    }
                }));
    }


    @Override
    protected void registerExtendMenuItem() {
        // super runs first so its default items come first; voice call and red packet are added at
        // once, while the burn-after-reading item may follow later from getAPPCheck.
        super.registerExtendMenuItem();
        getAPPCheck();
        inputMenu.registerExtendMenuItem("连麦", R.drawable.yuying_m_pic, ITEM_VOICE_CALL, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("红包", R.drawable.hongbao_m_pic1, ITEM_HongBao, extendMenuItemClickListener);
        if (chatType != 1) {
        }
    }
    /**
     * 通过图库里面的uri选择照片，然后上传并发送阅后即焚图片
     *
     * @param uri
     */
    protected void sendMyPicByUri(Uri uri) {
        // Resolves a file path in one of two ways, via the media store DATA column when the query
        // yields a cursor, or else from the URI path itself, and both routes end in
        // uploadImgInService.
        String selectedImagePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            selectedImagePath = cursor.getString(columnIndex);
            cursor.close();
            // A null path and the literal text "null" are both rejected with a centred toast, and
            // nothing is uploaded.
            if (selectedImagePath == null || selectedImagePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            uploadImgInService(selectedImagePath);
        } else {
            // Without a cursor the URI path is taken as a file path, for example from a file URI;
            // a missing file gets the same toast.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            uploadImgInService(file.getAbsolutePath());
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three independent checks run in turn on every result: the burn-after-reading pick, the
        // context-menu action keyed by resultCode, and the RESULT_OK cases for video, file and
        // @-user.
        super.onActivityResult(requestCode, resultCode, data);
        //识别结果处理
        switch (requestCode) {
            case REQUEST_CODE_MY_PIC:
                // The image is sent only with RESULT_OK, a non-null Intent and a non-null data
                // URI.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendMyPicByUri(selectedImage);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Here resultCode carries the action chosen in ContextMenuActivity, applied to
        // contextMenuMessage.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case 1: // 复制消息
                    // Copy casts the body to EMTextMessageBody, so it applies to text messages.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,
                            ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                    break;
                case 2: // 删除消息
                    // Delete removes the message from the conversation, refreshes the list and
                    // also drops its ding record.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;

                case 3: // 转发消息
                    Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
                    intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                    startActivity(intent);
                    break;
                case 4: // 撤回消息
                    // Recall runs on a worker thread. The local notice copies the original's
                    // timestamps so it sorts where the original was, and its message_recall
                    // attribute makes CustomChatRowProvider draw it with EaseChatRecallPresenter.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMMessage msgNotification = EMMessage.createTxtSendMessage(" ", contextMenuMessage.getTo());
                                EMTextMessageBody txtBody = new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self));
                                msgNotification.addBody(txtBody);
                                msgNotification.setMsgTime(contextMenuMessage.getMsgTime());
                                msgNotification.setLocalTime(contextMenuMessage.getMsgTime());
                                msgNotification.setAttribute("message_recall", true);
                                msgNotification.setStatus(EMMessage.Status.SUCCESS);
                                // 让SDK执行撤回方法
                                EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                                EMClient.getInstance().chatManager().saveMessage(msgNotification);
                                // 刷新消息列表
                                messageList.refresh();
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    // The ding record is deleted right after the thread starts, whatever the
                    // recall outcome.
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;

                default:
                    break;
            }
        }

        // Results other than RESULT_OK are ignored from here on.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                    if (data != null) {
                        // Duration comes from the "dur" extra and defaults to 0.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail file goes into the image path, named "thvideo" plus the
                        // current millisecond time; it is written as JPEG at quality 100 and the
                        // stream is closed in finally before the video is sent. Any exception,
                        // including one from a null thumbnail, skips sending.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            } finally {
                                fos.close();
                            }
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;

                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        // The picked member name is put into the input box through
                        // inputAtUsername.
                        String username = data.getStringExtra("username");
                        inputAtUsername(username, false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Adds em_robot_message only when isRobot was set in setUpView.
        if (isRobot) {
            //set message extension
            message.setAttribute("em_robot_message", isRobot);
        }

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // A new provider is made each time this hook is called.
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {
        //跳转到聊天详情
        ((ChatActivity) getActivity()).gotoChatits(username);
    }

    @Override
    public void onAvatarLongClick(String username) {
        //handling when user long click avatar
        inputAtUsername(username);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view, String usename) {
        switch (itemId) {

            case ITEM_VIDEO:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                break;
            case ITEM_FILE:
                selectFileFromLocal();
                break;
            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();
                break;
            // Red packets need a non-empty username from the menu click; without one the dialog is
            // not shown.
            case ITEM_HongBao:
                LogUtils.logd("红包username:"+usename);
                if(!TextUtils.isEmpty(usename)){
                    //因为本地的是手机号，当发红包时，需要userId，这里需要获取userId
                    EaseUser userInfo = DemoHelper.getInstance().getUserInfo(usename);
                    if(!TextUtils.isEmpty(userInfo.getUserId())){
                        myuserId = ""+ userInfo.getUserId();
                    }
                    if(!TextUtils.isEmpty(toChatUserId)){
                        myuserId = toChatUserId;
                    }
                    LogUtils.logd("红包userId:"+myuserId);
                    Bundle bundle =new Bundle();
                    bundle.putBoolean("dialog_back", true);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                    // MyMoney is the current userBalance, which is 0 until the first wallet fetch
                    // succeeds.
                    bundle.putInt("MyMoney",userBalance);
                    HongBaoDialog hDialog = (HongBaoDialog) HongBaoDialog.newInstance(HongBaoDialog.class, bundle);
                    hDialog.show(getChildFragmentManager(), HongBaoDialog.class.getName());

                    hDialog.setYesOnclickListener(new HongBaoDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String money,String beizhu,int moneyType) {
                            // moneyType 0 means the balance is too low and opens the top-up flow,
                            // 1 posts the red packet, and any other value does nothing.
                            switch (moneyType){
                            case 0://余额不足，充值
                                EToastUtils.show("余额不足，请充值");
                                getChargeList();
                                break;
                            case 1:
                                postHongBao(money,myuserId,beizhu);
                                break;
                        }
                        }
                    });
                }
                break;
            case ITEM_YHJF://阅后即焚
               selectPicMyFromLocal();
                break;
            default:
                break;
        }
        //keep exist extend menu
        return false;
    }

    private void selectPicMyFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_MY_PIC);
    }

    /**
     * select file
     */
    @Override
    protected void selectFileFromLocal() {
        // Accepts any openable file type; the result comes back under REQUEST_CODE_SELECT_FILE and
        // goes to sendFileByUri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // Starts the outgoing call only while EMClient is connected, passing isComingCall false;
        // otherwise it only shows a toast.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * chat row provider
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        /**
         * Returns 14, above every custom type this class returns, which run from 0 to 9.
         */
        @Override
        public int getCustomChatRowTypeCount() {
            //here the number is the message type in EMMessage::Type
            //which is used to count the number of different chat row
            return 14;
        }

        /**
         * Checks run in a fixed order: voice call, video call, recall, a non-empty conferenceId,
         * then em_conference_op equal to "invite", and the first match wins. A text message with
         * conferenceId "abc" and no flags gives 5; non-text or unmatched messages give 0.
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL :
                            MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL :
                            MESSAGE_TYPE_SENT_VIDEO_CALL;
                }else if (message.getBooleanAttribute("message_recall", false)) {
                    return MESSAGE_TYPE_RECALL;
                }else if(!"".equals(message.getStringAttribute("conferenceId",""))){
                    return MESSAGE_TYPE_CONFERENCE_INVITE;
                }else if("invite".equals(message.getStringAttribute("em_conference_op",""))){
                    return MESSAGE_TYPE_LIVE_INVITE;
                }
            }
            return 0;
        }

        /**
         * Presenters are chosen in the same order as the row types; the live invite, row type 6,
         * gets null, the same as any unmatched message.
         */
        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {

            if (message.getType() == EMMessage.Type.TXT) {
                // voice call or video call
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false)) {
                    return new EaseChatVoiceCallPresenter();

                }else if(message.getBooleanAttribute("message_recall", false)){
                    return new EaseChatRecallPresenter();
                }else if(!"".equals(message.getStringAttribute("conferenceId",""))){
                    return new ChatRowConferenceInvitePresenter();
                }else if("invite".equals(message.getStringAttribute("em_conference_op",""))){
                    //type 为"invite"时不显示
                    return null;
                }
            }
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtils.logd("接收消息99：");
        // Arguments are read before super.onActivityCreated; the isHongBao and isAfter flags each
        // send a message built from the matching helper keys, and both can fire on the same start.
        fragmentArgs = getArguments();
        //带入的红包消息
        if (fragmentArgs.getBoolean("isHongBao")) {
            LogUtils.logd("接收红包消息：" + fragmentArgs.getString(GoodsMessageHelper.GOODS_NAME));
            sendGoodsMessage(fragmentArgs.getString(GoodsMessageHelper.GOODS_ID),
                    fragmentArgs.getString(GoodsMessageHelper.GOODS_NAME),
                    fragmentArgs.getString(GoodsMessageHelper.GOODS_PIC),
                    fragmentArgs.getString(GoodsMessageHelper.GOODS_IS_REVICE),
                    fragmentArgs.getString(GoodsMessageHelper.GOODS_PRICE));
        }
        //带入的阅后即焚消息
        if (fragmentArgs.getBoolean("isAfter")) {
            LogUtils.logd("接收阅后即焚消息：" + fragmentArgs.getString(AfterMessageHelper.AFTER_NAME));
            sendAfterMessage(fragmentArgs.getString(AfterMessageHelper.AFTER_NAME),
                    fragmentArgs.getString(AfterMessageHelper.AFTER_PIC),
                    fragmentArgs.getString(AfterMessageHelper.AFTER_STATUS));
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 发送物品消息
     */
    protected void sendGoodsMessage(String goodsId,String goodsName,String goodsPic,String is_revice,String price) {

        // The text body is the goods name, which is the red-packet remark, while the attributes
        // carry id, picture, received flag and price. The list refreshes only after it has been
        // initialised.
        EMMessage message = EMMessage.createTxtSendMessage(goodsName, toChatUsername);
        // 发送物品信息
        message.setAttribute(GoodsMessageHelper.GOODS_ID, goodsId);
        message.setAttribute(GoodsMessageHelper.GOODS_NAME, goodsName);
        message.setAttribute(GoodsMessageHelper.GOODS_PIC, goodsPic);
        message.setAttribute(GoodsMessageHelper.GOODS_IS_REVICE, is_revice);
        message.setAttribute(GoodsMessageHelper.GOODS_PRICE, price);
        message.setAttribute("CHATTYPE", GoodsMessageHelper.CHATTYPE);
        EMClient.getInstance().chatManager().sendMessage(message);
        LogUtils.logd("sendGoodsMessage: 发送消息");
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }

    }

    /**
     * 发送阅后即焚消息
     */
    protected void sendAfterMessage(String name,String pic,String status) {

        // Status "0" marks the photo as unviewed: onMessageBubbleLongClick shows it only in that
        // state and ShowMyPic turns it into "1".
        EMMessage message = EMMessage.createTxtSendMessage(name, toChatUsername);
        message.setAttribute(AfterMessageHelper.AFTER_NAME, name);
        message.setAttribute(AfterMessageHelper.AFTER_PIC, pic);
        message.setAttribute(AfterMessageHelper.AFTER_STATUS, status);
        message.setAttribute("AFTER_CHAT_TYPE", AfterMessageHelper.CHATTYPE);
        EMClient.getInstance().chatManager().sendMessage(message);
        LogUtils.logd("sendGoodsMessage: 发送阅后即焚消息:"+pic);
        if (isMessageListInited) {
            //刷新后列表才能显示出来
            messageList.refreshSelectLast();
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Red packets are told from other bubbles first. Ownership compares the sender with the
        // stored hx_user_name30, and the "" prefix turns a missing value into "null", which then
        // never matches. The method returns true only for red packets.
        if (GoodsMessageHelper.isGoodsChatType(message)) { //  红包消息

            String hisId = "" + message.getFrom();//发送者
            String myId = ""+ SharedPrefsUtils.getValue("hx_user_name30");

            String goodsId = message.getStringAttribute(GoodsMessageHelper.GOODS_ID, null);
            String goodsName = message.getStringAttribute(GoodsMessageHelper.GOODS_NAME, null);
            String goodsPic = message.getStringAttribute(GoodsMessageHelper.GOODS_PIC, null);
            String goodsPrice = message.getStringAttribute(GoodsMessageHelper.GOODS_PRICE, null);
            String goodsIsReviceString = message.getStringAttribute(GoodsMessageHelper.GOODS_IS_REVICE, null);
            if(hisId.equals(myId)){//发出的红包
                postHongBaoDes2(goodsId,goodsName,goodsPic,goodsPrice,goodsIsReviceString,message);
            }else{ //收到的红包，显示领取的dialog
                LogUtils.logd("   "+goodsId+"   "+goodsName+"   "+goodsPic+"   "+goodsPrice+" "+goodsIsReviceString+goodsName);
                EaseUser userInfo = DemoHelper.getInstance().getUserInfo(message.getFrom());
                // The sender's nickname is shown in the receive dialog and passed on to the result
                // screen.
                String myNames = ""+userInfo.getNickname();
                LogUtils.logd("点击："+ userInfo.getNickname());
                postHongBaoDes(goodsId,goodsName,myNames,goodsPic,goodsPrice,goodsIsReviceString,message);
            }

            return true;
        }
        return false;

    }
    /**
     * 长按阅后即焚消息
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Three branches: long press on a red packet does nothing, burn-after-reading messages are
        // handled below, and anything else opens ContextMenuActivity, whose choice returns to
        // onActivityResult under REQUEST_CODE_CONTEXT_MENU.
        if (GoodsMessageHelper.isGoodsChatType(message)) { //  红包消息不处理

        }else if(AfterMessageHelper.isGoodsChatType(message)){
            // The touch listener is registered before the dialog opens, so the finger-up that ends
            // this press can close it.
            MyOnTouchListener();//触摸监听，当手指抬起时关闭图片
            //阅后即焚 显示图片
            String hisId = "" + message.getFrom();//发送者
            String myId = ""+ SharedPrefsUtils.getValue("hx_user_name30");

            String afterPic = message.getStringAttribute(AfterMessageHelper.AFTER_PIC, null);
            String afterName = message.getStringAttribute(AfterMessageHelper.AFTER_NAME, null);
            String afterStatus = message.getStringAttribute(AfterMessageHelper.AFTER_STATUS, null);
            // Own photos are never shown, and received ones only at status "0"; since ShowMyPic
            // sets "1", a second long press does nothing.
            if(!hisId.equals(myId)){
                if ("0".equals(afterStatus)) {
                    ShowMyPic(afterPic,message);//长按图片
                }
            }


        } else {
            startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message)
                            .putExtra("ischatroom", chatType == 3),
                    REQUEST_CODE_CONTEXT_MENU);
        }
    }

    /**
     * 发红包
     */
    private void postHongBao(String money,String hongbaoTo,String remark) {
        // Sends amount and recipient id behind a "发送中" loading dialog. On code 200 the server's
        // data becomes a red-packet message; other codes toast the server message, and network
        // errors are silent.
        TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("amount",""+money);
                treeMap.put("hongbao_to",""+hongbaoTo);

        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestHongBaoStore(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"),treeMap)
                .compose(RxSchedulers.<HongBaoStoreBean>io_main())
                .subscribe(new MyRxSubscriber<HongBaoStoreBean>(getActivity(), "发送中", true) {
                    @Override
                    protected void _onNext(HongBaoStoreBean baseRespose) {
                        if(baseRespose!=null && baseRespose.getCode()==200){
                            // Id, avatar and status come from the server, while the price is the
                            // amount typed in the dialog and the name is the remark.
                            String is_revice = ""+baseRespose.getData().getStatus();//0 表示红包未被领取，1表示已被领取
                            String goodsId = ""+baseRespose.getData().getId();//hongbao_id
                            String goodsPic = ""+baseRespose.getData().getAvatar();//用户头像
                            String goodsPrice = money;//红包价格
                            String goodsName = remark+"";//红包寄语
                            sendGoodsMessage(goodsId+"",goodsName+"",goodsPic+"",is_revice,goodsPrice);
                            UmUtils.onEventClick("News_RedPacket_Send");//友盟统计
                        }else{
                            EToastUtils.show(""+baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }


    /**
     * Claims a received packet by id; the other arguments only feed HoneResultActivity and the
     * local update of message.
     */
    private void postReceiveHongBao(String hongbaoId,String beizhu,String tNames,String tImgs,String money,String isrev,EMMessage message) {
        UmUtils.onEventClick("News_RedPacket_Receive");//友盟统计
        TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("hongbao_id",""+hongbaoId);
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestHongBaoReceive(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"),treeMap)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new MyRxSubscriber<BaseRespose>(getActivity(), "领取中", false) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        // The receive dialog is dismissed before the result is checked, and again
                        // in _onError, so it closes on every outcome.
                        if(hialog!=null){
                            hialog.dismiss();
                        }
                        if(baseRespose!=null && baseRespose.getCode()==200){
                            EToastUtils.show("领取成功");
                            // The local message is marked received and saved through
                            // updateMessage, so the bubble shows the new state after the refresh.
                            message.setAttribute(GoodsMessageHelper.GOODS_IS_REVICE, "1");//0表示未被领取，1表示已被领取，2表示已过期
                            EMClient.getInstance().chatManager().updateMessage(message);
                            if (isMessageListInited) {
                                //刷新后列表才能显示出来
                                messageList.refresh();
                            }
                            startActivity(new Intent(getActivity(), HoneResultActivity.class)
                                    .putExtra("remarkHb",""+beizhu)
                                    .putExtra("nameHb",""+tNames)
                                    .putExtra("picHb",""+tImgs)
                                    .putExtra("moneyHb",""+money)
                                    .putExtra("isReviceHb",""+isrev)
                            );
                        }else{
                            EToastUtils.show(""+baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if(hialog!=null){
                            hialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * 查询红包状态，未领取时弹出领取框
     * @param hongbaoId
     */
    private void postHongBaoDes(String hongbaoId,String beizhu,String tNames,String tImgs,String money,String isrev,EMMessage message) {
        // Looks up a packet received from someone else and acts on its server status rather than
        // on the possibly stale flag in the message.
        UmUtils.onEventClick("News_RedPacket_Click");
        //hongbao_id 红包的id 也就是消息中的goodid
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("hongbao_id", "" + hongbaoId);
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestHongBaoDes(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.<HongBaoDesBean>io_main())
                .subscribe(new MyRxSubscriber<HongBaoDesBean>(getActivity(), "加载中", false) {
                    @Override
                    protected void _onNext(HongBaoDesBean baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            String status = "" + baseRespose.getData().getStatus();
                            // "0" opens the receive dialog, "1" and "2" rewrite the local flag and
                            // toast, and any other status does nothing.
                            switch (status) { //该红包状态（0未领取，1已被领取，2已过期）
                                case "0":
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("dialog_back", true);
                                    bundle.putBoolean("dialog_cancelable_touch_out_side", true);
                                    bundle.putString("tName", "" + tNames);
                                    bundle.putString("tRemark", "" + beizhu);
                                    bundle.putString("tImgs", "" + tImgs);
                                    // Kept in hialog so postReceiveHongBao can close it when the
                                    // claim returns.
                                    hialog = (HongBaoReceiveDialog) HongBaoReceiveDialog.newInstance(HongBaoReceiveDialog.class, bundle);
                                    hialog.show(getChildFragmentManager(), HongBaoReceiveDialog.class.getName());
                                    hialog.setYesOnclickListener(new HongBaoReceiveDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick(String zhidao, String stillanalyze) {
                                            // Confirming claims the same packet and passes along
                                            // the data shown in the dialog.
                                            postReceiveHongBao(""+hongbaoId,beizhu,tNames,tImgs,money,isrev,message);

                                        }
                                    });
                                    break;
                                case "1":
                                    // Server and local copy are brought into line, so later clicks
                                    // show the received state without a dialog.
                                    message.setAttribute(GoodsMessageHelper.GOODS_IS_REVICE, "1");//0表示未被领取，1表示已被领取，2表示已过期
                                    EMClient.getInstance().chatManager().updateMessage(message);
                                    if (isMessageListInited) {
                                        //刷新后列表才能显示出来
                                        messageList.refresh();
                                    }
                                    EToastUtils.show("红包已被领取");
                                    break;
                                case "2":
                                    message.setAttribute(GoodsMessageHelper.GOODS_IS_REVICE, "2");//0表示未被领取，1表示已被领取，2表示已过期
                                    EMClient.getInstance().chatManager().updateMessage(message);
                                    if (isMessageListInited) {
                                        //刷新后列表才能显示出来
                                        messageList.refresh();
                                    }
                                    EToastUtils.show("红包已过期");
                                    break;
                            }
                        } else {
                            EToastUtils.show("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    /**
     * 查询自己发出的红包状态并更新消息
     */
    private void postHongBaoDes2(String goodsId, String googsNam, String goodsPic, String goodsPrice, String goodsIsRevice, EMMessage message) {
        // Same status query for a packet this user sent: "0" leaves the message as is, while "1"
        // and "2" update the local flag and toast.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("hongbao_id", "" + goodsId);
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestHongBaoDes(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.<HongBaoDesBean>io_main())
                .subscribe(new MyRxSubscriber<HongBaoDesBean>(getActivity(), "加载中", false) {
                    @Override
                    protected void _onNext(HongBaoDesBean baseRespose) {
                        if (baseRespose != null && baseRespose.getCode() == 200) {
                            String status = "" + baseRespose.getData().getStatus();
                            switch (status) { //该红包状态（0未领取，1已被领取，2已过期）
                                case "0":
                                    break;
                                case "1":
                                    message.setAttribute(GoodsMessageHelper.GOODS_IS_REVICE, "1");//0表示未被领取，1表示已被领取，2表示已过期
                                    EMClient.getInstance().chatManager().updateMessage(message);
                                    if (isMessageListInited) {
                                        //刷新后列表才能显示出来
                                        messageList.refresh();
                                    }
                                    EToastUtils.show("红包已被领取");
                                    break;
                                case "2":
                                    message.setAttribute(GoodsMessageHelper.GOODS_IS_REVICE, "2");//0表示未被领取，1表示已被领取，2表示已过期
                                    EMClient.getInstance().chatManager().updateMessage(message);
                                    if (isMessageListInited) {
                                        //刷新后列表才能显示出来
                                        messageList.refresh();
                                    }
                                    EToastUtils.show("红包已过期");
                                    break;
                            }
                        } else {
                            EToastUtils.show("" + baseRespose.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }


    /**
     * 获取充值列表
     */
    private void getChargeList() {
        // On code 200 with non-null data, the items are copied into a fresh ArrayList and the
        // charge dialog opens; other responses and errors do nothing.
        TreeMap<String, String> treeMap = new TreeMap<>();
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestChargeList(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.<ChargeListEntity>io_main())
                .subscribe(new MyRxSubscriber<ChargeListEntity>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(ChargeListEntity baseRespose) {
                        if (baseRespose != null) {
                            if (baseRespose.getCode() == 200) {
                                List<ChargeListEntity.DataBean> data = baseRespose.getData();

                                if(data!=null){
                                    dataList = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        dataList.add(data.get(i));
                                    }
                                    addMoney();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    //充值
    private void addMoney() {

        // The top-up flow has two stages: ChargeDialog picks a package, then PayDialog picks how
        // to pay for it.
        Bundle bundle =new Bundle();
        // Blank until the balance has arrived, rather than a wrong 0.
        bundle.putString("userBalance",balanceLoaded?""+userBalance:"");
        bundle.putSerializable("dataList", dataList);
        bundle.putBoolean("dialog_back", true);
        bundle.putBoolean("dialog_cancelable_touch_out_side", true);
        ChargeDialog cDialog = (ChargeDialog) ChargeDialog.newInstance(ChargeDialog.class, bundle);
        cDialog.show(getChildFragmentManager(), ChargeDialog.class.getName());

        cDialog.setYesOnclickListener(new ChargeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int paytype, ChargeListEntity.DataBean itemBeanYp) {
                // ChargeDialog closes before PayDialog opens; the package's payment amount and id
                // go into the pay dialog's arguments.
                cDialog.dismiss();
                String myPackageId = ""+itemBeanYp.getPackage_id();

                Bundle bundle =new Bundle();
                bundle.putString("mMoney",""+itemBeanYp.getPayment());
                bundle.putString("mTitle","充值金币");
                bundle.putString("packId",myPackageId);
                bundle.putBoolean("dialog_back", true);
                bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                PayDialog payDialog = (PayDialog) PayDialog.newInstance(PayDialog.class, bundle);
                payDialog.show(getChildFragmentManager(), PayDialog.class.getName());

                payDialog.setYesOnclickListener(new PayDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(int paytype,String bzString) {
                        // bzString from PayDialog is the order reference: type 1 loads the H5 page
                        // with it as the order id, type 2 hands it to PayUtils.getWxBill once
                        // WeChat is installed, and other types do nothing.
                        switch (paytype) {
                            case 1: //H5支付
                                setUserNewZhiFu(bzString);
                                break;
                            case 2://微信支付
                                if (!api.isWXAppInstalled()){
                                    EToastUtils.show("您手机尚未安装微信，请安装后重试");
                                }else{
                                    payutils.getWxBill(api,""+bzString);
                                }
                                break;

                        }}});
            }
        });



    }


    /**
     * 得到我的充值要支付的的地址
     *
     */

    private void getH5WebUrl() {
        // Fetches the H5 pay address once, from onCreateView; later top-ups reuse it.
        TreeMap<String, String> treeMap = new TreeMap<>();
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestH5Url(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.<H5UrlEntity>io_main())
                .subscribe(new MyRxSubscriber<H5UrlEntity>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(H5UrlEntity baseRespose) {
                        if(baseRespose!=null){
                            if(baseRespose.getCode()==200){
                                // The "" prefix turns a null pay2 into the text "null".
                                payUrl = ""+baseRespose.getData().getPay2();
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    /**
     * 在H5页面中充值支付
     *
     * @param bzString
     */
    private void setUserNewZhiFu(String bzString) {

        // The order id is stored before the page loads so getPackid can return it as soon as the
        // page asks.
        myOrderids = bzString;
        // Each top-up builds a new AgentWeb; the previous one is destroyed and the container
        // emptied first, so only one page lives in chongzhi_web.
        if (myAgentWeb != null) {
            myAgentWeb.getWebLifeCycle().onDestroy();
            chongzhi_web.removeAllViews();
        }
        // The page fills the container and uses mWebViewClientst for Alipay interception and page
        // tracking; opening other apps is disallowed and unknown schemes are intercepted.
        myAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(chongzhi_web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(0, 0)
                .setWebViewClient(mWebViewClientst)
                .setWebChromeClient(new WebChromeClient())
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(""+payUrl);//链接地址在运行的时候赋值

        // The bridge is exposed to page scripts as window.android.
        myAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(myAgentWeb, getActivity()));//向js注入android对象

    }
    /**
     * 供H5页面调用的js接口
     */
    public class AndroidInterface {
        /**
         * Holds the AgentWeb and Context it was built with.
         */
        private AgentWeb agent;
        private Context context;
        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }
        // 为安卓提供的h5免密支付调用的方法
        @JavascriptInterface
        public void showPayDialog(String uid) {
        }
        // 为安卓提供的h5会员充值调用的方法
        @JavascriptInterface
        public void payVip(String vipIds) {
            LogUtils.logd("支付："+vipIds);
        }

        /**
         * 为安卓提供的h5会员充值后关闭当前webView
         */
        @JavascriptInterface
        public void closeAct() {
        }

        /**
         *
         * 为安卓提供的获取充值的订单id;
         */
        @JavascriptInterface
        public String getPackid() {
            // Returns the order id set by setUserNewZhiFu, or "" before any top-up.
            return ""+myOrderids;
        }
        /**
         * 为安卓提供的获取用户登录标识
         */
        @JavascriptInterface
        public String getUsToken() {
            // The login token is handed only to a page whose scheme, host and port match payUrl;
            // any other page gets "".
            if (!isPayPage(webPageUrl)) {
                return "";
            }
            return ""+ SharedPrefsUtils.getValue("User_Token30");
        }
    }

    private boolean isPayPage(String url) {
        // Compares origin only, ignoring path and query. Same scheme and host with another path
        // gives true; http against https gives false; an explicit port 8443 against a pay URL with
        // no port (getPort -1) gives false. A null or empty page URL or payUrl gives false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(payUrl)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri pay = Uri.parse(payUrl);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(pay.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(pay.getScheme())
                && page.getPort() == pay.getPort();
    }

    public WebViewClient mWebViewClientst = new WebViewClient() {
        // Trace: the first load sets webPageUrl to the new URL A, and onPageFinished keeps A.
        // Moving from pay page A to B on another host sets B, which fails isPayPage, so getUsToken
        // returns "". Moving on from B to C sets "" until C finishes.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded at the start only if the page being left is a pay page (or none was loaded
            // yet), since its script can still run. Otherwise it stays empty until onPageFinished.
            webPageUrl = (webPageUrl == null || isPayPage(webPageUrl)) ? url : "";
            // A new loading dialog opens on every page start, and onPageFinished dismisses the
            // latest one. Any dialog still open from an earlier start is closed first.
            if (mydialog != null) {
                mydialog.dismiss();
            }
            // Each page start opens its own loading dialog.
            mydialog = new MyDialogLoading(getActivity());
            mydialog.show();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every URL is offered to Alipay's PayTask interceptor; its callback switches to the
            // UI thread with runOnUiThread before touching the view or showing toasts.
            final String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            LogUtils.logd("dakai:"+url);
            final PayTask task = new PayTask(getActivity());
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(H5PayResultModel result) {
                    // 支付结果返回
                    LogUtils.logd("22:"+result.getResultCode());
                    // A non-empty return URL from the payment result is loaded back into the same
                    // WebView.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.loadUrl(url);
                            }
                        });
                    }
                    // Only result code "9000" shows success and refreshes the balance.
                    if (TextUtils.equals(result.getResultCode(), "9000")) {
                        LogUtils.logd("支付成功返回：" + url + "    5:" + result.getReturnUrl());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付成功");
                                EToastUtils.show("支付成功");
                                getChatFgBlannce();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logd("H5支付 失败了");
                                EToastUtils.show("支付失败");
                            }
                        });

                    }
                }
            });
            // 支付宝相关url判断
            if (url.startsWith("http") || url.startsWith("https")) {
                LogUtils.logd("mm:"+url);
                // An http(s) URL the interceptor did not take is loaded by hand. Because the
                // method returns true, the WebView never loads by itself, and a non-http URL the
                // interceptor does not take is not loaded at all.
                if (!isIntercepted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //同步
                        view.loadUrl(request.getUrl().toString());
                    } else {
                        view.loadUrl(request.toString());
                    }
                }
            }

            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The finished URL is recorded unconditionally, so a pay page regains access to the
            // token once loaded.
            webPageUrl = url;
            if (mydialog != null) {
                mydialog.dismiss();
            }

        }
    };



    @Override
    public void onDetach() {
        super.onDetach();

    }
    @Override
    public void onResume() {
        // The listener is set again on every resume, so WechatUtils's single instance reports
        // results to this fragment. errCode 0 means success and refreshes the balance, -1 error,
        // -2 cancel; other codes are ignored.
        super.onResume();
        //微信的监听返回
        wechat.setListener(new WechatResponseListener() {
            @Override
            public void response(BaseResp resp) {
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
        });
    }

    //刷新余额
    private void getChatFgBlannce() {
        // Called from onCreateView and after each successful Alipay, H5 or WeChat payment. Only
        // code 200 updates userBalance and balanceLoaded; errors keep the previous values.
        TreeMap<String, String> treeMap = new TreeMap<>();
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestGetWallAccount(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"),treeMap)
                .compose(RxSchedulers.<WalletAccountEntity>io_main())
                .subscribe(new MyRxSubscriber<WalletAccountEntity>(getActivity(), "", false) {
                    @Override
                    protected void _onNext(WalletAccountEntity walletAccountEntity) {
                        if(walletAccountEntity!=null){
                            if(walletAccountEntity.getCode()==200){
                                int balance = walletAccountEntity.getData().getBalance();
                                LogUtils.logd("余额："+balance);
                                userBalance = balance;
                                balanceLoaded = true;
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }
    /**
     * 获取用户的ids
     *
     */

    private void getCharInfo() {
        // Looks up the partner by phone number and stores the returned id in toChatUserId, which
        // the red-packet flow then prefers. A response without data leaves it unset.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", ""+myUserName);
        LogUtils.logd("charFramgt参数："+treeMap);
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestUserInfoByPhone(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"), treeMap)
                .compose(RxSchedulers.<UserInfoByPhoneEntity>io_main())
                .subscribe(new MyTwoRxSubscriber<UserInfoByPhoneEntity>() {
                    @Override
                    protected void _onNext(UserInfoByPhoneEntity baseRespose) {
                        if(baseRespose!=null){
                            UserInfoByPhoneEntity.DataBean data = baseRespose.getData();
                            if(data!=null){
                                toChatUserId = ""+data.getId();
                            }
                        }

                    }
                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    /**
     * Setting the name also starts the id lookup, so it must run before the red-packet flow can
     * use toChatUserId.
     */
    public void setMyUserName(String myUserName) {
        this.myUserName = myUserName;
        getCharInfo();
    }

    /**
     * 长按时显示阅后即焚图片
     */
    private void ShowMyPic(String afterPic, EMMessage message) {
        // isUpAfter is set and the photo marked viewed ("1") locally before the dialog opens, so
        // the flag is already saved if the dialog fails. The dialog ignores back and outside
        // touches and closes only when the touch listener sees the finger lift.
        String imgUrls = afterPic;
        LogUtils.logd("长按imgUrls:"+imgUrls);
        isUpAfter = true;
        message.setAttribute(AfterMessageHelper.AFTER_STATUS, "1");//1表示已查看
        EMClient.getInstance().chatManager().updateMessage(message);
        if (isMessageListInited) {
            //刷新后列表才能显示出来
            messageList.refresh();
        }
        Bundle bundle =new Bundle();
        bundle.putString("imgUrl",""+afterPic);
        bundle.putBoolean("dialog_back", false);
        bundle.putBoolean("dialog_cancelable_touch_out_side", false);
        termDialog = (AfterPicDialog) AfterPicDialog.newInstance(AfterPicDialog.class, bundle);
        termDialog.show(getChildFragmentManager(), AfterPicDialog.class.getName());
    }
    /**
     *  阅后即焚图片的触摸监听，手指抬起时关闭图片
     */
    public void MyOnTouchListener() {
        // Each call builds a new listener and registers it with ChatActivity, replacing the one in
        // the field; the host must be ChatActivity for the cast.
        myOnTouchListener=new ChatActivity.MyOnTouchListener(){

            @Override
            public boolean onTouch(MotionEvent ev) {
                if ( ev.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.logd("手指按下");
                }
                // Finger-up closes the photo only while isUpAfter is set, then clears it, so later
                // lifts do nothing until ShowMyPic runs again.
                if ( ev.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.logd("手指抬起时");
                    if(isUpAfter){
                        if(termDialog!=null){
                            termDialog.dismiss();
                        }
                        isUpAfter = false;
                    }
                }
                return true;
            }
        };
        ((ChatActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }
    /**
     * 设置状态栏
     */
    public void setinitbar() {
        // White status bar with light font, applied to this fragment via ImmersionBar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onDestroy() {
        // Cleanup after super: pending Alipay handler messages are dropped, the WebView is torn
        // down, and the touch listener is removed from ChatActivity.
        super.onDestroy();
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myAgentWeb != null) {
            myAgentWeb.getWebLifeCycle().onDestroy();
        }
        if(myOnTouchListener!=null){
            ((ChatActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        }
    }

    private void uploadImgInService(String imgUrl) {

        LogUtils.logd("上传七牛的图片11："+imgUrl);
        // A null path does nothing; otherwise the "发送中" dialog shows while the file goes to Qiniu
        // with the key from getImgUrlVal(1) and the token from getQiNiuToken.
        if (imgUrl!=null){
            dialogLoading = new MyDialogLoading(getActivity());
            dialogLoading.setDialogLabel("发送中");
            dialogLoading.show();
            UploadManager uploadManager = QiNiuPicUtils.initManager();
            String QiNiuToken = QiNiuPicUtils.getQiNiuToken();
            String imgUrlVal = QiNiuPicUtils.getImgUrlVal(1);
            uploadManager.put(""+imgUrl, imgUrlVal, QiNiuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // On success the dialog closes and the message links to Api.getHost(1)
                            // plus the returned key, sent with status "0" as unviewed.
                            if(info.isOK()) {
                                if(dialogLoading!=null){
                                    dialogLoading.dismiss();
                                }
                                String imgsUrls = Api.getHost(1)+key;
                                sendAfterMessage("阅后即焚照片",imgsUrls,"0");
                                LogUtils.logd("Upload Success:" + key);

                            } else {
                                // On failure the dialog closes and nothing is sent or shown to the
                                // user; the outcome is only logged below.
                                if(dialogLoading!=null){
                                    dialogLoading.dismiss();
                                }
                                LogUtils.logd("Upload Fail");

                            }
                            LogUtils.logd(key + ",\r\n " + info + ",\r\n " + res);
                        }
                    }, null);
        }
    }
}
