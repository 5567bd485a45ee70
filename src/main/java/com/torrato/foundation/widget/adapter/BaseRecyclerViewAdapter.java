package com.torrato.foundation.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * An adapter over a list of rows. Subclasses create the holders and bind each row in setUpData.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private ArrayList mDatas;

    public BaseRecyclerViewAdapter(Context context, ArrayList datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Binds one row. There is no header, so realPosition equals position.
     */
    public abstract void setUpData(RecyclerView.ViewHolder holder, int position, int realPosition, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setUpData(holder, position, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Keeps the given list itself (not a copy), so the caller and the adapter share it.
     */
    public void setDatas(ArrayList datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addItems(ArrayList items) {
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public ArrayList getData() {
        return mDatas;
    }
}
