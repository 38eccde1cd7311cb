/*
 * Feeds the pager a fixed list of six items, each inflated from item_tiktok and bound to its
 * JzvdStdTikTok. Every position gets the same video URL with looping on; only the title changes,
 * taken from VideoIds.titles at the same index, so that array needs at least six entries or
 * binding throws.
 */
package com.welnero.lib_jzvideo.tiktok;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.welnero.lib_jzvideo.R;

import shortvideo.VideoIds;

public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Only the length is read, so it sets the item count of 6.
     */
    public int[] videoIndexes = {0, 1, 2, 3, 4, 5};

    public TikTokRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.videoIndexes.length;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        JZDataSource jZDataSource = new JZDataSource("https://media.example/vip/2022-02-25/14/4c053e1ca87d459ea9d19b73d7297a0f.mp4", VideoIds.titles[position]);
        // With looping on, each page's video replays after it ends instead of stopping.
        jZDataSource.looping = true;
        videoViewHolder.player.setUp(jZDataSource, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_tiktok, viewGroup, false));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public JzvdStdTikTok player;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item layout's videoplayer view to be a JzvdStdTikTok;
            // ActivityTikTok looks up the player by the same id.
            this.player = (JzvdStdTikTok) itemView.findViewById(R.id.videoplayer);
        }
    }
}
