package com.torrato.foundation.widget.adapter.viewholder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A ViewHolder with shortcuts for looking up views of its item and setting their text and clicks.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        setText(itemView, viewId, text);
    }

    /**
     * Sets the text of a TextView found inside parent, which need not belong to this holder.
     */
    public void setText(View parent, @IdRes int viewId, CharSequence text) {
        TextView textView = parent.findViewById(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
