/*
 * Serializable holder for a list of device alarm records, read and set by plain accessors; the
 * list is null until set.
 */
package com.torrato.weather.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowerMultiDeviceAlarmModel implements Serializable {

    private ArrayList<TorratoWeatherDeviceAlarmModel> list;

    public ArrayList<TorratoWeatherDeviceAlarmModel> getList() {
        return list;
    }

    public void setList(ArrayList<TorratoWeatherDeviceAlarmModel> list) {
        this.list = list;
    }
}
