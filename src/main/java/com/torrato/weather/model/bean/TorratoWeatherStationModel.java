package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 站点数据
 */

public class TorratoWeatherStationModel extends BaseModel {


    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 站名称
     */
    public String name = "";
    /**
     * 观测站国标编码
     */
    public String code = "";
    /**
     * 纬度
     */
    public String lat = "";
    /**
     * 经度
     */
    public String ing = "";
    /**
     * 网址
     */
    public String site_url = "";
    /**
     * 来源网址
     */
    public String source_url = "";
    /**
     * 描述
     */
    public String description = "";
}
