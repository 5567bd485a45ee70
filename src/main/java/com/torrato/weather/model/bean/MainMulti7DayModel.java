/*
 * Serializable wrapper for a list of seven-day forecast entries. The setter keeps the given list
 * reference, so later changes to that list show through.
 */
package com.torrato.weather.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainMulti7DayModel implements Serializable {
    /**
     * 7日天气预报数据
     */
    private ArrayList<TorratoWeatherForcast7DModel> list;

    public ArrayList<TorratoWeatherForcast7DModel> getList() {
        return list;
    }

    public void setList(ArrayList<TorratoWeatherForcast7DModel> list) {
        this.list = list;
    }
}
