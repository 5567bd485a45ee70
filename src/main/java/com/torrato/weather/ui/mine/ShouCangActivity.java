/*
 * Hosts three tabbed list pages in a ViewPager under a sliding tab strip and drives a shared edit
 * mode for them over the default EventBus. The parity of flag holds the mode: odd means editing,
 * with the right title reading 取消, and even means not editing, with 编辑. Clicking the title flips
 * the mode and posts the matching string. Switching pages while editing forces the mode off, and
 * received 一键清空 or 删除 strings reset the title.
 */
package com.torrato.weather.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.base.BaseFragment;
import com.torrato.weather.model.method.MainModel;
import com.torrato.weather.ui.mine.fragment.DianZanFragment;
import com.torrato.weather.ui.mine.fragment.PingLunFragment;
import com.torrato.weather.ui.mine.fragment.ShouCangFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShouCangActivity extends BaseActivity {

    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.shoucang_tablayout)//标题
            SlidingTabLayout tablayout;
    @BindView(R.id.shoucang_vp)//列表
            ViewPager viewPager;
    private int flag=0;
    private ArrayList<BaseFragment> mFragments=new ArrayList<>();
    /**
     * getPageTitle indexes this array by page position, so its order and length must match
     * mFragments.
     */
    private final String[] mTitles = {
            "收藏" , "评论", "点赞"
    };
    private MyPagerAdapter mAdapter;


    @Override
    protected void setTitleBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoucang;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The order of adding sets the page order: positions 0, 1 and 2 match the titles at the
        // same index.
        mFragments.add(ShouCangFragment.getInstance());
        mFragments.add(PingLunFragment.getInstance());
        mFragments.add(DianZanFragment.getInstance());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tablayout.setViewPager(viewPager,mTitles);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The mode is read from the title text rather than from flag. flag is bumped back
                // to even, for example from 1 to 2, so the next title click enters edit mode
                // again, and 编辑 is posted just as a click-exit would post it.
                if (rightTitle.getText().toString().equals("取消")){
                    flag++;
                    rightTitle.setText("编辑");
                    EventBus.getDefault().post("编辑");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected MainModel createModel() {
        return new MainModel(this);
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, ShouCangActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {

        switch (str) {
            case "一键清空":
                // Both cases bump flag by one and show 编辑 but post nothing. For example, editing
                // at flag 3 becomes 4, so the next click enters edit mode.
                flag++;
                rightTitle.setText("编辑");
                break;
            case "删除":
                flag++;
                rightTitle.setText("编辑");
                break;
        }

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @OnClick({R.id.left_image, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_image:
                finish();
                break;
            case R.id.right_title://点击编辑
                flag++;
                // Worked case: a first click takes flag from 0 to 1, which is odd, so 取消 is shown
                // and posted. The next click takes it to 2, which is even, and returns to 编辑.
                if (flag % 2 == 0) {
                    rightTitle.setText("编辑");
                    EventBus.getDefault().post("编辑");
                } else {
                    rightTitle.setText("取消");
                    EventBus.getDefault().post("取消");
                }
                break;
        }
    }
}
