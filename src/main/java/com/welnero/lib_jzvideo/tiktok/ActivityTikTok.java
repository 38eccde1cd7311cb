/*
 * Hosts a full-screen pager of videos: a RecyclerView with ViewPagerLayoutManager shows one
 * TikTokRecyclerViewAdapter item per page, and the pager's callbacks start and release players as
 * pages change. onInitComplete starts the first page, onPageSelected starts a newly settled page
 * and records it in currentPosition, and onPageRelease releases all players when the recorded page
 * leaves. A separate detach listener releases playback when the playing item's view is removed,
 * unless that player is in screen 1. onPause releases every player.
 */
package com.welnero.lib_jzvideo.tiktok;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.welnero.lib_jzvideo.R;

import listener.OnViewPagerListener;

public class ActivityTikTok extends AppCompatActivity {
    public TikTokRecyclerViewAdapter adapter;
    /**
     * -1 means no page has been selected yet, so the first onPageSelected for any position,
     * including 0, is not taken as a repeat.
     */
    public int currentPosition = -1;
    public ViewPagerLayoutManager layoutManager;
    public RecyclerView recyclerView;

    /**
     * Starts the player in the RecyclerView's first attached child. The pager reports pages only
     * when a single child is attached, so that child is the page in view. Nothing happens if the
     * list or its first child is not there yet.
     */
    public static void startVideoAt(ActivityTikTok activityTikTok, int index) {
        RecyclerView recyclerView2 = activityTikTok.recyclerView;
        if (recyclerView2 != null && recyclerView2.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStdTikTok = (JzvdStdTikTok) activityTikTok.recyclerView.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdTikTok != null) {
                jzvdStdTikTok.startVideoAfterPreloading();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, and only then does the
        // activity stay open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_tiktok);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_tiktok);
        this.adapter = new TikTokRecyclerViewAdapter(this);
        this.layoutManager = new ViewPagerLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                ActivityTikTok.startVideoAt(ActivityTikTok.this, 0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the recorded current page triggers a release; pages that scroll away
                // without having been selected leave any playing video alone.
                if (ActivityTikTok.this.currentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Settling back on the same page, for example after a short drag, neither restarts
                // the video nor changes the record.
                if (ActivityTikTok.this.currentPosition == position) {
                    return;
                }
                ActivityTikTok.startVideoAt(ActivityTikTok.this, position);
                ActivityTikTok.this.currentPosition = position;
            }
        });
        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);
                if (jzvd != null) {
                    // The detached item is matched to the playing player by URL, through the
                    // current player's data source; other items detaching have no effect.
                    if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        Jzvd jzvd2 = Jzvd.CURRENT_JZVD;
                        // A player in screen 1 is kept playing even though its list item is gone.
                        if (jzvd2 == null || jzvd2.screen == 1) {
                            return;
                        }
                        Jzvd.releaseAllVideos();
                        return;
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player when the activity is paused, whatever page is showing.
        Jzvd.releaseAllVideos();
    }
}
