/*
 * Handles callbacks that the WeChat SDK delivers to this activity and turns a WeChat login into an
 * app session. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which calls back
 * onReq or onResp, and both of those finish the activity. For a login response, the authorization
 * code is exchanged for tokens through NetworkUtil with message code 1. MyHandler then parses that
 * JSON, posts it to the app's WeChat-login endpoint, saves the returned user fields through
 * SharedPrefsUtils and picks the next screen. Navigation goes through the static myact, set on
 * every onCreate and onStart; goToNextMyInfo and getShenHe continue the routing for returning
 * users.
 */
package com.lorriza.maskparty.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.WxLoginRequestEntity;
import com.lorriza.maskparty.push.DBDao;
import com.lorriza.maskparty.push.MyUserInfoBean;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.login.CenterAdverActivity;
import com.lorriza.maskparty.ui.login.NotifyActivity;
import com.lorriza.maskparty.ui.login.PayVipActivity;
import com.lorriza.maskparty.ui.login.RegistActivity;
import com.lorriza.maskparty.ui.login.SetSexActivity;
import com.lorriza.maskparty.util.myutils.AppUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ************************************************************
 * * 功   能:微信登录获取信息界面
 * ************************************************************
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";
    /**
     * Created again in both onCreate and onStart. onNewIntent relies on it already being set,
     * since it calls handleIntent on it directly.
     */
    private IWXAPI api;

    private MyHandler handler;
    private Context mconn;
    /**
     * Static so the static MyHandler and the static helper methods can start and finish
     * activities. It holds whichever instance most recently ran onCreate or onStart.
     */
    private static Activity myact;
    private String myDesToken;

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats the setup done in onCreate and replaces api and handler. The handler in the
        // field at the moment onResp runs is the one that receives the token reply.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        handler = new MyHandler(this);
        mconn = this;
        myact = this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        handler = new MyHandler(this);
        mconn = this;
        myact = this;
        // handleIntent reads the SDK extras from the intent and calls onReq or onResp on this
        // object. Any exception it throws is only printed, so a malformed launch intent does not
        // crash the activity.
        try {
            Intent intent = getIntent();
            LogUtils.logd("1123213:"+intent);
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logd("777:"+intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only the two request types noted inline are dispatched. Every request, recognised or
        // not, ends with finish below.
        switch (req.getType()) {
            case 4: // 微信展示消息
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case 3: // 微信获取消息
                goToGetMsg();
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        // 订阅消息
        if (resp.getType() == 18) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMsgResp.openId,
                    subscribeMsgResp.templateID,
                    subscribeMsgResp.scene,
                    subscribeMsgResp.action,
                    subscribeMsgResp.reserved);
        }
        // 拉起小程序
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
                    launchMiniProgramResp.openId,
                    launchMiniProgramResp.extMsg,
                    launchMiniProgramResp.errStr);
        }
        if (resp.getType() == 26) {
            WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                    launchMiniProgramResp.openId,
                    launchMiniProgramResp.extMsg,
                    launchMiniProgramResp.errStr,
                    launchMiniProgramResp.businessType
            );

        }
        if (resp.getType() == 25) {
            WXOpenBusinessWebview.Resp resp1 = (WXOpenBusinessWebview.Resp) resp;
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", resp1.businessType, resp1.resultInfo, resp1.errCode);
        }
        // 登录授权
        if (resp.getType() == 1) {
            // The one-time code goes into the token URL below. The JSON reply comes back to
            // MyHandler as message what 1, and its case 1 is the only one handled.
            String code = ((SendAuth.Resp)resp).code;

            // 用授权码换取 access_token
            NetworkUtil.sendWxAPI(handler,
                    String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code), 1);
        }
        // finish runs before the token request returns. Later navigation therefore relies on the
        // static myact rather than on anything held in this callback.
        finish();
    }

    private void goToGetMsg() {
    }

    /**
     * Collects the description, extInfo and filePath of the shown message into one buffer.
     * mediaObject is cast to WXAppExtendObject, so a message carrying another media type throws
     * ClassCastException here.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
    }

    /**
     * Static and holding only a WeakReference, so a queued message does not keep the activity
     * strongly reachable. The reference is also handed on to goToNextMyInfo and getShenHe.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The data bundle for what 1 must hold the token endpoint's JSON reply as a string
            // under "result".
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    try {
                        JSONObject result = new JSONObject(data.getString("result"));
                        LogUtils.logd("微信登录："+result.optString("openid"));
                        // getString throws JSONException when a key is absent. A reply missing any
                        // of these five fields, unionid included, ends in the catch block's toast
                        // and no login request is sent.
                        String openId = result.getString("openid");
                        String accessToken = result.getString("access_token");
                        String refreshToken = result.getString("refresh_token");
                        String scope = result.getString("scope");
                        String unionid = result.getString("unionid");

                        // TreeMap keeps the parameters ordered by key. The "" + prefix turns a
                        // null device id into the four-letter text "null" rather than leaving a
                        // null value.
                        Map<String, String> params = new TreeMap();
                        params.put("access_token", ""+accessToken);
                        params.put("refresh_token", ""+refreshToken);
                        params.put("openid", ""+openId);
                        params.put("unionid", ""+unionid);
                        params.put("scope", ""+scope);
                        params.put("imei_idfa", ""+SharedPrefsUtils.getValue("DEVICE_ID30"));

                        Map<String, RequestBody> rbp = AppUtils.mapToRequestBody(params);
                        LogUtils.logd("微信登录："+openId);

                        RxManager rxManager = new RxManager();
                        // The WeChat tokens and device id are sent as multipart bodies. The result
                        // arrives on the main thread through RxSchedulers.io_main, and _onError is
                        // empty, so a failed call leaves the user where they are.
                        rxManager.add(Api.getDefault(1)
                                .requestUserIsLoginOnWx(Api.getCacheControl(),rbp)
                                .compose(RxSchedulers.io_main())
                                .subscribe(new MyRxSubscriber<WxLoginRequestEntity>(MyAppliaction.mContext,"加载中",true) {
                                    @Override
                                    protected void _onNext(WxLoginRequestEntity entity) {
                                        if (entity != null) {
                                            // Only code 200 leads anywhere; any other code does
                                            // nothing at all.
                                            if (entity.getCode()==200){
                                                SharedPrefsUtils.putValue("is_wx_or_qq","wx");

                                                boolean is_mobile = entity.getData().isIs_mobile();// 是否填写手机号码
                                                SharedPrefsUtils.putValue("is_bind_mobile", ""+is_mobile);
                                                SharedPrefsUtils.putValue("wx_unionid", ""+unionid);
                                                SharedPrefsUtils.putValue("wx_openId", ""+openId);

                                                //登入成功
                                                String user_id = ""+entity.getData().getUser_id();// [number] 用户id
                                                String token = ""+entity.getData().getToken(); // String 登入字符串
                                                String city = ""+entity.getData().getCity(); // string 城市
                                                boolean is_new = entity.getData().isIs_new(); // boolean 是否为新用户
                                                boolean is_vip = entity.getData().isIs_vip();// boolean 是否为vip
                                                SharedPrefsUtils.putValue("UserId30",""+user_id);
                                                // The token is stored with the "Bearer " prefix
                                                // already attached. getShenHe passes this stored
                                                // value, prefix included, to requestCheck.
                                                SharedPrefsUtils.putValue("User_Token30",""+ "Bearer " +token);
                                                SharedPrefsUtils.putValue("User_Cit30y",""+city);
                                                SharedPrefsUtils.putValue("UserIsVip30",is_vip);
                                                SharedPrefsUtils.putValue("user_is_new",is_new);

                                                LogUtils.logd("是否vip:"+ is_vip);
                                                LogUtils.logd("是否vip1:"+ SharedPrefsUtils.getValue("UserIsVip30",false));
                                                String is_fill_detail = ""+entity.getData().getIs_fill_detail(); // [string] 是否填写过详细资料            0否，1是
                                                SharedPrefsUtils.putValue("is_fill_detail",""+is_fill_detail);

                                                // Despite its name, isFillDetail holds the is_notic
                                                // flag, not the detail field. Each branch that opens
                                                // NotifyActivity writes is_notic first, so once the
                                                // notice has been shown the empty check below stops
                                                // passing.
                                                String isFillDetail = ""+SharedPrefsUtils.getValue("is_notic");
                                                // Example: a new user on first login gets
                                                // NotifyActivity and this activity finishes. A new
                                                // user whose notice flag is already set is sent to
                                                // SetSexActivity, and this activity is not finished.
                                                if (is_new){
                                                    //新用户
                                                    if (TextUtils.isEmpty(isFillDetail)) {
                                                        SharedPrefsUtils.putValue("is_notic","通知走过了");
                                                        Intent intent = new Intent(myact, NotifyActivity.class);
                                                        intent.putExtra("is_fill_detail",""+is_fill_detail);
                                                        intent.putExtra("is_new",is_new);
                                                        intent.putExtra("is_vip",is_vip);
                                                        intent.putExtra("openId",""+openId);
                                                        intent.putExtra("unionid",""+unionid);
                                                        if (!is_new && "1".equals(is_fill_detail)){
                                                            //老用户且有填写资料时传入性别
                                                            String sex = ""+entity.getData().getSex(); // [string] sex 性别
                                                            intent.putExtra("mysex",""+sex);
                                                        }
                                                        myact.startActivity(intent);
                                                        myact.finish();
                                                    }else {
                                                        Intent intent = new Intent(myact, SetSexActivity.class);
                                                        myact.startActivity(intent);
                                                    }
                                                }else {
                                                    //老用户
                                                    if ("1".equals(is_fill_detail)){
                                                        //老用户，有详细资料
                                                        String sex = ""+entity.getData().getSex(); // [string] sex 性别
                                                        String mobile = ""+entity.getData().getMobile();
                                                        SharedPrefsUtils.putValue("UserPhone30",""+mobile);
                                                        String user_name = ""+entity.getData().getUser_name();
                                                        String user_password = ""+entity.getData().getUser_password();
                                                        SharedPrefsUtils.putValue("hx_user_name30",""+user_name);
                                                        SharedPrefsUtils.putValue("hx_user_pwd30",""+user_password);
                                                        SharedPrefsUtils.putValue("User_Sex30",""+sex);
                                                        if ("0".equals(sex)){
                                                            SharedPrefsUtils.putValue("is_select_sex","0");

                                                        }else {
                                                            SharedPrefsUtils.putValue("is_select_sex","1");

                                                        }
                                                    }
                                                    // Same one-time notice check as for new users.
                                                    // NotifyActivity receives the login flags and WeChat
                                                    // ids as extras.
                                                    if (TextUtils.isEmpty(isFillDetail)) {
                                                        SharedPrefsUtils.putValue("is_notic","通知走过了");
                                                        Intent intent = new Intent(myact, NotifyActivity.class);
                                                        intent.putExtra("is_fill_detail",""+is_fill_detail);
                                                        intent.putExtra("is_new",is_new);
                                                        intent.putExtra("is_vip",is_vip);
                                                        intent.putExtra("openId",""+openId);
                                                        intent.putExtra("unionid",""+unionid);
                                                        if (!is_new&&"1".equals(is_fill_detail)){
                                                            //有填写资料
                                                            String sex = ""+entity.getData().getSex(); // [string] sex 性别
                                                            intent.putExtra("mysex",""+sex);
                                                        }
                                                        myact.startActivity(intent);
                                                        myact.finish();
                                                    }else {
                                                        // Example routes when the notice was already shown.
                                                        // With details filled and mobile bound, sex "0"
                                                        // opens MainActivity, while any other sex goes to
                                                        // goToNextMyInfo. With no mobile bound,
                                                        // RegistActivity opens. Without details,
                                                        // SetSexActivity opens.
                                                        if ("1".equals(is_fill_detail)){
                                                            String sex = ""+entity.getData().getSex(); // [string] sex 性别
                                                            if (is_mobile){
                                                                if ("0".equals(sex)){
                                                                    //首页
                                                                    AppManager.getAppManager().finishAllActivity();
                                                                    Intent intent = new Intent(myact, MainActivity.class);
                                                                    myact.startActivity(intent);
                                                                    myact.finish();
                                                                }else {
                                                                    goToNextMyInfo(""+user_id,""+sex,is_vip,wxEntryActivityWeakReference);

                                                                }
                                                            }else {
                                                                //未绑定手机号，去注册
                                                                Bundle bundle = new Bundle();
                                                                Intent intent = new Intent(myact, RegistActivity.class);
                                                                bundle.putString("openId",""+openId);
                                                                bundle.putString("unionid",""+unionid);
                                                                bundle.putString("accessToken",""+accessToken);
                                                                bundle.putString("refreshToken",""+refreshToken);
                                                                bundle.putString("scope",""+scope);
                                                                bundle.putString("type","wx");
                                                                intent.putExtras(bundle);
                                                                myact.startActivity(intent);
                                                                myact.finish();
                                                            }
                                                        }else {
                                                            // This branch starts SetSexActivity without
                                                            // finishing, unlike the other branches here.
                                                            Intent intent = new Intent(myact, SetSexActivity.class);
                                                            myact.startActivity(intent);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    protected void _onError(String message) {
                                    }
                                }));
                    } catch (JSONException e) {
                        // Reached when the reply is not valid JSON or lacks one of the required
                        // keys. The error is logged and a short toast is shown with the
                        // application context.
                        LogUtils.logd("微信登录失败："+e);
                        Toast.makeText(MyAppliaction.mContext, "微信登录失败", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    }

    /**
     * Tells a first login of this user id on the device apart from a repeat, using the ids stored
     * through DBDao. A repeat VIP opens MainActivity, and a repeat non-VIP is checked by
     * getShenHe. An unseen id is inserted and sent to CenterAdverActivity with userSex and isvip
     * extras. wxthis is only passed on to getShenHe.
     */
    private static void goToNextMyInfo(String userId, String sex,boolean isVip,WeakReference<WXEntryActivity> wxthis) {
        Bundle bundle = new Bundle();
        bundle.putString("userSex",""+sex);
        bundle.putString("isvip",""+isVip);
        List<MyUserInfoBean> list = DBDao.getInstance().query();
        boolean isBack = false;
        // A null list counts as having no stored ids, so the user is treated as new.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String my_user_id = list.get(i).getMy_user_id();
                //对比是否存在数据库中
                if (("" + userId).equals(my_user_id)) {
                    isBack = true;
                    break;
                }
            }
        }
        //上面是查看数据库中是否存在
        if (isBack) {
            if (isVip){
                Intent intent = new Intent(myact, MainActivity.class);
                myact.startActivity(intent);
                myact.finish();
            }else {
                getShenHe(wxthis,sex);
            }

        } else {
            //如果数据库中不存在则添加到数据库中
            MyUserInfoBean bean = new MyUserInfoBean();
            // Storing the id before leaving means the next login with the same id takes the isBack
            // branch.
            bean.setMy_user_id("" + userId);
            DBDao.getInstance().insert(bean);
            Intent intent = new Intent(myact, CenterAdverActivity.class);
            intent.putExtras(bundle);
            myact.startActivity(intent);
            myact.finish();

        }
    }

    /**
     * Sends requestCheck with the stored User_Token30 value and an empty parameter map. On code
     * 200, is_front true opens PayVipActivity with the userSex extra, and false opens
     * MainActivity. Other codes and errors do nothing. Each navigation step calls wxentity.get()
     * again rather than holding a strong reference.
     */
    public static void  getShenHe(WeakReference<WXEntryActivity> wxentity,String sex){
        Bundle bundle = new Bundle();
        bundle.putString("userSex",""+sex);
        Map<String, String> params = new TreeMap();
        RxManager rxManager = new RxManager();
        rxManager.add(Api.getDefault(1)
                .requestCheck(Api.getCacheControl(), ""+SharedPrefsUtils.getValue("User_Token30"),params)
                .compose(RxSchedulers.io_main())
                .subscribe(new MyRxSubscriber<CheckAppEntity>(MyAppliaction.getAppContext(),"",false) {
                    @Override
                    protected void _onNext(CheckAppEntity entity) {
                        if (entity != null) {
                            int code = entity.getCode();
                            if (code==200){
                                boolean is_front = entity.getData().isIs_front();
                                if (is_front){
                                    Intent intent = new Intent(wxentity.get(), PayVipActivity.class);
                                    intent.putExtras(bundle);
                                    wxentity.get().startActivity(intent);
                                    wxentity.get().finish();
                                }else {
                                    Intent intent = new Intent(wxentity.get(), MainActivity.class);
                                    wxentity.get().startActivity(intent);
                                    wxentity.get().finish();
                                }
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

}
