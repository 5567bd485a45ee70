package com.torrato.weather.ui.welcome;

import android.content.Intent;

import com.lxj.xpopup.XPopup;
import com.torrato.weather.AppContext;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.ui.main.MainActivity;
import com.torrato.weather.ui.xpopup.YinsiPopup;
import com.torrato.weather.utils.system.DatasStore;

/**
 * Launcher. Shows the privacy consent until it is accepted, then opens the first-launch guide or
 * the main screen.
 */
public class SplashActivity extends UiActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (DatasStore.getProtocol()) {
            goOn();
        } else {
            showProtocol();
        }
    }

    /**
     * YinsiPopup stores true and dismisses on agree, and exits the app on refusal. Any other
     * dismissal leaves the protocol unaccepted, so the popup comes back.
     */
    private void showProtocol() {
        new XPopup.Builder(this).asCustom(new YinsiPopup(this) {
            @Override
            public void dismiss() {
                super.dismiss();
                // After a refusal the app is closing; nothing more to do.
                if (SplashActivity.this.isFinishing()) return;
                if (DatasStore.getProtocol()) {
                    // Push set-up was skipped at app start without consent.
                    AppContext.getInstance().initUmengSDK();
                    goOn();
                } else {
                    showProtocol();
                }
            }
        }).show();
    }

    private void goOn() {
        if (DatasStore.getFirstLaunch()) {
            startActivity(new Intent(this, WelcomeActivity.class));
        } else {
            MainActivity.start(this);
        }
        finish();
    }
}
