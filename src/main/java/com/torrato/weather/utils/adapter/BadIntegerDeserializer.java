package com.torrato.weather.utils.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * A number or numeric text ("3" or "3.0") gives its value; "" or other text gives null.
 */
public class BadIntegerDeserializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return json.getAsBigDecimal().intValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
