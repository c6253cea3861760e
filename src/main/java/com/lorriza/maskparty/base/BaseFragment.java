package com.lorriza.maskparty.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.rx.RxManager;
import com.lorriza.maskparty.util.myutils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.Unbinder;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the main tabs. The view comes from getLayoutResource() with its ButterKnife views
 * bound; once it exists the status bar is applied, EventBus is joined when isRegisteredEventBus(),
 * and initInjector(), initView(), initData(), updateViews(false) run. Showing a hidden tab
 * applies its status bar again.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected RxManager mRxManager = new RxManager();
    protected View rootView;

    private Unbinder unbinder;
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    protected abstract int getLayoutResource();

    protected abstract void initInjector();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void updateViews(boolean isRefresh);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ViewBinder.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        initInjector();
        initView();
        initData();
        updateViews(false);
    }

    /** Status bar: white with dark text, content below it. Tabs add their own settings. */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            initImmersionBar();
        }
    }

    /** Whether this tab receives EventBus messages in onReceiveEvent. */
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    /** An EventBus message for a registered tab. */
    public void onReceiveEvent(EventMessage event) {
    }

    /** Ends the request when this tab is destroyed. */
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
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    public void showShortToast(String text) {
        if (mContext != null) {
            Toast.makeText(mContext.getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The paging helper of BaseActivity.setRvData, for tabs. */
    public void setData(boolean isRefresh, List data, BaseQuickAdapter adapter, int pageSize) {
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

    /** Signs the user out through the host screen (see BaseActivity.setUserStatusByt). */
    public void setUserStatusByt(String status) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setUserStatusByt(status);
        }
    }

    @Override
    public void onDestroyView() {
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(true);
        mRxManager.clear();
        super.onDestroy();
    }
}
