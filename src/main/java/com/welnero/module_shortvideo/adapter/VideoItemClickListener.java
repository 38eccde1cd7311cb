package com.welnero.module_shortvideo.adapter;

import binding.ViewHolderHelper;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.welnero.lib_common.entity.RecommendListResponse;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_jzvideo.custom.JzvdStdTikTokVolume;
import com.welnero.module_shortvideo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import format.DurationFormatter;

/**
 * Reacts to a tap in a row of short videos by switching the player to the tapped item and
 * refreshing the card around it. The tapped index selects the adapter row and also picks the item
 * from the response's media list, so both lists must be in the same order. After playback starts,
 * the first checked item in the adapter supplies the duration text, the bound item fields and the
 * like icon.
 */
public final class VideoItemClickListener implements OnItemClickListener {
    public final TypeYH7Adapter typeAdapter;
    public final VideoTopicAdapter topicAdapter;
    public final JzvdStdTikTokVolume player;
    public final ImageView imgSound;
    public final RecommendListResponse item;
    public final BaseViewHolder holder;

    public VideoItemClickListener(TypeYH7Adapter typeYH7Adapter, VideoTopicAdapter videoTopicAdapter, JzvdStdTikTokVolume jzvdStdTikTokVolume, ImageView imageView, RecommendListResponse recommendListResponse, BaseViewHolder baseViewHolder) {
        this.typeAdapter = typeYH7Adapter;
        this.topicAdapter = videoTopicAdapter;
        this.player = jzvdStdTikTokVolume;
        this.imgSound = imageView;
        this.item = recommendListResponse;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int likeIcon;
        TypeYH7Adapter typeYH7Adapter = this.typeAdapter;
        VideoTopicAdapter videoTopicAdapter = this.topicAdapter;
        JzvdStdTikTokVolume jzvdStdTikTokVolume = this.player;
        ImageView imageView = this.imgSound;
        RecommendListResponse recommendListResponse = this.item;
        BaseViewHolder baseViewHolder = this.holder;
        // selectItem runs before the checked scan below, so the scan sees whatever check state
        // that call leaves.
        typeYH7Adapter.selectItem(i);
        videoTopicAdapter.initPlayer(jzvdStdTikTokVolume, imageView, recommendListResponse.getMediaList().get(i));
        jzvdStdTikTokVolume.startVideoAfterPreloading();
        Iterable items = typeYH7Adapter.getData();
        ArrayList<ShortVideoItem> checkedItems = new ArrayList<>();
        for (Object element : items) {
            if (((ShortVideoItem) element).getCheck()) {
                checkedItems.add((ShortVideoItem) element);
            }
        }
        // With no checked item, the card's time text and like icon stay as they were.
        if (!checkedItems.isEmpty()) {
            ShortVideoItem.Video video = checkedItems.get(0).getVideo();
            // A missing video passes null as the time text instead of a formatted duration.
            baseViewHolder.setText(R.id.tv_time, video != null ? DurationFormatter.format(video.getVideoDuration()) : null);
            ViewHolderHelper.bindItem(baseViewHolder, checkedItems.get(0));
            // hasFavor chooses the liked drawable over the plain like drawable for img_like.
            if (checkedItems.get(0).getHasFavor()) {
                likeIcon = com.welnero.lib_resource.R.drawable.ic_iconliked_1;
            } else {
                likeIcon = com.welnero.lib_resource.R.drawable.ic_iconlike_1;
            }
            baseViewHolder.setImageResource(R.id.img_like, likeIcon);
        }
    }
}
