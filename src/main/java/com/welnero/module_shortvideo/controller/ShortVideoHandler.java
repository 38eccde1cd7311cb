/*
 * Packs a kind code and two untyped payloads into one object that can act as a double-tap
 * callback, a listener event, or a track-info factory. Each entry point casts primary and
 * secondary to the types its path expects. The constructor's arguments must therefore match how
 * the object will be used: selector parameters and per-renderer ints for selectTracks, an event
 * time plus a payload for invoke, and a video item plus its controller for onDoubleTap. Only
 * invoke reads kind.
 */
package com.welnero.module_shortvideo.controller;

import android.graphics.Point;

import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok;

import com.welnero.lib_common.entity.ShortVideoItem;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.native__2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import trackselection.VideoTrackSelector;

import util.Constants;
import util.ListenerNotifier;

import java.util.List;

import listeners.LabelTagClickListener;

import source.TrackGroup;

public final class ShortVideoHandler
        implements JzvdStdTikTok.OnDoubleTapListener, ListenerNotifier.Event, VideoTrackSelector.TrackInfo.Factory {

    /**
     * In invoke, 1 sends a player event and any other value sends metadata; the other entry points
     * ignore it.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Payloads are stored without checks. A wrong pairing only fails later, as a
     * ClassCastException at the first cast in whichever callback runs.
     */
    public ShortVideoHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public List selectTracks(int rendererIndex, TrackGroup groups, int[] formatSupport) {
        // Here primary must be the selector's parameters and secondary an int array indexed by
        // renderer, with rendererIndex inside its bounds.
        VideoTrackSelector.Parameters p  = (VideoTrackSelector.Parameters) primary;
        int[] renderCaps  = (int[]) secondary;
        Ordering<Integer> formatOrdering = VideoTrackSelector.FORMAT_ORDERING;

        // This renderer's entry is passed unchanged to every VideoTrackInfo built below.
        int trackType = renderCaps[rendererIndex];

        int viewportWidth  = p.viewportWidth;
        int viewportHeight = p.viewportHeight;
        boolean orientationLandscape = p.viewportOrientationMayChange;
        // If either viewport dimension is left at Integer.MAX_VALUE, there is no size limit. The
        // threshold search is then skipped, and every track counts as preferred size.
        boolean applyExceedConstraints =
                viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE;

        // 计算能覆盖视口（98%）的最小视频面积
        int preferredMinDecodedAreaPixels = Integer.MAX_VALUE;
        // Finds the smallest pixel area among formats that reach at least 98% of the
        // viewport-fitted size in both dimensions. Example: viewport 1280x720 with formats
        // 1920x1080 and 1280x720. Both fit to 1280x720, so the floor is 1254x705. Both pass, and
        // the threshold becomes 921600.
        for (int g = 0; applyExceedConstraints && g < groups.length; g++) {
            Format fmt = groups.formats[g];
            final int fw = fmt.width;
            final int fh = fmt.height;
            // Formats with unknown or zero size cannot be fitted, so they are skipped here.
            if (fw > 0 && fh > 0) {
                Point candidateSize;
                final int db, dh;
                // When orientation may change and the format's landscape-ness differs from the
                // viewport's, the viewport is turned so each format is fitted against a box of its
                // own orientation.
                if (orientationLandscape && ((fw > fh) != (viewportWidth > viewportHeight))) {
                    db = viewportHeight;
                    dh = viewportWidth;
                } else {
                    db = viewportWidth;
                    dh = viewportHeight;
                }
                final int scaledByHeight = fw * dh;
                final int scaledByWidth  = fh * db;
                // Cross-multiplying compares aspect ratios without division. If the format is
                // relatively wider, width is the limit and height is scaled, rounded up; otherwise
                // height is the limit. Example: 640x480 in 1280x720 gives 460800 < 614400, so the
                // fit is (960, 720).
                if (scaledByHeight >= scaledByWidth) {
                    candidateSize = new Point(
                            db,
                            Constants.ceilDivide(scaledByWidth, fw));
                } else {
                    candidateSize = new Point(
                            Constants.ceilDivide(scaledByHeight, fh),
                            dh);
                }

                int decodedAreaPixels = fw * fh;
                // The 2% slack lets formats a few pixels short of the fitted size still qualify.
                if (fw >= (int)(candidateSize.x * 0.98F)
                        && fh >= (int)(candidateSize.y * 0.98F)
                        && decodedAreaPixels < preferredMinDecodedAreaPixels) {
                    preferredMinDecodedAreaPixels = decodedAreaPixels;
                }
            }
        }

        ImmutableList.Builder inclusionIndices = ImmutableList.builder();

        for (int trackIndex = 0; trackIndex < groups.length; ++trackIndex) {
            // 遍历TrackGroup内的每一条Format
            Format candidate = groups.formats[trackIndex];

            // -1 marks an unknown dimension. Such formats lose the preferred flag whenever a
            // threshold exists.
            final int candidatePixels = candidate.width != -1 && candidate.height != -1
                    ? candidate.width * candidate.height
                    : -1;

            // With the example threshold 921600, 1920x1080 is false and 1280x720 is true.
            boolean preferredSize = preferredMinDecodedAreaPixels == Integer.MAX_VALUE
                    || candidatePixels != -1 && candidatePixels <= preferredMinDecodedAreaPixels;

            // formatSupport is read at trackIndex, so it needs at least groups.length entries.
            VideoTrackSelector.VideoTrackInfo b = new VideoTrackSelector.VideoTrackInfo(
                    rendererIndex,
                    groups,
                    trackIndex,
                    p,
                    formatSupport[trackIndex],
                    trackType,
                    preferredSize);
            inclusionIndices.add(b);
        }

        // The list holds one entry per format, in group order, preferred or not.
        return inclusionIndices.build();
    }

    @Override
    public void invoke(Object listener) {
        // The listener must be a LabelTagClickListener. Primary is always the event time, while
        // the type of secondary depends on kind.
        switch (kind) {
            case 1: {
                LabelTagClickListener.EventTime metadata = (LabelTagClickListener.EventTime) primary;
                native__2 track = (native__2) secondary;
                ((LabelTagClickListener) listener).onPlayerEvent(metadata, track);
                break;
            }
            default: {
                LabelTagClickListener.EventTime metadata = (LabelTagClickListener.EventTime) primary;
                Metadata track = (Metadata) secondary;
                ((LabelTagClickListener) listener).onMetadata(metadata, track);
                break;
            }
        }
    }

    @Override
    public void onDoubleTap() {
        // Primary and secondary must be the item and its controller. getHasFavor decides whether
        // the click is sent.
        ShortVideoItem data = (ShortVideoItem) primary;
        DynamicController controller = (DynamicController) secondary;
        int placeholder = DynamicController.DEFAULT_STATE;
        // 双击只点赞，不取消点赞
        if (!data.getHasFavor()) {
            // performClick runs the like view's own click listener, so a double-tap like goes
            // through the same path as a tap.
            controller.getLlLike().performClick();
        }
    }
}
