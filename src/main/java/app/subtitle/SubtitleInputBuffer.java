/*
 * Decoder input buffer that also carries the subtitle sample's end time in microseconds.
 */
package app.subtitle;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public class SubtitleInputBuffer extends DecoderInputBuffer {
    public long subtitleEndTimeUs;

    public SubtitleInputBuffer() {
        super(1);
    }
}
