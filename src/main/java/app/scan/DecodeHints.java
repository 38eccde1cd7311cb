/*
 * Builds ZXing decode hint maps once, at class load. Each map names a set of barcode formats and
 * also sets try-harder and a UTF-8 character set. The maps are public, mutable EnumMaps shared by
 * all readers. putDefaultHints stores the format list itself, so a later edit to a list or a map
 * is seen everywhere; productHints is the default that DecodeConfig uses.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class DecodeHints {

    public static final Map<DecodeHintType, Object> allFormatsHints;
    public static final Map<DecodeHintType, Object> qrCodeHints;
    public static final Map<DecodeHintType, Object> oneDHints;
    public static final Map<DecodeHintType, Object> twoDHints;
    public static final Map<DecodeHintType, Object> productHints;

    static {
        // allFormatsHints is created empty here and is filled only further down, once the full
        // list has been built.
        allFormatsHints = new EnumMap<>(DecodeHintType.class);
        // The filled map is not kept
        putDefaultHints(new EnumMap<>(DecodeHintType.class), Collections.singletonList(BarcodeFormat.CODE_128));

        qrCodeHints = new EnumMap<>(DecodeHintType.class);
        // qrCodeHints is the one map given a singletonList, which is immutable, so adding a format
        // to its POSSIBLE_FORMATS list throws.
        putDefaultHints(qrCodeHints, Collections.singletonList(BarcodeFormat.QR_CODE));
        oneDHints = new EnumMap<>(DecodeHintType.class);
        twoDHints = new EnumMap<>(DecodeHintType.class);
        productHints = new EnumMap<>(DecodeHintType.class);

        // Seventeen formats: the twelve in oneDFormats plus the five in twoDFormats, with no
        // overlap.
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putDefaultHints(allFormatsHints, allFormats);

        List<BarcodeFormat> oneDFormats = new ArrayList<>();
        oneDFormats.add(BarcodeFormat.CODABAR);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.EAN_8);
        oneDFormats.add(BarcodeFormat.EAN_13);
        oneDFormats.add(BarcodeFormat.ITF);
        oneDFormats.add(BarcodeFormat.RSS_14);
        oneDFormats.add(BarcodeFormat.RSS_EXPANDED);
        oneDFormats.add(BarcodeFormat.UPC_A);
        oneDFormats.add(BarcodeFormat.UPC_E);
        oneDFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putDefaultHints(oneDHints, oneDFormats);

        List<BarcodeFormat> twoDFormats = new ArrayList<>();
        twoDFormats.add(BarcodeFormat.AZTEC);
        twoDFormats.add(BarcodeFormat.DATA_MATRIX);
        twoDFormats.add(BarcodeFormat.MAXICODE);
        twoDFormats.add(BarcodeFormat.PDF_417);
        twoDFormats.add(BarcodeFormat.QR_CODE);
        putDefaultHints(twoDHints, twoDFormats);

        // Product scanning limits the decoder to four formats, so it tries fewer readers on each
        // frame than allFormatsHints would.
        List<BarcodeFormat> productFormats = new ArrayList<>();
        productFormats.add(BarcodeFormat.QR_CODE);
        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.CODE_128);
        putDefaultHints(productHints, productFormats);
    }

    /**
     * Overwrites any existing values for the three keys. The list is stored by reference, so the
     * map and the caller share the same list object. In ZXing, POSSIBLE_FORMATS limits the formats
     * tried, TRY_HARDER trades speed for accuracy, and CHARACTER_SET guides how text is decoded.
     */
    public static void putDefaultHints(Map<DecodeHintType, Object> hints, List<BarcodeFormat> formats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

}
