/*
 * Public-field record for one observation row. Every reading, id and date is held as a string that
 * starts empty.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 24时实况
 */

public class TorratoWeatherObserve24HModel extends BaseModel {

    public String id = "";
    public String station_number = "";
    public String observation_date = "";
    public String temp = "";
    public String humi = "";
    public String pres = "";

    public String point_temp = "";
    public String par_total = "";
    public String co2 = "";

    public String wind_d = "";
    public String wind_s = "";

    public String rain = "";
    /**
     * press is a separate field from pres, and each holds its own value.
     */
    public String press = "";

    public String wind_direction = "";
}
