/*
 * Application subclass that keeps a static reference to itself, initializes push messaging and
 * turns incoming push events into in-app dialogs or navigation. onCreate stores the instance,
 * subscribes to the default EventBus, then runs push setup. Push setup does a pre-initialization
 * every time, but the full initialization only after the user has accepted the privacy protocol.
 * Push events arrive on the main thread. The message_type extra chooses between a warning dialog,
 * the message list, or no action. If a splash or welcome screen is in front, the message is stored
 * instead. getResources resets the configuration on every call so the system font scale has no
 * effect.
 */
package com.torrato.weather;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torrato.foundation.utils.LogUtil;
import com.torrato.foundation.utils.alertdialog.MyAlertDialog;
import com.torrato.weather.base.InitContext;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.ui.AlarmActivity;
import com.torrato.weather.ui.flowerport.FlowerPortActivity;
import com.torrato.weather.ui.message.MessageListActivity;
import com.torrato.weather.ui.welcome.SplashActivity;
import com.torrato.weather.ui.welcome.WelcomeActivity;
import com.torrato.weather.umeng.helper.PushHelper;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.MyActivityManager;
import com.torrato.weather.utils.system.ToastUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppContext extends InitContext {
    private static AppContext application;
    private MyAlertDialog dialog;


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be assigned before initUmengSDK, because every PushHelper call below
        // receives it; getInstance returns null until this runs.
        application = this;
        EventBus.getDefault().register(this);
        initUmengSDK();
    }

    public void initUmengSDK() {
        UMConfigure.setLogEnabled(true);
        PushHelper.preInit(application);
        if (!DatasStore.getProtocol()) {
            LogUtil.i("当前用户未同意隐私协议");
            return;
        }
        // In the main process the full init runs on a new background thread so onCreate does not
        // wait for it; in any other process it runs synchronously on the calling thread.
        if (UMUtils.isMainProgress(application)) {
            new Thread(() -> PushHelper.init(application)).start();
        } else {
            PushHelper.init(application);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel event) {
        // Only EVENT_PUSH is handled here, and for it event.object must be a UMessage.
        if (event.flag == PushHelper.EVENT_PUSH) {
            UMessage msg = (UMessage) event.object;
            //默认展示的通知，自定义字段内容： message_type: 消息类型 message_id : 消息id
            String message_type = msg.extra.get("message_type");
            String message_id = msg.extra.get("message_id");
            // A missing or empty message_type ends handling with nothing shown; message_id is not
            // checked and may be null when passed on.
            if (TextUtils.isEmpty(message_type)) {
                return;
            }
            try {
                Activity currentActivity = MyActivityManager.getInstance().currentActivity();
                // While a splash or welcome screen is in front, the message is stored through
                // DatasStore and no dialog or navigation happens now.
                if (currentActivity instanceof SplashActivity || currentActivity instanceof WelcomeActivity) {
                    DatasStore.setUMessage(msg);
                    return;
                }
                setAlarmDialog(message_type, message_id);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("您有新推送消息，请注意查收");
            }
        }

    }


    private void setAlarmDialog(String message_type, String message_id) throws Exception {
        // Values "4", "5" and "7" pass message_id through, while "2" passes an empty id. "3" skips
        // the dialog and opens the message list directly. Any other value does nothing.
        switch (message_type) {
            case "2":
                showWeatherWarning(2, "");
                break;
            case "3":
                MessageListActivity.startActivity(MyActivityManager.getInstance().currentActivity(), 0);
                break;
            case "4":
                showWeatherWarning(4, message_id);
                break;
            case "5":
                showWeatherWarning(5, message_id);
                break;
            case "7":
                showWeatherWarning(7, message_id);
                break;
            default:
                break;
        }
    }

    private void showWeatherWarning(int type, String message_id) throws Exception {
        // Only one dialog is kept in the field; a newer push dismisses the previous dialog before
        // replacing it.
        if (dialog != null) {
            dialog.dismiss();
        }

        String title = "收到通知";
        // A type with no case here keeps the default title. Type 2 also gets its own layout and
        // detail target below; all other types use the weather layout and AlarmActivity.
        switch (type) {
            case 2:
                title = "发现棚内预警";
                break;
            case 7:
                title = "解除天气预警";
                break;
            case 4:
                title = "发布天气预警";
                break;
            case 5:
                title = "重要天气预报";
                break;
        }
        dialog = new MyAlertDialog.Builder(MyActivityManager.getInstance().currentActivity())
                .setContentView(type == 2 ? R.layout.dialog_alarm_flower_port : R.layout.dialog_alarm_weather)
                .setCancelable(false)
                .setText(R.id.dialog_alarm_title, title)
                .show();
        //确定
        dialog.setOnClickListener(R.id.dialog_detail, v -> {
            if (type == 2) {
                FlowerPortActivity.start(MyActivityManager.getInstance().currentActivity());
            } else {
                AlarmActivity.start(MyActivityManager.getInstance().currentActivity(), message_id);
            }
            dialog.dismiss();
        });
        //取消
        dialog.setOnClickListener(R.id.dialog_hidden, v -> dialog.dismiss());
    }

    public static AppContext getInstance() {
        return application;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public Resources getResources() {
        // Each call builds a default Configuration, which has a font scale of 1, and applies it
        // with the current display metrics.
        Resources resources = super.getResources();
        //使用默认配置,字体不随系统设置缩放
        try {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }


}
