/*
 * Public-field record for one comment. Its ids, commenter name, avatar, time and text are all
 * strings, and none is initialized.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

/**
 * [评论列表]实体
 */
public class NewsDetailsModel extends BaseModel {
    /**
     * 评论表keyId记录id
     */
    public String comment_id;
    /**
     * 评论人ID
     */
    public String member_id;
    /**
     * 评论人昵称
     */
    public String member_truename;
    /**
     * 评论人头像
     */
    public String member_avatar;
    /**
     * 评论时间
     */
    public String comment_time;
    /**
     * 评论内容
     */
    public String comment_message;
    /**
     * 评论对象KeyID
     */
    public String comment_object_id;

    /**
     * Stored as an int rather than a boolean, and it starts at 0 until assigned.
     */
    public int ismine;
}
