/*
 * Grid adapter whose holders show a square cover image sized to one third of the screen width; a
 * click listener can be stored through setOnItemClickListener.
 */
package com.welnero.module_main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.welnero.module_main.R;

public class VideoGridAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridViewHolder h = (GridViewHolder) holder;
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GridViewHolder(LayoutInflater.from(null).inflate(R.layout.item_grid_video, null, false));
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv);
            TextView time = itemView.findViewById(R.id.tv_duration);
            // Integer division truncates: a 1080 px wide screen gives 360, and 1081 also gives
            // 360, so three covers never exceed the screen width.
            int screen = ScreenUtils.getScreenWidth()/3;
            // The cover's parent in item_grid_video must be a FrameLayout, or this cast throws
            // ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cover.getLayoutParams();
            // Width and height get the same value, which keeps the cover square.
            lp.width = screen;
            lp.height = screen;
            cover.setLayoutParams(lp);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;
    public interface OnItemClickListener {

    }
}
