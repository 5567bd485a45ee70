package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before deleting the chosen rows. It deletes nothing itself: confirming posts "删除", and the
 * list screens listening for it delete their chosen rows.
 */
public class DetelePopup extends CenterPopupView {
    private String message;

    public DetelePopup(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_sure).setOnClickListener(v -> {
            EventBus.getDefault().post("删除");
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member_confirm;
    }
}
