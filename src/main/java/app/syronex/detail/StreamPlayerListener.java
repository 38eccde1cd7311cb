/*
 * Packs a receiver, an argument and a type code into one object that serves as several callbacks.
 * As an ExoPlayer ListenerSet event, invoke forwards the stored EventTime and argument to an
 * AnalyticsListener: type 2 reports changed tracks, type 3 a disabled video, and any other type
 * cues. onDoubleTap and onPositionChanged read the same two fields as a short-video item paired
 * with its controller or activity. Each instance is therefore valid only for the callbacks that
 * match how it was built.
 */
package app.syronex.detail;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import app.a.syronex.databinding.ActivityStreamBinding;

import cn.jzvd.JzvdStd;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_jzvideo.stream.JzvdStream;
import com.welnero.module_shortvideo.controller.ShortController;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StreamPlayerListener implements JzvdStream.StreamPositionListener, ListenerSet.Event {
    public final Object argument;
    public final Object receiver;
    /**
     * Read only by invoke; the second constructor fixes it at 1, which invoke treats as the cues
     * case.
     */
    public final int type;

    public StreamPlayerListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Stores the controller as receiver and the item as argument, the order in which onDoubleTap
     * casts them.
     */
    public StreamPlayerListener(ShortVideoItem shortVideoItem, ShortController shortController) {
        this.type = 1;
        this.argument = shortVideoItem;
        this.receiver = shortController;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.type;
        if (i == 2) {
            AnalyticsListener.EventTime target2 = (AnalyticsListener.EventTime) this.receiver;
            Tracks value = (Tracks) this.argument;
            ((AnalyticsListener) obj).onTracksChanged(target2, value);
        } else if (i != 3) {
            AnalyticsListener.EventTime target = (AnalyticsListener.EventTime) this.receiver;
            CueGroup subtitleData = (CueGroup) this.argument;
            ((AnalyticsListener) obj).onCues(target, subtitleData);
        } else {
            AnalyticsListener.EventTime target3 = (AnalyticsListener.EventTime) this.receiver;
            DecoderCounters window2 = (DecoderCounters) this.argument;
            AnalyticsListener playerListener = (AnalyticsListener) obj;
            playerListener.onVideoDisabled(target3, window2);
        }
    }

    // Double-tap callback of the short-video player (ShortController).
    public void onDoubleTap() {
        ShortVideoItem data = (ShortVideoItem) this.argument;
        ShortController this$0 = (ShortController) this.receiver;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Likes only when the item is not yet favored, by clicking the like view so that view's
        // own handler does the work; a double tap on a liked item does nothing, so repeated taps
        // never undo the like.
        if (!data.getHasFavor()) {
            this$0.llLike.performClick();
        }
    }

    // Position callback of JzvdStream.
    public void onPositionChanged(long j, long j2) {
        StreamActivity this$0 = (StreamActivity) this.receiver;
        ShortVideoItem it = (ShortVideoItem) this.argument;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        // The autoPlay flag limits this body to a single run. On the first position update it
        // enters fullscreen when the intent carries a non-empty "data" extra, clears the flag,
        // then requests the video for the item; later updates skip all of this.
        if (this$0.autoPlay) {
            if (!TextUtils.isEmpty(this$0.getIntent().getStringExtra("data"))) {
                ((ActivityStreamBinding) this$0.getMBinding()).videoPlayer.fullscreenButton.performClick();
            }
            this$0.autoPlay = false;
            StreamVideoRequestKt.launchRequestVideo(it);
        }
    }
}
