package com.lorriza.maskparty.rx;

import com.lorriza.maskparty.util.myutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of one screen (add, then clear when the screen ends) and is the entry to
 * an app-wide tag bus: post(tag, value) reaches the on(tag, action) listeners of every screen that
 * is still open. Listeners are called on the main thread.
 */
public class RxManager {

    /** The bus: for each tag, the subjects of the listeners registered under it. */
    private static final Map<Object, List<Subject<Object, Object>>> BUS = new ConcurrentHashMap<>();

    private final List<Object[]> mRegistered = new ArrayList<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** Listens on the bus for values posted under the tag until clear(). */
    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, final Action1<T> action1) {
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        List<Subject<Object, Object>> subjects = BUS.get(eventName);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            BUS.put(eventName, subjects);
        }
        subjects.add(subject);
        mRegistered.add(new Object[]{eventName, subject});
        mCompositeSubscription.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        action1.call((T) o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logd("RxManager", "" + throwable);
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /** Ends all subscriptions of this manager and leaves the bus. */
    public void clear() {
        mCompositeSubscription.unsubscribe();
        for (Object[] registered : mRegistered) {
            List<Subject<Object, Object>> subjects = BUS.get(registered[0]);
            if (subjects != null) {
                subjects.remove(registered[1]);
                if (subjects.isEmpty()) {
                    BUS.remove(registered[0]);
                }
            }
        }
        mRegistered.clear();
    }

    /** Sends the value to every listener registered under the tag. */
    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> subjects = BUS.get(tag);
        if (subjects != null) {
            for (Subject<Object, Object> subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
