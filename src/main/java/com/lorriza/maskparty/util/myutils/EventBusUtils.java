package com.lorriza.maskparty.util.myutils;

import com.lorriza.maskparty.entity.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus; BaseActivity/BaseFragment deliver them to
 * onReceiveEvent of the screens that registered.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
