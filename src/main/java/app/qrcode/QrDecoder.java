/*
 * Decodes a QR symbol from a bit grid into text and raw bytes. decode builds a BitMatrixParser and
 * calls decodeBody, which reads version and format information, de-interleaves the codewords into
 * blocks, error-corrects each block through correctErrors and parses the data bits segment by
 * segment. If that attempt fails, decode retries once on the mirrored grid. correctErrors casts
 * data to PathAccumulator, so it needs an instance built with kind 3. The class also keeps a
 * lazily created shared instance, a URL origin helper and a kind-dependent toString.
 */
package app.qrcode;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.BitMatrixParser;
import com.google.zxing.qrcode.decoder.DataBlock;
import com.google.zxing.qrcode.decoder.DecodedBitStreamParser;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.decoder.Version;
import com.marvhong.videoeffect.helper.MagicFilterType;

import app.binding.Binding;
import app.decoding.BitGrid;
import app.decoding.BitReader;
import app.decoding.DecodeResult;
import app.galois.GaloisField;
import app.shapes.PathAccumulator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QrDecoder {
    /**
     * Chooses what data holds: 3 gives a PathAccumulator over the QR Galois field, 4 an empty map
     * of string lists, 1 a Binding, 2 a reflection Field, and any other value
     * MagicFilterType.NONE.
     */
    public final int kind;
    public Object data;

    public static QrDecoder instance = null;

    public QrDecoder(int kind) {
        this.kind=kind;
        switch (kind) {
            case 3:
                this.data = new PathAccumulator(GaloisField.QR_CODE_FIELD);
                break;
            case 4:
                this.data = new ArrayMap<String, List<String>>();
                break;
            default:
                this.data = MagicFilterType.NONE;
                break;
        }


    }

    public QrDecoder(Binding field) {
        this.kind = 1;
        this.data = field;
    }

    public QrDecoder(Field field) {
        this.kind = 2;
        this.data = field;
    }

    /**
     * Corrects the codewords in place and copies the corrected data codewords back.
     *
     * @param codewordBytes encoding of the codewords
     * @param numDataCodewords number of codewords that are data bits
     * @throws ChecksumException thrown when error correction fails to get correct data codewords
     */
    public void correctErrors(byte[] codewordBytes, int  numDataCodewords) throws ChecksumException {
        int numCodewords = codewordBytes.length;
        // First read into an array of ints
        int[] codewordsInts = new int[numCodewords];
        for (int i = 0; i < numCodewords; i++) {
            // Masking with 0xFF turns signed bytes into 0..255, so a byte of -1 becomes 255 before
            // decoding.
            codewordsInts[i] = codewordBytes[i] & 0xFF;
        }
        // Everything past the data codewords is error correction; for example, 26 codewords with
        // 16 data leave 10 EC codewords for the decoder.
        int numECCodewords = codewordBytes.length - numDataCodewords;
        try {
            ((PathAccumulator)data).decode(codewordsInts, numECCodewords);
        } catch (ReedSolomonException ignored) {
            // A Reed-Solomon failure is reported as ChecksumException, which decode catches to try
            // the mirrored reading.
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only need to worry about the bytes that were data
        // We don't care about errors in the error-correction codewords
        for (int i = 0; i < numDataCodewords; i++) {
            codewordBytes[i] = (byte) codewordsInts[i];
        }
    }
    /**
     * Creates one shared instance with kind 0 on the first call and returns that same instance on
     * later calls.
     */
    public static QrDecoder getInstance() {
        if (instance == null) {
            synchronized (QrDecoder.class) {
                if (instance == null) {
                    instance = new QrDecoder(0);
                }
            }

        }
        return instance;
    }
    public DecodeResult decode(BitGrid bits, Map hints)
            throws FormatException, ChecksumException {

        BitMatrixParser parser = new BitMatrixParser(bits);

        // Both exceptions are kept so that, if the mirrored retry also fails, the first attempt's
        // failure is rethrown rather than the retry's.
        FormatException fe = null;
        ChecksumException ce = null;
        try {
            return decodeBody(parser, hints);
        } catch (FormatException e) {
            fe = e;
        } catch (ChecksumException e) {
            ce = e;
        }
        try {

            // Revert the bits, reset the parser and give it one more shot.
            parser.remask();
            // Clearing the cached version and format makes the following read calls parse them
            // again with mirror set.
            parser.parsedVersion = null;
            parser.parsedFormatInfo = null;
            parser.mirror = true;
            parser.readVersion();
            parser.readFormatInformation();
            // Mirrors the underlying bits before decodeBody reads the codewords again.
            parser.mirror();

            // Decode the contents of the code, now mirrored
            DecodeResult result = decodeBody(parser, hints);
            // The metadata marks the result as coming from a mirrored symbol.
            result.metadata = new QRCodeDecoderMetaData(true);
            return result;
        } catch (FormatException | ChecksumException e ) {
            // The first attempt threw exactly one of the two types, so ce is non-null whenever fe
            // is null.
            if (fe != null) {
                throw fe;
            }
            throw ce;
        }

    }
    public DecodeResult decodeBody(BitMatrixParser parser, Map hints)
            throws FormatException, ChecksumException {


        // Read version
        Version version = parser.readVersion();

        // Read format information
        Enum ecLevel = parser.readFormatInformation().errorCorrectionLevel;

        // Read codewords
        byte[] codewords = parser.readCodewords();
        // Separate into data blocks
        if (codewords.length != version.totalCodewords) {
            // A codeword count that disagrees with the version's total is thrown as
            // IllegalArgumentException; this happens before the try below, so it is not turned
            // into a FormatException.
            throw new IllegalArgumentException();
        }
        // The table is indexed by the error-correction level's ordinal, so the enum order must
        // match the version table's order.
        Version.ECBlocks ecBlocks = version.ecBlocks[ecLevel.ordinal()];
        Version.ECB[] ecBlockArray = ecBlocks.ecBlocks;
        // Each ECB entry describes count blocks of one size; entries of 2 blocks with 15 data
        // codewords and 2 with 16 give 4 blocks.
        int totalBlocks = 0;
        for (Version.ECB ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count;
        }
        DataBlock[] dataBlocks = new DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (Version.ECB ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.count; i++) {
                int numDataCodewords = ecBlock.dataCodewords;
                // Every block has the same number of EC codewords, so blocks differ only in their
                // data codeword count.
                int numBlockCodewords = ecBlocks.ecCodewordsPerBlock + numDataCodewords;
                dataBlocks[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }
        // Find where the blocks holding one more codeword start
        int shorterBlocksTotalCodewords = dataBlocks[0].codewords.length;
        int longerBlocksStartAt = totalBlocks - 1;
        while (longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt].codewords.length != shorterBlocksTotalCodewords) {
            longerBlocksStartAt--;
        }
        longerBlocksStartAt++;
        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.ecCodewordsPerBlock;
        // The codewords are interleaved across the blocks
        int rawCodewordsOffset = 0;
        // The first pass takes one data codeword for each block in turn, for as many rounds as the
        // short blocks hold data codewords.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                dataBlocks[j].codewords[i] = codewords[rawCodewordsOffset++];
            }
        }
        // Each longer block then gets its one extra data codeword at index
        // shorterBlocksNumDataCodewords.
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            dataBlocks[j].codewords[shorterBlocksNumDataCodewords] = codewords[rawCodewordsOffset++];
        }
        // The remaining rounds fill EC codewords, shifted by one in long blocks. With short blocks
        // of 33 codewords and 18 EC, i runs 15..32 while long blocks write 16..33.
        int max = dataBlocks[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                int iOffset = j < longerBlocksStartAt ? i : i + 1;
                dataBlocks[j].codewords[iOffset] = codewords[rawCodewordsOffset++];
            }
        }

        // Count total number of data bytes
        int totalBytes = 0;
        for (DataBlock dataBlock : dataBlocks) {
            totalBytes += dataBlock.numDataCodewords;
        }
        byte[] resultBytes = new byte[totalBytes];
        int resultOffset = 0;

        // Error-correct and copy data blocks together into a stream of bytes
        for (DataBlock dataBlock : dataBlocks) {
            byte[] codewordBytes = dataBlock.codewords;
            int numDataCodewords = dataBlock.numDataCodewords;
            // Each block is corrected in place before its data codewords are appended, so
            // resultBytes holds corrected data in block order.
            correctErrors(codewordBytes, numDataCodewords);
            for (int i = 0; i < numDataCodewords; i++) {
                resultBytes[resultOffset++] = codewordBytes[i];
            }
        }

        // Decode the contents of that stream of bytes
        BitReader bits = new BitReader(resultBytes);
        StringBuilder result = new StringBuilder(50);
        ArrayList byteSegments = new ArrayList<>(1);
        // Structured-append sequence and parity stay -1 unless that header appears.
        int symbolSequence = -1;
        int parityData = -1;
        boolean fc1InEffect = false;
        CharacterSetECI currentCharacterSetECI = null;
        try {
            Mode mode;
            do {
                // Fewer than four remaining bits are treated as the end of the data
                if (bits.available() < 4) {
                    mode = Mode.TERMINATOR;
                } else {
                    // Each segment starts with a 4-bit mode indicator.
                    mode = Mode.forBits(bits.readBits(4));
                }
                switch (mode) {
                    case TERMINATOR:
                        break;
                    case FNC1_FIRST_POSITION:
                    case FNC1_SECOND_POSITION:
                        // FNC1 only sets a flag, which alphanumeric decoding receives later.
                        fc1InEffect = true;
                        break;
                    case STRUCTURED_APPEND:
                        // Structured append needs 16 more bits: 8 for the sequence number and 8
                        // for parity.
                        if (bits.available() < 16) {
                            throw FormatException.getFormatInstance();
                        }
                        symbolSequence = bits.readBits(8);
                        parityData = bits.readBits(8);
                        break;
                    case ECI: {
                        // The ECI designator takes 1, 2 or 3 bytes, chosen by the leading bits of
                        // the first byte. Prefix 0 holds 7 bits, 10 adds one byte for 14 bits, and
                        // 110 adds two bytes for 21 bits. For example, 0x81 then 0x02 give (1 <<
                        // 8) | 2 = 258.
                        int firstByte = bits.readBits(8);
                        int value;
                        if ((firstByte & 0x80) == 0) {
                            value = firstByte & 0x7f;
                        } else {
                            int lowBits;
                            int highBits;
                            if ((firstByte & 0xc0) == 128) {
                                lowBits = bits.readBits(8);
                                highBits = (firstByte & 0x3f) << 8;
                            } else {
                                if ((firstByte & 0xe0) != 192) {
                                    throw FormatException.getFormatInstance();
                                }
                                lowBits = bits.readBits(16);
                                highBits = (firstByte & 0x1f) << 16;
                            }
                            value = lowBits | highBits;
                        }
                        // An unknown ECI value is rejected; a known one sets the charset used by
                        // later byte segments.
                        currentCharacterSetECI = CharacterSetECI.getCharacterSetECIByValue(value);
                        if (currentCharacterSetECI == null) {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    }
                    case HANZI: {
                        // Hanzi carries a 4-bit subset before its count, and only subset 1 is
                        // decoded.
                        int subset = bits.readBits(4);
                        int countHanzi = bits.readBits(mode.getCharacterCountBits(version));
                        if (subset == 1) {
                            DecodedBitStreamParser.for__3(bits, result, countHanzi);
                        }
                        break;
                    }
                    default: {
                        // The width of the character count depends on both the mode and the
                        // version.
                        int count = bits.readBits(mode.getCharacterCountBits(version));
                        switch (mode) {
                            case NUMERIC:
                                DecodedBitStreamParser.try__4(bits, result, count);
                                break;
                            case ALPHANUMERIC:
                                DecodedBitStreamParser.decodeAlphanumericSegment(bits, result, count, fc1InEffect);
                                break;
                            case BYTE:
                                DecodedBitStreamParser.decodeByteSegment(bits, result, count, currentCharacterSetECI, byteSegments, hints);
                                break;
                            case KANJI:
                                DecodedBitStreamParser.new__4(bits, result, count);
                                break;
                            default:
                                throw FormatException.getFormatInstance();
                        }
                        break;
                    }
                }
            } while (mode != Mode.TERMINATOR);
        } catch (IllegalArgumentException e) {
            throw FormatException.getFormatInstance();
        }
        // Byte segments are returned as null when none were collected, and the EC level is passed
        // by its name.
        return new DecodeResult(resultBytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments, ecLevel.toString(), symbolSequence, parityData);
    }
    public String extractOrigin(String url) {
        // Null or empty input is returned unchanged. A parse failure or a URL lacking scheme or
        // authority yields an empty string. Otherwise only scheme and authority are kept, and
        // path, query and fragment are dropped.
        if (TextUtils.isEmpty(url)) return url;
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getAuthority();
    }
    @Override
    public String toString() {
        // Only kind 4 prints its map in a custom form; every other kind falls back to Object's
        // toString.
        switch (this.kind) {
            case 4:
                return "HttpHeaders{" +
                        "mHeaders=" + data +
                        '}';

            default:
                return super.toString();
        }
    }
}
