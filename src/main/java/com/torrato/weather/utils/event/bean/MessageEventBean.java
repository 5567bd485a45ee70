/*
 * Serializable event payload with an int code, an optional message and an optional arbitrary
 * object; a constructor that omits the message or the object leaves that field null.
 */
package com.torrato.weather.utils.event.bean;

import java.io.Serializable;

/**
 * @Description:  Event消息传递事件
 */
public class MessageEventBean implements Serializable {
    public int code;
    public String Message;
    public Object object;

    public MessageEventBean(int code, String message) {
        this.code = code;
        this.Message = message;

    }

    public MessageEventBean(int code) {
        this.code = code;

    }

    public MessageEventBean(int code, String message, Object object) {
        this.code = code;
        this.Message = message;
        this.object = object;

    }
}
