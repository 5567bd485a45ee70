// Stand-in for FlycoTabLayout SlidingTabLayout: one equal-width text tab per ViewPager page,
// underlined when selected; tapping a tab turns the pager and the selection follows the pager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED = 0xFF2DB2FF, NORMAL = 0xFF666666;
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private int selected;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The tl_ layout attributes of FlycoTabLayout are not read here, so colours, text size and
     * equal tab widths are fixed, whatever the XML sets.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        indicator.setColor(SELECTED);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Titles come from the pager adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        // A pager without an adapter fails here with a NullPointerException; the library throws an
        // IllegalStateException instead.
        String[] titles = new String[vp.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = String.valueOf(vp.getAdapter().getPageTitle(i));
        setViewPager(vp, titles);
    }

    /**
     * The library throws when titles is empty or its length differs from the page count. This stub
     * does not check, and builds one tab per title.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            final int page = i;
            tab.setOnClickListener(v -> vp.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED : NORMAL);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab == null) return;
        int h = (int) (2 * getResources().getDisplayMetrics().density);
        int inset = tab.getWidth() / 4;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - h, tab.getRight() - inset, getHeight(), indicator);
    }
}
