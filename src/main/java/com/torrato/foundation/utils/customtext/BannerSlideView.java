package com.torrato.foundation.utils.customtext;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pages that advance by themselves every delay ms, wrapping from the last to the first, with a row
 * of dots at the bottom marking the current page. Each page is built by the factory when the pager
 * first needs it. Set up with setDataView, the setters, then commit; releaseResource stops the
 * timer. The view needs a fixed or match_parent height (a ViewPager cannot wrap its content).
 */
public class BannerSlideView extends FrameLayout {

    /**
     * Builds the page view for position.
     */
    public interface PageFactory {
        View createPage(int position);
    }

    private static final int DOT_ON = 0xFF3F9CF5;
    private static final int DOT_OFF = 0xFFCCCCCC;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCount;
    private PageFactory mFactory;
    private int mDotSize;
    private int mDotSpace;
    private int mDelay = 3000;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mCount, true);
            mHandler.postDelayed(this, mDelay);
        }
    };

    public BannerSlideView(Context context) {
        this(context, null);
    }

    public BannerSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotSize = (int) (6 * density);
        mDotSpace = (int) (8 * density);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = mDotSpace;
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public BannerSlideView setDataView(int count, PageFactory factory) {
        this.mCount = count;
        this.mFactory = factory;
        return this;
    }

    /**
     * Dot diameter in px.
     */
    public BannerSlideView setDotSize(int dotSize) {
        this.mDotSize = dotSize;
        return this;
    }

    /**
     * Gap between dots in px.
     */
    public BannerSlideView setDotSpace(int dotSpace) {
        this.mDotSpace = dotSpace;
        return this;
    }

    public BannerSlideView setDelay(int delayMillis) {
        this.mDelay = delayMillis;
        return this;
    }

    /**
     * Shows the pages from the first one and (re)starts the timer.
     */
    public void commit() {
        mHandler.removeCallbacks(mAdvance);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mFactory.createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDotSize, mDotSize);
            params.leftMargin = i == 0 ? 0 : mDotSpace;
            mDots.addView(new View(getContext()), params);
        }
        selectDot(0);
        if (mCount > 0) {
            mHandler.postDelayed(mAdvance, mDelay);
        }
    }

    public void releaseResource() {
        mHandler.removeCallbacks(mAdvance);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? DOT_ON : DOT_OFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }
}
