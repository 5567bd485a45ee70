package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 空气质量
 */

public class TorratoWeatherAirqualityModel extends BaseModel {

    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 国控
     */
    public String station = "";
    /**
     * 空气质量
     */
    public String aqi = "";
    /**
     * 空气污染级别
     */
    public String aq = "";
    /**
     * 空气质量文字描述:优、良、轻度污染、中度污染、重污、严重污染
     */
    public String text = "";
    /**
     * 所爬取的原始数据ID
     */
    public int rawdata_id = 0;
    /**
     * 数据发布时间1494901800
     */
    public String publish_time = "";
    /**
     * 日期:2017-04-11
     */
    public String date;
    /**
     * 数据记录更新时间
     */
    public int update_time = 0;
    /**
     * 星期
     */
    public String week;
    /**
     * 站点
     */
    public String station_name;
    /**
     * 站点编码
     */
    public String station_code;
}
