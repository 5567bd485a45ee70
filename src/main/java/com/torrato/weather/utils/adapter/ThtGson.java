/*
 * Builds a Gson instance that reads Double and Integer values through BadDoubleDeserializer and
 * BadIntegerDeserializer instead of Gson's default handling.
 */
package com.torrato.weather.utils.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ThtGson {


    public static  Gson genGson(){
        GsonBuilder gsonb = new GsonBuilder()
                .registerTypeAdapter(Double.class,new BadDoubleDeserializer());

        gsonb=  gsonb.registerTypeAdapter(Integer.class,new BadIntegerDeserializer());
        return gsonb.create();
    }

}
