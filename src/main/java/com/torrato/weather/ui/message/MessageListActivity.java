/*
 * Builds the pager of message fragments with their tab titles and opens on the tab chosen by the
 * caller's "type" extra. The fragment list and title array share positions: index 0 is the alarm
 * fragment, 1 the forecast fragment and 2 system messages. startActivity supplies that index.
 */
package com.torrato.weather.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.foundation.utils.ArrayUtils;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.FragmentPageAdapter;
import com.torrato.weather.base.UiActivity;

import java.util.ArrayList;

/**
 * 消息列表：天气预警、重要天气、系统消息三个标签页
 */

public class MessageListActivity extends UiActivity {
    @BindView(R.id.message_tab)
    SlidingTabLayout messageTab;
    @BindView(R.id.message_viewpager)
    ViewPager messageViewpager;
    private int mMessageType;
    private ArrayList<Fragment> mMessageFragment;
    /**
     * The order must match mMessageFragment, and the length also sets the offscreen limit.
     */
    private String[] mMessageTitle = {"天气预警", "重要天气", "系统消息"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("消息").builder();
    }

    @Override
    protected void initView() {
        mMessageType = getIntent().getIntExtra("type", 0);
        mMessageFragment = new ArrayList<>();
        mMessageFragment.add(MessageAlarmFragment.getInstance());
        mMessageFragment.add(MessageForecastFragment.getInstance());
        mMessageFragment.add(MessageSystemFragment.getInstance());
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), mMessageFragment, ArrayUtils.getStringList(mMessageTitle));
        messageViewpager.setAdapter(pageAdapter);
        // A limit of 3 with three pages keeps every tab's fragment attached while swiping.
        messageViewpager.setOffscreenPageLimit(mMessageTitle.length);
        // The adapter is set first because the tab strip builds its tabs from the pager's adapter.
        messageTab.setViewPager(messageViewpager);
        // Selecting after the strip is attached lets the strip follow. ViewPager clamps an index
        // outside 0 to 2.
        messageViewpager.setCurrentItem(mMessageType);

    }


    @Override
    protected void initData() {
    }

    /**
     * @param context
     * @param messageType 消息类型，以 "type" 传入
     */
    public static void startActivity(Activity context, int messageType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("type", messageType);
        context.startActivity(intent);
    }
}
