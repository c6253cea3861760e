package com.lorriza.maskparty.hx;

import android.content.Context;
import android.content.IntentFilter;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lorriza.maskparty.appconfig.MyAppliaction;
import com.lorriza.maskparty.hx.db.UserDao;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * The app's side of the chat kit: starts it (init), knows the current chat user and the contacts'
 * profiles (kept in memory and in UserDao), which the chat screens show through EaseUI's profile
 * provider.
 */
public class DemoHelper {

    private static DemoHelper instance;

    /** The screens' message listener, added and removed by MainActivity (removed on sign-out). */
    public EMMessageListener messageListener;
    /** True while the voice call screen is open. */
    public boolean isVoiceCalling;

    private String currentUserName;
    private Map<String, EaseUser> contactList;
    private final Map<String, RobotUser> robotList = new HashMap<>();
    private final Model model = new Model();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Starts the chat kit (logging the last account in again) and gives it the profiles. */
    public void init(Context context) {
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EaseUI.getInstance().init(context, options);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserInfo(username);
            }
        });
        // Incoming calls ring for as long as the app runs, also when the chat logs in again by itself on a later start
        // (MainActivity registers its own receiver only when it logs in; CallReceiver opens each call once).
        context.registerReceiver(new CallReceiver(),
                new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()));
    }

    public void setCurrentUserName(String username) {
        currentUserName = username;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public Model getModel() {
        return model;
    }

    /** The contacts by chat user name; first read from the device. */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new Hashtable<>(new UserDao(MyAppliaction.getAppContext()).getContactList());
        }
        return contactList;
    }

    /** Chat robots by user name; this app has none. */
    public Map<String, RobotUser> getRobotList() {
        return robotList;
    }

    /**
     * The profile of a chat user: the current user's own, a contact's, or (unknown user) one with
     * only the user name.
     */
    public EaseUser getUserInfo(String username) {
        if (username != null && username.equals(currentUserName)) {
            return userProfileManager.getCurrentUserInfo();
        }
        EaseUser user = username == null ? null : getContactList().get(username);
        return user != null ? user : new EaseUser(username);
    }

    /** Marks the end of a contact sync; the synced state is kept in the model. */
    public void notifyContactsSyncListener(boolean success) {
        model.setContactSynced(success);
    }

    /** Chat settings. */
    public static class Model {
        private boolean contactSynced;

        public void setContactSynced(boolean synced) {
            contactSynced = synced;
        }

        public boolean isContactSynced() {
            return contactSynced;
        }

        /** Whether older messages are fetched from the server; they are kept on the device only. */
        public boolean isMsgRoaming() {
            return false;
        }

        /** Whether the peer's "typing" state is shown. */
        public boolean isShowMsgTyping() {
            return false;
        }
    }

    /** The current user's own chat profile (nickname, avatar). */
    public class UserProfileManager {
        private String nickName;
        private String avatar;

        public void updateCurrentUserNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }

        /** Takes the avatar last stored from the app's own user info (requestMineInfo). */
        public void asyncGetCurrentUserInfo() {
            avatar = SharedPrefsUtils.getValue("hx_user_Img30");
        }

        public EaseUser getCurrentUserInfo() {
            EaseUser user = new EaseUser(currentUserName);
            user.setNickname(nickName != null ? nickName : currentUserName);
            user.setAvatar(avatar);
            return user;
        }
    }
}
