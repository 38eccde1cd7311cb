/*
 * Serves four item-click cases with one listener: clickType picks the case and target is cast to
 * the object that case needs. Case 0 opens a different item from BaoInfoActivity's list, case 1
 * marks the clicked position as checked in BuyCoinActivity's adapter, case 2 hands the click to
 * VideoTopicAdapter.onBigItemClick, and any other value selects a tag and the matching pager page
 * in VideoCarefullySelectedFragment. A target that doesn't match its case's type throws
 * ClassCastException on click.
 */
package com.welnero.module_main.square.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.RecommendListResponse;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.module_mine.coin.BuyCoinActivity;
import com.welnero.module_shortvideo.adapter.VideoTopicAdapter;
import com.welnero.module_shortvideo.databinding.FragmentVideoCarefullySelectedBinding;
import com.welnero.module_shortvideo.video.VideoCarefullySelectedFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnero.module_main.square.item.V3DynamicAdapterKt;

public final class BaoInfoItemClickListener implements OnItemClickListener {
    public final Object target;
    public final int clickType;

    public BaoInfoItemClickListener(Object obj, int n) {
        this.clickType = n;
        this.target = obj;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int n) {
        switch (this.clickType) {
            // The same position drives both the tag adapter and the pager, so tags and pages must
            // line up index for index.
            default: {
                VideoCarefullySelectedFragment fragment = (VideoCarefullySelectedFragment) this.target;
                fragment.getTagAdapter().selectPosition(n);
                ((FragmentVideoCarefullySelectedBinding) fragment.getBinding()).viewPager.setCurrentItem(n);
                return;
            }
            case 2: {
                VideoTopicAdapter.onBigItemClick((RecommendListResponse)this.target, baseQuickAdapter, view, n);
                return;
            }
            case 1: {
                BuyCoinActivity activity = (BuyCoinActivity) this.target;
                activity.getAdapter().setCheckedPosition(n);
                return;
            }
            case 0: {
                BaoInfoActivity activity = (BaoInfoActivity) this.target;
                // The position indexes the adapter's data directly, so it must fall inside that
                // list.
                ShortVideoItem clicked = activity.getAdapter().getData().get(n);
                String mediaId = clicked.getMediaId();
                // May be null; then a clicked item whose mediaId is also null counts as the
                // current one and nothing opens.
                ShortVideoItem videoItem = activity.getDynamicItem();
                // Clicking the item that is already shown does nothing
                if (!Intrinsics.areEqual(mediaId, videoItem != null ? videoItem.getMediaId() : null)) {
                    // Bao items reopen BaoInfoActivity by id and finish this one so the new page
                    // takes its place; other items open DynamicListActivity with the whole item as
                    // JSON and leave this page open.
                    if (V3DynamicAdapterKt.isBao(clicked)) {
                        ExKt.navigateTo("/square/BaoInfoActivity", bundle -> {
                            bundle.putString("id", mediaId);
                            return Unit.INSTANCE;
                        });
                        activity.finish();
                    } else {
                        ExKt.navigateTo("/video/DynamicListActivity", bundle -> {
                            bundle.putString("dynamicItem", GsonUtils.toJson(clicked));
                            return Unit.INSTANCE;
                        });
                    }
                }
                return;
            }
        }
    }
}
