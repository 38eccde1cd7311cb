/*
 * Reads and writes a visual sample entry box whose own content is a fixed 78-byte block followed
 * by child boxes. parse reads the block into one buffer and takes the fields in order from offset
 * 6, then gives parseChildren a wrapped source bounded at the box's end. write puts the same
 * fields back in the same order, and getSize adds those 78 bytes and a header to the children's
 * size.
 */
package app.mp42;

import app.rive.runtime.module_pa.do_;

import boxes.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import parser.ParseContext;

import kotlinx.coroutines.package__2;

public final class VisualSampleEntry extends SampleEntryBox  {

    public int width;
    public int height;
    public double horizontalResolution = 72;
    public double verticalResolution = 72;
    public int frameCount = 1;
    public String compressorName = "";
    public int depth = 24;
    public long[] predefined = new long[3];

    public VisualSampleEntry() {
        super("avc1");
    }

    public VisualSampleEntry(String type) {
        super(type);
    }

    @Override
    public void parse(final DataSource dataSource, ByteBuffer header, long contentSize, ParseContext context) {
        // Absolute end of this box, which keeps child parsing from reading past it.
        final long end = dataSource.position() + contentSize;
        ByteBuffer header2 = ByteBuffer.allocate(78);
        dataSource.read(header2);
        // The first six bytes are skipped here, and write leaves the same six bytes zero.
        header2.position(6);
        dataReferenceIndex = do_.private__3(header2);
        do_.private__3(header2); // pre-defined
        do_.private__3(header2); // reserved
        predefined[0] = do_.continue__3(header2);
        predefined[1] = do_.continue__3(header2);
        predefined[2] = do_.continue__3(header2);
        width = do_.private__3(header2);
        height = do_.private__3(header2);
        horizontalResolution = do_.finally__3(header2);
        verticalResolution = do_.finally__3(header2);
        do_.continue__3(header2); // reserved
        frameCount = do_.private__3(header2);
        // The length byte is signed in Java, so a stored 200 reads as -56 and becomes 200 after
        // adding 256; anything above 31 is cut to 31.
        int compressorNameBytesToRead = header2.get();
        if (compressorNameBytesToRead < 0) {
            compressorNameBytesToRead += 256;
        }
        if (compressorNameBytesToRead > 31) {
            compressorNameBytesToRead = 31;
        }
        byte[] name = new byte[compressorNameBytesToRead];
        header2.get(name);
        compressorName = package__2.const__3(name);

        // The name field spans 31 bytes, so a 10-byte name leaves 21 padding bytes to skip before
        // depth.
        if (compressorNameBytesToRead < 31) {
            byte[] namepad = new byte[31 - compressorNameBytesToRead];
            header2.get(namepad);
        }
        depth =  do_.private__3(header2);
        do_.private__3(header2);
        parseChildren(new DataSource() {
            @Override
            public int read(ByteBuffer byteBufferArray) {
                if (end == dataSource.position()) {
                    return -1;
                }
                // When the caller's buffer could hold more than remains, only the remaining bytes
                // are read into a temporary buffer and copied in, so the source never moves past
                // end; with 10 bytes left and room for 100, this returns 10.
                if (byteBufferArray.remaining() > end - dataSource.position()) {
                    ByteBuffer byteBuffer = ByteBuffer.allocate(package__2.i(end - dataSource.position()));
                    dataSource.read(byteBuffer);
                    byteBufferArray.put((ByteBuffer) byteBuffer.rewind());
                    return byteBuffer.capacity();
                } else {
                    return dataSource.read(byteBufferArray);
                }
            }

            @Override
            public void close() {
                dataSource.close();
            }

            @Override
            public long position() {
                return dataSource.position();
            }

            @Override
            public long transferTo(long l1, long l2, WritableByteChannel writableByteChannel) {
                return dataSource.transferTo(l1,l2,writableByteChannel);
            }


            @Override
            public void position(long l1) {
                dataSource.position(l1);
            }

            @Override
            public ByteBuffer map(long l1, long l2) {
                return dataSource.map(l1,l2);
            }

            @Override
            public long size() {
                // This is the absolute end position, not a length, matching the positions the
                // other methods pass through.
                return end;
            }
        }, contentSize - 78, context);
    }
    @Override
    public long getSize() {
        long s = getContentSize() + 78;
        // The header takes 16 bytes when largeBox is set or the 8-byte form would reach 2^32;
        // content of 100 gives 178 + 8 = 186.
        return s + (largeBox || (s + 8) >= (1L << 32) ? 16 : 8);
    }

    @Override
    public void write(final WritableByteChannel writableByteChannel) {
        try {
            // write the Header
            writableByteChannel.write(getHeader());

            // Write this class's content
            ByteBuffer bb = ByteBuffer.allocate(78);
            bb.position(6);
            do_.a(bb, dataReferenceIndex);

            // predefined + reserved
            do_.a(bb, 0);
            do_.a(bb, 0);
            bb.putInt((int) predefined[0]);
            bb.putInt((int) predefined[1]);
            bb.putInt((int) predefined[2]);

            do_.a(bb, width);
            do_.a(bb, height);

            do_.instanceof__3(bb, horizontalResolution);
            do_.instanceof__3(bb, verticalResolution);
            bb.putInt((int) (0));
            do_.a(bb, frameCount);
            bb.put((byte) (package__2.D(compressorName) & 0xFF));
            bb.put(package__2.final__3(compressorName));
            // Pads the name field to 31 bytes so the block stays 78 bytes for any name of 31 bytes
            // or fewer.
            int b = package__2.D(compressorName);
            while (b < 31) {
                b++;
                bb.put((byte) 0);
            }
            do_.a(bb, depth);
            do_.a(bb, 65535);
            // rewind resets the position to 0 while the limit stays 78, so the whole block is
            // written.
            writableByteChannel.write((ByteBuffer) bb.rewind());

            // write the children
            writeChildren(writableByteChannel);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
