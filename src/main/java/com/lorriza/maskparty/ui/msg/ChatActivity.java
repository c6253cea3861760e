/*
 * Hosts a one-to-one chat screen for the peer named by the "myName" intent extra. Setup sends two
 * background requests and attaches a ChatFragment into the chat_fragment container. The first
 * request asks the server to add the peer as a friend of the stored chat account. The second looks
 * the peer up by mobile number, keeps the returned id in mUserIds for gotoChatits, and saves the
 * peer as an EaseUser both in DemoHelper's in-memory contact list and in the local UserDao
 * database. Every touch event goes to registered MyOnTouchListener objects before normal dispatch,
 * and leaving the screen posts an "uppMsgInfo" event.
 */
package com.lorriza.maskparty.ui.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.easeui.domain.EaseUser;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.UserInfoByPhoneEntity;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.hx.db.UserDao;
import com.lorriza.maskparty.hx.ui.ChatFragment;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.util.AndroidBug5497Workaround;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 在线聊天Activity
 */

public class ChatActivity extends BaseActivity {
    @BindView(R.id.unified_head_back_layout)
    LinearLayout unifiedHeadBackLayout;
    @BindView(R.id.unified_head_back_close_tv)
    TextView unifiedHeadBackCloseTv;
    @BindView(R.id.unified_head_title_tx)
    TextView unifiedHeadTitleTx;
    @BindView(R.id.chat_fragment)
    FrameLayout kickedForOfflineLayout;
    /**
     * 会话参与者的名字
     */
    private String myName = "";
    /**
     * Server-side id of the peer, filled in only when getCharInfo gets data back; until then it
     * stays empty, and it is the id gotoChatits passes to the profile screen.
     */
    private String mUserIds = "";
    private FragmentManager fragmentManager;
    private ChatFragment chatFragment;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
    }


    @Override
    public void initView() {
        // Read first because both requests and the fragment use myName; without extras it keeps
        // its empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            myName = extras.getString("myName");
        }
        AndroidBug5497Workaround.assistActivity(this);
        Glide.with(mContext).resumeRequests();
        //将用户加入环信好友
        addUserFrend();
        //请求详情
        getCharInfo();
        //聊天fragment
        initCharFg();

    }

    @OnClick(R.id.unified_head_back_layout)
    public void onViewClicked() {
        closeActivity(ChatActivity.this);
    }


    /**
     * 添加环信好友
     */
    private void addUserFrend() {
        TreeMap<String, String> amap = new TreeMap<>();
        // Each value is concatenated with "" so a null preference or name becomes the text "null"
        // instead of throwing here.
        amap.put("username", "" + SharedPrefsUtils.getValue("hx_user_name30"));
        amap.put("friendname", "" + myName);
        LogUtils.logd("添加环信好友：" + amap);
        Api.getDefault(1)
                .requestAddUser(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), amap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "", false) {

                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        LogUtils.logd("添加好友1：" + baseRespose.getCode() + baseRespose.getMessage() + "  121:" + baseRespose.toString());
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                });
    }

    private void getCharInfo() {
        TreeMap<String, String> pmap = new TreeMap<>();
        // myName is sent as the mobile parameter, so the peer is looked up by the same value the
        // fragment later uses as its chat user name.
        pmap.put("mobile", "" + myName);
        Api.getDefault(1).requestUserInfoByPhone(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30"), pmap)
                .compose(RxSchedulers.io_main())
                .compose(bindToLife())
                .subscribe(new MyRxSubscriber<UserInfoByPhoneEntity>(mContext, "加载中", true) {
                    @Override
                    protected void _onNext(UserInfoByPhoneEntity detailsEntity) {
                        if (detailsEntity != null) {
                            UserInfoByPhoneEntity.DataBean data = detailsEntity.getData();
                            if (data != null) {
                                mUserIds = data.getId() + "";
                                //环信用户列表信息
                                EaseUser user = new EaseUser(detailsEntity.getData().getId() + "");
                                user.setAvatar(data.getAvatar() + "");
                                user.setSex(data.getGender() + "");
                                user.setUserId(data.getId() + "");

                                // An empty or missing user name becomes a single space rather than
                                // an empty nickname.
                                if (data.getUsername() != null && !TextUtils.isEmpty(data.getUsername() + "")) {
                                    user.setNickname("" + data.getUsername());
                                } else {
                                    user.setNickname(" ");
                                }

                                //存入内存
                                DemoHelper.getInstance().getContactList().put(detailsEntity.getData().getMobile() + "", user);

                                //存入db
                                UserDao dao = new UserDao(MyAppliaction.getAppContext());
                                List<EaseUser> users = new ArrayList<EaseUser>();
                                users.add(user);
                                dao.saveContactList(users);

                                // After the save, the contact list is marked as synced and sync
                                // listeners are notified with true.
                                DemoHelper.getInstance().getModel().setContactSynced(true);
                                DemoHelper.getInstance().notifyContactsSyncListener(true);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.logd("huanxin:" + message);
                    }

                });
    }

    private void initCharFg() {
        // The fragment receives the same intent extras as this activity. setMyUserName runs right
        // after commit, which is asynchronous, so it may run before the fragment is attached.
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.chat_fragment, chatFragment)
                .commit();
        chatFragment.setMyUserName(myName);
    }

    /**
     * 跳转详情
     */
    public void gotoChatits(String userName) {
        LogUtils.logd("点击头像:" + userName);
        LogUtils.logd("点击头像:" + SharedPrefsUtils.getValue("hx_user_name30"));
        // A tap on one's own avatar, where the tapped name equals the stored login name, does
        // nothing. Any other tap opens the profile for mUserIds, the peer loaded by getCharInfo,
        // not a lookup of userName.
        if (!SharedPrefsUtils.getValue("hx_user_name30").equals(userName+"")) {
            //点击的不是自己的头像时，跳转用户信息
            Bundle mbundle = new Bundle();
            mbundle.putString("myids", "" + mUserIds);
            startActivity(UserNewDetailsActivity.class, mbundle);
        }

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "1" payload marks this event as coming from the chat screen; DzOrPlActivity sends
        // "99" under the same key.
        EventBusUtils.post(new EventMessage("uppMsgInfo", "1"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtils.logd("手指按下");
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.logd("手指抬起时");
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees every event first. Their return values are ignored, and
        // dispatch always continues to the normal view hierarchy.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Registering the same listener twice makes it receive each event twice, and one unregister
     * call removes only one occurrence.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent event);
    }

    public void registerMyOnTouchListener(MyOnTouchListener onTouchListener) {
        onTouchListeners.add(onTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener onTouchListener) {
        onTouchListeners.remove(onTouchListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initInjector() {

    }
}
