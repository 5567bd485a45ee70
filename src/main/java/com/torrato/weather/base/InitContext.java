/*
 * Application subclass that sets pull-to-refresh defaults and starts app-wide listeners when the
 * process starts. The static block runs once when the class loads, before onCreate, so every
 * SmartRefreshLayout created later gets these header and footer creators.
 */
package com.torrato.weather.base;

import android.support.multidex.MultiDexApplication;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torrato.foundation.utils.imageloader.ImageLoader;
import com.torrato.weather.R;
import com.torrato.weather.utils.net.NetStateReceiver;
import com.torrato.weather.utils.system.AppRunningStatusCallbacks;

public class InitContext extends MultiDexApplication {

    static {
        // Before returning the classic header, the creator also applies the two primary color
        // resources to the layout being built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.bg_color, R.color.text_edit_color);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //前台/后台监听
        registerActivityLifecycleCallbacks(new AppRunningStatusCallbacks(this));
        //网络状态监听
        NetStateReceiver.registerNetworkStateReceiver(this);
        ImageLoader.init(this);
    }
}
