/*
 * Handles request results like MyRxSubscriber but never shows a dialog: values go to _onNext, and
 * failures are logged and turned into MyRxSubscriber's text for _onError.
 */
package com.lorriza.maskparty.rx;

import com.lorriza.maskparty.util.myutils.LogUtils;

import rx.Subscriber;

/**
 * Subscriber of a request that runs without a loading dialog.
 */
public abstract class MyTwoRxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logd("request failed: " + e);
        _onError(MyRxSubscriber.errorMessage(e));
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
