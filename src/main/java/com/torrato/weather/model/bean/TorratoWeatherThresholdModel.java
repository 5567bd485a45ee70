/*
 * Public-field record for the humidity and temperature limits of one device and crop, with each
 * minimum and maximum kept as a string that starts empty.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 阈值设置
 */
public class TorratoWeatherThresholdModel extends BaseModel {

    public int id=0;
    public String device_code="";
    public String crop="";
    public String humidity_min="";
    public String humidity_max="";
    public String temperature_min="";
    public String temperature_max="";
    public int update_time=0;
}
