package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * 通知的实体
 */
public class NotificationPushModel extends BaseModel {
    /**
     * 主键ID
     */
    public int push_id = 0;
    /**
     *会员id
     */
    public int member_id = 0;
    /**
     * 消息已读
     */
    public int is_check = 0;
    /**
     * 消息主键Id
     */
    public int message_id = 0;
    /**
     * 消息类型代码
     */
    public int message_type = 0;
}
