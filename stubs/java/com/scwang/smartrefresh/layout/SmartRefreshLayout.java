// Stand-in for SmartRefreshLayout 1.1: a container whose content is pulled down to refresh and,
// with load-more on, pulled up at its end to load more; header and footer are text lines.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColorIds = {};
    private final int extent; // header/footer height, also the pull distance that triggers them
    private final int slop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true, noMoreData;
    private float downY;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        extent = (int) (60 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        setPrimaryColorsId(primaryColorIds);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, extent, Gravity.TOP));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, extent, Gravity.BOTTOM));
        moveTo(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The colours go to the header only; the library passes them to the footer as well.
     */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
        if (header == null) return this; // called by the header creator before the header exists
        View v = header.getView();
        if (colorIds.length > 0) v.setBackgroundColor(ContextCompat.getColor(getContext(), colorIds[0]));
        if (colorIds.length > 1 && v instanceof TextView)
            ((TextView) v).setTextColor(ContextCompat.getColor(getContext(), colorIds[1]));
        return this;
    }

    /** Shows the header and calls the refresh listener, as a pull down does. */
    @Override
    public boolean autoRefresh() {
        // The library's autoRefresh starts only from the None state; here any state except
        // Refreshing and Loading starts a refresh, and it starts with no delay or animation.
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) return false;
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (state != RefreshState.Refreshing) return;
        moveTo(0);
        setNoMoreData(false);
        setState(RefreshState.RefreshFinish);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state == RefreshState.RefreshFinish) setState(RefreshState.None);
        });
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (state != RefreshState.Loading) return;
        moveTo(0);
        setState(RefreshState.None);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled() || state == RefreshState.Refreshing || state == RefreshState.Loading) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            return dy > slop && canPullDown() || dy < -slop && canPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || state == RefreshState.Refreshing || state == RefreshState.Loading) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The content follows half the finger's distance, with no spring-back animation on
                // release, unlike the library's damped, animated pull.
                int o = (int) ((e.getY() - downY) / 2);
                if (o > 0 && !canPullDown() || o < 0 && !canPullUp()) o = 0;
                moveTo(o);
                setState(o >= extent ? RefreshState.ReleaseToRefresh : o > 0 ? RefreshState.PullDownToRefresh
                        : o <= -extent ? RefreshState.ReleaseToLoad : o < 0 ? RefreshState.PullUpToLoad : RefreshState.None);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    moveTo(-extent);
                    loadMoreListener.onLoadMore(this);
                } else {
                    moveTo(0);
                    setState(RefreshState.None);
                }
                break;
        }
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(extent);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private boolean canPullDown() {
        return !canScroll(content(), -1);
    }

    /**
     * Load-more starts only after a pull up and release. The library's default automatic
     * load-more, which starts when the list is scrolled to its end, does not exist here.
     */
    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && loadMoreListener != null && !canScroll(content(), 1);
    }

    /** Whether the view, or any view inside it, can still scroll in that direction. */
    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (canScroll(g.getChildAt(i), direction)) return true;
        }
        return false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header.getView() && v != footer.getView()) return v;
        }
        return null;
    }

    /** Shifts the content by offset px; the header sits just above it, the footer just below. */
    private void moveTo(int offset) {
        View c = content();
        if (c != null) c.setTranslationY(offset);
        header.getView().setTranslationY(offset - extent);
        footer.getView().setTranslationY(extent + offset);
    }

    private void setState(RefreshState s) {
        state = s;
        header.onStateChanged(s);
        footer.onStateChanged(s);
    }
}
