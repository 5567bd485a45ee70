/*
 * Public-field record for one saved item, mixing the item's own details with comment data and two
 * boolean flags. comment_time is a long while date and input_time are strings, so the time fields
 * use different formats.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * [收藏列表]实体
 */
public class ShoucangModel extends BaseModel {

    /**
     * 藏收详情
     */
    public String news_detail;
    /**
     * 查数据
     */
    public String date;
    /**
     * 消息ID
     */
    public String id;
    /**
     * 会员头像
     */
    public String member_avatar;
    /**
     * 标题
     */
    public String title;
    /**
     * 数量
     */
    public int praise_num;
    /**
     * 描述
     */
    public String desc;
    /**
     * 会员名
     */
    public String member_truename;
    /**
     * 是否可收藏
     */
    public String can_collection;
    /**
     * 藏收时间
     */
    public String input_time;
    /**
     * 评论时间
     */
    public long comment_time;
    /**
     * 评论表keyId记录id
     */
    public String comment_id;
    /**
     * 评论内容
     */
    public String comment_message;
    /**
     * 评论数量
     */
    public int comment_num;
    /**
     * Both booleans default to false until set, and they sit beside the item's data rather than
     * coming from any field above.
     */
    public boolean isChoosed;
    public boolean isEdit;
}
