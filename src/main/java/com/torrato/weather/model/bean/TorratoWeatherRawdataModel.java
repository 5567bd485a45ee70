package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 气象数据抓取数据库
 */

public class TorratoWeatherRawdataModel extends BaseModel {

    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 原始数据
     */
    public String data = "";
    /**
     * 数据记录更新时间
     */
    public int update_time = 0;
    /**
     * 数据类型：realtime：实况 weather_7day：七日预报 index：指数 alert：预警
     */
    public String action = "";

}
