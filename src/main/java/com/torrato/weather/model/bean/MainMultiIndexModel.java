/*
 * Serializable wrapper for a list of index entries, read and set by plain accessors; the list is
 * null until set.
 */
package com.torrato.weather.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainMultiIndexModel implements Serializable {
    private ArrayList<TorratoWeatherIndexModel> list;

    public ArrayList<TorratoWeatherIndexModel> getList() {
        return list;
    }

    public void setList(ArrayList<TorratoWeatherIndexModel> list) {
        this.list = list;
    }
}
