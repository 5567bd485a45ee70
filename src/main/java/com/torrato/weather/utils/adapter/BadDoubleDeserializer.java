package com.torrato.weather.utils.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * A number or numeric text gives its value; "" or other text gives 0.0, the default of the boxed
 * fields (Gson would set a null on the field, and reading it would throw).
 */
public class BadDoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
