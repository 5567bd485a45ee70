/*
 * Shows the picked image paths in a grid and, while fewer than five are picked, one trailing cell
 * that asks the listener for another picture. Every cell uses the same layout and shows its image,
 * delete or add part depending on position. A delete removes the path from the shared list at its
 * current adapter position and redraws the whole grid.
 */
package com.torrato.weather.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked image paths plus an add cell while fewer than MAX are picked. The list is the
 * caller's own (setList keeps the reference), so a delete here also removes the path the caller
 * sends.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int MAX = 5;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final Context context;
    private final onAddPicClickListener listener;
    private List<String> list = new ArrayList<>();

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With 3 paths the count is 4, the last cell being the add cell; with 5 paths the count is
        // 5 and no add cell shows.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add cell is the one just past the last path, which exists only while the list holds
        // fewer than MAX.
        boolean add = position == list.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.itemView.setOnClickListener(v -> listener.onAddPicClick());
            return;
        }
        // Holders are recycled, so the add cell's click listener is cleared when this holder shows
        // an image.
        holder.itemView.setOnClickListener(null);
        Glide.with(context).load(list.get(position)).into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time because the bound position can be stale after
            // earlier deletes, and NO_POSITION means the holder is being removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
            add = itemView.findViewById(R.id.grid_image_add);
            delete = itemView.findViewById(R.id.grid_image_delete);
        }
    }
}
