/*
 * Public-field record for one news item whose string fields are null until set, with isRead
 * starting false.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 新闻
 */

public class TorratoWeatherNewsIndexModel extends BaseModel {

    public String id;
    public String desc;
    public String title;
    public String content;
    public String detail;
    public String input_time;
    public boolean isRead=false;

}
