/*
 * Groups three separate parts into one Serializable object: the current observation, the air
 * quality reading and the list of live alerts. Each part is read and set on its own through a
 * getter and setter pair. None is built by default, so every part is null until its setter runs.
 * Callers must check each one before use.
 */
package com.torrato.weather.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainMultiCurWeatherModel implements Serializable {
    /**
     * 实时气象数据
     */
    private TorratoWeatherObserveCurModel weatherObserveCurModel;
    /**
     * 空气质量数据
     */
    private TorratoWeatherAirqualityModel weatherAirqualityModel;

    /**
     * 实时预警
     */
    private ArrayList<TorratoWeatherAlarmModel> weatherAlarmModelsList;


    public TorratoWeatherObserveCurModel getWeatherObserveCurModel() {
        return weatherObserveCurModel;
    }

    public void setWeatherObserveCurModel(TorratoWeatherObserveCurModel weatherObserveCurModel) {
        this.weatherObserveCurModel = weatherObserveCurModel;
    }

    public TorratoWeatherAirqualityModel getWeatherAirqualityModel() {
        return weatherAirqualityModel;
    }

    public void setWeatherAirqualityModel(TorratoWeatherAirqualityModel weatherAirqualityModel) {
        this.weatherAirqualityModel = weatherAirqualityModel;
    }

    /**
     * Returns null rather than an empty list until the setter has been called.
     */
    public ArrayList<TorratoWeatherAlarmModel> getWeatherAlarmModelsList() {
        return weatherAlarmModelsList;
    }

    public void setWeatherAlarmModelsList(ArrayList<TorratoWeatherAlarmModel> weatherAlarmModelsList) {
        this.weatherAlarmModelsList = weatherAlarmModelsList;
    }
}
