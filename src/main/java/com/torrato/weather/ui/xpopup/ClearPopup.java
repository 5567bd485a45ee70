package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before clearing a whole list. It deletes nothing itself: confirming posts "一键清空", and the
 * list screens listening for it do the clearing.
 */
public class ClearPopup extends CenterPopupView {
    private String message;

    public ClearPopup(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_sure).setOnClickListener(v -> {
            EventBus.getDefault().post("一键清空");
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member_confirm;
    }
}
