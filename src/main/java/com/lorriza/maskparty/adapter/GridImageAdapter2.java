/*
 * Shows the media list as a grid and appends an add tile while fewer than selectMax items are
 * picked. The position equal to list.size() is the add tile, and tapping it calls the add
 * listener. Each picture tile loads its compressed path when there is one, otherwise its original
 * path, through Glide with a centre crop. Tapping a tile's delete badge removes that entry,
 * redraws the grid and then reports the removed index.
 */
package com.lorriza.maskparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorriza.maskparty.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked media followed by an add tile while fewer than selectMax are picked. The list is
 * the caller's own selection list, so the delete badge removes the item from it too before the
 * delete listener gets the position.
 */
public class GridImageAdapter2 extends RecyclerView.Adapter<GridImageAdapter2.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemDelClickListener mOnItemDelClickListener;
    /**
     * Starts empty so getItemCount works before setList is called.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * setSelectMax does not refresh the grid; a new cap shows at the next setList or redraw.
     */
    private int selectMax = 9;

    public GridImageAdapter2(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemDelClickListener(OnItemDelClickListener listener) {
        this.mOnItemDelClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 picked with a cap of 9 gives 4 items, the last being the add tile; 9 picked
        // gives 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a full list no position equals list.size(), so every position is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.img.setImageResource(R.drawable.jiahao3);
            // The holder may have shown a picture before, so its delete badge is hidden again
            // here.
            holder.del.setVisibility(View.GONE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed item shows its compressed file, otherwise the original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(mContext).load(path).centerCrop().into(holder.img);
        // Clears the add-tile click listener a recycled holder may still carry.
        holder.img.setOnClickListener(null);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, not the bound one, because earlier deletions
                // shift the rows.
                int index = holder.getAdapterPosition();
                // NO_POSITION occurs while the holder is being removed; an index at or past the
                // end would be the add tile.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                // Example: with 9 of 9 picked, deleting one leaves 8, so the count becomes 9 and
                // the add tile returns.
                list.remove(index);
                notifyDataSetChanged();
                if (mOnItemDelClickListener != null) {
                    // The listener gets the removed index after the entry is already gone from the
                    // list.
                    mOnItemDelClickListener.onItemDelClick(index, v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final ImageView del;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.grid_image_item_img);
            del = view.findViewById(R.id.grid_image_item_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemDelClickListener {
        void onItemDelClick(int position, View v);
    }
}
