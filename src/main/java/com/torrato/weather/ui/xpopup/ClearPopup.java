/*
 * Centred yes/no dialog. onCreate fills in the message, wires cancel to dismiss, and wires confirm
 * to posting the event string on the default EventBus and then dismissing. The event is fixed at
 * construction: the public constructor uses the clear-all event, and subclasses pass their own
 * through the protected one.
 */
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
    private String event;

    public ClearPopup(@NonNull Context context, String message) {
        this(context, message, "一键清空");
    }

    protected ClearPopup(@NonNull Context context, String message, String event) {
        super(context);
        this.message = message;
        this.event = event;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_sure).setOnClickListener(v -> {
            // The event is a plain String, so any subscriber that takes a String receives it and
            // must compare the text.
            EventBus.getDefault().post(event);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member_confirm;
    }
}
