package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 7天预报
 */

public class TorratoWeatherForcast7DModel extends BaseModel {

    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 风力站
     */
    public String station = "";
    /**
     * 星期（1-7）
     */
    public String week = "";
    /**
     * 天气描述
     */
    public String wdesc = "";
    /**
     * 天气描述Icon
     */
    public String wicon = "";
    /**
     * 气温
     */
    public String temperature = "";
    /**
     * 降水量
     */
    public String precipitation = "";
    /**
     * 风级
     */
    public String wind_power = "";
    /**
     * 风向
     */
    public String wind_direction = "";
    /**
     * 气压
     */
    public String pressure = "";
    /**
     * 湿度
     */
    public String humidity = "";
    /**
     * 云量
     */
    public String cloudiness = "";
    /**
     * 能见度
     */
    public String visibility = "";
    /**
     * 数据发布时间
     */
    public String public_time = "";
    /**
     * 数据记录更新时间
     */
    public int update_time = 0;
    /**
     * 最高温
     */
    public String max;
    /**
     * 最低温
     */
    public String min;

}
