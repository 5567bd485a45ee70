/*
 * Holds one message record as public string fields that callers read and write directly, and
 * toString prints every field in single quotes for logging. Each field starts as an empty string
 * except not_read, which starts as "0", so a freshly built model has no null fields.
 */
package com.torrato.weather.model.method;

import com.torrato.weather.model.base.BaseModel;

public class MessageModel extends BaseModel {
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
    public String url = "";
    /**
     * Defaults to "0" rather than "", so parsing it as a number gives zero instead of failing on
     * an empty string.
     */
    public String not_read = "0";

    @Override
    public String toString() {
        // The output follows this order, not the declaration order: not_read comes before url. An
        // untouched model prints as MessageModel{message_id='', ... , not_read='0', url=''}.
        return "MessageModel{" +
                "message_id='" + message_id + '\'' +
                ", message_parent_id='" + message_parent_id + '\'' +
                ", from_member_id='" + from_member_id + '\'' +
                ", to_member_id='" + to_member_id + '\'' +
                ", message_title='" + message_title + '\'' +
                ", message_body='" + message_body + '\'' +
                ", message_time='" + message_time + '\'' +
                ", message_update_time='" + message_update_time + '\'' +
                ", message_open='" + message_open + '\'' +
                ", message_state='" + message_state + '\'' +
                ", message_type='" + message_type + '\'' +
                ", read_member_id='" + read_member_id + '\'' +
                ", del_member_id='" + del_member_id + '\'' +
                ", message_ismore='" + message_ismore + '\'' +
                ", from_member_name='" + from_member_name + '\'' +
                ", to_member_name='" + to_member_name + '\'' +
                ", not_read='" + not_read + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
