package com.torrato.weather.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears connectivity changes for the whole app and tells every registered observer whether the
 * network is now connected.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> sObservers = new ArrayList<>();

    /**
     * Registered in code, on the application context, since receivers declared in the manifest no
     * longer get CONNECTIVITY_ACTION from API 24 on. The broadcast is sticky, so the current state
     * arrives at once.
     */
    public static void registerNetworkStateReceiver(Context context) {
        context.getApplicationContext().registerReceiver(new NetStateReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        sObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetUtils.isNetworkAvailable(context);
        // A copy, so an observer may unregister while being told.
        for (NetChangeObserver observer : new ArrayList<>(sObservers)) {
            if (connected) {
                observer.onNetConnected(NetUtils.getAPNType(context));
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
