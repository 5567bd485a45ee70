/*
 * Activity base that binds ButterKnife views once in init or newInit, and registers with the
 * default EventBus in onStart when needRegisterEvent returns true. Only init attaches the activity
 * to MyActivityManager. onDestroy detaches it, unregisters from the bus and unbinds the views. The
 * isRegisterEvent flag makes repeated onStart calls register only once.
 */
package com.torrato.weather.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.weather.utils.system.MyActivityManager;

import org.greenrobot.eventbus.EventBus;

public abstract class UiActivity extends AppBaseActivity{
    private boolean isRegisterEvent;

    private Unbinder mUnBind;

    @Override
    public void init() {
        MyActivityManager.getInstance().attach(this);
        // The null check keeps init and newInit from binding twice.
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }
    private void registerEvent() {
        if (needRegisterEvent() && !isRegisterEvent) {
            EventBus.getDefault().register(this);
            isRegisterEvent = true;
        }
    }
    private void unRegisterEvent() {
        if (isRegisterEvent) {
            EventBus.getDefault().unregister(this);
            isRegisterEvent = false;
        }
    }

    @Override
    public void newInit() {
        // Unlike init, this path binds views but does not attach the activity to
        // MyActivityManager.
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.newInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().detach(this);
        unRegisterEvent();
        if (mUnBind != null) {
            mUnBind.unbind();
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }
    /**
     * Subclasses return true to receive EventBus events; the default is false.
     */
    protected boolean needRegisterEvent() {
        return false;
    }
}
