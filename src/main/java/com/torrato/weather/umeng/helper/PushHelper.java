package com.torrato.weather.umeng.helper;

import android.content.Context;
import android.util.Log;

import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.utils.system.DatasStore;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Umeng push set-up, called from AppContext.initUmengSDK: preInit always, init only after the
 * privacy protocol was accepted. The device token is stored for login (deviceToken), and every
 * received or clicked push goes to AppContext as EventModel(257, UMessage).
 */
public class PushHelper {
    // PLACEHOLDERS: the app's real Umeng app key and message secret are not in the code. Put the
    // values of the app's Umeng account here.
    public static final String APP_KEY = "umeng_app_key_placeholder";
    public static final String MESSAGE_SECRET = "umeng_message_secret_placeholder";
    public static final String CHANNEL = "Umeng";
    /** The flag AppContext handles. */
    public static final int EVENT_PUSH = 257;

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(context);
        // A push that arrives while the app runs (AppContext shows its dialog, or stores it while
        // splash or welcome is in front).
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                super.handleMessage(context, uMessage);
                EventBus.getDefault().post(new EventModel(EVENT_PUSH, uMessage));
            }
        });
        // A tap on the notification: the default action (opens the app), then the same event.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                super.handleMessage(context, uMessage);
                EventBus.getDefault().post(new EventModel(EVENT_PUSH, uMessage));
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DatasStore.saveCID(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("PushHelper", "register failed: " + errCode + " " + errDesc);
            }
        });
    }
}
