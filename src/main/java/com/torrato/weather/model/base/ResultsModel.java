package com.torrato.weather.model.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server's reply envelope {"state":1,"errorMsg":"","datas":<payload>}; state 1 is success.
 * The fields are transient, so subclasses such as TorratoMemberModel are stored by Gson without
 * them.
 */
public class ResultsModel extends BaseModel {

    private transient int state;
    private transient String errorMsg;
    private transient JsonElement datas;

    public ResultsModel() {
    }

    public ResultsModel(int state, String errorMsg) {
        this.state = state;
        this.errorMsg = errorMsg;
    }

    /**
     * Never returns null: a body that is not the envelope gives state -1 with "数据异常".
     */
    public static ResultsModel getInstanceFromStr(String json) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            String msg = text(o.get("errorMsg"));
            ResultsModel m = new ResultsModel(o.get("state").getAsInt(), msg == null ? "" : msg);
            m.datas = o.get("datas");
            return m;
        } catch (RuntimeException e) {
            // null, empty or non-JSON text, not an object, or no numeric state
            return new ResultsModel(-1, "数据异常");
        }
    }

    public int getState() {
        return state;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The payload as JSON text, for Gson.fromJson; null when absent.
     */
    public String getJsonDatas() {
        return datas == null ? null : datas.toString();
    }

    /**
     * A string payload gives its value, a number or object its JSON text, absent or null gives null.
     */
    public String getStringDatas() {
        return text(datas);
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull())
            return null;
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : e.toString();
    }
}
