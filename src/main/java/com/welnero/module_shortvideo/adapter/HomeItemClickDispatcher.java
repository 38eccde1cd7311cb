/*
 * Turns a tapped row into navigation, with kind choosing between two hosts. In a recommended-media
 * block, the tapped item's media type chooses between a detail screen opened by id and a playlist
 * screen seeded with the whole list. In the main home fragment, the tap selects the matching tab
 * and its page.
 */
package com.welnero.module_shortvideo.adapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.blankj.utilcode.util.GsonUtils;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.RecommendListResponse;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.module_shortvideo.databinding.FragmentMainHomeBinding;
import com.welnero.module_shortvideo.home.MainHomeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import kotlin.Unit;

public final class HomeItemClickDispatcher implements OnItemClickListener {

    // kind 0: target is a RecommendListResponse; otherwise a MainHomeFragment
    public final int kind;
    /**
     * The target is cast according to kind at click time, so a target of the wrong type fails only
     * when a row is tapped.
     */
    public final Object target;

    public HomeItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 0:
                RecommendListResponse recommendListResponse = (RecommendListResponse) this.target;
                List<ShortVideoItem> mediaList = recommendListResponse.getMediaList();
                // An empty list ignores the tap. A non-empty list still needs position to be a
                // valid index into it.
                if (true ^ mediaList.isEmpty()) {
                    if (mediaList.get(position).getMediaType() == 1) {
                        ExKt.navigateTo("/video/VideoDetailActivity", bundle -> {
                            bundle.putString("id", mediaList.get(position).getMediaId());
                            return Unit.INSTANCE;
                        });
                    } else if (mediaList.get(position).getMediaType() == 2) {
                        // Media type 2 passes the whole list as JSON, with the tapped position, so
                        // the next screen can page through it starting there. Any media type other
                        // than 1 or 2 does nothing.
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
                MainHomeFragment mainHomeFragment = (MainHomeFragment) this.target;
                int tabIndex = MainHomeFragment.initialTabIndex;
                // The tab is marked checked first, then the pager jumps to the same index without
                // a scroll animation, so tab and page indexes are expected to match.
                mainHomeFragment.getAdapter().checkItem(position);
                ((FragmentMainHomeBinding) mainHomeFragment.getBinding()).viewPager.setCurrentItem(position, false);
                return;
        }
    }
}
