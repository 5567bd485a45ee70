/*
 * Shows one fragment at a time by tag, hiding the fragment this instance showed last. A tag with
 * no fragment in the manager gets a new fragment from createFragmentByTag, which is added. A tag
 * that is already present is shown. lastFragment is per instance, so one helper should drive one
 * manager.
 */
package com.torrato.weather.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torrato.weather.ui.home.DayFragment;

public class FragmentUtils {

    private Fragment lastFragment = null;

    public void showFragment(String tag, FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // The first request for a tag creates and adds; later requests only show. lastFragment is
        // updated in either case.
        if (fragment == null) {
            fragment = createFragmentByTag(tag);
            addFragment(fragment, tag, manager);
        } else {
            showMyFragment(fragment, manager);
        }
        lastFragment = fragment;
    }

    /**
     * 显示已添加的Fragment
     */
    private void showMyFragment(Fragment fragment, FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch run after the state has been saved, but it may
        // be dropped on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏上一个Fragment
     */
    private void addFragment(Fragment fragment, String tag, FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        // The fragment is added under its tag, so a later findFragmentByTag(tag) finds it and
        // takes the show path.
        transaction.add(fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param tag 界面TAG
     * @return 返回相应的Fragment
     */
    private Fragment createFragmentByTag(String tag) {
        Fragment fragment = null;
        // Every tag currently maps to DayFragment.getInstance().
        switch (tag) {
            default:
                fragment = DayFragment.getInstance();
                break;
        }
        return fragment;

    }
}
