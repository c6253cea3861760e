package com.lorriza.maskparty.rx;

import android.app.Activity;
import android.content.Context;

import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.view.MyDialogLoading;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of a request: shows a loading dialog with the given label while the request runs
 * (only when asked and only over an activity; an application context shows none), then hands the
 * result to _onNext or a readable message to _onError.
 */
public abstract class MyRxSubscriber<T> extends Subscriber<T> {

    private final Context mContext;
    private final String msg;
    private final boolean showDialog;
    private MyDialogLoading dialogLoading;

    public MyRxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            try {
                dialogLoading = new MyDialogLoading(mContext);
                dialogLoading.setDialogLabel(msg);
                dialogLoading.show();
            } catch (RuntimeException e) {
                dialogLoading = null;
            }
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        LogUtils.logd("request failed: " + e);
        _onError(errorMessage(e));
    }

    private void dismissDialog() {
        if (dialogLoading != null) {
            try {
                dialogLoading.dismiss();
            } catch (RuntimeException ignored) {
            }
            dialogLoading = null;
        }
    }

    /** Text for a failed request: network failures and server failures get their own words. */
    static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络异常，请检查网络";
        }
        return "" + e.getMessage();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
