/*
 * Public-field record for one alert message. Ids, member names, title, body, times and state
 * values are all kept as strings.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警
 */
public class TorratoWeatherAlarmModel extends BaseModel {

    /**
     * Every string field here starts as an empty string rather than null, so reads need no null
     * check unless a field is later set to null.
     */
    public String message_id = "";
    public String message_parent_id = "";
    public String from_member_id = "";
    public String to_member_id = "";
    public String message_title = "";
    public String message_body = "";
    public String message_time = "";
    public String message_update_time = "";
    public String message_open = "";
    public String message_state = "";
    public String message_type = "";
    public String read_member_id = "";
    public String del_member_id = "";
    public String message_ismore = "";
    public String from_member_name = "";
    public String to_member_name = "";
    /**
     * Starts as an empty ArrayList, so image entries can be added without creating a list first.
     */
    public List<String> message_img = new ArrayList<>();
    public String head_img = "";
    public String share_url = "";
    public String member_is_read = "";
}
