/*
 * Holds the title, image, content and url to share, which are filled through one of two
 * constructors.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

public class ShareModel extends BaseModel {
    /**
     * 标题
     */
    public String title;
    /**
     * 图片链接
     */
    public String image;
    /**
     * 内容
     */
    public String content;
    /**
     * 链接
     */
    public String url;

    public ShareModel(String title, String image, String content, String url) {
        super();
        this.title = title;
        this.image = image;
        this.content = content;
        this.url = url;
    }

    /**
     * This three-argument form leaves image null, so code that consumes a share must handle one
     * without a picture.
     */
    public ShareModel(String title, String content, String url) {
        super();
        this.title = title;
        this.content = content;
        this.url = url;
    }

}
