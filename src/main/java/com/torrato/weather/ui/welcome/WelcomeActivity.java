/*
 * Guide screen shown on first launch. Its enter button clears the first-launch flag, opens
 * MainActivity and finishes, so Back does not return here.
 */
package com.torrato.weather.ui.welcome;

import android.view.View;

import butterknife.OnClick;

import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.ui.main.MainActivity;
import com.torrato.weather.utils.system.DatasStore;

/**
 * First-launch guide, shown once; "立即体验" clears the first-launch flag and opens the main screen.
 */
public class WelcomeActivity extends UiActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.welcome_enter)
    public void onViewClicked(View view) {
        // Cleared before leaving, so the next launch skips this screen.
        DatasStore.setFirstLaunch(false);
        MainActivity.start(this);
        finish();
    }
}
