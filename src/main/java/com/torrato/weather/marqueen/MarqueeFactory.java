package com.torrato.weather.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each data item into the view a {@link MarqueeView} flips through. setData rebuilds the
 * views and refreshes the attached MarqueeView; a null or empty list is ignored.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();
    private List<E> mDatas = new ArrayList<>();
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas = datas;
        mViews.clear();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.refresh();
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    List<E> getData() {
        return mDatas;
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        this.mMarqueeView = marqueeView;
    }
}
