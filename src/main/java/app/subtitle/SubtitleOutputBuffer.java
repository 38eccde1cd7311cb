/*
 * Holds one decoded Subtitle and shows it on the playback timeline. Every query shifts times by
 * subtitleOffsetUs, subtracting it from incoming times and adding it to outgoing ones. setContent
 * must run before any query, because each query requires a non-null subtitle.
 */
package app.subtitle;

import androidx.annotation.Nullable;

import decoder.DecoderOutputBuffer;

import java.util.List;
import java.util.Objects;

public abstract class SubtitleOutputBuffer extends DecoderOutputBuffer implements Subtitle {
    @Nullable
    public Subtitle subtitle;
    public long subtitleOffsetUs;

    public void clear() {
        // Resets flags and drops the subtitle; timeUs and subtitleOffsetUs keep their old values.
        flags = 0;
        subtitle = null;
    }

    public void setContent(long timeUs, Subtitle subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        // Long.MAX_VALUE means no offset was given, so the buffer time is used. With timeUs
        // 5000000 the offset is 5000000, and an event at 0 inside the subtitle is reported by
        // getEventTime as 5000000.
        subtitleOffsetUs = subsampleOffsetUs != Long.MAX_VALUE ? subsampleOffsetUs : timeUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        Objects.requireNonNull(subtitle);
        return subtitle.getNextEventTimeIndex(timeUs - subtitleOffsetUs);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        Objects.requireNonNull(subtitle);
        return subtitle.getCues(timeUs - subtitleOffsetUs);
    }

    @Override
    public long getEventTime(int index) {
        Objects.requireNonNull(subtitle);
        return subtitle.getEventTime(index) + subtitleOffsetUs;
    }

    @Override
    public int getEventTimeCount() {
        Objects.requireNonNull(subtitle);
        return subtitle.getEventTimeCount();
    }
}
