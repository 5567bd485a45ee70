package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 新闻
 */

public class TorratoWeatherNewsModel extends BaseModel {

    /**
     * 主键ID
     */
    public int id = 0;
    /**
     * 来源网址
     */
    public String source_url = "";
}
