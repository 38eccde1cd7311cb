/*
 * Adapts a generic buffer-based decoder for subtitles. Two input and two output buffers are handed
 * to SimpleDecoder. Each decode call reads the input bytes, passes them to the subclass's
 * decodeSubtitle, and stores the result with its timing in the output buffer. Subclasses implement
 * only decodeSubtitle, and decode failures are returned rather than thrown.
 */
package app.subtitle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import decoder.DecoderOutputBuffer;
import decoder.SimpleDecoder;

import java.nio.ByteBuffer;
import java.util.Objects;

import util.Assertions;

public abstract class SimpleSubtitleDecoder extends SimpleDecoder implements SubtitleDecoder {
    public SimpleSubtitleDecoder(String name) {
        super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);
        // Requires that every input buffer is still available, with none handed out, before the
        // buffers are prepared below.
        Assertions.checkState(availableInputBufferCount == this.availableInputBuffers.length);
        DecoderInputBuffer[] buffers = this.availableInputBuffers;
        for (DecoderInputBuffer buffer : buffers) {
            buffer.const__3(1024);
        }
    }

    @Override
    public void setPositionUs(long positionUs) {
    }

    @Nullable
    @Override
    public DecoderException decode(DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset) {
        SubtitleInputBuffer subtitleInputBuffer = (SubtitleInputBuffer) inputBuffer;
        SubtitleOutputBuffer subtitleOutputBuffer = (SubtitleOutputBuffer) outputBuffer;
        try {
            ByteBuffer inputData = subtitleInputBuffer.const__3;
            // A null data buffer fails at this point with a NullPointerException, before decoding
            // starts.
            Objects.requireNonNull(inputData);
            // Only array() and limit are passed, so the data must be array-backed and must start
            // at index zero of its array; position and array offset are ignored.
            Subtitle subtitle = decodeSubtitle(inputData.array(), inputData.limit(), reset);
            // The input's end time goes in as the offset argument, so Long.MAX_VALUE there makes
            // setContent use the buffer time as the offset instead.
            subtitleOutputBuffer.setContent(subtitleInputBuffer.super__3, subtitle, subtitleInputBuffer.subtitleEndTimeUs);
            // Clears bit 31 of the output flags and leaves the others as they are.
            subtitleOutputBuffer.flags &= ~0x80000000;
            return null;
        } catch (SubtitleDecoderException e) {
            // The exception is returned for SimpleDecoder to report, not thrown.
            return e;
        }
    }

    public abstract Subtitle decodeSubtitle(byte[] data, int size, boolean reset) throws SubtitleDecoderException;
}
