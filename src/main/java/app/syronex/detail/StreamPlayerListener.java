package app.syronex.detail;

import internal.Intrinsics;

import android.text.TextUtils;

import app.a.syronex.databinding.ActivityStreamBinding;

import cn.jzvd.JzvdStd;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.ShortVideoItem;
import com.welnero.lib_jzvideo.stream.JzvdStream;
import com.welnero.module_shortvideo.controller.ShortController;
import com.google.android.exoplayer2.strictfp__2;

import events.Callback;

import player.PlayerListener;

import subtitle.SubtitleData;

import media.Window2;

/**
 * One class serves several callback roles; type decides which casts of receiver and argument are
 * valid, so the pair must match the type it was built with.
 */
public final class StreamPlayerListener implements JzvdStream.StreamPositionListener, JzvdStd.OnDoubleTapListener, Callback.Consumer {
    public final Object argument;
    public final Object receiver;
    public final int type;

    public StreamPlayerListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Fixes type 1 with the item and controller, the shape onDoubleTap expects.
     */
    public StreamPlayerListener(ShortVideoItem shortVideoItem, ShortController shortController) {
        this.type = 1;
        this.argument = shortVideoItem;
        this.receiver = shortController;
    }

    @Override // events.Callback.Consumer
    public final void invoke(Object obj) {
        // Type 2 delivers an event, type 3 a load and then state 2, and any other type a subtitle;
        // a receiver or argument of the wrong class fails its cast here.
        int i = this.type;
        if (i == 2) {
            PlayerListener.Target target2 = (PlayerListener.Target) this.receiver;
            strictfp__2 value = (strictfp__2) this.argument;
            ((PlayerListener) obj).onEvent(target2, value);
        } else if (i != 3) {
            PlayerListener.Target target = (PlayerListener.Target) this.receiver;
            SubtitleData subtitleData = (SubtitleData) this.argument;
            ((PlayerListener) obj).onSubtitle(target, subtitleData);
        } else {
            PlayerListener.Target target3 = (PlayerListener.Target) this.receiver;
            Window2 window2 = (Window2) this.argument;
            PlayerListener playerListener = (PlayerListener) obj;
            // Listeners get onLoad before onState, both with the same window.
            playerListener.onLoad(target3, window2);
            playerListener.onState(target3, 2, window2);
        }
    }

    @Override // cn.jzvd.JzvdStd.OnDoubleTapListener
    public void onDoubleTap() {
        ShortVideoItem data = (ShortVideoItem) this.argument;
        ShortController this$0 = (ShortController) this.receiver;
        int i = ShortController.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A double tap only ever adds a favourite; once the item is favoured, further double taps
        // leave it as is.
        if (!data.getHasFavor()) {
            this$0.llLike.performClick();
        }
    }

    @Override // com.welnero.lib_jzvideo.stream.JzvdStream.StreamPositionListener
    public void onProgress2(long j, long j2) {
        StreamActivity this$0 = (StreamActivity) this.receiver;
        ShortVideoItem it = (ShortVideoItem) this.argument;
        int i = StreamActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        // autoPlay is cleared on the first progress tick, so the fullscreen click and the launch
        // happen once per arming, not on every tick.
        if (this$0.autoPlay) {
            // Fullscreen is entered only when the intent carries a non-empty "data" extra.
            if (!TextUtils.isEmpty(this$0.getIntent().getStringExtra("data"))) {
                ((ActivityStreamBinding) this$0.getBinding()).player.fullscreenButton.performClick();
            }
            this$0.autoPlay = false;
            ExKt.launch(new StreamActivity$setVideo$5$1(it, null));
        }
    }
}
