/*
 * Switches the visible fragment by tag. The constructor creates the FragmentUtils helper, and
 * changeFragment passes the tag and manager on to it, so the constructor must run before any
 * switch.
 */
package com.torrato.weather.model.method;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.torrato.weather.base.FragmentUtils;
import com.torrato.weather.model.base.BaseModel;

public class MainModel extends BaseModel {

    private Context mContext;
    FragmentUtils fragmentUtils;

    public void changeFragment(String tag, FragmentManager manager) {
        // Delegates by tag. Which fragment appears is decided by FragmentUtils.
        fragmentUtils.showFragment(tag, manager);
    }

    public MainModel(Context context) {
        mContext = context;
        fragmentUtils = new FragmentUtils();
    }
}
