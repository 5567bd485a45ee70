/*
 * Centered consent dialog that renders the agreement text with two tappable links and records the
 * user's answer through DatasStore.setProtocol. Agreeing stores true and closes the dialog;
 * declining stores false and exits the whole application through MyActivityManager.
 */
package com.torrato.weather.ui.xpopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;
import com.torrato.weather.config.Constants;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.utils.RichText.RichTextHelper;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.MyActivityManager;

public class YinsiPopup extends CenterPopupView {
    /**
     * Kept because the link handlers cast it to Activity to open HomeWebActivity, so this popup
     * must be built with an Activity context or a link tap throws ClassCastException.
     */
    private Context context;

    public YinsiPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The builder appends pieces in call order, so the text reads common, first link, common,
        // second link, common; the first link's colour comes from a hex string and the second's
        // from R.color.protocol.
        RichTextHelper.build(findViewById(R.id.protocol))
                .setCommonText("请您务必审慎阅读、充分理解“晨星天气用户协议”和“隐私政策”各说明条款和事项，包括但不限于：为了向您提供即时定位，内容分享等服务，我们需要收集您的设备信息，操作日志等个人信息。您可以在“设置”中查看、变更、删除您的个人信息并管理您的授权。\n您可以阅读 ")
                .setSpecialText(" 《晨星天气许可服务协议》 ",
                        Color.parseColor("#5ABAFD"), view -> {
                            HomeWebActivity.startActivity((Activity) context, "晨星天气许可服务协议", Constants.protocol);
                        }).setCommonText(" 和 ")
                .setSpecialText(" 《隐私政策》 ",
                        getResources().getColor(R.color.protocol), view -> {
                            HomeWebActivity.startActivity((Activity) context, "隐私政策", Constants.privacy);
                        })
                .setCommonText(" 了解详细信息，如果您同意，请点击同意开始接受我们的服务。");
        findViewById(R.id.i_agree).setOnClickListener(view -> {
            DatasStore.setProtocol(true);
            dismiss();
        });
        findViewById(R.id.no_use).setOnClickListener(view -> {
            DatasStore.setProtocol(false);
            MyActivityManager.getInstance().exitApplication();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_yinsi;
    }
}
