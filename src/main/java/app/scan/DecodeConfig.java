/*
 * Holds barcode decode settings with defaults: product-format hints, multi-decode on, full-area
 * scan off, area ratio 0.8.
 */
package app.scan;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    /**
     * This is the shared static map from DecodeHints, not a copy, so changing its entries changes
     * the hints for every config and every other user of that map.
     */
    public Map<DecodeHintType, Object> hints = DecodeHints.productHints;

    public boolean isMultiDecode = true;

    public boolean isFullAreaScan = false;

    public float areaRectRatio = 0.8f;

    public boolean isSupportLuminanceInvert;

    public boolean isSupportVerticalCode;

    @Override
    public String toString() {
        // Several entries print fixed values (false, null, 0) because this class has no fields for
        // them.
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + isMultiDecode +
                ", isSupportLuminanceInvert=" + isSupportLuminanceInvert +
                ", isSupportLuminanceInvertMultiDecode=" + false +
                ", isSupportVerticalCode=" + isSupportVerticalCode +
                ", isSupportVerticalCodeMultiDecode=" + false +
                ", analyzeAreaRect=" + null +
                ", isFullAreaScan=" + isFullAreaScan +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=" + 0 +
                ", areaRectHorizontalOffset=" + 0 +
                '}';
    }
}
