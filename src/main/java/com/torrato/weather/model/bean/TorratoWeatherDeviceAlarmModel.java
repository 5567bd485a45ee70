/*
 * Public-field record for one device alert. It holds ids, device code, crop, times and message
 * text as strings, with update_time as an int.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 设备监测预警数据库
 */

public class TorratoWeatherDeviceAlarmModel extends BaseModel {

    public String add_time="";
    public String observation_date="";
    public String caijiqi="";
    public String zuowu="";
    public String id="";
    public String device_code="";
    public String crop="";
    public String push_time="";
    public String content="";
    public int update_time=0;
}
