/*
 * Fills the about screen with the app name from resources and the installed package's version name
 * prefixed with "v". If the package lookup fails, the version text is left empty.
 */
package com.torrato.weather.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends UiActivity {

    @BindView(R.id.about_name)
    TextView aboutName;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void setTitleBar() {
        // The title bar carries only a title.
        NavigationBar.getInstance(this)
                .setTitle("关于我们")
                .builder();
    }

    @Override
    protected void initView() {
        aboutName.setText(getString(R.string.app_name));
        try {
            // Example: version name "1.2" shows as "v1.2".
            aboutVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            aboutVersion.setText("");
        }
    }

    @Override
    protected void initData() {

    }
}
