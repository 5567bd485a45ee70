/*
 * Public-field record for the current weather at one station. Ids, station and update time are
 * ints, readings and the publish time are strings, and toString prints every field.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 实时气象数据
 */
public class TorratoWeatherObserveCurModel extends BaseModel {

    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 所爬取的原始数据ID
     */
    public int rawdata_id = 0;
    /**
     * 1493633400 数据发布时间
     */
    public String publish_time = "";
    /**
     * 站点
     */
    public int station = 0;
    /**
     * 风级
     */
    public String wind_power = "";
    /**
     * 风向
     */
    public String wind_direct = "";
    /**
     * 气温
     */
    public String temperature = "";
    /**
     * 湿度
     */
    public String humidity = "";
    /**
     * 体感温度
     */
    public String feelst = "";
    /**
     * 天气现象描述
     */
    public String info = "";
    /**
     * 图标code
     */
    public String img = "";
    /**
     * 背景图code
     */
    public String bgimg;
    /**
     * 数据记录更新时间
     */
    public int update_time = 0;


    @Override
    public String toString() {
        // Concatenates each field in declaration order and wraps string values in single quotes.
        // bgimg has no default, so a new instance prints bgimg='null', for example
        // TorratoWeatherObserveCurModel{id=0, rawdata_id=0, publish_time='', station=0, ...,
        // bgimg='null', update_time=0}.
        return "TorratoWeatherObserveCurModel{" +
                "id=" + id +
                ", rawdata_id=" + rawdata_id +
                ", publish_time='" + publish_time + '\'' +
                ", station=" + station +
                ", wind_power='" + wind_power + '\'' +
                ", wind_direct='" + wind_direct + '\'' +
                ", temperature='" + temperature + '\'' +
                ", humidity='" + humidity + '\'' +
                ", feelst='" + feelst + '\'' +
                ", info='" + info + '\'' +
                ", img='" + img + '\'' +
                ", bgimg='" + bgimg + '\'' +
                ", update_time=" + update_time +
                '}';
    }
}
