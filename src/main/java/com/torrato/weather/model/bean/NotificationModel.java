/*
 * Notification record whose title and content are set by its only constructor. The type code and
 * message id are set separately and stay 0 until assigned.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 通知的实体
 */
public class NotificationModel extends BaseModel {
    /**
     * 通知主体
     */
    public String title;
    /**
     * 通知内容
     */
    public String transmissionContent;

    public NotificationModel(String title, String transmissionContent) {
        super();
        this.title = title;
        this.transmissionContent = transmissionContent;
    }
    /**
     *1--农情
     * 2---组战
     * 3---申请
     * 4:种养生活，养殖 
     */
    public int type;
    public int message_id;
    
}
