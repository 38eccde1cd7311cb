/*
 * Asks each header parser, in list order, for an image's type or orientation and returns the first
 * definite answer. It returns UNKNOWN or -1 when every parser gives up or the input is null. The
 * stream variants first buffer a stream that cannot mark, then mark it once and reset it after
 * every parser, so each parser reads from the same start. Checked exceptions from the stream
 * escape undeclared through SneakyThrows.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import lombok.SneakyThrows;

public final class ImageHeaderParserUtils {

    @NonNull
    @SneakyThrows
    public static ImageType getTypeFromStream(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is,
            @NonNull ArrayPool byteArrayPool) {
        if (is == null) {
            return UNKNOWN;
        }

        // Wrapping the stream in a buffered stream that takes its buffers from the pool gives it
        // the mark/reset support the parser loop relies on.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // The read limit caps how far parsers can read before a reset can no longer return to this
        // point.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(is);
                if (type != UNKNOWN) {
                    return type;
                }
            } finally {
                // This runs even when a parser returns a type or throws, so the stream is rewound
                // to the mark in every case.
                is.reset();
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public static ImageType getTypeFromBuffer(
            @NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // Every parser receives the same buffer object; nothing here restores the buffer's
            // position between calls.
            ImageType type = parser.getType(byteBuffer);
            if (type != UNKNOWN) {
                return type;
            }
        }
        return UNKNOWN;
    }


    @SneakyThrows
    public static int getOrientation(
            @NonNull List<ImageHeaderParser> imageHeaderParsers,
            @Nullable InputStream is,
            @NonNull ArrayPool byteArrayPool) {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Uses the same mark-and-reset scheme as getTypeFromStream; the pool is also passed to
        // each parser.
        is.mark(5242880);
        int size = imageHeaderParsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = imageHeaderParsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }
            // -1 means no orientation was found, so the loop moves on to the next parser. The
            // first other value wins: if the parsers return -1 and then 6, the result is 6.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }
}
