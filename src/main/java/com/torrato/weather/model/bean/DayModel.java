/*
 * Empty BaseModel subclass that adds no fields or behavior of its own.
 */
package com.torrato.weather.model.bean;

import com.torrato.weather.model.base.BaseModel;

public class DayModel extends BaseModel {
}
