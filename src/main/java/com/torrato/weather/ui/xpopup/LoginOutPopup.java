/*
 * Logout confirmation. onCreate sets the question text, wires cancel to dismiss, and wires confirm
 * to logging out. Logging out removes the stored member, then dismisses, then finishes
 * MineActivity through MyActivityManager.
 */
package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;
import com.torrato.weather.ui.mine.MineActivity;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.MyActivityManager;

/**
 * Asks before logging out. Confirming removes the stored member and closes the Mine screen.
 */
public class LoginOutPopup extends CenterPopupView {

    public LoginOutPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.confirm_message)).setText("确定退出登录吗?");
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_sure).setOnClickListener(v -> {
            // The member is removed before the Mine screen is finished, so it is already gone when
            // any screen beneath resumes.
            DatasStore.removeCurMember();
            dismiss();
            MyActivityManager.getInstance().finish(MineActivity.class);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member_confirm;
    }
}
