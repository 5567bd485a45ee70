/*
 * Keeps small pieces of app state in one private SharedPreferences file: a first-launch flag, the
 * last location request time, a protocol flag, a location name, a cid string, and two objects
 * stored as Gson JSON, the current member and a UMessage. Objects go through putObj2Sp and
 * getObjectFromSp, which write with the object's runtime class and read back with the Type passed
 * in. Writes mix apply, which returns before the file is written, and commit, which writes before
 * returning. The current member is saved and returned only when its isLegal() value is "access",
 * and isLogin builds on getCurMember.
 */
package com.torrato.weather.utils.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torrato.weather.AppContext;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Type;

/**
 * 缓存帮助类
 */
public class DatasStore {


    private static final String KEY_FIRST_LAUNCH = "fistLaunch";
    /**
     * Declared before infoSP because static fields initialize in textual order and infoSP's
     * initializer reads myApp; AppContext.getInstance() must already return the application when
     * DatasStore is first used.
     */
    private static AppContext myApp = AppContext.getInstance();
    /**
     * 当前登陆的会员
     */
    private static final String CUR_MEMBER_KEY = "curMember";
    private static final String UMESSAGE_KEY = "UMessage";
    private static final String CID = "cid";
    /**
     * SharePreference存储时，存储键对应的常量
     */
    private static final String KEY = "key";

    private static final String LOCATION = "location";


    private static final String LOCATION_TIME = "locationTime";
    private static final String PROTOCOL = "protocol";

    /**
     * 文件存储
     */
    public static SharedPreferences infoSP = myApp.getSharedPreferences("songqi_deliver_info", Context.MODE_PRIVATE);

    //是否是第一次启动
    public static void setFirstLaunch(Boolean firstLaunch) {
        infoSP.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public static boolean getFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is stored.
        return infoSP.getBoolean(KEY_FIRST_LAUNCH, true);
    }


    /**
     * 记录上一次定位的时间
     */
    public static void setRequestLocationTime() {
        infoSP.edit().putLong(LOCATION_TIME, System.currentTimeMillis()).apply();
    }

    public static boolean getRequestLocationTime() {
        // 24 * 2 * 3600 * 1000 = 172,800,000 ms, which is 48 hours and still fits in an int. With
        // no stored time the default is now minus 48 hours, so the first call returns true; after
        // setRequestLocationTime it returns false until 48 hours have passed.
        long times = infoSP.getLong(LOCATION_TIME, System.currentTimeMillis() - 24 * 2 * 3600 * 1000);
        return (System.currentTimeMillis() - times) >= 24 * 2 * 3600 * 1000;
    }
    /**
     * 协议
     *
     * @return
     */
    public static boolean getProtocol() {
        return infoSP.getBoolean(PROTOCOL, false);
    }

    public static void setProtocol(Boolean protocol) {
        infoSP.edit().putBoolean(PROTOCOL, protocol).apply();
    }


    public static void setUMessage(UMessage uMessage) {
        if (uMessage == null) {

            ToastUtils.show("模型消息：setCurMember 模型为 null");
            return;
        }
        DatasStore.putObj2Sp(infoSP, UMESSAGE_KEY, uMessage);
    }

    public static UMessage getUMessage() {
        return (UMessage) getObjectFromSp(infoSP, UMESSAGE_KEY, UMessage.class);
    }


    public static void removeUMessage() {
        infoSP.edit().remove(UMESSAGE_KEY).apply();

    }

    public static void setCurMember(TorratoMemberModel curMember) {
        if (curMember == null) {

            ToastUtils.show("模型消息：setCurMember 模型为 null");
            return;
        }

        // A member whose isLegal() is not "access" is not stored, and any member stored earlier
        // stays in place.
        if (curMember.isLegal().equals("access")) {
            DatasStore.putObj2Sp(infoSP, CUR_MEMBER_KEY, curMember);
        }

    }


    public static TorratoMemberModel getCurMember() {

        // If nothing is stored, this returns an empty TorratoMemberModel. If the stored member is
        // not "access", it returns null.
        TorratoMemberModel member = (TorratoMemberModel) getObjectFromSp(infoSP, CUR_MEMBER_KEY, TorratoMemberModel.class);
        if (member == null) {
            return new TorratoMemberModel();
        }
        if (!member.isLegal().equals("access")) {

            return null;
        }
        return member;
    }

    public static void removeCurMember() {
        // commit writes synchronously, so the member is gone from the file before loginOut goes on
        // to open the login screen.
        infoSP.edit().remove(CUR_MEMBER_KEY).commit();
    }

    public static boolean isLogin() {
        // getCurMember is called twice, and each call parses the stored JSON again.
        return DatasStore.getCurMember() != null && !TextUtils.isEmpty(DatasStore.getCurMember().key);
    }


    /**
     * 将一个对象 存入到 sp中
     *
     * @param sp
     * @param key 保存的键
     * @param obj
     */
    public static void putObj2Sp(SharedPreferences sp, String key, Object obj) {
        if (obj != null) {
            Gson gson = new Gson();
            String json;
            try {
                // Serializing with the runtime class keeps fields of subclasses; on a Gson error
                // the message is logged and the previously stored value is kept.
                json = gson.toJson(obj, obj.getClass());
                sp.edit().putString(key, json).commit();
            } catch (Exception e) {
                Log.e("putObj2Sp json转换出错: ", e.getMessage());
            }

        } else {

            // Passing null removes the key instead of storing anything.
            sp.edit().remove(key).commit();
        }
    }

    /**
     * 将从sp中提取的对象
     *
     * @param sp
     * @param key      保存的键名
     * @param objClass 传入对象Class
     * @return
     */
    public static Object getObjectFromSp(SharedPreferences sp, String key, Type objClass) {

        Gson gson = new Gson();
        // A missing key reads as "", which Gson turns into null, so callers get null rather than
        // an exception for an absent object.
        return gson.fromJson(sp.getString(key, ""), objClass);
    }


    public static void saveLocation(String name) {
        infoSP.edit().putString(LOCATION, name).commit();
    }

    public static String getLocation() {
        return infoSP.getString(LOCATION, "");
    }

    public static void saveCID(String cid) {
        infoSP.edit().putString(CID, cid).apply();
    }

    public static String getCID() {
        return infoSP.getString(CID, "");
    }


}
