package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 指数数据
 */

public class TorratoWeatherIndexModel extends BaseModel {

    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 指数日期：2017-04-11
     */
    public String date = "";
    /**
     * 指数名称
     */
    public String name = "";
    /**
     * 健康指数名称
     */
    public String hint = "";
    /**
     * 描述
     */
    public String description = "";
    /**
     * 天气数据ID
     */
    public int rawdata_id = 0;
    /**
     * 数据记录更新时间
     */
    public int update_time = 0;
    /**
     * 数据更新日期
     */
    public String update_date = "";
}
