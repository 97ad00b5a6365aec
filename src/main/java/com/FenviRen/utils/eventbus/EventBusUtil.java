/*
 * Wraps the default EventBus so that registering an already registered subscriber, or
 * unregistering an unknown one, never reaches the bus; repeated calls change nothing.
 */
package com.FenviRen.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers on the default bus, skipping repeats.
 */
public class EventBusUtil {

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
}
