// Stand-in for SVGAPlayer's com.opensource.svgaplayer.proto.MovieEntity (library not served here).
package com.opensource.svgaplayer.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The protobuf message of an SVGA 2.x file, decoded for its version, params, image payloads and
 * audios (sprites are skipped).
 */
public final class MovieEntity {
    public String version = "";
    public MovieParams params = new MovieParams();
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    public final List<AudioEntity> audios = new ArrayList<>();

    /** Decodes the (already inflated) message bytes. */
    public static MovieEntity decode(byte[] bytes) throws IOException {
        MovieEntity movie = new MovieEntity();
        Reader r = new Reader(bytes, 0, bytes.length);
        while (r.more()) {
            int tag = (int) r.varint();
            int field = tag >>> 3;
            int wire = tag & 7;
            if (field == 1 && wire == 2) {
                movie.version = new String(r.bytes(), "UTF-8");
            } else if (field == 2 && wire == 2) {
                movie.params = params(r.sub());
            } else if (field == 3 && wire == 2) {
                Reader entry = r.sub();
                String key = null;
                byte[] value = null;
                while (entry.more()) {
                    int t = (int) entry.varint();
                    if ((t >>> 3) == 1 && (t & 7) == 2) key = new String(entry.bytes(), "UTF-8");
                    else if ((t >>> 3) == 2 && (t & 7) == 2) value = entry.bytes();
                    else entry.skip(t & 7);
                }
                if (key != null) movie.images.put(key, value == null ? new byte[0] : value);
            } else if (field == 5 && wire == 2) {
                movie.audios.add(audio(r.sub()));
            } else {
                // Field 4, which holds the movie's sprites, ends up here and is thrown away like
                // any unknown field. The library's MovieEntity decodes it into a sprites list, so
                // this stub gives no sprite or frame data.
                r.skip(wire);
            }
        }
        return movie;
    }

    private static MovieParams params(Reader r) throws IOException {
        MovieParams p = new MovieParams();
        while (r.more()) {
            int t = (int) r.varint();
            int field = t >>> 3;
            if (field == 1 && (t & 7) == 5) p.viewBoxWidth = r.float32();
            else if (field == 2 && (t & 7) == 5) p.viewBoxHeight = r.float32();
            else if (field == 3 && (t & 7) == 0) p.fps = (int) r.varint();
            else if (field == 4 && (t & 7) == 0) p.frames = (int) r.varint();
            else r.skip(t & 7);
        }
        return p;
    }

    private static AudioEntity audio(Reader r) throws IOException {
        AudioEntity a = new AudioEntity();
        while (r.more()) {
            int t = (int) r.varint();
            int field = t >>> 3;
            if (field == 1 && (t & 7) == 2) a.audioKey = new String(r.bytes(), "UTF-8");
            else if (field == 2 && (t & 7) == 0) a.startFrame = (int) r.varint();
            else if (field == 3 && (t & 7) == 0) a.endFrame = (int) r.varint();
            else if (field == 4 && (t & 7) == 0) a.startTime = (int) r.varint();
            else if (field == 5 && (t & 7) == 0) a.totalTime = (int) r.varint();
            else r.skip(t & 7);
        }
        return a;
    }

    /** Minimal protobuf wire reader. */
    private static final class Reader {
        private final byte[] buf;
        private int pos;
        private final int end;

        Reader(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw new IOException("truncated varint");
                byte b = buf[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("malformed varint");
        }

        float float32() throws IOException {
            if (pos + 4 > end) throw new IOException("truncated float");
            float f = ByteBuffer.wrap(buf, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            pos += 4;
            return f;
        }

        Reader sub() throws IOException {
            int len = (int) varint();
            if (len < 0 || pos + len > end) throw new IOException("truncated message");
            Reader r = new Reader(buf, pos, pos + len);
            pos += len;
            return r;
        }

        byte[] bytes() throws IOException {
            Reader r = sub();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(buf, r.pos, r.end - r.pos);
            return out.toByteArray();
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: sub(); break;
                case 5: pos += 4; break;
                default: throw new IOException("unsupported wire type " + wire);
            }
            if (pos > end) throw new IOException("truncated field");
        }
    }
}
