/*
 * Shows the factory's item views one at a time in a ViewFlipper. setMarqueeFactory links the
 * factory back to this view and fills it. After that, each setData on the factory calls refresh,
 * which swaps in the new views and gives each one a click handler that finds its data item by
 * index.
 */
package com.torrato.weather.marqueen;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips through the views of its {@link MarqueeFactory}. A tap on the shown view reports that
 * view, its data item and its position in the factory's data.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    public interface OnItemClickListener<T, E> {
        void onItemClickListener(T view, E data, int position);
    }

    private MarqueeFactory<T, E> mFactory;
    private OnItemClickListener<T, E> mOnItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * mFactory must be set before refresh runs, because refresh reads the factory's views and
     * data.
     */
    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.mFactory = factory;
        factory.attachedToMarqueeView(this);
        refresh();
    }

    public void setInAndOutAnim(@AnimRes int inAnim, @AnimRes int outAnim) {
        setInAnimation(getContext(), inAnim);
        setOutAnimation(getContext(), outAnim);
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the children with the factory's current views.
     */
    void refresh() {
        removeAllViews();
        List<T> views = mFactory.getMarqueeViews();
        List<E> datas = mFactory.getData();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            // The listener is read at click time, so setting it after refresh still works, and
            // position indexes the data list taken here.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(view, datas.get(position), position);
                }
            });
            // addView throws when a child already has a parent, so a view still held by an earlier
            // parent is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }
}
