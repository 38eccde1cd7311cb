/*
 * Turns a tapped row into navigation, with kind choosing between two hosts. In a recommended-media
 * block, the tapped item's media type chooses between a detail screen opened by id and a playlist
 * screen seeded with the whole list. In a search result fragment, the click goes to that
 * fragment's static handler with its arguments unchanged.
 */
package com.welnero.module_shortvideo.adapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.blankj.utilcode.util.GsonUtils;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.RecommendListResponse;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.module_shortvideo.search.SearchShortVideoListItemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import kotlin.Unit;

public final class MediaItemClickDispatcher implements OnItemClickListener {

    // kind 0: target is a RecommendListResponse; otherwise a SearchShortVideoListItemFragment
    public final int kind;
    /**
     * The target is stored untyped and cast according to kind on each click.
     */
    public final Object target;

    public MediaItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 0:
                RecommendListResponse recommendListResponse = (RecommendListResponse) this.target;
                List<ShortVideoItem> mediaList = recommendListResponse.getMediaList();
                // Nothing happens for an empty list. A non-empty list still needs position to be a
                // valid index into it.
                if (!mediaList.isEmpty()) {
                    if (mediaList.get(position).getMediaType() == 1) {
                        ExKt.navigateTo("/video/VideoDetailActivity", bundle -> {
                            bundle.putString("id", mediaList.get(position).getMediaId());
                            return Unit.INSTANCE;
                        });
                    } else if (mediaList.get(position).getMediaType() == 2) {
                        // For type 2, the list is serialised with Gson and the tapped position is
                        // passed alongside, with pageNum fixed at 1. Media types other than 1 and
                        // 2 fall through without navigating.
                        ExKt.navigateTo("/video/PlaySearchListActivity", bundle -> {
                            bundle.putInt("pageNum", 1);
                            bundle.putString("searchKey", recommendListResponse.getCategoryName());
                            bundle.putInt("currentPosition", position);
                            bundle.putInt("type", 6);
                            bundle.putString("videoList", GsonUtils.toJson(mediaList));
                            return Unit.INSTANCE;
                        });
                    }
                }
                return;
            default:
                // The adapter, view and position are passed through untouched.
                SearchShortVideoListItemFragment.onItemClick((SearchShortVideoListItemFragment) this.target, adapter, view, position);
                return;
        }
    }
}
