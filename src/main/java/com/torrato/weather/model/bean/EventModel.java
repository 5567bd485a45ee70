/*
 * Event object with an int flag, a String event name and an untyped Object payload. Each
 * constructor sets only some of them and leaves the rest at 0 or null.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

public class EventModel extends BaseModel {
    public int flag;
    public String event;
    public Object object;

    public EventModel(int flag) {
        super();
        this.flag = flag;
    }

    /**
     * This form leaves flag at 0, so the flag alone does not separate this case from one built
     * with flag 0.
     */
    public EventModel(String event) {
        super();
        this.event = event;
    }

    public EventModel(int flag, Object object) {
        super();
        this.flag = flag;
        this.object = object;
    }


    public EventModel(int flag, String event) {
        super();
        this.flag = flag;
        this.event = event;
    }


}
