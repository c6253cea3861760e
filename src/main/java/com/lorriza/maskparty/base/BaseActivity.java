package com.lorriza.maskparty.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.hx.DemoHelper;
import com.lorriza.maskparty.rx.AppManager;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.login.NewLoginActivity;
import com.lorriza.maskparty.util.myutils.EventBusUtils;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.TreeMap;

import butterknife.Unbinder;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of every screen. onCreate sets the layout of getLayoutId() (none when 0), binds the
 * ButterKnife views, registers the screen in AppManager, applies the status bar, registers for
 * EventBus when isRegisteredEventBus(), then calls initInjector(), initView(), initData().
 * onDestroy undoes all of it and ends the requests bound with bindToLife().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected RxManager mRxManager;
    /** Plain page clients for the AgentWeb pages of the screens. */
    protected WebViewClient mWebViewClient = new WebViewClient() {
    };
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
    };

    private Unbinder unbinder;
    private final PublishSubject<Boolean> destroyed = PublishSubject.create();

    public abstract int getLayoutId();

    protected abstract void initInjector();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ViewBinder.bind(this, getWindow().getDecorView());
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        initImmersionBar();
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        initInjector();
        initView();
        initData();
    }

    /** Status bar: white with dark text, content below it. Screens add their own settings. */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /** Whether this screen receives EventBus messages in onReceiveEvent. */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    /** An EventBus message for a registered screen. */
    public void onReceiveEvent(EventMessage event) {
    }

    /** Ends the request when this screen is destroyed; one started while it is being destroyed runs to its end. */
    public <T> Observable.Transformer<T, T> bindToLife() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(destroyed);
            }
        };
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /** Starts the screen with the bundle as its intent extras. */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_LONG).show();
    }

    /** Closes the given screen. */
    public void closeActivity(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
        activity.finish();
    }

    /**
     * Puts a page of rows into the adapter: a refresh replaces the rows, a later page adds them.
     * A page shorter than pageSize ends loading more (the end footer is hidden on a first page).
     */
    public void setRvData(boolean isRefresh, List data, BaseQuickAdapter adapter, int pageSize) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Signs the user out (account closed, banned, or signed in elsewhere): reports the online
     * status, leaves chat, clears the stored account and goes to the login screen with every
     * other screen closed.
     */
    public void setUserStatusByt(String status) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("status", "" + status);
        String longitude = SharedPrefsUtils.getValue("longitude");
        String latitude = SharedPrefsUtils.getValue("latitude");
        if (!TextUtils.isEmpty(longitude)) {
            map.put("lng", "" + longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("lat", "" + latitude);
        }
        LogUtils.logd("退出登录：" + map);
        Api.getDefault(1).requestUppUserStatus(Api.getCacheControl(), "" + SharedPrefsUtils.getValue("User_Token30"), map)
                .compose(RxSchedulers.<BaseRespose>io_main())
                .subscribe(new MyRxSubscriber<BaseRespose>(mContext, "退出中", true) {
                    @Override
                    protected void _onNext(BaseRespose respose) {
                        signOut();
                    }

                    @Override
                    protected void _onError(String message) {
                        signOut();
                    }
                });
    }

    private void signOut() {
        EMClient.getInstance().logout(true);
        if (DemoHelper.getInstance().messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(DemoHelper.getInstance().messageListener);
        }
        SharedPrefsUtils.clearAPPShareInfo();
        SharedPrefsUtils.pushLoingIn();
        // The user had agreed to the terms already; the clear above removed that mark.
        SharedPrefsUtils.putValue("IS_XIEYI", "同意协议了");
        AppManager.getAppManager().finishAllActivity();
        startActivity(NewLoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(true);
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
