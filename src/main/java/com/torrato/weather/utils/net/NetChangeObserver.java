/*
 * Callback pair for network connectivity changes; the connected callback receives the connection
 * type.
 */
package com.torrato.weather.utils.net;

public interface NetChangeObserver {
    void onNetConnected(NetUtils.NetType type);
    void onNetDisConnect();
}
