/*
 * Public-field record for one article: url, image, id, author, date, title, digest, cover, account
 * name and image, and content as both html and text. Every field starts as an empty string.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 公众号新闻
 */

public class TorratoWeatherGzhNesModel extends BaseModel {
    public String url = "";

    public String image = "";

    public String id = "";

    public String author = "";

    public String date = "";

    public String title = "";

    public String digest = "";

    public String content_url = "";

    public String cover = "";

    public String wechatname = "";

    public String wechatimg = "";

    public String content_html = "";

    public String content_text = "";
}
