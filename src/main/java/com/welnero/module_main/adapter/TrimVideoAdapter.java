/*
 * Shows one thumbnail per VideoEditInfo: callers fill the public videos list, getItemCount reports
 * its size, each bound row loads the entry's path with Glide, and every holder forces its image to
 * thumbWidth.
 */
package com.welnero.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnero.lib_utils.model.VideoEditInfo;
import com.welnero.module_main.R;

import java.util.ArrayList;
import java.util.List;

public class TrimVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;

    public int thumbWidth;

    /**
     * Mutable from outside; after changing it the caller has to notify the adapter for the list to
     * redraw.
     */
    public List<VideoEditInfo> videos = new ArrayList<>();

    public TrimVideoAdapter(Context context, int thumbWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ThumbHolder h = (ThumbHolder) holder;
        VideoEditInfo model = videos.get(i);
        Glide.with(context).load(model.path).into(h.thumb);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // Inflates against the parent without attaching, so the item gets the parent's layout
        // params and RecyclerView attaches it itself.
        return new ThumbHolder(inflater.inflate(R.layout.video_thumb_item_layout, viewGroup, false));
    }

    public final class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public ThumbHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            // The thumb's parent in the item layout must be a LinearLayout or this cast fails;
            // thumbWidth is read when each holder is created, e.g. 120 makes each thumb 120 px
            // wide.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            params.width = thumbWidth;
            thumb.setLayoutParams(params);

        }
    }
}
