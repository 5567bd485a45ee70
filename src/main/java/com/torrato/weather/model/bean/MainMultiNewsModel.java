/*
 * Serializable wrapper for a list of news index entries, read and set by plain accessors; the list
 * is null until set.
 */
package com.torrato.weather.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainMultiNewsModel implements Serializable {
    private ArrayList<TorratoWeatherNewsIndexModel> list;

    public ArrayList<TorratoWeatherNewsIndexModel> getList() {
        return list;
    }

    public void setList(ArrayList<TorratoWeatherNewsIndexModel> list) {
        this.list = list;
    }
}
