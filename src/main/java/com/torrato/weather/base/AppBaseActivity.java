/*
 * Template activity that fixes the order of setup steps and adds shared helpers for subclasses.
 * onCreate adjusts the screen density, sets the layout if the id is positive, then calls init,
 * which runs setTitleBar, initView and initData in that order. onNewIntent swaps in the new intent
 * and reruns only initView and initData. onStart reapplies the status bar color on every start.
 * The class also switches fragments by hiding and showing them, and wraps startActivity and finish
 * with slide animations.
 */
package com.torrato.weather.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.foundation.utils.statusbar.ImmersiveStatusBarCompat;
import com.torrato.weather.R;

public abstract class AppBaseActivity extends AppCompatActivity {


    /**
     * get根布局的内容
     */
    public ViewGroup getContentView() {
        // Returns the root of the layout set by setContentView. It is null when nothing was added
        // to the content frame, because getChildAt returns null for a missing index.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    protected abstract boolean isTransparentStatusBar();

    protected abstract boolean isLightStatusBar();

    protected abstract int getLayoutId();

    protected abstract void setTitleBar();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density is changed before setContentView, so the inflated layout is measured with the
        // adjusted metrics.
        DisplayUtil.setCustomDensity(this, getApplication());
        // A layout id of zero or below skips setContentView, but init still runs.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        init();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent() inside initView and initData returns the new
        // intent's extras.
        setIntent(intent);
        newInit();
    }

    /**
     * 实现完成初始化,设置标题栏等操作
     */
    public void init() {
        setTitleBar();
        initView();
        initData();
    }

    public void newInit() {
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A transparent status bar overrides any color that getStatusBarColor returns.
        int color = isTransparentStatusBar() ? android.R.color.transparent : getStatusBarColor();
        setStatusBar2Color(color);
    }

    protected int getStatusBarColor() {
        return R.color.app_bar_color;
    }

    private void setStatusBar2Color(@ColorRes int color) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), isTransparentStatusBar(), getResources().getColor(color), isLightStatusBar());
    }

    public boolean post(Runnable runnable) {
        return getWindow().getDecorView().post(runnable);
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    public boolean removeCallbacks(Runnable action) {
        // Returns true without removing anything when there is no decor view.
        if (getWindow().getDecorView() != null) {
            return getWindow().getDecorView().removeCallbacks(action);
        } else {
            return true;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition only affects the transition started by the call just before
        // it, so the animation call has to follow super.startActivity or super.finish.
        enterActivityAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        exitActivityAnimation();
    }

    /**
     * 默认开启当前activity方法。
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppBaseActivity.class));
    }

    /**
     * 获取到当前显示的fragment
     */
    private Fragment currentFragment;

    /**
     * 切换fragment
     *
     * @param contentId     fragment布局id
     * @param targetFragment 需要替换的fragment
     */
    protected void switchFragment(int contentId, Fragment targetFragment) {
        // Hides the previously recorded fragment, then shows the target if it was already added or
        // adds it into contentId otherwise. If the target is the current fragment, the same
        // transaction hides it and shows it again.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //去除已显示的Fragment
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        //如果此Fragment未被添加，则添加之
        if (targetFragment.isAdded()) {
            ft.show(targetFragment);
        } else {
            ft.add(contentId, targetFragment);
        }
        ft.commit();
        // 把当前显示的fragment记录下来
        currentFragment = targetFragment;
    }


    /**
     * Adds the target on top of whatever is already in the container, without hiding it or
     * updating currentFragment. commitAllowingStateLoss lets this run after the state has been
     * saved.
     */
    protected void replaceFragment(int contentId, Fragment targetFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(contentId, targetFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 解析界面
     * <p>
     * 以内容布局为父布局解析具体界面，但不添加到其中
     * 典型的例子包括：标题栏，内容布局
     */
    protected View inflateContentView(int layoutId) {
        // Inflates with the content root as parent only to resolve layout params; attachToRoot
        // false leaves adding the view to the caller.
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    public void exitActivityAnimation() {
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    public void enterActivityAnimation() {
        overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
    }
}
