/*
 * Reports Integer.MAX_VALUE rows, and each row shows one of the PICS images chosen by position, so
 * the strip repeats the three pictures in turn. Only a ViewHolder holding a single ImageView is
 * kept per row.
 */
package com.lorriza.maskparty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.maskparty.R;

/**
 * Endless strip of background pictures behind the login screen: the pictures repeat in turn, so the
 * list can be scrolled as far as the caller likes.
 */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {
    private static final int[] PICS = {R.drawable.zhanwei1, R.drawable.zhanwei3, R.drawable.zhanwei4};
    private final Context mContext;

    public SplashAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // The row count is effectively unbounded, which lets the caller scroll on without reaching
        // an end.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.splash_wall_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: position 4 gives 4 % 3 = 1, so zhanwei3 is shown.
        holder.img.setImageResource(PICS[position % PICS.length]);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.splash_wall_item_img);
        }
    }
}
