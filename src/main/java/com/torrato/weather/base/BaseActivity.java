/*
 * Activity base that pairs the screen with a data model and reacts to network loss. The model is
 * created lazily before init or newInit and cleared in onDestroy. A network observer is built in
 * onCreate, registered in onResume and removed in onPause, so only a foreground activity reacts.
 * On disconnect it shows a non-cancelable alert, which a reconnect dismisses.
 */
package com.torrato.weather.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.torrato.weather.R;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.utils.net.NetChangeObserver;
import com.torrato.weather.utils.net.NetStateReceiver;
import com.torrato.weather.utils.net.NetUtils;

/**
 * 使用MVC模型的基类
 */

public abstract class BaseActivity<T extends BaseModel> extends UiActivity {
    /**
     * 数据模块
     */
    public T mModel;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 网络异常提示
     */
    private AlertDialog mAlert = null;
    /**
     * 网络监听Observer
     */
    protected NetChangeObserver mNetChangeObserver = null;
    private AlertDialog.Builder mBuilder;

    protected abstract T createModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The observer only forwards to the two overridable methods below, so subclasses change
        // the behavior by overriding those methods.
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                BaseActivity.this.onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                BaseActivity.this.onNetworkDisConnected();
            }
        };
    }

    @Override
    public void init() {
        // createModel runs only while mModel is null, so once per instance until onDestroy clears
        // it. A null result throws before super.init() runs, so setup never proceeds without a
        // model.
        if (mModel == null) {
            mModel = createModel();
            if (mModel == null) {
                throw new NullPointerException("createModel 不为null");
            }
        }
        super.init();
    }

    @Override
    public void newInit() {
        if (mModel == null) {
            mModel = createModel();
            if (mModel == null) {
                throw new NullPointerException("createModel 不为null");
            }
        }
        super.newInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with removal in onPause, so a paused activity neither reacts to
        // network changes nor stays registered.
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel = null;
        // Dismissing on destroy keeps a still-showing alert from outliving its activity's window.
        if (mAlert != null)
            mAlert.dismiss();
    }

    /**
     * Subclasses that override this must call super to keep the disconnect alert dismissed on
     * reconnect.
     */
    protected void onNetworkConnected(NetUtils.NetType type) {
        if (mAlert != null) {
            mAlert.dismiss();
        }
    }

    protected void onNetworkDisConnected() {
        // An alert still up from an earlier disconnect goes, so reconnecting dismisses the only
        // one.
        if (mAlert != null) {
            mAlert.dismiss();
        }
        // Both buttons close the dialog through the default AlertDialog behavior. The negative
        // button only shows a toast, and the positive one opens the system wireless settings by
        // action string.
        mBuilder = new AlertDialog.Builder(this);
        mAlert = mBuilder.setIcon(R.mipmap.ic_launcher_round).setCancelable(false)
                .setTitle("网络提醒")
                .setMessage("网络连接失败,请检查网络")
                .setNegativeButton("取消", (di, i) -> Toast.makeText(mContext, "取消", Toast.LENGTH_SHORT).show())
                .setPositiveButton("确定", (di, i) -> {
                    startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                })
                .create();
        mAlert.show();
    }
}
