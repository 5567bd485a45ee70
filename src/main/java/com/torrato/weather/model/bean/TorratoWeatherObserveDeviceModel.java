/*
 * Public-field record for one device reading at an observation point. It is mostly strings, with
 * ob_time as an int and update_time as a string.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 设备数据
 */

public class TorratoWeatherObserveDeviceModel extends BaseModel {

    /**
     * co2 and the last four fields have no initializer, so they are null until set, unlike the
     * empty-string defaults of the other string fields.
     */
    public String co2;
    public int id = 0;
    /**
     * 观测站点
     */
    public String observer_code = "";
    /**
     * 数据采集时间：201704111000
     */
    public int ob_time = 0;
    /**
     * 空气温度
     */
    public String temperature = "";
    /**
     * 湿度
     */
    public String humidity = "";
    /**
     * 太阳总辐射量
     */
    public String illumination = "";
    /**
     * 气压
     */
    public String pressure = "";
    /**
     * 数据记录更新时间1493633400
     */
    public String update_time = "";
    public String date;
    public String point_temp;
    public String pres;
    public String par_total;
}
