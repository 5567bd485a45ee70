// Stand-in for the event bus holder (com.example.dependencies): forwards to EventBus's default bus.
package com.example.dependencies;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {
    private static final BusProvider INSTANCE = new BusProvider();

    public static BusProvider getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
